package im.getsocial.sdk.core.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Developer;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

/**
 * An item of the notification feed ("notifications/&lt;id&gt;"). Data keys: "guid", "type" ("comment",
 * "like", "like_comment" or "follow"), "status" ("1" read, "0" unread), "created_date" (seconds),
 * "origin" (who did it) and "subject" (what it was done to: an activity, or the user followed),
 * both {uri,data}. Their class follows the uri: "users/" a user, "games/" an app, "developers/" a
 * developer, anything else an activity.
 */
public class Notification extends Resource {

    private static final String TAG = Notification.class.getSimpleName();

    private String guid = "";
    private String type = "";
    private String status = "";
    private long createdDate;
    private CoreEntity origin;
    private Resource subject;

    @Override
    protected void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        // guid is read before origin and subject so that parseNested's log line can name the
        // notification.
        guid = GsonHelper.asString(json.get("guid"), "");
        type = GsonHelper.asString(json.get("type"), "");
        status = GsonHelper.asString(json.get("status"), "");
        JsonElement created = json.get("created_date");
        // A missing or non-primitive created_date gives 0. Otherwise it is read as a long count of
        // seconds.
        createdDate = created != null && created.isJsonPrimitive() ? created.getAsLong() : 0;
        Resource parsedOrigin = parseNested(json.get("origin"));
        // An origin that parses to something other than a CoreEntity, such as an Activity from an
        // unknown uri, becomes null because getOrigin promises a CoreEntity.
        origin = parsedOrigin instanceof CoreEntity ? (CoreEntity) parsedOrigin : null;
        // The subject keeps whatever Resource the uri gives.
        subject = parseNested(json.get("subject"));
    }

    private Resource parseNested(JsonElement element) {
        JsonObject nested = GsonHelper.asJsonObject(element, null);
        if (nested == null) {
            return null;
        }
        String uri = GsonHelper.asString(nested.get("uri"), "");
        // The local type hides the field of the same name; the notification's type is not touched
        // here. The factory's own uri mapping wins, and the prefixes below apply only to uris it
        // returns null for.
        Class<? extends Resource> type = ResourceFactory.getType(uri);
        if (type == null) {
            if (uri.startsWith("users/")) {
                type = InternalUser.class;
            } else if (uri.startsWith("games/")) {
                type = Game.class;
            } else if (uri.startsWith("developers/")) {
                type = Developer.class;
            } else {
                // Any other uri, including "" when "uri" is missing, is taken as an activity, such
                // as "activities/abc".
                type = Activity.class;
            }
        }
        try {
            // get(0) takes the single resource built from the {uri,data} object.
            return new ResourceFactory<>(type, nested).get(0);
        } catch (ParsingException e) {
            Log.e(TAG, e, "Failed to parse %s of notification %s", uri, guid);
            // A nested part that fails to parse becomes null, so the notification itself still
            // loads.
            return null;
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * "1" marks the notification read, "0" unread.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isRead() {
        // Any status other than "1", including "", counts as unread.
        return "1".equals(status);
    }

    /**
     * Seconds since the epoch.
     */
    public long getCreatedDate() {
        return createdDate;
    }

    /**
     * Who caused the notification; null when the data names no one.
     */
    public CoreEntity getOrigin() {
        return origin;
    }

    /**
     * An InternalUser for "follow", otherwise an Activity; null when the data names none.
     */
    public Resource getSubject() {
        return subject;
    }
}
