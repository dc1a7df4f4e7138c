/*
 * Adds, updates or removes a provider identity on the current user's session and keeps the local
 * user in step with the server. With info it sends an UPDATE to sessions/<user
 * guid>/providers/<provider>, filling in avatar, display name and user id from the current user
 * when they are missing. Without info it sends a DELETE with info set to null. If the reply names
 * a different user guid, an AddUserIdentityObserver, when one is set, picks between the current
 * and the remote user. updateUser then caches the user and stores it in the session, reconnecting
 * WAMP when the guid changed.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.AddUserIdentityObserver;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;
import java.util.Map;

public class UpdateAuthenticationInfo extends Operation {
    /**
     * Used as the last segment of the request path.
     */
    private String provider;
    /**
     * Null selects removal of the identity; a non-null map selects an add or update.
     */
    private Map<String, String> info;
    private AddUserIdentityObserver addUserIdentityObserver;
    /**
     * Set only by the two-argument callObserversOnFailure; the no-session failure leaves this and
     * errorCode unchanged.
     */
    private String errorMessage;
    private int errorCode;
    /**
     * Which of the three outcomes happened; it is set just before success is reported.
     */
    private AddUserIdentityObserver.AddIdentityResult addIdentityResult;

    public UpdateAuthenticationInfo(String provider) {
        // Lowercased only here; the UserIdentity constructor uses the provider as it is given. A
        // null provider throws NullPointerException.
        this.provider = provider.toLowerCase();
        this.info = null;
    }

    public UpdateAuthenticationInfo(UserIdentity userIdentity) {
        this.provider = userIdentity.getProvider();
        // If getInfo returns null, execute takes the delete path.
        this.info = userIdentity.getInfo();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AddUserIdentityObserver.AddIdentityResult getAddIdentityResult() {
        return addIdentityResult;
    }

    public void setAddUserIdentityObserver(AddUserIdentityObserver addUserIdentityObserver){
        this.addUserIdentityObserver = addUserIdentityObserver;
    }

    public AddUserIdentityObserver getAddUserIdentityObserver() {
        return addUserIdentityObserver;
    }

    /**
     * Copies each entry as a string property. A null map gives an empty object, which only the
     * update branch uses.
     */
    private JsonObject getJSONFromInfo() {
        JsonObject jsonObject = new JsonObject();

        if (info != null) {
            for (Map.Entry<String, String> entry : info.entrySet()) {
                jsonObject.addProperty(entry.getKey(), entry.getValue());
            }
        }

        return jsonObject;
    }

    @Override
    public void execute() {
        // The user guid forms the path, so without a user session the operation fails at once.
        if (session.isUserInSession()) {
            GetSocialCommunication communication = new GetSocialCommunication("sessions/" + session.get(Session.Entity.Type.USER).getGuid() + "/providers/" + provider);
            communication.setWAMPRequest(true);

            JsonObject infoObject = getJSONFromInfo();

            JsonObject body = new JsonObject();

            if (info == null) {
                communication.setOperation(GetSocialCommunication.Operation.DELETE);
                body.add("info", JsonNull.INSTANCE);
            } else {
                communication.setOperation(GetSocialCommunication.Operation.UPDATE);
                // This cast runs in execute, outside the callback's try, so a non-InternalUser
                // resource throws from execute itself.
                InternalUser internalUser = (InternalUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();

                // Missing fields are filled from the current user and flagged as not to be
                // updated. For example, info {"id":"x"} gives the body
                // {"update_avatar":false,"update_display_name":false,"info":{"id":"x","avatar":…,"display_name":…,"user_id":…},"entity":"user"}.
                if (infoObject.get("avatar") == null) {
                    infoObject.addProperty("avatar", internalUser.getAvatarUrl());
                    body.addProperty("update_avatar", false);
                }

                if (infoObject.get("display_name") == null) {
                    infoObject.addProperty("display_name", internalUser.getDisplayName());
                    body.addProperty("update_display_name", false);
                }

                // user_id is filled in without any matching update flag.
                if (infoObject.get("user_id") == null) {
                    infoObject.addProperty("user_id", internalUser.getGuid());
                }

                body.add("info", infoObject);
            }

            body.addProperty("entity", "user");

            communication.setRequestBody(body.toString());
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                    // 204 also counts as success here, unlike the tracking operations.
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                        try {
                            // No content: the server took the change and sends no user to update.
                            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                                addIdentityResult = AddUserIdentityObserver.AddIdentityResult.SUCCESSFULLY_ADDED_IDENTITY;
                                callObserversOnSuccess();
                                return;
                            }
                            JsonObject response = communication.getResponseBodyAsJSONObject();

                            // A guid that differs from the session's means the identity belongs to
                            // another server-side user.
                            boolean userChanged = isUserChanged(response);

                            if(userChanged){
                                // With an observer the app decides, and the operation does not
                                // finish until resolve is called.
                                if(addUserIdentityObserver != null){
                                    // Both users are built before onConflict so the app can
                                    // compare them.
                                    InternalUser remoteUser = new ResourceFactory<InternalUser>(InternalUser.class, response).get(0);
                                    InternalUser currentUser = (InternalUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();
                                    addUserIdentityObserver.onConflict(new User(currentUser), new User(remoteUser), new AddUserIdentityObserver.UserIdentityResolver() {
                                        @Override
                                        public void resolve(AddUserIdentityObserver.AddIdentityConflictResolutionStrategy resolutionStrategy) {
                                            // Any strategy other than REMOTE keeps the current
                                            // user and skips updateUser, so the session is left as
                                            // it was.
                                            if (resolutionStrategy == AddUserIdentityObserver.AddIdentityConflictResolutionStrategy.REMOTE) {
                                                addIdentityResult = AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_REMOTE;
                                                updateUser(response);
                                            } else {
                                                addIdentityResult = AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_CURRENT;
                                                callObserversOnSuccess();
                                            }
                                        }
                                    });
                                }else{
                                    // Without an observer the remote user is taken.
                                    addIdentityResult = AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_REMOTE;
                                    updateUser(response);
                                }
                            }else{
                                addIdentityResult = AddUserIdentityObserver.AddIdentityResult.SUCCESSFULLY_ADDED_IDENTITY;
                                updateUser(response);
                            }

                        } catch (ParsingException | ClassCastException | NullPointerException e) {
                            // Code -1 marks a failure that happened while reading the reply, not
                            // one reported by the server.
                            e.printStackTrace();
                            callObserversOnFailure(e.getMessage(), -1);
                        }
                    } else {
                        // Passes on the server's message and code for replies other than 200, 201
                        // and 204.
                        callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(), ((GetSocialCommunication) communication).getErrorCode());
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(), ((GetSocialCommunication) communication).getErrorCode());
                }
            });

            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }
    }

    /**
     * Stores the message and code before notifying, so observers can read them through the
     * getters.
     */
    private void callObserversOnFailure(String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        callObserversOnFailure();
    }

    /**
     * Compares the session guid with data.user.data.guid from the response. For example, session
     * "a" and remote "b" give true. A missing data object or a parse failure counts as unchanged.
     */
    private boolean isUserChanged(JsonObject response) {
        boolean userChanged = false;
        if (response != null && response.has("data")) {
            try {
                String currentGuid = Session.getInstance().get(Session.Entity.Type.USER).getGuid();
                JsonObject data = response.getAsJsonObject("data");
                String remoteGuid = data.getAsJsonObject("user").getAsJsonObject("data").get("guid").getAsString();
                if (!remoteGuid.equals(currentGuid)) {
                    userChanged = true;
                }
            } catch (ClassCastException | NullPointerException e) {
                // the response carries the user's salt and password, so it is not logged
                Log.w("Failed to parse response");
            }
        }
        return userChanged;
    }

    private void updateUser(JsonObject response) {
        try {
            JsonObject userData = response.getAsJsonObject("data").getAsJsonObject("user").getAsJsonObject("data");
            String guid = userData.get("guid").getAsString();

            // The uri is written into the response so the cache key is GetSocial.API +
            // "users/<guid>/for_session", e.g. users/g1/for_session for guid g1.
            String uri = "users/" + guid + "/for_session";
            response.addProperty("uri", uri);

            Cache.getInstance().cache(GetSocial.API + response.get("uri").getAsString(), null, response.toString().getBytes());

            // Built after uri is added, so the resource comes from the same JSON that was cached.
            InternalUser internalUser = new ResourceFactory<InternalUser>(InternalUser.class, response).get(0);

            // Recomputed because resolve and the no-observer path arrive here without the earlier
            // result. It must run before the put below, which replaces the guid it compares
            // against.
            boolean userChanged = isUserChanged(response);

            if (userChanged) {
                // The new user's secret is the sha1 of the salt followed by the password, both
                // taken from the response.
                Session.getInstance().put(Session.Entity.Type.USER, guid, Utilities.sha1(userData.get("salt").getAsString() + userData.get("password").getAsString()), internalUser);
                // The connection is dropped and re-authenticated as the new user, and success is
                // reported only after AuthenticateWAMP succeeds.
                GSWAMPClient.getInstance().disconnect();
                AuthenticateWAMP authenticateWAMP = new AuthenticateWAMP();
                authenticateWAMP.setObserver(new OperationObserver(false) {

                    @Override
                    protected void onSuccess(OperationBase operation) {
                        callObserversOnSuccess();
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        // Passes this operation's own errorMessage field, with code -1, not an
                        // error from the authentication.
                        callObserversOnFailure(errorMessage, -1);
                    }
                });
                OperationHandler.getInstance().execute(authenticateWAMP);
            } else {
                // The same user with its new profile: the session's copy is what the getters read.
                Session.getInstance().put(Session.Entity.Type.USER, guid, Session.getInstance().get(Session.Entity.Type.USER).getSecret(), internalUser);
                callObserversOnSuccess();
            }

        } catch (ParsingException e) {
            // A resource that cannot be parsed reports failure with code -1; the cache write above
            // has already happened.
            callObserversOnFailure(e.getMessage(), -1);
        }
    }

    @Override
    public OperationObserver getObserver() {
        return super.getObserver();
    }
}
