/*
 * Gives Turkish text to the string fields that tr inherits from LanguageStrings, so a tr object
 * supplies Turkish labels, error messages and format patterns. All assignments sit in the
 * no-argument constructor, which holds no logic or state of its own. The field set and the
 * placeholders inside the values match the ru, sv and zhHans classes line for line. Several
 * singular and plural pairs here carry identical text, because Turkish keeps a noun singular after
 * a numeral.
 */
package im.getsocial.sdk.core.strings;

/**
 * Turkish strings, registered under "tr" in Localisation. The constructor is the reflective
 * target and must stay public with no arguments.
 */
public class tr extends LanguageStrings {

    /**
     * The implicit super() call runs first, so these assignments override LanguageStrings for each
     * field named; unnamed fields keep their inherited values.
     */
    public tr() {

        LogInConnectWithFacebook = "Facebook ile bağlan";
        LogInWithEmail = "E-posta ile giriş yap";

        SignUpTitle = "Kaydol";
        SignInTitle = "Giriş yap";
        TermsAndConditionsText = "Hesap oluşturarak şartlar ve koşullarımızı kabul etmiş olursunuz.";
        // This phrase is contained in TermsAndConditionsText, followed there by the suffix
        // "ımızı"; a substring search for it inside the sentence finds it at that spot, so change
        // both together.
        TermsAndConditions = "şartlar ve koşullar";
        OkButton = "Tamam";
        OrText = "VEYA";
        BackButton = "Geri";
        // Contains the dotted capital İ; Java's String case conversion depends on the Locale
        // passed or defaulted, so upper- or lower-casing Turkish text without a Turkish locale
        // gives different letters than Turkish rules would.
        NextButton = "İleri";
        CancelButton = "İptal";
        PostButton = "Paylaş";
        SendButton = "Gönder";
        SaveButton = "Kaydet";
        ConnectionLostTitle = "Bağlantı koptu";
        ConnectionLostMessage = "Olamaz! İnternet bağlantınız kopmuş gibi görünüyor. Lütfen yeniden bağlanın.";
        NoInternetConnection = "İnternet bağlantısı yok";
        LeaveButton = "Çık";
        Followers = "Takipçiler";
        Following = "Takip edilenler";
        CopyContentTitle = "Mesaj seçenekleri";
        PullDownToRefresh = "Yenilemek için aşağı çekin";
        PullUpToLoadMore = "Daha fazlasını yüklemek için yukarı çekin";
        ReleaseToRefresh = "Yenilemek için bırakın";
        ReleaseToLoadMore = "Daha fazlasını yüklemek için bırakın";
        ErrorAlertMessageTitle = "Hay aksi!";
        ErrorAlertMessage = "Bir şeyler ters gitti. Tekrar deneyin!";
        InviteFriends = "Arkadaş davet et";
        NoFriendsPlaceholderTitle = "Arkadaş bul";
        NoFriendsPlaceholderMessage = "Sosyal deneyimin tadını tam olarak çıkarın ve arkadaşlarınızı davet edin";
        TimestampJustNow = "Şimdi";
        // Formatter patterns with width 1 and no decimals, rounded half-up: 12.5 minutes gives
        // "13dk" and 3.0 days gives "3g". The value must be floating-point or BigDecimal; an
        // Integer makes String.format throw IllegalFormatConversionException. The suffixes are
        // multi-letter Turkish abbreviations, so displays cannot assume a single unit letter.
        TimestampSeconds = "%1.0fsn";
        TimestampMinutes = "%1.0fdk";
        TimestampHours = "%1.0fsa";
        TimestampDays = "%1.0fg";
        TimestampWeeks = "%1.0fhf";
        TimestampYesterday = "Dün";

        TakeScreenshotOption = "Ekran görüntüsü al";
        TakePhotoOption = "Fotoğraf çek";
        ChooseExistingPhotoOption = "Mevcut olanı seç";
        ChoosePhoto = "Fotoğraf seç";
        RetakePhotoButton = "Yeniden çek";
        UsePhotoButton = "Kullan";

        MenuTitle = "Social Bar";
        // LogInTitle capitalises "Yap" while LogIn and SignInTitle do not.
        LogInTitle = "Giriş Yap";
        LogInEmailPlaceholder = "E-posta veya kullanıcı adı";
        LogIn = "Giriş yap";
        LogInForgotPassword = "Şifrenizi mi unuttunuz?";
        LogInSignUp = "E-posta ile kaydol";
        LogInEmailEmptyErrorMessage = "Kim olduğunuzu bilmemiz için e-postanızı veya kullanıcı adınızı girin";
        LogInPasswordEmptyErrorMessage = "Şifre olmadan sizi içeri alamayız!";
        LogInInvalidCredentialsErrorMessage = "Bu bilgilere sahip bir hesabımız yok";
        // The minimum of 6 characters is only stated in the message; no check is made here.
        SignUpPasswordInvalidErrorMessage = "Şifreniz en az 6 karakter uzunluğunda olmalıdır";
        SignUpUsernamePlaceholder = "Kullanıcı adı";
        EmailTitle = "E-posta";
        PasswordTitle = "Şifre";
        SignUpPassword2Placeholder = "Şifreyi tekrar girin";
        SignUpUsernameEmptyErrorMessage = "Kullanıcı adınız ne olsun?";
        SignUpEmailEmptyErrorMessage = "Giriş yapmak için kullanmak istediğiniz e-postayı girin";
        SignUpEmailInvalidErrorMessage = "Hmm, bu doğru görünmüyor. Kontrol edip tekrar deneyin!";
        SignUpPasswordEmptyErrorMessage = "Hesabınızı gizli tutmak için bir şifre seçmelisiniz";
        SignUpReenterPasswordEmptyErrorMessage = "Onaylamak için şifrenizi tekrar girin";
        SignUpPasswordMismatchErrorMessage = "Şifreler eşleşmiyor. Tekrar deneyin.";
        SignUpUsernameInUseErrorMessage = "Üzgünüz, bu kullanıcı adı alınmış!";
        SignUpEmailInUseErrorMessage = "Bu e-posta adresiyle kayıtlı bir hesap zaten var...";
        SignUpGenericErrorMessage = "Hay aksi, bir şeyler ters gitti. Tekrar deneyin!";
        // The 4-character minimum and the ban on special characters and spaces are text only.
        SignUpUsernameInvalidErrorMessage = "Kullanıcı adı en az 4 karakter olmalıdır. Özel karakter veya boşluk içeremez.";
        ForgotPasswordTitle = "Şifrenizi mi unuttunuz?";
        ForgotPasswordDirections = "Sorun değil, kaydolurken kullandığınız e-postayı girmeniz yeterli; yeni bir şifre oluşturmanız için size bir bağlantı göndereceğiz!";
        RememberPasswordConfirmationTitle = "E-posta gönderildi";
        // The 7-day expiry is fixed wording and must be edited by hand if the real lifetime
        // changes.
        RememberPasswordConfirmationDirections = "Şifre sıfırlama bağlantısı içeren e-postamız için gelen kutunuzu (veya spam klasörünüzü) kontrol edin. Bağlantının süresi 7 gün içinde dolar.";
        RememberPasswordEmailEmptyErrorMessage = "Şifre sıfırlama bağlantısı gönderebilmemiz için e-posta adresinize ihtiyacımız var";
        RememberPasswordEmailInvalidErrorMessage = "Bu e-posta adresinde bir sorun var";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, bu e-posta adresine ait bir hesabımız yok";

        ActivityTitle = "Etkinlik";
        ActivityNewStatusButton = "Durum";
        ActivityNewPhotoButton = "Fotoğraf";
        ActivityPostPlaceholder = "Bir şeyler yazın!";
        ActivityAllNoActivitiesPlaceholderTitle = "Etkinlik yok";
        ActivityAllNoActivitiesPlaceholderMessage = "Burada henüz bir etkinlik yok. Neden siz başlatmıyorsunuz?";
        // Same text as the singular pattern below: with 1 or 5 this yields "1 yeni etkinlik" or "5
        // yeni etkinlik". %d needs an integral argument such as Integer or Long.
        ActivityMoreActivityButton = "%d yeni etkinlik";
        ActivityOneMoreActivityButton = "%d yeni etkinlik";
        ActivityInAppPurchaseAnonymousUser = "Biri";
        ActivityInAppPurchaseCTA = "Hemen al";
        // Singular and plural link words are identical for the same reason.
        ViewCommentsLink = "yorum";
        ViewCommentLink = "yorum";

        CommentsTitle = "Yorumlar";
        CommentsPostPlaceholder = "Yorum yazın";
        CommentsMoreCommentsButton = "Önceki yorumları gör";

        // With 9 likes this gives "9 beğeni"; the two View…Link values below are the bare noun.
        LikesTitle = "%d beğeni";
        ViewLikesLink = "beğeni";
        ViewLikeLink = "beğeni";

        ProfileSendChatMessageButton = "Sohbet başlat";
        UploadProfilePictureFailure = "Fotoğrafınız yüklenemedi, tekrar deneyin";

        LeaderboardsListTitle = "Skor Tabloları";
        LeaderboardNoScore = "Henüz skor yok";
        LeaderboardRank = "Sıra";
        LeaderboardWorldButton = "Dünya";
        LeaderboardSuggestedPlayers = "Önerilen";
        LeaderboardPlaceholderTitle = "Olamaz!";
        LeaderboardWorldNoScoresMessage = "Bu skor tablosuna henüz hiçbir oyuncu skor göndermedi. İlk siz olun!";

        AchievementsTitle = "Başarımlar";

        SettingsTitle = "Ayarlar";
        SettingsItemPrivacyPolicy = "Gizlilik Politikası";
        SettingsItemLogOut = "Çıkış yap";
        SettingsSharePurchases = "Satın alımları paylaş";
        HelpAndSupportTitle = "Yardım ve Destek";
        AchievementUnlockTitle = "Başarım kazanıldı!";
        TopNotificationHighscoreMessageLoggedIn = "Yeni rekor kaydedildi!";
        TopNotificationSaveGameMessageLoggedIn = "Harika, giriş yaptınız! Artık her şey kaydedilecek.";
        TopNotificationAchievementMessageLoggedOut = "Bu başarımı kaydetmek ister misiniz?";
        TopNotificationHighscoreMessageLoggedOut = "Bu skoru kaydetmek ister misiniz?";
        TopNotificationSaveGameMessageLoggedOut = "Eyvah, giriş yapmadınız, bu yüzden hiçbir şey kaydedilmeyecek";
        TopNotificationButtonLoggedOut = "Gör";

        NotificationTitle = "Bildirimler";
        // Keep [OTHER_USER_DISPLAY_NAME] and the ** markers unchanged; the Turkish verb needs no
        // gender marking, so no variant ending is added.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** etkinliğinize yorum yaptı, siz de bir şey yazın...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** etkinliğinizi beğendi, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** yorumunuzu beğendi, tebrikler.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** sizi takip ediyor, çok popülersiniz!";
        NotificationPlaceholderTitle = "Bildirim yok mu?";
        NotificationPlaceholderMessage = "Henüz kimse etkinliğinizi beğenmedi veya yorum yapmadı.";
        NotificationPlaceholderButton = "Etkinlik paylaş";

        ChatListTitle = "Sohbet";
        ChatListPlaceholderTitle = "Merhaba!";
        ChatListPlaceholderMessage = "Hiç sohbetiniz yok. Hadi, sosyalleşin!";
        ChatListInviteFriendsPlaceholderMessage = "Sohbet başlatmak için arkadaşlarınızı davet edin!";
        ChatInputFieldPlaceholder = "Bir şeyler yazın!";
        ChatListBlockUser = "Engelle";
        ChatViewTimestampYesterday = "Dün";

        ChatViewMessageFailure = "Mesajınız iletilemedi. Daha sonra tekrar deneyin.";
        ChatLogInFailure = "Sohbet şu anda kullanılamıyor";
        ChatListCreateGroup = "Yeni grup oluştur";
        GroupChatCreateNoFollowingsAlertMessage = "Grup sohbeti oluşturmak için bazı kullanıcıları takip etmelisiniz.";
        GroupChatRemoveUser = "Çıkar";
        GroupChatAddParticipants = "Katılımcı ekle";
        GroupNameHint = "Grup adını girin";
        CreateGroupTitle = "Grup Oluştur";
        EditGroupTitle = "Grubu Düzenle";
        GroupChatNoName = "Lütfen grup adını girin";
        GroupChatNoParticipants = "Bir grupta en az 2 katılımcı olmalıdır";
        // Ends with a space, as this field does in every language file here.
        ChatUploadImageFail = "Gönderilemedi. Tekrar denemek için dokunun. ";
        ChatListImageText = "Resim";
        ChatMessageUpdateGame = "Sohbet etmek için arkadaşınızın uygulamayı güncellemesi gerekiyor.";
        ChatMessageUpdateYou = "Sohbete başlamak için uygulamayı güncelleyin!";

        NewChatToolTip = "Sohbet başlatın!";
        CopyLink = "Bağlantıyı kopyala";
        // The [APP_NAME] token is followed by the suffix-carrying word "uygulamasına", so the
        // sentence reads correctly whatever name is put in its place.
        InviteByMessageMessage = "Sen de [APP_NAME] uygulamasına katıl, çok havalı! [APP_INVITE_URL]";
        InviteByEmailSubject = "Sen de [APP_NAME] uygulamasına katıl";
        PresenceOnline = "Çevrimiçi";
        PresenceOffline = "Çevrimdışı";
        // Singular and plural verb forms differ here, "yazıyor" for one user and "yazıyorlar" for
        // several.
        UserIsTyping = "yazıyor...";
        UsersAreTyping = "yazıyorlar...";
        UnsupportedMessageType = "\u26a0\ufe0f Bu mesajı görmek için uygulamayı güncelleyin";
    }
}
