package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A post in the activity feed ("activities/&lt;id&gt;"), not android.app.Activity. Data keys: "guid",
 * "author" ({uri,data} of a user or of the app), "content", "image", "button_text", "action",
 * "tags" (array of strings), "created_date" (seconds), "likes_count", "comments_count" and "liked"
 * (whether the current user likes it).
 */
public class Activity extends Resource {

    private static final String TAG = Activity.class.getSimpleName();

    private String guid = "";
    private CoreEntity author;
    private String content = "";
    private String image = "";
    private String buttonText = "";
    private String action = "";
    /**
     * Starts as an empty list, so getTags never returns null, even before parse has run.
     */
    private List<String> tags = Collections.emptyList();
    private long createdDate;
    private int likesCount;
    private int commentsCount;
    private boolean liked;

    @Override
    protected void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        guid = GsonHelper.asString(json.get("guid"), "");
        content = GsonHelper.asString(json.get("content"), "");
        image = GsonHelper.asString(json.get("image"), "");
        buttonText = GsonHelper.asString(json.get("button_text"), "");
        action = GsonHelper.asString(json.get("action"), "");
        // A missing or non-primitive created_date gives 0.
        createdDate = json.has("created_date") && json.get("created_date").isJsonPrimitive() ? json.get("created_date").getAsLong() : 0;
        likesCount = GsonHelper.optInt(json, "likes_count", 0);
        commentsCount = GsonHelper.optInt(json, "comments_count", 0);
        // Only a primitive is read. Gson turns the string "true" into true, while the number 1
        // reads as false. A missing key means not liked.
        liked = json.has("liked") && json.get("liked").isJsonPrimitive() && json.get("liked").getAsBoolean();

        // Rebuilt on every parse. A missing or non-array "tags" gives an empty list.
        List<String> parsedTags = new ArrayList<String>();
        JsonElement tagsJson = json.get("tags");
        if (tagsJson != null && tagsJson.isJsonArray()) {
            for (JsonElement tag : tagsJson.getAsJsonArray()) {
                // Each element adds exactly one entry, so the list keeps the array's length and
                // order.
                parsedTags.add(GsonHelper.asString(tag, ""));
            }
        }
        // Unmodifiable, so callers of getTags cannot change the parsed tags.
        tags = Collections.unmodifiableList(parsedTags);

        JsonObject authorJson = GsonHelper.asJsonObject(json.get("author"), null);
        if (authorJson != null) {
            try {
                // An activity the app itself posted has the app ("games/...") as its author.
                Class<? extends CoreEntity> type = GsonHelper.asString(authorJson.get("uri"), "").startsWith("games/") ? Game.class : InternalUser.class;
                author = new ResourceFactory<>(type, authorJson).get(0);
            } catch (ParsingException e) {
                // A bad author is logged and author keeps its earlier value, so the post still
                // loads.
                Log.e(TAG, e, "Failed to parse the author of activity %s", guid);
            }
        }
    }

    public String getGuid() {
        return guid;
    }

    /**
     * A Game for a post of the app itself, else an InternalUser; null when the data names no author.
     */
    public CoreEntity getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    /**
     * The image URL, or "".
     */
    public String getImage() {
        return image;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * The action the button hands to the host app, or "".
     */
    public String getAction() {
        return action;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Seconds since the epoch.
     */
    public long getCreatedDate() {
        return createdDate;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Records a like or unlike the user has just made, before the server's next copy arrives: the
     * likes count moves by one when the state changes.
     */
    public synchronized void setLiked(boolean liked) {
        // Setting the current state again changes nothing, so a repeated like does not count
        // twice.
        if (this.liked != liked) {
            this.liked = liked;
            // Clamped at 0. For example, an unlike when the count reads 0 leaves 0 rather than -1.
            likesCount = Math.max(0, likesCount + (liked ? 1 : -1));
        }
    }
}
