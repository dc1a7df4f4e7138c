package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;

/**
 * An operation that is kept in the Queue, on disk, when it cannot be done now, and run again
 * later. A new process rebuilds it from its type and serialize() through deserialize(String).
 */
public abstract class QueueableOperation extends Operation {

    public abstract int getOperationType();

    public abstract String serialize();

    public abstract void deserialize(String data);

    protected void queue() {
        Queue.getInstance().add(this);

        OperationObserver operationObserver = getObserver();
        if (operationObserver instanceof QueueableOperationObserver) {
            ((QueueableOperationObserver) operationObserver).callOnQueue(this);
        }
    }
}
