/*
 * Likes or unlikes an activity with a body-less WAMP request on activities/<id>/likes and reports
 * the outcome to observers.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.net.HttpURLConnection;

public class ToggleLike extends Operation {
    public String id;
    /**
     * Holds the state before the toggle: true sends a delete to remove the like, and false sends a
     * create to add one.
     */
    public boolean liked;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("activities/" + id + "/likes");
        communication.setWAMPRequest(true);
        communication.setOperation(liked ? GetSocialCommunication.Operation.DELETE : GetSocialCommunication.Operation.CREATE);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                // A transport code of 200 or 201 is success; anything else goes through onFailure,
                // so observers hear of the failure once.
                if (communication.getResponseCode() == HttpURLConnection.HTTP_OK || communication.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                    callObserversOnSuccess();
                } else {
                    onFailure(communication);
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
