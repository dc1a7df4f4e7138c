/*
 * Picasso transformation that clips an avatar bitmap to a rectangle or rounded rectangle and can
 * stroke a border. The radius, border width and border color are read from the SDK configuration
 * when the object is constructed. transform paints a mask shape, composites the source into it,
 * adds the border, then recycles the source.
 */
package im.getsocial.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.Configuration;

import com.squareup.picasso.Transformation;

public class AvatarTransformation implements Transformation {

    private final int borderSize;
    private int cornerRadius;
    /**
     * Created only when borderSize is positive, and transform uses it only under that same check.
     */
    private Paint borderPaint;
    private final Paint fillPaint;
    private final Paint transferPaint;
    /**
     * Reused across calls; transform resets both rectangles each time because the border step
     * shrinks rectF in place.
     */
    private Rect rect = new Rect();
    private RectF rectF = new RectF();

    public AvatarTransformation() {
        Configuration configuration = GetSocial.getConfiguration();

        cornerRadius = configuration.getDimension("avatar.radius");

        borderSize = configuration.getDimension("avatar.border-size");
        if (borderSize > 0) {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(configuration.getColor("avatar.border-color"));
            borderPaint.setStrokeWidth(borderSize);
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps source pixels only where the mask drawn just before is opaque, which is
        // what produces the clipping.
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        rect.set(0, 0, width, height);
        rectF.set(0, 0, width, height);

        Bitmap output = Bitmap.createBitmap(width, height, source.getConfig());
        Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);

        if (cornerRadius == 0) {
            canvas.drawRect(rect, fillPaint);
        } else {
            canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, fillPaint);
        }

        canvas.drawBitmap(source, rect, rect, transferPaint);

        if (borderSize > 0) {
            // Insets by half the stroke width because the stroke is centred on the path, which
            // keeps it inside the bitmap; a 100x100 image with border 4 strokes along 2..98.
            rectF.left += borderPaint.getStrokeWidth() / 2.0f;
            rectF.top += borderPaint.getStrokeWidth() / 2.0f;
            rectF.right -= borderPaint.getStrokeWidth() / 2.0f;
            rectF.bottom -= borderPaint.getStrokeWidth() / 2.0f;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        }

        if (source != null && source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Picasso caches results per key, so both settings that change the output are part of the
        // key.
        return "AvatarTransformation:borderSize=" + borderSize + ":cornerRadius=" + cornerRadius;
    }
}
