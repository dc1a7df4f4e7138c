/*
 * Replaces a communication failure with a more specific SDK exception. It checks internet
 * connectivity first, then SDK initialization, then the WAMP client connection, and returns the
 * original exception only when all three checks pass.
 */
package im.getsocial.sdk.core.util;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialDisconnectedException;
import im.getsocial.sdk.core.GetSocialInternetDisconnectedException;
import im.getsocial.sdk.core.GetSocialUninitialisedException;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;

public class CommunicationExceptionUtil {
    public static Exception guessException(Exception e) {
        if (!Internet.isConnected()) {
            e = new GetSocialInternetDisconnectedException();
        } else if (!GetSocial.getInstance().isInitialized()) {
            e = new GetSocialUninitialisedException();
        } else if (!GSWAMPClient.getInstance().isConnected()) {
            e = new GetSocialDisconnectedException();
        }
        return e;
    }
}
