/*
 * Sets a notification's status with a WAMP update on notifications/<id>/basic. On success it
 * pushes the unread count and timestamp from the response into UnreadNotificationsCountMonitor
 * before observers hear of success. Any other API code, or a body that does not parse or lacks
 * those fields, ends in onFailure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;

import java.net.HttpURLConnection;

public class ToggleRead extends Operation {
    public String id;
    /**
     * Sent as given under status, with no check on its value here.
     */
    public String status;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("notifications/" + id + "/basic");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("status", status);
        communication.setRequestBody(jsonData.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                        JsonObject jsonData = communication.getResponseBodyAsJSONObject().getAsJsonObject("data");
                        // unc and ts are read from data; a missing one throws a
                        // NullPointerException, which is caught below.
                        long unreadCount = jsonData.get("unc").getAsLong();
                        long timestamp = jsonData.get("ts").getAsLong();

                        // The count is narrowed from long to int, so a value above
                        // Integer.MAX_VALUE wraps; for example, 2147483648 becomes -2147483648.
                        UnreadNotificationsCountMonitor.getInstance().setNumber((int) unreadCount, timestamp);

                        callObserversOnSuccess();
                    } else {
                        onFailure(communication);
                    }
                } catch (ParsingException | ClassCastException | NullPointerException e) {
                    onFailure(communication);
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
