package im.getsocial.sdk.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import im.getsocial.standin.StandInStore;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Test setup only: acts on the stand-in's store as any user (its "auth" and "api" handlers), for
 * what another user does while the SDK plays the first one.
 */
public final class StandInUsers {

    private static final ObjectMapper JSON = new ObjectMapper();

    private StandInUsers() {
    }

    /** A new stand-in user; answers its guid. */
    public static String newUser() throws Exception {
        String secret = UUID.randomUUID().toString();
        String appId = TestHost.APP_ID;
        // The proof is sha1 of "appId:secret:SHARED_SECRET", sent along with appId and secret as
        // "sha1:appId:secret".
        String sha1 = (String) method("sha1", String.class).invoke(null, appId + ":" + secret + ":" + StandInStore.SHARED_SECRET);
        JsonNode kwargs = JSON.createObjectNode().put("_secret", sha1 + ":" + appId + ":" + secret);
        JsonNode reply = (JsonNode) method("auth", JsonNode.class).invoke(StandInStore.current(), kwargs);
        // path() never throws on a missing member, and asText() then answers "".
        return reply.path("user").path("data").path("guid").asText();
    }

    /** The store's answer to operation on path with body (JSON text or null), as user me. */
    public static JsonNode api(String operation, String path, String body, String me) throws Exception {
        // A null body stays null, and any other body is parsed as JSON first.
        return (JsonNode) method("api", String.class, String.class, JsonNode.class, String.class)
                .invoke(StandInStore.current(), operation, path, body == null ? null : JSON.readTree(body), me);
    }

    /** The store's answer to operation on path with body (JSON text or null), as the SDK's current user. */
    public static JsonNode store(String operation, String path, String body) throws Exception {
        return api(operation, path, body, GetSocial.getInstance().getCurrentUser().getGuid());
    }

    private static Method method(String name, Class<?>... types) throws Exception {
        Method method = StandInStore.class.getDeclaredMethod(name, types);
        // Allows the call whatever access modifiers the store's handlers have.
        method.setAccessible(true);
        return method;
    }
}
