/*
 * Tells the server which invites from one provider were received, by sending an update with their
 * ids to trackinvites/<provider>. The provider and the id array are stored as JSON so that a
 * queued copy can be rebuilt. execute puts the operation back on the queue when no user is in
 * session, when the reply is not 200 or 201, or when the request fails. A successful reply needs
 * no further handling.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;

public class TrackInvitesReceived extends QueueableOperation
{
    public String provider;
    public JsonArray inviteIds;

    @Override
    public int getOperationType() {
        // Type code 9, distinct from the 10, 8 and 6 used by the other queueable operations here.
        return 9;
    }

    @Override
    public String serialize() {
        JsonObject data = new JsonObject();
        data.addProperty("provider", provider);
        data.add("invite_ids", inviteIds);

        return data.toString();
    }

    @Override
    public void deserialize(String serialized) {
        JsonObject data = GsonHelper.parseToJsonObject(serialized);
        // The stored JSON must contain provider: if it is missing, get returns null and
        // getAsString throws NullPointerException.
        provider = data.get("provider").getAsString();
        // Becomes null if invite_ids is absent from the stored JSON.
        inviteIds = data.getAsJsonArray("invite_ids");
    }

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("trackinvites/" + provider);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);

        // The session check runs after the request object is built; when the operation is
        // re-queued, that request is dropped without being sent.
        if (!Session.getInstance().isUserInSession()) {
            queue();
            return;
        }

        JsonObject jsonInviteIds = new JsonObject();
        // Only the ids go in the body, because the provider is already in the path.
        jsonInviteIds.add("invite_ids", inviteIds);

        communication.setRequestBody(jsonInviteIds.toString());

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                // Both 200 and 201 count as delivered; every other code re-queues.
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
