/*
 * Clears the notification counter with a DELETE on notifications/counter and reports the result to
 * the operation's observers.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.net.HttpURLConnection;

public class ResetNotificationCounter extends Operation {
    @Override
    public void execute() {
        // Unlike most operations here, this one sets no WAMP flag and makes no session check.
        GetSocialCommunication communication = new GetSocialCommunication("notifications/counter");
        communication.setOperation(GetSocialCommunication.Operation.DELETE);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                // Reads the transport response code: 200 or 201 is success, and any other code
                // goes through onFailure, so both failure paths share one reporting step.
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
        // Started with run() rather than through the runOnMain used by the other operations.
        communication.run();
    }
}
