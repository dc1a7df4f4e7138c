package im.getsocial.sdk.core.util;

import java.util.IllegalFormatException;

/**
 * SDK logger on top of android.util.Log. Messages are format strings, formatted only when
 * arguments are given; a message that does not format is logged as is. Messages below the
 * verbosity level (an android.util.Log priority, INFO by default) are dropped.
 */
public class Log {

    private static final String DEFAULT_TAG = "GetSocial";

    /**
     * Volatile, so a level set on one thread is seen by logging on other threads without locking.
     */
    private static volatile int verbosityLevel = android.util.Log.INFO;

    /**
     * Takes android.util.Log priorities. DEBUG (3) lets d through, ERROR (6) keeps only e, and
     * anything above ERROR silences every call here.
     */
    public static void setVerbosityLevel(int level) {
        verbosityLevel = level;
    }

    public static void d(String fmt, Object... args) {
        log(android.util.Log.DEBUG, DEFAULT_TAG, null, fmt, args);
    }

    public static void d(String tag, String fmt, Object... args) {
        log(android.util.Log.DEBUG, tag, null, fmt, args);
    }

    public static void i(String fmt, Object... args) {
        log(android.util.Log.INFO, DEFAULT_TAG, null, fmt, args);
    }

    public static void i(String tag, String fmt, Object... args) {
        log(android.util.Log.INFO, tag, null, fmt, args);
    }

    public static void w(String fmt, Object... args) {
        log(android.util.Log.WARN, DEFAULT_TAG, null, fmt, args);
    }

    public static void w(String tag, String fmt, Object... args) {
        log(android.util.Log.WARN, tag, null, fmt, args);
    }

    public static void e(String fmt, Object... args) {
        log(android.util.Log.ERROR, DEFAULT_TAG, null, fmt, args);
    }

    public static void e(String tag, String fmt, Object... args) {
        log(android.util.Log.ERROR, tag, null, fmt, args);
    }

    public static void e(String tag, Throwable t) {
        // An empty message with no arguments skips formatting, so the throwable's stack trace
        // carries the detail.
        log(android.util.Log.ERROR, tag, t, "", new Object[0]);
    }

    public static void e(String tag, Throwable t, String fmt, Object... args) {
        log(android.util.Log.ERROR, tag, t, fmt, args);
    }

    public static void e(Throwable t, String fmt, Object... args) {
        log(android.util.Log.ERROR, DEFAULT_TAG, t, fmt, args);
    }

    /**
     * isLoggable is not consulted: it throws for tags longer than 23 characters on older API
     * levels, and such tags occur in the SDK.
     */
    private static void log(int priority, String tag, Throwable t, String fmt, Object[] args) {
        // Filtering happens before formatting, so a dropped message costs no String.format.
        if (priority < verbosityLevel) {
            return;
        }
        String message = format(fmt, args);
        // Only the e overloads take a Throwable.
        if (t == null) {
            // println takes the priority directly, so one call serves d, i, w and e.
            android.util.Log.println(priority, tag, message);
        } else {
            android.util.Log.e(tag, message, t);
        }
    }

    /**
     * android.util.Log throws on a null message, so null becomes "null". Messages and URLs may
     * contain '%', so a format failure falls back to the raw string.
     */
    private static String format(String fmt, Object[] args) {
        if (fmt == null) {
            return "null";
        }
        // With no arguments, a '%' in the text is printed unchanged: "100% done" stays as is.
        if (args == null || args.length == 0) {
            return fmt;
        }
        try {
            return String.format(fmt, args);
        } catch (IllegalFormatException e) {
            return fmt;
        }
    }
}
