package im.getsocial.sdk.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.standin.StandInStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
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

    private static List<ObjectNode> events(String name, String key, String value) {
        return StandInStore.analyticsEvents().stream()
                .filter(e -> e.path("k").asText().equals(name) && e.path("d").path(key).asText().equals(value))
                .collect(Collectors.toList());
    }

    private static boolean queued(File queue, String mark) {
        try {
            return new String(Files.readAllBytes(queue.toPath()), StandardCharsets.UTF_8).contains(mark);
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void openingAndClosingAViewStoresItsSession() throws InterruptedException {
        int before = events("content_session", "source", "notificationlist").size();
        NotificationsViewBuilder.construct().show();
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() instanceof NotificationList));
        // The interval must be measurable: an open and close within one millisecond is refused.
        Thread.sleep(5);
        GetSocial.getInstance().closeView(false);

        assertTrue(TestHost.waitFor(() -> events("content_session", "source", "notificationlist").size() > before));
        ObjectNode event = events("content_session", "source", "notificationlist").get(before);
        assertTrue(event.path("d").has("duration"));
        assertEquals(GetSocial.getInstance().getCurrentUser().getGuid(), event.path("b").path("distinct_id").asText());
    }

    @Test
    public void anEventThatFailsWaitsForTheNextStart() throws Exception {
        String mark = "queued-" + System.nanoTime();
        String standIn = GetSocial.WAMP_BASE_URL;
        GSWAMPClient.getInstance().disconnect();
        GetSocial.WAMP_BASE_URL = "ws://127.0.0.1:" + TestHost.freePort() + "/ws";
        try {
            Analytics.getInstance().track("test_event", Collections.<String, Object>singletonMap("mark", mark));
            File queue = new File(GetSocial.getApplicationContext().getFilesDir(), "getsocial_operation_queue.json");
            assertTrue(TestHost.waitFor(() -> queued(queue, mark)));
        } finally {
            GetSocial.WAMP_BASE_URL = standIn;
        }
        assertEquals(0, events("test_event", "mark", mark).size());

        assertEquals("success", TestHost.init(TestHost.APP_ID));
        assertTrue(TestHost.waitFor(() -> events("test_event", "mark", mark).size() == 1));
    }
}
