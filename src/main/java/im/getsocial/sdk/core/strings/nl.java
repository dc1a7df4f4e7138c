/*
 * Fills the Dutch text set by assigning, in a single constructor, the string fields inherited from
 * LanguageStrings, so a fresh instance holds every button label, error message and template the UI
 * reads. The implicit super() call runs first, so each assignment below replaces whatever value
 * the base class gave that field, and fields left out here keep the base value. Most values are
 * plain literals; the exceptions are printf-style templates using %1.0f or %d and messages holding
 * bracketed tokens such as [APP_NAME] or [OTHER_USER_DISPLAY_NAME], which must stay spelled
 * exactly as they are.
 */
package im.getsocial.sdk.core.strings;

/**
 * Dutch strings, registered under "nl" in Localisation. The constructor is the reflective target
 * and must stay public with no arguments.
 */
public class nl extends LanguageStrings {

    /**
     * Nothing here but field assignments, so adding a language key means adding one line; a
     * duplicated assignment would keep the later value.
     */
    public nl() {

        LogInConnectWithFacebook = "Verbinden met Facebook";
        LogInWithEmail = "Inloggen met e-mail";

        SignUpTitle = "Registreren";
        // SignInTitle, LogInTitle and LogIn are three fields that share the Dutch text "Inloggen",
        // so each can still be reworded independently.
        SignInTitle = "Inloggen";
        TermsAndConditionsText = "Door een account aan te maken, ga je akkoord met onze algemene voorwaarden.";
        TermsAndConditions = "algemene voorwaarden";
        OkButton = "OK";
        OrText = "OF";
        BackButton = "Terug";
        NextButton = "Volgende";
        CancelButton = "Annuleren";
        PostButton = "Plaatsen";
        SendButton = "Versturen";
        SaveButton = "Opslaan";
        ConnectionLostTitle = "Verbinding verbroken";
        ConnectionLostMessage = "O nee! Het lijkt erop dat je internetverbinding is verbroken. Maak opnieuw verbinding.";
        NoInternetConnection = "Geen internetverbinding";
        LeaveButton = "Afsluiten";
        Followers = "Volgers";
        Following = "Volgend";
        CopyContentTitle = "Berichtopties";
        PullDownToRefresh = "Trek omlaag om te vernieuwen";
        PullUpToLoadMore = "Trek omhoog om meer te laden";
        ReleaseToRefresh = "Loslaten om te vernieuwen";
        ReleaseToLoadMore = "Loslaten om meer te laden";
        ErrorAlertMessageTitle = "Oeps!";
        ErrorAlertMessage = "Er is iets misgegaan. Probeer het opnieuw!";
        InviteFriends = "Vrienden uitnodigen";
        NoFriendsPlaceholderTitle = "Vrienden zoeken";
        NoFriendsPlaceholderMessage = "Beleef de volledige sociale ervaring en nodig je vrienden uit";
        TimestampJustNow = "Zojuist";
        // %1.0f formats a floating-point value with zero fraction digits and a minimum width of 1:
        // 59.5 seconds becomes "60s" under Java's Formatter, which rounds half up, and an Integer
        // argument there throws IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        // Only the suffix changes per unit: hours end in "u" and weeks in "w", so 2.0 weeks reads
        // "2w"; the %1.0f part has to stay the same for the float argument to match.
        TimestampHours = "%1.0fu";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        // TimestampYesterday and ChatViewTimestampYesterday further down are distinct fields with
        // the same word.
        TimestampYesterday = "Gisteren";

        TakeScreenshotOption = "Screenshot maken";
        TakePhotoOption = "Foto maken";
        ChooseExistingPhotoOption = "Bestaande kiezen";
        ChoosePhoto = "Foto kiezen";
        RetakePhotoButton = "Opnieuw";
        UsePhotoButton = "Gebruiken";

        // MenuTitle stays untranslated, matching the Norwegian and Portuguese classes; editing it
        // here changes the Dutch text only.
        MenuTitle = "Social Bar";
        LogInTitle = "Inloggen";
        LogInEmailPlaceholder = "E-mail of gebruikersnaam";
        LogIn = "Inloggen";
        LogInForgotPassword = "Wachtwoord vergeten?";
        LogInSignUp = "Registreren met e-mail";
        LogInEmailEmptyErrorMessage = "Voer je e-mail of gebruikersnaam in, zodat we weten wie je bent";
        LogInPasswordEmptyErrorMessage = "Zonder wachtwoord kunnen we je niet binnenlaten!";
        LogInInvalidCredentialsErrorMessage = "We hebben geen accounts met deze gegevens";
        // The 6-character password limit here and the 4-character username limit below are written
        // into the text, not formatted from a value, so changing a real limit leaves these
        // messages stale.
        SignUpPasswordInvalidErrorMessage = "Je wachtwoord moet minstens 6 tekens lang zijn";
        SignUpUsernamePlaceholder = "Gebruikersnaam";
        EmailTitle = "E-mail";
        PasswordTitle = "Wachtwoord";
        SignUpPassword2Placeholder = "Wachtwoord herhalen";
        SignUpUsernameEmptyErrorMessage = "Wat moet je gebruikersnaam worden?";
        SignUpEmailEmptyErrorMessage = "Voer het e-mailadres in waarmee je wilt inloggen";
        SignUpEmailInvalidErrorMessage = "Hm, dat ziet er niet goed uit. Controleer het en probeer het opnieuw!";
        SignUpPasswordEmptyErrorMessage = "Je moet een wachtwoord kiezen om je account privé te houden";
        SignUpReenterPasswordEmptyErrorMessage = "Voer je wachtwoord nogmaals in ter bevestiging";
        SignUpPasswordMismatchErrorMessage = "De wachtwoorden komen niet overeen. Probeer het opnieuw.";
        SignUpUsernameInUseErrorMessage = "Sorry, die gebruikersnaam is al bezet!";
        SignUpEmailInUseErrorMessage = "We hebben al een account voor dit e-mailadres...";
        SignUpGenericErrorMessage = "Oeps, er is iets misgegaan. Probeer het opnieuw!";
        SignUpUsernameInvalidErrorMessage = "Je gebruikersnaam moet minstens 4 tekens lang zijn. Geen speciale tekens of spaties.";
        ForgotPasswordTitle = "Wachtwoord vergeten?";
        ForgotPasswordDirections = "Geen probleem, voer gewoon het e-mailadres in waarmee je je hebt geregistreerd en we sturen je een link om een nieuw wachtwoord aan te maken!";
        RememberPasswordConfirmationTitle = "E-mail verstuurd";
        // The 7-day link expiry is fixed text in the same way.
        RememberPasswordConfirmationDirections = "Kijk in je inbox (of spamfilter) of je een e-mail van ons hebt ontvangen met een link om je wachtwoord opnieuw in te stellen. De link verloopt over 7 dagen.";
        RememberPasswordEmailEmptyErrorMessage = "We hebben je e-mailadres nodig om je een link te sturen waarmee je je wachtwoord opnieuw kunt instellen";
        RememberPasswordEmailInvalidErrorMessage = "Er klopt iets niet met dit e-mailadres";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, we hebben geen account voor dit e-mailadres";

        ActivityTitle = "Activiteit";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Zeg iets!";
        ActivityAllNoActivitiesPlaceholderTitle = "Geen activiteit";
        ActivityAllNoActivitiesPlaceholderMessage = "Er is hier nog geen activiteit. Waarom begin jij niet iets?";
        // %d takes one integer: 5 gives "5 nieuwe activiteiten" and 1 with the singular field
        // gives "1 nieuwe activiteit"; choosing between the two fields by count happens outside
        // this class.
        ActivityMoreActivityButton = "%d nieuwe activiteiten";
        ActivityOneMoreActivityButton = "%d nieuwe activiteit";
        ActivityInAppPurchaseAnonymousUser = "Iemand";
        ActivityInAppPurchaseCTA = "Nu downloaden";
        ViewCommentsLink = "reacties";
        ViewCommentLink = "reactie";

        CommentsTitle = "Reacties";
        CommentsPostPlaceholder = "Laat een reactie achter";
        CommentsMoreCommentsButton = "Oudere reacties bekijken";

        // LikesTitle needs one integer for %d, so 12 reads "12 likes"; ViewLikesLink and
        // ViewLikeLink differ here, unlike in some other languages.
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        ProfileSendChatMessageButton = "Chat starten";
        UploadProfilePictureFailure = "Je foto kon niet worden geüpload, probeer het opnieuw";

        LeaderboardsListTitle = "Ranglijsten";
        LeaderboardNoScore = "Nog geen score";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Wereld";
        LeaderboardSuggestedPlayers = "Aanbevolen";
        LeaderboardPlaceholderTitle = "O nee!";
        LeaderboardWorldNoScoresMessage = "Nog geen enkele speler heeft een score ingediend voor deze ranglijst. Wees de eerste!";

        AchievementsTitle = "Prestaties";

        SettingsTitle = "Instellingen";
        SettingsItemPrivacyPolicy = "Privacybeleid";
        SettingsItemLogOut = "Uitloggen";
        SettingsSharePurchases = "Aankopen delen";
        HelpAndSupportTitle = "Help & ondersteuning";
        AchievementUnlockTitle = "Prestatie ontgrendeld!";
        TopNotificationHighscoreMessageLoggedIn = "Nieuwe highscore opgeslagen!";
        TopNotificationSaveGameMessageLoggedIn = "Geweldig, je bent binnen! Nu wordt alles opgeslagen.";
        TopNotificationAchievementMessageLoggedOut = "Wil je deze prestatie opslaan?";
        TopNotificationHighscoreMessageLoggedOut = "Wil je deze score opslaan?";
        TopNotificationSaveGameMessageLoggedOut = "Oei, je bent niet ingelogd, dus er wordt niets opgeslagen";
        TopNotificationButtonLoggedOut = "Bekijken";

        NotificationTitle = "Meldingen";
        // [OTHER_USER_DISPLAY_NAME] is a bracketed literal token, not a format specifier, and must
        // keep its exact spelling; the double asterisks around it are stored as part of the text.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** heeft op je activiteit gereageerd, zeg iets terug...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** vindt je activiteit leuk, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** vindt je reactie leuk, goed gedaan.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** volgt je, je bent zo populair!";
        NotificationPlaceholderTitle = "Geen meldingen?";
        NotificationPlaceholderMessage = "Nog niemand heeft je activiteit leuk gevonden of erop gereageerd.";
        NotificationPlaceholderButton = "Activiteit plaatsen";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hoi!";
        ChatListPlaceholderMessage = "Je hebt geen chats. Kom op, wees sociaal!";
        ChatListInviteFriendsPlaceholderMessage = "Nodig vrienden uit om een chat te starten!";
        ChatInputFieldPlaceholder = "Zeg iets!";
        ChatListBlockUser = "Blokkeren";
        ChatViewTimestampYesterday = "Gisteren";

        ChatViewMessageFailure = "Je bericht kon niet worden afgeleverd. Probeer het later opnieuw.";
        ChatLogInFailure = "Chat is momenteel niet beschikbaar";
        ChatListCreateGroup = "Nieuwe groep maken";
        GroupChatCreateNoFollowingsAlertMessage = "Je moet een paar gebruikers volgen om een groepschat te maken.";
        GroupChatRemoveUser = "Verwijderen";
        GroupChatAddParticipants = "Deelnemers toevoegen";
        GroupNameHint = "Voer groepsnaam in";
        CreateGroupTitle = "Groep maken";
        EditGroupTitle = "Groep bewerken";
        GroupChatNoName = "Voer een groepsnaam in";
        // The minimum of 2 participants is written into the message, not taken from any value.
        GroupChatNoParticipants = "Een groep moet minstens 2 deelnemers hebben";
        ChatUploadImageFail = "Verzenden mislukt. Tik om het opnieuw te proberen. ";
        ChatListImageText = "Afbeelding";
        ChatMessageUpdateGame = "Je vriend moet de app bijwerken om te chatten.";
        ChatMessageUpdateYou = "Werk de app bij om te beginnen met chatten!";

        NewChatToolTip = "Start een chat!";
        CopyLink = "Link kopiëren";
        // [APP_NAME] and [APP_INVITE_URL] must stay unchanged inside the sentence; the e-mail
        // subject that follows uses only [APP_NAME].
        InviteByMessageMessage = "Doe mee met [APP_NAME], het is echt supergaaf! [APP_INVITE_URL]";
        InviteByEmailSubject = "Doe mee met [APP_NAME]";
        // The presence labels use the English words, which Dutch uses as they are.
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        // The single and plural typing fields differ here ("typt" against "typen"), since Dutch
        // verbs change form with the number of users.
        UserIsTyping = "typt...";
        UsersAreTyping = "typen...";
        // The escapes at the start are U+26A0, the warning sign, and U+FE0F, the variation
        // selector requesting emoji presentation.
        UnsupportedMessageType = "\u26a0\ufe0f Werk de app bij om dit bericht te bekijken";
    }
}
