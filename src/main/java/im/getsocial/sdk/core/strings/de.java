/*
 * Supplies the German user-interface texts as one constructor that assigns each inherited
 * LanguageStrings field a value, with no branching or computation. The assignments are
 * independent, so their order does not matter. Some values are format patterns or carry bracketed
 * tokens that other code fills in, so those parts must survive any rewording, while the rest is
 * free text.
 */
package im.getsocial.sdk.core.strings;

/**
 * German strings, registered under "de" in Localisation. The constructor is the reflective target
 * and must stay public with no arguments.
 */
public class de extends LanguageStrings {

    public de() {

        // Every assignment overwrites a field inherited from LanguageStrings, so a misspelt name
        // here fails to compile instead of adding a new text.
        LogInConnectWithFacebook = "Mit Facebook verbinden";
        LogInWithEmail = "Mit E-Mail anmelden";

        SignUpTitle = "Registrieren";
        SignInTitle = "Anmelden";
        TermsAndConditionsText = "Mit dem Erstellen eines Kontos stimmst du unseren Nutzungsbedingungen zu.";
        TermsAndConditions = "Nutzungsbedingungen";
        OkButton = "OK";
        OrText = "ODER";
        BackButton = "Zurück";
        NextButton = "Weiter";
        CancelButton = "Abbrechen";
        PostButton = "Posten";
        SendButton = "Senden";
        SaveButton = "Speichern";
        ConnectionLostTitle = "Verbindung unterbrochen";
        ConnectionLostMessage = "Oh nein! Deine Internetverbindung scheint unterbrochen zu sein. Bitte stelle sie wieder her.";
        NoInternetConnection = "Keine Internetverbindung";
        LeaveButton = "Beenden";
        Followers = "Follower";
        Following = "Folge ich";
        CopyContentTitle = "Nachrichtenoptionen";
        PullDownToRefresh = "Zum Aktualisieren nach unten ziehen";
        PullUpToLoadMore = "Nach oben ziehen, um mehr zu laden";
        ReleaseToRefresh = "Zum Aktualisieren loslassen";
        ReleaseToLoadMore = "Loslassen, um mehr zu laden";
        ErrorAlertMessageTitle = "Hoppla!";
        ErrorAlertMessage = "Etwas ist schiefgelaufen. Versuch es noch einmal!";
        InviteFriends = "Freunde einladen";
        NoFriendsPlaceholderTitle = "Freunde finden";
        NoFriendsPlaceholderMessage = "Hol dir das volle Social-Erlebnis und lade deine Freunde ein";
        TimestampJustNow = "Gerade eben";
        // These are java.util.Formatter patterns with no decimals: formatting 42.0 gives "42s",
        // and 2.6 rounds half-up to "3s". The argument has to be a float or double, since an int
        // passed for %f throws IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        // T and W abbreviate the German Tage and Wochen, while s, m and h above are left as unit
        // symbols.
        TimestampDays = "%1.0fT";
        TimestampWeeks = "%1.0fW";
        TimestampYesterday = "Gestern";

        TakeScreenshotOption = "Screenshot aufnehmen";
        TakePhotoOption = "Foto aufnehmen";
        ChooseExistingPhotoOption = "Vorhandenes auswählen";
        ChoosePhoto = "Foto auswählen";
        RetakePhotoButton = "Wiederholen";
        UsePhotoButton = "Verwenden";

        MenuTitle = "Social Bar";
        LogInTitle = "Anmelden";
        LogInEmailPlaceholder = "E-Mail oder Benutzername";
        LogIn = "Anmelden";
        LogInForgotPassword = "Passwort vergessen?";
        LogInSignUp = "Mit E-Mail registrieren";
        LogInEmailEmptyErrorMessage = "Gib deine E-Mail oder deinen Benutzernamen ein, damit wir wissen, wer du bist";
        LogInPasswordEmptyErrorMessage = "Ohne Passwort können wir dich nicht reinlassen!";
        LogInInvalidCredentialsErrorMessage = "Wir haben kein Konto mit diesen Angaben";
        // The 6 is only text. Editing it changes what the user reads, not the length any check
        // accepts.
        SignUpPasswordInvalidErrorMessage = "Dein Passwort muss mindestens 6 Zeichen lang sein";
        SignUpUsernamePlaceholder = "Benutzername";
        EmailTitle = "E-Mail";
        PasswordTitle = "Passwort";
        SignUpPassword2Placeholder = "Passwort wiederholen";
        SignUpUsernameEmptyErrorMessage = "Wie soll dein Benutzername lauten?";
        SignUpEmailEmptyErrorMessage = "Gib die E-Mail-Adresse ein, mit der du dich anmelden möchtest";
        SignUpEmailInvalidErrorMessage = "Hm, das sieht nicht richtig aus. Prüf es und versuch es noch einmal!";
        SignUpPasswordEmptyErrorMessage = "Du musst ein Passwort wählen, damit dein Konto privat bleibt";
        SignUpReenterPasswordEmptyErrorMessage = "Gib dein Passwort zur Bestätigung noch einmal ein";
        SignUpPasswordMismatchErrorMessage = "Die Passwörter stimmen nicht überein. Versuch es noch einmal.";
        SignUpUsernameInUseErrorMessage = "Leider ist dieser Benutzername schon vergeben!";
        SignUpEmailInUseErrorMessage = "Für diese E-Mail-Adresse gibt es bereits ein Konto...";
        SignUpGenericErrorMessage = "Hoppla, etwas ist schiefgelaufen. Versuch es noch einmal!";
        // Likewise, the 4 characters and the ban on special characters and spaces are only
        // described here, and the string enforces nothing.
        SignUpUsernameInvalidErrorMessage = "Der Benutzername muss mindestens 4 Zeichen lang sein. Keine Sonder- oder Leerzeichen.";
        ForgotPasswordTitle = "Passwort vergessen?";
        ForgotPasswordDirections = "Kein Problem, gib einfach die E-Mail-Adresse ein, mit der du dich registriert hast, und wir schicken dir einen Link, um ein neues zu erstellen!";
        RememberPasswordConfirmationTitle = "E-Mail gesendet";
        // The seven-day expiry is only stated to the user, and this text sets no expiry.
        RememberPasswordConfirmationDirections = "Sieh in deinem Posteingang (oder Spamordner) nach einer E-Mail von uns mit einem Link zum Zurücksetzen deines Passworts. Der Link läuft in 7 Tagen ab.";
        RememberPasswordEmailEmptyErrorMessage = "Wir brauchen deine E-Mail-Adresse, um dir einen Link zum Zurücksetzen des Passworts zu schicken";
        RememberPasswordEmailInvalidErrorMessage = "Mit dieser E-Mail-Adresse stimmt etwas nicht";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, für diese E-Mail-Adresse haben wir kein Konto";

        ActivityTitle = "Aktivität";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Sag etwas!";
        ActivityAllNoActivitiesPlaceholderTitle = "Keine Aktivität";
        ActivityAllNoActivitiesPlaceholderMessage = "Hier gibt es noch keine Aktivität. Wie wäre es, wenn du etwas startest?";
        // %d takes the count as an integer, so 3 gives "3 neue Aktivitäten". The next line is the
        // singular form and also keeps %d, so 1 gives "1 neue Aktivität".
        ActivityMoreActivityButton = "%d neue Aktivitäten";
        ActivityOneMoreActivityButton = "%d neue Aktivität";
        ActivityInAppPurchaseAnonymousUser = "Jemand";
        ActivityInAppPurchaseCTA = "Jetzt holen";
        ViewCommentsLink = "Kommentare";
        ViewCommentLink = "Kommentar";

        CommentsTitle = "Kommentare";
        CommentsPostPlaceholder = "Schreib einen Kommentar";
        CommentsMoreCommentsButton = "Ältere Kommentare anzeigen";

        // %d becomes the number of likes, so 5 gives "5 Likes", and the English word is kept in
        // German.
        LikesTitle = "%d Likes";
        ViewLikesLink = "Likes";
        ViewLikeLink = "Like";

        ProfileSendChatMessageButton = "Chat starten";
        UploadProfilePictureFailure = "Dein Bild konnte nicht hochgeladen werden, bitte versuch es noch einmal";

        LeaderboardsListTitle = "Bestenlisten";
        LeaderboardNoScore = "Noch keine Punkte";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Welt";
        LeaderboardSuggestedPlayers = "Vorgeschlagen";
        LeaderboardPlaceholderTitle = "Oh nein!";
        LeaderboardWorldNoScoresMessage = "Noch hat kein Spieler Punkte für diese Bestenliste eingereicht. Sei der Erste!";

        AchievementsTitle = "Erfolge";

        SettingsTitle = "Einstellungen";
        SettingsItemPrivacyPolicy = "Datenschutzerklärung";
        SettingsItemLogOut = "Abmelden";
        SettingsSharePurchases = "Käufe teilen";
        // The ampersand is plain text in a Java string and needs no escaping here.
        HelpAndSupportTitle = "Hilfe & Support";
        AchievementUnlockTitle = "Erfolg freigeschaltet!";
        TopNotificationHighscoreMessageLoggedIn = "Neuer Highscore gespeichert!";
        TopNotificationSaveGameMessageLoggedIn = "Super, du bist drin! Ab jetzt wird alles gespeichert.";
        TopNotificationAchievementMessageLoggedOut = "Möchtest du diesen Erfolg speichern?";
        TopNotificationHighscoreMessageLoggedOut = "Möchtest du diese Punktzahl speichern?";
        TopNotificationSaveGameMessageLoggedOut = "Oh oh, du bist nicht angemeldet, also wird nichts gespeichert";
        TopNotificationButtonLoggedOut = "Ansehen";

        NotificationTitle = "Benachrichtigungen";
        // The bracketed token and the double asterisks around it are not German text. A
        // translation keeps them unchanged and only moves them within the sentence, and the same
        // holds for the three lines below.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** hat deine Aktivität kommentiert, antworte doch...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** gefällt deine Aktivität, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** gefällt dein Kommentar, gut gemacht.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** folgt dir, du bist so beliebt!";
        NotificationPlaceholderTitle = "Keine Benachrichtigungen?";
        NotificationPlaceholderMessage = "Bisher hat noch niemand deine Aktivität geliked oder kommentiert.";
        NotificationPlaceholderButton = "Aktivität posten";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hallo!";
        ChatListPlaceholderMessage = "Du hast keine Chats. Komm schon, sei gesellig!";
        ChatListInviteFriendsPlaceholderMessage = "Lade Freunde ein, um einen Chat zu starten!";
        // This shares its wording with ActivityPostPlaceholder but is a separate field, so each
        // can be reworded alone.
        ChatInputFieldPlaceholder = "Sag etwas!";
        ChatListBlockUser = "Blockieren";
        // This repeats TimestampYesterday as its own field, so either can change without the
        // other.
        ChatViewTimestampYesterday = "Gestern";

        ChatViewMessageFailure = "Deine Nachricht konnte nicht zugestellt werden. Bitte versuch es später noch einmal.";
        ChatLogInFailure = "Der Chat ist derzeit nicht verfügbar";
        ChatListCreateGroup = "Neue Gruppe erstellen";
        GroupChatCreateNoFollowingsAlertMessage = "Du musst einigen Nutzern folgen, um einen Gruppenchat zu erstellen.";
        GroupChatRemoveUser = "Entfernen";
        GroupChatAddParticipants = "Teilnehmer hinzufügen";
        GroupNameHint = "Gruppennamen eingeben";
        CreateGroupTitle = "Gruppe erstellen";
        EditGroupTitle = "Gruppe bearbeiten";
        GroupChatNoName = "Bitte gib einen Gruppennamen ein";
        // The 2 participants is only text, and no limit is set here.
        GroupChatNoParticipants = "Eine Gruppe muss mindestens 2 Teilnehmer haben";
        // The trailing space is part of the value and goes wherever this text is shown.
        ChatUploadImageFail = "Senden fehlgeschlagen. Zum Wiederholen tippen. ";
        ChatListImageText = "Bild";
        ChatMessageUpdateGame = "Dein Freund muss die App aktualisieren, um zu chatten.";
        ChatMessageUpdateYou = "Aktualisiere die App, um loszuchatten!";

        NewChatToolTip = "Chat starten!";
        CopyLink = "Link kopieren";
        // SMSInvitePlugin falls back to this text when the caller gives none, passing it to
        // InviteBuilder.formatInviteString with the app and the invite URL. [APP_NAME] and
        // [APP_INVITE_URL] mark where those go, so for an app named Beispiel the message starts
        // "Komm zu Beispiel, es ist echt genial!" followed by the link.
        InviteByMessageMessage = "Komm zu [APP_NAME], es ist echt genial! [APP_INVITE_URL]";
        // The same [APP_NAME] token appears in the e-mail subject and must stay intact here too.
        InviteByEmailSubject = "Komm zu [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        UserIsTyping = "schreibt...";
        UsersAreTyping = "schreiben...";
        // The escapes encode U+26A0, the warning sign, followed by U+FE0F, variation selector-16,
        // which asks for the emoji presentation.
        UnsupportedMessageType = "\u26a0\ufe0f Aktualisiere die App, um diese Nachricht zu sehen";
    }
}
