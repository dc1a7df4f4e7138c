/*
 * Uploads a save blob for the current app and user as a WAMP create on games/<app>/saves, or on
 * games/<app>/saves/<id> when an id is set. The operation is queueable, and both id and data are
 * serialized, so a queued save can be rebuilt in full. A missing app or user queues it before any
 * request is made.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;

public class Save extends QueueableOperation {
    /**
     * An empty id adds no path segment; with id "42" the path ends in /saves/42.
     */
    public String id = "";
    /**
     * Sent as a string under data in the body, while the id goes only into the path.
     */
    public String data = "";

    @Override
    public int getOperationType() {
        // Type code used by the queue to rebuild this operation.
        return 4;
    }

    @Override
    public String serialize() {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("id", id);
        jsonData.addProperty("data", data);

        return jsonData.toString();
    }

    @Override
    public void deserialize(String data) {
        JsonObject jsonData = GsonHelper.parseToJsonObject(data);
        id = jsonData.get("id").getAsString();
        // this. is needed because the parameter named data shadows the field.
        this.data = jsonData.get("data").getAsString();
    }

    @Override
    public void execute() {
        // Reads the singleton rather than the inherited session field that other operations use.
        Session session = Session.getInstance();

        // Both an app and a user are required, and either one missing queues the save without a
        // request.
        if (!session.isAppInSession() || !session.isUserInSession()) {
            queue();
            return;
        }

        String url = "games/" + session.get(Session.Entity.Type.APP) + "/saves" + ((id.length() > 0) ? "/" + id : "");
        GetSocialCommunication communication = new GetSocialCommunication(url);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);

        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("data", data);
        communication.setRequestBody(jsonData.toString());
        // Success does nothing and no observers are told; a failure or a rejected save queues the
        // save again.
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED) {
                    queue();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                queue();
            }
        });

        runOnMain(communication);
    }
}
