package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.standin.StandInBackend;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /** A new install, whatever ran before: unconnected, no stored user; init makes a new one. */
    @Before
    public void startAsANewInstall() throws Exception {
        TestHost.startBackend();
        GSWAMPClient.getInstance().disconnect();
        Session.getNewInstance(RuntimeEnvironment.getApplication()).clear();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
    }

    @Test
    public void ranksFollowTheScoresAndABetterScoreMovesUp() {
        // Far above what other tests submit, so no other score falls between these.
        int value = 1000000000 + new Random().nextInt(1000000000);
        Object first = submit("high-score", value);

        resetUser();
        assertEquals(((Integer) first) + 1, submit("high-score", value - 1));
        assertEquals(first, submit("high-score", value + 1));
    }

    @Test
    public void scoreSentWhileTheBackendIsDownArrivesOnceItIsBack() throws Exception {
        int value = 1 + new Random().nextInt(1000000);
        AtomicReference<Object> rank;
        StandInBackend.stop();
        try {
            assertTrue(TestHost.waitFor(() -> !GSWAMPClient.getInstance().isConnected()));
            rank = submitAsync("weekly-stars", value);
            // Kept on disk by the Queue once the send failed.
            File queue = new File(GetSocial.getApplicationContext().getFilesDir(), "getsocial_operation_queue.json");
            assertTrue(TestHost.waitFor(() -> read(queue).contains("\\\"score\\\":" + value)));
        } finally {
            StandInBackend.start(URI.create(GetSocial.WAMP_BASE_URL).getPort(), URI.create(GetSocial.API).getPort());
        }

        // The host comes to the front again: the SDK reconnects, authenticates and runs its queue.
        GetSocial.getInstance().onResume(TestHost.activity());
        assertTrue(TestHost.waitFor(() -> rank.get() != null));
        assertTrue(rank.get() instanceof Integer && (Integer) rank.get() >= 1);
    }

    /** The rank the score reached, or the failure. */
    static Object submit(String leaderboardId, int value) {
        AtomicReference<Object> result = submitAsync(leaderboardId, value);
        TestHost.waitFor(() -> result.get() != null);
        return result.get();
    }

    private static AtomicReference<Object> submitAsync(String leaderboardId, int value) {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        GetSocial.getInstance().submitLeaderboardScore(leaderboardId, value, new GetSocial.OnOperationResultListener<Integer>() {
            @Override
            public void onSuccess(Integer rank) {
                result.set(rank);
            }

            @Override
            public void onFailure(Exception exception) {
                result.set(exception);
            }
        });
        return result;
    }

    /** Another user takes the place of the current one. */
    private static void resetUser() {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        GetSocial.getInstance().getCurrentUser().reset(new CurrentUser.UpdateUserInfoObserver() {
            @Override
            public void onComplete() {
                result.set("done");
            }

            @Override
            public void onError(Exception exception) {
                result.set(exception);
            }
        });
        TestHost.waitFor(() -> result.get() != null);
        assertEquals("done", result.get());
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
