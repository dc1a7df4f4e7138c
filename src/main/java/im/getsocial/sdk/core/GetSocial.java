package im.getsocial.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.Controller;
import im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.gcm.NotificationObject;
import im.getsocial.sdk.core.gcm.NotificationReceiver;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.AuthenticateWAMP;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.GetSave;
import im.getsocial.sdk.core.operations.ManageGameCache;
import im.getsocial.sdk.core.operations.ManageUserCache;
import im.getsocial.sdk.core.operations.Save;
import im.getsocial.sdk.core.operations.SubmitLeaderboardScore;
import im.getsocial.sdk.core.operations.UploadActivityWithImage;
import im.getsocial.sdk.core.operations.UserPushNotificationsCreate;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.Plugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Internet;

import java.util.List;
import java.util.Map;

/**
 * The SDK's facade: the one object a host app or the Unity bridge talks to.
 */
public class GetSocial {

    public static final String VERSION = GetSocialBuildConfig.VERSION_NAME;

    /**
     * Mixed into the sha1 of the auth secret; the stand-in backend knows the same value.
     */
    public static final String SHARED_SECRET = "stand-in-shared-secret";

    /**
     * Settings: the system properties, read when the class loads, with defaults on this machine's
     * loopback. They are read again at each connect and request, so a host or a test may point
     * them elsewhere before init.
     */
    public static String WAMP_BASE_URL = System.getProperty("getsocial.wamp_base_url", "ws://127.0.0.1:8081/ws");
    public static String API = System.getProperty("getsocial.api", "http://127.0.0.1:8082/api/");

    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static GetSocial instance;
    private static Configuration configuration;
    private static Controller controller;

    Context applicationContext;
    /**
     * Uninitialized until init, then Connecting, then Connected on success or ContextAvailable on
     * failure.
     */
    ConnectionState connectionState;

    /**
     * Set from the auth observer and read by callers that may be on another thread.
     */
    private volatile boolean initialized;
    private String appId;
    private CurrentUser currentUser;

    private OnActionPerformListener onActionPerformListener;
    private InviteFriendsListener inviteFriendsListener;
    private OnWindowStateChangeListener onWindowStateChangeListener;
    private OnUnreadNotificationsCountChangedListener onUnreadNotificationsCountChangedListener;
    private OnUserAvatarClickHandler onUserAvatarClickHandler;
    private OnAppAvatarClickHandler onAppAvatarClickHandler;
    private OnInviteButtonClickListener onInviteButtonClickListener;
    private OnActivityActionClickListener onActivityActionClickListener;
    private OnUserGeneratedContentListener onUserGeneratedContentListener;
    private OnReferralDataReceivedListener onReferralDataReceivedListener;
    /**
     * Only the latest batch is kept: a second arrival with no listener replaces the first.
     */
    private List<Map<String, String>> pendingReferralData;

    /**
     * Touches no Context and no Session: preInit calls getInstance before either exists.
     */
    private GetSocial() {
        connectionState = ConnectionState.Uninitialized;
    }

    public static GetSocial getInstance() {
        // Same lock as the static synchronized getConfiguration and getController.
        synchronized (GetSocial.class) {
            if (instance == null) {
                instance = new GetSocial();
            }
            return instance;
        }
    }

    /**
     * Always the same object: JsonConfigurationParser keeps the first one it gets.
     */
    public static synchronized Configuration getConfiguration() {
        if (configuration == null) {
            configuration = new Configuration();
        }
        return configuration;
    }

    public static synchronized Controller getController() {
        if (controller == null) {
            controller = new Controller();
        }
        return controller;
    }

    /**
     * The host's application context, known once init has started; null before.
     */
    public static Context getApplicationContext() {
        // Goes through getInstance, so it creates the facade if needed and then returns null.
        return getInstance().applicationContext;
    }

    //// Lifecycle

