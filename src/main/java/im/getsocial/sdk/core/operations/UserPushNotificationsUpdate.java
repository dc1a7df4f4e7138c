/*
 * Sends the current user language to users/pushnotifications as an UPDATE, once and without
 * queueing. With no app or user session it returns without notifying observers. Otherwise a 200
 * reply triggers callObserversOnSuccess, and any other status or a failed request triggers
 * callObserversOnFailure. The request is handed to runOnMain rather than started directly.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.strings.Localisation;

import java.net.HttpURLConnection;

public class UserPushNotificationsUpdate extends Operation {

    @Override
    public void execute() {

        Session session = Session.getInstance();
        // Unlike the create operation, nothing is queued here, so a call made before both sessions
        // exist is dropped and observers are never told.
        if (!session.isAppInSession() || !session.isUserInSession()) {
            return;
        }

        GetSocialCommunication getSocialCommunication = new GetSocialCommunication("users/pushnotifications");
        getSocialCommunication.setWAMPRequest(true);
        getSocialCommunication.setOperation(GetSocialCommunication.Operation.UPDATE);

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("language", Localisation.getUserLanguageCode());
        getSocialCommunication.setRequestBody(requestBody.toString());

        getSocialCommunication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {

                // Only 200 is accepted; a 201, which the create operation treats as success,
                // counts as a failure here.
                if (communication.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    callObserversOnFailure();
                    return;
                }

                callObserversOnSuccess();
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        });

        runOnMain(getSocialCommunication);
    }
}
