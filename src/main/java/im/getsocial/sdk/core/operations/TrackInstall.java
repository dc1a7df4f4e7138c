/*
 * Reports an app install to the server with its referrer and device details, and turns a token in
 * the reply into a follow-up referral operation. Because the operation can be queued, serialize
 * and deserialize store and rebuild only the referrer as JSON. execute puts the operation back on
 * the queue when the app has no session, when the reply is not 200 or 201, or when the request
 * fails. On success, a non-empty data.token starts a ReferralDataUrlUpdate through the shared
 * OperationHandler. Parsing errors in the reply are only logged and are not retried.
 */
package im.getsocial.sdk.core.operations;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import java.net.HttpURLConnection;

public class TrackInstall extends QueueableOperation
{
    public String referrer; // send even if it is null

    @Override
    public int getOperationType() {
        // Fixed type code for this kind of queued operation; the other queueable operations here
        // return 9, 8 and 6, so changing it can collide with them.
        return 10;
    }

    @Override
    public String serialize() {
        // Only the referrer is stored; the app guid and the device details are read again each
        // time execute runs.
        JsonObject data = new JsonObject();
        data.addProperty("referrer", referrer);
        return data.toString();
    }

    @Override
    public void deserialize(String representation) {
        JsonObject data = GsonHelper.parseToJsonObject(representation);
        // Gson omits a null referrer on serialize, so an absent one comes back as null.
        referrer = GsonHelper.asString(data.get("referrer"), null);
    }

    @Override
    public void execute() {
        Session session = Session.getInstance();
        // The body needs the app entity from the session, so without an app session the operation
        // goes back on the queue and no request is built.
        if (!session.isAppInSession()) {
            queue();
            return;
        }

        GetSocialCommunication communication = new GetSocialCommunication("trackinstalls");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);

        GetSocial.getInstance();
        Context context = GetSocial.getApplicationContext();

        JsonObject body = new JsonObject();
        body.addProperty("guid_game", session.get(Session.Entity.Type.APP).toString());
        body.addProperty("referrer", referrer);
        // The device fields are merged into this same body, next to guid_game and referrer.
        SystemInfo.mergeIntoJSONObject(context, body);


        communication.setRequestBody(body.toString());
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();

                    // Only 200 and 201 count as success; any other code sends the operation back
                    // to the queue.
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                        // A missing data object throws NullPointerException, which is caught
                        // below; a missing token gives null.
                        String referral = GsonHelper.asString(communication.getResponseBodyAsJSONObject().getAsJsonObject("data").get("token"), null);

                        // A null or empty token ends the work here, so no referral update runs.
                        if (!TextUtils.isEmpty(referral)) {
                            ReferralDataUrlUpdate operation = new ReferralDataUrlUpdate();
                            operation.token = referral;
                            OperationHandler.getInstance().execute(operation);
                        }
                    } else {
                        queue();
                    }
                } catch (ParsingException | NullPointerException | ClassCastException e) {
                    Log.e(e, e.getMessage());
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
