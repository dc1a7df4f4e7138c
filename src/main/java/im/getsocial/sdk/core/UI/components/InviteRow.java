/*
 * Horizontal row with a square icon at the left and a title that takes the rest of the width.
 * setImageUrl hands the icon to Picasso, which shows the placeholder drawable read once in the
 * constructor.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;

/**
 * Smart invite list row: the provider's icon, loaded from its URL, and its title.
 */
public class InviteRow extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final Drawable placeholder;

    public InviteRow(Context context) {
        super(context);
        // One scaled unit of 8: it sets the row padding, the 5-unit icon square and the gap before
        // the title.
        int padding = GetSocial.getConfiguration().scaleHardcodedValue(8);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);

        // Read once per row and reused for every later image load on this row.
        placeholder = GetSocial.getConfiguration().getDrawable("invite-provider-placeholder.bg-image");
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(padding * 5, padding * 5));

        title = new TextView(context);
        title.setPadding(padding, 0, 0, 0);
        Utilities.setTextStyle(title, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));
        // Width 0 with weight 1 lets the title take whatever width the icon and the padding leave.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * An empty or null URL shows the placeholder.
     */
    public void setImageUrl(String url) {
        // A URL made only of spaces also counts as empty, because of the trim.
        Picasso.with(getContext()).load(url == null || url.trim().isEmpty() ? null : url).placeholder(placeholder).into(icon);
    }
}
