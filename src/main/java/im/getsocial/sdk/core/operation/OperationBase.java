package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.observers.OperationObserver;

/**
 * What every operation's observer sees: the operation tells its one observer how it ended.
 */
public abstract class OperationBase {

    private OperationObserver observer;

    public void setObserver(OperationObserver observer) {
        this.observer = observer;
    }

    public OperationObserver getObserver() {
        return observer;
    }

    protected void callObserversOnSuccess() {
        OperationObserver operationObserver = getObserver();
        if (operationObserver != null) {
            operationObserver.callOnSuccess(this);
        }
    }

    protected void callObserversOnFailure() {
        OperationObserver operationObserver = getObserver();
        if (operationObserver != null) {
            operationObserver.callOnFailure(this);
        }
    }
}
