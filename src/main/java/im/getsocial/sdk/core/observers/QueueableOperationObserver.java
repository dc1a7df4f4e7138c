package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.operation.OperationBase;

/**
 * Also hears that a queueable operation was put in the queue to be run again later.
 */
public abstract class QueueableOperationObserver extends OperationObserver {

    public QueueableOperationObserver(boolean onMainThread) {
        super(onMainThread);
    }

    protected abstract void onQueue(OperationBase operation);

    public void callOnQueue(final OperationBase operation) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onQueue(operation);
            }
        });
    }
}
