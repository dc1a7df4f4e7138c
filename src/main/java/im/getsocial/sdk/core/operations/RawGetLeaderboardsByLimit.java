/*
 * Requests one page of the app's leaderboards with a WAMP read on games/<app guid>/leaderboards,
 * sending the page as a limit pair of offset and count. It reports only success or failure to the
 * operation's observers and does not parse the response. The session is locked for the whole of
 * execute, and when no app is in session the operation fails without any request.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboardsByLimit extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboardsByLimit";

    /**
     * Start index and page size for the limit pair; with the defaults the body is
     * {"limit":[0,15]}.
     */
    public int offset = 0;
    public int count = 15;

    /**
     * Holds the request built by the last execute that found an app in session, and stays null
     * when no such execute has run.
     */
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        // Paired with the unlock at the end of execute, which both branches reach.
        session.lock(LOG_TAG);

        if (session.isAppInSession()) {
            String uri = String.format("games/%s/leaderboards", session.get(Session.Entity.Type.APP).getGuid());
            communication = new GetSocialCommunication(uri);
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            communication.setRequestBody(String.format("{\"limit\":[%d,%d]}", offset, count));
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // Any completed response counts as success, because no response code is
                    // checked.
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });

            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }

        session.unlock(LOG_TAG);
    }
}
