/*
 * Fills the inherited LanguageStrings text fields with English user-interface text for the log-in
 * and sign-up forms, the activity feed, comments and likes, leaderboards, settings, notifications
 * and chat. The constructor only assigns string constants, so an instance is complete as soon as
 * it is built and holds no other state. Some values are templates rather than finished text. A few
 * carry Java-style format specifiers and a few carry bracketed tokens in capitals, and both must
 * keep their exact form in every translation.
 */
package im.getsocial.sdk.core.strings;

/**
 * English strings, registered under "en" in Localisation as the default and fallback language.
 * The constructor is the reflective target and must stay public with no arguments.
 */
public class en extends LanguageStrings {

    /**
     * Each statement is an independent constant assignment, so their order has no effect. The
     * Spanish and French constructors assign the same fields in the same order, which lets the
     * three files be compared line for line.
     */
    public en() {

        LogInConnectWithFacebook = "Connect with Facebook";
        LogInWithEmail = "Log in with email";

        SignUpTitle = "Sign Up";
        SignInTitle = "Log In";
        TermsAndConditionsText = "By creating an account, you agree to our terms and conditions.";
        TermsAndConditions = "terms and conditions";
        OkButton = "OK";
        OrText = "OR";
        BackButton = "Back";
        NextButton = "Next";
        CancelButton = "Cancel";
        PostButton = "Post";
        SendButton = "Send";
        SaveButton = "Save";
        ConnectionLostTitle = "Connection lost";
        ConnectionLostMessage = "Oh no! It looks like your internet connection was lost. Please reconnect.";
        NoInternetConnection = "No internet connection";
        LeaveButton = "Exit";
        Followers = "Followers";
        Following = "Following";
        CopyContentTitle = "Message options";
        PullDownToRefresh = "Pull down to refresh";
        PullUpToLoadMore = "Pull up to load more";
        ReleaseToRefresh = "Release to refresh";
        ReleaseToLoadMore = "Release to load more";
        ErrorAlertMessageTitle = "Oops!";
        ErrorAlertMessage = "Something went wrong. Please try again!";
        InviteFriends = "Invite friends";
        NoFriendsPlaceholderTitle = "Find friends";
        NoFriendsPlaceholderMessage = "Get the full social experience and invite your friends";
        TimestampJustNow = "Just now";
        // With a Java Formatter, %1.0f takes a floating-point argument and rounds it to no decimal
        // places with a minimum width of one, so 42.7 becomes "43s" and 0.2 becomes "0s". An int
        // argument does not match the f conversion and would throw
        // IllegalFormatConversionException instead of formatting.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        // Only the unit suffix after the specifier differs among these five keys. The specifier is
        // identical in all five, so each expects the same kind of numeric argument.
        TimestampWeeks = "%1.0fw";
        TimestampYesterday = "Yesterday";

        TakeScreenshotOption = "Take screenshot";
        TakePhotoOption = "Take photo";
        ChooseExistingPhotoOption = "Choose existing";
        ChoosePhoto = "Choose photo";
        RetakePhotoButton = "Retake";
        UsePhotoButton = "Use";

        MenuTitle = "Social Bar";
        LogInTitle = "Log In";
        LogInEmailPlaceholder = "Email or username";
        LogIn = "Log in";
        LogInForgotPassword = "Forgot password?";
        LogInSignUp = "Sign up with email";
        LogInEmailEmptyErrorMessage = "Enter your email or username to tell us who you are";
        LogInPasswordEmptyErrorMessage = "We can't let you in without a password!";
        LogInInvalidCredentialsErrorMessage = "We don't have any accounts with those details";
        // The 6 here, like the 4 in the username message and the 7 days in the reset text below,
        // is fixed literal text and not a format argument. These numbers are never filled in at
        // run time, so any change to them has to be made by hand in each language file.
        SignUpPasswordInvalidErrorMessage = "Your password must be at least 6 characters long";
        SignUpUsernamePlaceholder = "Username";
        EmailTitle = "Email";
        PasswordTitle = "Password";
        SignUpPassword2Placeholder = "Re-enter password";
        SignUpUsernameEmptyErrorMessage = "What should your username be?";
        SignUpEmailEmptyErrorMessage = "Enter the email you want to use to log in";
        SignUpEmailInvalidErrorMessage = "Hm, that doesn't look right. Check it and try again!";
        SignUpPasswordEmptyErrorMessage = "You need to choose a password to keep your account private";
        SignUpReenterPasswordEmptyErrorMessage = "Enter your password again to confirm";
        SignUpPasswordMismatchErrorMessage = "The passwords don't match. Please try again.";
        SignUpUsernameInUseErrorMessage = "Sorry, that username is taken!";
        SignUpEmailInUseErrorMessage = "We already have an account for this email address...";
        SignUpGenericErrorMessage = "Oops, something went wrong. Please try again!";
        SignUpUsernameInvalidErrorMessage = "Username must be at least 4 characters long. No special characters or spaces.";
        ForgotPasswordTitle = "Forgot password?";
        ForgotPasswordDirections = "No problem, just enter the email you signed up with and we'll send you a link to create a new one!";
        RememberPasswordConfirmationTitle = "Email sent";
        RememberPasswordConfirmationDirections = "Check your email inbox (or spam filter) for an email from us with a link to reset your password. The link expires in 7 days.";
        RememberPasswordEmailEmptyErrorMessage = "We need your email address to send you a password reset link";
        RememberPasswordEmailInvalidErrorMessage = "There's something wrong with this email address";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, we don't have an account for this email address";

        ActivityTitle = "Activity";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Photo";
        ActivityPostPlaceholder = "Say something!";
        ActivityAllNoActivitiesPlaceholderTitle = "No activity";
        ActivityAllNoActivitiesPlaceholderMessage = "There's no activity here yet. Why don't you start something?";
        // %d is an integer conversion, so these two keys take a whole-number count: 5 gives "5 new
        // activities" and 1 gives "1 new activity". The singular and plural forms are separate
        // keys because one template cannot switch between them.
        ActivityMoreActivityButton = "%d new activities";
        ActivityOneMoreActivityButton = "%d new activity";
        ActivityInAppPurchaseAnonymousUser = "Someone";
        ActivityInAppPurchaseCTA = "Get it now";
        // These link words, like the like/likes pair below, hold no count and carry no specifier;
        // they come as a singular and plural pair.
        ViewCommentsLink = "comments";
        ViewCommentLink = "comment";

        CommentsTitle = "Comments";
        CommentsPostPlaceholder = "Leave a comment";
        CommentsMoreCommentsButton = "View older comments";

        // Unlike ViewLikesLink, this title embeds its count through %d, so 12 gives "12 likes". It
        // has no singular counterpart in this file.
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Couldn't upload your picture, please try again";

        LeaderboardsListTitle = "Leaderboards";
        LeaderboardNoScore = "No score yet";
        LeaderboardRank = "Rank";
        LeaderboardWorldButton = "World";
        LeaderboardSuggestedPlayers = "Suggested";
        LeaderboardPlaceholderTitle = "Oh no!";
        LeaderboardWorldNoScoresMessage = "No players have submitted a score for this leaderboard. Be the first!";

        AchievementsTitle = "Achievements";

        SettingsTitle = "Settings";
        SettingsItemPrivacyPolicy = "Privacy Policy";
        SettingsItemLogOut = "Log out";
        SettingsSharePurchases = "Share purchases";
        HelpAndSupportTitle = "Help & Support";
        AchievementUnlockTitle = "Achievement unlocked!";
        TopNotificationHighscoreMessageLoggedIn = "New high score saved!";
        TopNotificationSaveGameMessageLoggedIn = "Awesome, you're in! Now everything will be saved.";
        TopNotificationAchievementMessageLoggedOut = "Want to save this achievement?";
        TopNotificationHighscoreMessageLoggedOut = "Want to save this score?";
        TopNotificationSaveGameMessageLoggedOut = "Uh oh, you're not logged in, so nothing will be saved";
        TopNotificationButtonLoggedOut = "View";

        NotificationTitle = "Notifications";
        // Only the sentence around the token changes from language to language. The token and the
        // double asterisks around it appear identically in the Spanish and French values, so they
        // must not be translated or renamed.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** commented on your activity, say something back...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** likes your activity, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** likes your comment, well done.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** is following you, you're so popular!";
        NotificationPlaceholderTitle = "No notifications?";
        NotificationPlaceholderMessage = "No one has liked or commented on your activity yet.";
        NotificationPlaceholderButton = "Post activity";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hi!";
        ChatListPlaceholderMessage = "You don't have any chats. Come on, be social!";
        ChatListInviteFriendsPlaceholderMessage = "Invite friends to start a chat!";
        ChatInputFieldPlaceholder = "Say something!";
        ChatListBlockUser = "Block";
        ChatViewTimestampYesterday = "Yesterday";

        ChatViewMessageFailure = "Your message couldn't be delivered. Please try again later.";
        ChatLogInFailure = "Chat is currently unavailable";
        ChatListCreateGroup = "Create new group";
        GroupChatCreateNoFollowingsAlertMessage = "You need to follow some users to create a group chat.";
        GroupChatRemoveUser = "Remove";
        GroupChatAddParticipants = "Add participants";
        GroupNameHint = "Enter group name";
        CreateGroupTitle = "Create Group";
        EditGroupTitle = "Edit Group";
        GroupChatNoName = "Please enter a group name";
        GroupChatNoParticipants = "A group must have at least 2 participants";
        // The trailing space after the final full stop is part of the value and is present in the
        // Spanish and French versions too.
        ChatUploadImageFail = "Couldn't send. Tap to try again. ";
        ChatListImageText = "Picture";
        ChatMessageUpdateGame = "Your friend needs to update the app to chat.";
        ChatMessageUpdateYou = "Update the app to start chatting!";

        NewChatToolTip = "Start chat!";
        CopyLink = "Copy link";
        // [APP_NAME] and [APP_INVITE_URL] appear literally here, and the subject line below reuses
        // [APP_NAME] alone. The other languages keep the same tokens.
        InviteByMessageMessage = "Join me on [APP_NAME], it's really awesome! [APP_INVITE_URL]";
        InviteByEmailSubject = "Join me on [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        // These are fragments rather than sentences: they begin in lower case with no subject, and
        // the first is singular while the second is plural.
        UserIsTyping = "is typing...";
        UsersAreTyping = "are typing...";
        UnsupportedMessageType = "\u26a0\ufe0f Update the app to see this message";
    }
}
