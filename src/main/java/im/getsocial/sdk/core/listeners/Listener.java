package im.getsocial.sdk.core.listeners;

/**
 * Base of the listeners; the caller reads the flag and posts to the main thread when it is set.
 */
public abstract class Listener {

    private final boolean listenOnMainThread;

    public Listener(boolean listenOnMainThread) {
        this.listenOnMainThread = listenOnMainThread;
    }

    public boolean isListenOnMainThread() {
        return listenOnMainThread;
    }
}
