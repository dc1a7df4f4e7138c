/*
 * Reports whether the device has an active network connection and notifies listeners when that
 * changes. isConnected() and addOnIsConnectedChangedListener both register one shared connectivity
 * broadcast receiver, lazily and only once an application context exists. The receiver compares
 * each reading with the last one stored and notifies listeners only when the value flips. The
 * receiver, the last reading and the listener list are static and shared across the process.
 */
package im.getsocial.sdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.getsocial.sdk.core.GetSocial;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Internet {

    public interface OnInternetIsConnectedChangedListener {
        void onInternetIsConnectedChanged(boolean isInternetConnected);
    }

    /**
     * Copy-on-write lets the receiver iterate while other threads add listeners, without a
     * ConcurrentModificationException.
     */
    private static final List<OnInternetIsConnectedChangedListener> listeners = new CopyOnWriteArrayList<>();

    private static BroadcastReceiver connectivityReceiver;
    private static boolean lastIsConnected;

    /**
     * Treated as connected when this cannot be checked: no application context yet, or no
     * ACCESS_NETWORK_STATE permission.
     */
    public static boolean isConnected() {
        Context context = GetSocial.getApplicationContext();
        if (context == null) {
            return true;
        }
        registerReceiverIfNeeded(context);
        return isConnected(context);
    }

    /**
     * Listeners are called on the main thread, only when connectivity changes. The connectivity
     * receiver is registered once an application context exists: here or on the next
     * isConnected() call.
     */
    public static void addOnIsConnectedChangedListener(OnInternetIsConnectedChangedListener listener) {
        listeners.add(listener);
        Context context = GetSocial.getApplicationContext();
        if (context != null) {
            registerReceiverIfNeeded(context);
        }
    }

    private static boolean isConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return true;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }

    private static synchronized void registerReceiverIfNeeded(final Context context) {
        if (connectivityReceiver != null) {
            return;
        }
        // Seeded before registering, so a broadcast that reports the state already seen notifies
        // no one. This covers a broadcast that may arrive right after registration.
        lastIsConnected = isConnected(context);
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Reads the state through the context captured at first registration, not
                // receiverContext.
                boolean isConnected = isConnected(context);
                // This check-and-update runs under the class lock, which registerReceiverIfNeeded
                // also holds, so two broadcasts cannot both report the same flip. Listeners are
                // called outside the lock.
                synchronized (Internet.class) {
                    if (isConnected == lastIsConnected) {
                        return;
                    }
                    lastIsConnected = isConnected;
                }
                for (OnInternetIsConnectedChangedListener listener : listeners) {
                    listener.onInternetIsConnectedChanged(isConnected);
                }
            }
        };
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
