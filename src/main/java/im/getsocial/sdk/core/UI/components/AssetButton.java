package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.drawable.NinePatchDrawable;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.configuration.TextStyle;

/**
 * Button drawn from configuration images: the pressed image while pressed, the normal one
 * otherwise. The image fills the area inside the padding, over the background colour (the "bar"
 * of setBackgroundColor), and the text is centred on it, moved down by the offset of the state.
 */
public class AssetButton extends TextView {

    private Drawable image;
    private int textYOffsetNormal;
    private int textYOffsetPressed;

    public AssetButton(Context context, Configuration configuration, String normalKey, String pressedKey) {
        this(context, configuration.getDrawable(normalKey), configuration.getDrawable(pressedKey));
    }

    /**
     * Stretchable images: each one is a nine-patch whose fixed borders are the configured insets.
     */
    public AssetButton(Context context, String normalKey, String normalInsetsKey, String pressedKey, String pressedInsetsKey) {
        this(context,
                NinePatchDrawable.createNinePatchWithCapInsets(context.getResources(), GetSocial.getConfiguration(), normalKey, normalInsetsKey),
                NinePatchDrawable.createNinePatchWithCapInsets(context.getResources(), GetSocial.getConfiguration(), pressedKey, pressedInsetsKey));
    }

    private AssetButton(Context context, Drawable normal, Drawable pressed) {
        super(context);
        StateListDrawable states = new StateListDrawable();
        // Order matters: StateListDrawable uses the first matching entry, and the empty state set
        // matches everything, so pressed must be added first.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{}, normal);
        image = states;
        // The callback, together with verifyDrawable, lets the image's own invalidations redraw
        // this view.
        image.setCallback(this);
        image.setState(getDrawableState());
        setClickable(true);
        setGravity(Gravity.CENTER);
    }

    public void setTextStyle(TextStyle textStyle) {
        Utilities.setTextStyle(this, textStyle);
    }

    /**
     * Invalidates so the new offsets show on the next draw.
     */
    public void setTextYOffsets(int normal, int pressed) {
        textYOffsetNormal = normal;
        textYOffsetPressed = pressed;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Called from the superclass constructor too, before the image exists.
        if (image != null) {
            image.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The image is not the view's background, so the view has to claim it here for its
        // callbacks to be accepted.
        return who == image || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are set at every draw, so a size or padding change needs no extra step.
        image.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        image.draw(canvas);
        // save and restore keep the shift to the text alone. With an offset of 2, the text draws 2
        // px below centre.
        canvas.save();
        canvas.translate(0, isPressed() ? textYOffsetPressed : textYOffsetNormal);
        super.onDraw(canvas);
        canvas.restore();
    }
}
