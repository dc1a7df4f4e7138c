/*
 * Pull-to-load ListView: a drag down while the first row is visible shows a spinner in a header
 * row and calls onLoadNewer. A drag up at the bottom while the list is scrolling shows a footer
 * spinner and calls onLoadOlder. The list is its own touch and scroll listener: onScroll and
 * onScrollStateChanged keep the edge and scroll-state fields current, onInterceptTouchEvent
 * anchors each gesture, and onTouch compares each move against that anchor. isLoading blocks
 * further loads until the caller calls requestComplete, which hides whichever spinner is showing.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import im.getsocial.sdk.core.GetSocial;

@Deprecated
@SuppressLint("ClickableViewAccessibility")
public class RefreshableListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {

    private int initialY;
    private int currentScrollState;
    private boolean isLoading = false;
    private boolean isBottom;
    private boolean isStart;
    private OnRefreshListener onRefreshListener;
    private float lastY = -1;

    /**
     * Public switch for the pull-down branch only; the bottom load ignores it.
     */
    public boolean isCanPullRefresh = true;

    private LoadingIndicator headerIndicator;
    private LoadingIndicator footerBar;
    private LinearLayout footer;
    private LinearLayout headerView;
    private LinearLayout.LayoutParams headerLayoutParams;

    public RefreshableListView(Context context) {
        super(context);

        // Weight 1 lets the list fill the remaining space of a LinearLayout parent.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        setCacheColorHint(Color.TRANSPARENT);
        setDividerHeight(0);

        headerView = new LinearLayout(getContext());
        headerView.setGravity(Gravity.CENTER);
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header row has no id and does not respond to clicks or focus.
        headerView.setId(View.NO_ID);
        headerView.setClickable(false);
        headerView.setFocusable(false);
        headerView.setFocusableInTouchMode(false);

        headerIndicator = new LoadingIndicator(getContext());
        headerIndicator.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(12),
                                           GetSocial.getConfiguration().scaleHardcodedValue(12),
                                           GetSocial.getConfiguration().scaleHardcodedValue(12),
                                           GetSocial.getConfiguration().scaleHardcodedValue(12));

        // The spinner is 48 scaled units tall with a top margin of minus the same amount, so the
        // header row takes no visible space until showHeader clears the margin.
        headerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GetSocial.getConfiguration().scaleHardcodedValue(48));
        headerLayoutParams.setMargins(0,-GetSocial.getConfiguration().scaleHardcodedValue(48),0,0);
        headerIndicator.setLayoutParams(headerLayoutParams);

        headerView.addView(headerIndicator);

        footer = new LinearLayout(context);
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);

        footerBar = new LoadingIndicator(context);
        footerBar.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(12),
                                    GetSocial.getConfiguration().scaleHardcodedValue(12),
                                    GetSocial.getConfiguration().scaleHardcodedValue(12),
                                    GetSocial.getConfiguration().scaleHardcodedValue(12));
        footerBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, GetSocial.getConfiguration().scaleHardcodedValue(48)));
        // The footer spinner stays GONE until showFooter.
        footerBar.setVisibility(View.GONE);

        footer.addView(footerBar);

        addHeaderView(headerView);
        addFooterView(footer);

        this.setOnTouchListener(this);
        this.setOnScrollListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The anchor is taken wherever the gesture starts, so dy is measured from there
                // for a pull at the top and a drag up at the bottom alike.
                initialY = y;
                lastY = y;
                break;
            }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                lastY = motionEvent.getY();
                float dy = lastY - initialY;
                // Each branch fires once per load, because isLoading is set before the listener
                // call and later MOVE events are then ignored until requestComplete. The pull-down
                // branch skips flings. onRefreshListener is called without a null check, so it
                // must be set before a drag can reach either branch.
                if (isCanPullRefresh && !isLoading && isStart && dy > 0 && currentScrollState != SCROLL_STATE_FLING) {
                    isLoading = true;
                    showHeader();
                    onRefreshListener.onLoadNewer();
                }

                // The bottom branch instead needs the list to be scrolling, by touch or fling,
                // rather than idle.
                if (!isLoading && isBottom && dy < 0 && currentScrollState != SCROLL_STATE_IDLE) {
                    isLoading = true;
                    showFooter();
                    onRefreshListener.onLoadOlder();
                }
                break;
            }
            default: {
                break;
            }
        }
        // Returning false leaves the event to the ListView, so normal scrolling continues during a
        // load.
        return false;
    }

    /**
     * Clears the loading flag and hides only the indicator that is visible; with nothing loading
     * it just hides whatever is still shown.
     */
    public void requestComplete() {
        this.isLoading = false;
        if (headerIndicator.getVisibility() == View.VISIBLE)
            hideHeader();

        if (footerBar.getVisibility() == View.VISIBLE)
            hideFooter();
    }

    private void hideFooter() {
        this.footerBar.setVisibility(GONE);
    }

    private void showFooter() {
        this.footerBar.setVisibility(VISIBLE);
    }

    private void showHeader() {
        headerIndicator.setVisibility(VISIBLE);
        // Zero margin lets the 48-unit spinner take space in the header row, pushing the rows
        // down.
        headerLayoutParams.setMargins(0,0,0,0);
        headerIndicator.setLayoutParams(headerLayoutParams);
        headerIndicator.requestLayout();
    }

    private void hideHeader() {
        headerIndicator.setVisibility(GONE);
        // Restores the negative margin so the header row collapses again.
        headerLayoutParams.setMargins(0,-GetSocial.getConfiguration().scaleHardcodedValue(48),0,0);
        headerIndicator.setLayoutParams(headerLayoutParams);
        headerIndicator.requestLayout();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.currentScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With >=, the last row, the footer, being in view counts as the bottom; firstVisibleItem
        // 0 means the header row is in view.
        isBottom = firstVisibleItem + visibleItemCount >= totalItemCount;
        isStart = firstVisibleItem == 0;
        if (isStart) {
            if (onRefreshListener != null) {
                // Fires on every scroll callback while the first row is visible, not only on
                // arrival there.
                onRefreshListener.isStart();
            }
        }

    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public interface OnRefreshListener {
        void onLoadNewer();

        void onLoadOlder();

        void onAutoRefreshComplete(int autoRefreshPercent);

        void isStart();
    }
}
