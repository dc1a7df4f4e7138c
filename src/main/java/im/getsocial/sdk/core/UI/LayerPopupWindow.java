/*
 * Hosts window content in a RelativeLayout shown as a focusable full-screen PopupWindow, placed
 * and sized to the visible display frame of the root view passed to invalidate.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;

/**
 * Layer implementation using popup window
 */

class LayerPopupWindow extends Layer {
    private PopupWindow popupWindow;
    private RelativeLayout root;

    LayerPopupWindow(final Activity activity) {
        // The final true makes the popup focusable, so key events reach root, whose back key goes
        // to the SDK handler.
        this.popupWindow = new PopupWindow(
                this.root = new RelativeLayout(activity) {
                    @Override
                    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Returning the handler's result leaves an unhandled back press
                            // unconsumed.
                            return GetSocial.getInstance().handleBackButtonPressed();
                        } else {
                            return super.onKeyDown(keyCode, event);
                        }
                    }
                },
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);

        this.popupWindow.getContentView().setFocusable(true);
        this.popupWindow.getContentView().setFocusableInTouchMode(true);

        this.popupWindow.setAnimationStyle(0);
        // With clipping off, the popup may be positioned anywhere on screen, not only inside its
        // anchor's bounds.
        this.popupWindow.setClippingEnabled(false);
    }

    @Override
    void invalidate(View root) {
        // Without children the popup is not shown.
        if (this.root.getChildCount() > 0) {
            Rect r = new Rect();
            // The visible frame excludes areas covered by system bars or the keyboard. The popup
            // is anchored, then moved and sized to that rectangle; for example, a frame from
            // (0,50) to (1080,1920) gives position 0,50 and size 1080x1870.
            root.getWindowVisibleDisplayFrame(r);
            this.popupWindow.showAsDropDown(root);
            this.popupWindow.update(r.left, r.top, r.width(), r.height());
        }
    }

    @Override
    void removeSelf() {
        this.popupWindow.dismiss();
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
}
