/*
 * Exposes the GetSocial SDK to Unity-side callers through one eagerly built instance: the static
 * initializer creates it from UnityPlayer.currentActivity, and initBridge hands it out. Most calls
 * that change state or touch UI are wrapped in runOnUiThread from UnityBridgeBase, so they are
 * posted to the Android main looper and return at once, while the simple getters read the SDK on
 * the caller's thread. SDK callbacks that carry enums, User objects, maps or bitmaps are wrapped
 * in adapters that turn them into ints, JSON strings or Base64 before calling the Unity-side proxy
 * interfaces. While no current user exists, user getters answer with an empty string, false or an
 * empty array.
 */
package im.getsocial.sdk.core.unity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonArray;
import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.AddUserIdentityObserver;
import im.getsocial.sdk.core.CurrentUser;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.TargetPlatform;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.unity.proxy.AddUserIdentityObserverProxy;
import im.getsocial.sdk.core.unity.proxy.OnActionPerformListenerProxy;
import im.getsocial.sdk.core.unity.proxy.OnReferralDataReceivedListener;
import im.getsocial.sdk.core.unity.proxy.OnUserAvatarClickListener;
import im.getsocial.sdk.core.unity.proxy.OnUserGeneratedContentListenerProxy;
import im.getsocial.sdk.core.unity.proxy.SubmitLeaderboardScoreListener;
import im.getsocial.sdk.core.unity.proxy.UnityInvitePlugin;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GetSocialUnityBridge extends UnityBridgeBase {

    /**
     * The one shared bridge, created when the class loads; the constructor is private, so
     * initBridge is the only way to reach it.
     */
    private static GetSocialUnityBridge instance;
    /**
     * Returned by the string getters in place of null when there is no current user or the value
     * is missing.
     */
    private static final String EMPTY = "";

    /**
     * Activity captured at class load and reused for init and onResume.
     */
    private Activity activity;
    /**
     * Set in the constructor and fetched again on every onResume.
     */
    private GetSocial getSocial;
    /**
     * Keeps init from being posted again; it becomes true only once the posted runnable has run on
     * the main thread, not when init returns.
     */
    private boolean isInitialized;

    static {
        // Runs the constructor on whichever thread first touches the class, using the activity
        // Unity holds at that moment.
        instance = new GetSocialUnityBridge(UnityPlayer.currentActivity);
    }

    public static GetSocialUnityBridge initBridge() {
        return instance;
    }

    /**
     * Order matters: Analytics.sdk is marked as Unity before preInit and getInstance run. Verbose
     * logging is switched on only outside the master environment, and text input suggestions are
     * turned off in the shared configuration for every build.
     */
    private GetSocialUnityBridge(Activity activity) {
        this.activity = activity;
        Analytics.sdk = TargetPlatform.UNITY;
        if (!GetSocialBuildConfig.isMasterEnvironment()) {
            Log.setVerbosityLevel(android.util.Log.VERBOSE);
        }
        SubsystemHelper.preInit(activity);
        getSocial = GetSocial.getInstance();
        GetSocial.getConfiguration().setInputTextSuggestionsEnabled(false);
    }

    public void onPause() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getSocial != null) {
                    getSocial.onPause();
                }
            }
        });
    }

    /**
     * Fetches the SDK instance again before resuming so getSocial matches GetSocial.getInstance at
     * resume time; when that is null it logs an error instead of resuming.
     */
    public void onResume() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial = GetSocial.getInstance();

                if (getSocial != null) {
                    getSocial.onResume(activity);
                } else {
                    Log.e("UnityBridge failed to initialized GetSocial. Errors ahead.");
                }
            }
        });
    }

    /**
     * Returns at once; initListener is passed through unchanged and gets the SDK's result once the
     * posted call runs.
     */
    public void init(final String appId, final GetSocial.OperationObserver initListener) {
        if (!isInitialized) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getSocial.init(activity, appId, initListener);
                    isInitialized = true;
                }
            });
        }
    }

    /**
     * This and the following getters run synchronously on the caller's thread; each checks for a
     * current user, then for a non-null value, before reading it.
     */
    public String getUserGuid() {
        if (isCurrentUserInitialized() && getSocial.getCurrentUser().getGuid() != null) {
            return getSocial.getCurrentUser().getGuid();
        }
        return EMPTY;
    }

    public String getUserDisplayName() {
        if (isCurrentUserInitialized() && getSocial.getCurrentUser().getDisplayName() != null) {
            return getSocial.getCurrentUser().getDisplayName();
        }
        return EMPTY;
    }

    public String getUserAvatarUrl() {
        if (isCurrentUserInitialized() && getSocial.getCurrentUser().getAvatarUrl() != null) {
            return getSocial.getCurrentUser().getAvatarUrl();
        }
        return EMPTY;
    }

    /**
     * With no current user this returns false, so an absent user reads as not anonymous.
     */
    public boolean isUserAnonymous() {
        if (isCurrentUserInitialized()) {
            return getSocial.getCurrentUser().isAnonymous();
        }
        return false;
    }

    /**
     * Copies the identity list into a String array of exactly the list's size; with no user the
     * array is empty.
     */
    public String[] getUserIdentities() {
        if (isCurrentUserInitialized()) {
            ArrayList<String> identities = getSocial.getCurrentUser().getIdentities();
            return identities.toArray(new String[identities.size()]);
        }
        return new String[0];
    }

    public boolean userHasIdentityForProvider(String providerId) {
        if (isCurrentUserInitialized()) {
            return getSocial.getCurrentUser().hasIdentityForProvider(providerId);
        }
        return false;
    }

    /**
     * Unlike the other string getters, a present user's result is passed back as-is, null
     * included; EMPTY comes only when there is no user.
     */
    public String getUserIdForProvider(String providerId) {
        if (isCurrentUserInitialized()) {
            return getSocial.getCurrentUser().getUserIdForProvider(providerId);
        }
        return EMPTY;
    }

    /**
     * Parses the serialized identity on the main thread, then adapts the SDK observer for Unity:
     * the result enum becomes its int value, errors pass through unchanged, and conflicts are
     * reported as JSON strings.
     */
    public void addUserIdentity(final String serializedIdentityInfo, final AddUserIdentityObserverProxy callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserIdentity identity = UserIdentity.createFromJsonString(serializedIdentityInfo);
                AddUserIdentityObserver identityObserver = new AddUserIdentityObserver() {
                    @Override
                    public void onComplete(AddIdentityResult result) {
                        callback.onComplete(result.getIntValue());
                    }

                    @Override
                    public void onError(Exception exception) {
                        callback.onError(exception);

                    }

                    @Override
                    public void onConflict(final User current, final User remote, final AddUserIdentityObserver.UserIdentityResolver resolver) {
                        // Both users are serialized so Unity gets plain JSON, and the SDK resolver
                        // is reached only through resolverProxy, which maps the int strategy back
                        // with fromInt.
                        String currentUserJson = current.serialize();
                        String remoteUserJson = remote.serialize();
                        AddUserIdentityObserverProxy.UserIdentityResolverProxy resolverProxy =
                                new AddUserIdentityObserverProxy.UserIdentityResolverProxy() {
                                    @Override
                                    public void resolve(int strategy) {
                                        resolver.resolve(AddIdentityConflictResolutionStrategy.fromInt(strategy));
                                    }
                                };
                        callback.onConflict(currentUserJson, remoteUserJson, resolverProxy);
                    }
                };
                getSocial.getCurrentUser().addUserIdentity(identity, identityObserver);
            }
        });
    }

    /**
     * The update observer goes straight to the SDK, so Unity-side callbacks fire on whatever
     * thread the SDK uses.
     */
    public void removeUserIdentity(final String providerId, final CurrentUser.UpdateUserInfoObserver callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.getCurrentUser().removeUserIdentity(providerId, callback);
            }
        });
    }

    public void resetUser(final CurrentUser.UpdateUserInfoObserver callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.getCurrentUser().reset(callback);
            }
        });
    }

    /**
     * Wraps the caller's observer in a fresh one that forwards both the saved data and the error
     * code unchanged.
     */
    public void getLastSave(final GetSocial.OperationObserver operationObserver) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.getLastSave(new GetSocial.OperationObserver() {
                    @Override
                    public void onSuccess(String savedData) {
                        operationObserver.onSuccess(savedData);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        operationObserver.onFailure(errorCode);
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget: no observer is taken, so the caller is not told whether the save succeeded.
     */
    public void save(final String dataToSave) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.save(dataToSave);
            }
        });
    }

    public void setOnWindowStateChangeListener(final GetSocial.OnWindowStateChangeListener onWindowStateChangeListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.setOnWindowStateChangeListener(onWindowStateChangeListener);
            }
        });
    }

    public void setOnInviteFriendsListener(final GetSocial.InviteFriendsListener inviteFriendsListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.setInviteFriendsListener(inviteFriendsListener);
            }
        });
    }

    public void setOnUnreadNotificationsCountChangeListener(final GetSocial.OnUnreadNotificationsCountChangedListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.setOnUnreadNotificationsCountChangedListener(listener);
            }
        });
    }

    /**
     * Deserialization and display both happen inside the posted runnable, keeping view building on
     * the main thread.
     */
    public void showSerializedView(final String serializedViewBuilder, final ViewBuilder.ViewBuilderActionObserver viewBuilderActionObserver) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewBuilder.deserializeAndShow(serializedViewBuilder, viewBuilderActionObserver);
            }
        });
    }

    /**
     * saveViewState is handed to the SDK so restoreView can later reopen what was closed.
     */
    public void closeView(final boolean saveViewState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.closeView(saveViewState);
            }
        });
    }

    public void restoreView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.restoreView();
            }
        });
    }

    /**
     * Reads the SDK's own state rather than the isInitialized field, so it reports whether the SDK
     * finished setting up, not merely whether init was posted.
     */
    public boolean isInitialized() {
        return getSocial.isInitialized();
    }

    public void setUserDisplayName(final String userDisplayName, final CurrentUser.UpdateUserInfoObserver callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.getCurrentUser().setDisplayName(userDisplayName, callback);
            }
        });
    }

    public void setUserAvatarUrl(final String userAvatarUrl, final CurrentUser.UpdateUserInfoObserver callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.getCurrentUser().setAvatarUrl(userAvatarUrl, callback);
            }
        });
    }

    /**
     * imagePngBytes is passed as raw bytes; unlike inviteFriendsUsingProvider, nothing is decoded
     * here.
     */
    public void postActivity(final String activityText, final byte[] imagePngBytes, final String actionButtonText, final String actionData, final String tags, final GetSocial.OperationObserver operationObserver) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.postActivity(activityText, imagePngBytes, actionButtonText, actionData, tags, operationObserver);
            }
        });
    }

    /**
     * The adapter turns the Action enum into its int value and passes the finalizer unchanged, so
     * the Unity side holds the finalizer for that action.
     */
    public void setOnActionPerformListener(final OnActionPerformListenerProxy onActionPerformListenerProxy) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GetSocial.OnActionPerformListener listener = new GetSocial.OnActionPerformListener() {
                    @Override
                    public void onActionPerform(GetSocial.Action action, GetSocial.OnActionPerformListener.ActionFinalizer finalizer) {
                        onActionPerformListenerProxy.onActionPerform(action.getIntValue(), finalizer);
                    }
                };
                getSocial.setOnActionPerformListener(listener);
            }
        });
    }

    public void setOnActivityActionClickListener(final GetSocial.OnActivityActionClickListener onActivityActionClickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.setOnActivityActionClickListener(onActivityActionClickListener);
            }
        });
    }

    public void setOnAppAvatarClickHandler(final GetSocial.OnAppAvatarClickHandler onAppAvatarClickHandler) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.setOnAppAvatarClickHandler(onAppAvatarClickHandler);
            }
        });
    }

    /**
     * The adapter serializes the clicked user to JSON and forwards it with the screen id.
     */
    public void setOnUserAvatarClickHandler(final OnUserAvatarClickListener onUserAvatarClickHandler) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GetSocial.OnUserAvatarClickHandler listener = new GetSocial.OnUserAvatarClickHandler() {
                    @Override
                    public boolean onUserAvatarClick(User user, int screenId) {
                        String userJson = user.serialize();
                        onUserAvatarClickHandler.onUserAvatarClick(userJson, screenId);
                        // Returns false whatever the Unity handler does, because the proxy call
                        // gives nothing back.
                        return false;
                    }
                };
                getSocial.setOnUserAvatarClickHandler(listener);

            }
        });
    }

    public void setOnInviteButtonClickListener(final GetSocial.OnInviteButtonClickListener onInviteButtonClickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.setOnInviteButtonClickListener(onInviteButtonClickListener);
            }
        });
    }

    /**
     * The proxy's returned string goes back to the SDK as the content; the content source enum is
     * passed as its int value.
     */
    public void setOnUserGeneratedContentListener(final OnUserGeneratedContentListenerProxy onUserGeneratedContentListenerProxy) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GetSocial.OnUserGeneratedContentListener listener = new GetSocial.OnUserGeneratedContentListener() {
                    @Override
                    public String onUserGeneratedContent(GetSocial.ContentSource contentSource, String content) {
                        return onUserGeneratedContentListenerProxy.onUserGeneratedContent(contentSource.getIntValue(), content);
                    }
                };
                getSocial.setOnUserGeneratedContentListener(listener);

            }
        });
    }

    public void setOnReferralDataReceivedListener(final OnReferralDataReceivedListener onReferralDataReceivedListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GetSocial.OnReferralDataReceivedListener listener = new GetSocial.OnReferralDataReceivedListener() {
                    @Override
                    public void onReferralDataReceived(List<Map<String, String>> referralData) {
                        // Each map becomes one JSON object in an array, so two maps give a
                        // two-element JSON string and an empty list gives "[]".
                        JsonArray data = new JsonArray();
                        for (Map<String, String> element : referralData) {
                            data.add(GsonHelper.createJsonObjectFromGenericMap(element));
                        }
                        onReferralDataReceivedListener.onReferralDataReceived(data.toString());
                    }
                };
                getSocial.setOnReferralDataReceivedListener(listener);

            }

        });
    }

    /**
     * Wraps the Unity plugin in InvitePluginAdapter so the SDK can call it as an ordinary
     * InvitePlugin.
     */
    public void registerInvitePlugin(final String pluginId, final UnityInvitePlugin unityInvitePlugin) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.registerPlugin(pluginId, new InvitePluginAdapter(unityInvitePlugin));
            }
        });
    }

    /**
     * Falls back to "en" when the SDK has no language set; this runs synchronously on the caller's
     * thread.
     */
    public String getLanguage() {
        return (getSocial.getLanguage() == null) ? "en" : getSocial.getLanguage();
    }

    public void setLanguage(final String language) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.setLanguage(language);
            }
        });
    }

    public Configuration getConfiguration() {
        return GetSocial.getConfiguration();
    }

    /**
     * Read from the notification monitor singleton, not from getSocial.
     */
    public int getNumberOfUnreadNotifications() {
        return UnreadNotificationsCountMonitor.getInstance().getNumber();
    }

    public String[] getSupportedInviteProviders() {
        return getSocial.getSupportedInviteProviders();
    }

    public void inviteFriendsUsingProvider(final String providerId, final String subject, final String text, final byte[] imageData, final String jsonReferralData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null imageData gives a null bitmap, and bytes that BitmapFactory cannot decode
                // also yield null.
                Bitmap image = (imageData == null) ? null
                        : BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

                Map<String, String> referralData = null;

                // A ParsingException is logged as a warning and the invite still goes ahead with
                // null referral data.
                try {
                    if (null != jsonReferralData) {
                        referralData = Utilities.jsonObjectToMap(GsonHelper.parse(jsonReferralData).getAsJsonObject());
                    }
                } catch (ParsingException e) {
                    Log.w("Ignoring specified referral data, reason: internal error");
                }

                getSocial.inviteFriendsUsingProvider(providerId, subject, text, image, referralData);
            }
        });

    }

    public void getLeaderboard(final String leaderboardId, final OnRawDataListener onRawDataListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RawData.getLeaderboard(leaderboardId, onRawDataListener);
            }
        });
    }

    public void getLeaderboards(final List<String> leaderboardIds, final OnRawDataListener onRawDataListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Copying into a HashSet drops duplicate ids and does not keep the list's order.
                RawData.getLeaderboards(new HashSet<String>(leaderboardIds), onRawDataListener);
            }
        });
    }

    /**
     * offset and count are forwarded without any range check.
     */
    public void getLeaderboards(final int offset, final int count, final OnRawDataListener onRawDataListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RawData.getLeaderboards(offset, count, onRawDataListener);
            }
        });
    }

    /**
     * scoresType is forwarded as a raw int for RawData to interpret.
     */
    public void getLeaderboardScores(final String leaderboardId, final int offset, final int count, final int scoresType, final OnRawDataListener onRawDataListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RawData.getLeaderboardScores(leaderboardId, offset, count, scoresType, onRawDataListener);
            }
        });
    }

    public void submitLeaderboardScore(final String leaderboardId, final int score, final SubmitLeaderboardScoreListener scoreListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSocial.submitLeaderboardScore(leaderboardId, score, new GetSocial.OnOperationResultListener<Integer>() {
                    @Override
                    public void onSuccess(Integer score) {
                        scoreListener.onSuccess(score);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // Failures are logged with the exception message before being forwarded to
                        // the Unity listener.
                        Log.e(exception.getMessage());
                        scoreListener.onFailure(exception);
                    }
                });
            }
        });
    }

    /**
     * These build and version values are read synchronously with no main-thread hop.
     */
    public String getVersion() {
        return GetSocial.VERSION;

    }

    public String getEnvironment() {
        return GetSocialBuildConfig.ENVIRONMENT;
    }

    public String getApiVersion() {
        return GetSocialBuildConfig.API_VERSION;
    }

    /**
     * Checks only that a current user object exists; the getters above rely on it before
     * dereferencing the user.
     */
    private boolean isCurrentUserInitialized() {
        return getSocial.getCurrentUser() != null;
    }

    /**
     * Inner class so it can use the bridge's runOnUiThread and EMPTY; it adapts the SDK plugin
     * contract to the Unity plugin interface.
     */
    class InvitePluginAdapter extends InvitePlugin {
        private UnityInvitePlugin unityInvitePlugin;

        public InvitePluginAdapter(UnityInvitePlugin unityInvitePlugin) {
            this.unityInvitePlugin = unityInvitePlugin;
        }

        @Override
        public void inviteFriends(final Context context, final String subject, final String text, final String url, final Bitmap image, final InvitePlugin.InviteFriendsObserver callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A present bitmap is encoded as PNG at quality 100 to Base64 so it can cross
                    // into Unity as text; no image becomes EMPTY.
                    String imageBase64 = (image != null)
                            ? Utilities.encodeBitmapToBase64(image, Bitmap.CompressFormat.PNG, 100)
                            : EMPTY;
                    unityInvitePlugin.inviteFriends(context, subject, text, url, imageBase64, callback);
                }
            });
        }

        @Override
        public boolean isAvailableForDevice(Context context) {
            // Runs on the caller's thread, unlike inviteFriends, which is posted to the main
            // thread.
            return unityInvitePlugin.isAvailableForDevice(context);
        }
    }

}
