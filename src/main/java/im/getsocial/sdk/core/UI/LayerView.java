/*
 * Hosts window content directly in a full-size RelativeLayout added over the activity's content,
 * so it needs no show or dismiss step. Size changes of its root trigger invalidation of the other
 * layers.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import im.getsocial.sdk.core.GetSocial;

/**
 * Layer implementation using root view content
 */

class LayerView extends Layer {
    /**
     * This is package-visible because Controller posts runnables on it and compares views against
     * it.
     */
    RelativeLayout root;

    LayerView(final Activity activity) {
        // Create root
        this.root = new RelativeLayout(activity);
        this.root.setWillNotDraw(false);
        // addContentView adds the root on top of the existing content without replacing it.
        activity.addContentView(this.root,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ADJUST_PAN pans the activity window for the keyboard rather than resizing it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * This is empty because the root is attached for the whole life of the layer.
     */
    @Override
    void invalidate(View root) {

    }

    @Override
    void removeSelf() {

    }

    @Override
    void addView(View view) {
        this.root.addView(view);
    }

    @Override
    void addView(View view, int index) {
        this.root.addView(view, index);
    }

    @Override
    void removeView(View view) {
        this.root.removeView(view);
    }

    @Override
    int getChildCount() {
        return this.root.getChildCount();
    }

    class RelativeLayout extends android.widget.RelativeLayout {

        public RelativeLayout(final Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
            // Every size change, such as the keyboard opening, asks the controller to re-fit the
            // dialog and popup layers to this root.
            GetSocial.getController().invalidateLayers(this);
        }
    }
}
