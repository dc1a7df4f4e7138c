/*
 * Follows or unfollows an entity with a WAMP request on following. It sends a create when
 * isFollowed is false and a delete when it is true, then reports the result to observers. Success
 * is judged by a responseCode field inside the response body rather than by the HTTP status.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;

public class ToggleFollow extends Operation {
    public String entity;
    /**
     * Holds the current state, not the wanted one: true sends a delete to unfollow, and false
     * sends a create to follow.
     */
    public boolean isFollowed;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("following");
        communication.setWAMPRequest(true);
        communication.setOperation(isFollowed ? GetSocialCommunication.Operation.DELETE : GetSocialCommunication.Operation.CREATE);
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("entity", entity);
        communication.setRequestBody(jsonData.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    JsonObject jsonObject = communication.getResponseBodyAsJSONObject();
                    // Read from the body's responseCode member; a body without it throws a
                    // NullPointerException, which is caught as a failure.
                    int responseCode = jsonObject.get("responseCode").getAsInt();
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                        callObserversOnSuccess();
                    } else {
                        callObserversOnFailure();
                    }
                } catch (ParsingException | NullPointerException e) {
                    // Logged at error level before observers are told of the failure.
                    Log.e(e, e.getMessage());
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
