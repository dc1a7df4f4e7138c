package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Set;

public class GetUsers extends Operation {

    public Set<String> guids;
    public ResourceFactory<InternalUser> users;

    /**
     * The factory is created empty here so execute can add to it from both the cache pass and the
     * batch reply.
     */
    public GetUsers() {
        users = new ResourceFactory<>(InternalUser.class);
    }

    @Override
    public void execute() {
        Cache cache = Cache.getInstance();
        JsonArray guidArray = new JsonArray();
        // guids must be set; an empty set skips the loop and ends at the immediate success below
        // with no users added.
        for (String guid : guids) {
            try {
                // The cache key is the API base plus users/ and the guid; any exception while
                // reading or parsing that entry sends the guid to the batch instead.
                JsonObject resources = GsonHelper.parse(new String(cache.retrieve(GetSocial.API + "users/" + guid, null))).getAsJsonObject();
                users.add(resources);
            } catch (Exception e) {
                guidArray.add(guid);
            }
        }

        if (guidArray.size() == 0) {
            callObserversOnSuccess();
            return;
        }

        // batch request
        JsonObject data = new JsonObject();
        data.addProperty("pattern", "users/*");
        data.add("parameters", guidArray);

        GetSocialCommunication communication = new GetSocialCommunication("batch");
        communication.setWAMPRequest(true);
        communication.setPreferCache(false);
        communication.setRequestBody(data.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // The reply's data array holds one object per requested guid; each is parsed
                    // on its own and its first resource is appended after the cached users.
                    JsonArray data = communication.getResponseBodyAsJSONObject().getAsJsonArray("data");
                    int length = data.size();
                    for (int index = 0; index < length; index++) {
                        users.add(new ResourceFactory<>(InternalUser.class, data.get(index).getAsJsonObject()).get(0));
                    }
                    callObserversOnSuccess();
                } catch (ParsingException e) {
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
