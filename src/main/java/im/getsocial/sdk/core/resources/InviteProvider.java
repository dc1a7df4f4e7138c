package im.getsocial.sdk.core.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * An invite channel the server configures for the app ("games/&lt;g&gt;/invite_providers/&lt;provider&gt;").
 * Data keys: "provider", "title", "description", "image_url", "display_order", "invite_subject",
 * "invite_text", "invite_image_url" and "properties" (an object, or null to reuse the plugin already
 * registered under the provider, such as email or sms). Title, description, subject and text are
 * localisable: an object arrives here as its JSON text.
 */
public class InviteProvider extends Resource {

    /**
     * Missing keys leave these fields as "" or 0. Only properties can be null.
     */
    public String provider = "";
    public String title = "";
    public String description = "";
    public String imageUrl = "";
    public int displayOrder;
    public String inviteSubject = "";
    public String inviteText = "";
    public String inviteImageUrl = "";
    public JsonObject properties;

    @Override
    protected void parse(JsonObject json) {
        // Null data keeps every default.
        if (json == null) {
            return;
        }
        provider = GsonHelper.asString(json.get("provider"), "");
        title = localisable(json.get("title"));
        description = localisable(json.get("description"));
        imageUrl = GsonHelper.asString(json.get("image_url"), "");
        // A missing display_order gives 0.
        displayOrder = GsonHelper.optInt(json, "display_order", 0);
        inviteSubject = localisable(json.get("invite_subject"));
        inviteText = localisable(json.get("invite_text"));
        inviteImageUrl = GsonHelper.asString(json.get("invite_image_url"), "");
        // Null when the key is missing or not an object. Null means the plugin already registered
        // under this provider is reused.
        properties = GsonHelper.asJsonObject(json.get("properties"), null);
    }

    /**
     * An object such as {"en":"Hi","de":"Hallo"} is kept as that JSON text for later language
     * picking. Otherwise asString applies with "" as the default.
     */
    private static String localisable(JsonElement element) {
        if (element != null && element.isJsonObject()) {
            return element.toString();
        }
        return GsonHelper.asString(element, "");
    }
}
