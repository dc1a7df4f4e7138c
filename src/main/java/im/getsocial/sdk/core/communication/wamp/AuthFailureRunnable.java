/*
 * Wraps an auth exception so that, when this Runnable is posted to the main thread, a result
 * listener's onFailure receives the exception's message.
 */
package im.getsocial.sdk.core.communication.wamp;

class AuthFailureRunnable implements Runnable {
    final Exception error;
    final WAMPResultListener generalObserver;

    AuthFailureRunnable(WAMPResultListener generalObserver, Exception error) {
        this.generalObserver = generalObserver;
        this.error = error;
    }

    public void run() {
        generalObserver.onFailure(error.getMessage());
    }
}
