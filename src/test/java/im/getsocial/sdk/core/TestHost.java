package im.getsocial.sdk.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import im.getsocial.standin.StandInBackend;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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
        if (wampPort == 0) {
            wampPort = freePort();
            int httpPort = freePort();
            StandInBackend.start(wampPort, httpPort);
            GetSocial.WAMP_BASE_URL = "ws://127.0.0.1:" + wampPort + "/ws";
            GetSocial.API = "http://127.0.0.1:" + httpPort + "/api/";
        }
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Idles the main looper until the condition holds; false after 60 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs init on a new activity and answers "success" or "failure:<code>". */
    public static String init(String appId) {
        final AtomicReference<String> result = new AtomicReference<String>();
        GetSocial.getInstance().init(activity(), appId, new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                result.set("success");
            }

            @Override
            public void onFailure(String errorCode) {
                result.set("failure:" + errorCode);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }
}
