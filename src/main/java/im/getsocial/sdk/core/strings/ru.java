/*
 * Gives Russian text to the string fields that ru inherits from LanguageStrings, so code reading
 * those fields from a ru object shows Russian labels, messages and format patterns. All of it
 * happens in the no-argument constructor, which only assigns constants and keeps no state of its
 * own. The assignments are grouped by screen: shared buttons and alerts, timestamps, photos, login
 * and sign-up, activity, comments, likes, leaderboards, settings, notifications, chat and invites.
 * The sv, tr and zhHans classes fill the same field names and use the same placeholders inside
 * their strings.
 */
package im.getsocial.sdk.core.strings;

/**
 * Russian strings, registered under "ru" in Localisation. The constructor is the reflective
 * target and must stay public with no arguments.
 */
public class ru extends LanguageStrings {

    /**
     * The implicit super() call runs before these assignments, so each value here overwrites
     * whatever LanguageStrings gave that field; a field not assigned below keeps its
     * LanguageStrings value.
     */
    public ru() {

        LogInConnectWithFacebook = "Войти через Facebook";
        LogInWithEmail = "Войти по эл. почте";

        SignUpTitle = "Регистрация";
        SignInTitle = "Вход";
        TermsAndConditionsText = "Создавая аккаунт, вы принимаете наши условия использования.";
        // This phrase appears word for word, in the same case, inside TermsAndConditionsText
        // above; if code finds the link text by searching the sentence, editing one without the
        // other breaks the match.
        TermsAndConditions = "условия использования";
        OkButton = "ОК";
        OrText = "ИЛИ";
        BackButton = "Назад";
        NextButton = "Далее";
        CancelButton = "Отмена";
        PostButton = "Опубликовать";
        SendButton = "Отправить";
        SaveButton = "Сохранить";
        ConnectionLostTitle = "Соединение потеряно";
        ConnectionLostMessage = "О нет! Похоже, интернет-соединение потеряно. Подключитесь снова.";
        NoInternetConnection = "Нет подключения к интернету";
        LeaveButton = "Выйти";
        Followers = "Подписчики";
        Following = "Подписки";
        CopyContentTitle = "Действия с сообщением";
        PullDownToRefresh = "Потяните вниз, чтобы обновить";
        PullUpToLoadMore = "Потяните вверх, чтобы загрузить ещё";
        ReleaseToRefresh = "Отпустите, чтобы обновить";
        ReleaseToLoadMore = "Отпустите, чтобы загрузить ещё";
        ErrorAlertMessageTitle = "Ой!";
        ErrorAlertMessage = "Что-то пошло не так. Попробуйте ещё раз!";
        InviteFriends = "Пригласить друзей";
        NoFriendsPlaceholderTitle = "Найти друзей";
        NoFriendsPlaceholderMessage = "Пригласите друзей, чтобы общаться в полной мере";
        TimestampJustNow = "Только что";
        // These patterns use java.util.Formatter syntax: %1.0f means width at least 1 and no
        // decimals, rounded half-up, so 42.6 gives "43с" and 5.0 gives "5с". The f conversion
        // needs a float, double or BigDecimal; an Integer makes String.format throw
        // IllegalFormatConversionException.
        TimestampSeconds = "%1.0fс";
        TimestampMinutes = "%1.0fм";
        TimestampHours = "%1.0fч";
        TimestampDays = "%1.0fд";
        TimestampWeeks = "%1.0fн";
        TimestampYesterday = "Вчера";

        TakeScreenshotOption = "Сделать снимок экрана";
        TakePhotoOption = "Сделать фото";
        ChooseExistingPhotoOption = "Выбрать из галереи";
        ChoosePhoto = "Выбрать фото";
        RetakePhotoButton = "Переснять";
        UsePhotoButton = "Использовать";

        // MenuTitle stays in English here, as in sv and tr; zhHans translates it.
        MenuTitle = "Social Bar";
        LogInTitle = "Вход";
        LogInEmailPlaceholder = "Эл. почта или имя пользователя";
        LogIn = "Войти";
        LogInForgotPassword = "Забыли пароль?";
        LogInSignUp = "Регистрация по эл. почте";
        LogInEmailEmptyErrorMessage = "Введите адрес эл. почты или имя пользователя, чтобы мы знали, кто вы";
        LogInPasswordEmptyErrorMessage = "Без пароля мы не можем вас впустить!";
        LogInInvalidCredentialsErrorMessage = "У нас нет аккаунтов с такими данными";
        // The 6-character minimum is only text; this class checks nothing, so a changed password
        // rule must be rewritten in this message in every language file.
        SignUpPasswordInvalidErrorMessage = "Пароль должен содержать не менее 6 символов";
        SignUpUsernamePlaceholder = "Имя пользователя";
        EmailTitle = "Эл. почта";
        PasswordTitle = "Пароль";
        SignUpPassword2Placeholder = "Повторите пароль";
        SignUpUsernameEmptyErrorMessage = "Каким будет ваше имя пользователя?";
        SignUpEmailEmptyErrorMessage = "Введите адрес эл. почты, который будете использовать для входа";
        SignUpEmailInvalidErrorMessage = "Хм, похоже, тут ошибка. Проверьте и попробуйте ещё раз!";
        SignUpPasswordEmptyErrorMessage = "Придумайте пароль, чтобы защитить свой аккаунт";
        SignUpReenterPasswordEmptyErrorMessage = "Введите пароль ещё раз для подтверждения";
        SignUpPasswordMismatchErrorMessage = "Пароли не совпадают. Попробуйте ещё раз.";
        SignUpUsernameInUseErrorMessage = "Извините, это имя пользователя уже занято!";
        SignUpEmailInUseErrorMessage = "Аккаунт с этим адресом эл. почты уже существует...";
        SignUpGenericErrorMessage = "Ой, что-то пошло не так. Попробуйте ещё раз!";
        // The 4-character minimum and the ban on special characters and spaces are likewise only
        // described; no check for them appears in this class.
        SignUpUsernameInvalidErrorMessage = "Имя пользователя должно содержать не менее 4 символов. Без специальных символов и пробелов.";
        ForgotPasswordTitle = "Забыли пароль?";
        ForgotPasswordDirections = "Не беда: просто введите адрес эл. почты, указанный при регистрации, и мы пришлём ссылку для создания нового пароля!";
        RememberPasswordConfirmationTitle = "Письмо отправлено";
        // The 7-day link lifetime is fixed text and has to be edited by hand if the expiry
        // changes.
        RememberPasswordConfirmationDirections = "Проверьте папку «Входящие» (или «Спам»): там должно быть наше письмо со ссылкой для сброса пароля. Ссылка действительна 7 дней.";
        RememberPasswordEmailEmptyErrorMessage = "Нам нужен ваш адрес эл. почты, чтобы отправить ссылку для сброса пароля";
        RememberPasswordEmailInvalidErrorMessage = "С этим адресом эл. почты что-то не так";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Хм, аккаунта с этим адресом эл. почты у нас нет";

        ActivityTitle = "Активность";
        ActivityNewStatusButton = "Статус";
        ActivityNewPhotoButton = "Фото";
        ActivityPostPlaceholder = "Напишите что-нибудь!";
        ActivityAllNoActivitiesPlaceholderTitle = "Нет активности";
        ActivityAllNoActivitiesPlaceholderMessage = "Здесь пока ничего не происходит. Может, начнёте первым?";
        // %d is Formatter's decimal integer conversion and needs an integral argument such as
        // Integer or Long. The count sits after a colon, so 3 gives "Новых записей: 3" and 21
        // gives "Новых записей: 21" with the same noun form.
        ActivityMoreActivityButton = "Новых записей: %d";
        // The one-item variant puts the count first with a singular noun, so 1 gives "1 новая
        // запись"; which of the two patterns is used for a given count is left to the caller.
        ActivityOneMoreActivityButton = "%d новая запись";
        ActivityInAppPurchaseAnonymousUser = "Кто-то";
        ActivityInAppPurchaseCTA = "Получить";
        // Plural and singular nouns in lower case with no %d, so any number shown beside them is
        // not part of these strings.
        ViewCommentsLink = "комментарии";
        ViewCommentLink = "комментарий";

        CommentsTitle = "Комментарии";
        CommentsPostPlaceholder = "Оставьте комментарий";
        CommentsMoreCommentsButton = "Показать предыдущие комментарии";

        // With 12 likes this yields "Лайки: 12"; as in ActivityMoreActivityButton, the colon keeps
        // the noun form independent of the count.
        LikesTitle = "Лайки: %d";
        ViewLikesLink = "лайки";
        ViewLikeLink = "лайк";

        ProfileSendChatMessageButton = "Написать";
        UploadProfilePictureFailure = "Не удалось загрузить фото, попробуйте ещё раз";

        LeaderboardsListTitle = "Таблицы лидеров";
        LeaderboardNoScore = "Пока нет результата";
        LeaderboardRank = "Место";
        LeaderboardWorldButton = "Мир";
        LeaderboardSuggestedPlayers = "Рекомендуемые";
        LeaderboardPlaceholderTitle = "О нет!";
        LeaderboardWorldNoScoresMessage = "В этой таблице лидеров пока нет ни одного результата. Станьте первым!";

        AchievementsTitle = "Достижения";

        SettingsTitle = "Настройки";
        SettingsItemPrivacyPolicy = "Политика конфиденциальности";
        SettingsItemLogOut = "Выйти";
        SettingsSharePurchases = "Делиться покупками";
        HelpAndSupportTitle = "Помощь и поддержка";
        AchievementUnlockTitle = "Достижение получено!";
        TopNotificationHighscoreMessageLoggedIn = "Новый рекорд сохранён!";
        TopNotificationSaveGameMessageLoggedIn = "Отлично, вы вошли! Теперь всё будет сохраняться.";
        TopNotificationAchievementMessageLoggedOut = "Хотите сохранить это достижение?";
        TopNotificationHighscoreMessageLoggedOut = "Хотите сохранить этот результат?";
        TopNotificationSaveGameMessageLoggedOut = "Ой-ой, вы не вошли в аккаунт, поэтому ничего не сохранится";
        TopNotificationButtonLoggedOut = "Открыть";

        NotificationTitle = "Уведомления";
        // The bracketed token and the ** markers around it are identical in all four files and
        // must stay untranslated and intact; the "(а)" ending lets the verb fit either gender of
        // the named user.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** прокомментировал(а) вашу запись, ответьте что-нибудь...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** оценил(а) вашу запись, вот это да!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** оценил(а) ваш комментарий, так держать.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** подписался(-ась) на вас, вы так популярны!";
        NotificationPlaceholderTitle = "Нет уведомлений?";
        NotificationPlaceholderMessage = "Вашу активность пока никто не оценил и не прокомментировал.";
        NotificationPlaceholderButton = "Опубликовать запись";

        ChatListTitle = "Чат";
        ChatListPlaceholderTitle = "Привет!";
        ChatListPlaceholderMessage = "У вас нет чатов. Давайте, общайтесь!";
        ChatListInviteFriendsPlaceholderMessage = "Пригласите друзей, чтобы начать чат!";
        ChatInputFieldPlaceholder = "Напишите что-нибудь!";
        ChatListBlockUser = "Заблокировать";
        // Same text as TimestampYesterday.
        ChatViewTimestampYesterday = "Вчера";

        ChatViewMessageFailure = "Не удалось доставить сообщение. Попробуйте позже.";
        ChatLogInFailure = "Чат сейчас недоступен";
        ChatListCreateGroup = "Создать группу";
        GroupChatCreateNoFollowingsAlertMessage = "Чтобы создать групповой чат, подпишитесь на нескольких пользователей.";
        GroupChatRemoveUser = "Удалить";
        GroupChatAddParticipants = "Добавить участников";
        GroupNameHint = "Введите название группы";
        CreateGroupTitle = "Новая группа";
        EditGroupTitle = "Изменить группу";
        GroupChatNoName = "Введите название группы";
        GroupChatNoParticipants = "В группе должно быть не менее 2 участников";
        ChatUploadImageFail = "Не отправлено. Нажмите, чтобы повторить. ";
        ChatListImageText = "Изображение";
        ChatMessageUpdateGame = "Вашему другу нужно обновить приложение, чтобы общаться в чате.";
        ChatMessageUpdateYou = "Обновите приложение, чтобы начать общение!";

        NewChatToolTip = "Начните чат!";
        CopyLink = "Копировать ссылку";
        // [APP_NAME] and [APP_INVITE_URL] appear in exactly this form in every language file and
        // must not be translated.
        InviteByMessageMessage = "Присоединяйся к [APP_NAME], это очень круто! [APP_INVITE_URL]";
        InviteByEmailSubject = "Присоединяйся к [APP_NAME]";
        PresenceOnline = "В сети";
        PresenceOffline = "Не в сети";
        // Singular and plural verb forms, for one typing user and for several.
        UserIsTyping = "печатает...";
        UsersAreTyping = "печатают...";
        UnsupportedMessageType = "\u26a0\ufe0f Обновите приложение, чтобы увидеть это сообщение";
    }
}
