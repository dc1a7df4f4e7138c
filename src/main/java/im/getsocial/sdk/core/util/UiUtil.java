package im.getsocial.sdk.core.util;

import android.app.Activity;
import android.widget.Toast;

public class UiUtil {

    /**
     * Shows the toast on the activity's UI thread; does nothing without an activity.
     */
    public static void toast(final Activity activity, final String text, final int duration) {
        // Without an activity there is no UI thread to post to, so the text is dropped.
        if (activity == null) {
            return;
        }
        // The toast appears only once the UI thread runs this, not before toast() returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, duration).show();
            }
        });
    }
}
