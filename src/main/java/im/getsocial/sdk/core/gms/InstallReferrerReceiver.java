/*
 * Receives the install-referrer broadcast and reports the install to the backend through a
 * TrackInstall operation. A Facebook referrer is replaced by the deferred app-link token fetched
 * from Facebook. Any other referrer is reported as is, but only after the advertising id lookup
 * has completed. If the broadcast has no referrer, nothing is sent.
 */
package im.getsocial.sdk.core.gms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.TrackInstall;
import im.getsocial.sdk.core.util.AppLinkData;
import im.getsocial.sdk.core.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {
  private static final String TAG = InstallReferrerReceiver.class.getSimpleName();

  public void onReceive(Context context, Intent intent) {
    onIntentReceived(context, intent);
  }

  public static void onIntentReceived(final Context context, final Intent intent) {
    Bundle extras = intent.getExtras();
    // A referrer key whose value is null still enters this branch and is treated as non-Facebook.
    if (extras != null && extras.containsKey("referrer")) {
      final String referrer = extras.getString("referrer");
      Log.d(TAG, "Referrer found: %s, is from Facebook: %s", referrer, isFacebookReferrer(referrer));
      if (!isFacebookReferrer(referrer)) {
        SubsystemHelper.preInit(context);
        // Tracking waits for advertising id readiness, presumably so the id is available to the
        // operation. The Info passed to the listener itself is not used here.
        AdvertisingIdClient.callWhenReady(new AdvertisingIdClient.OnReadyListener() {
          @Override
          public void onReady(AdvertisingIdClient.Info info) {
            trackAppInstall(referrer);
          }
        });
      } else {
        // The tracked value is the fetched token, not the original referrer string.
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
          @Override
          public void onDeferredAppLinkDataFetched(final String referrerToken) {
            Log.d(TAG, "Facebook Deferred App Link Data Received %s", referrerToken);
            trackAppInstall(referrerToken);
          }
        });
      }
    } else {
      Log.d(TAG, "No referrer found");
    }
  }

  private static boolean isFacebookReferrer(final String referrer) {
    // Recognises Facebook by a substring of the referrer; a null referrer is never Facebook.
    return referrer != null && referrer.contains("apps.facebook.com");
  }

  private static void trackAppInstall(final String referrer) {
    TrackInstall trackInstall = new TrackInstall();
    trackInstall.referrer = referrer;
    OperationHandler.getInstance().execute(trackInstall);
  }
}
