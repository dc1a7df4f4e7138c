/*
 * Refreshes the app's game record and its leaderboards with two WAMP READ requests that share one
 * counting observer. The observer reports once both callbacks have arrived: success if neither
 * failed, failure otherwise. When no app is in session nothing is sent and failure is reported at
 * once. The session lock named ManageGameCache is held while the requests are built and queued.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class ManageGameCache extends Operation {

    /**
     * Number of callbacks the shared observer waits for; it must match the number of requests
     * started in execute.
     */
    private static final int COMMUNICATIONS = 2;

    @Override
    public void execute() {
        session.lock("ManageGameCache");
        // game
        if (session.isAppInSession()) {
            GetSocialCommunication communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.APP).getGuid());
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setUseCacheRead(false);
            // Both requests use this same observer instance, so its counters combine their
            // results.
            communication.setObserver(observer);
            runOnMain(communication);
            // leaderboards
            communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.APP).getGuid() + "/leaderboards");
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setUseCacheRead(false);
            communication.setObserver(observer);
            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }
        session.unlock("ManageGameCache");
    }

    /**
     * Both callbacks are synchronized so the two replies cannot update the counters at the same
     * time.
     */
    private CommunicationObserver observer = new CommunicationObserver(false) {
        private int callbacks = 0;
        private int failures = 0;

        @Override
        protected synchronized void onComplete(Communication communication) {
            callbacks++;
            callObserver();
        }

        @Override
        protected synchronized void onFailure(Communication communication) {
            failures++;
            callbacks++;
            callObserver();
        }

        private void callObserver() {
            // Example: the first reply completes (callbacks 1, no report), the second fails
            // (callbacks 2, failures 1), so failure is reported.
            if (callbacks == COMMUNICATIONS) {
                if (failures == 0) {
                    callObserversOnSuccess();
                } else {
                    callObserversOnFailure();
                }
            }
        }
    };

}
