/*
 * Requests one page of a leaderboard's scores through RawData and turns the raw JSON reply into a
 * factory of LeaderboardScore resources. Callers fill the public fields, call execute, and read
 * leaderboardScores once observers report success.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.LeaderboardScore;
import im.getsocial.sdk.core.util.GsonHelper;

public class GetLeaderboardScores extends Operation {

    public String leaderboardId;
    public int offset;
    public int count;
    public int scoreType;
    public ResourceFactory<LeaderboardScore> leaderboardScores;

    @Override
    public void execute() {
        // The four fields are passed as they stand, so they must be set before execute; the reply
        // arrives in the listener below, not as a return value.
        RawData.getLeaderboardScores(leaderboardId, offset, count, scoreType, new OnRawDataListener() {
            @Override
            public void onSuccess(String rawResponse) {
                // Any exception from parsing or from building the factory, such as a reply that is
                // not a JSON object, is reported as failure instead of escaping the callback.
                try {
                    JsonObject resources = GsonHelper.parse(rawResponse).getAsJsonObject();
                    leaderboardScores = new ResourceFactory<>(LeaderboardScore.class, resources);
                    callObserversOnSuccess();
                } catch (Exception exception) {
                    callObserversOnFailure();
                }
            }

            @Override
            public void onFailure(String rawResponse) {
                callObserversOnFailure();
            }
        });
    }
}
