/*
 * Fills the Norwegian Bokmål text set by assigning, in one constructor, the string fields
 * inherited from LanguageStrings, so a new instance carries every label, error and template ready
 * to read. Java runs the implicit super() before the first assignment here, so each value below
 * overrides what the base class put in that field, while any field not named here keeps the base
 * value. Most entries are plain literals; a few are printf-style templates (%1.0f, %d) or hold
 * bracketed tokens such as [APP_NAME] that must stay spelled exactly as they are.
 */
package im.getsocial.sdk.core.strings;

/**
 * Norwegian Bokmål strings, registered under "nb" in Localisation. The constructor is the
 * reflective target and must stay public with no arguments.
 */
public class nb extends LanguageStrings {

    /**
     * Only assignments happen here, so their order matters for reading alone; assigning the same
     * field twice would keep the later value without any warning.
     */
    public nb() {

        LogInConnectWithFacebook = "Koble til med Facebook";
        LogInWithEmail = "Logg inn med e-post";

        SignUpTitle = "Registrer deg";
        // SignInTitle, LogInTitle and LogIn are separate fields with the same Norwegian text, so
        // each screen can be reworded alone.
        SignInTitle = "Logg inn";
        TermsAndConditionsText = "Ved å opprette en konto godtar du våre vilkår og betingelser.";
        TermsAndConditions = "vilkår og betingelser";
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Tilbake";
        NextButton = "Neste";
        CancelButton = "Avbryt";
        PostButton = "Publiser";
        SendButton = "Send";
        SaveButton = "Lagre";
        ConnectionLostTitle = "Forbindelsen ble brutt";
        ConnectionLostMessage = "Å nei! Det ser ut som internettforbindelsen din er brutt. Koble til igjen.";
        NoInternetConnection = "Ingen internettforbindelse";
        LeaveButton = "Avslutt";
        Followers = "Følgere";
        Following = "Følger";
        CopyContentTitle = "Meldingsvalg";
        PullDownToRefresh = "Dra ned for å oppdatere";
        PullUpToLoadMore = "Dra opp for å laste inn flere";
        ReleaseToRefresh = "Slipp for å oppdatere";
        ReleaseToLoadMore = "Slipp for å laste inn flere";
        ErrorAlertMessageTitle = "Oisann!";
        ErrorAlertMessage = "Noe gikk galt. Prøv igjen!";
        InviteFriends = "Inviter venner";
        NoFriendsPlaceholderTitle = "Finn venner";
        NoFriendsPlaceholderMessage = "Få hele den sosiale opplevelsen og inviter vennene dine";
        TimestampJustNow = "Akkurat nå";
        // %1.0f prints a floating-point value with no fraction digits and a minimum width of 1, so
        // 42.6 seconds becomes "43s" under Java's Formatter, which rounds half up; an Integer
        // argument there throws IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        // Only the unit letter is localised: hours end in "t" and weeks in "u", so 3.0 hours reads
        // "3t", while the %1.0f part must stay as it is for the argument type to keep matching.
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fu";
        // ChatViewTimestampYesterday further down holds the same text in its own field, so editing
        // one leaves the other as it is.
        TimestampYesterday = "I går";

        TakeScreenshotOption = "Ta skjermbilde";
        TakePhotoOption = "Ta bilde";
        ChooseExistingPhotoOption = "Velg eksisterende";
        ChoosePhoto = "Velg bilde";
        RetakePhotoButton = "Ta på nytt";
        UsePhotoButton = "Bruk";

        // MenuTitle keeps the same untranslated label as the Dutch and Portuguese classes;
        // changing it here affects Norwegian only.
        MenuTitle = "Social Bar";
        LogInTitle = "Logg inn";
        LogInEmailPlaceholder = "E-post eller brukernavn";
        LogIn = "Logg inn";
        LogInForgotPassword = "Glemt passordet?";
        LogInSignUp = "Registrer deg med e-post";
        LogInEmailEmptyErrorMessage = "Skriv inn e-posten eller brukernavnet ditt, så vi vet hvem du er";
        LogInPasswordEmptyErrorMessage = "Vi kan ikke slippe deg inn uten et passord!";
        LogInInvalidCredentialsErrorMessage = "Vi har ingen kontoer med de opplysningene";
        // The limits quoted in these messages, 6 characters for passwords and 4 for usernames, are
        // fixed text rather than formatted values, so a change to the real limits does not reach
        // these strings.
        SignUpPasswordInvalidErrorMessage = "Passordet ditt må være minst 6 tegn langt";
        SignUpUsernamePlaceholder = "Brukernavn";
        EmailTitle = "E-post";
        PasswordTitle = "Passord";
        SignUpPassword2Placeholder = "Skriv inn passordet på nytt";
        SignUpUsernameEmptyErrorMessage = "Hva skal brukernavnet ditt være?";
        SignUpEmailEmptyErrorMessage = "Skriv inn e-posten du vil logge inn med";
        SignUpEmailInvalidErrorMessage = "Hm, det ser ikke riktig ut. Sjekk og prøv igjen!";
        SignUpPasswordEmptyErrorMessage = "Du må velge et passord for å holde kontoen din privat";
        SignUpReenterPasswordEmptyErrorMessage = "Skriv inn passordet ditt igjen for å bekrefte";
        SignUpPasswordMismatchErrorMessage = "Passordene stemmer ikke overens. Prøv igjen.";
        SignUpUsernameInUseErrorMessage = "Beklager, det brukernavnet er tatt!";
        SignUpEmailInUseErrorMessage = "Vi har allerede en konto for denne e-postadressen...";
        SignUpGenericErrorMessage = "Oisann, noe gikk galt. Prøv igjen!";
        SignUpUsernameInvalidErrorMessage = "Brukernavnet må være minst 4 tegn langt. Ingen spesialtegn eller mellomrom.";
        ForgotPasswordTitle = "Glemt passordet?";
        ForgotPasswordDirections = "Ikke noe problem, bare skriv inn e-posten du registrerte deg med, så sender vi deg en lenke for å lage et nytt!";
        RememberPasswordConfirmationTitle = "E-post sendt";
        // The 7-day link expiry in this message is fixed text in the same way.
        RememberPasswordConfirmationDirections = "Sjekk innboksen din (eller spamfilteret) etter en e-post fra oss med en lenke for å tilbakestille passordet. Lenken utløper om 7 dager.";
        RememberPasswordEmailEmptyErrorMessage = "Vi trenger e-postadressen din for å sende deg en lenke for å tilbakestille passordet";
        RememberPasswordEmailInvalidErrorMessage = "Det er noe galt med denne e-postadressen";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi har ingen konto for denne e-postadressen";

        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Bilde";
        ActivityPostPlaceholder = "Si noe!";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Det er ingen aktivitet her ennå. Hva med å starte noe?";
        // %d takes one integer, so 3 gives "3 nye aktiviteter"; the plural and singular templates
        // are separate fields, and nothing in this class picks between them by count.
        ActivityMoreActivityButton = "%d nye aktiviteter";
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Noen";
        ActivityInAppPurchaseCTA = "Skaff det nå";
        ViewCommentsLink = "kommentarer";
        ViewCommentLink = "kommentar";

        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Skriv en kommentar";
        CommentsMoreCommentsButton = "Se eldre kommentarer";

        // LikesTitle needs one integer for %d; ViewLikesLink and ViewLikeLink hold the same
        // Norwegian word, so singular and plural read alike.
        LikesTitle = "%d likerklikk";
        ViewLikesLink = "likerklikk";
        ViewLikeLink = "likerklikk";

        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Kunne ikke laste opp bildet ditt, prøv igjen";

        LeaderboardsListTitle = "Poengtavler";
        LeaderboardNoScore = "Ingen poeng ennå";
        LeaderboardRank = "Plassering";
        LeaderboardWorldButton = "Verden";
        LeaderboardSuggestedPlayers = "Anbefalt";
        LeaderboardPlaceholderTitle = "Å nei!";
        LeaderboardWorldNoScoresMessage = "Ingen spillere har sendt inn poeng til denne poengtavlen. Bli den første!";

        AchievementsTitle = "Prestasjoner";

        SettingsTitle = "Innstillinger";
        SettingsItemPrivacyPolicy = "Personvernerklæring";
        SettingsItemLogOut = "Logg ut";
        SettingsSharePurchases = "Del kjøp";
        HelpAndSupportTitle = "Hjelp og støtte";
        AchievementUnlockTitle = "Prestasjon låst opp!";
        TopNotificationHighscoreMessageLoggedIn = "Ny rekord lagret!";
        TopNotificationSaveGameMessageLoggedIn = "Fantastisk, du er inne! Nå blir alt lagret.";
        TopNotificationAchievementMessageLoggedOut = "Vil du lagre denne prestasjonen?";
        TopNotificationHighscoreMessageLoggedOut = "Vil du lagre denne poengsummen?";
        TopNotificationSaveGameMessageLoggedOut = "Oi da, du er ikke logget inn, så ingenting blir lagret";
        TopNotificationButtonLoggedOut = "Se";

        NotificationTitle = "Varsler";
        // [OTHER_USER_DISPLAY_NAME] is a literal token, not a format specifier, so it must stay
        // spelled exactly as here; the double asterisks around it are part of the stored text and
        // are kept as written.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterte aktiviteten din, si noe tilbake...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** liker aktiviteten din, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** liker kommentaren din, godt jobbet.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** følger deg, du er så populær!";
        NotificationPlaceholderTitle = "Ingen varsler?";
        NotificationPlaceholderMessage = "Ingen har likt eller kommentert aktiviteten din ennå.";
        NotificationPlaceholderButton = "Publiser aktivitet";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hei!";
        ChatListPlaceholderMessage = "Du har ingen chatter. Kom igjen, vær sosial!";
        ChatListInviteFriendsPlaceholderMessage = "Inviter venner for å starte en chat!";
        ChatInputFieldPlaceholder = "Si noe!";
        ChatListBlockUser = "Blokker";
        ChatViewTimestampYesterday = "I går";

        ChatViewMessageFailure = "Meldingen din kunne ikke leveres. Prøv igjen senere.";
        ChatLogInFailure = "Chat er utilgjengelig for øyeblikket";
        ChatListCreateGroup = "Opprett ny gruppe";
        GroupChatCreateNoFollowingsAlertMessage = "Du må følge noen brukere for å opprette en gruppechat.";
        GroupChatRemoveUser = "Fjern";
        GroupChatAddParticipants = "Legg til deltakere";
        GroupNameHint = "Skriv inn gruppenavn";
        CreateGroupTitle = "Opprett gruppe";
        EditGroupTitle = "Rediger gruppe";
        GroupChatNoName = "Skriv inn et gruppenavn";
        // The minimum of 2 participants is fixed text, not tied to any value.
        GroupChatNoParticipants = "En gruppe må ha minst 2 deltakere";
        ChatUploadImageFail = "Kunne ikke sende. Trykk for å prøve igjen. ";
        ChatListImageText = "Bilde";
        ChatMessageUpdateGame = "Vennen din må oppdatere appen for å chatte.";
        ChatMessageUpdateYou = "Oppdater appen for å begynne å chatte!";

        NewChatToolTip = "Start chat!";
        CopyLink = "Kopier lenke";
        // [APP_NAME] and [APP_INVITE_URL] must appear unchanged; the e-mail subject below carries
        // only [APP_NAME].
        InviteByMessageMessage = "Bli med på [APP_NAME], det er kjempegøy! [APP_INVITE_URL]";
        InviteByEmailSubject = "Bli med på [APP_NAME]";
        PresenceOnline = "Pålogget";
        PresenceOffline = "Frakoblet";
        // Both typing fields hold the same Norwegian text, because the verb form does not change
        // with the number of users.
        UserIsTyping = "skriver...";
        UsersAreTyping = "skriver...";
        // The leading escapes are U+26A0, the warning sign, followed by U+FE0F, the selector
        // requesting emoji presentation; keeping them as escapes leaves those two characters
        // readable in plain ASCII source.
        UnsupportedMessageType = "\u26a0\ufe0f Oppdater appen for å se denne meldingen";
    }
}
