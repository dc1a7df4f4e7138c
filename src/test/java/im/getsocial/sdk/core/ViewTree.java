package im.getsocial.sdk.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a view tree, the way a test finds what an opened SDK view shows.
 */
public final class ViewTree {

    private ViewTree() {
    }

    /** The views of a type under root, root included, in tree order (none under a null root). */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        return walk(root, type, false, new ArrayList<T>());
    }

    /** As find, but only the shown views: a hidden view hides its children too. */
    public static <T extends View> List<T> shown(View root, Class<T> type) {
        return walk(root, type, true, new ArrayList<T>());
    }

    /** The first view of a type under root in tree order, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        List<T> found = find(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The view under root whose content description is description. */
    public static View described(View root, String description) {
        for (View view : find(root, View.class)) {
            // String.valueOf turns a missing description into "null", so such a view matches only
            // the description "null".
            if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        return null;
    }

    /** The texts of the TextViews under root, joined with "|". */
    public static String text(View root) {
        StringBuilder text = new StringBuilder();
        for (TextView view : find(root, TextView.class)) {
            // Every text, the last included, is followed by '|': "Feed" and "3" give "Feed|3|".
            text.append(view.getText()).append('|');
        }
        return text.toString();
    }

    private static <T extends View> List<T> walk(View root, Class<T> type, boolean shownOnly, List<T> found) {
        // && binds tighter than ||: a null root always ends the branch, and a hidden view ends it
        // only in shown mode, taking its whole subtree with it.
        if (root == null || shownOnly && !root.isShown()) {
            return found;
        }
        // The root is added before its children, so a parent always precedes its descendants in
        // the result.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                walk(((ViewGroup) root).getChildAt(i), type, shownOnly, found);
            }
        }
        return found;
    }
}
