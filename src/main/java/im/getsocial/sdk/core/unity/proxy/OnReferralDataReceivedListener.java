package im.getsocial.sdk.core.unity.proxy;

/**
 * Provides app just got open with specific referral data event.
 */
public interface OnReferralDataReceivedListener {
  /**
   * Callback received on app open with referral data.
   */
  public void onReferralDataReceived(String referralData);
}
