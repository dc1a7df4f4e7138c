/*
 * Fires the bus event synchronously on the calling thread, then posts the alert to the main
 * thread, so every ERROR observer has been told before the dialog can appear, and error can be
 * called from any thread.
 */
package im.getsocial.sdk.core.error;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Tells the user of an error in a localised alert and reports it on the bus, where Analytics turns
 * it into an sdk_error event.
 */
public class ErrorManager {

    public enum Error {
        NoInternetConnection,
        GenericErrorOccurred
    }

    /**
     * The payload of an ERROR bus event.
     */
    public static class AnalyticsBundle {
        public final String error;
        public final String stackTrace;

        public AnalyticsBundle(String error, String stackTrace) {
            this.error = error;
            this.stackTrace = stackTrace;
        }
    }

    private ErrorManager() {
    }

    public static void error(final Context context, final Error error) {
        // The Throwable is never thrown; it only records the caller's stack as text for the
        // bundle.
        Bus.getInstance().fireEvent(Event.Type.ERROR,
                new AnalyticsBundle(error.name(), Log.getStackTraceString(new Throwable(error.name()))));

        // AlertDialog has to be built and shown on the main thread, so the work is posted there
        // and the context is held until the Runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LanguageStrings strings = Localisation.getLanguageStrings();
                // Only NoInternetConnection gets the connection-lost title and message;
                // GenericErrorOccurred gets the generic ones.
                boolean offline = error == Error.NoInternetConnection;
                new AlertDialog.Builder(context)
                        .setTitle(offline ? strings.NoInternetConnection : strings.ErrorAlertMessageTitle)
                        .setMessage(offline ? strings.ConnectionLostMessage : strings.ErrorAlertMessage)
                        .setPositiveButton(strings.OkButton, null)
                        .show();
            }
        });
    }
}
