/*
 * Checks at run time whether the app manifest is set up for GCM push delivery and for opening
 * notifications in an activity. For the first problem found it logs a warning and a manifest
 * snippet that can be pasted in. checkPushConfiguration runs its checks in a fixed order and
 * returns false at the first failure, so each call reports one problem; checkReceiver and
 * samplePushConfigurationMessage support it. checkProxyActivityConfiguration works on its own.
 */
package im.getsocial.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigurationHelper {
    private static final String TAG = ConfigurationHelper.class.getSimpleName();

    /**
     * Returns true only when the package defines its own C2D_MESSAGE permission, holds RECEIVE,
     * INTERNET, GET_ACCOUNTS and WAKE_LOCK, and has receivers guarded by the SEND permission that
     * handle both the REGISTRATION and RECEIVE actions.
     */
    public static boolean checkPushConfiguration(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        // Check if app has permission to access GCM.
        String expectedPermissionName = packageName + ".gcm.permission.C2D_MESSAGE";

        try {
            // getPermissionInfo throws NameNotFoundException when no installed package defines the
            // permission, and that exception is the failure signal here; the returned info is not
            // used.
            pm.getPermissionInfo(expectedPermissionName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.w(TAG, "Application does not define permission " + expectedPermissionName);
            android.util.Log.i(TAG, "You will need to add the following lines to your application manifest:\n<permission android:name=\"" + packageName + ".gcm.permission.C2D_MESSAGE\" android:protectionLevel=\"signature\" />\n<uses-permission android:name=\"" + packageName + ".gcm.permission.C2D_MESSAGE\" />");
            return false;
        }

        // Each permission is compared against PERMISSION_GRANTED, so one missing from the manifest
        // fails here; each later check is reached only if this one passes.
        if (PackageManager.PERMISSION_GRANTED != pm.checkPermission("com.google.android.c2dm.permission.RECEIVE", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission com.google.android.c2dm.permission.RECEIVE");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"com.google.android.c2dm.permission.RECEIVE\" />");
            return false;
        }

        if (PackageManager.PERMISSION_GRANTED != pm.checkPermission("android.permission.INTERNET", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission android.permission.INTERNET");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />");
            return false;
        }

        if (PackageManager.PERMISSION_GRANTED != pm.checkPermission("android.permission.GET_ACCOUNTS", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission android.permission.GET_ACCOUNTS");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.GET_ACCOUNTS\" />");
            return false;
        }

        if (PackageManager.PERMISSION_GRANTED != pm.checkPermission("android.permission.WAKE_LOCK", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission android.permission.WAKE_LOCK");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.WAKE_LOCK\" />");
            return false;
        }

        PackageInfo receiversInfo;

        try {
            // GET_RECEIVERS is required for receiversInfo.receivers to be filled in; without the
            // flag the array is null.
            receiversInfo = pm.getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.w(TAG, "Could not get receivers for package " + packageName);
            return false;
        }

        ActivityInfo[] receivers = receiversInfo.receivers;

        // A null or empty receiver list falls through to the "No receiver" failure below.
        if (receivers != null && receivers.length != 0) {
            // Collects the class names of receivers guarded by the SEND permission; checkReceiver
            // then requires every receiver for each action to be in this set.
            Set<String> receiversWithCorrectPermission = new HashSet<String>();
            for (ActivityInfo receiverInfo : receivers) {
                if ("com.google.android.c2dm.permission.SEND".equals(receiverInfo.permission)) {
                    receiversWithCorrectPermission.add(receiverInfo.name);
                }
            }

            if (receiversWithCorrectPermission.isEmpty()) {
                android.util.Log.w(TAG, "No receiver allowed to receive com.google.android.c2dm.permission.SEND");
                android.util.Log.i(TAG, "You can fix by pasting the following into the <application> tag in your AndroidManifest.xml:\n" + samplePushConfigurationMessage(packageName));
                return false;
            }

            // Short-circuits: if no receiver handles REGISTRATION, RECEIVE is never checked and
            // only that first problem is logged.
            return checkReceiver(context, receiversWithCorrectPermission, "com.google.android.c2dm.intent.REGISTRATION") && checkReceiver(context, receiversWithCorrectPermission, "com.google.android.c2dm.intent.RECEIVE");
        }

        android.util.Log.w(TAG, "No receiver for package " + packageName);
        android.util.Log.i(TAG, "You can fix this with the following into your <application> tag:\n" + samplePushConfigurationMessage(packageName));

        return false;
    }

    /**
     * Returns true when at least one activity resolves the notification action. MATCH_DEFAULT_ONLY
     * counts only activities whose filter also has the DEFAULT category, and the logged snippet
     * includes that category.
     */
    public static boolean checkProxyActivityConfiguration(Context context) {
        Intent notificationClick = new Intent("getsocial.intent.action.NOTIFICATION_RECEIVE");
        PackageManager packageManager = context.getPackageManager();

        List<ResolveInfo> activities = packageManager.queryIntentActivities(notificationClick, PackageManager.MATCH_DEFAULT_ONLY);

        if (activities.isEmpty()) {
            android.util.Log.w(TAG, "No activity registered with GetSocial.");
            android.util.Log.i(TAG, "Please add the following lines to your <activity> tag.\n" +
                    "    <intent-filter>\n" +
                    "        <action android:name=\"getsocial.intent.action.NOTIFICATION_RECEIVE\" />\n" +
                    "        <category android:name=\"android.intent.category.DEFAULT\" />\n" +
                    "    </intent-filter>\n");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the receiver declaration to paste, with the app's package name as the intent-filter
     * category.
     */
    private static String samplePushConfigurationMessage(String packageName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<receiver android:name=\"im.getsocial.sdk.core.GetSocialReceiver\"\n");
        stringBuilder.append("          android:permission=\"com.google.android.c2dm.permission.SEND\" >\n");
        stringBuilder.append("    <intent-filter>\n");
        stringBuilder.append("       <action android:name=\"com.google.android.c2dm.intent.RECEIVE\" />\n");
        stringBuilder.append("       <action android:name=\"com.google.android.c2dm.intent.REGISTRATION\" />\n");
        stringBuilder.append("       <category android:name=\"").append(packageName).append("\" />\n");
        stringBuilder.append("    </intent-filter>\n");
        stringBuilder.append("</receiver>");
        return stringBuilder.toString();
    }

    /**
     * Resolves the broadcast receivers for the action inside this package, then fails if there are
     * none or if any of them lacks the SEND permission. For example, a second receiver that
     * handles RECEIVE without that permission makes this return false even when GetSocialReceiver
     * is declared correctly.
     */
    private static boolean checkReceiver(Context context, Set<String> receiversWithCorrectPermission, String action) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        Intent intent = new Intent(action);
        // setPackage limits resolution to this app, so receivers from other apps do not count.
        intent.setPackage(packageName);

        List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(intent, PackageManager.GET_INTENT_FILTERS);
        if (resolveInfos.isEmpty()) {
            android.util.Log.w(TAG, "No receivers for action " + action);
            android.util.Log.i(TAG, "You can fix by pasting the following into the <application> tag in your AndroidManifest.xml:\n" + samplePushConfigurationMessage(packageName));
            return false;
        }
        for (ResolveInfo resolveInfo : resolveInfos) {
            // Matched by class name against the names gathered from the package's own receivers.
            String className = resolveInfo.activityInfo.name;
            if (!receiversWithCorrectPermission.contains(className)) {
                android.util.Log.w(TAG, "Receiver " + className + " is not set with permission com.google.android.c2dm.permission.SEND");
                android.util.Log.i(TAG, "Please add the attribute 'android:permission=\"com.google.android.c2dm.permission.SEND\"' to your <receiver> tag");
                return false;
            }
        }
        return true;
    }
}
