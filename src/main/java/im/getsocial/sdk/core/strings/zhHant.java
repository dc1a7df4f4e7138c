/*
 * Fills the LanguageStrings fields it assigns with Traditional Chinese text, all inside the
 * no-argument constructor, so an instance is complete as soon as it is created. Any inherited
 * field this constructor does not assign keeps the value LanguageStrings gives it.
 */
package im.getsocial.sdk.core.strings;

/**
 * Traditional Chinese strings, registered under "zh-Hant" in Localisation. The constructor is the
 * reflective target and must stay public with no arguments.
 */
public class zhHant extends LanguageStrings {

    /**
     * Each field is assigned once, and no string is built from another, so the order of the
     * assignments does not matter.
     */
    public zhHant() {

        LogInConnectWithFacebook = "透過 Facebook 連結";
        LogInWithEmail = "使用電子郵件登入";

        SignUpTitle = "註冊";
        SignInTitle = "登入";
        TermsAndConditionsText = "建立帳號即表示你同意我們的條款與細則。";
        TermsAndConditions = "條款與細則";
        OkButton = "確定";
        OrText = "或";
        BackButton = "返回";
        NextButton = "下一步";
        CancelButton = "取消";
        PostButton = "發佈";
        SendButton = "傳送";
        SaveButton = "儲存";
        ConnectionLostTitle = "連線中斷";
        ConnectionLostMessage = "糟糕！你的網路連線似乎中斷了，請重新連線。";
        NoInternetConnection = "沒有網路連線";
        LeaveButton = "離開";
        Followers = "追蹤者";
        Following = "追蹤中";
        CopyContentTitle = "訊息選項";
        PullDownToRefresh = "下拉即可重新整理";
        PullUpToLoadMore = "上拉即可載入更多";
        ReleaseToRefresh = "放開即可重新整理";
        ReleaseToLoadMore = "放開即可載入更多";
        ErrorAlertMessageTitle = "哎呀！";
        ErrorAlertMessage = "發生錯誤，請再試一次！";
        InviteFriends = "邀請朋友";
        NoFriendsPlaceholderTitle = "尋找朋友";
        NoFriendsPlaceholderMessage = "邀請你的朋友，享受完整的社群體驗";
        TimestampJustNow = "剛剛";
        // %1.0f needs a floating-point argument and prints it with no decimals, rounding half up:
        // 42.6 gives "43秒" and 2.4 gives "2秒". An Integer argument throws
        // IllegalFormatConversionException. The unit follows the number with no space, as is usual
        // in Chinese.
        TimestampSeconds = "%1.0f秒";
        TimestampMinutes = "%1.0f分鐘";
        TimestampHours = "%1.0f小時";
        TimestampDays = "%1.0f天";
        TimestampWeeks = "%1.0f週";
        TimestampYesterday = "昨天";

        TakeScreenshotOption = "擷取螢幕畫面";
        TakePhotoOption = "拍照";
        ChooseExistingPhotoOption = "從相簿選擇";
        ChoosePhoto = "選擇圖片";
        RetakePhotoButton = "重拍";
        UsePhotoButton = "使用";

        MenuTitle = "社群列";
        LogInTitle = "登入";
        LogInEmailPlaceholder = "電子郵件或使用者名稱";
        LogIn = "登入";
        LogInForgotPassword = "忘記密碼？";
        LogInSignUp = "使用電子郵件註冊";
        LogInEmailEmptyErrorMessage = "請輸入你的電子郵件或使用者名稱，讓我們知道你是誰";
        LogInPasswordEmptyErrorMessage = "沒有密碼可進不來喔！";
        LogInInvalidCredentialsErrorMessage = "找不到符合這些資訊的帳號";
        // The 6 here, the 4 in the username message and the 2 in the group message are plain text,
        // and nothing in this class checks a length. If a rule changes, the text has to be edited
        // by hand.
        SignUpPasswordInvalidErrorMessage = "密碼長度至少須為 6 個字元";
        SignUpUsernamePlaceholder = "使用者名稱";
        EmailTitle = "電子郵件";
        PasswordTitle = "密碼";
        SignUpPassword2Placeholder = "再次輸入密碼";
        SignUpUsernameEmptyErrorMessage = "你想使用什麼使用者名稱？";
        SignUpEmailEmptyErrorMessage = "請輸入你要用來登入的電子郵件";
        SignUpEmailInvalidErrorMessage = "嗯，這看起來不太對。請檢查後再試一次！";
        SignUpPasswordEmptyErrorMessage = "你必須設定密碼，才能保護帳號安全";
        SignUpReenterPasswordEmptyErrorMessage = "請再次輸入密碼以確認";
        SignUpPasswordMismatchErrorMessage = "兩次輸入的密碼不一致，請再試一次。";
        SignUpUsernameInUseErrorMessage = "抱歉，這個使用者名稱已經有人使用了！";
        SignUpEmailInUseErrorMessage = "這個電子郵件地址已經有帳號了……";
        SignUpGenericErrorMessage = "哎呀，發生錯誤，請再試一次！";
        SignUpUsernameInvalidErrorMessage = "使用者名稱至少須為 4 個字元，不可包含特殊字元或空格。";
        ForgotPasswordTitle = "忘記密碼？";
        ForgotPasswordDirections = "沒問題，只要輸入你註冊時使用的電子郵件，我們就會寄給你一個設定新密碼的連結！";
        RememberPasswordConfirmationTitle = "郵件已寄出";
        // The 7-day period is likewise fixed wording, not a value read from anywhere.
        RememberPasswordConfirmationDirections = "請查看你的收件匣（或垃圾郵件資料夾），找到我們寄出、附有密碼重設連結的郵件。此連結將在 7 天後失效。";
        RememberPasswordEmailEmptyErrorMessage = "我們需要你的電子郵件地址，才能寄送密碼重設連結";
        RememberPasswordEmailInvalidErrorMessage = "這個電子郵件地址有問題";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "嗯，找不到這個電子郵件地址的帳號";

        ActivityTitle = "動態";
        ActivityNewStatusButton = "狀態";
        ActivityNewPhotoButton = "相片";
        ActivityPostPlaceholder = "說點什麼吧！";
        ActivityAllNoActivitiesPlaceholderTitle = "沒有動態";
        ActivityAllNoActivitiesPlaceholderMessage = "這裡還沒有任何動態。要不要由你來開始？";
        // The several and the one variant hold the same text because Chinese counts with 則 and has
        // no plural form. %d needs an integer, so 3 gives "3 則新動態".
        ActivityMoreActivityButton = "%d 則新動態";
        ActivityOneMoreActivityButton = "%d 則新動態";
        ActivityInAppPurchaseAnonymousUser = "有人";
        ActivityInAppPurchaseCTA = "立即取得";
        // Both link labels are identical for the same reason: no singular or plural distinction.
        ViewCommentsLink = "留言";
        ViewCommentLink = "留言";

        CommentsTitle = "留言";
        CommentsPostPlaceholder = "發表留言";
        CommentsMoreCommentsButton = "查看較舊的留言";

        // %d with 12 gives "12 個讚"; a floating-point argument throws
        // IllegalFormatConversionException.
        LikesTitle = "%d 個讚";
        ViewLikesLink = "讚";
        ViewLikeLink = "讚";

        ProfileSendChatMessageButton = "開始聊天";
        UploadProfilePictureFailure = "無法上傳你的圖片，請再試一次";

        LeaderboardsListTitle = "排行榜";
        LeaderboardNoScore = "尚無分數";
        LeaderboardRank = "排名";
        LeaderboardWorldButton = "全球";
        LeaderboardSuggestedPlayers = "推薦";
        LeaderboardPlaceholderTitle = "糟糕！";
        LeaderboardWorldNoScoresMessage = "還沒有玩家在這個排行榜上提交分數。快來搶第一！";

        AchievementsTitle = "成就";

        SettingsTitle = "設定";
        SettingsItemPrivacyPolicy = "隱私權政策";
        SettingsItemLogOut = "登出";
        SettingsSharePurchases = "分享購買項目";
        HelpAndSupportTitle = "說明與支援";
        AchievementUnlockTitle = "成就已解鎖！";
        TopNotificationHighscoreMessageLoggedIn = "新的最高分已儲存！";
        TopNotificationSaveGameMessageLoggedIn = "太棒了，你已登入！現在一切都會被儲存。";
        TopNotificationAchievementMessageLoggedOut = "想儲存這個成就嗎？";
        TopNotificationHighscoreMessageLoggedOut = "想儲存這個分數嗎？";
        TopNotificationSaveGameMessageLoggedOut = "糟糕，你尚未登入，所以不會儲存任何內容";
        TopNotificationButtonLoggedOut = "查看";

        NotificationTitle = "通知";
        // The bracketed upper-case token and the ** around it stay untranslated ASCII inside the
        // Chinese text. Copy them unchanged when editing any of these four messages.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** 在你的動態留言了，快去回覆吧……";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** 對你的動態按讚，天啊！";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** 對你的留言按讚，做得好。";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** 開始追蹤你了，你真受歡迎！";
        NotificationPlaceholderTitle = "沒有通知？";
        NotificationPlaceholderMessage = "還沒有人對你的動態按讚或留言。";
        NotificationPlaceholderButton = "發佈動態";

        ChatListTitle = "聊天";
        ChatListPlaceholderTitle = "嗨！";
        ChatListPlaceholderMessage = "你還沒有任何聊天。來吧，去交流一下！";
        ChatListInviteFriendsPlaceholderMessage = "邀請朋友開始聊天吧！";
        ChatInputFieldPlaceholder = "說點什麼吧！";
        ChatListBlockUser = "封鎖";
        ChatViewTimestampYesterday = "昨天";

        ChatViewMessageFailure = "你的訊息無法傳送，請稍後再試。";
        ChatLogInFailure = "聊天功能目前無法使用";
        ChatListCreateGroup = "建立新群組";
        GroupChatCreateNoFollowingsAlertMessage = "你必須先追蹤一些使用者，才能建立群組聊天。";
        GroupChatRemoveUser = "移除";
        GroupChatAddParticipants = "新增成員";
        GroupNameHint = "輸入群組名稱";
        CreateGroupTitle = "建立群組";
        EditGroupTitle = "編輯群組";
        GroupChatNoName = "請輸入群組名稱";
        GroupChatNoParticipants = "群組至少需要 2 名成員";
        ChatUploadImageFail = "無法傳送。輕觸即可重試。 ";
        ChatListImageText = "圖片";
        ChatMessageUpdateGame = "你的朋友必須更新應用程式才能聊天。";
        ChatMessageUpdateYou = "更新應用程式即可開始聊天！";

        NewChatToolTip = "開始聊天！";
        CopyLink = "複製連結";
        // [APP_NAME] and [APP_INVITE_URL] stay as untranslated tokens, in the same way as the
        // notification token above.
        InviteByMessageMessage = "快來加入 [APP_NAME]，超好玩的！ [APP_INVITE_URL]";
        InviteByEmailSubject = "加入 [APP_NAME]";
        PresenceOnline = "線上";
        PresenceOffline = "離線";
        UserIsTyping = "正在輸入…";
        UsersAreTyping = "多人正在輸入…";
        // This value and most others here are non-ASCII, so the strings come out correctly only
        // when javac reads the file as UTF-8.
        UnsupportedMessageType = "⚠️ 請更新應用程式以檢視此訊息";
    }
}
