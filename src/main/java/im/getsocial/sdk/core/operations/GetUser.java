/*
 * Loads one user by guid over a WAMP request and parses the reply into an InternalUser stored in
 * user. guid must be set before execute; it is appended to the path as it stands, so a null guid
 * produces the path users/null.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

public class GetUser extends Operation {

    public String guid;
    public InternalUser user;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("users/" + guid);
        communication.setWAMPRequest(true);
        // setPreferCache(true) asks for a cached copy of the user to be used when one is
        // available.
        communication.setPreferCache(true);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // Only the first resource of the parsed reply is kept; a ParsingException is
                    // logged and turned into failure.
                    user = new ResourceFactory<>(InternalUser.class, communication.getResponseBodyAsJSONObject()).get(0);
                    callObserversOnSuccess();
                } catch (ParsingException e) {
                    Log.e(this.getClass().getSimpleName(), e, e.getMessage());
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        });
        runOnMain(communication);
    }

}
