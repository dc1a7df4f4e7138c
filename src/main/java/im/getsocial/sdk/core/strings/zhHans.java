/*
 * Gives Simplified Chinese text to the string fields zhHans inherits from LanguageStrings, so a
 * zhHans object supplies Chinese labels, messages and format patterns. Only the no-argument
 * constructor acts, and it only assigns constants. Field names and placeholders match the ru, sv
 * and tr classes. This file uses full-width punctuation and writes non-ASCII characters directly,
 * so the compiler must read its source as UTF-8, for example through javac's -encoding option.
 */
package im.getsocial.sdk.core.strings;

/**
 * Simplified Chinese strings, registered under "zh-Hans" in Localisation. The constructor is the
 * reflective target and must stay public with no arguments.
 */
public class zhHans extends LanguageStrings {

    /**
     * super() runs before these assignments, so each line overrides the LanguageStrings value of
     * its field and any field left out keeps the inherited one.
     */
    public zhHans() {

        LogInConnectWithFacebook = "通过 Facebook 连接";
        LogInWithEmail = "使用邮箱登录";

        SignUpTitle = "注册";
        SignInTitle = "登录";
        TermsAndConditionsText = "创建账户即表示你同意我们的条款和条件。";
        // Found verbatim inside TermsAndConditionsText; edit both together so a search for the
        // link text inside the sentence still matches.
        TermsAndConditions = "条款和条件";
        OkButton = "确定";
        OrText = "或";
        BackButton = "返回";
        NextButton = "下一步";
        CancelButton = "取消";
        PostButton = "发布";
        SendButton = "发送";
        SaveButton = "保存";
        ConnectionLostTitle = "连接已断开";
        ConnectionLostMessage = "糟糕！你的网络连接似乎已断开，请重新连接。";
        NoInternetConnection = "无网络连接";
        LeaveButton = "退出";
        Followers = "粉丝";
        Following = "关注";
        CopyContentTitle = "消息选项";
        PullDownToRefresh = "下拉刷新";
        PullUpToLoadMore = "上拉加载更多";
        ReleaseToRefresh = "松开刷新";
        ReleaseToLoadMore = "松开加载更多";
        ErrorAlertMessageTitle = "哎呀！";
        ErrorAlertMessage = "出错了，请重试！";
        InviteFriends = "邀请好友";
        NoFriendsPlaceholderTitle = "查找好友";
        NoFriendsPlaceholderMessage = "邀请好友，畅享完整的社交体验";
        TimestampJustNow = "刚刚";
        // Width 1, no decimals, half-up rounding: 90.0 seconds gives "90秒" and 1.5 hours gives
        // "2小时". The argument must be floating-point or BigDecimal. The units are full words with
        // no space before them.
        TimestampSeconds = "%1.0f秒";
        TimestampMinutes = "%1.0f分钟";
        TimestampHours = "%1.0f小时";
        TimestampDays = "%1.0f天";
        TimestampWeeks = "%1.0f周";
        TimestampYesterday = "昨天";

        TakeScreenshotOption = "截屏";
        TakePhotoOption = "拍照";
        ChooseExistingPhotoOption = "从相册选择";
        ChoosePhoto = "选择图片";
        RetakePhotoButton = "重拍";
        UsePhotoButton = "使用";

        // Unlike ru, sv and tr, the menu title is translated here.
        MenuTitle = "社交栏";
        LogInTitle = "登录";
        LogInEmailPlaceholder = "邮箱或用户名";
        LogIn = "登录";
        LogInForgotPassword = "忘记密码？";
        LogInSignUp = "使用邮箱注册";
        LogInEmailEmptyErrorMessage = "请输入你的邮箱或用户名，让我们知道你是谁";
        LogInPasswordEmptyErrorMessage = "没有密码可进不来哦！";
        LogInInvalidCredentialsErrorMessage = "没有与该信息匹配的账户";
        // The 6-character minimum is message text only and is not enforced in this class.
        SignUpPasswordInvalidErrorMessage = "密码长度至少为 6 个字符";
        SignUpUsernamePlaceholder = "用户名";
        EmailTitle = "邮箱";
        PasswordTitle = "密码";
        SignUpPassword2Placeholder = "再次输入密码";
        SignUpUsernameEmptyErrorMessage = "你想用什么用户名？";
        SignUpEmailEmptyErrorMessage = "请输入你用于登录的邮箱";
        SignUpEmailInvalidErrorMessage = "嗯，好像不太对。请检查后重试！";
        SignUpPasswordEmptyErrorMessage = "请设置密码以保护你的账户安全";
        SignUpReenterPasswordEmptyErrorMessage = "请再次输入密码以确认";
        SignUpPasswordMismatchErrorMessage = "两次输入的密码不一致，请重试。";
        SignUpUsernameInUseErrorMessage = "抱歉，该用户名已被占用！";
        // Ends with the two-character "……" ellipsis used in Chinese, whereas the typing strings
        // below use a single "…".
        SignUpEmailInUseErrorMessage = "该邮箱地址已注册过账户……";
        SignUpGenericErrorMessage = "哎呀，出错了，请重试！";
        SignUpUsernameInvalidErrorMessage = "用户名至少需要 4 个字符，不能包含特殊字符或空格。";
        ForgotPasswordTitle = "忘记密码？";
        ForgotPasswordDirections = "没关系，只需输入你注册时使用的邮箱，我们会向你发送一个用于设置新密码的链接！";
        RememberPasswordConfirmationTitle = "邮件已发送";
        RememberPasswordConfirmationDirections = "请查看你的收件箱（或垃圾邮件文件夹），找到我们发送的包含密码重置链接的邮件。该链接将在 7 天后失效。";
        RememberPasswordEmailEmptyErrorMessage = "我们需要你的邮箱地址来发送密码重置链接";
        RememberPasswordEmailInvalidErrorMessage = "该邮箱地址有误";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "嗯，没有找到该邮箱地址对应的账户";

        ActivityTitle = "动态";
        ActivityNewStatusButton = "状态";
        ActivityNewPhotoButton = "照片";
        ActivityPostPlaceholder = "说点什么吧！";
        ActivityAllNoActivitiesPlaceholderTitle = "暂无动态";
        ActivityAllNoActivitiesPlaceholderMessage = "这里还没有任何动态。不如由你来开个头？";
        // Identical to the singular pattern, since Chinese nouns do not change with number: 1
        // gives "1 条新动态" and 8 gives "8 条新动态". %d needs an integral argument.
        ActivityMoreActivityButton = "%d 条新动态";
        ActivityOneMoreActivityButton = "%d 条新动态";
        ActivityInAppPurchaseAnonymousUser = "有人";
        ActivityInAppPurchaseCTA = "立即获取";
        ViewCommentsLink = "评论";
        ViewCommentLink = "评论";

        CommentsTitle = "评论";
        CommentsPostPlaceholder = "发表评论";
        CommentsMoreCommentsButton = "查看更早的评论";

        // With 6 likes this yields "6 个赞"; the space after %d matches the other counted patterns
        // in this file.
        LikesTitle = "%d 个赞";
        ViewLikesLink = "赞";
        ViewLikeLink = "赞";

        ProfileSendChatMessageButton = "发起聊天";
        UploadProfilePictureFailure = "无法上传你的图片，请重试";

        LeaderboardsListTitle = "排行榜";
        LeaderboardNoScore = "暂无分数";
        LeaderboardRank = "排名";
        LeaderboardWorldButton = "全球";
        LeaderboardSuggestedPlayers = "推荐";
        LeaderboardPlaceholderTitle = "糟糕！";
        LeaderboardWorldNoScoresMessage = "还没有玩家在此排行榜上提交分数。快来争当第一吧！";

        AchievementsTitle = "成就";

        SettingsTitle = "设置";
        SettingsItemPrivacyPolicy = "隐私政策";
        SettingsItemLogOut = "退出登录";
        SettingsSharePurchases = "分享购买";
        HelpAndSupportTitle = "帮助与支持";
        AchievementUnlockTitle = "成就已解锁！";
        TopNotificationHighscoreMessageLoggedIn = "新的最高分已保存！";
        TopNotificationSaveGameMessageLoggedIn = "太好了，你已登录！现在所有内容都会被保存。";
        TopNotificationAchievementMessageLoggedOut = "想保存这个成就吗？";
        TopNotificationHighscoreMessageLoggedOut = "想保存这个分数吗？";
        TopNotificationSaveGameMessageLoggedOut = "哎呀，你还没有登录，所以不会保存任何内容";
        TopNotificationButtonLoggedOut = "查看";

        NotificationTitle = "通知";
        // [OTHER_USER_DISPLAY_NAME] and its ** markers stay exactly as in the other language
        // files.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** 评论了你的动态，快去回复吧……";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** 赞了你的动态，天哪！";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** 赞了你的评论，干得好。";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** 关注了你，你真受欢迎！";
        NotificationPlaceholderTitle = "没有通知？";
        NotificationPlaceholderMessage = "还没有人赞过或评论过你的动态。";
        NotificationPlaceholderButton = "发布动态";

        ChatListTitle = "聊天";
        ChatListPlaceholderTitle = "嗨！";
        ChatListPlaceholderMessage = "你还没有任何聊天。来吧，去社交一下！";
        ChatListInviteFriendsPlaceholderMessage = "邀请好友开始聊天吧！";
        ChatInputFieldPlaceholder = "说点什么吧！";
        ChatListBlockUser = "屏蔽";
        ChatViewTimestampYesterday = "昨天";

        ChatViewMessageFailure = "你的消息发送失败，请稍后重试。";
        ChatLogInFailure = "聊天功能暂时不可用";
        ChatListCreateGroup = "创建新群组";
        GroupChatCreateNoFollowingsAlertMessage = "你需要先关注一些用户才能创建群聊。";
        GroupChatRemoveUser = "移除";
        GroupChatAddParticipants = "添加成员";
        GroupNameHint = "输入群组名称";
        CreateGroupTitle = "创建群组";
        EditGroupTitle = "编辑群组";
        GroupChatNoName = "请输入群组名称";
        GroupChatNoParticipants = "群组至少需要 2 名成员";
        // Ends with a space after the full-width full stop, like this field in every language file
        // here.
        ChatUploadImageFail = "发送失败。点击重试。 ";
        ChatListImageText = "图片";
        ChatMessageUpdateGame = "你的好友需要更新应用才能聊天。";
        ChatMessageUpdateYou = "更新应用即可开始聊天！";

        NewChatToolTip = "开始聊天！";
        CopyLink = "复制链接";
        // Keep [APP_NAME] and [APP_INVITE_URL] untranslated; a space separates the URL token from
        // the full-width exclamation mark.
        InviteByMessageMessage = "快来加入 [APP_NAME]，超级好玩！ [APP_INVITE_URL]";
        InviteByEmailSubject = "加入 [APP_NAME]";
        PresenceOnline = "在线";
        PresenceOffline = "离线";
        UserIsTyping = "正在输入…";
        // The plural typing text adds a word meaning several people, because the Chinese verb
        // itself does not change.
        UsersAreTyping = "多人正在输入…";
        UnsupportedMessageType = "⚠️ 请更新应用以查看此消息";
    }
}
