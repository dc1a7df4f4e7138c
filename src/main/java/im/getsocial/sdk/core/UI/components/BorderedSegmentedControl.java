/*
 * Two equal-width tabs share one flag, firstSelected. A tap on a tab runs select, and update then
 * applies that flag to both the tab styling and the two content views. Until the owner sets the
 * content views, only the tab styling changes. Headers and counts go straight to each tab's title
 * and badge.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.drawable.NinePatchDrawable;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.CompatibilityManager;

/**
 * Two-tab bar. Tapping a tab selects it: its content view is shown and the other one is hidden
 * (the owner adds both views to its layout). Each tab has a count badge, hidden at 0.
 */
public class BorderedSegmentedControl extends LinearLayout {

    private final Segment segment1;
    private final Segment segment2;
    private ContentView contentView1;
    private ContentView contentView2;
    /**
     * The only record of which tab is chosen; every other piece of state is derived from it in
     * update. Starting at true means the first tab is selected.
     */
    private boolean firstSelected = true;

    public BorderedSegmentedControl(Context context) {
        super(context);
        int padding = GetSocial.getConfiguration().scaleHardcodedValue(8);
        setOrientation(HORIZONTAL);
        setPadding(padding, padding, padding, padding);

        segment1 = new Segment(context, true);
        segment2 = new Segment(context, false);
        // A width of 0 with weight 1f on both segments splits the bar's width equally, whatever
        // the title lengths.
        addView(segment1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(segment2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // No content view is set yet at this point, so this call only gives the segments their
        // selected and normal looks.
        update();
    }

    public void setHeader1(String header) {
        segment1.title.setText(header);
    }

    public void setHeader2(String header) {
        segment2.title.setText(header);
    }

    /**
     * Calling update here gives a late-set view the visibility of the current selection, even if
     * the user has already switched tabs.
     */
    public void setContentView1(ContentView contentView) {
        contentView1 = contentView;
        update();
    }

    public void setContentView2(ContentView contentView) {
        contentView2 = contentView;
        update();
    }

    public void setCount1(int count) {
        segment1.setCount(count);
    }

    public void setCount2(int count) {
        segment2.setCount(count);
    }

    /**
     * Returns null when the selected tab's view has not been set.
     */
    public ContentView getCurrentContentView() {
        return firstSelected ? contentView1 : contentView2;
    }

    private void select(boolean first) {
        firstSelected = first;
        update();
    }

    /**
     * For example, with firstSelected false, segment2 takes the selected style, contentView1
     * becomes GONE and contentView2 becomes VISIBLE. GONE, unlike INVISIBLE, frees the hidden
     * view's layout space.
     */
    private void update() {
        segment1.setSelected(firstSelected);
        segment2.setSelected(!firstSelected);
        if (contentView1 != null) {
            contentView1.setVisibility(firstSelected ? VISIBLE : GONE);
        }
        if (contentView2 != null) {
            contentView2.setVisibility(firstSelected ? GONE : VISIBLE);
        }
    }

    private class Segment extends LinearLayout {
        private final TextView title;
        private final TextView badge;
        private final GradientDrawable background = new GradientDrawable();

        Segment(Context context, final boolean first) {
            super(context);
            Configuration configuration = GetSocial.getConfiguration();
            int padding = configuration.scaleHardcodedValue(6);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            setPadding(padding, padding, padding, padding);

            // The two segments share the border and round only their outer corners.
            float radius = configuration.getDimension("segment-bar.border-radius");
            // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. The first segment therefore rounds its left corners and the second its
            // right ones.
            background.setCornerRadii(first ? new float[]{radius, radius, 0, 0, 0, 0, radius, radius}
                    : new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            background.setStroke(configuration.getDimension("segment-bar.border-size"), configuration.getColor("segment-bar.border-color"));
            CompatibilityManager.viewSetBackground(this, background);

            title = new TextView(context);
            title.setMaxLines(1);
            addView(title);

            badge = new TextView(context);
            badge.setGravity(Gravity.CENTER);
            Utilities.setTextStyle(badge, configuration.getTextStyle("badge.text-style"));
            CompatibilityManager.viewSetBackground(badge, NinePatchDrawable.createNinePatchWithCapInsets(getResources(), configuration, "badge.bg-image", "badge.bg-image-insets"));
            Rect insets = configuration.getInsets("badge.text-insets");
            badge.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            badgeParams.leftMargin = padding;
            addView(badge, badgeParams);
            // Starts with the badge hidden, so a count only shows once setCount is called with a
            // positive value.
            setCount(0);

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the outer control's select, so a tap changes the shared flag rather
                    // than anything in this segment alone.
                    select(first);
                }
            });
        }

        void setCount(int count) {
            badge.setText(String.valueOf(count));
            // Any count of 0 or below hides the badge; the text is still set, so it is already
            // current when a positive count shows it.
            badge.setVisibility(count > 0 ? VISIBLE : GONE);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            Configuration configuration = GetSocial.getConfiguration();
            // The colour and text style are read from the configuration on each call, so every
            // update restyles both segments.
            background.setColor(configuration.getColor(selected ? "segment-bar.bg-color-selected" : "segment-bar.bg-color-normal"));
            Utilities.setTextStyle(title, configuration.getTextStyle(selected ? "segment-bar.text-style-selected" : "segment-bar.text-style-normal"));
        }
    }
}
