/*
 * Holds one Communication made in the constructor. execute attaches an observer and runs it,
 * turning the transport's outcome into the operation's success or failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

/**
 * Plain HTTP to an absolute URL (no API prefix, WAMP or cache); succeeds on a 2xx answer.
 */
public class GetExternalResource extends Operation {

    private final Communication communication;

    public GetExternalResource(Communication.Method method, String url, byte[] body) {
        communication = new Communication(method, url, body);
    }

    @Override
    public void execute() {
        // The observer is attached before run, so the outcome reaches it.
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                // Only 200–299 counts as success; for example 204 succeeds, while 404 or 500 fail
                // even though an answer arrived.
                if (communication.getResponseCode() >= 200 && communication.getResponseCode() < 300) {
                    callObserversOnSuccess();
                } else {
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        });
        communication.run();
    }

    public byte[] getResponseBody() {
        return communication.getResponseBody();
    }
}
