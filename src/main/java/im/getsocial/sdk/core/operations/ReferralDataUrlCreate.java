/*
 * Creates a referral bundle on the server and keeps the URL it returns. execute first checks that
 * an app is in session, then waits for the advertising-id client to be ready before it builds the
 * body, so the IDFA is read from SystemInfo only after that point. The body is the caller's
 * referral data plus the $provider and $idfa keys, sent as a WAMP create on bundles. Only a 201
 * API response whose data object holds a url string fills url and counts as success.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ReferralDataUrlCreate extends Operation {

    /**
     * Stored under the $provider key, and put into the map even when null.
     */
    public String provider;
    public Map<String, String> referralData;

    /**
     * Filled only by a 201 response that carries data.url, and left unchanged on every failure
     * path.
     */
    public String url;

    @Override
    public void execute() {
        if (!session.isAppInSession()) {
            Log.w("No game found in session, referral data URL creation failed");
            callObserversOnFailure();
            return;
        }

        // Everything below runs inside onReady, so no request is sent until the advertising-id
        // client reports ready. The idInfo argument is not used here, because the IDFA comes from
        // SystemInfo instead.
        AdvertisingIdClient.callWhenReady(new AdvertisingIdClient.OnReadyListener() {
            @Override
            public void onReady(AdvertisingIdClient.Info idInfo) {
                ensureReferralData();
                // Runs after ensureReferralData has made sure the map exists. The $provider and
                // $idfa entries overwrite any caller entries with the same keys.
                enrichReferralData(SystemInfo.getIdfa());

                GetSocialCommunication communication = new GetSocialCommunication("bundles");
                communication.setWAMPRequest(true);
                communication.setOperation(GetSocialCommunication.Operation.CREATE);
                communication.setRequestBody(GsonHelper.createJsonObjectFromGenericMap(referralData).toString());
                communication.setObserver(new CommunicationObserver(false) {
                    @Override
                    protected void onComplete(Communication communication) {
                        int responseCode = ((GetSocialCommunication) communication).getApiResponseCode();
                        // Checks the API response code, not the transport code, so a 200 here
                        // counts as a bad response.
                        if (responseCode == HttpURLConnection.HTTP_CREATED) {
                            try {
                                JsonObject jsonData = communication.getResponseBodyAsJSONObject().getAsJsonObject("data");
                                url = jsonData.get("url").getAsString();
                                callObserversOnSuccess();
                            } catch (ParsingException | NullPointerException e) {
                                Log.w("Unable to create the referral data URL");
                                callObserversOnFailure();
                            }
                        } else {
                            Log.w("Bad response creating the referral data URL");
                            callObserversOnFailure();
                        }
                    }

                    @Override
                    protected void onFailure(Communication communication) {
                        Log.w("Fail to create referral data URL");
                        callObserversOnFailure();
                    }
                });

                runOnMain(communication);
            }
        });
    }

    /**
     * A null referralData is replaced with an empty map, so a bundle is still created with only
     * the provider and IDFA. The caller's map is copied: it may be immutable, and it is reused.
     */
    private void ensureReferralData() {
        referralData = referralData == null ? new HashMap<String, String>() : new HashMap<>(referralData);
    }

    /**
     * Adds the two reserved keys and needs referralData to be non-null already.
     */
    private void enrichReferralData(String idfa) {
        referralData.put("$provider", provider);
        referralData.put("$idfa", idfa);
    }
}
