/*
 * Parses one leaderboard score from its data object. Rank and value read as 0 when missing, and
 * the nested user entry is built as an InternalUser through ResourceFactory. A user that fails to
 * parse is logged and dropped, so the score itself still loads with a null user.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

/**
 * A user's place on a leaderboard ("games/&lt;g&gt;/leaderboards/&lt;id&gt;/users/&lt;user&gt;"). Data keys:
 * "rank", "value" and "user" ({uri,data}).
 */
public class LeaderboardScore extends Resource {

    private static final String TAG = LeaderboardScore.class.getSimpleName();

    private int rank;
    private int value;
    private InternalUser user;

    @Override
    protected void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        rank = GsonHelper.optInt(json, "rank", 0);
        value = GsonHelper.optInt(json, "value", 0);
        JsonObject userJson = GsonHelper.asJsonObject(json.get("user"), null);
        if (userJson != null) {
            try {
                // ResourceFactory reads the nested {uri,data} object, and get(0) takes the one
                // resource it yields.
                user = new ResourceFactory<InternalUser>(InternalUser.class, userJson).get(0);
            } catch (ParsingException e) {
                // A parse failure is only logged, so user stays as it was, which is null on a new
                // score.
                Log.e(TAG, e, "Failed to parse the user of score %s", getUri());
            }
        }
    }

    public int getRank() {
        return rank;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null when the data names no user.
     */
    public InternalUser getUser() {
        return user;
    }
}
