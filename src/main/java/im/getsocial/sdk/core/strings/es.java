/*
 * Fills the inherited LanguageStrings text fields with Spanish user-interface text, field for
 * field and in the same order as the English constructor. All work happens in the constructor,
 * which assigns fixed string constants and nothing else. Format specifiers and bracketed tokens
 * are copied unchanged from the English values while the words around them are translated. In some
 * values the token moves to a different place in the sentence.
 */
package im.getsocial.sdk.core.strings;

/**
 * Spanish strings, registered under "es" in Localisation. The constructor is the reflective
 * target and must stay public with no arguments.
 */
public class es extends LanguageStrings {

    /**
     * No value depends on another or on any argument, so the assignments can be edited one at a
     * time without affecting the rest.
     */
    public es() {

        LogInConnectWithFacebook = "Conectar con Facebook";
        LogInWithEmail = "Iniciar sesión con correo";

        SignUpTitle = "Registrarse";
        SignInTitle = "Iniciar sesión";
        TermsAndConditionsText = "Al crear una cuenta, aceptas nuestros términos y condiciones.";
        TermsAndConditions = "términos y condiciones";
        OkButton = "OK";
        OrText = "O";
        BackButton = "Atrás";
        NextButton = "Siguiente";
        CancelButton = "Cancelar";
        PostButton = "Publicar";
        SendButton = "Enviar";
        SaveButton = "Guardar";
        ConnectionLostTitle = "Conexión perdida";
        ConnectionLostMessage = "¡Oh, no! Parece que se ha perdido tu conexión a internet. Vuelve a conectarte.";
        NoInternetConnection = "Sin conexión a internet";
        LeaveButton = "Salir";
        Followers = "Seguidores";
        Following = "Siguiendo";
        CopyContentTitle = "Opciones del mensaje";
        PullDownToRefresh = "Desliza hacia abajo para actualizar";
        PullUpToLoadMore = "Desliza hacia arriba para cargar más";
        ReleaseToRefresh = "Suelta para actualizar";
        ReleaseToLoadMore = "Suelta para cargar más";
        ErrorAlertMessageTitle = "¡Uy!";
        ErrorAlertMessage = "Algo salió mal. ¡Inténtalo de nuevo!";
        InviteFriends = "Invitar amigos";
        NoFriendsPlaceholderTitle = "Buscar amigos";
        NoFriendsPlaceholderMessage = "Disfruta de toda la experiencia social e invita a tus amigos";
        TimestampJustNow = "Ahora mismo";
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        // The specifier is kept exactly as in English and only the suffix is localised. Here the
        // weeks suffix becomes "sem", so 3.0 formats as "3sem", while the lines above keep
        // single-letter suffixes such as "45s".
        TimestampWeeks = "%1.0fsem";
        TimestampYesterday = "Ayer";

        TakeScreenshotOption = "Hacer captura de pantalla";
        TakePhotoOption = "Hacer foto";
        ChooseExistingPhotoOption = "Elegir existente";
        ChoosePhoto = "Elegir foto";
        RetakePhotoButton = "Repetir";
        UsePhotoButton = "Usar";

        // This title stays untranslated and is identical in all three language files.
        MenuTitle = "Social Bar";
        LogInTitle = "Iniciar sesión";
        LogInEmailPlaceholder = "Correo o nombre de usuario";
        LogIn = "Iniciar sesión";
        LogInForgotPassword = "¿Olvidaste tu contraseña?";
        LogInSignUp = "Registrarse con correo";
        LogInEmailEmptyErrorMessage = "Introduce tu correo o nombre de usuario para decirnos quién eres";
        LogInPasswordEmptyErrorMessage = "¡No podemos dejarte entrar sin una contraseña!";
        LogInInvalidCredentialsErrorMessage = "No tenemos ninguna cuenta con esos datos";
        // As in English, the minimum lengths and the seven-day expiry quoted in these messages are
        // literal text. Changing any of them means editing each language's sentence by hand.
        SignUpPasswordInvalidErrorMessage = "Tu contraseña debe tener al menos 6 caracteres";
        SignUpUsernamePlaceholder = "Nombre de usuario";
        EmailTitle = "Correo electrónico";
        PasswordTitle = "Contraseña";
        SignUpPassword2Placeholder = "Repite la contraseña";
        SignUpUsernameEmptyErrorMessage = "¿Qué nombre de usuario quieres?";
        SignUpEmailEmptyErrorMessage = "Introduce el correo con el que quieres iniciar sesión";
        SignUpEmailInvalidErrorMessage = "Mmm, eso no parece correcto. ¡Revísalo e inténtalo de nuevo!";
        SignUpPasswordEmptyErrorMessage = "Debes elegir una contraseña para mantener tu cuenta privada";
        SignUpReenterPasswordEmptyErrorMessage = "Vuelve a introducir tu contraseña para confirmarla";
        SignUpPasswordMismatchErrorMessage = "Las contraseñas no coinciden. Inténtalo de nuevo.";
        SignUpUsernameInUseErrorMessage = "¡Lo sentimos, ese nombre de usuario ya está en uso!";
        SignUpEmailInUseErrorMessage = "Ya tenemos una cuenta con esta dirección de correo...";
        SignUpGenericErrorMessage = "Uy, algo salió mal. ¡Inténtalo de nuevo!";
        SignUpUsernameInvalidErrorMessage = "El nombre de usuario debe tener al menos 4 caracteres. Sin caracteres especiales ni espacios.";
        ForgotPasswordTitle = "¿Olvidaste tu contraseña?";
        ForgotPasswordDirections = "No hay problema: introduce el correo con el que te registraste y te enviaremos un enlace para crear una nueva.";
        RememberPasswordConfirmationTitle = "Correo enviado";
        RememberPasswordConfirmationDirections = "Busca en tu bandeja de entrada (o en la carpeta de spam) un correo nuestro con un enlace para restablecer la contraseña. El enlace caduca en 7 días.";
        RememberPasswordEmailEmptyErrorMessage = "Necesitamos tu dirección de correo para enviarte un enlace para restablecer la contraseña";
        RememberPasswordEmailInvalidErrorMessage = "Hay algún problema con esta dirección de correo";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Mmm, no tenemos ninguna cuenta con esta dirección de correo";

        ActivityTitle = "Actividad";
        ActivityNewStatusButton = "Estado";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "¡Di algo!";
        ActivityAllNoActivitiesPlaceholderTitle = "Sin actividad";
        ActivityAllNoActivitiesPlaceholderMessage = "Todavía no hay actividad aquí. ¿Por qué no empiezas tú?";
        // The count comes first as in English, so 4 gives "4 actividades nuevas" and 1 gives "1
        // actividad nueva". Both the noun and the adjective change between the two forms, so the
        // two keys differ in more than one word.
        ActivityMoreActivityButton = "%d actividades nuevas";
        ActivityOneMoreActivityButton = "%d actividad nueva";
        ActivityInAppPurchaseAnonymousUser = "Alguien";
        ActivityInAppPurchaseCTA = "Consíguelo ya";
        ViewCommentsLink = "comentarios";
        ViewCommentLink = "comentario";

        CommentsTitle = "Comentarios";
        CommentsPostPlaceholder = "Deja un comentario";
        CommentsMoreCommentsButton = "Ver comentarios anteriores";

        // With %d replaced by 7 this reads "7 Me gusta". The phrase does not inflect, so the two
        // link words below carry identical text even though they are separate singular and plural
        // keys.
        LikesTitle = "%d Me gusta";
        ViewLikesLink = "Me gusta";
        ViewLikeLink = "Me gusta";

        ProfileSendChatMessageButton = "Iniciar chat";
        UploadProfilePictureFailure = "No se pudo subir tu foto, inténtalo de nuevo";

        LeaderboardsListTitle = "Clasificaciones";
        LeaderboardNoScore = "Aún sin puntuación";
        LeaderboardRank = "Posición";
        LeaderboardWorldButton = "Mundial";
        LeaderboardSuggestedPlayers = "Sugeridos";
        LeaderboardPlaceholderTitle = "¡Oh, no!";
        LeaderboardWorldNoScoresMessage = "Ningún jugador ha enviado todavía una puntuación en esta clasificación. ¡Sé el primero!";

        AchievementsTitle = "Logros";

        SettingsTitle = "Ajustes";
        SettingsItemPrivacyPolicy = "Política de privacidad";
        SettingsItemLogOut = "Cerrar sesión";
        SettingsSharePurchases = "Compartir compras";
        HelpAndSupportTitle = "Ayuda y soporte";
        AchievementUnlockTitle = "¡Logro desbloqueado!";
        TopNotificationHighscoreMessageLoggedIn = "¡Nuevo récord guardado!";
        TopNotificationSaveGameMessageLoggedIn = "¡Genial, ya estás dentro! Ahora se guardará todo.";
        TopNotificationAchievementMessageLoggedOut = "¿Quieres guardar este logro?";
        TopNotificationHighscoreMessageLoggedOut = "¿Quieres guardar esta puntuación?";
        TopNotificationSaveGameMessageLoggedOut = "Vaya, no has iniciado sesión, así que no se guardará nada";
        TopNotificationButtonLoggedOut = "Ver";

        NotificationTitle = "Notificaciones";
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** ha comentado tu actividad, contéstale algo...";
        // Here the bracketed token no longer starts the value, because the sentence opens with "A
        // " before the double asterisks. The token's position for the same key differs between
        // languages; only its spelling and the asterisks around it stay fixed.
        NotificationLikedActivity = "A **[OTHER_USER_DISPLAY_NAME]** le gusta tu actividad, ¡OMG!";
        NotificationLikedComment = "A **[OTHER_USER_DISPLAY_NAME]** le gusta tu comentario, ¡bien hecho!";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** te sigue, ¡qué popular eres!";
        NotificationPlaceholderTitle = "¿Sin notificaciones?";
        NotificationPlaceholderMessage = "Todavía nadie ha dado Me gusta ni ha comentado tu actividad.";
        NotificationPlaceholderButton = "Publicar actividad";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "¡Hola!";
        ChatListPlaceholderMessage = "No tienes chats. ¡Vamos, sé sociable!";
        ChatListInviteFriendsPlaceholderMessage = "¡Invita a tus amigos para empezar un chat!";
        ChatInputFieldPlaceholder = "¡Di algo!";
        ChatListBlockUser = "Bloquear";
        ChatViewTimestampYesterday = "Ayer";

        ChatViewMessageFailure = "No se pudo entregar tu mensaje. Inténtalo de nuevo más tarde.";
        ChatLogInFailure = "El chat no está disponible en este momento";
        ChatListCreateGroup = "Crear grupo nuevo";
        GroupChatCreateNoFollowingsAlertMessage = "Debes seguir a algunos usuarios para crear un chat de grupo.";
        GroupChatRemoveUser = "Eliminar";
        GroupChatAddParticipants = "Añadir participantes";
        GroupNameHint = "Introduce el nombre del grupo";
        CreateGroupTitle = "Crear grupo";
        EditGroupTitle = "Editar grupo";
        // This value is word for word the same as GroupNameHint above, although the English file
        // gives the two keys different wording.
        GroupChatNoName = "Introduce el nombre del grupo";
        GroupChatNoParticipants = "Un grupo debe tener al menos 2 participantes";
        // The trailing space after the final full stop is kept from the English value.
        ChatUploadImageFail = "No se pudo enviar. Toca para reintentar. ";
        ChatListImageText = "Imagen";
        ChatMessageUpdateGame = "Tu amigo tiene que actualizar la app para chatear.";
        ChatMessageUpdateYou = "¡Actualiza la app para empezar a chatear!";

        NewChatToolTip = "¡Inicia un chat!";
        CopyLink = "Copiar enlace";
        // The two bracketed tokens are kept literally and in the same order as in English; only
        // the sentence around them is translated.
        InviteByMessageMessage = "¡Únete a [APP_NAME], es genial! [APP_INVITE_URL]";
        InviteByEmailSubject = "Únete a [APP_NAME]";
        PresenceOnline = "En línea";
        PresenceOffline = "Desconectado";
        // Like the English fragments, these begin in lower case, with the singular form first and
        // the plural form second.
        UserIsTyping = "está escribiendo...";
        UsersAreTyping = "están escribiendo...";
        // The escaped prefix, U+26A0 WARNING SIGN followed by the emoji variation selector U+FE0F,
        // is the same as in the other language files; only the text after the space is Spanish.
        UnsupportedMessageType = "\u26a0\ufe0f Actualiza la app para ver este mensaje";
    }
}
