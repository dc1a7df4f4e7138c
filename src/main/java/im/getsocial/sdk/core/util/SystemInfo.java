/*
 * Gathers device and network facts from Build, the telephony, connectivity, Bluetooth and package
 * managers, and the display metrics, each through its own static getter. mergeIntoJSONObject calls
 * the String and display getters but none of the Boolean ones, and writes the results into a Gson
 * object. Nothing is cached: each call queries the system again.
 */
package im.getsocial.sdk.core.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.gms.AdvertisingIdClient;

import java.util.Locale;

/**
 * Device facts for analytics and install tracking. The Boolean getters return null when the
 * answer is unknown, e.g. because a permission is missing.
 */
public class SystemInfo {

    /**
     * Null until the advertising id lookup has finished.
     */
    public static String getIdfa() {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo();
        return info == null ? null : info.getId();
    }

    /**
     * Adds the device fields to a request body, with the same keys as the analytics properties.
     */
    public static void mergeIntoJSONObject(Context context, JsonObject jsonObject) {
        jsonObject.addProperty("manufacturer", getManufacturer());
        jsonObject.addProperty("brand", getBrand());
        jsonObject.addProperty("model", getModel());
        jsonObject.addProperty("os", getOperatingSystemName());
        jsonObject.addProperty("os_version", getOperatingSystemVersion());
        // Gson's addProperty accepts a null String and stores JSON null. A device without a
        // telephony service therefore gets "carrier": null rather than a missing key.
        jsonObject.addProperty("carrier", getCarrier(context));
        jsonObject.addProperty("country", getCountry(context));

        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        // densityDpi is dots per inch, for example 480. Height and width are in pixels.
        jsonObject.addProperty("screen_dpi", displayMetrics.densityDpi);
        jsonObject.addProperty("screen_height", displayMetrics.heightPixels);
        jsonObject.addProperty("screen_width", displayMetrics.widthPixels);

        // Null before the advertising id lookup finishes, which Gson stores as JSON null, as with
        // carrier.
        jsonObject.addProperty("idfa", getIdfa());
    }

    /**
     * ISO code of the SIM, else of the network, else of the default locale.
     */
    public static String getCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String country = telephonyManager.getSimCountryIso();
            // Null and empty both count as missing, so the network code is tried next, for example
            // on a device with no SIM.
            if (TextUtils.isEmpty(country)) {
                country = telephonyManager.getNetworkCountryIso();
            }
            if (!TextUtils.isEmpty(country)) {
                // Telephony codes come in lower case, so "tw" becomes "TW". Locale.US keeps the
                // case mapping independent of the device locale; a Turkish locale would map 'i' to
                // a dotted capital.
                return country.toUpperCase(Locale.US);
            }
        }
        // Already upper case, but empty if the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOperatingSystemName() {
        return "Android";
    }

    public static String getOperatingSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static Boolean hasTelephony(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // hasSystemFeature returns a primitive that is boxed here; the result is null only when
        // there is no PackageManager.
        return packageManager == null ? null : packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Whether the active network is Wi-Fi; needs ACCESS_NETWORK_STATE.
     */
    public static Boolean hasWifiConnection(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Not connected, or connected over mobile or another type, gives false. Only a missing
            // manager or a missing permission gives null.
            return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Needs the BLUETOOTH permission; null on devices without Bluetooth.
     */
    public static Boolean hasBluetoothEnabled() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            return bluetoothAdapter == null ? null : bluetoothAdapter.isEnabled();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static Boolean hasNfc(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager == null ? null : packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }
}
