/*
 * Supplies the Japanese UI text by assigning literals to the string fields inherited from
 * LanguageStrings inside the no-argument constructor. Almost every value is written directly in
 * Japanese characters, so the file only compiles to the intended text when javac reads it with a
 * matching source encoding such as UTF-8. The %d and %1.0f patterns and the bracketed upper-case
 * tokens are kept in their usual form inside the Japanese sentences.
 */
package im.getsocial.sdk.core.strings;

/**
 * Japanese strings, registered under "ja" in Localisation. The constructor is the reflective target
 * and must stay public with no arguments.
 */
public class ja extends LanguageStrings {

    /**
     * The superclass constructor has already run by the time this body starts, so each assignment
     * replaces the inherited value. An unassigned field keeps whatever LanguageStrings set.
     */
    public ja() {

        LogInConnectWithFacebook = "Facebookで接続";
        LogInWithEmail = "メールでログイン";

        SignUpTitle = "新規登録";
        SignInTitle = "ログイン";
        // TermsAndConditions on the next line appears verbatim inside this sentence, as it does in
        // the other language files.
        TermsAndConditionsText = "アカウントを作成すると、利用規約に同意したものとみなされます。";
        TermsAndConditions = "利用規約";
        OkButton = "OK";
        OrText = "または";
        BackButton = "戻る";
        NextButton = "次へ";
        CancelButton = "キャンセル";
        PostButton = "投稿";
        SendButton = "送信";
        SaveButton = "保存";
        ConnectionLostTitle = "接続が切れました";
        ConnectionLostMessage = "大変！インターネット接続が切れたようです。もう一度接続してください。";
        NoInternetConnection = "インターネットに接続されていません";
        LeaveButton = "終了";
        Followers = "フォロワー";
        Following = "フォロー中";
        CopyContentTitle = "メッセージオプション";
        PullDownToRefresh = "下に引いて更新";
        PullUpToLoadMore = "上に引いてさらに読み込む";
        ReleaseToRefresh = "指を離して更新";
        ReleaseToLoadMore = "指を離してさらに読み込む";
        ErrorAlertMessageTitle = "おっと！";
        ErrorAlertMessage = "問題が発生しました。もう一度お試しください！";
        InviteFriends = "友達を招待";
        NoFriendsPlaceholderTitle = "友達を探す";
        NoFriendsPlaceholderMessage = "友達を招待して、ソーシャル機能を思いきり楽しもう";
        TimestampJustNow = "たった今";
        // %1.0f expects a float or double and rounds half up with no decimal places: 2.5 gives
        // "3秒". Passing an int makes String.format throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0f秒";
        TimestampMinutes = "%1.0f分";
        TimestampHours = "%1.0f時間";
        TimestampDays = "%1.0f日";
        TimestampWeeks = "%1.0f週";
        TimestampYesterday = "昨日";

        TakeScreenshotOption = "スクリーンショットを撮る";
        TakePhotoOption = "写真を撮る";
        ChooseExistingPhotoOption = "既存の写真を選択";
        ChoosePhoto = "写真を選択";
        RetakePhotoButton = "撮り直す";
        UsePhotoButton = "使用";

        // Translated here, whereas the is and it files keep the English title.
        MenuTitle = "ソーシャルバー";
        LogInTitle = "ログイン";
        LogInEmailPlaceholder = "メールアドレスまたはユーザー名";
        LogIn = "ログイン";
        LogInForgotPassword = "パスワードをお忘れですか？";
        LogInSignUp = "メールで登録";
        LogInEmailEmptyErrorMessage = "メールアドレスまたはユーザー名を入力して、あなたが誰か教えてください";
        LogInPasswordEmptyErrorMessage = "パスワードがないとログインできません！";
        LogInInvalidCredentialsErrorMessage = "その情報に一致するアカウントはありません";
        // The 6 in this message, the 4 in the username rule and the 7 days below are plain text,
        // not format slots.
        SignUpPasswordInvalidErrorMessage = "パスワードは6文字以上にしてください";
        SignUpUsernamePlaceholder = "ユーザー名";
        EmailTitle = "メールアドレス";
        PasswordTitle = "パスワード";
        SignUpPassword2Placeholder = "パスワードを再入力";
        SignUpUsernameEmptyErrorMessage = "ユーザー名は何にしますか？";
        SignUpEmailEmptyErrorMessage = "ログインに使うメールアドレスを入力してください";
        SignUpEmailInvalidErrorMessage = "うーん、正しくないようです。確認してもう一度お試しください！";
        SignUpPasswordEmptyErrorMessage = "アカウントを守るためにパスワードを設定してください";
        SignUpReenterPasswordEmptyErrorMessage = "確認のためパスワードをもう一度入力してください";
        SignUpPasswordMismatchErrorMessage = "パスワードが一致しません。もう一度お試しください。";
        SignUpUsernameInUseErrorMessage = "すみません、そのユーザー名はすでに使われています！";
        SignUpEmailInUseErrorMessage = "このメールアドレスのアカウントはすでに存在します…";
        SignUpGenericErrorMessage = "おっと、問題が発生しました。もう一度お試しください！";
        SignUpUsernameInvalidErrorMessage = "ユーザー名は4文字以上にしてください。特殊文字やスペースは使えません。";
        ForgotPasswordTitle = "パスワードをお忘れですか？";
        ForgotPasswordDirections = "ご心配なく。登録したメールアドレスを入力すれば、新しいパスワードを作成するためのリンクをお送りします！";
        RememberPasswordConfirmationTitle = "メールを送信しました";
        RememberPasswordConfirmationDirections = "受信トレイ（または迷惑メールフォルダ）に、パスワードをリセットするためのリンクが記載されたメールが届いているか確認してください。リンクの有効期限は7日間です。";
        RememberPasswordEmailEmptyErrorMessage = "パスワードリセット用のリンクを送るには、メールアドレスが必要です";
        RememberPasswordEmailInvalidErrorMessage = "このメールアドレスには問題があります";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "うーん、このメールアドレスのアカウントは見つかりません";

        ActivityTitle = "アクティビティ";
        ActivityNewStatusButton = "ステータス";
        ActivityNewPhotoButton = "写真";
        ActivityPostPlaceholder = "何か書いてみよう！";
        ActivityAllNoActivitiesPlaceholderTitle = "アクティビティなし";
        ActivityAllNoActivitiesPlaceholderMessage = "まだアクティビティがありません。あなたから始めてみませんか？";
        // Plural and singular fields hold the same text, so the rendered label is the same for any
        // count: 1 and 4 give "1件の新しいアクティビティ" and "4件の新しいアクティビティ".
        ActivityMoreActivityButton = "%d件の新しいアクティビティ";
        ActivityOneMoreActivityButton = "%d件の新しいアクティビティ";
        ActivityInAppPurchaseAnonymousUser = "誰か";
        ActivityInAppPurchaseCTA = "今すぐ入手";
        // As with the activity counters above, the plural and singular comment labels are
        // identical strings.
        ViewCommentsLink = "コメント";
        ViewCommentLink = "コメント";

        CommentsTitle = "コメント";
        CommentsPostPlaceholder = "コメントを書く";
        CommentsMoreCommentsButton = "以前のコメントを表示";

        // %d takes an integer, so 7 produces "7件のいいね". The link labels that follow have no slot.
        LikesTitle = "%d件のいいね";
        ViewLikesLink = "いいね";
        ViewLikeLink = "いいね";

        ProfileSendChatMessageButton = "チャットを開始";
        UploadProfilePictureFailure = "写真をアップロードできませんでした。もう一度お試しください";

        LeaderboardsListTitle = "リーダーボード";
        LeaderboardNoScore = "まだスコアがありません";
        LeaderboardRank = "順位";
        LeaderboardWorldButton = "世界";
        LeaderboardSuggestedPlayers = "おすすめ";
        LeaderboardPlaceholderTitle = "残念！";
        LeaderboardWorldNoScoresMessage = "このリーダーボードにはまだ誰もスコアを送信していません。一番乗りを目指そう！";

        AchievementsTitle = "実績";

        SettingsTitle = "設定";
        SettingsItemPrivacyPolicy = "プライバシーポリシー";
        SettingsItemLogOut = "ログアウト";
        SettingsSharePurchases = "購入をシェア";
        HelpAndSupportTitle = "ヘルプとサポート";
        AchievementUnlockTitle = "実績を解除しました！";
        TopNotificationHighscoreMessageLoggedIn = "新しいハイスコアを保存しました！";
        TopNotificationSaveGameMessageLoggedIn = "ログインしました！これからはすべて保存されます。";
        TopNotificationAchievementMessageLoggedOut = "この実績を保存しますか？";
        TopNotificationHighscoreMessageLoggedOut = "このスコアを保存しますか？";
        TopNotificationSaveGameMessageLoggedOut = "あらら、ログインしていないので何も保存されません";
        TopNotificationButtonLoggedOut = "見る";

        NotificationTitle = "通知";
        // The double-asterisk pair around the name token is kept, with the honorific placed
        // directly after the closing asterisks.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたのアクティビティにコメントしました。返信しよう…";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたのアクティビティに「いいね」しました。すごい！";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたのコメントに「いいね」しました。やったね。";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたをフォローしました。大人気ですね！";
        NotificationPlaceholderTitle = "通知はありません";
        NotificationPlaceholderMessage = "まだ誰もあなたのアクティビティに「いいね」やコメントをしていません。";
        NotificationPlaceholderButton = "アクティビティを投稿";

        ChatListTitle = "チャット";
        ChatListPlaceholderTitle = "こんにちは！";
        ChatListPlaceholderMessage = "チャットはまだありません。さあ、みんなと交流しよう！";
        ChatListInviteFriendsPlaceholderMessage = "友達を招待してチャットを始めよう！";
        ChatInputFieldPlaceholder = "何か書いてみよう！";
        ChatListBlockUser = "ブロック";
        ChatViewTimestampYesterday = "昨日";

        ChatViewMessageFailure = "メッセージを送信できませんでした。しばらくしてからもう一度お試しください。";
        ChatLogInFailure = "チャットは現在ご利用いただけません";
        ChatListCreateGroup = "新しいグループを作成";
        GroupChatCreateNoFollowingsAlertMessage = "グループチャットを作成するには、誰かをフォローする必要があります。";
        GroupChatRemoveUser = "削除";
        GroupChatAddParticipants = "参加者を追加";
        GroupNameHint = "グループ名を入力";
        CreateGroupTitle = "グループを作成";
        EditGroupTitle = "グループを編集";
        GroupChatNoName = "グループ名を入力してください";
        GroupChatNoParticipants = "グループには2人以上の参加者が必要です";
        // Ends with a space inside the literal, as in the other language files.
        ChatUploadImageFail = "送信できませんでした。タップして再試行してください。 ";
        ChatListImageText = "画像";
        ChatMessageUpdateGame = "チャットするには、友達がアプリをアップデートする必要があります。";
        ChatMessageUpdateYou = "アプリをアップデートしてチャットを始めよう！";

        NewChatToolTip = "チャットを開始！";
        CopyLink = "リンクをコピー";
        // [APP_NAME] and [APP_INVITE_URL] stay unchanged. The subject line uses only [APP_NAME].
        InviteByMessageMessage = "[APP_NAME]に参加しよう、最高に楽しいよ！ [APP_INVITE_URL]";
        InviteByEmailSubject = "[APP_NAME]に参加しよう";
        PresenceOnline = "オンライン";
        PresenceOffline = "オフライン";
        UserIsTyping = "入力中…";
        // The wording differs from UserIsTyping above by an added phrase. The two fields are
        // separate, and this class does not choose between them.
        UsersAreTyping = "複数のユーザーが入力中…";
        UnsupportedMessageType = "⚠️ このメッセージを表示するにはアプリをアップデートしてください";
    }
}
