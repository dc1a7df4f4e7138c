package im.getsocial.sdk.core;

import android.content.Context;

import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.introspection.GetSocialChatWrapper;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operation.Queue;
import im.getsocial.sdk.core.util.ConfigurationHelper;
import im.getsocial.sdk.core.util.Log;

/**
 * Initializes the GetSocial subsystems and checks the initialization state.
 */
public final class SubsystemHelper {

    /**
     * The constant GET_SOCIAL_NOT_INITIALISED_MESSAGE =
     * "GetSocial initialization must be finished before using this method. See http://docs.example/#initialization".
     */
    public static final String GET_SOCIAL_NOT_INITIALISED_MESSAGE =
            "GetSocial initialization must be finished before using this method. " +
                    "See http://docs.example/#initialization";

    /**
     * Guarded by the class lock in preInit, so the setup sequence completes at most once per
     * process.
     */
    private static boolean initialised = false;

    /**
     * Instantiates a new Subsystem helper.
     */
    private SubsystemHelper() {
    }

    /**
     * Initializes the whole subsystem.
     *
     * @param context the context of the interfacing environment
     */
    public static void preInit(Context context) {
        synchronized (SubsystemHelper.class) {
            if (initialised) {
                return;
            }

            // Only the application context is kept, so a passed Activity or receiver context is
            // not retained.
            Context applicationContext = context.getApplicationContext();
            GetSocial.getInstance().applicationContext = applicationContext;

            // init sequence
            Cache.getInstance(applicationContext);
            Queue.getInstance(applicationContext);
            GetSocialChatWrapper.getGetSocialChatInstance();
            // After this, Session.getInstance() without arguments no longer throws.
            Session.getInstance(applicationContext);
            Analytics.getInstance().init(applicationContext);
            // Referral bundles and install tracking wait for this lookup (callWhenReady).
            AdvertisingIdClient.getReady(applicationContext);

            OperationHandler.getInstance().setContext(applicationContext);

            ConfigurationHelper.checkPushConfiguration(applicationContext);
            ConfigurationHelper.checkProxyActivityConfiguration(applicationContext);
            // Moves the state forward only from Uninitialized; any later state is left as it is.
            if (GetSocial.getInstance().connectionState == GetSocial.ConnectionState.Uninitialized) {
                GetSocial.getInstance().connectionState = GetSocial.ConnectionState.ContextAvailable;
            }

            // Set last, so an exception part way through leaves it false and the next call reruns
            // the whole sequence.
            initialised = true;
        }
    }

    /**
     * Checks if library has been initialised correctly
     *
     * @return True if library is initialised, False otherwise
     */
    public static boolean isInitialized() {
        // Checks GetSocial's own state, not the preInit flag, and logs an error when it is false.
        if (!GetSocial.getInstance().isInitialized()) {
            Log.e(GET_SOCIAL_NOT_INITIALISED_MESSAGE);
            return false;
        }

        return true;
    }

}
