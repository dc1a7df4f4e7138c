package im.getsocial.sdk.core.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.StandInUsers;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.ViewTree;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Setup for the UI tests: a new SDK user, follows in the stand-in's store, and the rows of the open
 * window.
 */
final class UiTests {

    private UiTests() {
    }

    /** Inits the SDK and gives it a new stand-in user (who follows no one); answers its guid. */
    static String freshUser() {
        // Init must answer "success" before the reset, so the guid read next is the new user's,
        // not one left by an earlier test.
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        TestHost.resetUser();
        return GetSocial.getInstance().getCurrentUser().getGuid();
    }

    /** Lets who follow whom in the stand-in, as the "following" CREATE of that user. */
    static void follow(String who, String whom) throws Exception {
        // Any answer but 201 fails here, at the follow, rather than later in a wait that times
        // out.
        assertEquals(201, StandInUsers.api("CREATE", "following", "{\"entity\":\"" + whom + "\"}", who).path("responseCode").asInt());
    }

    /** The guids the stand-in holds as followed by who. */
    static List<String> following(String who) throws Exception {
        List<String> guids = new ArrayList<>();
        // Jackson's path gives a missing node for an absent field, and that iterates as empty, so
        // no data yields an empty list.
        for (JsonNode entity : StandInUsers.api("READ", "users/" + who + "/following", null, who).path("data")) {
            guids.add(entity.path("data").path("guid").asText());
        }
        return guids;
    }

    /** Runs the main looper for a second of clock time, so window and page animations end. */
    static void settle() {
        // Robolectric's main looper runs only as its clock is moved on, so posted animation steps
        // wait for this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The root of the open window (in whichever layer holds it), or null when none is open. */
    static View windowRoot() {
        ContentView page = GetSocial.getController().getCurrentContentView();
        // Null both when no page is open and when the page has no screen yet.
        return page == null || page.getScreen() == null ? null : page.getScreen().root;
    }

    /** The rows of the lists in the open window that show an entity (not their headers and footers). */
    static List<View> rows() {
        List<View> rows = new ArrayList<>();
        for (ListView list : ViewTree.shown(windowRoot(), ListView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Children are only the rows laid out now. Each is mapped to its adapter item, and
                // only CoreEntity items count.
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
        // performItemClick answers false when the list has no item click listener, so a row
        // without one fails here.
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
    }
}
