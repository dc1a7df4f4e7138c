/*
 * Supplies the Italian UI text by assigning literals to the string fields inherited from
 * LanguageStrings inside the no-argument constructor. Constructing the object is all it takes, and
 * the result is fixed. Several values are Formatter patterns (%d, %1.0f) that need a numeric
 * argument. Bracketed upper-case tokens such as [OTHER_USER_DISPLAY_NAME] and [APP_INVITE_URL]
 * stay untranslated inside the Italian sentences.
 */
package im.getsocial.sdk.core.strings;

/**
 * Italian strings, registered under "it" in Localisation. The constructor is the reflective
 * target and must stay public with no arguments.
 */
public class it extends LanguageStrings {

    /**
     * Runs after the implicit super() call, so these assignments replace whatever LanguageStrings
     * put in the same fields. Fields not named here keep the inherited value.
     */
    public it() {

        LogInConnectWithFacebook = "Connettiti con Facebook";
        LogInWithEmail = "Accedi con e-mail";

        SignUpTitle = "Registrati";
        SignInTitle = "Accedi";
        // TermsAndConditions on the next line is an exact substring of this sentence ("termini e
        // condizioni"). Keep them in step when rewording either one.
        TermsAndConditionsText = "Creando un account accetti i nostri termini e condizioni.";
        TermsAndConditions = "termini e condizioni";
        OkButton = "OK";
        OrText = "OPPURE";
        BackButton = "Indietro";
        NextButton = "Avanti";
        CancelButton = "Annulla";
        PostButton = "Pubblica";
        SendButton = "Invia";
        SaveButton = "Salva";
        ConnectionLostTitle = "Connessione persa";
        ConnectionLostMessage = "Oh no! Sembra che la connessione a Internet sia stata persa. Riconnettiti.";
        NoInternetConnection = "Nessuna connessione a Internet";
        LeaveButton = "Esci";
        Followers = "Follower";
        Following = "Seguiti";
        CopyContentTitle = "Opzioni messaggio";
        PullDownToRefresh = "Trascina verso il basso per aggiornare";
        PullUpToLoadMore = "Trascina verso l'alto per caricarne altri";
        ReleaseToRefresh = "Rilascia per aggiornare";
        ReleaseToLoadMore = "Rilascia per caricarne altri";
        ErrorAlertMessageTitle = "Ops!";
        ErrorAlertMessage = "Qualcosa è andato storto. Riprova!";
        InviteFriends = "Invita amici";
        NoFriendsPlaceholderTitle = "Trova amici";
        NoFriendsPlaceholderMessage = "Vivi appieno l'esperienza social e invita i tuoi amici";
        TimestampJustNow = "Adesso";
        // %1.0f needs a float or double and prints it rounded half up with no decimals: 59.5 gives
        // "60s". An integer argument makes String.format throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        // Day and week suffixes are Italian abbreviations ("g", "sett"), so they differ from the
        // letters in the is file even though the pattern is the same.
        TimestampDays = "%1.0fg";
        TimestampWeeks = "%1.0fsett";
        TimestampYesterday = "Ieri";

        TakeScreenshotOption = "Acquisisci screenshot";
        TakePhotoOption = "Scatta foto";
        ChooseExistingPhotoOption = "Scegli esistente";
        ChoosePhoto = "Scegli immagine";
        RetakePhotoButton = "Riscatta";
        UsePhotoButton = "Usa";

        // Kept as the English product name here, while the ja and ko files translate it.
        MenuTitle = "Social Bar";
        LogInTitle = "Accedi";
        LogInEmailPlaceholder = "E-mail o nome utente";
        // Same text as SignInTitle and LogInTitle. Each is still its own field, so each must be
        // changed separately.
        LogIn = "Accedi";
        LogInForgotPassword = "Password dimenticata?";
        LogInSignUp = "Registrati con e-mail";
        LogInEmailEmptyErrorMessage = "Inserisci la tua e-mail o il tuo nome utente per dirci chi sei";
        LogInPasswordEmptyErrorMessage = "Non possiamo farti entrare senza una password!";
        LogInInvalidCredentialsErrorMessage = "Non abbiamo nessun account con questi dati";
        // The 6, the 4 in the username message and the 7 days in the reset directions are literal
        // characters, not format slots.
        SignUpPasswordInvalidErrorMessage = "La password deve contenere almeno 6 caratteri";
        SignUpUsernamePlaceholder = "Nome utente";
        EmailTitle = "E-mail";
        PasswordTitle = "Password";
        SignUpPassword2Placeholder = "Reinserisci la password";
        SignUpUsernameEmptyErrorMessage = "Quale nome utente vuoi usare?";
        SignUpEmailEmptyErrorMessage = "Inserisci l'e-mail che vuoi usare per accedere";
        SignUpEmailInvalidErrorMessage = "Mmm, non sembra corretto. Controlla e riprova!";
        SignUpPasswordEmptyErrorMessage = "Devi scegliere una password per mantenere privato il tuo account";
        SignUpReenterPasswordEmptyErrorMessage = "Reinserisci la password per confermarla";
        SignUpPasswordMismatchErrorMessage = "Le password non coincidono. Riprova.";
        SignUpUsernameInUseErrorMessage = "Spiacenti, questo nome utente è già in uso!";
        SignUpEmailInUseErrorMessage = "Esiste già un account con questo indirizzo e-mail...";
        SignUpGenericErrorMessage = "Ops, qualcosa è andato storto. Riprova!";
        SignUpUsernameInvalidErrorMessage = "Il nome utente deve contenere almeno 4 caratteri. Niente caratteri speciali né spazi.";
        ForgotPasswordTitle = "Password dimenticata?";
        ForgotPasswordDirections = "Nessun problema, inserisci l'e-mail con cui ti sei registrato e ti invieremo un link per crearne una nuova!";
        RememberPasswordConfirmationTitle = "E-mail inviata";
        RememberPasswordConfirmationDirections = "Controlla la posta in arrivo (o la cartella spam): troverai una nostra e-mail con un link per reimpostare la password. Il link scade tra 7 giorni.";
        RememberPasswordEmailEmptyErrorMessage = "Ci serve il tuo indirizzo e-mail per inviarti un link per reimpostare la password";
        RememberPasswordEmailInvalidErrorMessage = "C'è qualcosa che non va in questo indirizzo e-mail";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Mmm, non abbiamo nessun account per questo indirizzo e-mail";

        ActivityTitle = "Attività";
        ActivityNewStatusButton = "Stato";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Scrivi qualcosa!";
        ActivityAllNoActivitiesPlaceholderTitle = "Nessuna attività";
        ActivityAllNoActivitiesPlaceholderMessage = "Qui non c'è ancora nessuna attività. Perché non inizi tu?";
        // %d takes an integral value: 3 yields "3 nuove attività". The singular field on the next
        // line uses the same slot with singular wording.
        ActivityMoreActivityButton = "%d nuove attività";
        ActivityOneMoreActivityButton = "%d nuova attività";
        ActivityInAppPurchaseAnonymousUser = "Qualcuno";
        ActivityInAppPurchaseCTA = "Ottienilo ora";
        ViewCommentsLink = "commenti";
        ViewCommentLink = "commento";

        CommentsTitle = "Commenti";
        CommentsPostPlaceholder = "Lascia un commento";
        CommentsMoreCommentsButton = "Mostra commenti precedenti";

        // This title has a %d slot (5 gives "5 Mi piace"). The two link labels after it carry the
        // same words with no slot and are identical to each other.
        LikesTitle = "%d Mi piace";
        ViewLikesLink = "Mi piace";
        ViewLikeLink = "Mi piace";

        ProfileSendChatMessageButton = "Avvia chat";
        UploadProfilePictureFailure = "Impossibile caricare l'immagine, riprova";

        LeaderboardsListTitle = "Classifiche";
        LeaderboardNoScore = "Ancora nessun punteggio";
        LeaderboardRank = "Posizione";
        LeaderboardWorldButton = "Mondo";
        LeaderboardSuggestedPlayers = "Suggeriti";
        LeaderboardPlaceholderTitle = "Oh no!";
        LeaderboardWorldNoScoresMessage = "Nessun giocatore ha ancora inviato un punteggio per questa classifica. Sii il primo!";

        AchievementsTitle = "Obiettivi";

        SettingsTitle = "Impostazioni";
        SettingsItemPrivacyPolicy = "Informativa sulla privacy";
        // Holds the same word as LeaveButton above. The two are independent fields.
        SettingsItemLogOut = "Esci";
        SettingsSharePurchases = "Condividi acquisti";
        HelpAndSupportTitle = "Guida e assistenza";
        AchievementUnlockTitle = "Obiettivo sbloccato!";
        TopNotificationHighscoreMessageLoggedIn = "Nuovo record salvato!";
        TopNotificationSaveGameMessageLoggedIn = "Fantastico, sei dentro! Ora verrà salvato tutto.";
        TopNotificationAchievementMessageLoggedOut = "Vuoi salvare questo obiettivo?";
        TopNotificationHighscoreMessageLoggedOut = "Vuoi salvare questo punteggio?";
        TopNotificationSaveGameMessageLoggedOut = "Oh oh, non hai effettuato l'accesso, quindi non verrà salvato nulla";
        TopNotificationButtonLoggedOut = "Vedi";

        NotificationTitle = "Notifiche";
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** ha commentato la tua attività, rispondigli...";
        // The double asterisks still enclose the name token, but here the sentence begins with "A
        // " before them. The token's place in the sentence therefore differs between languages.
        NotificationLikedActivity = "A **[OTHER_USER_DISPLAY_NAME]** piace la tua attività, OMG!";
        NotificationLikedComment = "A **[OTHER_USER_DISPLAY_NAME]** piace il tuo commento, ben fatto.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** ti segue, sei popolarissimo!";
        NotificationPlaceholderTitle = "Nessuna notifica?";
        NotificationPlaceholderMessage = "Nessuno ha ancora messo Mi piace o commentato la tua attività.";
        NotificationPlaceholderButton = "Pubblica attività";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Ciao!";
        ChatListPlaceholderMessage = "Non hai nessuna chat. Dai, sii social!";
        ChatListInviteFriendsPlaceholderMessage = "Invita gli amici per iniziare una chat!";
        ChatInputFieldPlaceholder = "Scrivi qualcosa!";
        ChatListBlockUser = "Blocca";
        ChatViewTimestampYesterday = "Ieri";

        ChatViewMessageFailure = "Impossibile recapitare il messaggio. Riprova più tardi.";
        ChatLogInFailure = "La chat non è disponibile al momento";
        ChatListCreateGroup = "Crea nuovo gruppo";
        GroupChatCreateNoFollowingsAlertMessage = "Devi seguire alcuni utenti per creare una chat di gruppo.";
        GroupChatRemoveUser = "Rimuovi";
        GroupChatAddParticipants = "Aggiungi partecipanti";
        GroupNameHint = "Inserisci il nome del gruppo";
        CreateGroupTitle = "Crea gruppo";
        EditGroupTitle = "Modifica gruppo";
        // Identical to GroupNameHint three lines up. In the is file the hint and the error differ.
        GroupChatNoName = "Inserisci il nome del gruppo";
        GroupChatNoParticipants = "Un gruppo deve avere almeno 2 partecipanti";
        ChatUploadImageFail = "Invio non riuscito. Tocca per riprovare. ";
        ChatListImageText = "Immagine";
        ChatMessageUpdateGame = "Il tuo amico deve aggiornare l'app per chattare.";
        ChatMessageUpdateYou = "Aggiorna l'app per iniziare a chattare!";

        NewChatToolTip = "Avvia una chat!";
        CopyLink = "Copia link";
        // Both [APP_NAME] and [APP_INVITE_URL] must survive translation unchanged. The subject
        // line that follows keeps only [APP_NAME].
        InviteByMessageMessage = "Unisciti a me su [APP_NAME], è fantastico! [APP_INVITE_URL]";
        InviteByEmailSubject = "Unisciti a me su [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        UserIsTyping = "sta scrivendo...";
        UsersAreTyping = "stanno scrivendo...";
        UnsupportedMessageType = "\u26a0\ufe0f Aggiorna l'app per vedere questo messaggio";
    }
}
