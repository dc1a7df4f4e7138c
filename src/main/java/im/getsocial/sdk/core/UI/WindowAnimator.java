/*
 * Picks the window's open and close animations from the configured style and plays them on a
 * backdrop view and a content view. setAnimation builds a paired in and out animation for the
 * style, with the out one running the in values backwards. For every style other than 0 it also
 * builds backdrop fades. animateIn and animateOut start both animations, attach the caller's
 * listener to the content one and return its length in milliseconds. For style 0 nothing is
 * animated and the listener's start and end callbacks run at once, so callers can treat both cases
 * alike.
 */
package im.getsocial.sdk.core.UI;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import im.getsocial.sdk.core.GetSocial;

public class WindowAnimator {

    /**
     * The constructor uses this as the content animation length, and it is always the backdrop
     * fade length, in milliseconds.
     */
    static final int DEFAULT_DURATION = 333;

    /**
     * Style from the last setAnimation call. 0 means no animation and makes animateIn and
     * animateOut call the listener directly.
     */
    private int animationType = 0;

    private Animation animationIn;
    private Animation animationOut;
    private Animation backgroundAnimationIn;
    private Animation backgroundAnimationOut;

    // Animation Parameters
    private float alphaFrom, alphaTo;
    /**
     * The in and out animations are built from these values; they are kept between calls but read
     * only inside setAnimation.
     */
    private float scaleFromX, scaleToX, scaleFromY, scaleToY;
    private float pivotX, pivotY;
    private float translateFromX, translateToX, translateFromY, translateToY;
    /**
     * Window size in pixels, halved for the scale pivot.
     */
    private int windowWidth, windowHeight;

    // Constructor
    public WindowAnimator(int width, int height) {
        windowWidth = width;
        windowHeight = height;

        // The style comes from configuration at construction; calling setAnimation again rebuilds
        // everything for another style.
        setAnimation(GetSocial.getConfiguration().getAnimationStyle("window.animation-style"), DEFAULT_DURATION);
    }

    public void setAnimation(int animationStyle, int duration) {

        // Each call replaces all previous animations, and with them any listener set on the old
        // ones.
        animationType = animationStyle;

        switch (animationStyle) {
            // No animation
            case 0:
                // Style 0 clears the content animations; the backdrop ones are cleared further
                // down.
                animationIn = null;
                animationOut = null;

                break;

            // Fade, scale and slide
            case 3: {
                alphaFrom = 0f;
                alphaTo = 1f;

                AlphaAnimation fadeAnimation = new AlphaAnimation(alphaFrom, alphaTo);
                fadeAnimation.setDuration(duration);
                fadeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                scaleFromX = 0.5f;
                scaleToX = 1.0f;
                scaleFromY = 0.5f;
                scaleToY = 1.0f;
                // Integer division: a 601 px wide window pivots at x 300, its centre.
                pivotX = windowWidth / 2;
                pivotY = windowHeight / 2;

                ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, pivotX, pivotY);
                scaleAnimation.setInterpolator(new DecelerateInterpolator());

                translateFromX = 0f;
                translateToX = 0f;
                // Relative to the view's own height, so the window starts a quarter of its height
                // lower and rises into place, e.g. 200 px lower for an 800 px window.
                translateFromY = 0.25f;
                translateToY = 0f;
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, translateFromX, TranslateAnimation.RELATIVE_TO_SELF,
                        translateToX,
                        TranslateAnimation.RELATIVE_TO_SELF, translateFromY, TranslateAnimation.RELATIVE_TO_SELF, translateToY);

                // false lets each child keep its own interpolator, while the set's duration is
                // applied to all three children.
                AnimationSet set = new AnimationSet(false);
                set.setDuration(duration);
                set.addAnimation(fadeAnimation);
                set.addAnimation(scaleAnimation);
                set.addAnimation(translateAnimation);

                animationIn = set;

                // Fade Out
                fadeAnimation = new AlphaAnimation(alphaTo, alphaFrom);
                fadeAnimation.setDuration(duration);
                fadeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                // Scale
                scaleAnimation = new ScaleAnimation(scaleToX, scaleFromX, scaleToY, scaleFromY, pivotX, pivotY);
                // Accelerating on the way out mirrors the decelerating scale on the way in.
                scaleAnimation.setInterpolator(new AccelerateInterpolator());

                // Translate
                translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, translateToX, TranslateAnimation.RELATIVE_TO_SELF, translateFromX,
                        TranslateAnimation.RELATIVE_TO_SELF, translateToY,
                        TranslateAnimation.RELATIVE_TO_SELF, translateFromY);

