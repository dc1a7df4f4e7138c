/*
 * Owns the on-screen layer for the current activity and the single window of content views inside
 * it. addToActivity rebuilds the layers when the activity changes, choosing a view-based layer or,
 * when Analytics.sdk is UNITY, a dialog-based one. showContentView creates the window lazily on
 * the active layer and stacks views into it, while removeWindow tears it down and can keep content
 * for restoreView. Whether the window is open is derived from the active layer's child count and
 * reported to registered listeners and as social bar open and close events.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;

import java.util.ArrayList;

public class Controller {
    /**
     * This is the activity the layers belong to; addToActivity compares against it to skip repeat
     * calls.
     */
    private Activity activity;

    /**
     * This is the layer that holds the window, either layerView or layerDialog; every window
     * operation goes through it.
     */
    private Layer activeLayer;
    private LayerView layerView;
    private LayerDialogForUnity layerDialog;
    private LayerPopupWindow layerPopupWindow;

    public void addToActivity(final Activity activity) {
        // For the same activity nothing is rebuilt, so the existing layers and window survive
        // repeated calls.
        if (activity == this.activity) {
            return;
        }

        this.activity = activity;

        // Dispose old layers
        if (this.layerView != null) {
            // dispose disposes any window the layer holds and then removes the layer; clearing the
            // field means later code sees no stale layer.
            this.layerView.dispose();
            this.layerView = null;
        }
        if (this.layerDialog != null) {
            this.layerDialog.dispose();
            this.layerDialog = null;
        }
        if (this.layerPopupWindow != null) {
            this.layerPopupWindow.dispose();
            this.layerPopupWindow = null;
        }

        // Setup layers - default
        this.activeLayer = this.layerView = new LayerView(activity);

        // Setup alternative layer - dialog for Unity (the platform the Unity bridge sets when it loads)
        switch (Analytics.sdk) {
            case UNITY:
                this.activeLayer = this.layerDialog = new LayerDialogForUnity(activity);
                break;
            default:
                // Default layer implementation already applied above
                break;
        }
        // A window open on the old activity went with its layers: the listeners and analytics hear
        // it close, as when it is removed.
        if (this.open) {
            this.notifyOnWindowStateChangeListeners();
            this.doAnalytics(null);
        }
    }

    /**
     * This is called from the view layer's root when its size changes. Only the dialog and popup
     * layers react, since the view layer's invalidate is empty.
     */
    void invalidateLayers(final View root) {
        if (this.layerDialog != null) {
            this.layerDialog.invalidate(root);
        }
        if (this.layerPopupWindow != null) {
            this.layerPopupWindow.invalidate(root);
        }
    }

    // Restorable UI

    public void closeView(final boolean restorable) {
        // When restorable is true, the window's content is saved before closing so that
        // restoreView can show it again.
        Window window = this.activeLayer.getWindow();
        if (window != null) {
            if (restorable) {
                this.restorableContent = window.extractContent();
            }
            window.close(restorable);
        }
    }

    /**
     * A non-restorable removal disposes the window first; a restorable one skips that, leaving the
     * saved content views usable.
     */
    void removeWindow(final boolean restorable) {
        Window window = this.activeLayer.getWindow();
        if (window != null) {
            if (!restorable) {
                window.onDispose();
            }
            // The window root is detached, the reference cleared and the layer removed before
            // listeners are checked, so the check sees the reduced child count.
            this.activeLayer.removeView(window.root);
            this.activeLayer.setWindow(null);
            this.activeLayer.removeSelf();
            this.notifyOnWindowStateChangeListeners();
            this.doAnalytics(null);
        }
    }

    private ArrayList<ContentView> restorableContent;

    public boolean canRestoreView() {
        return this.restorableContent != null;
    }

    /**
     * Precondition: canRestoreView is true. Each saved view is detached from any old parent, since
     * a view with a parent can't be added again, and then shown in order; the first one creates a
     * fresh window.
     */
    public void restoreView() {

        for (ContentView contentView : this.restorableContent) {

            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }

            this.showContentView(contentView);
        }
        // Clearing the list stops the same content from being restored twice and turns
        // canRestoreView false.
        this.restorableContent = null;
    }

    // Content views

    public void showContentView(final ContentView contentView) {
        Window window = this.activeLayer.getWindow();
        if (window == null) {
            window = new Window(this.activity);
            this.activeLayer.setWindow(window);
            // Index 0 puts the window root beneath any other child the layer already has.
            this.activeLayer.addView(window.root, 0);
            // For the dialog layer this call shows the dialog, now that it has a child; it is
            // sized against the view layer's root.
            this.activeLayer.invalidate(this.layerView.root);
            // Listener notification and SOCIAL_BAR_OPEN, carrying the first view's analytics name,
            // happen only when a window is created, not for later pushes.
            this.notifyOnWindowStateChangeListeners();
            this.doAnalytics(contentView);
        }
        window.addContentView(contentView);
    }

    public void replaceContent(final ContentView contentView) {
        final Window window = this.activeLayer.getWindow();
        if (window != null) {
            window.replaceContent(contentView);
        }
    }

    /**
     * The result says whether a window existed to take the call, not whether a view was actually
     * removed.
     */
    public boolean removeContentView() {
        final Window window = this.activeLayer.getWindow();
        if (window != null) {
            window.removeContentView();
        }
        return window != null;
    }

    /**
     * A null view means close and fires SOCIAL_BAR_CLOSE without data; otherwise SOCIAL_BAR_OPEN
     * carries the view's analytics name as source.
     */
    private void doAnalytics(final ContentView contentView) {
        if (contentView != null) {
            final JsonObject jsonOpen = new JsonObject();
            jsonOpen.addProperty("source", contentView.getNameForAnalytics());
            Bus.getInstance().fireEvent(Event.Type.SOCIAL_BAR_OPEN, jsonOpen);
        } else {
            Bus.getInstance().fireEvent(Event.Type.SOCIAL_BAR_CLOSE);
        }
    }

    //// Window state listener support

    private ArrayList<GetSocial.OnWindowStateChangeListener> onWindowStateChangeListeners =
            new ArrayList<>();

    public void addOnWindowStateChangeListener(final GetSocial.OnWindowStateChangeListener l) {
        // Duplicates are kept, so a listener added twice is notified twice.
        onWindowStateChangeListeners.add(l);
    }

    public void removeOnWindowStateChangeListener(final GetSocial.OnWindowStateChangeListener l) {
        onWindowStateChangeListeners.remove(l);
    }

    /**
     * This records whether listeners were last told the window is open, which keeps onOpen and
     * onClose alternating.
     */
    private boolean open;

    private void notifyOnWindowStateChangeListeners() {
        // Iterating a copy lets a listener add or remove listeners inside its callback without a
        // ConcurrentModificationException.
        ArrayList<GetSocial.OnWindowStateChangeListener> list =
                new ArrayList<GetSocial.OnWindowStateChangeListener>(onWindowStateChangeListeners);

        // Open means the active layer has at least one child. Each branch fires only on a change,
        // so repeated calls with an unchanged count notify nobody.
        if (!open && activeLayer.getChildCount() > 0) {
            open = true;
            for (GetSocial.OnWindowStateChangeListener l : list) {
                l.onOpen();
            }
        } else if (open && activeLayer.getChildCount() == 0) {
            open = false;

            for (GetSocial.OnWindowStateChangeListener l : list) {
                l.onClose();
            }
        }
    }

    //// Misc

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * The runnable goes to the view layer root's message queue and runs on the UI thread; before
     * any activity is attached, nothing is posted.
     */
    public void post(final Runnable r) {
        if (this.layerView != null && this.layerView.root != null) {
            this.layerView.root.post(r);
        }
    }

    public void postDelayed(final Runnable r, final int delay) {
        if (this.layerView != null && this.layerView.root != null) {
            this.layerView.root.postDelayed(r, delay);
        }
    }

    /**
     * Requires addToActivity to have run first, since layerView is read directly.
     */
    public boolean isOurLayerView(final View view) {
        return (view == this.layerView.root);
    }

    public ContentView getCurrentContentView() {
        // Returns null when there is no active layer or no open window.
        if (this.activeLayer == null || this.activeLayer.getWindow() == null) {
            return null;
        }
        return this.activeLayer.getWindow().getCurrentContentView();
    }

}
