/*
 * Builds a nine-patch drawable at run time from a configured bitmap and cap insets, by serializing
 * the chunk that Android otherwise reads from a compiled .9.png. The factory scales the bitmap,
 * writes the stretch bounds from the insets and wraps both in this subclass. draw renders into a
 * cached offscreen bitmap sized to the current bounds and then copies that bitmap onto the target
 * canvas, reallocating the cache only when the bounds' size changes.
 */
package im.getsocial.sdk.core.UI.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchDrawable extends android.graphics.drawable.NinePatchDrawable
{
    private static final int NO_COLOR = 0x00000001;

    /**
     * Offscreen cache reused across draw calls; currentWidth and currentHeight start at 0 and
     * record the size the cache was built for.
     */
    private Rect bounds;
    private Canvas canvas;
    private Bitmap bitmap;
    private int currentWidth;
    private int currentHeight;

    public static NinePatchDrawable createNinePatchWithCapInsets(Resources res, Configuration configuration, String bitmapKey, String insetKey)
    {
        Rect insets = configuration.getInsets(insetKey);
        Bitmap bitmap = configuration.getBitmap(bitmapKey);
        // Returns null when the configuration has no bitmap for the key, so callers must handle a
        // missing drawable.
        if (bitmap == null) return null;

        // The stretch bounds below are computed from this scaled bitmap's width and height.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            configuration.scaleResizableImageHardcodedValue(bitmap.getWidth()),
            configuration.scaleResizableImageHardcodedValue(bitmap.getHeight()),
            true
        );
        // The insets are copied into a new Rect before being written into the chunk.
        ByteBuffer buffer = getByteBuffer(scaledBitmap, new Rect(insets.left, insets.top, insets.right, insets.bottom));

        NinePatchDrawable drawable = new NinePatchDrawable(res, scaledBitmap, buffer.array());
        drawable.setFilterBitmap(true);
        return drawable;
    }

    // Serialized nine-patch chunk with one stretchable region per axis and nine regions of NO_COLOR.
    private static ByteBuffer getByteBuffer(Bitmap bitmap, Rect insets)
    {
        // 84 bytes exactly fits what follows: 4 single bytes, 7 zero ints, 4 bound ints and 9
        // color ints, i.e. 4 + 28 + 16 + 36.
        ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        buffer.put((byte) 0x01);
        buffer.put((byte) 0x02);
        buffer.put((byte) 0x02);
        buffer.put((byte) 0x09);

        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);

        // Horizontal stretch runs from insets.left to width minus insets.right, e.g. width 100
        // with left 10 and right 20 writes 10 and 80; if the insets meet or overlap, e.g. width 20
        // with 10 and 10, it writes 10 and 9 instead.
        buffer.putInt(insets.left);
        if (bitmap.getWidth() > insets.left + insets.right) {
            buffer.putInt(bitmap.getWidth() - insets.right);
        } else {
            buffer.putInt(insets.left - 1);
        }

        // Vertical bounds follow the same rule with top, bottom and height.
        buffer.putInt(insets.top);
        if (bitmap.getHeight() > insets.top + insets.bottom) {
            buffer.putInt(bitmap.getHeight() - insets.bottom);
        } else {
            buffer.putInt(insets.top - 1);
        }

        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        buffer.putInt(NO_COLOR);
        return buffer;
    }

    private NinePatchDrawable(Resources res, Bitmap bitmap, byte[] chunk)
    {
        // Padding is passed as an empty Rect and the source name as null.
        super(res, bitmap, chunk, new Rect(), null);
    }

    @Override
    public void draw(Canvas canvas)
    {
        try {
            // Copied because setBounds below replaces the drawable's bounds, and the original is
            // needed to restore them and as the copy target.
            Rect scaledBounds = new Rect(getBounds());

            int scaledWidth = scaledBounds.right - scaledBounds.left;
            int scaledHeight = scaledBounds.bottom - scaledBounds.top;

            // Reallocates only on a size change, e.g. 200x60 followed by 200x60 reuses the cache,
            // while 240x60 replaces it.
            if (scaledWidth != currentWidth || scaledHeight != currentHeight) {
                currentWidth = scaledWidth;
                currentHeight = scaledHeight;
                bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                this.canvas = new Canvas(bitmap);
                bounds = new Rect(0, 0, scaledWidth, scaledHeight);
            }

            // The parent draws into the offscreen canvas against a rect at 0,0 of the same size,
            // then the real bounds are put back.
            setBounds(bounds);
            super.draw(this.canvas);

            setBounds(scaledBounds);
            // Copies the whole cache into the real bounds using the drawable's paint.
            canvas.drawBitmap(bitmap, bounds, scaledBounds, getPaint());
        } catch (Exception e) {
            Log.e("NinePatchDrawable", e, e.getMessage());
        }
    }
}
