/*
 * Fetches the leaderboards whose ids are in leaderboardIds through RawData and wraps the JSON
 * reply in a factory of Leaderboard resources. leaderboardIds must be set before execute, and
 * leaderboards is assigned only on the success path, just before observers are told.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Set;

public class GetLeaderboardsByIds extends Operation {

    public Set<String> leaderboardIds;
    public ResourceFactory<Leaderboard> leaderboards;

    @Override
    public void execute() {
        RawData.getLeaderboards(leaderboardIds, new OnRawDataListener() {
            @Override
            public void onSuccess(String rawResponse) {
                try {
                    JsonObject resources = GsonHelper.parse(rawResponse).getAsJsonObject();
                    // The field is written before callObserversOnSuccess so observers reading it
                    // see the new factory; a parse failure leaves its previous value untouched.
                    leaderboards = new ResourceFactory<>(Leaderboard.class, resources);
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
