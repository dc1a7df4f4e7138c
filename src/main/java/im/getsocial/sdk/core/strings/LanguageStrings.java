/*
 * Declares the full set of user-facing texts as public String fields, each starting as an empty
 * string. Localisation holds one instance at a time, created by reflection from a subclass such as
 * da whose constructor overwrites the fields with translations, and callers read the fields
 * straight off that shared instance. Since the defaults are empty, any field a subclass leaves
 * unassigned reads back as an empty string. A field added here shows nothing in a language until
 * that language's subclass assigns it.
 */
package im.getsocial.sdk.core.strings;

/**
 * Has no explicit constructor, so it keeps the implicit public no-argument one. Localisation's map
 * accepts only this class and its subclasses and creates them with Class.newInstance, which needs
 * an accessible no-argument constructor.
 */
public class LanguageStrings {

    /**
     * Fields are public and non-final. Any code holding the instance from
     * Localisation.getLanguageStrings can therefore change a text for every later reader, until
     * setUserLanguageCode swaps in a new instance.
     */
    public String LogInConnectWithFacebook = "";
    public String LogInWithEmail = "";

    public String SignUpTitle = "";
    public String SignInTitle = "";
    public String TermsAndConditionsText = "";
    public String TermsAndConditions = "";
    public String OkButton = "";
    public String OrText = "";
    public String BackButton = "";
    public String NextButton = "";
    public String CancelButton = "";
    public String PostButton = "";
    public String SendButton = "";
    public String SaveButton = "";
    public String ConnectionLostTitle = "";
    public String ConnectionLostMessage = "";
    public String NoInternetConnection = "";
    public String LeaveButton = "";
    public String Followers = "";
    public String Following = "";
    public String CopyContentTitle = "";
    public String PullDownToRefresh = "";
    public String PullUpToLoadMore = "";
    public String ReleaseToRefresh = "";
    public String ReleaseToLoadMore = "";
    public String ErrorAlertMessageTitle = "";
    public String ErrorAlertMessage = "";
    public String InviteFriends = "";
    public String NoFriendsPlaceholderTitle = "";
    public String NoFriendsPlaceholderMessage = "";
    public String TimestampJustNow = "";
    /**
     * In da the numeric timestamp fields hold java.util.Formatter patterns such as %1.0fs, which
     * accept one floating-point argument. Passing an Integer to such a pattern throws
     * IllegalFormatConversionException.
     */
    public String TimestampSeconds = "";
    public String TimestampMinutes = "";
    public String TimestampHours = "";
    public String TimestampDays = "";
    public String TimestampWeeks = "";
    /**
     * ChatViewTimestampYesterday further down is a separate field with the same meaning in da.
     * Changing one text leaves the other untouched.
     */
    public String TimestampYesterday = "";

    public String TakeScreenshotOption = "";
    public String TakePhotoOption = "";
    public String ChooseExistingPhotoOption = "";
    public String ChoosePhoto = "";
    public String RetakePhotoButton = "";
    public String UsePhotoButton = "";

    public String MenuTitle = "";
    public String LogInTitle = "";
    public String LogInEmailPlaceholder = "";
    public String LogIn = "";
    public String LogInForgotPassword = "";
    public String LogInSignUp = "";
    public String LogInEmailEmptyErrorMessage = "";
    public String LogInPasswordEmptyErrorMessage = "";
    public String LogInInvalidCredentialsErrorMessage = "";
    public String SignUpPasswordInvalidErrorMessage = "";
    public String SignUpUsernamePlaceholder = "";
    public String EmailTitle = "";
    public String PasswordTitle = "";
    public String SignUpPassword2Placeholder = "";
    public String SignUpUsernameEmptyErrorMessage = "";
    public String SignUpEmailEmptyErrorMessage = "";
    public String SignUpEmailInvalidErrorMessage = "";
    public String SignUpPasswordEmptyErrorMessage = "";
    public String SignUpReenterPasswordEmptyErrorMessage = "";
    public String SignUpPasswordMismatchErrorMessage = "";
    public String SignUpUsernameInUseErrorMessage = "";
    public String SignUpEmailInUseErrorMessage = "";
    public String SignUpGenericErrorMessage = "";
    public String SignUpUsernameInvalidErrorMessage = "";
    public String ForgotPasswordTitle = "";
    public String ForgotPasswordDirections = "";
    public String RememberPasswordConfirmationTitle = "";
    public String RememberPasswordConfirmationDirections = "";
    public String RememberPasswordEmailEmptyErrorMessage = "";
    public String RememberPasswordEmailInvalidErrorMessage = "";
    public String RememberPasswordEmailInvalidCredentialsErrorMessage = "";

