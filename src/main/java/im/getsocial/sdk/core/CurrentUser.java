/*
 * Lets the session's current user change its avatar, display name and linked provider identities,
 * and reset itself to a new user. Every public method first checks that the session holds a user
 * and reports an IllegalStateException to the callback if it does not. It then builds an
 * UpdateAuthenticationInfo or AuthenticateWAMP operation, attaches an observer that maps success
 * and failure onto the caller's callback, and hands the operation to the shared OperationHandler.
 * User data is read live from the Session singleton rather than kept in this object, so a Session
 * must exist before any method here runs. Callbacks may be null throughout, and results are then
 * dropped.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.AuthenticateWAMP;
import im.getsocial.sdk.core.operations.UpdateAuthenticationInfo;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The user of the current session.
 *
 */
public class CurrentUser extends User {

    /**
     * The superclass stores this user, but the getters of this class do not see it, because
     * getInternalUser is overridden to read from the session instead.
     */
    protected CurrentUser(InternalUser user) {
        super(user);
    }

    @Override
    protected InternalUser getInternalUser() {
        // Reads the user entity on every call, so after a reset or a new put the result follows
        // the session; it is null when no USER entity is stored.
        Session.Entity internalUserEntity = getInternalUserEntity();
        if (internalUserEntity == null) {
            return null;
        }
        return (InternalUser) internalUserEntity.getResource();
    }

    protected Session.Entity getInternalUserEntity() {
        // Session.getInstance() throws NullPointerException until a session has been created with
        // a context.
        return Session.getInstance().get(Session.Entity.Type.USER);
    }

    /**
     * Set the new user's avatar
     *
     * @param avatarUrl url of the image to be used as avatar
     * @param callback  called when the call is finished
     */
    public void setAvatarUrl(final String avatarUrl, final UpdateUserInfoObserver callback) {
        // A non-null user here also means the user entity exists, so the secret read below cannot
        // hit a missing entity.
        if (getInternalUser() == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("User missing for setting avatar"));
            }
            return;
        }

        // Profile changes are sent as an identity with the reserved provider "user_info", carrying
        // the new avatar and the entity's secret as the token.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("avatar", avatarUrl);
        parameters.put("token", getInternalUserEntity().getSecret());

        UserIdentity identity = UserIdentity.create("user_info", parameters);

        UpdateAuthenticationInfo operation = new UpdateAuthenticationInfo(identity);
        // On failure the operation's own error message and code are wrapped in a
        // GetSocialApiException, so the caller gets the server's code unchanged.
        operation.setObserver(new OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            protected void onFailure(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onError(new GetSocialApiException(((UpdateAuthenticationInfo) baseOperation).getErrorMessage(),
                                                               ((UpdateAuthenticationInfo) baseOperation).getErrorCode()));
                }
            }
        });
        // The callback is reached only through the observer above; this method returns nothing
        // itself.
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Set the new user's display name
     *
     * @param displayName new name
     * @param callback    called when the call is finished
     */
    public void setDisplayName(final String displayName, final UpdateUserInfoObserver callback) {
        if (getInternalUser() == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("User missing for setting display name"));
            }
            return;
        }

        // Same shape as setAvatarUrl, but the new value goes under the display_name key.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("display_name", displayName);
        parameters.put("token", getInternalUserEntity().getSecret());

        UserIdentity identity = UserIdentity.create("user_info", parameters);

        UpdateAuthenticationInfo operation = new UpdateAuthenticationInfo(identity);
        operation.setObserver(new OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            protected void onFailure(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onError(new GetSocialApiException(((UpdateAuthenticationInfo) baseOperation).getErrorMessage(),
                                                               ((UpdateAuthenticationInfo) baseOperation).getErrorCode()));
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Adds an external provider user identity to the current user
     *
     * @param identity User identity to add
     * @param callback called when the call is finished
     */
    public void addUserIdentity(UserIdentity identity, final AddUserIdentityObserver callback) {
        if (getInternalUser() == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("User missing for adding user identity"));
            }
            return;
        }
        // "user_info" is the provider used internally for avatar and name updates, so callers may
        // not add it as an identity.
        if (identity.getProvider().equals("user_info")) {
            if (callback != null) {
                callback.onError(new IllegalArgumentException("Provider user_info" + "not allowed"));
            }
            return;
        }
        UpdateAuthenticationInfo operation = new UpdateAuthenticationInfo(identity);
        // The callback is handed to the operation and is also wrapped by the observer, which
        // passes it getAddIdentityResult on success.
        operation.setAddUserIdentityObserver(callback);
        operation.setObserver(new OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onComplete(((UpdateAuthenticationInfo) baseOperation).getAddIdentityResult());
                }
            }

            @Override
            protected void onFailure(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onError(new GetSocialApiException(((UpdateAuthenticationInfo) baseOperation).getErrorMessage(),
                                                               ((UpdateAuthenticationInfo) baseOperation).getErrorCode()));
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Removes the provider identity from the current user
     *
     * @param provider The provider key to be used for identification
     * @param callback called when the call is finished
     */
    public void removeUserIdentity(String provider, final UpdateUserInfoObserver callback) {
        if (getInternalUser() == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("User missing for removing user identity"));
            }
            return;
        }

        // This operation is built from the provider key alone, while the other methods pass a full
        // identity.
        UpdateAuthenticationInfo operation = new UpdateAuthenticationInfo(provider);
        operation.setObserver(new OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            protected void onFailure(OperationBase baseOperation) {
                // Unlike the other methods, the error goes through
                // CommunicationExceptionUtil.guessException, so the callback may receive an
                // exception other than GetSocialApiException.
                GetSocialApiException apiException = new GetSocialApiException(
                        ((UpdateAuthenticationInfo) baseOperation).getErrorMessage(),
                        ((UpdateAuthenticationInfo) baseOperation).getErrorCode());
                if (callback != null) {
                    callback.onError(CommunicationExceptionUtil.guessException(apiException));
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Resets the current user: clears the session, disconnects and authenticates again,
     * so that a new user takes the place of the current one.
     * Requires an active connection.
     *
     * @param callback called when the call is finished
     */
    public void reset(final UpdateUserInfoObserver callback) {
        if (getInternalUser() == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("User missing for reset"));
            }
            return;
        }
        // Both checks run before any state changes, so a failed check leaves the session and the
        // connection untouched.
        if (!GSWAMPClient.getInstance().isConnected()) {
            if (callback != null) {
                callback.onError(new IllegalStateException("Cannot reset user if not currently connected"));
            }
            return;
        }
        // The session is cleared before the disconnect and before AuthenticateWAMP is built. The
        // new authentication therefore finds no stored entities and no push token, and observers
        // have already been told that each entity was removed.
        Session.getInstance().clear();
        GSWAMPClient.getInstance().disconnect();
        AuthenticateWAMP operation = new AuthenticateWAMP();
        operation.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase baseOperation) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            protected void onFailure(OperationBase baseOperation) {
                if (callback != null) {
                    // No detail from the failed operation is used; a generic "Operation failed"
                    // exception goes through guessException.
                    callback.onError(CommunicationExceptionUtil.guessException(new Exception("Operation failed")));
                }
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    /**
     * Callback for operations that return no value: onComplete on success, and onError on failure,
     * including the precondition failures reported before any operation runs.
     */
    public interface UpdateUserInfoObserver {
        void onComplete();

        void onError(Exception exception);
    }
}
