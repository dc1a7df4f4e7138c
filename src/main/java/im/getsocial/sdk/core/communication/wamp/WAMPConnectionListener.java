/*
 * A callback that connect() answers with onSuccess or onFailure; the constructor's flag goes to
 * Listener, whose isListenOnMainThread decides whether GSWAMPClient posts the call to the main
 * thread.
 */
package im.getsocial.sdk.core.communication.wamp;

import im.getsocial.sdk.core.listeners.Listener;

public abstract class WAMPConnectionListener extends Listener {

    public WAMPConnectionListener(boolean listenOnMainThread) {
        super(listenOnMainThread);
    }

    public abstract void onSuccess();

    public abstract void onFailure(String error);
}
