/*
 * Dispatches on the intent's action and ignores any other action. Registration and message
 * handling each stop with only a log line on bad input: a missing token, or a payload that is not
 * a GetSocial notification. A valid message first updates the unread count, then is posted as a
 * status-bar notification. That notification's tap is a broadcast restricted to this package,
 * wrapped in a pending intent and posted under the notification's guid as tag.
 */
package im.getsocial.sdk.core.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.UserPushNotificationsCreate;
import im.getsocial.sdk.core.util.Log;

/**
 * Handles the GCM intents GetSocialReceiver passes on. REGISTRATION stores the device token and
 * registers it with the server. RECEIVE updates the unread count and shows the notification in the
 * status bar; tapping it broadcasts "im.getsocial.sdk.intent.RECEIVE" with the notification as the
 * "key_get_social_notification" extra, which NotificationReceiver stores before launching the app.
 */
public class GcmBroadcastReceiver {

    private static final String TAG = GcmBroadcastReceiver.class.getSimpleName();

    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_NOTIFICATION_TAPPED = "im.getsocial.sdk.intent.RECEIVE";
    private static final String EXTRA_NOTIFICATION = "key_get_social_notification";
    /**
     * Used only on Android O and later, where the channel is created again for every message;
     * creating a channel with an existing id does not add a second one.
     */
    private static final String CHANNEL_ID = "getsocial_notifications";

    /**
     * Expects the SDK's subsystems (Session) to be set up, as GetSocialReceiver does first.
     */
    public static void onIntentReceived(Context context, Intent intent) {
        String action = intent.getAction();
        // equalsIgnoreCase returns false for a null action, so an intent without an action matches
        // neither branch and is dropped.
        if (ACTION_REGISTRATION.equalsIgnoreCase(action)) {
            onRegistration(intent);
        } else if (ACTION_RECEIVE.equalsIgnoreCase(action)) {
            onMessage(context, intent);
        }
    }

    private static void onRegistration(Intent intent) {
        String token = intent.getStringExtra("registration_id");
        // A missing or empty token means registration failed; the error extra is only logged, and
        // nothing is stored or sent to the server.
        if (TextUtils.isEmpty(token)) {
            Log.w(TAG, "Push registration without a token, error: %s", intent.getStringExtra("error"));
            return;
        }
        Session.getInstance().setPushNotificationsToken(token);
        UserPushNotificationsCreate userPushNotificationsCreate = new UserPushNotificationsCreate();
        userPushNotificationsCreate.token = token;
        OperationHandler.getInstance().execute(userPushNotificationsCreate);
    }

    private static void onMessage(Context context, Intent intent) {
        NotificationObject notificationObject = new NotificationObject(intent);
        if (!notificationObject.isValid()) {
            Log.d(TAG, "Push message without a GetSocial notification ignored");
            return;
        }
        // The counter is cast to int, so a value beyond int range would wrap. The count is updated
        // before the notification is built, so it changes even if nothing can be shown.
        UnreadNotificationsCountMonitor.getInstance().setNumber((int) notificationObject.getCounter(), notificationObject.getTimestamp());
        showNotification(context, notificationObject);
    }

    private static void showNotification(Context context, NotificationObject notificationObject) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is shown, though the unread count above was
        // already updated.
        if (notificationManager == null) {
            return;
        }

        // The data uri is unique per notification: it keeps the pending intents apart and is the
        // key NotificationReceiver stores the notification under.
        Intent tapIntent = new Intent(ACTION_NOTIFICATION_TAPPED);
        // Limits the broadcast to receivers inside this app's package.
        tapIntent.setPackage(context.getPackageName());
        tapIntent.setData(Uri.parse("getsocial://notification/" + Uri.encode(notificationObject.getGuid())));
        tapIntent.putExtra(EXTRA_NOTIFICATION, notificationObject);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent. FLAG_IMMUTABLE
        // exists from API 23 (M) and is required for apps targeting Android 12.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Two guids can share a hash code, but the per-guid data uri still keeps their intents
        // distinct, because intent matching compares the data.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationObject.getGuid().hashCode(), tapIntent, flags);

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        CharSequence appName = applicationInfo.loadLabel(context.getPackageManager());
        Notification.Builder builder;
        // The channel-id builder constructor exists only from Android O; older versions use the
        // plain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // An icon of 0 means the app declares no icon, so the system chat icon is used instead.
        builder.setSmallIcon(applicationInfo.icon != 0 ? applicationInfo.icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(appName)
                .setContentText(notificationObject.getMessage())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // With the guid as tag and a fixed id of 0, a second push with the same guid replaces the
        // earlier notification rather than adding another.
        notificationManager.notify(notificationObject.getGuid(), 0, builder.build());
    }
}
