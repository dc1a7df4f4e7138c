/*
 * Wraps a ListView subclass in a FrameLayout with two LinearLayout bars of floating views pinned
 * to the top and bottom edges. It also adds elastic overscroll views as the list's first header
 * and first footer. The top bar's measured height becomes the list's top padding, so rows start
 * below it. While the user drags past an edge, the inner list grows that header or footer, reports
 * the visible pixels to its OnOverscrollListener, and on release posts snapBack to scroll to the
 * position the listener returns. The same touch path tracks drag direction; after more than 32
 * pixels one way it slides both bars out toward the end or back in toward the start, and the bar
 * animations exist only after each bar's first onSizeChanged.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

@SuppressLint("ViewConstructor")
public class OverscrollingListView extends FrameLayout {

    /**
     * Inner list holding the rows plus the overscroll header and footer; the public list methods
     * at the end of the class forward to it.
     */
    private ActualOverscrollingListView actualOverscrollingListView;
    /**
     * Bar pinned with Gravity.TOP; its height sets the list's top padding and the distance its
     * slide animation travels.
     */
    private LinearLayout floatingViewsAtStart;
    /**
     * Bar pinned with Gravity.BOTTOM; its height sets only its own slide distance, not the list
     * padding.
     */
    private LinearLayout floatingViewsAtEnd;

    /**
     * Each runs from 0 to the bar's height off screen and is rebuilt on every size change; played
     * through normal it hides the bar, through reverse it shows it.
     */
    private TranslateAnimation floatingViewsAtStartAnimation;
    private TranslateAnimation floatingViewsAtEndAnimation;

    private Interpolator normal = new LinearInterpolator();
    /**
     * Maps t to |t - 1|, which is 1 - t over the 0..1 range, so the same TranslateAnimation plays
     * backwards: at t = 0.25 it returns 0.75, leaving the top bar at three quarters of -h, and it
     * ends at 0, fully in place.
     */
    private Interpolator reverse = new Interpolator() {
        @Override
        public float getInterpolation(float time) {
            return Math.abs(time - 1);
        }
    };

    /**
     * Either overscroll view may be null, and the inner list then skips that edge. The list is
     * added first and the bars after it, so the bars draw over the rows.
     */
    public <T extends View & OnOverscrollListener> OverscrollingListView(final Context context, T topOverscrollingView, T bottomOverscrollingView) {
        super(context);

        final FrameLayout.LayoutParams floatingViewsAtStartLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        floatingViewsAtStartLayoutParams.gravity = Gravity.TOP;
        floatingViewsAtStart = new LinearLayout(context) {
            @Override
            protected void onSizeChanged(int w, int h, int old_w, int old_h) {
                // Reserving the bar height as top padding, and keeping the current bottom padding,
                // places the first row just below the bar while rows can still draw under it.
                actualOverscrollingListView.setPadding(0, h, 0, actualOverscrollingListView.getPaddingBottom());
                actualOverscrollingListView.scrollStart = h;
                // Built anew for each height h, so hiding slides exactly the bar's current height:
                // for h = 80 the bar moves from 0 to -80 in 200 ms.
                floatingViewsAtStartAnimation = new TranslateAnimation(0, 0, 0, -h);
                floatingViewsAtStartAnimation.setDuration(200);
            }
        };
        floatingViewsAtStart.setLayoutParams(floatingViewsAtStartLayoutParams);

        final FrameLayout.LayoutParams floatingViewsAtEndLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        floatingViewsAtEndLayoutParams.gravity = Gravity.BOTTOM;
        floatingViewsAtEnd = new LinearLayout(context) {
            @Override
            protected void onSizeChanged(int w, int h, int old_w, int old_h) {
                // The end bar slides down by its own height, past the bottom edge.
                floatingViewsAtEndAnimation = new TranslateAnimation(0, 0, 0, h);
                floatingViewsAtEndAnimation.setDuration(200);
            }
        };
        floatingViewsAtEnd.setLayoutParams(floatingViewsAtEndLayoutParams);

        FrameLayout.LayoutParams listViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        actualOverscrollingListView = new ActualOverscrollingListView(context, topOverscrollingView, bottomOverscrollingView);
        actualOverscrollingListView.setLayoutParams(listViewLayoutParams);
        // lets list content scroll into the top padding reserved for the floating views at start
        actualOverscrollingListView.setClipToPadding(false);

        addView(actualOverscrollingListView);
        addView(floatingViewsAtStart);
        addView(floatingViewsAtEnd);
    }

    /**
     * Adding a view resizes the bar, which rebuilds its animation and, for this start bar, the
     * list's top padding.
     */
    public void addFloatingViewAtStart(View view) {
        floatingViewsAtStart.addView(view);
    }

    public void addFloatingViewAtEnd(View view) {
        floatingViewsAtEnd.addView(view);
    }

    /**
     * Shows both bars again. It returns early if the start bar is not GONE or its animation is
     * still running, so repeated scroll events do not restart the slide. Clearing the listener
     * first stops a hide listener left by onScrollTowardsEnd from setting the bar back to GONE
     * when this slide-in ends. Only the start bar's state is checked, and the end bar is shown
     * with it.
     */
    private void onScrollTowardsStart() {
        if (floatingViewsAtStart.getVisibility() != View.GONE || isActive(floatingViewsAtStartAnimation)) {
            return;
        }

        floatingViewsAtStart.setVisibility(View.VISIBLE);
        floatingViewsAtStartAnimation.reset();
        floatingViewsAtStartAnimation.setAnimationListener(null);
        floatingViewsAtStartAnimation.setInterpolator(reverse);
        floatingViewsAtStart.startAnimation(floatingViewsAtStartAnimation);

        floatingViewsAtEnd.setVisibility(View.VISIBLE);
        floatingViewsAtEndAnimation.reset();
        floatingViewsAtEndAnimation.setAnimationListener(null);
        floatingViewsAtEndAnimation.setInterpolator(reverse);
        floatingViewsAtEnd.startAnimation(floatingViewsAtEndAnimation);
    }

    /**
     * Hides both bars with the forward interpolator and sets each to GONE from its animation's
     * end. It does nothing while the list's first item is in view, while the start bar is not
     * VISIBLE, or while its animation runs, so a hide cannot cut into a show in progress.
     */
    private void onScrollTowardsEnd() {
        if (actualOverscrollingListView.atStart || floatingViewsAtStart.getVisibility() != View.VISIBLE || isActive(floatingViewsAtStartAnimation)) {
            return;
        }

        floatingViewsAtStartAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With no fill-after set, the bar would jump back into place when the slide ends;
                // GONE keeps it hidden and is the state onScrollTowardsStart looks for.
                floatingViewsAtStart.setVisibility(View.GONE);
            }
        });
        floatingViewsAtStartAnimation.reset();
        floatingViewsAtStartAnimation.setInterpolator(normal);
        floatingViewsAtStart.startAnimation(floatingViewsAtStartAnimation);

        floatingViewsAtEndAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingViewsAtEnd.setVisibility(View.GONE);
            }
        });
        floatingViewsAtEndAnimation.reset();
        floatingViewsAtEndAnimation.setInterpolator(normal);
        floatingViewsAtEnd.startAnimation(floatingViewsAtEndAnimation);
    }

    /**
     * True only between an animation's start and its end; an animation that has not started counts
     * as inactive.
     */
    private boolean isActive(Animation a) {
        if (a.hasStarted() && !a.hasEnded()) {
            return true;
        }
        return false;
    }

    /**
     * Implemented by the overscroll views themselves: onVisiblePixelsChanged runs on every drag
     * event at that edge, and onReleasedAt runs once per release from snapBack.
     */
    public interface OnOverscrollListener {

        /**
         * @param visiblePixels How many pixels (vertically) of the overscrolling view are visible.
         * @return The vertical position to which the overscrolling view should be "snapped".
         */
        int onReleasedAt(int visiblePixels, OnOverscrollActionDoneListener onOverscrollActionDoneListener);

        void onVisiblePixelsChanged(int visiblePixels);
    }

    /**
     * Handed to onReleasedAt; calling it makes the list measure the overscroll view again and
     * scroll by all of its visible pixels.
     */
    public interface OnOverscrollActionDoneListener {

        void onOverscrollActionDone();
    }

    /**
     * Carries out the overscroll mechanics and is its own OnScrollListener, so the edge flags are
     * refreshed on each scroll callback before later touch events read them.
     */
    class ActualOverscrollingListView extends ListView implements AbsListView.OnScrollListener {

        /**
         * Duration in milliseconds for every snapBack and action-done scroll.
         */
        private static final int SNAP_BACK_ANIMATION_DURATION = 384;
        private View top;
        private View bottom;
        /**
         * The same objects as top and bottom, typed as listeners; null when that edge has no
         * overscroll view.
         */
        private OnOverscrollListener topOverscrollingView;
        private OnOverscrollListener bottomOverscrollingView;
        /**
         * Kept and mutated in place; changing height and setting them again resizes the header or
         * footer.
         */
        private LayoutParams topOverscrollingViewHeader;
        private LayoutParams bottomOverscrollingViewFooter;

        /**
         * Set by onScroll: atStart when item 0 is visible, atEnd when the last item is visible;
         * both are true when all items fit on screen.
         */
        private boolean atStart = true;
        private boolean atEnd = true;
        /**
         * Raw screen Y of the previous touch event, used for the per-event delta dy.
         */
        private float y;
        private Rect rect = new Rect();
        private int visibleAtTop;
        private int visibleAtBottom;
        /**
         * True when the last move had the finger going down; a change of direction re-anchors
         * scrollStart.
         */
        private boolean lastScrollWasTowardsStart = true;
        /**
         * Raw Y where the current run in one direction began; once the finger is more than 32
         * pixels from it the bars are shown or hidden.
         */
        private float scrollStart;
        /**
         * Raw Y where the current edge drag began; -1 means no drag is anchored.
         */
        private float initPosition = -1;

        public <T extends View & OnOverscrollListener> ActualOverscrollingListView(Context context, T topOverscrollingView, T bottomOverscrollingView) {
            super(context);

            // overscroll only if the content scrolls, turn off scroll bars
            setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);

            setHeaderDividersEnabled(false);
            setFooterDividersEnabled(false);

            if (topOverscrollingView != null) {
                top = topOverscrollingView;

                this.topOverscrollingView = topOverscrollingView;
                // The header starts 1 pixel tall and is added before any header from
                // addHeaderView, so it is item 0 and atStart reflects whether it is in view.
                topOverscrollingViewHeader = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                topOverscrollingView.setLayoutParams(topOverscrollingViewHeader);
                addHeaderView(topOverscrollingView);
            }

            if (bottomOverscrollingView != null) {
                bottom = bottomOverscrollingView;
                this.bottomOverscrollingView = bottomOverscrollingView;
                // The footer likewise starts 1 pixel tall and is the first footer added.
                bottomOverscrollingViewFooter = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                bottomOverscrollingView.setLayoutParams(bottomOverscrollingViewFooter);
                addFooterView(bottomOverscrollingView);
            }

            // need to override onScroll() and onScrollStateChanged() for OnScrollListener
            super.setOnScrollListener(this);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // totalItemCount includes headers and footers, so atEnd needs the last item, the
            // overscroll footer when one exists, to be in view.
            atStart = firstVisibleItem == 0;
            atEnd = (firstVisibleItem + visibleItemCount) == totalItemCount;

            if (top != null && !atStart) { // hide overscroll view if we're not at the top
                // Outside this reset the header only grows, so this is where it returns to 1 pixel
                // for the next overscroll.
                topOverscrollingViewHeader.height = 1;
                top.setLayoutParams(topOverscrollingViewHeader);
            }

            if (bottom != null && !atEnd) { // hide overscroll view if we're not at the end
                bottomOverscrollingViewFooter.height = 1;
                bottom.setLayoutParams(bottomOverscrollingViewFooter);
            }

            // Reaching the first item brings the floating bars back even without a drag.
            if (atStart) {
                onScrollTowardsStart();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Seeds y before onTouchEvent runs, so the first dy of a gesture is measured from
            // where this event was seen.
            y = ev.getRawY();
            return super.onInterceptTouchEvent(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            float ry = ev.getRawY();

            // The overscroll logic is skipped only when both edges are visible at once; y is still
            // updated below.
            if (!atStart || !atEnd) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The drag anchor ends with the gesture, so the next one sets its own.
                        initPosition = -1;
                        // Posted, so it runs from the message queue after this call has passed the
                        // release to super.onTouchEvent.
                        post(snapBack);
                        break;

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        // Positive dy means the finger moved down since the previous event.
                        float dy = ry - y;

                        if (atStart && top != null) {
                            if (initPosition == -1) {
                                initPosition = ry;
                            }
                            // The first event at the edge anchors initPosition, so the count
                            // starts at 1: with initPosition 500 and ry 560, visibleAtTop is 61.
                            // Moving above the anchor gives 0 or less, and that value is still
                            // reported to the listener.
                            visibleAtTop = Math.round(ry - initPosition) + 1;

                            // only let user expand the top view if they are scrolling down
                            if (dy > 0) {
                                // Math.max keeps the header at its tallest height so far during
                                // the drag.
                                topOverscrollingViewHeader.height = Math.max(visibleAtTop, topOverscrollingViewHeader.height);
                                top.setLayoutParams(topOverscrollingViewHeader);
                            }
                            topOverscrollingView.onVisiblePixelsChanged(visibleAtTop);
                        } else if (atEnd && bottom != null) {
                            if (initPosition == -1) {
                                initPosition = ry;
                            }
                            // Mirrored for the bottom: dragging up from an anchor of 500 to ry 440
                            // gives visibleAtBottom 61.
                            visibleAtBottom = Math.round(initPosition - ry) + 1;

                            // only let user expand the bottom view if they are scrolling up
                            if (dy < 0) {
                                bottomOverscrollingViewFooter.height = Math.max(visibleAtBottom, bottomOverscrollingViewFooter.height);
                                bottom.setLayoutParams(bottomOverscrollingViewFooter);
                            }
                            bottomOverscrollingView.onVisiblePixelsChanged(visibleAtBottom);
                        } else {
                            // Away from both edges, clearing the anchor makes the next edge drag
                            // count from where it begins.
                            visibleAtTop = 0;
                            initPosition = -1;
                        }

                        // A change of direction restarts the 32-pixel count from the current
                        // position.
                        if ((dy < 0 && lastScrollWasTowardsStart) || (dy > 0 && !lastScrollWasTowardsStart)) {
                            scrollStart = ry;
                        }
                        // A dy of 0, as on a DOWN seeded by onInterceptTouchEvent, counts as
                        // moving toward the end.
                        lastScrollWasTowardsStart = dy > 0;

                        // Example: a run starting at 400 with the finger moving up to 360 gives
                        // 40, which exceeds 32, so the anchor moves to 360 and onScrollTowardsEnd
                        // runs.
                        if (Math.abs(ry - scrollStart) > 32) {
                            scrollStart = ry;

                            if (lastScrollWasTowardsStart) {
                                onScrollTowardsStart();
                            } else {
                                onScrollTowardsEnd();
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }
            }

            // need to place y = ry at the bottom not to lose the last y value
            y = ry;
            return super.onTouchEvent(ev);
        }

        /**
         * Runs once per release. It asks the listener at the visible edge where to snap and
         * scrolls the difference, so snapPosition pixels stay visible: 120 visible with a snap of
         * 60 scrolls by 60. The callback lets the listener later hide the view by scrolling again
         * by whatever is still visible.
         */
        private Runnable snapBack = new Runnable() {

            @Override
            public void run() {
                if (atStart && top != null) {
                    visibleAtTop = calculateVisibleFor(top);
                    int snapPosition = topOverscrollingView.onReleasedAt(visibleAtTop, new OnOverscrollActionDoneListener() {

                        @Override
                        public void onOverscrollActionDone() {
                            // calculate the visible part again in case the overscrolled view has changed its size
                            visibleAtTop = atStart ? calculateVisibleFor(top) : 0;
                            // Zero also covers the list having left the start, so no extra scroll
                            // happens then.
                            if (visibleAtTop != 0) {
                                smoothScrollBy(visibleAtTop, SNAP_BACK_ANIMATION_DURATION);
                            }
                        }
                    });
                    // A positive distance moves content up, shrinking the visible part of the
                    // header.
                    smoothScrollBy(visibleAtTop - snapPosition, SNAP_BACK_ANIMATION_DURATION);
                } else if (atEnd && bottom != null) {
                    visibleAtBottom = calculateVisibleFor(bottom);
                    int snapPosition = bottomOverscrollingView.onReleasedAt(visibleAtBottom, new OnOverscrollActionDoneListener() {

                        @Override
                        public void onOverscrollActionDone() {
                            // calculate the visible part again in case the overscrolled view has changed its size
                            visibleAtBottom = atEnd ? calculateVisibleFor(bottom) : 0;
                            if (visibleAtBottom != 0) {
                                smoothScrollBy(-visibleAtBottom, SNAP_BACK_ANIMATION_DURATION);
                            }
                        }
                    });
                    // Negative distances scroll toward the end and pull the footer down: 90
                    // visible with a snap of 0 scrolls by -90.
                    smoothScrollBy(-visibleAtBottom + snapPosition, SNAP_BACK_ANIMATION_DURATION);
                }
            }
        };

        /**
         * Edges from the last calculateVisibleFor call, kept as fields between calls.
         */
        private int bottomEdge;
        private int topEdge;

        /**
         * Counts the header's or footer's on-screen pixels between the wrapper's padded edge and
         * the view's own visible edge. For the header, a wrapper top of 100 plus top padding 80
         * gives topEdge 180; a header whose visible rect ends at 300 yields 120. A view with no
         * visible rect yields 0, and the shared rect is overwritten on each call.
         */
        private int calculateVisibleFor(View view) {
            final Rect rect = this.rect;

            OverscrollingListView.this.getGlobalVisibleRect(rect);
            if (view == top) {
                topEdge = rect.top + getPaddingTop();
                bottomEdge = top.getGlobalVisibleRect(rect) ? rect.bottom : topEdge;
            } else if (view == bottom) {
                bottomEdge = rect.bottom - getPaddingBottom();
                topEdge = bottom.getGlobalVisibleRect(rect) ? rect.top : bottomEdge;
            }

            return bottomEdge - topEdge;
        }

        @Override
        public void setPadding(int left, int top, int right, int bottom) {
            super.setPadding(left, top, right, bottom);
        }
    }

    /**
     * The remaining methods forward to the inner list; headers added here follow the overscroll
     * header, so getHeaderViewsCount includes it when one exists.
     */
    public void addHeaderView(View v) {
        actualOverscrollingListView.addHeaderView(v);
    }

    public void setAdapter(ListAdapter adapter) {
        actualOverscrollingListView.setAdapter(adapter);
    }

    public void setDivider(Drawable divider) {
        actualOverscrollingListView.setDivider(divider);
    }

    public void setSelectionFromTop(int position, int y) {
        actualOverscrollingListView.setSelectionFromTop(position, y);
    }

    public void setStackFromBottom(boolean stackFromBottom) {
        actualOverscrollingListView.setStackFromBottom(stackFromBottom);
    }

    public void setTranscriptMode(int transcriptMode) {
        actualOverscrollingListView.setTranscriptMode(transcriptMode);
    }

    public void smoothScrollToPosition(int index) {
        actualOverscrollingListView.smoothScrollToPosition(index);
    }

    public int getHeaderViewsCount() {
        return actualOverscrollingListView.getHeaderViewsCount();
    }

    public void setCacheColorHint(int color) {
        actualOverscrollingListView.setCacheColorHint(color);
    }

    public void setDividerHeight(int i) {
        actualOverscrollingListView.setDividerHeight(i);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        actualOverscrollingListView.setOnItemLongClickListener(onItemLongClickListener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        actualOverscrollingListView.setOnItemClickListener(listener);
    }

    public int getFirstVisiblePosition() {
        return actualOverscrollingListView.getFirstVisiblePosition();
    }
}
