/*
 * Sends a push notification creation request carrying the target user guids, a message and a
 * dialog id, and reports success only when the server answers with HTTP 201 Created. The fields
 * default to an empty list and empty strings, so an operation left unset sends an empty user array
 * with empty text.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class PushNotifications extends Operation {

    public List<String> users = new ArrayList<>(0);
    public String message = "";
    public String dialogId = "";

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("pushnotifications");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);

        // request body
        JsonArray userArray = new JsonArray();
        // Each guid is copied into a JSON array; users ["u1","u2"] with message "hi" give
        // {"guid_users":["u1","u2"],"message":"hi","dialog_id":""}.
        for (String user : users) {
            userArray.add(user);
        }
        JsonObject requestBody = new JsonObject();
        requestBody.add("guid_users", userArray);
        requestBody.addProperty("message", message);
        requestBody.addProperty("dialog_id", dialogId);
        communication.setRequestBody(requestBody.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                // A completed request with any other status, including 200, is still treated as
                // failure.
                if (communication.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                    callObserversOnSuccess();
                } else {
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
