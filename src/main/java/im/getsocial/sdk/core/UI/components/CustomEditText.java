/*
 * Text field styled entirely from the shared configuration, which the constructor reads once. It
 * sets the text style, the hint colour, a GradientDrawable background with fill, corner radius and
 * border, and an even padding scaled from 8.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.widget.EditText;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.CompatibilityManager;

/**
 * Text field styled by the input-field keys: text style, hint colour and a rounded, bordered
 * background. Suggestions are turned off when the configuration disables them.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
        Configuration configuration = GetSocial.getConfiguration();

        Utilities.setTextStyle(this, configuration.getTextStyle("input-field.text-style"));
        setHintTextColor(configuration.getColor("input-field.hint-color"));

        GradientDrawable background = new GradientDrawable();
        background.setColor(configuration.getColor("input-field.bg-color"));
        background.setCornerRadius(configuration.getDimension("input-field.radius"));
        background.setStroke(configuration.getDimension("input-field.border-size"), configuration.getColor("input-field.border-color"));
        CompatibilityManager.viewSetBackground(this, background);

        // The base value 8 goes through scaleHardcodedValue instead of being used as raw pixels,
        // and the result is applied to all four sides.
        int padding = configuration.scaleHardcodedValue(8);
        setPadding(padding, padding, padding, padding);

        if (!configuration.getInputTextSuggestionsEnabled()) {
            // The flag is ORed into the current input type, so the input class and any flags
            // already set stay; only suggestions are switched off.
            setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }
}
