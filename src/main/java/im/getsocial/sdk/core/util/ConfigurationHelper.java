package im.getsocial.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConfigurationHelper {
    private static final String TAG = ConfigurationHelper.class.getSimpleName();

    /**
     * Checks the manifest for everything GCM push needs and returns false at the first missing
     * piece, after logging a manifest snippet that would supply it.
     */
    public static boolean checkPushConfiguration(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        // Check if app has permission to access GCM.
        String expectedPermissionName = packageName + ".gcm.permission.C2D_MESSAGE";

        try {
            // 4096 is passed as the flags value to getPermissionInfo.
            pm.getPermissionInfo(expectedPermissionName, 4096);
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.w(TAG, new StringBuilder().append("Application does not define permission ").append(expectedPermissionName).toString());
            android.util.Log.i(TAG, new StringBuilder().append("You will need to add the following lines to your application manifest:\n<permission android:name=\"").append(packageName).append(".gcm.permission.C2D_MESSAGE\"").append(" android:protectionLevel=\"signature\" />\n").append("<uses-permission android:name=\"").append(packageName).append(".gcm.permission.C2D_MESSAGE\" />").toString());
            return false;
        }

        // 0 is PackageManager.PERMISSION_GRANTED; any other value means the permission is not
        // granted.
        if (0 != pm.checkPermission("com.google.android.c2dm.permission.RECEIVE", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission com.google.android.c2dm.permission.RECEIVE");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"com.google.android.c2dm.permission.RECEIVE\" />");
            return false;
        }

        if (0 != pm.checkPermission("android.permission.INTERNET", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission android.permission.INTERNET");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />");
            return false;
        }

        if (0 != pm.checkPermission("android.permission.GET_ACCOUNTS", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission android.permission.GET_ACCOUNTS");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.GET_ACCOUNTS\" />");
            return false;
        }

        if (0 != pm.checkPermission("android.permission.WAKE_LOCK", packageName)) {
            android.util.Log.w(TAG, "Package does not have permission android.permission.WAKE_LOCK");
            android.util.Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.WAKE_LOCK\" />");
            return false;
        }

        PackageInfo receiversInfo;

        try {
            receiversInfo = pm.getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.w(TAG, new StringBuilder().append("Could not get receivers for package ").append(packageName).toString());
            return false;
        }

        ActivityInfo[] arrayOfReceiver;

        // A package with no receivers at all falls through to the generic "no receiver" message
        // below.
        if ((((arrayOfReceiver = receiversInfo.receivers) != null) && (arrayOfReceiver.length != 0))) {
            Set<String> receiversWithCorrectPermission = new HashSet<String>();
            for (ActivityInfo receiverInfo : arrayOfReceiver) {
                if ("com.google.android.c2dm.permission.SEND".equals(receiverInfo.permission)) {
                    receiversWithCorrectPermission.add(receiverInfo.name);
                }
            }

            if (receiversWithCorrectPermission.isEmpty()) {
                android.util.Log.w(TAG, "No receiver allowed to receive com.google.android.c2dm.permission.SEND");
                android.util.Log.i(TAG, new StringBuilder().append("You can fix by pasting the following into the <application> tag in your AndroidManifest.xml:\n").append(samplePushConfigurationMessage(packageName)).toString());
                return false;
            }

            // Both the REGISTRATION and the RECEIVE action must resolve only to receivers
            // protected by the SEND permission.
            return (checkReceiver(context, receiversWithCorrectPermission, "com.google.android.c2dm.intent.REGISTRATION")) && (checkReceiver(context, receiversWithCorrectPermission, "com.google.android.c2dm.intent.RECEIVE"));
        }

        android.util.Log.w(TAG, new StringBuilder().append("No receiver for package ").append(packageName).toString());
        android.util.Log.i(TAG, new StringBuilder().append("You can fix this with the following into your <application> tag:\n").append(samplePushConfigurationMessage(packageName)).toString());

        return false;
    }

    public static boolean checkProxyActivityConfiguration(Context context) {
        Intent notificationClick = new Intent("getsocial.intent.action.NOTIFICATION_RECEIVE");
        PackageManager packageManager = context.getPackageManager();

        // Checks that some activity handles the notification action; the push proxy relies on that
        // activity.
        List receivers = packageManager.queryIntentActivities(notificationClick, PackageManager.MATCH_DEFAULT_ONLY);

        if (receivers.isEmpty()) {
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

    private static boolean checkReceiver(Context context, Set<String> receiversWithCorrectPermission, String action) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        Intent intent = new Intent(action);
        intent.setPackage(packageName);

        // 32 is passed as the flags value to queryBroadcastReceivers.
        List resolveInfos = packageManager.queryBroadcastReceivers(intent, 32);
        if (resolveInfos.isEmpty()) {
            android.util.Log.w(TAG, new StringBuilder().append("No receivers for action ").append(action).toString());
            android.util.Log.i(TAG, new StringBuilder().append("You can fix by pasting the following into the <application> tag in your AndroidManifest.xml:\n").append(samplePushConfigurationMessage(packageName)).toString());
            return false;
        }
        for (Iterator localIterator = resolveInfos.iterator(); localIterator.hasNext(); ) {
            ResolveInfo resolveInfo = (ResolveInfo) localIterator.next();
            String className = resolveInfo.activityInfo.name;
            // One receiver without the SEND permission fails the whole check, even when another
            // receiver is correct.
            if (!receiversWithCorrectPermission.contains(className)) {
                android.util.Log.w(TAG, new StringBuilder().append("Receiver ").append(className).append(" is not set with permission ").append("com.google.android.c2dm.permission.SEND").toString());
                android.util.Log.i(TAG, "Please add the attribute 'android:permission=\"com.google.android.c2dm.permission.SEND\"' to your <receiver> tag");
                return false;
            }
        }
        return true;
    }
}
