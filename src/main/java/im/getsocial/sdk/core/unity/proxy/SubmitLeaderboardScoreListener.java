/*
 * Reports a score submission's outcome: the int score on success, or the failure's exception.
 */
package im.getsocial.sdk.core.unity.proxy;

public interface SubmitLeaderboardScoreListener {

    void onSuccess(final int score);

    void onFailure(Exception exception);
}
