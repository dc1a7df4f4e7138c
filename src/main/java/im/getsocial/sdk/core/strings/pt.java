/*
 * Fills the Portuguese text set by assigning, in one constructor, the string fields inherited from
 * LanguageStrings, so a newly built instance holds every label, error message and template in
 * Portuguese. Because the implicit super() runs before these assignments, each line overrides the
 * base class value for that field, and any field not assigned here keeps what the base class set.
 * A few entries are printf-style templates (%1.0f, %d) and a few carry bracketed tokens such as
 * [APP_NAME]; both kinds must keep their specifiers and tokens unchanged.
 */
package im.getsocial.sdk.core.strings;

/**
 * Portuguese strings, registered under "pt" in Localisation. The constructor is the reflective
 * target and must stay public with no arguments.
 */
public class pt extends LanguageStrings {

    /**
     * Only field assignments appear here; their order has no effect, though a field assigned twice
     * would silently end with the later value.
     */
    public pt() {

        LogInConnectWithFacebook = "Conectar com o Facebook";
        LogInWithEmail = "Entrar com e-mail";

        SignUpTitle = "Cadastrar";
        // SignInTitle, LogInTitle and LogIn all read "Entrar" but are separate fields, so one
        // screen can be reworded without touching the others.
        SignInTitle = "Entrar";
        TermsAndConditionsText = "Ao criar uma conta, você concorda com nossos termos e condições.";
        TermsAndConditions = "termos e condições";
        OkButton = "OK";
        OrText = "OU";
        BackButton = "Voltar";
        NextButton = "Avançar";
        CancelButton = "Cancelar";
        PostButton = "Publicar";
        SendButton = "Enviar";
        SaveButton = "Salvar";
        ConnectionLostTitle = "Conexão perdida";
        ConnectionLostMessage = "Ah, não! Parece que sua conexão com a internet caiu. Conecte-se novamente.";
        NoInternetConnection = "Sem conexão com a internet";
        LeaveButton = "Sair";
        Followers = "Seguidores";
        Following = "Seguindo";
        CopyContentTitle = "Opções da mensagem";
        PullDownToRefresh = "Puxe para baixo para atualizar";
        PullUpToLoadMore = "Puxe para cima para carregar mais";
        ReleaseToRefresh = "Solte para atualizar";
        ReleaseToLoadMore = "Solte para carregar mais";
        ErrorAlertMessageTitle = "Opa!";
        ErrorAlertMessage = "Algo deu errado. Tente novamente!";
        InviteFriends = "Convidar amigos";
        NoFriendsPlaceholderTitle = "Encontrar amigos";
        NoFriendsPlaceholderMessage = "Aproveite a experiência social completa e convide seus amigos";
        TimestampJustNow = "Agora mesmo";
        // %1.0f formats a floating-point value with no fraction digits and a minimum width of 1,
        // so 7.4 seconds gives "7s" and 7.5 gives "8s" under Java's Formatter, which rounds half
        // up; an Integer argument throws IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        // The week suffix is three letters, so 2.0 weeks reads "2sem"; only the text after %1.0f
        // is localised, and the hours template ends in "h".
        TimestampWeeks = "%1.0fsem";
        // ChatViewTimestampYesterday further down carries the same word in a separate field.
        TimestampYesterday = "Ontem";

        TakeScreenshotOption = "Capturar tela";
        TakePhotoOption = "Tirar foto";
        ChooseExistingPhotoOption = "Escolher existente";
        ChoosePhoto = "Escolher foto";
        RetakePhotoButton = "Tirar outra";
        UsePhotoButton = "Usar";

        // MenuTitle keeps the untranslated label shared with the Norwegian and Dutch classes; a
        // change here affects Portuguese only.
        MenuTitle = "Social Bar";
        LogInTitle = "Entrar";
        LogInEmailPlaceholder = "E-mail ou nome de usuário";
        LogIn = "Entrar";
        LogInForgotPassword = "Esqueceu a senha?";
        LogInSignUp = "Cadastrar com e-mail";
        LogInEmailEmptyErrorMessage = "Digite seu e-mail ou nome de usuário para nos dizer quem você é";
        LogInPasswordEmptyErrorMessage = "Não podemos deixar você entrar sem uma senha!";
        LogInInvalidCredentialsErrorMessage = "Não temos nenhuma conta com esses dados";
        // The 6-character password limit and the 4-character username limit below are part of the
        // text, not formatted values, so they do not follow changes to the real limits.
        SignUpPasswordInvalidErrorMessage = "Sua senha deve ter pelo menos 6 caracteres";
        SignUpUsernamePlaceholder = "Nome de usuário";
        EmailTitle = "E-mail";
        PasswordTitle = "Senha";
        SignUpPassword2Placeholder = "Digite a senha novamente";
        SignUpUsernameEmptyErrorMessage = "Qual vai ser seu nome de usuário?";
        SignUpEmailEmptyErrorMessage = "Digite o e-mail que você quer usar para entrar";
        SignUpEmailInvalidErrorMessage = "Hum, isso não parece certo. Verifique e tente novamente!";
        SignUpPasswordEmptyErrorMessage = "Você precisa escolher uma senha para manter sua conta privada";
        SignUpReenterPasswordEmptyErrorMessage = "Digite sua senha novamente para confirmar";
        SignUpPasswordMismatchErrorMessage = "As senhas não coincidem. Tente novamente.";
        SignUpUsernameInUseErrorMessage = "Desculpe, esse nome de usuário já está em uso!";
        SignUpEmailInUseErrorMessage = "Já temos uma conta com este endereço de e-mail...";
        SignUpGenericErrorMessage = "Opa, algo deu errado. Tente novamente!";
        SignUpUsernameInvalidErrorMessage = "O nome de usuário deve ter pelo menos 4 caracteres. Sem caracteres especiais nem espaços.";
        ForgotPasswordTitle = "Esqueceu a senha?";
        ForgotPasswordDirections = "Sem problemas, basta digitar o e-mail que você usou no cadastro e enviaremos um link para criar uma nova!";
        RememberPasswordConfirmationTitle = "E-mail enviado";
        // The 7-day link expiry is also fixed text.
        RememberPasswordConfirmationDirections = "Procure na sua caixa de entrada (ou na pasta de spam) um e-mail nosso com um link para redefinir a senha. O link expira em 7 dias.";
        RememberPasswordEmailEmptyErrorMessage = "Precisamos do seu endereço de e-mail para enviar um link de redefinição de senha";
        RememberPasswordEmailInvalidErrorMessage = "Há algo errado com este endereço de e-mail";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hum, não temos nenhuma conta com este endereço de e-mail";

        ActivityTitle = "Atividade";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Diga algo!";
        ActivityAllNoActivitiesPlaceholderTitle = "Nenhuma atividade";
        ActivityAllNoActivitiesPlaceholderMessage = "Ainda não há atividade aqui. Que tal você começar algo?";
        // %d takes one integer: 4 gives "4 novas atividades", while the singular field gives "1
        // nova atividade"; nothing in this class chooses between them by count.
        ActivityMoreActivityButton = "%d novas atividades";
        ActivityOneMoreActivityButton = "%d nova atividade";
        ActivityInAppPurchaseAnonymousUser = "Alguém";
        ActivityInAppPurchaseCTA = "Obter agora";
        ViewCommentsLink = "comentários";
        ViewCommentLink = "comentário";

        CommentsTitle = "Comentários";
        CommentsPostPlaceholder = "Deixe um comentário";
        CommentsMoreCommentsButton = "Ver comentários anteriores";

        // LikesTitle needs one integer for %d, e.g. 10 reads "10 curtidas"; the plural and
        // singular link fields differ by the final s.
        LikesTitle = "%d curtidas";
        ViewLikesLink = "curtidas";
        ViewLikeLink = "curtida";

        ProfileSendChatMessageButton = "Iniciar chat";
        UploadProfilePictureFailure = "Não foi possível enviar sua foto, tente novamente";

        LeaderboardsListTitle = "Placares";
        LeaderboardNoScore = "Ainda sem pontuação";
        LeaderboardRank = "Posição";
        LeaderboardWorldButton = "Mundo";
        LeaderboardSuggestedPlayers = "Sugeridos";
        LeaderboardPlaceholderTitle = "Ah, não!";
        LeaderboardWorldNoScoresMessage = "Nenhum jogador enviou uma pontuação para este placar ainda. Seja o primeiro!";

        AchievementsTitle = "Conquistas";

        SettingsTitle = "Configurações";
        SettingsItemPrivacyPolicy = "Política de Privacidade";
        SettingsItemLogOut = "Sair";
        SettingsSharePurchases = "Compartilhar compras";
        HelpAndSupportTitle = "Ajuda e suporte";
        AchievementUnlockTitle = "Conquista desbloqueada!";
        TopNotificationHighscoreMessageLoggedIn = "Novo recorde salvo!";
        TopNotificationSaveGameMessageLoggedIn = "Ótimo, você entrou! Agora tudo será salvo.";
        TopNotificationAchievementMessageLoggedOut = "Quer salvar esta conquista?";
        TopNotificationHighscoreMessageLoggedOut = "Quer salvar esta pontuação?";
        TopNotificationSaveGameMessageLoggedOut = "Ih, você não está conectado, então nada será salvo";
        TopNotificationButtonLoggedOut = "Ver";

        NotificationTitle = "Notificações";
        // [OTHER_USER_DISPLAY_NAME] is a bracketed literal token rather than a format specifier
        // and must stay spelled as here; the double asterisks around it are stored as part of the
        // text.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** comentou sua atividade, responda algo...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** curtiu sua atividade, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** curtiu seu comentário, mandou bem.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** está seguindo você, você é muito popular!";
        NotificationPlaceholderTitle = "Nenhuma notificação?";
        NotificationPlaceholderMessage = "Ninguém curtiu nem comentou sua atividade ainda.";
        NotificationPlaceholderButton = "Publicar atividade";

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Olá!";
        ChatListPlaceholderMessage = "Você não tem nenhum chat. Vamos lá, seja social!";
        ChatListInviteFriendsPlaceholderMessage = "Convide amigos para iniciar um chat!";
        ChatInputFieldPlaceholder = "Diga algo!";
        ChatListBlockUser = "Bloquear";
        ChatViewTimestampYesterday = "Ontem";

        ChatViewMessageFailure = "Não foi possível entregar sua mensagem. Tente novamente mais tarde.";
        ChatLogInFailure = "O chat está indisponível no momento";
        ChatListCreateGroup = "Criar novo grupo";
        GroupChatCreateNoFollowingsAlertMessage = "Você precisa seguir alguns usuários para criar um chat em grupo.";
        GroupChatRemoveUser = "Remover";
        GroupChatAddParticipants = "Adicionar participantes";
        // GroupNameHint and GroupChatNoName hold the same text but are separate fields, so either
        // can change without the other.
        GroupNameHint = "Digite o nome do grupo";
        CreateGroupTitle = "Criar Grupo";
        EditGroupTitle = "Editar Grupo";
        GroupChatNoName = "Digite o nome do grupo";
        // The minimum of 2 participants is written into the message, not derived from any value.
        GroupChatNoParticipants = "Um grupo deve ter pelo menos 2 participantes";
        ChatUploadImageFail = "Falha no envio. Toque para tentar novamente. ";
        ChatListImageText = "Imagem";
        ChatMessageUpdateGame = "Seu amigo precisa atualizar o app para conversar.";
        ChatMessageUpdateYou = "Atualize o app para começar a conversar!";

        NewChatToolTip = "Inicie um chat!";
        CopyLink = "Copiar link";
        // [APP_NAME] and [APP_INVITE_URL] must appear unchanged in the sentence; the e-mail
        // subject below keeps only [APP_NAME].
        InviteByMessageMessage = "Junte-se a mim em [APP_NAME], é muito legal! [APP_INVITE_URL]";
        InviteByEmailSubject = "Junte-se a mim em [APP_NAME]";
        PresenceOnline = "Online";
        PresenceOffline = "Offline";
        // The single and plural typing fields differ ("está" against "estão"), matching the
        // Portuguese verb for one user or several.
        UserIsTyping = "está digitando...";
        UsersAreTyping = "estão digitando...";
        // The leading escapes are U+26A0, the warning sign, followed by U+FE0F, the selector
        // asking for emoji presentation.
        UnsupportedMessageType = "\u26a0\ufe0f Atualize o app para ver esta mensagem";
    }
}
