/*
 * Supplies the Korean UI text by assigning literals to the string fields inherited from
 * LanguageStrings inside the no-argument constructor. Because the values are Hangul literals, the
 * compiler must read the source with a matching encoding for the text to come out as written.
 * Count-bearing values use Formatter patterns, and bracketed upper-case tokens are kept in their
 * usual form inside the Korean sentences.
 */
package im.getsocial.sdk.core.strings;

/**
 * Korean strings, registered under "ko" in Localisation. The constructor is the reflective target
 * and must stay public with no arguments.
 */
public class ko extends LanguageStrings {

    /**
     * Assignments here run after the implicit super() call. They override whatever LanguageStrings
     * set, and any field not listed keeps the inherited value.
     */
    public ko() {

        LogInConnectWithFacebook = "Facebook으로 연결";
        LogInWithEmail = "이메일로 로그인";

        SignUpTitle = "가입하기";
        SignInTitle = "로그인";
        // The TermsAndConditions string on the next line occurs word for word inside this
        // sentence. Keep that true when rewording either one.
        TermsAndConditionsText = "계정을 만들면 이용 약관에 동의하는 것으로 간주됩니다.";
        TermsAndConditions = "이용 약관";
        OkButton = "확인";
        OrText = "또는";
        BackButton = "뒤로";
        NextButton = "다음";
        CancelButton = "취소";
        PostButton = "게시";
        SendButton = "보내기";
        SaveButton = "저장";
        ConnectionLostTitle = "연결 끊김";
        ConnectionLostMessage = "이런! 인터넷 연결이 끊어진 것 같습니다. 다시 연결해 주세요.";
        NoInternetConnection = "인터넷 연결 없음";
        LeaveButton = "나가기";
        Followers = "팔로워";
        Following = "팔로잉";
        CopyContentTitle = "메시지 옵션";
        PullDownToRefresh = "아래로 당겨서 새로고침";
        PullUpToLoadMore = "위로 당겨서 더 불러오기";
        ReleaseToRefresh = "놓아서 새로고침";
        ReleaseToLoadMore = "놓아서 더 불러오기";
        ErrorAlertMessageTitle = "앗!";
        ErrorAlertMessage = "문제가 발생했습니다. 다시 시도해 주세요!";
        InviteFriends = "친구 초대";
        NoFriendsPlaceholderTitle = "친구 찾기";
        NoFriendsPlaceholderMessage = "친구를 초대하고 소셜 기능을 제대로 즐겨 보세요";
        TimestampJustNow = "방금";
        // %1.0f takes a float or double and rounds half up with no decimals: 9.5 gives "10초". An
        // integer argument makes String.format throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0f초";
        TimestampMinutes = "%1.0f분";
        TimestampHours = "%1.0f시간";
        TimestampDays = "%1.0f일";
        TimestampWeeks = "%1.0f주";
        TimestampYesterday = "어제";

        TakeScreenshotOption = "스크린샷 찍기";
        TakePhotoOption = "사진 찍기";
        ChooseExistingPhotoOption = "기존 사진 선택";
        ChoosePhoto = "사진 선택";
        RetakePhotoButton = "다시 찍기";
        UsePhotoButton = "사용";

        // Translated here, while the is and it files keep the English title.
        MenuTitle = "소셜 바";
        LogInTitle = "로그인";
        LogInEmailPlaceholder = "이메일 또는 사용자 이름";
        LogIn = "로그인";
        LogInForgotPassword = "비밀번호를 잊으셨나요?";
        LogInSignUp = "이메일로 가입";
        LogInEmailEmptyErrorMessage = "누구신지 알 수 있도록 이메일 또는 사용자 이름을 입력해 주세요";
        LogInPasswordEmptyErrorMessage = "비밀번호 없이는 들어오실 수 없어요!";
        LogInInvalidCredentialsErrorMessage = "해당 정보와 일치하는 계정이 없습니다";
        // This 6, the 4 in the username message and the 7 days in the reset text are literal
        // characters that no argument fills in.
        SignUpPasswordInvalidErrorMessage = "비밀번호는 6자 이상이어야 합니다";
        SignUpUsernamePlaceholder = "사용자 이름";
        EmailTitle = "이메일";
        PasswordTitle = "비밀번호";
        SignUpPassword2Placeholder = "비밀번호 재입력";
        SignUpUsernameEmptyErrorMessage = "사용자 이름을 무엇으로 할까요?";
        SignUpEmailEmptyErrorMessage = "로그인에 사용할 이메일을 입력해 주세요";
        SignUpEmailInvalidErrorMessage = "음, 올바르지 않은 것 같습니다. 확인 후 다시 시도해 주세요!";
        SignUpPasswordEmptyErrorMessage = "계정을 안전하게 보호하려면 비밀번호를 정해야 합니다";
        SignUpReenterPasswordEmptyErrorMessage = "확인을 위해 비밀번호를 다시 입력해 주세요";
        SignUpPasswordMismatchErrorMessage = "비밀번호가 일치하지 않습니다. 다시 시도해 주세요.";
        SignUpUsernameInUseErrorMessage = "죄송합니다. 이미 사용 중인 사용자 이름입니다!";
        SignUpEmailInUseErrorMessage = "이 이메일 주소로 된 계정이 이미 있습니다...";
        SignUpGenericErrorMessage = "앗, 문제가 발생했습니다. 다시 시도해 주세요!";
        SignUpUsernameInvalidErrorMessage = "사용자 이름은 4자 이상이어야 합니다. 특수 문자나 공백은 사용할 수 없습니다.";
        ForgotPasswordTitle = "비밀번호를 잊으셨나요?";
        ForgotPasswordDirections = "걱정 마세요. 가입할 때 사용한 이메일을 입력하시면 새 비밀번호를 만들 수 있는 링크를 보내 드립니다!";
        RememberPasswordConfirmationTitle = "이메일 전송됨";
        RememberPasswordConfirmationDirections = "받은편지함(또는 스팸함)에서 비밀번호 재설정 링크가 담긴 이메일을 확인해 주세요. 링크는 7일 후에 만료됩니다.";
        RememberPasswordEmailEmptyErrorMessage = "비밀번호 재설정 링크를 보내려면 이메일 주소가 필요합니다";
        RememberPasswordEmailInvalidErrorMessage = "이 이메일 주소에 문제가 있습니다";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "음, 이 이메일 주소로 된 계정이 없습니다";

        ActivityTitle = "활동";
        ActivityNewStatusButton = "상태";
        ActivityNewPhotoButton = "사진";
        ActivityPostPlaceholder = "무슨 말이든 해 보세요!";
        ActivityAllNoActivitiesPlaceholderTitle = "활동 없음";
        ActivityAllNoActivitiesPlaceholderMessage = "아직 활동이 없습니다. 먼저 시작해 보는 건 어떨까요?";
        // The %d slot sits inside the phrase rather than at the start: 3 yields "새 활동 3개". The
        // singular field has the same text, so any count renders alike.
        ActivityMoreActivityButton = "새 활동 %d개";
        ActivityOneMoreActivityButton = "새 활동 %d개";
        ActivityInAppPurchaseAnonymousUser = "누군가";
        ActivityInAppPurchaseCTA = "지금 받기";
        // The plural and singular comment labels are identical, as are the two like labels further
        // down.
        ViewCommentsLink = "댓글";
        ViewCommentLink = "댓글";

        CommentsTitle = "댓글";
        CommentsPostPlaceholder = "댓글 남기기";
        CommentsMoreCommentsButton = "이전 댓글 보기";

        // The count comes first in the title: 12 gives "좋아요 12개". An integral argument is
        // required.
        LikesTitle = "좋아요 %d개";
        ViewLikesLink = "좋아요";
        ViewLikeLink = "좋아요";

        ProfileSendChatMessageButton = "채팅 시작";
        UploadProfilePictureFailure = "사진을 업로드하지 못했습니다. 다시 시도해 주세요";

        LeaderboardsListTitle = "리더보드";
        LeaderboardNoScore = "아직 점수 없음";
        LeaderboardRank = "순위";
        LeaderboardWorldButton = "전 세계";
        LeaderboardSuggestedPlayers = "추천";
        LeaderboardPlaceholderTitle = "이런!";
        LeaderboardWorldNoScoresMessage = "이 리더보드에 점수를 등록한 플레이어가 아직 없습니다. 첫 번째가 되어 보세요!";

        AchievementsTitle = "업적";

        SettingsTitle = "설정";
        SettingsItemPrivacyPolicy = "개인정보 처리방침";
        SettingsItemLogOut = "로그아웃";
        SettingsSharePurchases = "구매 내역 공유";
        HelpAndSupportTitle = "도움말 및 지원";
        AchievementUnlockTitle = "업적 달성!";
        TopNotificationHighscoreMessageLoggedIn = "새 최고 점수가 저장되었습니다!";
        TopNotificationSaveGameMessageLoggedIn = "로그인되었습니다! 이제 모든 것이 저장됩니다.";
        TopNotificationAchievementMessageLoggedOut = "이 업적을 저장하시겠어요?";
        TopNotificationHighscoreMessageLoggedOut = "이 점수를 저장하시겠어요?";
        TopNotificationSaveGameMessageLoggedOut = "이런, 로그인하지 않아서 아무것도 저장되지 않습니다";
        TopNotificationButtonLoggedOut = "보기";

        NotificationTitle = "알림";
        // The name token stays inside double asterisks, followed by the honorific and then the
        // rest of the sentence.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님의 활동에 댓글을 남겼습니다. 답글을 달아 보세요...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님의 활동을 좋아합니다. 대박!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님의 댓글을 좋아합니다. 멋져요.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** 님이 회원님을 팔로우합니다. 인기가 대단하시네요!";
        NotificationPlaceholderTitle = "알림이 없나요?";
        NotificationPlaceholderMessage = "아직 회원님의 활동에 좋아요를 누르거나 댓글을 남긴 사람이 없습니다.";
        NotificationPlaceholderButton = "활동 게시";

        ChatListTitle = "채팅";
        ChatListPlaceholderTitle = "안녕하세요!";
        ChatListPlaceholderMessage = "채팅이 없습니다. 자, 다른 사람들과 어울려 보세요!";
        ChatListInviteFriendsPlaceholderMessage = "친구를 초대해서 채팅을 시작하세요!";
        ChatInputFieldPlaceholder = "무슨 말이든 해 보세요!";
        ChatListBlockUser = "차단";
        ChatViewTimestampYesterday = "어제";

        ChatViewMessageFailure = "메시지를 전송하지 못했습니다. 나중에 다시 시도해 주세요.";
        ChatLogInFailure = "현재 채팅을 이용할 수 없습니다";
        ChatListCreateGroup = "새 그룹 만들기";
        GroupChatCreateNoFollowingsAlertMessage = "그룹 채팅을 만들려면 다른 사용자를 팔로우해야 합니다.";
        GroupChatRemoveUser = "제거";
        GroupChatAddParticipants = "참가자 추가";
        GroupNameHint = "그룹 이름 입력";
        CreateGroupTitle = "그룹 만들기";
        EditGroupTitle = "그룹 편집";
        GroupChatNoName = "그룹 이름을 입력해 주세요";
        GroupChatNoParticipants = "그룹에는 참가자가 2명 이상 있어야 합니다";
        ChatUploadImageFail = "전송하지 못했습니다. 탭하여 다시 시도하세요. ";
        // Uses the same word as ActivityNewPhotoButton, while the ja file uses a different word
        // here. The fields are independent.
        ChatListImageText = "사진";
        ChatMessageUpdateGame = "채팅하려면 친구가 앱을 업데이트해야 합니다.";
        ChatMessageUpdateYou = "앱을 업데이트하고 채팅을 시작하세요!";

        NewChatToolTip = "채팅 시작!";
        CopyLink = "링크 복사";
        // [APP_NAME] and [APP_INVITE_URL] must stay unchanged in translation. The subject line
        // keeps only [APP_NAME].
        InviteByMessageMessage = "[APP_NAME]에서 함께해요, 정말 재미있어요! [APP_INVITE_URL]";
        InviteByEmailSubject = "[APP_NAME]에 참여하세요";
        PresenceOnline = "온라인";
        PresenceOffline = "오프라인";
        UserIsTyping = "입력 중...";
        UsersAreTyping = "여러 명이 입력 중...";
        UnsupportedMessageType = "⚠️ 이 메시지를 보려면 앱을 업데이트하세요";
    }
}
