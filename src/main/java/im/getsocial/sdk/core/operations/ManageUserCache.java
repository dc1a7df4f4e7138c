/*
 * Re-reads the signed-in user's record with a WAMP READ request and passes only the outcome on to
 * observers, without parsing the reply. Both a user and an app must be in session; otherwise
 * failure is reported without a request.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class ManageUserCache extends Operation {

    @Override
    public void execute() {
        if (session.isUserInSession() && session.isAppInSession()) {
            // user
            GetSocialCommunication communication = new GetSocialCommunication("users/" + Session.getInstance().get(Session.Entity.Type.USER).getGuid());
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setUseCacheRead(false);
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // The reply itself is discarded; completion alone counts as success.
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });
            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }
    }

}
