package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.communication.Communication;

/**
 * Hears a communication end: onComplete when a response arrived, whatever its code, and
 * onFailure when none could be had.
 */
public abstract class CommunicationObserver extends Observer {

    public CommunicationObserver(boolean onMainThread) {
        super(onMainThread);
    }

    protected abstract void onComplete(Communication communication);

    protected abstract void onFailure(Communication communication);

    public void callOnComplete(final Communication communication) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onComplete(communication);
            }
        });
    }

    public void callOnFailure(final Communication communication) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onFailure(communication);
            }
        });
    }
}
