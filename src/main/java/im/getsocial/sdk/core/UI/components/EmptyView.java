/*
 * Vertical, centred stack of an image, a title and a message, added in that fixed order. Every
 * size comes from one scaled padding unit. The three setters only change content, so the owner
 * decides when the view is visible.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;

/**
 * Placeholder for an empty or failed list: an image, a title and a message, centred in the space
 * it is given (all of its parent by default).
 */
public class EmptyView extends LinearLayout {

    private final ImageView image;
    private final TextView title;
    private final TextView text;

    public EmptyView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // One unit drives every size here. With a unit of 16 px, the image is 64 × 64, and the
        // title gets 8 px above and 4 px below through integer division.
        int padding = GetSocial.getConfiguration().scaleHardcodedValue(16);
        setPadding(padding, padding, padding, padding);

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is four units square, and FIT_CENTER scales any bitmap to fit inside that box
        // without cropping.
        addView(image, new LayoutParams(padding * 4, padding * 4));

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Only the title gets vertical padding, which separates it from the image above and the
        // message below.
        title.setPadding(0, padding / 2, 0, padding / 4);
        Utilities.setTextStyle(title, GetSocial.getConfiguration().getTextStyle("placeholder-title.text-style"));
        addView(title);

        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        Utilities.setTextStyle(text, GetSocial.getConfiguration().getTextStyle("placeholder-content.text-style"));
        addView(text);
    }

    public void setEmptyImage(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setEmptyTitle(String emptyTitle) {
        title.setText(emptyTitle);
    }

    public void setEmptyText(String emptyText) {
        text.setText(emptyText);
    }
}
