package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import im.getsocial.sdk.core.configuration.TextStyle;

/**
 * A TextView built from runs of text, each in its own TextStyle (typeface, size, colour and the
 * stroke, drawn as a shadow), with an optional badge image after the text.
 */
public class MultiTextView extends TextView {

    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public MultiTextView(Context context) {
        super(context);
    }

    public void clear() {
        text.clear();
        // Clearing the spans as well means no style from an earlier run is left on text added
        // later.
        text.clearSpans();
        setText(text);
    }

    /**
     * A null style leaves the run in the view's own style; a null or empty text adds nothing.
     */
    public void addText(String run, TextStyle textStyle) {
        if (run == null || run.isEmpty()) {
            return;
        }
        int start = text.length();
        // Runs are appended to one builder, so the text of earlier runs stays in place.
        text.append(run);
        if (textStyle != null) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over runs appended after it.
            text.setSpan(new TextStyleSpan(textStyle), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /**
     * A null badge removes it.
     */
    public void setBadge(Bitmap badge) {
        // The badge sits on the right of the text at its own intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(null, null, badge == null ? null : new BitmapDrawable(getResources(), badge), null);
    }

    /**
     * Metric-affecting because the size and typeface change line height and width, which must be
     * known at measure time, not only at drawing.
     */
    private static class TextStyleSpan extends MetricAffectingSpan {
        private final Typeface typeface;
        private final int size;
        private final int color;
        private final float strokeSize;
        private final float strokeXOffset;
        private final float strokeYOffset;
        private final int strokeColor;

        // The style's getters scale on every call, so they are read once here.
        TextStyleSpan(TextStyle textStyle) {
            typeface = textStyle.getTypeface();
            size = textStyle.getTextSizeInPixels();
            color = textStyle.getTextColor();
            strokeSize = textStyle.getStrokeSize();
            strokeXOffset = textStyle.getStrokeXOffset();
            strokeYOffset = textStyle.getStrokeYOffset();
            strokeColor = textStyle.getStrokeColor();
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // A style without a typeface keeps the paint's own.
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            paint.setTextSize(size);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Drawing applies the same typeface and size as measuring, so the drawn text fits the
            // space measured for it.
            updateMeasureState(paint);
            paint.setColor(color);
            // The stroke is drawn as a shadow of that radius and offset; a size of 0 or less adds
            // no shadow.
            if (strokeSize > 0) {
                paint.setShadowLayer(strokeSize, strokeXOffset, strokeYOffset, strokeColor);
            }
        }
    }
}
