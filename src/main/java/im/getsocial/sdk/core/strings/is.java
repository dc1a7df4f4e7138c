/*
 * Supplies the Icelandic UI text by assigning literals to the string fields inherited from
 * LanguageStrings inside the no-argument constructor. Nothing is computed or read from outside, so
 * creating an instance is the only step and it always yields the same text. Values holding %d or
 * %1.0f are java.util.Formatter-style patterns that need a numeric argument. Upper-case tokens in
 * square brackets, such as [APP_NAME], are kept as they are, matching the same tokens in the other
 * language classes shown.
 */
package im.getsocial.sdk.core.strings;

/**
 * Icelandic strings, registered under "is" in Localisation. The constructor is the reflective
 * target and must stay public with no arguments.
 */
public class is extends LanguageStrings {

    /**
     * The implicit super() call finishes before this body runs. Any value that LanguageStrings
     * sets in its own constructor or field initializers is therefore overwritten here, and a field
     * this body does not assign keeps that inherited value.
     */
    public is() {

        LogInConnectWithFacebook = "Tengjast með Facebook";
        LogInWithEmail = "Skrá inn með netfangi";

        SignUpTitle = "Nýskráning";
        SignInTitle = "Innskráning";
        // The shorter TermsAndConditions value below appears word for word inside this sentence.
        // That holds in each language file shown, so edit the two together to keep the
        // containment.
        TermsAndConditionsText = "Með því að stofna aðgang samþykkir þú notkunarskilmála okkar.";
        TermsAndConditions = "notkunarskilmála";
        OkButton = "Í lagi";
        OrText = "EÐA";
        BackButton = "Til baka";
        NextButton = "Áfram";
        CancelButton = "Hætta við";
        PostButton = "Birta";
        SendButton = "Senda";
        SaveButton = "Vista";
        ConnectionLostTitle = "Tenging rofnaði";
        ConnectionLostMessage = "Ó nei! Svo virðist sem nettengingin þín hafi rofnað. Vinsamlegast tengstu aftur.";
        NoInternetConnection = "Engin nettenging";
        LeaveButton = "Hætta";
        Followers = "Fylgjendur";
        Following = "Fylgist með";
        CopyContentTitle = "Valkostir skilaboða";
        PullDownToRefresh = "Dragðu niður til að endurnýja";
        PullUpToLoadMore = "Dragðu upp til að hlaða fleiru";
        ReleaseToRefresh = "Slepptu til að endurnýja";
        ReleaseToLoadMore = "Slepptu til að hlaða fleiru";
        ErrorAlertMessageTitle = "Úps!";
        ErrorAlertMessage = "Eitthvað fór úrskeiðis. Reyndu aftur!";
        InviteFriends = "Bjóða vinum";
        NoFriendsPlaceholderTitle = "Finna vini";
        NoFriendsPlaceholderMessage = "Fáðu alla félagslegu upplifunina og bjóddu vinum þínum";
        TimestampJustNow = "Rétt í þessu";
        // When passed to String.format, %1.0f takes a float or double and prints it with no
        // decimal places and a minimum width of 1, rounding half up: 42.6 gives "43s". An int or
        // long argument instead makes Formatter throw IllegalFormatConversionException. The same
        // rule applies to every timestamp pattern down to the weeks line.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        // Unlike the single-letter suffixes around it, the hour suffix is a short word, so 5.0
        // renders as "5klst".
        TimestampHours = "%1.0fklst";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fv";
        // Holds the same text as ChatViewTimestampYesterday further down. The two are separate
        // fields, so changing one leaves the other unchanged.
        TimestampYesterday = "Í gær";

        TakeScreenshotOption = "Taka skjámynd";
        TakePhotoOption = "Taka mynd";
        ChooseExistingPhotoOption = "Velja úr safni";
        ChoosePhoto = "Velja mynd";
        RetakePhotoButton = "Taka aftur";
        UsePhotoButton = "Nota";

        // Left as the English name in this file, while the ja and ko files give a translated
        // title.
        MenuTitle = "Social Bar";
        LogInTitle = "Innskráning";
        LogInEmailPlaceholder = "Netfang eða notandanafn";
        LogIn = "Skrá inn";
        LogInForgotPassword = "Gleymt lykilorð?";
        LogInSignUp = "Nýskrá með netfangi";
        LogInEmailEmptyErrorMessage = "Sláðu inn netfangið þitt eða notandanafn svo við vitum hver þú ert";
        LogInPasswordEmptyErrorMessage = "Við getum ekki hleypt þér inn án lykilorðs!";
        LogInInvalidCredentialsErrorMessage = "Við finnum engan aðgang með þessum upplýsingum";
        // The 6 here, the 4 in the username rule and the 7 days in the reset directions are fixed
        // characters, not format arguments. They must be edited by hand if the limits they
        // describe change.
        SignUpPasswordInvalidErrorMessage = "Lykilorðið þitt verður að vera að minnsta kosti 6 stafir";
        SignUpUsernamePlaceholder = "Notandanafn";
        EmailTitle = "Netfang";
        PasswordTitle = "Lykilorð";
        SignUpPassword2Placeholder = "Sláðu lykilorðið inn aftur";
        SignUpUsernameEmptyErrorMessage = "Hvað á notandanafnið þitt að vera?";
        SignUpEmailEmptyErrorMessage = "Sláðu inn netfangið sem þú vilt nota til að skrá þig inn";
        SignUpEmailInvalidErrorMessage = "Hm, þetta lítur ekki rétt út. Athugaðu og reyndu aftur!";
        SignUpPasswordEmptyErrorMessage = "Þú þarft að velja lykilorð til að vernda aðganginn þinn";
        SignUpReenterPasswordEmptyErrorMessage = "Sláðu lykilorðið inn aftur til staðfestingar";
        SignUpPasswordMismatchErrorMessage = "Lykilorðin stemma ekki. Reyndu aftur.";
        SignUpUsernameInUseErrorMessage = "Því miður, þetta notandanafn er frátekið!";
        SignUpEmailInUseErrorMessage = "Það er nú þegar til aðgangur með þessu netfangi...";
        SignUpGenericErrorMessage = "Úps, eitthvað fór úrskeiðis. Reyndu aftur!";
        SignUpUsernameInvalidErrorMessage = "Notandanafn verður að vera að minnsta kosti 4 stafir. Engin sértákn eða bil.";
        ForgotPasswordTitle = "Gleymt lykilorð?";
        ForgotPasswordDirections = "Ekkert mál, sláðu bara inn netfangið sem þú skráðir þig með og við sendum þér tengil til að búa til nýtt!";
        RememberPasswordConfirmationTitle = "Tölvupóstur sendur";
        RememberPasswordConfirmationDirections = "Athugaðu hvort þú hafir fengið tölvupóst frá okkur í innhólfið (eða ruslpóstinn) með tengli til að endurstilla lykilorðið. Tengillinn rennur út eftir 7 daga.";
        RememberPasswordEmailEmptyErrorMessage = "Við þurfum netfangið þitt til að senda þér tengil til að endurstilla lykilorðið";
        RememberPasswordEmailInvalidErrorMessage = "Það er eitthvað athugavert við þetta netfang";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, við finnum engan aðgang með þessu netfangi";

        ActivityTitle = "Virkni";
        ActivityNewStatusButton = "Staða";
        ActivityNewPhotoButton = "Mynd";
        ActivityPostPlaceholder = "Segðu eitthvað!";
        ActivityAllNoActivitiesPlaceholderTitle = "Engin virkni";
        ActivityAllNoActivitiesPlaceholderMessage = "Hér er engin virkni ennþá. Af hverju byrjar þú ekki eitthvað?";
        // %d accepts only an integral argument: with 3 this yields "3 nýjar færslur". The singular
        // field on the next line also carries %d. Choosing which of the two fields to format is
        // not done in this class.
        ActivityMoreActivityButton = "%d nýjar færslur";
        ActivityOneMoreActivityButton = "%d ný færsla";
        ActivityInAppPurchaseAnonymousUser = "Einhver";
        ActivityInAppPurchaseCTA = "Fáðu það núna";
        // The plural and singular comment labels differ here. In the likes pair below, both fields
        // hold the same text, so either choice renders identically.
        ViewCommentsLink = "athugasemdir";
        ViewCommentLink = "athugasemd";

        CommentsTitle = "Athugasemdir";
        CommentsPostPlaceholder = "Skrifaðu athugasemd";
        CommentsMoreCommentsButton = "Skoða eldri athugasemdir";

        // Unlike the link labels after it, this title has a %d slot and needs an integer argument:
        // 12 gives "12 líkar við".
        LikesTitle = "%d líkar við";
        ViewLikesLink = "líkar við";
        ViewLikeLink = "líkar við";

        ProfileSendChatMessageButton = "Hefja spjall";
        UploadProfilePictureFailure = "Ekki tókst að hlaða upp myndinni þinni, reyndu aftur";

        LeaderboardsListTitle = "Stigatöflur";
        LeaderboardNoScore = "Engin stig ennþá";
        LeaderboardRank = "Sæti";
        LeaderboardWorldButton = "Heimurinn";
        LeaderboardSuggestedPlayers = "Tillögur";
        LeaderboardPlaceholderTitle = "Ó nei!";
        LeaderboardWorldNoScoresMessage = "Enginn leikmaður hefur skráð stig á þessa stigatöflu. Vertu fyrstur!";

        AchievementsTitle = "Afrek";

        SettingsTitle = "Stillingar";
        SettingsItemPrivacyPolicy = "Persónuverndarstefna";
        SettingsItemLogOut = "Skrá út";
        SettingsSharePurchases = "Deila kaupum";
        HelpAndSupportTitle = "Hjálp og aðstoð";
        AchievementUnlockTitle = "Afrek opnað!";
        TopNotificationHighscoreMessageLoggedIn = "Nýtt stigamet vistað!";
        TopNotificationSaveGameMessageLoggedIn = "Frábært, þú ert kominn inn! Nú verður allt vistað.";
        TopNotificationAchievementMessageLoggedOut = "Viltu vista þetta afrek?";
        TopNotificationHighscoreMessageLoggedOut = "Viltu vista þessi stig?";
        TopNotificationSaveGameMessageLoggedOut = "Æ, þú ert ekki skráður inn, svo ekkert verður vistað";
        TopNotificationButtonLoggedOut = "Skoða";

        NotificationTitle = "Tilkynningar";
        // Each notification wraps the [OTHER_USER_DISPLAY_NAME] token in a pair of double
        // asterisks, and the token itself stays in English. The same wrapping appears in all four
        // notification strings in every language file shown.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** skrifaði athugasemd við færsluna þína, svaraðu nú...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** líkar við færsluna þína, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** líkar við athugasemdina þína, vel gert.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** fylgist með þér, þú slærð í gegn!";
        NotificationPlaceholderTitle = "Engar tilkynningar?";
        NotificationPlaceholderMessage = "Enginn hefur líkað við eða skrifað athugasemd við færslurnar þínar ennþá.";
        NotificationPlaceholderButton = "Birta færslu";

        ChatListTitle = "Spjall";
        ChatListPlaceholderTitle = "Hæ!";
        ChatListPlaceholderMessage = "Þú átt engin spjöll. Svona nú, vertu með!";
        ChatListInviteFriendsPlaceholderMessage = "Bjóddu vinum til að hefja spjall!";
        ChatInputFieldPlaceholder = "Segðu eitthvað!";
        ChatListBlockUser = "Loka á";
        ChatViewTimestampYesterday = "Í gær";

        ChatViewMessageFailure = "Ekki tókst að koma skilaboðunum þínum til skila. Reyndu aftur síðar.";
        ChatLogInFailure = "Spjall er ekki tiltækt eins og er";
        ChatListCreateGroup = "Búa til nýjan hóp";
        GroupChatCreateNoFollowingsAlertMessage = "Þú þarft að fylgjast með einhverjum notendum til að búa til hópspjall.";
        GroupChatRemoveUser = "Fjarlægja";
        GroupChatAddParticipants = "Bæta við þátttakendum";
        GroupNameHint = "Sláðu inn heiti hóps";
        CreateGroupTitle = "Búa til hóp";
        EditGroupTitle = "Breyta hóp";
        GroupChatNoName = "Vinsamlegast sláðu inn heiti hóps";
        // The 2 is literal text, like the other numbers in these messages. Nothing ties it to a
        // count checked elsewhere.
        GroupChatNoParticipants = "Hópur verður að hafa að minnsta kosti 2 þátttakendur";
        ChatUploadImageFail = "Ekki tókst að senda. Ýttu til að reyna aftur. ";
        ChatListImageText = "Mynd";
        ChatMessageUpdateGame = "Vinur þinn þarf að uppfæra appið til að spjalla.";
        ChatMessageUpdateYou = "Uppfærðu appið til að byrja að spjalla!";

        NewChatToolTip = "Hefja spjall!";
        CopyLink = "Afrita tengil";
        // Two tokens, [APP_NAME] and [APP_INVITE_URL], stay unchanged inside the translated
        // sentence. The email subject below reuses [APP_NAME] alone.
        InviteByMessageMessage = "Vertu með mér í [APP_NAME], það er geggjað! [APP_INVITE_URL]";
        InviteByEmailSubject = "Vertu með mér í [APP_NAME]";
        PresenceOnline = "Á netinu";
        PresenceOffline = "Ekki á netinu";
        UserIsTyping = "er að skrifa...";
        UsersAreTyping = "eru að skrifa...";
        UnsupportedMessageType = "\u26a0\ufe0f Uppfærðu appið til að sjá þessi skilaboð";
    }
}
