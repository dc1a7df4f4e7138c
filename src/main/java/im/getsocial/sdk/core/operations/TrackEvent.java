/*
 * Sends one analytics event to analytics/collect, without the usual URI prefix, as a WAMP create.
 * The body holds the basic info under b and a one-item event array under e. The constructor copies
 * the given maps, so later changes by the caller do not reach the event, and serialize and
 * deserialize keep eventId, details and basicInfo so a queued event can be rebuilt. execute drops
 * the event silently before the subsystem is initialized, queues it while no user is in session,
 * and queues it again on transport failure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.SystemInfo;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent extends QueueableOperation {

    private static final String TAG = TrackEvent.class.getName();

    private String eventId;
    /**
     * Never null: both maps are created here and then filled rather than replaced, so a null
     * constructor argument leaves its map empty.
     */
    private Map<String, Object> details = new HashMap<>();
    private Map<String, Object> basicInfo = new HashMap<>();

    public TrackEvent(String eventId, Map<String, Object> details, Map<String, Object> basicInfo) {
        this.eventId = eventId;
        if (details != null) {
            this.details.putAll(details);
        }

        if (basicInfo != null){
            this.basicInfo.putAll(basicInfo);
        }
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Returns the live map, not a copy, so changes made through it are sent by a later execute.
     */
    public Map<String, Object> getDetails() {
        return details;
    }

    public Map<String, Object> getBasicInfo() {
        return basicInfo;
    }

    @Override
    public int getOperationType() {
        // Type code used by the queue to rebuild this operation.
        return 11;
    }

    @Override
    public String serialize() {
        JsonObject jsonData = new JsonObject();
        JsonObject jsonDetails = GsonHelper.createJsonObjectFromGenericMap(details);
        JsonObject jsonBasicInfo = GsonHelper.createJsonObjectFromGenericMap(basicInfo);

        jsonData.addProperty("eventId", eventId);
        jsonData.add("details", jsonDetails);
        jsonData.add("basicInfo", jsonBasicInfo);

        return jsonData.toString();
    }

    @Override
    public void deserialize(String data) {
        JsonObject jsonData = GsonHelper.parse(data).getAsJsonObject();
        JsonObject jsonDetails = jsonData.getAsJsonObject("details");
        JsonObject jsonBasicInfo = jsonData.getAsJsonObject("basicInfo");

        eventId = jsonData.get("eventId").getAsString();

        // details.getClass() is HashMap, so Gson builds a raw HashMap in which numbers come back
        // as Double; a stored 5 returns as 5.0.
        Map<String, Object> object = GsonHelper.getGson().fromJson(jsonDetails, details.getClass());
        // A missing details object makes fromJson return null, and that case is skipped so the map
        // stays as it was.
        if (object != null) {
            details.putAll(object);
        }

        object = GsonHelper.getGson().fromJson(jsonBasicInfo, basicInfo.getClass());
        if (object != null) {
            basicInfo.putAll(object);
        }
    }

    @Override
    public void execute() {
        if (!SubsystemHelper.isInitialized()) {
            // Returns without queueing or telling observers, so an event tracked before
            // initialization is lost.
            return;
        }

        if (!Session.getInstance().has(Session.Entity.Type.USER)) {
            queue();
            return;
        }

        GetSocialCommunication communication = new GetSocialCommunication("analytics/collect");
        communication.setUseUriPrefix(false);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        // distinct_id and idfa are written into basicInfo itself, so they stay in the field and
        // appear in any later serialize of this instance.
        basicInfo.put("distinct_id", Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        basicInfo.put("idfa", SystemInfo.getIdfa());
        JsonObject event = new JsonObject();
        // For an event purchase with details {sku: a}, the body is {"b":{..., "distinct_id":...,
        // "idfa":...},"e":[{"k":"purchase","d":{"sku":"a"}}]}.
        event.addProperty("k", eventId);
        event.add("d", GsonHelper.createJsonObjectFromGenericMap(details));
        JsonArray eventArray = new JsonArray();
        eventArray.add(event);

        JsonObject jsonData = new JsonObject();
        jsonData.add("b", GsonHelper.createJsonObjectFromGenericMap(basicInfo));
        jsonData.add("e", eventArray);

        communication.setRequestBody(jsonData.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                // Any completed response is success, because no response code is checked.
                callObserversOnSuccess();
            }

            @Override
            protected void onFailure(Communication communication) {
                queue();
            }
        });
        runOnMain(communication);
    }
}
