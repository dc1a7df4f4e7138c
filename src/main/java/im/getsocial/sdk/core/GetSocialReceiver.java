/*
 * Receives broadcasts and makes sure the subsystems are initialised with this context. It then
 * routes the two c2dm actions to GcmBroadcastReceiver and the SDK's own receive action to
 * NotificationReceiver; actions are matched case-insensitively, and any other action is ignored.
 */
package im.getsocial.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.getsocial.sdk.core.gcm.GcmBroadcastReceiver;
import im.getsocial.sdk.core.gcm.NotificationReceiver;

/**
 * Internal Receiver
 *
 */
public class GetSocialReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // preInit returns at once after its first successful run, so repeated broadcasts only
        // dispatch.
        SubsystemHelper.preInit(context);

        String action = intent.getAction();

        if ("com.google.android.c2dm.intent.REGISTRATION".equalsIgnoreCase(action)
                || "com.google.android.c2dm.intent.RECEIVE".equalsIgnoreCase(action)) {
            GcmBroadcastReceiver.onIntentReceived(context, intent);
        } else if ("im.getsocial.sdk.intent.RECEIVE".equalsIgnoreCase(action)) {
            NotificationReceiver.onIntentReceived(context, intent);
        }
    }
}
