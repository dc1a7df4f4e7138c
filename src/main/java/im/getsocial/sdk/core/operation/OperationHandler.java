package im.getsocial.sdk.core.operation;

import android.content.Context;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs operations one after another on a background thread. An operation that throws fails: it is
 * logged and its observer hears onFailure.
 */
public class OperationHandler {

    private static final String TAG = "OperationHandler";

    private static final OperationHandler instance = new OperationHandler();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private OperationHandler() {
    }

    public static OperationHandler getInstance() {
        return instance;
    }

    /**
     * The handler also runs what the queue keeps, so the queue is opened with the context.
     */
    public void setContext(Context context) {
        Queue.getInstance(context);
    }

    public void execute(final Operation operation) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    operation.session = Session.getInstance();
                } catch (NullPointerException e) {
                    // No session before init; operations that need one check for it.
                }
                try {
                    operation.execute();
                } catch (RuntimeException e) {
                    Log.e(TAG, e, "Operation %s failed", operation.getClass().getSimpleName());
                    operation.callObserversOnFailure();
                }
            }
        });
    }

    public void sendOperation(Operation operation) {
        execute(operation);
    }
}
