package im.getsocial.sdk.core.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import im.getsocial.sdk.core.CurrentUser;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.standin.StandInStore;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Setup for the UI tests: a new SDK user, other users acting on the stand-in's store directly, and
 * walking the views of the open window.
 */
final class UiTests {

    private static final ObjectMapper JSON = new ObjectMapper();

    private UiTests() {
    }

    /** Inits the SDK and gives it a new stand-in user (who follows no one); answers its guid. */
    static String freshUser() {
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        final AtomicBoolean done = new AtomicBoolean();
        GetSocial.getInstance().getCurrentUser().reset(new CurrentUser.UpdateUserInfoObserver() {
            @Override
            public void onComplete() {
                done.set(true);
            }

            @Override
            public void onError(Exception exception) {
            }
        });
        assertTrue(TestHost.waitFor(done::get));
        return GetSocial.getInstance().getCurrentUser().getGuid();
    }

    /** A new user in the stand-in's store, made by its "auth" handler; answers its guid. */
    static String standInUser() throws Exception {
        String secret = UUID.randomUUID().toString();
        String sha1 = (String) method("sha1", String.class).invoke(null, TestHost.APP_ID + ":" + secret + ":" + StandInStore.SHARED_SECRET);
        JsonNode kwargs = JSON.createObjectNode().put("_secret", sha1 + ":" + TestHost.APP_ID + ":" + secret);
        return ((JsonNode) method("auth", JsonNode.class).invoke(StandInStore.current(), kwargs)).path("user").path("data").path("guid").asText();
    }

    /** The stand-in store's answer to operation on path with a JSON body (or null), as user me. */
    static JsonNode api(String operation, String path, String body, String me) throws Exception {
        return (JsonNode) method("api", String.class, String.class, JsonNode.class, String.class)
                .invoke(StandInStore.current(), operation, path, body == null ? null : JSON.readTree(body), me);
    }

    /** Lets who follow whom in the stand-in, as the "following" CREATE of that user. */
    static void follow(String who, String whom) throws Exception {
        assertEquals(201, api("CREATE", "following", "{\"entity\":\"" + whom + "\"}", who).path("responseCode").asInt());
    }

    /** The guids the stand-in holds as followed by who. */
    static List<String> following(String who) throws Exception {
        List<String> guids = new ArrayList<>();
        for (JsonNode entity : api("READ", "users/" + who + "/following", null, who).path("data")) {
            guids.add(entity.path("data").path("guid").asText());
        }
        return guids;
    }

    /** Runs the main looper for a second of clock time, so window and page animations end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The root of the open window (in whichever layer holds it), or null when none is open. */
    static View windowRoot() {
        ContentView page = GetSocial.getController().getCurrentContentView();
        return page == null || page.getScreen() == null ? null : page.getScreen().root;
    }

    /** The shown views of a type under root (none under a null root), in drawing order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root == null || !root.isShown()) {
            return found;
        }
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The rows of the lists in the open window that show an entity (not their headers and footers). */
    static List<View> rows() {
        List<View> rows = new ArrayList<>();
        for (ListView list : find(windowRoot(), ListView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getItemAtPosition(list.getPositionForView(list.getChildAt(i))) instanceof CoreEntity) {
                    rows.add(list.getChildAt(i));
                }
            }
        }
        return rows;
    }

    /** A tap on a row of a list, as the list reports it to its item click listener. */
    static void tap(View row) {
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
    }

    private static Method method(String name, Class<?>... types) throws Exception {
        Method method = StandInStore.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method;
    }
}
