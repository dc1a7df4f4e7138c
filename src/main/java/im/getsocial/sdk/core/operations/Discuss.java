package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.net.HttpURLConnection;

/**
 * Posts an activity (comment, optional image url, button and tags) to the entity target, usually
 * the app. Each execute sends a new post, so one instance can be run again.
 */
public class Discuss extends Operation {

    public String comment;
    public String target;
    public String image;
    public String buttonText;
    public String action;
    public String tags;

    @Override
    public void execute() {
        JsonObject body = new JsonObject();
        body.addProperty("target", target);
        body.addProperty("content", comment);
        body.addProperty("image", image);
        body.addProperty("button_text", buttonText);
        body.addProperty("action", action);
        body.addProperty("tags", tags);

        GetSocialCommunication communication = new GetSocialCommunication("activities");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        communication.setRequestBody(body.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                    callObserversOnSuccess();
                } else {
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
