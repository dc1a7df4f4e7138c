/*
 * Marks a referral bundle, named by its token, as updated on the server, and passes the bundle
 * data that comes back to GetSocial as received referral data. The operation is queueable: with no
 * app in session it is queued rather than failed. serialize writes only the token, so deserialize
 * does not restore the referral data list. A 200 API response with a data object is success; any
 * other code, a parse error or a transport failure reaches the observers as a failure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReferralDataUrlUpdate extends QueueableOperation {

    public String token;
    /**
     * Grows by one map on each successful execute and is handed whole to
     * onReferralDataReceivedIntent, so an instance that runs twice passes both results.
     */
    public List<Map<String, String>> referralData;

    public ReferralDataUrlUpdate() {
        referralData = new ArrayList<>();
    }

    @Override
    public int getOperationType() {
        // Type code for the queue, distinct from the codes used in this package by Save (4),
        // SubmitLeaderboardScore (3) and TrackEvent (11).
        return 12;
    }

    @Override
    public String serialize() {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("token", token);
        return jsonData.toString();
    }

    @Override
    public void deserialize(String data) {
        // Stored JSON without a token key makes get return null, and getAsString then throws a
        // NullPointerException.
        token = GsonHelper.parse(data).getAsJsonObject().get("token").getAsString();
    }

    @Override
    public void execute() {
        if (!session.isAppInSession()) {
            Log.i("No game found in session, referral data token update queued");
            // Queued rather than failed, so observers are not called on this path.
            queue();
            return;
        }

        // No request body is set, so the token in the path alone names the bundle.
        GetSocialCommunication communication = new GetSocialCommunication("bundles/" + token);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try {
                        JsonObject jsonData = communication.getResponseBodyAsJSONObject().getAsJsonObject("data");
                        referralData.add(Utilities.jsonObjectToMap(jsonData));
                        // Called before observers hear of success; if it throws a
                        // NullPointerException, the catch below reports failure instead.
                        GetSocial.getInstance().onReferralDataReceivedIntent(referralData);
                        callObserversOnSuccess();
                    } catch (ParsingException | NullPointerException e) {
                        Log.w("Unable to update the referral data token state");
                        callObserversOnFailure();
                    }
                } else {
                    Log.w("Bad response updating the referral data token state");
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                Log.w("Fail to update the referral data token state");
                callObserversOnFailure();
            }
        });

        runOnMain(communication);
    }
}
