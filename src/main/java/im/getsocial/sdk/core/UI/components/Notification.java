/*
 * Row for one notification: an avatar, then a column holding the message and a footer with the
 * type icon and the time. All sizes come from one scaled padding unit. setText builds a styled
 * message from a template. setAvatar loads the avatar through Picasso with a default image and
 * AvatarTransformation. setIcon and setTime fill the footer.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.util.AvatarTransformation;

/**
 * Notification list row: the other user's avatar, the message, and under it the type icon and the
 * age of the notification.
 */
public class Notification extends LinearLayout {

    /**
     * This token is replaced literally with String.replace, not as a regex, inside each part of
     * the template.
     */
    private static final String OTHER_USER = "[OTHER_USER_DISPLAY_NAME]";

    private final ImageView avatar;
    private final TextView text;
    private final ImageView icon;
    private final TextView time;

    public Notification(Context context) {
        super(context);
        Configuration configuration = GetSocial.getConfiguration();
        // Sizes: the avatar is 5 units square, the type icon 2 units, and the time has half a unit
        // of left padding.
        int padding = configuration.scaleHardcodedValue(8);
        setOrientation(HORIZONTAL);
        setPadding(padding, padding, padding, padding);

        avatar = new ImageView(context);
        addView(avatar, new LayoutParams(padding * 5, padding * 5));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding(padding, 0, 0, 0);
        // Width 0 with weight 1 gives the column all the width left after the avatar.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        text = new TextView(context);
        Utilities.setTextStyle(text, configuration.getTextStyle("content.text-style"));
        column.addView(text);

        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(HORIZONTAL);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(footer);

        icon = new ImageView(context);
        footer.addView(icon, new LayoutParams(padding * 2, padding * 2));

        time = new TextView(context);
        time.setPadding(padding / 2, 0, 0, 0);
        Utilities.setTextStyle(time, configuration.getTextStyle("timestamp.text-style"));
        footer.addView(time);
    }

    /**
     * Puts the user's name in place of [OTHER_USER_DISPLAY_NAME] and shows the parts of the
     * template between ** marks in bold.
     */
    public void setText(String template, String user) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The template must not be null. Limit -1 keeps trailing empty parts, so odd indexes are
        // exactly the text between a pair of marks. For example, "**Ann** liked" splits into "",
        // "Ann" and " liked", and only "Ann" is bold. An unpaired ** makes everything after it
        // bold.
        String[] parts = template.split("\\*\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            // Splitting happens before the name is inserted, so ** inside a user name is never
            // treated as a mark. A token inside a bold pair turns bold along with the rest of that
            // part.
            builder.append(parts[i].replace(OTHER_USER, user == null ? "" : user));
            if (i % 2 == 1) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        text.setText(builder);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    /**
     * entity must not be null. A blank avatar URL loads null so only the default image shows, and
     * the transformation applies to loaded images.
     */
    public void setAvatar(CoreEntity entity) {
        String url = entity.getAvatarUrl();
        Picasso.with(getContext())
                .load(url == null || url.trim().isEmpty() ? null : url)
                .placeholder(GetSocial.getConfiguration().getDrawable("avatar.default-image"))
                .transform(new AvatarTransformation())
                .into(avatar);
    }

    public void setTime(String timeText) {
        time.setText(timeText);
    }
}
