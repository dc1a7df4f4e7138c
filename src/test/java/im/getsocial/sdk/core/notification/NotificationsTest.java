/*
 * Exercises the notification list against the backend. Another user's like and follow show up as
 * rows, their unread count reaches the listener, and it drops by two once both rows are tapped.
 * The list's first page holds 20 notifications and loading an older page raises that to at most 40
 * distinct ones, while a refresh made during such a load discards it. The tabbed Notifications
 * view shows the unread count on its segmented control and hides the list when its second segment
 * is clicked. The monitor polls on the main looper, so poll moves the looper clock forward; rows
 * are found through ViewTree by their text.
 */
package im.getsocial.sdk.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.StandInUsers;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.components.BorderedSegmentedControl;
import im.getsocial.sdk.core.UI.components.Notification;
import im.getsocial.sdk.core.UI.content.Activity;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.Notifications;
import im.getsocial.sdk.core.ViewTree;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Every count the listener heard, in order; the list is thread-safe because the listener and
     * the waits need not run on the same thread.
     */
    private final List<Integer> heard = new CopyOnWriteArrayList<Integer>();
    private final UnreadNotificationsCountMonitor monitor = UnreadNotificationsCountMonitor.getInstance();
    private String me;

    @Before
    public void initAsFirstUser() throws Exception {
        TestHost.startBackend();
        // Robolectric drops the main looper's pending messages between tests, the next poll among
        // them: stopped here, init starts polling again.
        monitor.stop();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        me = GetSocial.getInstance().getCurrentUser().getGuid();
        // Set after init, so that only counts heard during the test are recorded.
        GetSocial.getInstance().setOnUnreadNotificationsCountChangedListener(heard::add);
    }

    @Test
    public void anotherUsersLikeAndFollowAreListedCountedAndOpenedOnTap() throws Exception {
        String activity = StandInUsers.api("CREATE", "activities", "{\"content\":\"Liked post\"}", me).path("data").path("guid").asText();
        String other = StandInUsers.newUser();
        String name = StandInUsers.api("READ", "users/" + other, null, other).path("data").path("display_name").asText();
        // The monitor must first agree with the backend, so that the rise to unread that the test
        // waits for comes only from the like and the follow below.
        assertTrue(poll(() -> monitor.getNumber() == unreadInStandIn()));
        StandInUsers.api("CREATE", "activities/" + activity + "/likes", null, other);
        StandInUsers.api("CREATE", "following", "{\"entity\":\"" + me + "\"}", other);
        // Read after both actions, so it includes the two notifications they create.
        final int unread = unreadInStandIn();

        NotificationsViewBuilder.construct().show();
        assertTrue(TestHost.waitFor(() -> row(name + " likes your activity") != null && row(name + " is following you") != null));
        assertTrue(GetSocial.getController().getCurrentContentView() instanceof NotificationList);
        assertTrue(poll(() -> lastHeard() == unread));

        final List<String> openedUsers = new CopyOnWriteArrayList<String>();
        GetSocial.getInstance().setOnUserAvatarClickHandler((user, screen) -> openedUsers.add(user.getGuid()));
        // The avatar handler is called before the tap returns, so the follower's guid can be
        // checked at once.
        tap(name + " is following you");
        assertEquals(List.of(other), openedUsers);
        tap(name + " likes your activity");
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() instanceof Activity));
        assertTrue(ViewTree.text(GetSocial.getController().getCurrentContentView()).contains("Liked post"));

        // Each tapped row is marked read, so both the backend and the listener end two lower; with
        // unread at 5 both must reach 3.
        assertTrue(TestHost.waitFor(() -> unreadInStandIn() == unread - 2 && lastHeard() == unread - 2));
        assertEquals(unread - 2, monitor.getNumber());
    }

    @Test
    public void olderPageFollowsTheOldestShown() throws Exception {
        String other = StandInUsers.newUser();
        // 21 liked activities make more notifications than the 20 on one page, so an older page
        // exists.
        for (int i = 0; i < 21; i++) {
            String activity = StandInUsers.api("CREATE", "activities", "{\"content\":\"Post " + i + "\"}", me).path("data").path("guid").asText();
            StandInUsers.api("CREATE", "activities/" + activity + "/likes", null, other);
        }
        // All of this user's notifications, including any left by earlier tests, so the two pages
        // together hold min(total, 40).
        final int total = StandInUsers.api("READ", "notifications", "{\"limit\":[0,1000]}", me).path("data").size();
        // The count settles first: a rise would make the list load its first page again.
        assertTrue(poll(() -> monitor.getNumber() == unreadInStandIn()));

        NotificationsViewBuilder.construct().show();
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() instanceof NotificationList));
        final NotificationList list = (NotificationList) GetSocial.getController().getCurrentContentView();
        // The first ListView in the list's view tree is the one whose items are read.
        final ListView listView = ViewTree.find(list, ListView.class).get(0);
        assertTrue(TestHost.waitFor(() -> listed(listView).size() == 20));
        // A refresh while an older page is on its way shows the first page again, without that page.
        final List<String> firstPage = listed(listView);
        list.onLoadOlder();
        list.refresh();
        assertTrue(TestHost.waitFor(() -> listed(listView).equals(firstPage)));

        list.onLoadOlder();
        // With 23 notifications the list reaches 23; with 60 it stops at 40.
        assertTrue(TestHost.waitFor(() -> listed(listView).size() == Math.min(total, 40)));
        // No guid appears twice, so the older page starts after the oldest notification already
        // shown.
        assertEquals(listed(listView).size(), new HashSet<String>(listed(listView)).size());
    }

    @Test
    public void tabsShowTheListAndTheUnreadBadge() throws Exception {
        StandInUsers.api("CREATE", "following", "{\"entity\":\"" + me + "\"}", StandInUsers.newUser());
        // Built directly and shown through the controller, instead of through a view builder.
        Notifications tabs = new Notifications(GetSocial.getController().getActivity());
        GetSocial.getController().showContentView(tabs);
        BorderedSegmentedControl control = ViewTree.find(tabs, BorderedSegmentedControl.class).get(0);
        NotificationList list = ViewTree.find(tabs, NotificationList.class).get(0);

        // ViewTree.text puts "|" after each text, so the count must be a whole label that follows
        // another one: with 3 unread, "…|3|…" matches but a label "13" does not.
        assertTrue(poll(() -> ViewTree.text(control).contains("|" + unreadInStandIn() + "|")));
        assertTrue(TestHost.waitFor(() -> !ViewTree.find(list, Notification.class).isEmpty()));
        ((ViewGroup) control).getChildAt(1).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A count change makes the list load its rows again: the row is found anew just before the tap. */
    private static void tap(String text) {
        assertTrue(TestHost.waitFor(() -> row(text) != null));
        // The row is looked up again instead of keeping the one found by the wait.
        row(text).performClick();
    }

    /**
     * Returns the first notification row in the current content view whose texts contain text, or
     * null, which it also returns when no view is shown.
     */
    private static Notification row(String text) {
        View root = GetSocial.getController().getCurrentContentView();
        for (Notification row : root == null ? List.<Notification>of() : ViewTree.find(root, Notification.class)) {
            if (ViewTree.text(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The guids of the notifications the list holds. */
    private static List<String> listed(ListView listView) {
        List<String> guids = new ArrayList<String>();
        // Only the positions between the header and footer views hold notification resources.
        for (int i = listView.getHeaderViewsCount(); i < listView.getCount() - listView.getFooterViewsCount(); i++) {
            guids.add(((im.getsocial.sdk.core.resources.Notification) listView.getItemAtPosition(i)).getGuid());
        }
        return guids;
    }

    /** The count the listener heard last, -1 before it heard any. */
    private int lastHeard() {
        return heard.isEmpty() ? -1 : heard.get(heard.size() - 1);
    }

    /**
     * The unread count of the current user read from the backend's notification counter. A checked
     * exception is rethrown as AssertionError because the waiting lambdas cannot throw it.
     */
    private int unreadInStandIn() {
        try {
            return StandInUsers.api("READ", "notifications/counter", null, me).path("data").path("unc").asInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the monitor's polling run, 30 s of the main looper's clock at a time, until the condition holds. */
    private static boolean poll(BooleanSupplier condition) {
        // Each try advances the main looper by 30 seconds, so that any poll the monitor scheduled
        // runs before the condition is checked.
        return TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return condition.getAsBoolean();
        });
    }
}
