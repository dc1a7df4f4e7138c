/*
 * Posts a score to one leaderboard of the current app and stores the rank the server returns. The
 * request is a WAMP create on games/<app guid>/leaderboards/<id>/progress whose body holds only
 * the score, and it is built while the session is locked. The operation is queueable: a missing
 * app or user queues it before any request. Serialization keeps only leaderboardId and score,
 * because rank is a result.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

public class SubmitLeaderboardScore extends QueueableOperation {
    private static final String LOG_TAG = "SubmitLeaderboardScore";
    public String leaderboardId;
    public int score;
    /**
     * Set only on success, from data.rank, and never serialized.
     */
    public int rank;

    @Override
    public int getOperationType() {
        // Type code used by the queue to rebuild this operation.
        return 3;
    }

    @Override
    public String serialize() {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("leaderboardId", leaderboardId);
        jsonData.addProperty("score", score);

        return jsonData.toString();
    }

    @Override
    public void deserialize(String data) {
        JsonObject jsonData = GsonHelper.parse(data).getAsJsonObject();
        leaderboardId = jsonData.get("leaderboardId").getAsString();
        score = jsonData.get("score").getAsInt();
    }

    @Override
    public void execute() {
        // Held across both branches and released at the end of execute.
        session.lock(LOG_TAG);

        if (!session.isAppInSession() || !session.isUserInSession()) {
            queue();
        } else {
            String url = String.format("games/%s/leaderboards/%s/progress",
                    session.get(Session.Entity.Type.APP).getGuid(), leaderboardId);
            GetSocialCommunication communication = new GetSocialCommunication(url);
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.CREATE);
            // Built by concatenation, so a score of 1200 gives the body {"score":1200}.
            communication.setRequestBody("{\"score\":" + score + "}");
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // A response with no "data" or "rank" field, such as an error for an unknown
                    // leaderboard, is a failure the observers are told of; only a network failure
                    // queues the score again.
                    try {
                        JsonObject jsonData = communication.getResponseBodyAsJSONObject().getAsJsonObject("data");
                        rank = jsonData.get("rank").getAsInt();
                        callObserversOnSuccess();
                    } catch (ParsingException | NullPointerException e) {
                        callObserversOnFailure();
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    // Observers are not told here, and the submission waits in the queue instead.
                    queue();
                }
            });

            runOnMain(communication);
        }

        session.unlock(LOG_TAG);
    }
}
