/*
 * Checks how OperationHandler reports an Operation's outcome to its OperationObserver. A Step that
 * calls callObserversOnSuccess is heard as a success on the main looper's thread when its observer
 * asks for that. A Step whose execute throws is heard as a failure on another thread. heard
 * records each callback together with its thread and releases the latch that run waits on.
 */
package im.getsocial.sdk.core.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.getsocial.sdk.core.observers.OperationObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationTest {

    /** Succeeds, or fails by throwing, as it is told. */
    static class Step extends Operation {
        final boolean fail;

        Step(boolean fail) {
            this.fail = fail;
        }

        @Override
        public void execute() {
            if (fail) {
                throw new IllegalStateException("step failed");
            }
            // Success is reported only through this call; the throwing branch above never calls
            // it, and the handler turns the exception into a failure.
            callObserversOnSuccess();
        }
    }

    private final List<String> heard = new ArrayList<String>();
    private final List<Thread> threads = new ArrayList<Thread>();
    /**
     * With a count of 1, the first callback releases the waiting test.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    private OperationObserver observer(boolean onMainThread) {
        return new OperationObserver(onMainThread) {
            @Override
            protected void onSuccess(OperationBase operation) {
                heard("success");
            }

            @Override
            protected void onFailure(OperationBase operation) {
                heard("failure");
            }
        };
    }

    /**
     * Synchronized because callbacks can run on threads other than the test's.
     */
    private synchronized void heard(String what) {
        heard.add(what);
        threads.add(Thread.currentThread());
        done.countDown();
    }

    private void run(Operation operation, boolean onMainThread) throws InterruptedException {
        operation.setObserver(observer(onMainThread));
        OperationHandler.getInstance().execute(operation);
        if (onMainThread) {
            // The callback waits on the paused main looper until it is idled.
            Thread.sleep(300);
            // Idling runs the callback that was posted to the main looper, on the main looper's
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The wait is bounded: if no callback arrives within 5 seconds, the lists stay empty and
        // the assertions fail.
        done.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void observerHearsSuccessOnTheMainThreadWhenAsked() throws InterruptedException {
        run(new Step(false), true);

        assertEquals(List.of("success"), heard);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void operationThatThrowsEndsInFailureOffTheMainThread() throws InterruptedException {
        run(new Step(true), false);

        assertEquals(List.of("failure"), heard);
        // Asserts that the failure callback did not run on the main looper's thread.
        assertEquals(false, Looper.getMainLooper().getThread() == threads.get(0));
    }
}