                set = new AnimationSet(false);
                set.setDuration(duration);
                set.addAnimation(fadeAnimation);
                set.addAnimation(scaleAnimation);
                set.addAnimation(translateAnimation);

                animationOut = set;

                break;
            }

            // Just Alpha
            case 2: {
                alphaFrom = 0f;
                alphaTo = 1f;

                animationIn = new AlphaAnimation(alphaFrom, alphaTo);
                animationIn.setDuration(duration);
                animationIn.setInterpolator(new AccelerateDecelerateInterpolator());

                animationOut = new AlphaAnimation(alphaTo, alphaFrom);
                animationOut.setDuration(duration);
                animationOut.setInterpolator(new AccelerateDecelerateInterpolator());

                break;
            }

            // Scale pop from the window center
            default: {
                // Any style other than 0, 2 or 3 grows the window from nothing at its centre to
                // full size.
                scaleFromX = scaleFromY = 0f;
                scaleToX = scaleToY = 1f;

                pivotX = windowWidth / 2;
                pivotY = windowHeight / 2;

                animationIn = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, pivotX, pivotY);
                animationIn.setDuration(duration);
                animationIn.setInterpolator(new DecelerateInterpolator());

                animationOut = new ScaleAnimation(scaleToX, scaleFromX, scaleToY, scaleFromY, pivotX, pivotY);
                animationOut.setDuration(duration);
                animationOut.setInterpolator(new AccelerateInterpolator());

                break;
            }
        }

        // Backdrop fades always use DEFAULT_DURATION, whatever duration was passed in.
        if (animationStyle != 0) {
            // Background In
            backgroundAnimationIn = new AlphaAnimation(0f, 1f);
            backgroundAnimationIn.setDuration(DEFAULT_DURATION);
            backgroundAnimationIn.setInterpolator(new AccelerateDecelerateInterpolator());

            // Background Out
            backgroundAnimationOut = new AlphaAnimation(1f, 0f);
            backgroundAnimationOut.setDuration(DEFAULT_DURATION);
            backgroundAnimationOut.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            backgroundAnimationIn = null;
            backgroundAnimationOut = null;
        }
    }

    public int animateIn(View background, View content) {
        return animateIn(background, content, null);
    }

    public int animateIn(View background, View content, Animation.AnimationListener listener) {
        // With style 0 the listener's callbacks run synchronously and receive a null Animation, so
        // listeners must not rely on that argument.
        if (animationType == 0) {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }

            return 0;
        }

        // Setting the listener on the shared animation replaces any earlier one; passing null
        // clears it.
        animationIn.setAnimationListener(listener);
        background.startAnimation(backgroundAnimationIn);
        content.startAnimation(animationIn);

        // Returns the content animation's length; for style 3 that is the set's duration.
        return (int) animationIn.getDuration();
    }

    public int animateOut(View background, View content) {
        return animateOut(background, content, null);
    }

    public int animateOut(View background, View content, Animation.AnimationListener listener) {
        // Same no-animation shortcut as animateIn: the end callback runs before this returns, and
        // 0 is returned.
        if (animationType == 0) {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }

            return 0;
        }

        // Only the content animation carries the listener, so its end marks the close as complete.
        animationOut.setAnimationListener(listener);
        background.startAnimation(backgroundAnimationOut);
        content.startAnimation(animationOut);

        return (int) animationOut.getDuration();
    }
}
