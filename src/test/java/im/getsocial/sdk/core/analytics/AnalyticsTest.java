/*
 * Checks that opening and then closing the notification list view stores a content_session
 * analytics event in StandInStore. The event must carry a duration and the current user's guid as
 * its distinct_id. Before each test the backend is started, the SDK is initialised with the test
 * app id and the action-perform listener is cleared.
 */
package im.getsocial.sdk.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.standin.StandInStore;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void start() throws Exception {
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        GetSocial.getInstance().setOnActionPerformListener(null);
    }

    /**
     * Keeps the recorded events whose "k" is name and whose "d" object maps key to value.
     * Jackson's path gives a missing node for an absent field, and its text is empty, so an event
     * without these fields is skipped instead of throwing.
     */
    private static List<ObjectNode> events(String name, String key, String value) {
        return StandInStore.analyticsEvents().stream()
                .filter(e -> e.path("k").asText().equals(name) && e.path("d").path(key).asText().equals(value))
                .collect(Collectors.toList());
    }

    @Test
    public void openingAndClosingAViewStoresItsSession() throws InterruptedException {
        // The store may already hold matching events from earlier tests, so the count taken here
        // is the index of the event this test adds.
        int before = events("content_session", "source", "notificationlist").size();
        NotificationsViewBuilder.construct().show();
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() instanceof NotificationList));
        // The interval must be measurable: an open and close within one millisecond is refused.
        Thread.sleep(5);
        GetSocial.getInstance().closeView(false);

        // Storing the event is asynchronous, so the test waits for the count to rise before it
        // reads the event at index before.
        assertTrue(TestHost.waitFor(() -> events("content_session", "source", "notificationlist").size() > before));
        ObjectNode event = events("content_session", "source", "notificationlist").get(before);
        assertTrue(event.path("d").has("duration"));
        assertEquals(GetSocial.getInstance().getCurrentUser().getGuid(), event.path("b").path("distinct_id").asText());
    }
}