    public String ActivityTitle = "";
    public String ActivityNewStatusButton = "";
    public String ActivityNewPhotoButton = "";
    public String ActivityPostPlaceholder = "";
    public String ActivityAllNoActivitiesPlaceholderTitle = "";
    public String ActivityAllNoActivitiesPlaceholderMessage = "";
    public String ActivityMoreActivityButton = "";
    /**
     * In da this pair holds %d patterns, one with a plural noun and one with a singular noun. %d
     * accepts integer types only, and nothing in these classes picks which of the two to use.
     */
    public String ActivityOneMoreActivityButton = "";
    public String ActivityInAppPurchaseAnonymousUser = "";
    public String ActivityInAppPurchaseCTA = "";
    public String ViewCommentsLink = "";
    public String ViewCommentLink = "";

    public String CommentsTitle = "";
    public String CommentsPostPlaceholder = "";
    public String CommentsMoreCommentsButton = "";

    public String LikesTitle = "";
    /**
     * Unlike LikesTitle, which holds a %d pattern in da, these link fields carry no format
     * specifier there, just a plural word and a singular word.
     */
    public String ViewLikesLink = "";
    public String ViewLikeLink = "";

    public String ProfileSendChatMessageButton = "";
    public String UploadProfilePictureFailure = "";

    public String LeaderboardsListTitle = "";
    public String LeaderboardNoScore = "";
    public String LeaderboardRank = "";
    public String LeaderboardWorldButton = "";
    public String LeaderboardSuggestedPlayers = "";
    public String LeaderboardPlaceholderTitle = "";
    public String LeaderboardWorldNoScoresMessage = "";

    public String AchievementsTitle = "";

    public String SettingsTitle = "";
    public String SettingsItemPrivacyPolicy = "";
    public String SettingsItemLogOut = "";
    public String SettingsSharePurchases = "";
    public String HelpAndSupportTitle = "";

    public String AchievementUnlockTitle = "";
    public String TopNotificationHighscoreMessageLoggedIn = "";
    public String TopNotificationSaveGameMessageLoggedIn = "";
    public String TopNotificationAchievementMessageLoggedOut = "";
    public String TopNotificationHighscoreMessageLoggedOut = "";
    public String TopNotificationSaveGameMessageLoggedOut = "";
    public String TopNotificationButtonLoggedOut = "";

    public String NotificationTitle = "";
    /**
     * The notification texts in da contain the literal token [OTHER_USER_DISPLAY_NAME] inside
     * double asterisks. Nothing in these classes substitutes the token or reads the asterisks, so
     * both are ordinary characters of the string.
     */
    public String NotificationCommentedOnActivity = "";
    public String NotificationLikedActivity = "";
    public String NotificationLikedComment = "";
    public String NotificationFollowUser = "";
    public String NotificationPlaceholderTitle = "";
    public String NotificationPlaceholderMessage = "";
    public String NotificationPlaceholderButton = "";

    public String ChatListTitle = "";
    public String ChatListPlaceholderTitle = "";
    public String ChatListPlaceholderMessage = "";
    public String ChatListInviteFriendsPlaceholderMessage = "";
    public String ChatInputFieldPlaceholder = "";
    public String ChatListBlockUser = "";
    public String ChatViewTimestampYesterday = "";

    public String ChatViewMessageFailure = "";
    public String ChatLogInFailure = "";
    public String ChatListCreateGroup = "";
    public String GroupChatCreateNoFollowingsAlertMessage = "";
    public String GroupChatRemoveUser = "";
    public String GroupChatAddParticipants = "";
    public String GroupNameHint = "";
    public String CreateGroupTitle = "";
    public String EditGroupTitle = "";
    public String GroupChatNoName = "";
    public String GroupChatNoParticipants = "";
    public String ChatUploadImageFail = "";
    public String ChatListImageText = "";
    public String ChatMessageUpdateGame = "";
    public String ChatMessageUpdateYou = "";

    public String NewChatToolTip = "";
    public String CopyLink = "";
    /**
     * The invite texts in da include the tokens [APP_NAME] and [APP_INVITE_URL], which are
     * likewise plain characters here.
     */
    public String InviteByMessageMessage = "";
    public String InviteByEmailSubject = "";
    public String PresenceOnline = "";
    public String PresenceOffline = "";
    public String UserIsTyping = "";
    public String UsersAreTyping = "";

    public String UnsupportedMessageType = "";
}
