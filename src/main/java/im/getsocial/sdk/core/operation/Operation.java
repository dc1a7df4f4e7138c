package im.getsocial.sdk.core.operation;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.Session;

/**
 * A unit of work that OperationHandler runs off the main thread. The handler sets the session
 * just before execute, since operations are often built before the Session exists.
 */
public abstract class Operation extends OperationBase {

    protected Session session;

    public abstract void execute();

    /**
     * Posts to the main looper; communications are started there.
     */
    protected void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
