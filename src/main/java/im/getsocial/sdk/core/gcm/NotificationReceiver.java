/*
 * Handles a notification that is delivered as a parcelable extra. A valid notification is stored
 * as the only entry in private SharedPreferences, and then the host app is started. The write must
 * happen before the launch so that the started activity can pull the notification with
 * readSharedPreferences. Stored notifications are Base64 text of the Parcel bytes, and reading
 * removes them, so each stored notification is returned at most once. Both the write and the read
 * are synchronized on the class.
 */
package im.getsocial.sdk.core.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.util.Base64;

import java.util.List;
import java.util.Map;

public class NotificationReceiver extends BroadcastReceiver {
  private static final String TAG = NotificationReceiver.class.getName();

  public void onReceive(Context context, Intent intent) {
    onIntentReceived(context, intent);
  }

  public static void onIntentReceived(final Context context, final Intent intent) {
    // A missing extra or one lacking id, message or recipient id is dropped silently: nothing is
    // stored and no activity starts.
    final NotificationObject notificationObject = (NotificationObject)intent.getParcelableExtra("key_get_social_notification");
    if (notificationObject == null || !notificationObject.isValid()) {
      return;
    }
    writeSharedPreferences(context, intent);
    launchApplication(context);
  }

  private static void launchApplication(Context context) {
    // Prefers an activity in this package that declares the custom notification action. It falls
    // back to the package's default launch intent, which can be null.
    final Intent queryIntent = new Intent("getsocial.intent.action.NOTIFICATION_RECEIVE");
    queryIntent.setPackage(context.getPackageName());
    final PackageManager packageManager = context.getPackageManager();
    final List<ResolveInfo> activities = packageManager.queryIntentActivities(queryIntent, PackageManager.MATCH_DEFAULT_ONLY);
    Intent launchIntent;
    if (activities.isEmpty()) {
      launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    } else {
      launchIntent = new Intent();
      // When several activities match, the first one the PackageManager returns wins.
      launchIntent.setClassName(context, activities.get(0).activityInfo.name);
    }
    if (launchIntent != null) {
      // The caller is a receiver or another non-activity context, so the new-task flag is needed
      // for startActivity to work.
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(launchIntent);
    }
  }

  private static SharedPreferences getSharedPreferences(final Context context) {
    return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
  }

  private static synchronized void writeSharedPreferences(final Context context, final Intent intent) {
    final SharedPreferences sharedPreferences = getSharedPreferences(context);
    // The extra is read again instead of being passed in. This relies on onIntentReceived having
    // already checked that it is non-null and valid.
    NotificationObject notificationObject = (NotificationObject)intent.getParcelableExtra("key_get_social_notification");
    final Parcel parcel = Parcel.obtain();
    try {
      notificationObject.writeToParcel(parcel, 0);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.clear(); // we allow to persist one notification at a time
      // The key is the intent's data URI as text; with no data it is the string "null". Readers
      // ignore the key and only decode the value.
      editor.putString(String.valueOf(intent.getData()), Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
      editor.apply();
    } finally {
      parcel.recycle();
    }
  }

  public static synchronized NotificationObject readSharedPreferences(final Context context) {
    final SharedPreferences sharedPreferences = getSharedPreferences(context);
    NotificationObject notification = null;
    // Because writes clear the store first, there is normally one entry. If there are more, the
    // last one iterated wins.
    for (Map.Entry<String, ?> e : sharedPreferences.getAll().entrySet()) {
      final Parcel parcel = Parcel.obtain();
      try {
        final byte[] bytes = Base64.decode((String)e.getValue(), Base64.DEFAULT);
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it must be rewound before
        // the Parcel constructor reads the fields.
        parcel.setDataPosition(0);
        notification = new NotificationObject(parcel);
      } finally {
        parcel.recycle();
      }
    }
    // Clears the store even when it was empty, so a later call returns null until a new
    // notification is written.
    sharedPreferences.edit().clear().apply();
    return notification;
  }
}
