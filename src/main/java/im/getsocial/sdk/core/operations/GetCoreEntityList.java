package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

/**
 * Reads one page of the followers or followings of a user, or the likers of an activity, from
 * offset on. The entries are users or games, each parsed as the class its uri names.
 */
public class GetCoreEntityList extends Operation {

    private static final int PAGE_SIZE = 20;

    public enum EntityListType {
        FOLLOWERS, FOLLOWING, LIKERS
    }

    public EntityListType list;
    public String guid;
    public int offset = 0;
    public ResourceFactory<CoreEntity> coreEntities;

    @Override
    public void execute() {
        String path;
        switch (list) {
            case FOLLOWERS:
                path = "users/" + guid + "/followers";
                break;
            case FOLLOWING:
                path = "users/" + guid + "/following";
                break;
            default:
                path = "activities/" + guid + "/likes";
                break;
        }
        JsonArray limit = new JsonArray();
        limit.add(offset);
        limit.add(PAGE_SIZE);
        JsonObject requestBody = new JsonObject();
        requestBody.add("limit", limit);

        GetSocialCommunication communication = new GetSocialCommunication(path);
        communication.setWAMPRequest(true);
        communication.setRequestBody(requestBody.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    ResourceFactory<CoreEntity> entities = new ResourceFactory<>(CoreEntity.class);
                    for (JsonElement element : communication.getResponseBodyAsJSONObject().getAsJsonArray("data")) {
                        JsonObject entity = element.getAsJsonObject();
                        Class<? extends CoreEntity> type = entity.get("uri").getAsString().startsWith("games/") ? Game.class : InternalUser.class;
                        entities.add(new ResourceFactory<>(type, entity).get(0));
                    }
                    coreEntities = entities;
                    callObserversOnSuccess();
                } catch (ParsingException | NullPointerException | ClassCastException | IllegalStateException e) {
                    Log.e(this.getClass().getSimpleName(), e, e.getMessage());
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
