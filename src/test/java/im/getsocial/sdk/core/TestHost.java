package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.standin.StandInBackend;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the host app in tests: the stand-in backend on free loopback ports, an activity, and a
 * main looper that is idled while waiting for the SDK's callbacks.
 */
public final class TestHost {

    public static final String APP_ID = "stand-in-app";

    private static int wampPort;

    private TestHost() {
    }

    /** Starts the stand-in once per run and points the SDK at it. */
    public static synchronized void startBackend() throws Exception {
        // 0 means the backend has not started yet; synchronized keeps two callers from both
        // starting it.
        if (wampPort == 0) {
            wampPort = freePort();
            int httpPort = freePort();
            StandInBackend.start(wampPort, httpPort);
            // The SDK reads these URLs, so they must be set before any init.
            GetSocial.WAMP_BASE_URL = "ws://127.0.0.1:" + wampPort + "/ws";
            GetSocial.API = "http://127.0.0.1:" + httpPort + "/api/";
        }
    }

    public static int freePort() throws IOException {
        // Port 0 lets the system pick a free port, and closing the socket leaves it free for the
        // backend.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static Activity activity() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Idles the main looper until the condition holds; false after 60 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // 1200 rounds of 50 ms sleep make 60 s, plus the time spent idling.
        return waitFor(1200, Duration.ZERO, condition);
    }

    /**
     * Idles the main looper until the condition holds, its clock moved on by tick each time (not at
     * all for Duration.ZERO); false after tries rounds of 50 ms.
     */
    public static boolean waitFor(int tries, Duration tick, BooleanSupplier condition) {
        for (int i = 0; i < tries; i++) {
            if (tick.isZero()) {
                // Runs the main-looper tasks due now without moving its clock.
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // Moves the looper clock by tick, which also runs delayed tasks that fall due.
                shadowOf(Looper.getMainLooper()).idleFor(tick);
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep lets the SDK's background threads make progress.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as failed.
                return false;
            }
        }
        return false;
    }

    /** As a new process starts: unconnected, and the session holds only what this app's preferences kept. */
    public static Session newProcess() {
        // Disconnect first, so the new session starts without a live connection.
        GSWAMPClient.getInstance().disconnect();
        return Session.getNewInstance(RuntimeEnvironment.getApplication());
    }

    /** A new install, whatever ran before: unconnected, no stored user; init makes a new one. */
    public static void newInstall() throws Exception {
        startBackend();
        // Clearing the stored data makes the init below create a new user.
        newProcess().clear();
        assertEquals("success", init(APP_ID));
    }

    /** Runs init on a new activity and answers "success" or "failure:<code>". */
    public static String init(String appId) {
        return answer(observer -> GetSocial.getInstance().init(activity(), appId, observer));
    }

    /** Runs call with an observer and answers "success" or "failure:<code>" once it heard (null after 60 s). */
    public static String answer(Consumer<GetSocial.OperationObserver> call) {
        final AtomicReference<String> result = new AtomicReference<String>();
        call.accept(new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                result.set("success");
            }

            @Override
            public void onFailure(String errorCode) {
                result.set("failure:" + errorCode);
            }
        });
        // The wait's result is ignored; a null answer then means a timeout.
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Runs call with an observer and answers "complete" or "error: <exception>" once it heard (null after 60 s). */
    public static String update(Consumer<CurrentUser.UpdateUserInfoObserver> call) {
        final AtomicReference<String> result = new AtomicReference<String>();
        call.accept(new CurrentUser.UpdateUserInfoObserver() {
            @Override
            public void onComplete() {
                result.set("complete");
            }

            @Override
            public void onError(Exception exception) {
                result.set("error: " + exception);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** The text of the file in which the Queue keeps the operations waiting to run ("" without one). */
    public static String queued() {
        try {
            // Any IOException, a missing file included, answers "".
            return new String(Files.readAllBytes(new File(GetSocial.getApplicationContext().getFilesDir(), "getsocial_operation_queue.json").toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Another user takes the place of the current one. */
    public static void resetUser() {
        assertEquals("complete", update(GetSocial.getInstance().getCurrentUser()::reset));
    }

    /** The rank the score reached, or the failure (null after 60 s). */
    public static Object submitScore(String leaderboardId, int value) {
        AtomicReference<Object> result = submitScoreAsync(leaderboardId, value);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Submits the score; the reference gets the rank it reached, or the failure. */
    public static AtomicReference<Object> submitScoreAsync(String leaderboardId, int value) {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        // The reference gets an Integer rank or an Exception, never both.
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
}
