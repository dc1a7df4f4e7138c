/*
 * Sends the given JSON properties to users/<user guid>/basic as a WAMP update and reports
 * completion or failure to the observers.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class SetUserProperties extends Operation {
    /**
     * Must be non-null. It is sent as a JSON string inside the body, not as a nested object, so
     * {"a":1} goes out as {"properties":"{\"a\":1}"}.
     */
    public JsonObject properties;

    @Override
    public void execute() {
        // No session check is made, so a user must already be in session for this path to be
        // built.
        GetSocialCommunication communication = new GetSocialCommunication("users/" + session.get(Session.Entity.Type.USER).getGuid() + "/basic");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("properties", properties.toString());
        communication.setRequestBody(jsonData.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                // Any completed response is success, because no response code is read.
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