    /**
     * Authenticates the app and its user and connects. The observer hears the outcome on the main
     * thread: onSuccess(null), or onFailure with the error code as text.
     */
    public void init(final Activity activity, final String appId, final OperationObserver observer) {
        this.appId = appId;
        SubsystemHelper.preInit(activity);
        getController().addToActivity(activity);
        getConfiguration().adjustToActivity(activity);
        // Stays Connecting until the auth observer sets Connected or ContextAvailable.
        connectionState = ConnectionState.Connecting;

        AuthenticateWAMP authenticate = new AuthenticateWAMP();
        authenticate.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // Set before the host's observer runs, so its onSuccess can already call
                // getCurrentUser, which returns null while this is false.
                initialized = true;
                connectionState = ConnectionState.Connected;
                onInitialized();
                if (observer != null) {
                    observer.onSuccess(null);
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // Falls back to ContextAvailable, not Uninitialized: the context from preInit is
                // still there.
                connectionState = ConnectionState.ContextAvailable;
                if (observer != null) {
                    // The code comes from connectivity at the moment of failure: the generic code
                    // when online, the disconnected code when offline. The operation's own error
                    // is not looked at.
                    observer.onFailure(String.valueOf(Internet.isConnected()
                            ? GetSocialApiException.GENERIC_ERROR : GetSocialInternetDisconnectedException.ERROR_CODE));
                }
            }
        });
        OperationHandler.getInstance().execute(authenticate);
    }

    /**
     * The work that needs the app and user in session: cache refresh, invite providers, the unread
     * counter, the push token and a push notification tapped before init finished.
     */
    private void onInitialized() {
        OperationHandler.getInstance().execute(new ManageGameCache());
        OperationHandler.getInstance().execute(new ManageUserCache());

        Session session = Session.getInstance();
        // The APP entity is in the session once auth has succeeded; its resource is taken to be an
        // AuthGame.
        PluginManager.getInstance().registerInvitePlugins(applicationContext, (AuthGame) session.get(Session.Entity.Type.APP).getResource());
        UnreadNotificationsCountMonitor.getInstance().start();

        String token = session.getPushNotificationsToken();
        // No token, null or "", means there is nothing to register.
        if (!TextUtils.isEmpty(token)) {
            UserPushNotificationsCreate create = new UserPushNotificationsCreate();
            create.token = token;
            OperationHandler.getInstance().execute(create);
        }
        // Runs a notification tapped before init finished; later taps are run by onResume.
        performStoredNotificationActions();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public void onPause() {
        Bus.getInstance().fireEvent(Event.Type.ACTIVITY_ON_PAUSE);
    }

    public void onResume(Activity activity) {
        getController().addToActivity(activity);
        getConfiguration().adjustToActivity(activity);
        Bus.getInstance().fireEvent(Event.Type.ACTIVITY_ON_RESUME);
        // Before init, stored actions wait for onInitialized.
        if (initialized) {
            performStoredNotificationActions();
        }
    }

    /**
     * Runs the actions of a push notification the user tapped (stored by NotificationReceiver).
     */
    private void performStoredNotificationActions() {
        // Null when no tapped notification is stored.
        NotificationObject notification = NotificationReceiver.readSharedPreferences(applicationContext);
        if (notification != null) {
            notification.performActions();
        }
    }

    //// User, save, leaderboards, activities

    /**
     * Null until init has succeeded. Its getters read the session user at call time.
     */
    public CurrentUser getCurrentUser() {
        if (!initialized) {
            return null;
        }
        if (currentUser == null) {
            currentUser = new CurrentUser(null);
        }
        return currentUser;
    }

    /**
     * Hands the observer the saved string ("" when nothing was saved).
     */
    public void getLastSave(final OperationObserver observer) {
        // Checks SubsystemHelper, not the initialized flag. The observer is called without a null
        // check here, so it must not be null.
        if (!SubsystemHelper.isInitialized()) {
            observer.onFailure(String.valueOf(GetSocialUninitialisedException.ERROR_CODE));
            return;
        }
        GetSave getSave = new GetSave();
        getSave.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                try {
                    JsonElement data = ((GetSave) operation).communication.getResponseBodyAsJSONObject().get("data");
                    // Example: a body of {"data":{"data":"x"}} gives "x". An outer "data" that is
                    // missing or not an object gives "", and asString's second argument is its
                    // fallback.
                    String saved = (data != null && data.isJsonObject()) ? GsonHelper.asString(data.getAsJsonObject().get("data"), "") : "";
                    observer.onSuccess(saved);
                } catch (ParsingException e) {
                    // A body that cannot be parsed is reported the same way as a failed request.
                    observer.onFailure(guessErrorCode());
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                observer.onFailure(guessErrorCode());
            }
        });
        OperationHandler.getInstance().execute(getSave);
    }

    /**
     * Queued and retried while offline or before the user is known.
     */
    public void save(String data) {
        // There is no observer, so the caller never hears the outcome.
        Save save = new Save();
        save.data = data;
        OperationHandler.getInstance().execute(save);
    }

    /**
     * The listener gets the rank the score reached. A score that cannot be sent now is queued and
     * reported when it is.
     */
    public void submitLeaderboardScore(String leaderboardId, int score, final OnOperationResultListener<Integer> listener) {
        SubmitLeaderboardScore submit = new SubmitLeaderboardScore();
        submit.leaderboardId = leaderboardId;
        submit.score = score;
        submit.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                if (listener != null) {
                    listener.onSuccess(((SubmitLeaderboardScore) operation).rank);
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (listener != null) {
                    // The exception is guessed from the current state; the wrapped generic one is
                    // the fallback.
                    listener.onFailure(CommunicationExceptionUtil.guessException(
                            new GetSocialApiException("Failed to submit the score", GetSocialApiException.GENERIC_ERROR)));
                }
            }
        });
        OperationHandler.getInstance().execute(submit);
    }

    /**
     * Posts an activity to the app's feed, with an image when PNG bytes are given. The text goes
     * through the user-generated-content listener first, if one is set.
     */
    public void postActivity(String text, byte[] pngBytes, String buttonText, String action, String tags, final OperationObserver observer) {
        if (!SubsystemHelper.isInitialized()) {
            if (observer != null) {
                observer.onFailure(String.valueOf(GetSocialUninitialisedException.ERROR_CODE));
            }
            return;
        }
        // The listener's return value replaces the text; null text skips the listener.
        if (onUserGeneratedContentListener != null && text != null) {
            text = onUserGeneratedContentListener.onUserGeneratedContent(ContentSource.ACTIVITY, text);
        }

        Operation operation;
        // An empty array is treated as no image and goes down the text-only path.
        if (pngBytes != null && pngBytes.length > 0) {
            UploadActivityWithImage upload = new UploadActivityWithImage();
            upload.bitmap = BitmapFactory.decodeByteArray(pngBytes, 0, pngBytes.length);
            upload.text = text;
            upload.buttonText = buttonText;
            upload.action = action;
            upload.tags = tags;
            operation = upload;
        } else {
            Discuss discuss = new Discuss();
            discuss.comment = text;
            // Targets the app's guid, so the post lands on the app's feed; this needs the APP
            // entity in the session.
            discuss.target = Session.getInstance().get(Session.Entity.Type.APP).getGuid();
            discuss.buttonText = buttonText;
            discuss.action = action;
            discuss.tags = tags;
            operation = discuss;
        }
        operation.setObserver(new im.getsocial.sdk.core.observers.OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // Fires a refresh on success so open activity feeds reload.
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
                if (observer != null) {
                    observer.onSuccess(null);
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (observer != null) {
                    observer.onFailure(guessErrorCode());
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Used by getLastSave and postActivity. The code is guessed from the current state, not from
     * the operation that failed.
     */
    private static String guessErrorCode() {
        Exception e = CommunicationExceptionUtil.guessException(
                new GetSocialApiException("Operation failed", GetSocialApiException.GENERIC_ERROR));
        return String.valueOf(((GetSocialApiException) e).getErrorCode());
    }

    //// Window

    /**
     * Closes the SDK window; with saveViewState its pages are kept for restoreView.
     */
    public void closeView(boolean saveViewState) {
        // No activity means no window was ever attached, so there is nothing to close.
        if (getController().getActivity() != null) {
            getController().closeView(saveViewState);
        }
    }

    public void restoreView() {
        if (getController().canRestoreView()) {
            getController().restoreView();
        }
    }

    /**
     * Pops a page, or closes the window on its last page. Returns false when no window is open, so
     * the host handles the key itself.
     */
    public boolean handleBackButtonPressed() {
        // A null current view means no SDK window is open.
        if (getController().getCurrentContentView() == null) {
            return false;
        }
        getController().removeContentView();
        return true;
    }

    /**
     * Draws the host activity into a bitmap, leaving out the SDK's own window.
     */
    public void takeScreenshot(OnScreenshotTakenListener listener) {
        Activity activity = getController().getActivity();
        View root = activity.getWindow().getDecorView().getRootView();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View ourLayer = null;
        // If several children match, the last one wins.
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            if (getController().isOurLayerView(content.getChildAt(i))) {
                ourLayer = content.getChildAt(i);
            }
        }
        // Remembers the layer's own visibility so it is restored as it was, not forced to VISIBLE.
        int visibility = ourLayer == null ? View.VISIBLE : ourLayer.getVisibility();
        if (ourLayer != null) {
            ourLayer.setVisibility(View.INVISIBLE);
        }
        // Math.max(1, …) because createBitmap rejects a width or height of 0, as on a root that
        // has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (ourLayer != null) {
            ourLayer.setVisibility(visibility);
        }
        // The bitmap is drawn synchronously, and the listener runs on the calling thread before
        // this returns.
        listener.onScreenshotTaken(bitmap);
    }

    public void setOnWindowStateChangeListener(OnWindowStateChangeListener listener) {
        // The old listener is removed first, so the controller never holds two from this setter;
        // passing null just clears it.
        if (onWindowStateChangeListener != null) {
            getController().removeOnWindowStateChangeListener(onWindowStateChangeListener);
        }
        onWindowStateChangeListener = listener;
        if (listener != null) {
            getController().addOnWindowStateChangeListener(listener);
        }
    }

    public void setOnUnreadNotificationsCountChangedListener(OnUnreadNotificationsCountChangedListener listener) {
        // Same replace-then-add rule as the window state listener.
        if (onUnreadNotificationsCountChangedListener != null) {
            UnreadNotificationsCountMonitor.getInstance().removeListener(onUnreadNotificationsCountChangedListener);
        }
        onUnreadNotificationsCountChangedListener = listener;
        if (listener != null) {
            UnreadNotificationsCountMonitor.getInstance().addListener(listener);
        }
    }

    //// Host hooks

    public OnActionPerformListener getOnActionPerformListener() {
        return onActionPerformListener;
    }

    public void setOnActionPerformListener(OnActionPerformListener listener) {
        onActionPerformListener = listener;
    }

    public InviteFriendsListener getInviteFriendsListener() {
        return inviteFriendsListener;
    }

    public void setInviteFriendsListener(InviteFriendsListener listener) {
        inviteFriendsListener = listener;
    }

    public void setOnUserAvatarClickHandler(OnUserAvatarClickHandler handler) {
        onUserAvatarClickHandler = handler;
    }

    public void setOnAppAvatarClickHandler(OnAppAvatarClickHandler handler) {
        onAppAvatarClickHandler = handler;
    }

    public void setOnInviteButtonClickListener(OnInviteButtonClickListener listener) {
        onInviteButtonClickListener = listener;
    }

    public OnActivityActionClickListener getOnActivityActionClickListener() {
        return onActivityActionClickListener;
    }

    public void setOnActivityActionClickListener(OnActivityActionClickListener listener) {
        onActivityActionClickListener = listener;
    }

    public OnUserGeneratedContentListener getOnUserGeneratedContentListener() {
        return onUserGeneratedContentListener;
    }

    public void setOnUserGeneratedContentListener(OnUserGeneratedContentListener listener) {
        onUserGeneratedContentListener = listener;
    }

    /**
     * Referral data that arrived before a listener was set is handed to it now.
     */
    public void setOnReferralDataReceivedListener(OnReferralDataReceivedListener listener) {
        onReferralDataReceivedListener = listener;
        // Handed over once and cleared, so a listener set later does not get the same data again.
        if (listener != null && pendingReferralData != null) {
            List<Map<String, String>> data = pendingReferralData;
            pendingReferralData = null;
            listener.onReferralDataReceived(data);
        }
    }

    /**
     * A tapped user avatar goes to the host's handler, with the screen it was tapped on. There is no
     * profile view of the SDK's own.
     */
    public void onUserAvatarClickIntent(InternalUser user) {
        if (onUserAvatarClickHandler != null) {
            ContentView contentView = getController().getCurrentContentView();
            // Screen id is 0 when no view is open. The handler's boolean result is ignored.
            onUserAvatarClickHandler.onUserAvatarClick(new User(user), contentView == null ? 0 : contentView.getSourceIdentifier());
        }
    }

    public void onAppAvatarClickIntent() {
        if (onAppAvatarClickHandler != null) {
            onAppAvatarClickHandler.onAppAvatarClick();
        }
    }

    /**
     * Opens the smart invite view unless the host's listener handles the click.
     */
    public void onInviteButtonClickListenerIntent(PluginUtils.Source source) {
        // The view opens when there is no listener or it returns false.
        if (onInviteButtonClickListener != null && onInviteButtonClickListener.onInviteButtonClick()) {
            return;
        }
        SmartInviteViewBuilder.construct(source).show();
    }

    public void onReferralDataReceivedIntent(List<Map<String, String>> referralData) {
        if (onReferralDataReceivedListener != null) {
            onReferralDataReceivedListener.onReferralDataReceived(referralData);
        } else {
            pendingReferralData = referralData;
        }
    }

    //// Plugins and invites

    public void registerPlugin(String providerId, Plugin plugin) {
        // The provider is set on the plugin before it is registered under the same id.
        plugin.setProvider(providerId);
        PluginManager.getInstance().registerPlugin(providerId, plugin);
    }

    public String[] getSupportedInviteProviders() {
        return PluginManager.getInstance().getPluginProvidersForType(applicationContext, InvitePlugin.class);
    }

    /**
     * Invites through one provider without UI; null arguments take the provider's or the app's
     * defaults.
     */
    public void inviteFriendsUsingProvider(String provider, String subject, String text, Bitmap image, Map<String, String> referralData) {
        // Prefers the window's activity and falls back to the application context.
        Context context = getController().getActivity() != null ? getController().getActivity() : applicationContext;
        InviteBuilder.construct(context, provider)
                .setSubject(subject)
                .setText(text)
                .setImage(image)
                .setReferralData(referralData)
                .send();
    }

    //// Language

    public String getLanguage() {
        return Localisation.getUserLanguageCode();
    }

    public void setLanguage(String languageCode) {
        Localisation.setUserLanguageCode(languageCode);
    }

    //// Nested types

    public enum ConnectionState {
        /**
         * Declared in the order init moves through them; a failed init goes back to
         * ContextAvailable.
         */
        Uninitialized, ContextAvailable, Connecting, Connected
    }

    /**
     * The UI actions a host may let through or stop with OnActionPerformListener.
     */
    public enum Action {
        /**
         * Each value carries a fixed int. It equals the ordinal today but does not depend on it,
         * so reordering keeps the numbers.
         */
        OPEN_ACTIVITIES(0), OPEN_NOTIFICATIONS(1), OPEN_SMART_INVITES(2), OPEN_FRIENDS_LIST(3);

        private final int intValue;

        Action(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    /**
     * Where user-generated text comes from.
     */
    public enum ContentSource {
        /**
         * Fixed ints, as in Action.
         */
        ACTIVITY(0), COMMENT(1);

        private final int intValue;

        ContentSource(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    public interface OperationObserver {
        void onSuccess(String data);

        void onFailure(String errorCode);
    }

    public interface OnOperationResultListener<T> {
        void onSuccess(T result);

        void onFailure(Exception exception);
    }

    public interface OnActionPerformListener {
        /**
         * The action goes ahead after finalizer.finalize(true) and is dropped after finalize(false).
         */
        void onActionPerform(Action action, ActionFinalizer finalizer);

        interface ActionFinalizer {
            /**
             * finalize(boolean) overloads Object.finalize() and does not override it.
             */
            void finalize(boolean continueAction);
        }
    }

    public interface OnWindowStateChangeListener {
        void onOpen();

        void onClose();
    }

    public interface InviteFriendsListener {
        void onInviteFriendsIntent();

        /**
         * @param count invites sent, or -1 when the provider does not tell
         */
        void onInvitedFriends(int count);
    }

    public interface OnUnreadNotificationsCountChangedListener {
        void onUnreadNotificationsCountChanged(int count);
    }

    public interface OnUserAvatarClickHandler {
        /**
         * @return true when the host handled the click
         */
        boolean onUserAvatarClick(User user, int screenId);
    }

    public interface OnAppAvatarClickHandler {
        boolean onAppAvatarClick();
    }

    public interface OnInviteButtonClickListener {
        /**
         * @return true when the host handled the click, so the smart invite view is not opened
         */
        boolean onInviteButtonClick();
    }

    public interface OnActivityActionClickListener {
        void onActivityActionClick(String action);
    }

    public interface OnUserGeneratedContentListener {
        /**
         * @return the text to use in place of content
         */
        String onUserGeneratedContent(ContentSource source, String content);
    }

    public interface OnReferralDataReceivedListener {
        void onReferralDataReceived(List<Map<String, String>> referralData);
    }

    public interface OnScreenshotTakenListener {
        void onScreenshotTaken(Bitmap bitmap);
    }
}
