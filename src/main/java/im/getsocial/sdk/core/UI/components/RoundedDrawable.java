/*
 * Drawable that paints one anti-aliased rounded rectangle over its current bounds. Alpha and
 * colour filter changes go to the single paint and request a redraw.
 */
package im.getsocial.sdk.core.UI.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with a rounded rectangle of one colour; the radius is in pixels.
 */
public class RoundedDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int radius;

    public RoundedDrawable(int color, int radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bounds are copied into the reused RectF on every draw, so a resize needs no extra
        // call and drawing allocates nothing.
        rect.set(getBounds());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave pixels uncovered and alpha can
        // change, so whatever lies behind must still be drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
