/*
 * Checks the leaderboard calls of RawData by submitting a score through the test host, reading the
 * raw JSON that the calls hand to their listener, and parsing it into ResourceFactory lists of
 * Leaderboard or LeaderboardScore. The raw helper turns each listener-based call into a plain
 * string: it stores either the success data or the failure reason, prefixed with "failure: ", and
 * waits until one of them is set. The parse helper then reads that string as a JSON object for the
 * given resource type. Each test starts from a new install, and the current user's guid is kept in
 * me so that scores can be matched to that user.
 */
package im.getsocial.sdk.core.rawdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.resources.LeaderboardScore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RawDataTest {

    /**
     * Guid of the current user after the fresh install. It is set anew before each test.
     */
    private String me;

    @Before
    public void startAsANewInstall() throws Exception {
        TestHost.newInstall();
        me = GetSocial.getInstance().getCurrentUser().getGuid();
    }

    @Test
    public void readsALeaderboardAPageOfLeaderboardsAndItsScores() {
        // The value always lies between 1,000,000,000 and 1,999,999,999, which is below
        // Integer.MAX_VALUE (2,147,483,647), so it fits an int without overflow.
        int value = 1000000000 + new Random().nextInt(1000000000);
        // The rank that submit returns is used below to read back exactly this score.
        int rank = submit("weekly-stars", value);

        assertEquals("Weekly stars", parse(Leaderboard.class, raw(l -> RawData.getLeaderboard("weekly-stars", l))).get(0).getName());

        ResourceFactory<Leaderboard> page = parse(Leaderboard.class, raw(l -> RawData.getLeaderboards(1, 1, l)));
        assertEquals(1, page.size());
        assertEquals("weekly-stars", page.get(0).getLeaderboardId());

        // One id is known and one is not. The single result expected shows that the unknown id is
        // dropped and does not fail the whole call.
        ResourceFactory<Leaderboard> byIds = parse(Leaderboard.class,
                raw(l -> RawData.getLeaderboards(new HashSet<String>(Arrays.asList("high-score", "no-such-board")), l)));
        assertEquals(1, byIds.size());
        assertEquals("High score", byIds.get(0).getName());

        // The test expects this call to return only the score at rank. For example, when rank is
        // 3, it asks from position 2.
        LeaderboardScore mine = parse(LeaderboardScore.class, raw(l -> RawData.getLeaderboardScores("weekly-stars", rank - 1, 1, 1, l))).get(0);
        assertEquals(me, mine.getUser().getGuid());
        assertEquals(value, mine.getValue());
        assertEquals(rank, mine.getRank());
    }

    @Test
    public void anUnknownScoreTypeFailsAndLeavesTheSessionFree() throws Exception {
        // The result of raw starts with "failure" only when onFailure was called, because success
        // data is stored unchanged.
        assertTrue(raw(l -> RawData.getLeaderboardScores("high-score", 0, 10, 0, l)).startsWith("failure"));

        // A daemon thread queries the session, so a call that blocks cannot keep the JVM alive. If
        // the thread is still alive after the 5-second join, the session is taken as blocked.
        Thread reader = new Thread(() -> Session.getInstance().isUserInSession());
        reader.setDaemon(true);
        reader.start();
        reader.join(5000);
        assertFalse(reader.isAlive());
    }

    private static int submit(String leaderboardId, int value) {
        // The host returns an Object, which is cast to Integer and unboxed. A value of another
        // type throws ClassCastException.
        return (Integer) TestHost.submitScore(leaderboardId, value);
    }

    private static String raw(Consumer<OnRawDataListener> call) {
        // An AtomicReference hands the value set by the listener to the thread that polls it
        // below.
        final AtomicReference<String> result = new AtomicReference<String>();
        call.accept(new OnRawDataListener() {
            @Override
            public void onSuccess(String data) {
                result.set(data);
            }

            @Override
            public void onFailure(String reason) {
                result.set("failure: " + reason);
            }
        });
        // Blocks until either callback has stored a value.
        TestHost.waitFor(() -> result.get() != null);
        return result.get();
    }

    private static <X extends Resource> ResourceFactory<X> parse(Class<X> type, String raw) {
        // getAsJsonObject throws when the top-level JSON value is not an object.
        return new ResourceFactory<X>(type, JsonParser.parseString(raw).getAsJsonObject());
    }
}
