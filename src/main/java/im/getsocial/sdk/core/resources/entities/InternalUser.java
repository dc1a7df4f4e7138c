package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user ("users/&lt;guid&gt;", or "users/&lt;guid&gt;/for_session" for the session user). Besides the
 * CoreEntity keys, data holds "identities", an object of provider to user id. The session shape
 * wraps the user as data {"user":{"uri","data"}}; parse then reads the inner data.
 */
public class InternalUser extends CoreEntity {

    private Map<String, String> identities = Collections.emptyMap();

    @Override
    protected void parse(JsonObject json) {
        if (json == null) {
            return;
        }
        // In the session shape {"user":{"uri","data"}}, the CoreEntity keys and identities are
        // read from the inner data.
        JsonObject user = GsonHelper.asJsonObject(json.get("user"), null);
        if (user != null) {
            // A wrapped user without data becomes an empty object, which leaves every value "" and
            // no identities.
            json = GsonHelper.asJsonObject(user.get("data"), new JsonObject());
        }
        super.parse(json);

        // LinkedHashMap keeps the server's key order.
        Map<String, String> parsed = new LinkedHashMap<String, String>();
        JsonObject identitiesJson = GsonHelper.asJsonObject(json.get("identities"), null);
        if (identitiesJson != null) {
            for (Map.Entry<String, JsonElement> entry : identitiesJson.entrySet()) {
                // A value that is not a string is stored as "", and its provider still counts as
                // an identity.
                parsed.put(entry.getKey(), GsonHelper.asString(entry.getValue(), ""));
            }
        }
        // Replaced on every parse. Unmodifiable, so callers of getIdentities cannot change it.
        identities = Collections.unmodifiableMap(parsed);
    }

    /**
     * Provider to user id, e.g. {"facebook":"1234"}; empty for an anonymous user.
     */
    public Map<String, String> getIdentities() {
        return identities;
    }

    /**
     * Null when the user has no identity for the provider.
     */
    public String getUserIdForProvider(String provider) {
        return identities.get(provider);
    }

    public boolean isAnonymous() {
        // Anonymous means no identities at all. A provider mapped to "" still makes the user
        // non-anonymous.
        return identities.isEmpty();
    }
}
