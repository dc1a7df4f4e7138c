/*
 * Supplies the Danish texts through a single constructor that assigns translated strings to fields
 * inherited from LanguageStrings. Localisation maps the code da to this class and creates it with
 * Class.newInstance, so it needs a no-argument constructor that Localisation can access. Requests
 * such as da-DK also end here through the two-letter prefix rule.
 */
package im.getsocial.sdk.core.strings;

public class da extends LanguageStrings {

    /**
     * Only plain assignments with no logic, so their order has no effect. Five inherited fields
     * are never assigned here and read back as empty strings: SettingsSharePurchases,
     * HelpAndSupportTitle, CopyLink, UserIsTyping and UsersAreTyping.
     */
    public da() {

        LogInConnectWithFacebook = "Forbind med Facebook";
        LogInWithEmail = "Log ind med e-mail";

        SignUpTitle = "Tilmeld";
        SignInTitle = "Log ind";
        // TermsAndConditions repeats word for word the phrase at the end of
        // TermsAndConditionsText. Editing one leaves the other out of step unless both change.
        TermsAndConditionsText = "Ved at oprette en konto godkender du vores vilkår og betingelser.";
        TermsAndConditions = "vilkår og betingelser";
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Tilbage";
        NextButton = "Næste";
        CancelButton = "Annuller";
        PostButton = "Post";
        SendButton = "Send";
        SaveButton = "Gem";
        ConnectionLostTitle = "Forbindelse tabt";
        ConnectionLostMessage = "Åh nej! Det ser ud til, at din internetforbindelse er tabt. Tilslut venligst igen.";
        NoInternetConnection = "Ingen internetforbindelse";
        LeaveButton = "Exit";
        Followers = "Følgere";
        Following = "Følger";
        CopyContentTitle = "Beskedindstillinger";
        PullDownToRefresh = "Træk ned for at genopfriske";
        PullUpToLoadMore = "Træk op for at indlæse flere";
        ReleaseToRefresh = "Slip for at genopfriske";
        ReleaseToLoadMore = "Slip for at indlæse flere";
        ErrorAlertMessageTitle = "Ups!";
        ErrorAlertMessage = "Noget gik galt. Prøv igen!";
        InviteFriends = "Inviter venner";
        NoFriendsPlaceholderTitle = "Find venner";
        NoFriendsPlaceholderMessage = "Få hele den sociale oplevelse og invitér dine venner";
        TimestampJustNow = "Lige nu";
        // %1.0f means a minimum width of 1 and no decimals, with half-up rounding: 42.5 gives 43s
        // and 125.0 gives 125s, since the width never truncates.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fu";
        TimestampYesterday = "I går";

        TakeScreenshotOption = "Tag screenshot";
        TakePhotoOption = "Tag foto";
        ChooseExistingPhotoOption = "Vælg eksisterende";
        ChoosePhoto = "Vælg billede";
        RetakePhotoButton = "Tag igen";
        UsePhotoButton = "Brug";

        MenuTitle = "Social Bar";
        LogInTitle = "Log Ind";
        LogInEmailPlaceholder = "E-mail eller brugernavn";
        LogIn = "Log ind";
        LogInForgotPassword = "Glemt adgangskode?";
        LogInSignUp = "Tilmeld med e-mail";
        LogInEmailEmptyErrorMessage = "Indtast din e-mail eller brugernavn for at fortælle os, hvem du er";
        LogInPasswordEmptyErrorMessage = "Vi kan ikke lukke dig ind uden en adgangskode!";
        LogInInvalidCredentialsErrorMessage = "Vi har ingen konti med de oplysninger";
        // The limits quoted in these messages, 6 characters here and later 4 characters and 7
        // days, are only text. Nothing in this class enforces them, so they stay accurate only if
        // they match the checks that do.
        SignUpPasswordInvalidErrorMessage = "Din adgangskode skal være mindst 6 tegn langt";
        SignUpUsernamePlaceholder = "Brugernavn";
        EmailTitle = "E-mail";
        PasswordTitle = "Adgangskode";
        SignUpPassword2Placeholder = "Genindtast adgangskode";
        SignUpUsernameEmptyErrorMessage = "Hvad skal dit brugernavn være?";
        SignUpEmailEmptyErrorMessage = "Indtast den e-mail, du vil bruge til at logge ind med";
        SignUpEmailInvalidErrorMessage = "Hm, det ser forkert ud. Tjek efter og prøv igen!";
        SignUpPasswordEmptyErrorMessage = "Du skal vælge en adgangskode for at bevare din konto fortrolig";
        SignUpReenterPasswordEmptyErrorMessage = "Indtast din adgangskode igen for at bekræfte";
        SignUpPasswordMismatchErrorMessage = "Adgangskoderne stemmer ikke overens. Prøv igen.";
        SignUpUsernameInUseErrorMessage = "Desværre, det brugernavn er taget!";
        SignUpEmailInUseErrorMessage = "Vi har allerede en konto for denne e-mailadresse...";
        SignUpGenericErrorMessage = "Ups, noget gik galt. Prøv igen!";
        SignUpUsernameInvalidErrorMessage = "Brugernavn skal være på mindst 4 tegn. Ingen særlige tegn eller mellemrum.";
        ForgotPasswordTitle = "Glemt adgangskode?";
        ForgotPasswordDirections = "Intet problem, du skal blot indtaste den e-mail, du tilmeldte dig med, og vi sender dig et link til at oprette en ny!";
        RememberPasswordConfirmationTitle = "E-mail sendt";
        RememberPasswordConfirmationDirections = "Tjek din e-mails indbakke (eller spamfilter) for en e-mail fra os med et link til at nulstille adgangskoden. Linket udløber om 7 dage.";
        RememberPasswordEmailEmptyErrorMessage = "Vi skal bruge din e-mailadresse til at sende et link til at nulstille adgangskoden";
        RememberPasswordEmailInvalidErrorMessage = "Der er noget galt med denne e-mailadresse";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi har ikke nogen konto for denne e-mailadresse";

        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Sig noget!";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Der er ingen aktivitet her endnu. Hvad med at du starter noget?";
        // The count comes before the noun. With 3 the plural field reads 3 nye aktiviteter, and
        // with 1 the singular field reads 1 ny aktivitet.
        ActivityMoreActivityButton = "%d nye aktiviteter";
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Nogen";
        ActivityInAppPurchaseCTA = "Få det nu";
        ViewCommentsLink = "kommentarer";
        ViewCommentLink = "kommentar";

        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Efterlad en kommentar";
        CommentsMoreCommentsButton = "Se ældre kommentarer";

        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Kunne ikke overføre dit billede, prøv igen";

        LeaderboardsListTitle = "Scoringsstillinger";
        LeaderboardNoScore = "Ingen score endnu";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Verden";
        LeaderboardSuggestedPlayers = "Anbefalet";
        LeaderboardPlaceholderTitle = "Åh nej!";
        LeaderboardWorldNoScoresMessage = "Ingen spillere har indsendt en score for denne scoringsstilling. Vær den første!";

        AchievementsTitle = "Udmærkelser";

        SettingsTitle = "Indstillinger";
        // Kept in English wording, as are MenuTitle and LeaveButton above. LanguageStrings has no
        // marker for untranslated entries, so only reading the values shows this.
        SettingsItemPrivacyPolicy = "Privacy Policy";
        SettingsItemLogOut = "Log ud";
        AchievementUnlockTitle = "Udmærkelse låst op!";
        TopNotificationHighscoreMessageLoggedIn = "Ny highscore gemt!";
        TopNotificationSaveGameMessageLoggedIn = "Fantastisk, du er inde! Nu vil alt blive gemt.";
        TopNotificationAchievementMessageLoggedOut = "Vil du gemme denne udmærkelse?";
        TopNotificationHighscoreMessageLoggedOut = "Vil du gemme denne score?";
        TopNotificationSaveGameMessageLoggedOut = "Åh åh, du er ikke logget ind, så intet vil blive gemt";
        TopNotificationButtonLoggedOut = "Se";

        NotificationTitle = "Notifikationer";
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterede på din aktivitet, sig noget igen...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** synes godt om din aktivitet, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** synes godt om din kommentar, godt gået.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** følger dig, du er så populær!";
        NotificationPlaceholderTitle = "Ingen notifikationer?";
        NotificationPlaceholderMessage = "Ingen har syntes godt om eller kommenteret på din aktivitet endnu.";
        NotificationPlaceholderButton = "Post aktivitet";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hej!";
        ChatListPlaceholderMessage = "Du har ingen chats. Kom nu, vær social!";
        ChatListInviteFriendsPlaceholderMessage = "Inviter venner for at starte en chat!";
        ChatInputFieldPlaceholder = "Sig noget!";
        ChatListBlockUser = "Blokér";
        ChatViewTimestampYesterday = "I går";

        ChatViewMessageFailure = "Din besked kunne ikke leveres. Prøv igen senere.";
        ChatLogInFailure = "Chat er lige nu utilgængeligt";
        ChatListCreateGroup = "Opret ny gruppe";
        GroupChatCreateNoFollowingsAlertMessage = "Du skal følge nogle brugere for at oprette en gruppechat.";
        GroupChatRemoveUser = "Fjern";
        GroupChatAddParticipants = "Tilføj deltagere";
        GroupNameHint = "Indtast gruppenavn";
        CreateGroupTitle = "Opret Gruppe";
        EditGroupTitle = "Redigér Gruppe";
        GroupChatNoName = "Indtast venligst gruppenavn";
        // As with the other quoted limits, the 2 here is text only.
        GroupChatNoParticipants = "En gruppe skal have mindst 2 deltagere";
        ChatUploadImageFail = "Kunne ikke sende. Tryk for at prøve igen. ";
        ChatListImageText = "Billede";
        ChatMessageUpdateGame = "Din ven skal opdatere app\u2019en for at chatte.";
        ChatMessageUpdateYou = "Opdatér appen for at starte med at chatte!";

        NewChatToolTip = "Start chat!";
        InviteByMessageMessage = "Vær med på [APP_NAME], det er vildt fedt! [APP_INVITE_URL]";
        InviteByEmailSubject = "Vær med på [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        // The two escapes at the start become one character each once compiled, and they precede
        // the text.
        UnsupportedMessageType = "\u26a0\ufe0f Opdater appen for at se denne meddelelse";
    }
}
