/*
 * Spinner that builds its rotation once and ties it to the window lifecycle: it starts on attach
 * and is cleared on detach.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import im.getsocial.sdk.core.GetSocial;

/**
 * Spinner: the loading-indicator.bg-image turning about its centre while the view is attached.
 */
public class LoadingIndicator extends ImageView {

    private final RotateAnimation rotation;

    public LoadingIndicator(Context context) {
        super(context);
        setImageBitmap(GetSocial.getConfiguration().getBitmap("loading-indicator.bg-image"));
        setScaleType(ScaleType.FIT_CENTER);

        // The pivot sits at half the view's own width and height, its centre. The image turns 0 to
        // 360 degrees in 1000 ms, forever, and the linear interpolator keeps the speed even with
        // no pause between turns.
        rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation(rotation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing before the superclass detach stops the infinite animation together with the
        // view.
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
