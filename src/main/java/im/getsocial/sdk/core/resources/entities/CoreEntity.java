package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * Something with a face in the lists: a user, an app or a developer. Parsed from the data keys
 * "guid", "display_name" and "avatar"; missing values read as "".
 */
public abstract class CoreEntity extends Resource {

    /**
     * These start as "", so an entity that never receives data returns "" from its getters.
     */
    private String guid = "";
    private String displayName = "";
    private String avatarUrl = "";

    /**
     * Null data (a resource without "data") leaves the values as they are.
     */
    @Override
    protected void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        // Every key is read again on each parse, so a later parse that lacks a key clears that
        // value to "".
        guid = GsonHelper.asString(json.get("guid"), "");
        displayName = GsonHelper.asString(json.get("display_name"), "");
        avatarUrl = GsonHelper.asString(json.get("avatar"), "");
    }

    public String getGuid() {
        return guid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
