/*
 * Holds an auth reply and its result listener so that onSuccess runs with that reply when
 * GSWAMPClient posts this Runnable to the main thread.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.JsonObject;

class AuthSuccessRunnable implements Runnable {
    final JsonObject wampResponse;
    final WAMPResultListener generalObserver;

    AuthSuccessRunnable(WAMPResultListener generalObserver, JsonObject wampResponse) {
        this.generalObserver = generalObserver;
        this.wampResponse = wampResponse;
    }

    public void run() {
        generalObserver.onSuccess(wampResponse);
    }
}
