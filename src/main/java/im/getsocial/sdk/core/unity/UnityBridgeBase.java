/*
 * Gives Unity bridges a way to run work on the Android main thread: an ExecutorService whose
 * execute posts tasks to a Handler on the main looper. The Runnable overload does not wait, while
 * the Callable overload blocks until a result arrives or falls back to a default.
 */
package im.getsocial.sdk.core.unity;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Contains utilities commonly used by the Unity bridges
 */
public class UnityBridgeBase {

    private final ExecutorService uiThreadExecutor;

    protected UnityBridgeBase() {
        uiThreadExecutor = new UiThreadExecutorService();
    }

    protected void runOnUiThread(Runnable runnable) {
        uiThreadExecutor.execute(runnable);
    }

    /**
     * submit wraps the callable in a future that runs through execute; get then blocks the caller
     * until the main thread has run it. Called from the main thread itself, it would wait on its
     * own queue.
     */
    protected <T> T runOnUiThread(Callable<T> callable, T defaultValue) {
        final Future<T> future = uiThreadExecutor.submit(callable);

        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            // The interrupt flag is restored before logging; on either failure defaultValue is
            // returned.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.e(e, "Failed to execute method on main thread");
        }

        return defaultValue;
    }

    /**
     * The lifecycle methods report that it never shuts down or terminates, so tasks are always
     * accepted.
     */
    class UiThreadExecutorService extends AbstractExecutorService {

        private Handler uiHandler = new Handler(Looper.getMainLooper());

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return new ArrayList<>(0);
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }

        @Override
        public void execute(Runnable runnable) {
            uiHandler.post(runnable);
        }
    }
}
