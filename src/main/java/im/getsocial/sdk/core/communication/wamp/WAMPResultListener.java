/*
 * Receives WAMP results as Gson JSON: RPC replies, topic events and incoming procedure calls go to
 * onSuccess, error text goes to onFailure, and publish acknowledgements arrive as null.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.listeners.Listener;

public abstract class WAMPResultListener extends Listener {

    public WAMPResultListener(boolean listenOnMainThread) {
        super(listenOnMainThread);
    }

    public abstract void onSuccess(JsonObject data);

    public abstract void onFailure(String error);
}
