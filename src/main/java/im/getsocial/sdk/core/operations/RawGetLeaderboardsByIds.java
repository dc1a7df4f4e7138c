/*
 * Fetches several leaderboards of the app in session with one batch request whose pattern ends in
 * a wildcard and whose parameters are the requested ids. The reply is not parsed here; callers
 * read it from the public communication field after success. The session lock is held for the
 * whole of execute, and with no app in session failure is reported without a request.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Set;

public class RawGetLeaderboardsByIds extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboardsByIds";
    public Set<String> leaderboardIds;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(RawGetLeaderboardsByIds.class.getSimpleName());

        if (session.isAppInSession()) {
            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("pattern", String.format("games/%s/leaderboards/*", session.get(Session.Entity.Type.APP).getGuid()));
            requestBody.add("parameters", GsonHelper.createJsonArrayFromCollection(leaderboardIds));
            communication = new GetSocialCommunication("batch");
            communication.setWAMPRequest(true);
            communication.setPreferCache(false);
            communication.setRequestBody(requestBody.toString());
            CommunicationObserver communicationObserver = new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // The observer only relays the outcome, so a completed reply with any content
                    // counts as success.
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            };
            communication.setObserver(communicationObserver);

            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }

        session.unlock(RawGetLeaderboardsByIds.class.getSimpleName());
    }
}
