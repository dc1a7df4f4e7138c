/*
 * Checks SDK start-up: a successful init leaves app and user in session with a connected WAMP
 * client, and init fails when nothing listens at the WAMP address or the app id is unknown. It
 * also checks that a later process start reuses the user stored by the earlier one.
 * TestHost.newProcess simulates each restart by disconnecting and rebuilding the session from the
 * app's preferences.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void initConnectsAndHoldsAppAndUser() {
        assertEquals("success", TestHost.init(TestHost.APP_ID));

        assertTrue(GetSocial.getInstance().isInitialized());
        assertTrue(Session.getInstance().isAppInSession());
        assertTrue(Session.getInstance().isUserInSession());
        assertTrue(GSWAMPClient.getInstance().isConnected());
        assertNotNull(GetSocial.getInstance().getCurrentUser().getGuid());
    }

    @Test
    public void initFailsForAnUnknownAppOrWithoutTheStandIn() throws Exception {
        // Nothing else may connect meanwhile: the unread counter's polling would connect on its own.
        UnreadNotificationsCountMonitor.getInstance().stop();
        // Saved so the finally block can restore the working address for the rest of the test and
        // for later tests.
        String standIn = GetSocial.WAMP_BASE_URL;
        // freePort's socket is already closed, so nothing listens on that port.
        GetSocial.WAMP_BASE_URL = "ws://127.0.0.1:" + TestHost.freePort() + "/ws";
        try {
            // Disconnects first, so init has to connect afresh to the unreachable address.
            TestHost.newProcess();
            // String.valueOf turns a timeout's null into "null", which fails the prefix check
            // instead of throwing.
            assertTrue(String.valueOf(TestHost.init(TestHost.APP_ID)).startsWith("failure:"));
        } finally {
            GetSocial.WAMP_BASE_URL = standIn;
        }

        // The address is correct again, so this failure can only come from the unknown app id.
        TestHost.newProcess();
        assertTrue(String.valueOf(TestHost.init("no-such-app")).startsWith("failure:"));
    }

    @Test
    public void secondStartReusesTheStoredUser() {
        TestHost.newProcess();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        String guid = GetSocial.getInstance().getCurrentUser().getGuid();

        TestHost.newProcess();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        // The guid must survive the restart through what the preferences kept.
        assertEquals(guid, GetSocial.getInstance().getCurrentUser().getGuid());
    }
}
