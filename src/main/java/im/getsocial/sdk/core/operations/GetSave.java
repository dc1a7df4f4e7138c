/*
 * Reads the app's saves over a WAMP READ request and, on completion, keeps the finished
 * Communication in the public communication field so callers can read the raw reply. A request is
 * made only when a user is in session or notify has been set to false.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class GetSave extends Operation {

    public boolean notify = true;

    public String id;
    public Communication communication;

    @Override
    public void execute() {
        Session session = Session.getInstance();
        // With notify true, the default, and no user in session, execute returns without sending
        // anything or calling any observer.
        if (session.isUserInSession() || !notify) {
            GetSocialCommunication communication = new GetSocialCommunication(
                    "games/" + session.get(Session.Entity.Type.APP) + "/saves"
            );
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // GetSave.this is needed because the callback's parameter shadows the outer
                    // field of the same name.
                    GetSave.this.communication = communication;
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });
            runOnMain(communication);
        }
    }

}
