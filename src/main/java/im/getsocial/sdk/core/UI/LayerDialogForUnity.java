/*
 * Hosts window content in a RelativeLayout inside a full-screen, untitled, transparent Dialog
 * rather than in the activity's own view tree. Views are added to that layout, invalidate shows
 * the dialog once it has children, and removeSelf dismisses it.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;

/**
 * Layer implementation for Unity platform
 */
class LayerDialogForUnity extends Layer {
    /**
     * The activity is kept so its system UI visibility can be copied and its window layout
     * re-applied.
     */
    private Activity activity;
    private RelativeLayout root;
    private Dialog dialog;

    LayerDialogForUnity(final Activity activity) {
        this.activity = activity;

        // A back press goes first to the SDK's back handler; only when that reports it unhandled
        // is the dialog dismissed.
        this.dialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
                if (!GetSocial.getInstance().handleBackButtonPressed()) {
                    LayerDialogForUnity.this.dialog.dismiss();
                }
            }
        };

        // This must come before setContentView, because Android rejects requestWindowFeature once
        // content is set.
        this.dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(this.root = new RelativeLayout(activity));


        // ADJUST_RESIZE shrinks the dialog window when the soft keyboard opens, so content near
        // the bottom stays reachable.
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.dialog.getWindow().setType(WindowManager.LayoutParams.LAST_SUB_WINDOW);

        this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Without fullscreen and dim-behind flags, the activity behind shows through undimmed.
        this.dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        this.dialog.getWindow().setWindowAnimations(android.R.style.Animation);
        // Create transparent background for dialog window
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Setting the layout after the content makes the dialog fill the screen instead of
        // wrapping its content.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    void invalidate(final View root) {
        // With no children invalidate does nothing, so an empty dialog is never shown.
        if (this.root.getChildCount() > 0) {
            // The window is made non-focusable only for the show call and focus is allowed again
            // right after, with the activity's system UI flags copied onto it in between.
            this.dialog.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Mirror the activity's system UI visibility on the dialog window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.dialog.getWindow().getDecorView()
                        .setSystemUiVisibility(this.activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            }
            this.dialog.show();
            this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // After the dialog appears, the activity window's own layout attributes are applied
            // again.
            this.updateWindowManager();
        }
    }

    /**
     * Re-applies the activity window's layout attributes.
     */
    private void updateWindowManager() {
        WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        wm.updateViewLayout(this.activity.getWindow().getDecorView(),
                this.activity.getWindow().getAttributes());
    }

    @Override
    void removeSelf() {
        // Dismissing hides the dialog; the same Dialog object is shown again by a later
        // invalidate.
        this.dialog.dismiss();
    }

    @Override
    void addView(final View view) {
        this.root.addView(view);
    }

    @Override
    void addView(final View view, final int index) {
        this.root.addView(view, index);
    }

    @Override
    void removeView(final View view) {
        this.root.removeView(view);
    }

    @Override
    int getChildCount() {
        return this.root.getChildCount();
    }
}
