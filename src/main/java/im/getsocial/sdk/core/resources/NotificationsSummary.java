package im.getsocial.sdk.core.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * The unread notification counter ("notifications/counter"). Data keys: "unc" (unread count) and
 * "ts" (the server's timestamp of that count).
 */
public class NotificationsSummary extends Resource {

    private int unreadCount;
    private long timestamp;

    @Override
    protected void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        // A missing unc reads as 0 unread.
        unreadCount = GsonHelper.optInt(json, "unc", 0);
        JsonElement ts = json.get("ts");
        // A missing or non-primitive ts gives 0.
        timestamp = ts != null && ts.isJsonPrimitive() ? ts.getAsLong() : 0;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
