/*
 * Registers the device's push token with the server as a queueable operation that keeps retrying
 * until it succeeds. execute sends the token and the current user language as a CREATE on
 * users/pushnotifications. When no app or user session exists, when the reply is neither 200 nor
 * 201, or when the request fails, it calls queue() instead of reporting an error. serialize and
 * deserialize store token and language as a JSON object so that a queued instance can be rebuilt.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;

public class UserPushNotificationsCreate extends QueueableOperation {
    /**
     * Both fields default to empty strings, so serialize always writes string values that
     * deserialize can read back with getAsString.
     */
    public String token = "";
    public String language = "";

    @Override
    public int getOperationType() {
        return 7;
    }

    @Override
    public String serialize() {
        JsonObject opArgs = new JsonObject();
        opArgs.addProperty("token", token);
        opArgs.addProperty("language", language);
        return opArgs.toString();
    }

    @Override
    public void deserialize(String content) {
        // Expects both keys as serialize writes them; if a key is missing, get() returns null and
        // the getAsString call then throws.
        JsonObject item = GsonHelper.parseToJsonObject(content);
        token = item.get("token").getAsString();
        language = item.get("language").getAsString();
    }

    @Override
    public void execute() {

        Session session = Session.getInstance();
        // With no session yet, the operation is queued to run again later, and observers are not
        // called.
        if (!session.isAppInSession() || !session.isUserInSession()) {
            queue();
            return;
        }

        GetSocialCommunication getSocialCommunication = new GetSocialCommunication("users/pushnotifications");
        getSocialCommunication.setWAMPRequest(true);
        getSocialCommunication.setOperation(GetSocialCommunication.Operation.CREATE);

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("token", token);
        // The stored language is replaced by the user's current language at send time, so a later
        // serialize records the value that was actually sent.
        requestBody.addProperty("language", language = Localisation.getUserLanguageCode());
        getSocialCommunication.setRequestBody(requestBody.toString());

        getSocialCommunication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {

                // Only 200 and 201 count as success; any other status requeues the operation
                // instead of notifying observers of a failure.
                if (communication.getResponseCode() != HttpURLConnection.HTTP_OK && communication.getResponseCode() != HttpURLConnection.HTTP_CREATED) {
                    queue();
                    return;
                }

                callObserversOnSuccess();
            }

            @Override
            protected void onFailure(Communication communication) {
                queue();
            }
        });

        // The request is started directly with run(), while the update operation hands its request
        // to runOnMain.
        getSocialCommunication.run();
    }
}
