package im.getsocial.sdk.core.observers;

import android.os.Handler;
import android.os.Looper;

/**
 * Common base of the observers: the constructor flag chooses whether a callback is posted to the
 * main looper or called at once on the calling thread. Its members are package-private so that
 * they cannot hide members of the classes that the anonymous observers are written in.
 */
abstract class Observer {

    private final boolean onMainThread;

    Observer(boolean onMainThread) {
        this.onMainThread = onMainThread;
    }

    final void deliver(Runnable callback) {
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(callback);
        } else {
            callback.run();
        }
    }
}
