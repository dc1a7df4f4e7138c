package im.getsocial.sdk.core.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * A leaderboard of the app ("games/&lt;g&gt;/leaderboards/&lt;id&gt;"). Data keys: "leaderboard_id", "name"
 * and the optional "metadata", kept as text (JSON text when it is not a plain value).
 */
public class Leaderboard extends Resource {

    private String leaderboardId = "";
    private String name = "";
    private String metadata = "";

    @Override
    protected void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        // A missing id or name reads as "".
        leaderboardId = GsonHelper.asString(json.get("leaderboard_id"), "");
        name = GsonHelper.asString(json.get("name"), "");
        JsonElement metadataJson = json.get("metadata");
        // The isNull check comes first, so toString is never called on a missing element. A string
        // stays as is. An object such as {"lvl":3} is kept as the text {"lvl":3}.
        metadata = GsonHelper.isNull(metadataJson) ? "" : GsonHelper.asString(metadataJson, metadataJson.toString());
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getName() {
        return name;
    }

    public String getMetadata() {
        return metadata;
    }
}
