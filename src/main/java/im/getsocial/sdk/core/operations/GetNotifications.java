/*
 * Reads the notification list over a WAMP READ request and parses the reply into a factory of
 * Notification resources. The constructor fixes the paging: with no anchor it asks for the first
 * count items, otherwise for count items after or before the anchor id. execute builds the JSON
 * body, attaches an observer that parses the reply, and hands the request to runOnMain;
 * notifications is filled only just before observers hear of success.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.util.Log;

public class GetNotifications extends Operation {

    public ResourceFactory<Notification> notifications;

    private String anchorID;
    private boolean newer;
    private int count;

    public GetNotifications(String anchorID, boolean newer, int count) {
        this.anchorID = anchorID;
        this.newer = newer;
        this.count = count;
    }

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("notifications");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.READ);
        communication.setUseCacheRead(false);
        JsonObject requestBody = new JsonObject();
        JsonArray limit;
        // Without an anchor, paging is by position: count 20 gives {"limit":[0,20]}.
        if (anchorID == null) {
            limit = new JsonArray();
            limit.add(0);
            limit.add(count);
            requestBody.add("limit", limit);
        } else {
            // With an anchor, newer picks the direction: newer true, anchor "n5" and count 10
            // yield {"afterID":"n5","count":10}; false uses beforeID instead.
            requestBody.addProperty(newer ? "afterID" : "beforeID", anchorID);
            requestBody.addProperty("count", count);
        }
        communication.setRequestBody(requestBody.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    notifications = new ResourceFactory<>(Notification.class, communication.getResponseBodyAsJSONObject());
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
