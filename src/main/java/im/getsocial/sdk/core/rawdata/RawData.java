/*
 * Each of the four static methods fills fields on a raw leaderboard operation, attaches an
 * observer and passes the operation to the shared OperationHandler instance to execute. On
 * success, the observer checks the API response code. A 2xx code hands the response body, as a
 * string, to the listener's onSuccess. Any other code is routed to the observer's own onFailure,
 * so the listener sees one failure path. That failure path reports the fixed text "Communications
 * error" when the operation has no communication object, and otherwise reports the response body.
 * Callers get results only through the listener, never from a return value.
 */
package im.getsocial.sdk.core.rawdata;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.RawGetLeaderboard;
import im.getsocial.sdk.core.operations.RawGetLeaderboardScores;
import im.getsocial.sdk.core.operations.RawGetLeaderboardsByIds;
import im.getsocial.sdk.core.operations.RawGetLeaderboardsByLimit;

import java.util.Set;

/**
 * Static methods to fetch raw data from backend for given call.
 */

@SuppressWarnings("unused")
public class RawData {

    /**
     * Fetches one leaderboard by id; the listener gets the raw response body rather than a parsed
     * resource.
     */
    public static void getLeaderboard(final String leaderboardId, final OnRawDataListener onRawDataListener) {

        final RawGetLeaderboard rawGetLeaderboard = new RawGetLeaderboard();
        rawGetLeaderboard.leaderboardId = leaderboardId;
        rawGetLeaderboard.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(final OperationBase operation) {
                final int responseCode = rawGetLeaderboard.communication.getApiResponseCode();
                // Integer division maps 200 to 299 to 2, so only a 2xx code counts as success;
                // 199 gives 1 and 300 gives 3.
                final int responseType = responseCode / 100;
                if (responseType == 2) {
                    onRawDataListener.onSuccess(rawGetLeaderboard.communication.getResponseBodyAsString());
                } else {
                    // Reuses the failure path so the listener gets the error body; for example, a
                    // 404 divides to 4 and reaches onFailure with the server's body text.
                    onFailure(operation);
                }
            }

            @Override
            protected void onFailure(final OperationBase operation) {
                // Without a communication object there is no body to report, so the listener
                // receives a fixed message instead.
                if (rawGetLeaderboard.communication == null) {
                    onRawDataListener.onFailure("Communications error");
                } else {
                    onRawDataListener.onFailure(rawGetLeaderboard.communication.getResponseBodyAsString());
                }
            }
        });
        // The id and observer are already set on the operation when it is handed over here.
        OperationHandler.getInstance().execute(rawGetLeaderboard);


    }

    /**
     * Fetches several leaderboards named by the given ids in one operation; the set is stored on
     * the operation as given.
     */
    public static void getLeaderboards(final Set<String> leaderboardIds, final OnRawDataListener onRawDataListener) {

        final RawGetLeaderboardsByIds rawGetLeaderboardsByIds = new RawGetLeaderboardsByIds();
        rawGetLeaderboardsByIds.leaderboardIds = leaderboardIds;
        rawGetLeaderboardsByIds.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(final OperationBase operation) {
                final int responseCode = rawGetLeaderboardsByIds.communication.getApiResponseCode();
                // Same rule as for a single leaderboard: codes 200 to 299 give 2 and are passed on
                // as success.
                final int responseType = responseCode / 100;
                if (responseType == 2) {
                    onRawDataListener.onSuccess(rawGetLeaderboardsByIds.communication.getResponseBodyAsString());
                } else {
                    // A non-2xx response is reported like a failed operation, with the response
                    // body as the reason.
                    onFailure(operation);
                }
            }

            @Override
            protected void onFailure(final OperationBase operation) {
                if (rawGetLeaderboardsByIds.communication == null) {
                    onRawDataListener.onFailure("Communications error");
                } else {
                    onRawDataListener.onFailure(rawGetLeaderboardsByIds.communication.getResponseBodyAsString());
                }
            }
        });
        OperationHandler.getInstance().execute(rawGetLeaderboardsByIds);
    }

    /**
     * Fetches a page of leaderboards, where offset is the starting position and count is how many
     * to return; both are passed through unchanged.
     */
    public static void getLeaderboards(final int offset, final int count, final OnRawDataListener onRawDataListener) {

        final RawGetLeaderboardsByLimit rawGetLeaderboardsByLimit = new RawGetLeaderboardsByLimit();
        rawGetLeaderboardsByLimit.offset = offset;
        rawGetLeaderboardsByLimit.count = count;
        rawGetLeaderboardsByLimit.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(final OperationBase operation) {
                final int responseCode = rawGetLeaderboardsByLimit.communication.getApiResponseCode();
                // Codes 200 to 299 divide to 2; anything else falls into the failure branch.
                final int responseType = responseCode / 100;
                if (responseType == 2) {
                    onRawDataListener.onSuccess(rawGetLeaderboardsByLimit.communication.getResponseBodyAsString());
                } else {
                    // For example, a 500 response divides to 5, so the listener's onFailure
                    // receives the body.
                    onFailure(operation);
                }
            }

            @Override
            protected void onFailure(final OperationBase operation) {
                if (rawGetLeaderboardsByLimit.communication == null) {
                    onRawDataListener.onFailure("Communications error");
                } else {
                    onRawDataListener.onFailure(rawGetLeaderboardsByLimit.communication.getResponseBodyAsString());
                }
            }
        });
        OperationHandler.getInstance().execute(rawGetLeaderboardsByLimit);

    }

    /**
     * Fetches a page of scores for one leaderboard; scoreType is forwarded as a plain int with no
     * checks here.
     */
    public static void getLeaderboardScores(final String leaderboardId, final int offset, final int count, final int scoreType, final OnRawDataListener onRawDataListener) {
        final RawGetLeaderboardScores rawGetLeaderboardScores = new RawGetLeaderboardScores();
        rawGetLeaderboardScores.leaderboardId = leaderboardId;
        rawGetLeaderboardScores.offset = offset;
        rawGetLeaderboardScores.count = count;
        rawGetLeaderboardScores.scoreType = scoreType;
        rawGetLeaderboardScores.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(final OperationBase operation) {
                final int responseCode = rawGetLeaderboardScores.communication.getApiResponseCode();
                // Codes 200 to 299 divide to 2 and are reported as success with the raw body.
                final int responseType = responseCode / 100;
                if (responseType == 2) {
                    onRawDataListener.onSuccess(rawGetLeaderboardScores.communication.getResponseBodyAsString());
                } else {
                    onFailure(operation);
                }
            }

            @Override
            protected void onFailure(final OperationBase operation) {
                // Same rule as the other calls: a fixed message when there is no communication
                // object, otherwise the body.
                if (rawGetLeaderboardScores.communication == null) {
                    onRawDataListener.onFailure("Communications error");
                } else {
                    onRawDataListener.onFailure(rawGetLeaderboardScores.communication.getResponseBodyAsString());
                }
            }
        });
        OperationHandler.getInstance().execute(rawGetLeaderboardScores);
    }
}
