/*
 * Fills the inherited LanguageStrings text fields with French user-interface text, assigning the
 * same fields in the same order as the English and Spanish constructors. All work happens in the
 * constructor, which stores fixed string constants and nothing else, so a new instance carries
 * complete French text at once. Templates keep their format specifiers and bracketed tokens
 * exactly as in English. Only the units after a specifier and the words around a token are
 * translated.
 */
package im.getsocial.sdk.core.strings;

/**
 * French strings, registered under "fr" in Localisation. The constructor is the reflective
 * target and must stay public with no arguments.
 */
public class fr extends LanguageStrings {

    /**
     * The assignments share no state and take no input, so editing one value cannot change
     * another. Fields correspond to the other languages by name, not by position.
     */
    public fr() {

        // Straight apostrophes such as the one in "S'inscrire" sit inside double-quoted Java
        // literals and need no escaping. Accented letters are written directly, so they depend on
        // compiling the source with the encoding the file is saved in, such as UTF-8.
        LogInConnectWithFacebook = "Se connecter avec Facebook";
        LogInWithEmail = "Se connecter par e-mail";

        SignUpTitle = "S'inscrire";
        SignInTitle = "Se connecter";
        TermsAndConditionsText = "En créant un compte, vous acceptez nos conditions générales.";
        TermsAndConditions = "conditions générales";
        OkButton = "OK";
        OrText = "OU";
        BackButton = "Retour";
        NextButton = "Suivant";
        CancelButton = "Annuler";
        PostButton = "Publier";
        SendButton = "Envoyer";
        SaveButton = "Enregistrer";
        ConnectionLostTitle = "Connexion perdue";
        // Exclamation and question marks, and the colon in the reset message below, are preceded
        // by a space throughout this file, as French punctuation requires. That space is part of
        // each value.
        ConnectionLostMessage = "Oh non ! Il semble que votre connexion Internet ait été perdue. Veuillez vous reconnecter.";
        NoInternetConnection = "Pas de connexion Internet";
        LeaveButton = "Quitter";
        Followers = "Abonnés";
        Following = "Abonnements";
        CopyContentTitle = "Options du message";
        PullDownToRefresh = "Tirez vers le bas pour actualiser";
        PullUpToLoadMore = "Tirez vers le haut pour en charger plus";
        ReleaseToRefresh = "Relâchez pour actualiser";
        ReleaseToLoadMore = "Relâchez pour en charger plus";
        ErrorAlertMessageTitle = "Oups !";
        ErrorAlertMessage = "Une erreur s'est produite. Veuillez réessayer !";
        InviteFriends = "Inviter des amis";
        NoFriendsPlaceholderTitle = "Trouver des amis";
        NoFriendsPlaceholderMessage = "Profitez pleinement de l'expérience sociale et invitez vos amis";
        TimestampJustNow = "À l'instant";
        TimestampSeconds = "%1.0fs";
        // After the shared specifier, minutes use "min" and days use "j", so 12.0 formats as
        // "12min" and 3.0 as "3j". The specifier is the same %1.0f as in English and still expects
        // a floating-point argument.
        TimestampMinutes = "%1.0fmin";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fj";
        TimestampWeeks = "%1.0fsem";
        TimestampYesterday = "Hier";

        TakeScreenshotOption = "Faire une capture d'écran";
        TakePhotoOption = "Prendre une photo";
        ChooseExistingPhotoOption = "Choisir une photo existante";
        ChoosePhoto = "Choisir une photo";
        RetakePhotoButton = "Reprendre";
        UsePhotoButton = "Utiliser";

        MenuTitle = "Social Bar";
        // This title and the LogIn label below use different French wording, while the English
        // file has "Log In" and "Log in".
        LogInTitle = "Connexion";
        LogInEmailPlaceholder = "E-mail ou nom d'utilisateur";
        LogIn = "Se connecter";
        LogInForgotPassword = "Mot de passe oublié ?";
        LogInSignUp = "S'inscrire par e-mail";
        LogInEmailEmptyErrorMessage = "Saisissez votre e-mail ou votre nom d'utilisateur pour nous dire qui vous êtes";
        LogInPasswordEmptyErrorMessage = "Nous ne pouvons pas vous laisser entrer sans mot de passe !";
        LogInInvalidCredentialsErrorMessage = "Nous n'avons aucun compte correspondant à ces informations";
        // The 6, the 4 in the username message and the 7 in the reset text are literal text rather
        // than filled-in values. A changed limit has to be rewritten by hand here too.
        SignUpPasswordInvalidErrorMessage = "Votre mot de passe doit contenir au moins 6 caractères";
        SignUpUsernamePlaceholder = "Nom d'utilisateur";
        EmailTitle = "E-mail";
        PasswordTitle = "Mot de passe";
        SignUpPassword2Placeholder = "Confirmez le mot de passe";
        SignUpUsernameEmptyErrorMessage = "Quel nom d'utilisateur souhaitez-vous ?";
        SignUpEmailEmptyErrorMessage = "Saisissez l'e-mail que vous souhaitez utiliser pour vous connecter";
        SignUpEmailInvalidErrorMessage = "Hum, cela ne semble pas correct. Vérifiez et réessayez !";
        SignUpPasswordEmptyErrorMessage = "Vous devez choisir un mot de passe pour protéger votre compte";
        SignUpReenterPasswordEmptyErrorMessage = "Saisissez à nouveau votre mot de passe pour le confirmer";
        SignUpPasswordMismatchErrorMessage = "Les mots de passe ne correspondent pas. Veuillez réessayer.";
        SignUpUsernameInUseErrorMessage = "Désolé, ce nom d'utilisateur est déjà pris !";
        SignUpEmailInUseErrorMessage = "Nous avons déjà un compte pour cette adresse e-mail...";
        SignUpGenericErrorMessage = "Oups, une erreur s'est produite. Veuillez réessayer !";
        SignUpUsernameInvalidErrorMessage = "Le nom d'utilisateur doit contenir au moins 4 caractères. Pas de caractères spéciaux ni d'espaces.";
        ForgotPasswordTitle = "Mot de passe oublié ?";
        ForgotPasswordDirections = "Pas de problème, saisissez simplement l'e-mail utilisé lors de votre inscription et nous vous enverrons un lien pour en créer un nouveau !";
        RememberPasswordConfirmationTitle = "E-mail envoyé";
        RememberPasswordConfirmationDirections = "Consultez votre boîte de réception (ou vos spams) : vous y trouverez un e-mail de notre part avec un lien pour réinitialiser votre mot de passe. Le lien expire dans 7 jours.";
        RememberPasswordEmailEmptyErrorMessage = "Nous avons besoin de votre adresse e-mail pour vous envoyer un lien de réinitialisation du mot de passe";
        RememberPasswordEmailInvalidErrorMessage = "Cette adresse e-mail présente un problème";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hum, nous n'avons aucun compte pour cette adresse e-mail";

        ActivityTitle = "Activité";
        ActivityNewStatusButton = "Statut";
        ActivityNewPhotoButton = "Photo";
        ActivityPostPlaceholder = "Dites quelque chose !";
        ActivityAllNoActivitiesPlaceholderTitle = "Aucune activité";
        ActivityAllNoActivitiesPlaceholderMessage = "Il n'y a pas encore d'activité ici. Et si vous lanciez quelque chose ?";
        // A count of 2 gives "2 nouvelles activités", and for 1 the next key gives "1 nouvelle
        // activité". Both the adjective and the noun agree with the number, so the two keys differ
        // in more than a final letter.
        ActivityMoreActivityButton = "%d nouvelles activités";
        ActivityOneMoreActivityButton = "%d nouvelle activité";
        ActivityInAppPurchaseAnonymousUser = "Quelqu'un";
        ActivityInAppPurchaseCTA = "L'obtenir";
        ViewCommentsLink = "commentaires";
        ViewCommentLink = "commentaire";

        CommentsTitle = "Commentaires";
        CommentsPostPlaceholder = "Laissez un commentaire";
        CommentsMoreCommentsButton = "Voir les commentaires précédents";

        // With 9 this reads "9 J'aime". The phrase does not change with number, so the two link
        // keys below hold identical text.
        LikesTitle = "%d J'aime";
        ViewLikesLink = "J'aime";
        ViewLikeLink = "J'aime";

        ProfileSendChatMessageButton = "Discuter";
        UploadProfilePictureFailure = "Impossible d'envoyer votre photo, veuillez réessayer";

        LeaderboardsListTitle = "Classements";
        LeaderboardNoScore = "Pas encore de score";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Monde";
        LeaderboardSuggestedPlayers = "Suggestions";
        LeaderboardPlaceholderTitle = "Oh non !";
        LeaderboardWorldNoScoresMessage = "Aucun joueur n'a encore envoyé de score pour ce classement. Soyez le premier !";

        // The same word appears in the unlock banner title and, in lower case, in the logged-out
        // achievement prompt below.
        AchievementsTitle = "Succès";

        SettingsTitle = "Paramètres";
        SettingsItemPrivacyPolicy = "Politique de confidentialité";
        SettingsItemLogOut = "Se déconnecter";
        SettingsSharePurchases = "Partager les achats";
        HelpAndSupportTitle = "Aide et assistance";
        AchievementUnlockTitle = "Succès débloqué !";
        TopNotificationHighscoreMessageLoggedIn = "Nouveau meilleur score enregistré !";
        TopNotificationSaveGameMessageLoggedIn = "Génial, vous êtes connecté ! Désormais, tout sera enregistré.";
        TopNotificationAchievementMessageLoggedOut = "Voulez-vous enregistrer ce succès ?";
        TopNotificationHighscoreMessageLoggedOut = "Voulez-vous enregistrer ce score ?";
        TopNotificationSaveGameMessageLoggedOut = "Oh oh, vous n'êtes pas connecté, rien ne sera donc enregistré";
        TopNotificationButtonLoggedOut = "Voir";

        NotificationTitle = "Notifications";
        // The bracketed token opens each of these four values inside double asterisks, matching
        // the English layout. Only the text after it is translated, and the token must keep its
        // exact capitals and brackets.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** a commenté votre activité, répondez-lui...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** aime votre activité, OMG !";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** aime votre commentaire, bien joué.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** vous suit, vous êtes vraiment populaire !";
        NotificationPlaceholderTitle = "Aucune notification ?";
        NotificationPlaceholderMessage = "Personne n'a encore aimé ni commenté votre activité.";
        NotificationPlaceholderButton = "Publier une activité";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Salut !";
        ChatListPlaceholderMessage = "Vous n'avez aucune conversation. Allez, soyez sociable !";
        ChatListInviteFriendsPlaceholderMessage = "Invitez des amis pour commencer à discuter !";
        ChatInputFieldPlaceholder = "Dites quelque chose !";
        ChatListBlockUser = "Bloquer";
        ChatViewTimestampYesterday = "Hier";

        ChatViewMessageFailure = "Votre message n'a pas pu être envoyé. Veuillez réessayer plus tard.";
        ChatLogInFailure = "Le chat est actuellement indisponible";
        ChatListCreateGroup = "Créer un groupe";
        GroupChatCreateNoFollowingsAlertMessage = "Vous devez suivre des utilisateurs pour créer une discussion de groupe.";
        GroupChatRemoveUser = "Retirer";
        GroupChatAddParticipants = "Ajouter des participants";
        GroupNameHint = "Saisissez le nom du groupe";
        CreateGroupTitle = "Créer un groupe";
        EditGroupTitle = "Modifier le groupe";
        GroupChatNoName = "Veuillez saisir le nom du groupe";
        GroupChatNoParticipants = "Un groupe doit compter au moins 2 participants";
        // The trailing space after the final full stop is carried over from the English value.
        ChatUploadImageFail = "Échec de l'envoi. Touchez pour réessayer. ";
        ChatListImageText = "Image";
        ChatMessageUpdateGame = "Votre ami doit mettre à jour l'application pour discuter.";
        ChatMessageUpdateYou = "Mettez à jour l'application pour commencer à discuter !";

        NewChatToolTip = "Lancez une discussion !";
        CopyLink = "Copier le lien";
        // [APP_NAME] and [APP_INVITE_URL] stay literal and in the English order, and the email
        // subject below repeats [APP_NAME] alone.
        InviteByMessageMessage = "Rejoins-moi sur [APP_NAME], c'est génial ! [APP_INVITE_URL]";
        InviteByEmailSubject = "Rejoins-moi sur [APP_NAME]";
        PresenceOnline = "En ligne";
        PresenceOffline = "Hors ligne";
        // These fragments start in lower case with no subject, with the singular form first and
        // the plural second, matching the English and Spanish pair.
        UserIsTyping = "est en train d'écrire...";
        UsersAreTyping = "sont en train d'écrire...";
        // The prefix is the escaped U+26A0 WARNING SIGN with U+FE0F requesting emoji presentation,
        // identical across the three files; the French sentence follows the space.
        UnsupportedMessageType = "\u26a0\ufe0f Mettez à jour l'application pour voir ce message";
    }
}
