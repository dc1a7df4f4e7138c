/*
 * Fetches a page of leaderboards, starting at offset and holding up to count entries, through
 * RawData and exposes the parsed reply as a factory of Leaderboard resources in leaderboards.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.util.GsonHelper;

public class GetLeaderboardsByPage extends Operation {

    public int offset;
    public int count;
    public ResourceFactory<Leaderboard> leaderboards;

    @Override
    public void execute() {
        // offset and count are read here, at call time, so changing them afterwards does not alter
        // a request already sent.
        RawData.getLeaderboards(offset, count, new OnRawDataListener() {
            @Override
            public void onSuccess(String rawResponse) {
                // A reply that fails to parse becomes an observer failure instead of an exception
                // escaping the listener.
                try {
                    JsonObject resources = GsonHelper.parse(rawResponse).getAsJsonObject();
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
