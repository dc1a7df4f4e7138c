/*
 * Button whose background is a StateListDrawable picked by BUTTON_STYLE. Each handled style pairs
 * rounded drawables built with radius 3 run through the configuration's scaleHardcodedValue, keyed
 * on the pressed or enabled state. MENU_ITEM and BUTTON_FOLLOW match no case and get a
 * StateListDrawable with no states.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.Button;

import im.getsocial.sdk.core.Colors;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class RoundedButton extends Button
{
    public enum BUTTON_STYLE
    {
        BUTTON_FACEBOOK, BUTTON_CALL_TO_ACTION, BUTTON_FOLLOW, BUTTON_POST, MENU_ITEM, BUTTON_DENY;
    }

    private float radius = 3f;
    /**
     * Eight values, an x and y radius for each of the four corners, as RoundRectShape expects.
     */
    private float[] outerRadii = new float[]{GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius), GetSocial.getConfiguration().scaleHardcodedValue(radius)};
    ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));


    public RoundedButton(Context context, BUTTON_STYLE buttonStyle)
    {
        super(context);

        CompatibilityManager.viewSetBackground(this, getDrawable(buttonStyle));

    }

    /**
     * A StateListDrawable uses the first entry whose state set matches; a negated attribute such
     * as -state_pressed matches when that state is absent, so each pair covers both cases.
     */
    private StateListDrawable getDrawable(BUTTON_STYLE buttonStyle)
    {

        StateListDrawable stateListDrawable = new StateListDrawable();

        switch (buttonStyle)
        {
            case BUTTON_CALL_TO_ACTION:
                // Pressed and released share the same transparent color and radius, so the
                // background does not change on press.
                RoundedDrawable pressedDrawable = new RoundedDrawable(Color.TRANSPARENT, GetSocial.getConfiguration().scaleHardcodedValue(3f));
                RoundedDrawable unpressedDrawable = new RoundedDrawable(Color.TRANSPARENT, GetSocial.getConfiguration().scaleHardcodedValue(3f));
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, unpressedDrawable);
                break;
            case BUTTON_POST:
                // Enabled and disabled share one color, so disabling the button leaves its
                // background unchanged.
                RoundedDrawable roundedDrawableEnabled = new RoundedDrawable(0xccc5b08d, GetSocial.getConfiguration().scaleHardcodedValue(3f));
                RoundedDrawable roundedDrawableDisabled = new RoundedDrawable(0xccc5b08d, GetSocial.getConfiguration().scaleHardcodedValue(3f));
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, roundedDrawableEnabled);
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, roundedDrawableDisabled);
                break;
            case BUTTON_FACEBOOK:
                RoundedDrawable facebookDrawable = new RoundedDrawable(Colors.BTN_FACEBOOK_NORMAL_BG_COLOR, GetSocial.getConfiguration().scaleHardcodedValue(3f));
                // A null drawable for the pressed state leaves the button with no background while
                // held down; the colored rounded drawable shows otherwise.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, null);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, facebookDrawable);
                break;
            case BUTTON_DENY:
                RoundedDrawable denyDrawable = new RoundedDrawable(0xfffa5a59, GetSocial.getConfiguration().scaleHardcodedValue(3f));
                // Same pressed and released pattern as the case above, with its own color.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, null);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, denyDrawable);
                break;
        }

        return stateListDrawable;
    }
}
