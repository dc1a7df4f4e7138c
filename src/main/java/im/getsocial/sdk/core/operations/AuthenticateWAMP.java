package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPConnectionListener;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

/**
 * Connects and authenticates through GSWAMPClient (which creates the user of a new install), then
 * loads whatever of the USER and APP resources the session lacks. Succeeds only when both are in
 * the session and the connection is up.
 */
public class AuthenticateWAMP extends Operation {

    private static final String TAG = AuthenticateWAMP.class.getSimpleName();

    @Override
    public void execute() {
        // Only an auth brings a user: a connection that outlived the session's user is dropped.
        if (!session.has(Session.Entity.Type.USER) && GSWAMPClient.getInstance().isConnected()) {
            GSWAMPClient.getInstance().disconnect();
        }
        GSWAMPClient.getInstance().connect(new WAMPConnectionListener(false) {
            @Override
            public void onSuccess() {
                loadUser();
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "Could not connect: %s", error);
                callObserversOnFailure();
            }
        });
    }

    /**
     * The user restored from preferences has guid and secret but no resource; a cached copy of
     * users/<guid>/for_session serves if there is one.
     */
    private void loadUser() {
        final Session.Entity user = session.get(Session.Entity.Type.USER);
        if (user == null || session.isUserInSession()) {
            loadApp();
            return;
        }
        GetSocialCommunication communication = new GetSocialCommunication("users/" + user.getGuid() + "/for_session");
        communication.setWAMPRequest(true);
        communication.setPreferCache(true);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    InternalUser internalUser = new ResourceFactory<>(InternalUser.class, communication.getResponseBodyAsJSONObject()).get(0);
                    session.put(Session.Entity.Type.USER, user.getGuid(), user.getSecret(), internalUser);
                } catch (ParsingException e) {
                    Log.e(TAG, e, e.getMessage());
                }
                loadApp();
            }

            @Override
            protected void onFailure(Communication communication) {
                loadApp();
            }
        });
        runOnMain(communication);
    }

    /**
     * games/<appId>/for_session becomes the APP entity, and its developer the DEVELOPER entity.
     */
    private void loadApp() {
        if (session.isAppInSession()) {
            finish();
            return;
        }
        GetSocialCommunication communication = new GetSocialCommunication("games/" + GetSocial.getInstance().getAppId() + "/for_session");
        communication.setWAMPRequest(true);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    AuthGame game = new ResourceFactory<>(AuthGame.class, communication.getResponseBodyAsJSONObject()).get(0);
                    session.put(Session.Entity.Type.APP, game.getGuid(), null, game);
                    session.put(Session.Entity.Type.DEVELOPER, game.getDeveloper().getGuid(), null, game.getDeveloper());
                } catch (ParsingException | NullPointerException e) {
                    Log.e(TAG, e, "Could not read the app");
                }
                finish();
            }

            @Override
            protected void onFailure(Communication communication) {
                finish();
            }
        });
        runOnMain(communication);
    }

    private void finish() {
        if (session.isUserInSession() && session.isAppInSession() && GSWAMPClient.getInstance().isConnected()) {
            callObserversOnSuccess();
        } else {
            callObserversOnFailure();
        }
    }
}
