/*
 * Fetches a single leaderboard of the app in session over a WAMP request without parsing it; the
 * built request stays in the public communication field so callers can read its raw reply after
 * success. The session lock is taken on entry and released before execute returns; with no app in
 * session failure is reported and no request is made.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboard extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboard";
    public String leaderboardId;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(RawGetLeaderboard.class.getSimpleName());

        if (session.isAppInSession()) {
            // Example: app guid g1 and leaderboardId lb7 give the path games/g1/leaderboards/lb7;
            // a null leaderboardId appears as null in the path.
            communication = new GetSocialCommunication(String.format("games/%s/leaderboards/%s",
                    session.get(Session.Entity.Type.APP).getGuid(),
                    leaderboardId));
            communication.setWAMPRequest(true);
            communication.setPreferCache(false);
            CommunicationObserver communicationObserver = new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    // The observer only relays the outcome, so any completed reply counts as
                    // success.
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            };
            communication.setObserver(communicationObserver);

            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }

        session.unlock(RawGetLeaderboard.class.getSimpleName());
    }
}
