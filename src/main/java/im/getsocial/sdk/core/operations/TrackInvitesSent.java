/*
 * Records an invite sent through a provider by sending a create request to trackinvites/<provider>
 * with the invite id and the provider-side ids of the invited users. The provider, the invite id
 * and the id array are stored as JSON for queueing. Unlike TrackInvitesReceived, execute checks no
 * session and sends the request at once. A reply other than 200 or 201, or a failed request, puts
 * the operation back on the queue.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;

public class TrackInvitesSent extends QueueableOperation
{
    /**
     * The one key name used by serialize, deserialize and the request body, so the stored JSON and
     * the sent JSON agree.
     */
    private static final String INVITE_USER_PROVIDER_IDS = "invite_user_provider_ids";
    public String provider;
    public String inviteId;
    public JsonArray inviteUserProviderIds;

    @Override
    public int getOperationType() {
        // Type code 8, distinct from the codes of the other queueable operations here.
        return 8;
    }

    @Override
    public String serialize() {
        JsonObject data = new JsonObject();
        data.addProperty("provider", provider);
        data.addProperty("invite_id", inviteId);
        data.add(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);

        return data.toString();
    }

    @Override
    public void deserialize(String serialized) {
        JsonObject data = GsonHelper.parseToJsonObject(serialized);
        // The provider is required when rebuilding; if it is absent, getAsString on null throws.
        provider = data.get("provider").getAsString();
        // A null inviteId is left out by Gson on serialize, so an absent one comes back as null.
        inviteId = GsonHelper.asString(data.get("invite_id"), null);
        // Becomes null when the key is absent, and is then sent as such.
        inviteUserProviderIds = data.getAsJsonArray(INVITE_USER_PROVIDER_IDS);
    }

    @Override
    public void execute() {
        // Same path shape as TrackInvitesReceived; this one issues CREATE where that one issues
        // UPDATE.
        GetSocialCommunication communication = new GetSocialCommunication("trackinvites/" + provider);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        JsonObject body = new JsonObject();
        body.addProperty("invite_id", inviteId);
        body.add(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);
        communication.setRequestBody(body.toString());

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                // Any code other than 200 or 201 sends the operation back to the queue.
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
