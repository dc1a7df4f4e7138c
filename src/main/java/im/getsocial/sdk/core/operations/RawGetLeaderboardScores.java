/*
 * Fetches a page of scores for one leaderboard of the app in session over a WAMP READ request,
 * leaving parsing to the caller, who reads the raw reply from the public communication field after
 * success. scoreType chooses which set of users the scores come from, and offset and count, 0 and
 * 15 by default, set the page. The session lock is held from entry until execute returns,
 * including on the error path.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboardScores extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboardScores";
    public String leaderboardId;
    public int offset = 0;
    public int count = 15;
    /**
     * Must be 1, 2 or 3; any other value makes execute throw once an app is in session.
     */
    public int scoreType;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(RawGetLeaderboardScores.class.getSimpleName());

        if (session.isAppInSession()) {
            String scoreTypeFragment;
            // 1 selects users, 2 following/users and 3 others/users as the last path segment.
            switch (scoreType) {
                case 1:
                    scoreTypeFragment = "users";
                    break;
                case 2:
                    scoreTypeFragment = "following/users";
                    break;
                case 3:
                    scoreTypeFragment = "others/users";
                    break;
                default:
                    // The session lock is released first, or every later session read would wait
                    // for it forever.
                    session.unlock(RawGetLeaderboardScores.class.getSimpleName());
                    // The throw leaves execute right after the unlock above, so the unlock at the
                    // end is not reached a second time.
                    throw new IllegalArgumentException("Unknown value for scoreType");
            }
            // Example: app g1, leaderboard lb7 and scoreType 2 give
            // games/g1/leaderboards/lb7/following/users.
            String path = String.format("games/%s/leaderboards/%s/%s",
                    session.get(Session.Entity.Type.APP).getGuid(),
                    leaderboardId,
                    scoreTypeFragment);
            communication = new GetSocialCommunication(path);
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            // With the defaults the body is {"limit":[0,15]}; %d prints the values as they are,
            // with no range check.
            communication.setRequestBody(String.format("{\"limit\":[%d,%d]}", offset, count));
            CommunicationObserver communicationObserver = new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    callObserversOnSuccess();
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            };
            communication.setObserver(communicationObserver);

            // runOnMain is called while the lock is still held; the outcome reaches observers
            // through the observer set above.
            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }

        session.unlock(RawGetLeaderboardScores.class.getSimpleName());
    }
}
