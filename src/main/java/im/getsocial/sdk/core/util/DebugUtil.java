/*
 * Logging helpers for debugging: a main-thread test, the caller's class and line, slices of the
 * current stack, multi-line strings split into one log entry per line, and objects rendered as
 * pretty-printed JSON through Gson.
 */
package im.getsocial.sdk.core.util;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class DebugUtil {

    private static final String DEBUG_TAG = "debug";

    public static boolean isOnUiThread() {
        // True only when the current thread is the one the main Looper runs on.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void printCurrentClassAndLine() {
        // Frame 3 is read at a fixed depth, so the reported frame depends on this method being
        // called directly; calling it through another helper shifts the result.
        String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
        int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
        Log.d(DEBUG_TAG, "executing in " + fullClassName + " on line " + lineNumber);
    }

    public static void printCurrentClassAndLine(String tag) {
        String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
        int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
        Log.d(tag, "executing in " + fullClassName + " on line " + lineNumber);
    }

    public static void printCurrentStack() {
        printCurrentStack(DEBUG_TAG, 20);
    }

    public static void printCurrentStack(String tag, int endIndex) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // The top five frames are skipped; with the default end index of 20, printCurrentStack()
        // logs frames 5 to 19, at most 15 lines.
        int lineSkip = 5;

        printStackTrace(tag, stack, lineSkip, endIndex);
    }

    public static void printStackTrace(String tag, StackTraceElement[] stack, int lineOffset, int endIndex) {
        // At most endIndex - lineOffset frames are printed, and fewer if the stack is shorter.
        for (int i = lineOffset; i < endIndex; i++) {
            if (i < stack.length) {
                Log.d(tag, stack[i].toString());
            } else {
                break;
            }
        }
    }

    public static void printLongStringWithLines(String tag, String stuff) {
        for (String s : stuff.split("\n")) {
            Log.d(tag, s);
        }
    }

    public static void printObject(String tag, Object object) {
        if (object == null) {
            Log.d(tag, "object is null");
        }
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // JsonElement values are logged through toString, so they are not pretty-printed like
        // other objects.
        if (object instanceof JsonElement) {
            Log.d(tag, object.toString());
        } else {
            Log.d(tag, gson.toJson(object));
        }
    }
}
