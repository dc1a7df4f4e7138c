/*
 * Checks leaderboard submissions through TestHost. One test checks the ranks returned for
 * competing scores from two users. The other checks that a score submitted while the backend is
 * stopped is kept in the SDK's queue file and delivered after the app resumes.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.standin.StandInBackend;

import java.net.URI;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Before
    public void startAsANewInstall() throws Exception {
        // A new install per test, so each test starts with a new user and no queued operations.
        TestHost.newInstall();
    }

    @Test
    public void ranksFollowTheScoresAndABetterScoreMovesUp() {
        // Far above what other tests submit, so no other score falls between these.
        int value = 1000000000 + new Random().nextInt(1000000000);
        // Either an Integer rank or the failure; the Integer cast below fails on a failure.
        Object first = TestHost.submitScore("high-score", value);

        TestHost.resetUser();
        // Example: if value reached rank 5, the second user's value - 1 sits directly below it at
        // 6.
        assertEquals(((Integer) first) + 1, TestHost.submitScore("high-score", value - 1));
        // The same second user now beats the first score with value + 1, taking over rank 5.
        assertEquals(first, TestHost.submitScore("high-score", value + 1));
    }

    @Test
    public void scoreSentWhileTheBackendIsDownArrivesOnceItIsBack() throws Exception {
        int value = 1 + new Random().nextInt(1000000);
        AtomicReference<Object> rank;
        // Stopped before submitting, so the submit must fail and be queued instead of delivered.
        StandInBackend.stop();
        try {
            assertTrue(TestHost.waitFor(() -> !GSWAMPClient.getInstance().isConnected()));
            // The listener stays attached to this reference and is only called when the queued
            // submission finally runs.
            rank = TestHost.submitScoreAsync("weekly-stars", value);
            // Kept on disk by the Queue once the send failed.
            assertTrue(TestHost.waitFor(() -> TestHost.queued().contains("\\\"score\\\":" + value)));
        } finally {
            // Restarted on the ports taken from the SDK's own URLs, so its addresses stay valid;
            // in finally so later tests still have a backend.
            StandInBackend.start(URI.create(GetSocial.WAMP_BASE_URL).getPort(), URI.create(GetSocial.API).getPort());
        }

        // The host comes to the front again: the SDK reconnects, authenticates and runs its queue.
        GetSocial.getInstance().onResume(TestHost.activity());
        assertTrue(TestHost.waitFor(() -> rank.get() != null));
        // Any rank of at least 1 passes, since other tests' scores on this leaderboard change the
        // exact value.
        assertTrue(rank.get() instanceof Integer && (Integer) rank.get() >= 1);
    }
}
