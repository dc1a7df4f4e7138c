/*
 * Gives Swedish text to the string fields that sv inherits from LanguageStrings, so a sv object
 * supplies Swedish labels, error messages and format patterns to whatever reads them. Only the
 * no-argument constructor does any work, and it does nothing but assign constants. The field
 * names, their order and the placeholders inside the values match the ru, tr and zhHans classes,
 * so a new field added to one language normally needs a line here too.
 */
package im.getsocial.sdk.core.strings;

/**
 * Swedish strings, registered under "sv" in Localisation. The constructor is the reflective target
 * and must stay public with no arguments.
 */
public class sv extends LanguageStrings {

    /**
     * super() has already run when these lines execute, so each assignment replaces the
     * LanguageStrings value of that field, and fields left out here keep the inherited one.
     */
    public sv() {

        LogInConnectWithFacebook = "Anslut med Facebook";
        LogInWithEmail = "Logga in med e-post";

        SignUpTitle = "Registrera";
        SignInTitle = "Logga in";
        TermsAndConditionsText = "Genom att skapa ett konto godkänner du våra användarvillkor.";
        // This lower-case phrase is a substring of TermsAndConditionsText; keep the two identical
        // if the sentence is reworded, in case code looks up the link text inside it.
        TermsAndConditions = "användarvillkor";
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Tillbaka";
        NextButton = "Nästa";
        CancelButton = "Avbryt";
        PostButton = "Publicera";
        SendButton = "Skicka";
        SaveButton = "Spara";
        ConnectionLostTitle = "Anslutningen bröts";
        ConnectionLostMessage = "Åh nej! Det verkar som att din internetanslutning har brutits. Anslut igen.";
        NoInternetConnection = "Ingen internetanslutning";
        LeaveButton = "Avsluta";
        Followers = "Följare";
        Following = "Följer";
        CopyContentTitle = "Meddelandealternativ";
        PullDownToRefresh = "Dra nedåt för att uppdatera";
        PullUpToLoadMore = "Dra uppåt för att läsa in fler";
        ReleaseToRefresh = "Släpp för att uppdatera";
        ReleaseToLoadMore = "Släpp för att läsa in fler";
        ErrorAlertMessageTitle = "Hoppsan!";
        ErrorAlertMessage = "Något gick fel. Försök igen!";
        InviteFriends = "Bjud in vänner";
        NoFriendsPlaceholderTitle = "Hitta vänner";
        NoFriendsPlaceholderMessage = "Få hela den sociala upplevelsen och bjud in dina vänner";
        TimestampJustNow = "Just nu";
        // Formatter patterns with width 1 and zero decimals: 59.4 seconds gives "59s" and 2.5
        // hours gives "3t", because %f rounds half-up. The argument must be a floating-point or
        // BigDecimal value, not an Integer. The suffixes abbreviate sekunder, minuter, timmar,
        // dagar and veckor.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fv";
        // Same word as ChatViewTimestampYesterday further down.
        TimestampYesterday = "Igår";

        TakeScreenshotOption = "Ta skärmdump";
        TakePhotoOption = "Ta foto";
        ChooseExistingPhotoOption = "Välj befintlig";
        ChoosePhoto = "Välj bild";
        RetakePhotoButton = "Ta om";
        UsePhotoButton = "Använd";

        MenuTitle = "Social Bar";
        LogInTitle = "Logga in";
        LogInEmailPlaceholder = "E-post eller användarnamn";
        LogIn = "Logga in";
        LogInForgotPassword = "Glömt lösenordet?";
        LogInSignUp = "Registrera dig med e-post";
        LogInEmailEmptyErrorMessage = "Ange din e-post eller ditt användarnamn så att vi vet vem du är";
        LogInPasswordEmptyErrorMessage = "Vi kan inte släppa in dig utan ett lösenord!";
        LogInInvalidCredentialsErrorMessage = "Vi har inga konton med de uppgifterna";
        // The minimum of 6 characters is message text only; nothing here enforces it.
        SignUpPasswordInvalidErrorMessage = "Ditt lösenord måste vara minst 6 tecken långt";
        SignUpUsernamePlaceholder = "Användarnamn";
        EmailTitle = "E-post";
        PasswordTitle = "Lösenord";
        SignUpPassword2Placeholder = "Ange lösenordet igen";
        SignUpUsernameEmptyErrorMessage = "Vad ska ditt användarnamn vara?";
        SignUpEmailEmptyErrorMessage = "Ange den e-postadress du vill logga in med";
        SignUpEmailInvalidErrorMessage = "Hm, det ser inte rätt ut. Kontrollera och försök igen!";
        SignUpPasswordEmptyErrorMessage = "Du måste välja ett lösenord för att hålla ditt konto privat";
        SignUpReenterPasswordEmptyErrorMessage = "Ange ditt lösenord igen för att bekräfta";
        SignUpPasswordMismatchErrorMessage = "Lösenorden matchar inte. Försök igen.";
        SignUpUsernameInUseErrorMessage = "Tyvärr, det användarnamnet är upptaget!";
        SignUpEmailInUseErrorMessage = "Vi har redan ett konto för den här e-postadressen...";
        SignUpGenericErrorMessage = "Hoppsan, något gick fel. Försök igen!";
        // The 4-character username rule is stated, not checked, in this class.
        SignUpUsernameInvalidErrorMessage = "Användarnamnet måste vara minst 4 tecken långt. Inga specialtecken eller mellanslag.";
        ForgotPasswordTitle = "Glömt lösenordet?";
        ForgotPasswordDirections = "Inga problem, ange bara e-postadressen du registrerade dig med så skickar vi en länk där du kan skapa ett nytt!";
        RememberPasswordConfirmationTitle = "E-post skickad";
        // The 7-day expiry is fixed wording and must be updated by hand alongside the other
        // language files.
        RememberPasswordConfirmationDirections = "Titta i din inkorg (eller ditt skräppostfilter) efter ett mejl från oss med en länk för att återställa lösenordet. Länken slutar gälla om 7 dagar.";
        RememberPasswordEmailEmptyErrorMessage = "Vi behöver din e-postadress för att kunna skicka en länk för att återställa lösenordet";
        RememberPasswordEmailInvalidErrorMessage = "Det är något fel på den här e-postadressen";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi har inget konto för den här e-postadressen";

        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Säg något!";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Det finns ingen aktivitet här än. Varför inte starta något?";
        // Plural pattern: with 4 it yields "4 nya aktiviteter". %d needs an integral argument such
        // as Integer or Long.
        ActivityMoreActivityButton = "%d nya aktiviteter";
        // Singular pattern for a count of one, "1 ny aktivitet"; choosing between this and the
        // plural pattern is up to the caller.
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Någon";
        ActivityInAppPurchaseCTA = "Skaffa nu";
        ViewCommentsLink = "kommentarer";
        ViewCommentLink = "kommentar";

        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Skriv en kommentar";
        CommentsMoreCommentsButton = "Visa äldre kommentarer";

        // With 7 likes this gives "7 gilla-markeringar"; the two View…Link lines below are the
        // bare plural and singular nouns without a count.
        LikesTitle = "%d gilla-markeringar";
        ViewLikesLink = "gilla-markeringar";
        ViewLikeLink = "gilla-markering";

        ProfileSendChatMessageButton = "Starta chatt";
        UploadProfilePictureFailure = "Det gick inte att ladda upp din bild, försök igen";

        LeaderboardsListTitle = "Topplistor";
        LeaderboardNoScore = "Inga poäng än";
        LeaderboardRank = "Placering";
        LeaderboardWorldButton = "Världen";
        LeaderboardSuggestedPlayers = "Föreslagna";
        LeaderboardPlaceholderTitle = "Åh nej!";
        LeaderboardWorldNoScoresMessage = "Inga spelare har skickat in poäng till den här topplistan. Bli den första!";

        AchievementsTitle = "Prestationer";

        SettingsTitle = "Inställningar";
        SettingsItemPrivacyPolicy = "Integritetspolicy";
        SettingsItemLogOut = "Logga ut";
        SettingsSharePurchases = "Dela köp";
        HelpAndSupportTitle = "Hjälp och support";
        AchievementUnlockTitle = "Prestation upplåst!";
        TopNotificationHighscoreMessageLoggedIn = "Nytt rekord sparat!";
        // The logged-in and logged-out top-notification messages come in pairs; only the
        // logged-out achievement case has no logged-in counterpart among these fields.
        TopNotificationSaveGameMessageLoggedIn = "Grymt, du är inne! Nu kommer allt att sparas.";
        TopNotificationAchievementMessageLoggedOut = "Vill du spara den här prestationen?";
        TopNotificationHighscoreMessageLoggedOut = "Vill du spara de här poängen?";
        TopNotificationSaveGameMessageLoggedOut = "Oj då, du är inte inloggad, så inget kommer att sparas";
        TopNotificationButtonLoggedOut = "Visa";

        NotificationTitle = "Aviseringar";
        // [OTHER_USER_DISPLAY_NAME] and its surrounding ** markers are the same in all four files
        // and must stay as they are.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterade din aktivitet, säg något tillbaka...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** gillar din aktivitet, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** gillar din kommentar, bra jobbat.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** följer dig, du är så populär!";
        NotificationPlaceholderTitle = "Inga aviseringar?";
        NotificationPlaceholderMessage = "Ingen har gillat eller kommenterat din aktivitet än.";
        NotificationPlaceholderButton = "Publicera aktivitet";

        ChatListTitle = "Chatt";
        ChatListPlaceholderTitle = "Hej!";
        ChatListPlaceholderMessage = "Du har inga chattar. Kom igen, var social!";
        ChatListInviteFriendsPlaceholderMessage = "Bjud in vänner för att starta en chatt!";
        ChatInputFieldPlaceholder = "Säg något!";
        ChatListBlockUser = "Blockera";
        ChatViewTimestampYesterday = "Igår";

        ChatViewMessageFailure = "Ditt meddelande kunde inte levereras. Försök igen senare.";
        ChatLogInFailure = "Chatten är inte tillgänglig just nu";
        ChatListCreateGroup = "Skapa ny grupp";
        GroupChatCreateNoFollowingsAlertMessage = "Du måste följa några användare för att kunna skapa en gruppchatt.";
        // Remove action for a group participant; GroupNameHint and GroupChatNoName differ slightly
        // in wording but both ask for a group name.
        GroupChatRemoveUser = "Ta bort";
        GroupChatAddParticipants = "Lägg till deltagare";
        GroupNameHint = "Ange gruppnamn";
        CreateGroupTitle = "Skapa grupp";
        EditGroupTitle = "Redigera grupp";
        GroupChatNoName = "Ange ett gruppnamn";
        GroupChatNoParticipants = "En grupp måste ha minst 2 deltagare";
        // Ends with a space, as this field does in every language file here; code that compares or
        // measures this text sees that space.
        ChatUploadImageFail = "Kunde inte skicka. Tryck för att försöka igen. ";
        ChatListImageText = "Bild";
        ChatMessageUpdateGame = "Din vän måste uppdatera appen för att kunna chatta.";
        ChatMessageUpdateYou = "Uppdatera appen för att börja chatta!";

        NewChatToolTip = "Starta chatt!";
        CopyLink = "Kopiera länk";
        // [APP_NAME] and [APP_INVITE_URL] appear in exactly this form in every language file and
        // must not be translated.
        InviteByMessageMessage = "Häng med på [APP_NAME], det är riktigt grymt! [APP_INVITE_URL]";
        InviteByEmailSubject = "Häng med på [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        // Both typing strings are the same, because the Swedish verb does not change for one or
        // several users.
        UserIsTyping = "skriver...";
        UsersAreTyping = "skriver...";
        UnsupportedMessageType = "\u26a0\ufe0f Uppdatera appen för att se det här meddelandet";
    }
}
