package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.InviteProvider;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

/**
 * The app as the session sees it ("games/&lt;guid&gt;/for_session", a uri apart from the public
 * Game's). Besides the Game keys, data holds "developer" ({uri,data}), "invite_providers"
 * ({"data":[{uri,data},...]}), "invite_image", "invite_subject", "invite_text" and
 * "analytics_disabled_events" (an array of event names).
 */
public class AuthGame extends Game {

    private static final String TAG = AuthGame.class.getSimpleName();

    /**
     * Starts as an empty Developer so getDeveloper never returns null.
     */
    private Developer developer = new Developer();
    /**
     * Starts as an empty factory so getInviteProviders never returns null.
     */
    private ResourceFactory<InviteProvider> inviteProviders = new ResourceFactory<InviteProvider>(InviteProvider.class);
    private String inviteImage = "";
    private String inviteSubject = "";
    private String inviteText = "";
    private JsonArray analyticsDisabledEvents;

    @Override
    protected void parse(JsonObject json) {
        // CoreEntity reads the Game keys first. It returns early on null itself, so calling it
        // before the check below is harmless.
        super.parse(json);
        if (json == null) {
            return;
        }
        // One try covers both parts. A ParsingException from the developer skips the providers
        // line, and the earlier providers stay in place.
        try {
            JsonObject developerJson = GsonHelper.asJsonObject(json.get("developer"), null);
            if (developerJson != null) {
                Developer parsed = new ResourceFactory<Developer>(Developer.class, developerJson).get(0);
                // A null result keeps the previous developer.
                if (parsed != null) {
                    developer = parsed;
                }
            }
            JsonObject providersJson = GsonHelper.asJsonObject(json.get("invite_providers"), null);
            // A missing or non-object invite_providers replaces the list with an empty factory.
            inviteProviders = providersJson == null
                    ? new ResourceFactory<InviteProvider>(InviteProvider.class)
                    : new ResourceFactory<InviteProvider>(InviteProvider.class, providersJson);
        } catch (ParsingException e) {
            Log.e(TAG, e, "Failed to parse the app's developer or invite providers");
        }
        // These run after the try, so they still load when the developer or providers fail to
        // parse.
        inviteImage = GsonHelper.asString(json.get("invite_image"), "");
        inviteSubject = localisable(json.get("invite_subject"));
        inviteText = localisable(json.get("invite_text"));
        JsonElement disabled = json.get("analytics_disabled_events");
        // Kept as the raw array. Null when the key is missing or not an array.
        analyticsDisabledEvents = disabled != null && disabled.isJsonArray() ? disabled.getAsJsonArray() : null;
    }

    /**
     * A localisable text stays as its JSON text ({"en":..,"da":..}) for Localisation to pick from.
     */
    private static String localisable(JsonElement element) {
        if (element != null && element.isJsonObject()) {
            return element.toString();
        }
        return GsonHelper.asString(element, "");
    }

    /**
     * Never null: an empty developer when the data has none.
     */
    public Developer getDeveloper() {
        return developer;
    }

    /**
     * Never null: empty when the data lists no providers.
     */
    public ResourceFactory<InviteProvider> getInviteProviders() {
        return inviteProviders;
    }

    public String getInviteImage() {
        return inviteImage;
    }

    /**
     * Localisable JSON text or plain text.
     */
    public String getInviteSubject() {
        return inviteSubject;
    }

    /**
     * Localisable JSON text or plain text.
     */
    public String getInviteText() {
        return inviteText;
    }

    /**
     * Null when the data names none; "all" disables every event.
     */
    public JsonArray getAnalyticsDisabledEvents() {
        return analyticsDisabledEvents;
    }
}
