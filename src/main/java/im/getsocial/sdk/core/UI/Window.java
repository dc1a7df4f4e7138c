/*
 * Builds and runs a modal window that shows a stack of ContentViews one page at a time. The
 * constructor assembles a full-screen tinted backdrop and a centred window. The window holds a
 * header with back button, title and close button, an overlay and a horizontal content strip, and
 * the constructor then starts the in-animation. Pages are appended to the strip, each sized to the
 * usable window width, and updatePosition shifts the strip left by one width per hidden page so
 * only the last child shows. Adding and removing pages slide the strip with a short translate
 * animation and reset the margin when it ends. The flags animatingContent, removing and closing
 * are shared between these paths to block touches and overlapping removals, and pause/resume
 * events from the bus are forwarded to the top page on the main thread.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.MultiTextView;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.util.CompatibilityManager;
import im.getsocial.sdk.core.util.InstanceCounter;

import java.util.ArrayList;

public class Window implements View.OnClickListener {

    /**
     * Bound to the main looper, so bus events are handled on the UI thread whichever thread
     * delivers them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private EventObserver lifeCycleEventObserver;

    /**
     * Usable width of one page: the window width minus the content container's left and right
     * padding. Every page width and every slide distance is measured in it.
     */
    private int width;
    /**
     * True while the content strip is sliding; the strip swallows all touches meanwhile.
     */
    private boolean animatingContent;
    /**
     * Set while a removal or the close animation runs, so removeContentViews ignores further
     * requests until it finishes.
     */
    private boolean removing;
    /**
     * Set once close starts and never cleared, so any later close call only hides the keyboard and
     * returns 0.
     */
    private boolean closing;

    private WindowAnimator windowAnimator;
    private Configuration configuration;

    /**
     * Outermost view: the full-screen backdrop with the window centred above it.
     */
    FrameLayout root;
    private View modal;
    private RelativeLayout window;
    private LinearLayout content;
    private RelativeLayout header;
    private FrameLayout contentContainer;
    private AssetButton backButton;
    private AssetButton closeButton;
    private Title title;

    /**
     * onClick switches on these IDs to tell the back and close buttons apart.
     */
    private final static int ID_HEADER = 1;
    private final static int ID_CONTENT = 2;
    private final static int ID_BACK = 3;
    private final static int ID_CLOSE = 5;
    private final static int ID_TITLE = 6;
    private final static int ID_TITLE_BADGE = 7;

    Window(final Activity activity) {
        InstanceCounter.addReference(this.getClass().getName(), this);
        configuration = GetSocial.getConfiguration();

        // Get Layout Parameters
        final int windowWidth = configuration.getDimension("window.width");
        final int windowHeight = configuration.getDimension("window.height");

        Drawable windowBackground;

        // A configured background image is requested at the window size; otherwise the plain
        // background colour is used.
        if (configuration.get("window.bg-image") != null) {
            windowBackground = configuration.getDrawable("window.bg-image", windowWidth, windowHeight);
        } else {
            windowBackground = configuration.getDrawable("window.bg-color");
        }

        // Root View
        root = new FrameLayout(activity);

        // Modal View
        modal = new View(activity) {
            // Lets only the first touch on the backdrop trigger close, since every later event of
            // the gesture, and any later gesture, arrives here too.
            private boolean listen = true;

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (listen) {
                    listen = false;
                    close(false);
                }

                // Returning true claims every touch on the backdrop, so it goes no further.
                return true;
            }
        };

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        modal.setLayoutParams(layout);
        modal.setBackgroundColor(configuration.getColor("window.tint-color"));
        root.addView(modal);

        // The window
        layout = new FrameLayout.LayoutParams(windowWidth, windowHeight);
        // Centres the fixed-size window in the root; the area around it is the backdrop that
        // closes on touch.
        layout.gravity = Gravity.CENTER;

        window = new RelativeLayout(activity) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Recomputes the page width from the real laid-out size and re-sizes the pages to
                // match. For example, a 600 px window with 20 px padding on each side gives 560.
                width = w - contentContainer.getPaddingLeft() - contentContainer.getPaddingRight();
                updatePosition();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                super.onTouchEvent(event);
                // Claims any touch that no child handled, so it does not fall through to the
                // backdrop, which would close the window.
                return true;
            }
        };
        window.setLayoutParams(layout);

        CompatibilityManager.viewSetBackground(window, windowBackground);
        root.addView(window);

        // Header
        RelativeLayout.LayoutParams headerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, configuration.getDimension("header.height"));
        header = new RelativeLayout(activity);
        header.setId(ID_HEADER);
        header.setLayoutParams(headerLayout);
        CompatibilityManager.viewSetBackground(header, configuration.getDrawable("header.bg-color"));

        // Back Button
        RelativeLayout.LayoutParams backButtonLayout = new RelativeLayout.LayoutParams(configuration.getDimension("back-button.width"),
                configuration.getDimension("back-button.height"));

        backButtonLayout.leftMargin = configuration.getDimension("back-button.margin-left");
        backButtonLayout.topMargin = configuration.getDimension("back-button.margin-top");
        backButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        backButton = new AssetButton(activity, GetSocial.getConfiguration(), "back-button.bg-image-normal", "back-button.bg-image-pressed");
        backButton.setId(ID_BACK);
        backButton.setLayoutParams(backButtonLayout);
        backButton.setContentDescription("Navigation Button");
        backButton.setOnClickListener(this);

        header.addView(backButton);

        // Title
        LinearLayout titleLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Side margins reserve each button's width plus its margin, so the title never runs under
        // the back or close button.
        titleLayoutParams.leftMargin = configuration.getDimension("back-button.margin-left") + configuration.getDimension("back-button.width");
        titleLayoutParams.rightMargin = configuration.getDimension("close-button.margin-right") + configuration.getDimension("close-button.width");

        titleLayout.setPadding(0, configuration.getDimension("header.padding-top"), 0, configuration.getDimension("header.padding-bottom"));
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        header.addView(titleLayout);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title = new Title(activity);
        titleParams.gravity = Gravity.CENTER;
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setMaxLines(1);
        title.setId(ID_TITLE);
        titleLayout.addView(title);

        // Close Button
        RelativeLayout.LayoutParams closeButtonLayout = new RelativeLayout.LayoutParams(configuration.getDimension("close-button.width"),
                configuration.getDimension("close-button.height"));

        closeButtonLayout.topMargin = configuration.getDimension("close-button.margin-top");
        closeButtonLayout.rightMargin = configuration.getDimension("close-button.margin-right");
        closeButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = new AssetButton(activity, GetSocial.getConfiguration(), "close-button.bg-image-normal", "close-button.bg-image-pressed");
        closeButton.setId(ID_CLOSE);
        closeButton.setLayoutParams(closeButtonLayout);
        closeButton.setContentDescription("Close Button");
        closeButton.setOnClickListener(this);

        header.addView(closeButton);

        // Overlay
        RelativeLayout.LayoutParams overlayLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View overlay = new View(activity);

        overlay.setLayoutParams(overlayLayout);
        CompatibilityManager.viewSetBackground(overlay, configuration.getDrawable("window.overlay-image"));

        // Content Container
        RelativeLayout.LayoutParams contentContainerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer = new FrameLayout(activity);
        contentContainer.setLayoutParams(contentContainerLayout);
        contentContainer.setPadding(configuration.getDimension("content.margin-left"), configuration.getDimension("content.margin-top"),
                configuration.getDimension("content.margin-right"), configuration.getDimension("content.margin-bottom"));

        // Content
        FrameLayout.LayoutParams contentLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        content = new LinearLayout(activity) {

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // While the strip slides, every touch is consumed here and never reaches the
                // pages; otherwise touches dispatch normally.
                return (animatingContent || super.dispatchTouchEvent(ev));
            }
        };
        content.setId(ID_CONTENT);
        content.setLayoutParams(contentLayout);
        content.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(content);

        // Initial page width from the configured size, used until onSizeChanged reports the
        // laid-out size.
        width = windowWidth - contentContainer.getPaddingLeft() - contentContainer.getPaddingRight();

        // Children added later draw on top: the header over the overlay, and the overlay over the
        // content.
        window.addView(contentContainer);
        window.addView(overlay);
        window.addView(header);

        // Animate In
        windowAnimator = new WindowAnimator(windowWidth, windowHeight);
        // The window starts its in-animation as soon as it is built, with the backdrop animating
        // alongside.
        windowAnimator.animateIn(modal, window);

        lifeCycleEventObserver = new EventObserver(false) {

            @Override
            public void onReceive(final Event.Type type, Object data) {

                // Posted to the main-thread handler so pause and resume run on the UI thread
                // whatever thread the bus calls from.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case ACTIVITY_ON_RESUME:
                                // Only the top page is resumed or paused; pages beneath it stay
                                // paused.
                                ContentView currentContentView = getCurrentContentView();
                                if (currentContentView != null) {
                                    currentContentView.resume();
                                }
                                break;
                            case ACTIVITY_ON_PAUSE:
                                currentContentView = getCurrentContentView();
                                if (currentContentView != null) {
                                    currentContentView.pause();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        // Registered here and removed in onDispose, so the window keeps receiving these events
        // until it is disposed.
        Bus.getInstance().addObserverFor(new Event.Type[]{Event.Type.ACTIVITY_ON_PAUSE, Event.Type.ACTIVITY_ON_RESUME}, lifeCycleEventObserver);
    }

    // Title Update
    public void onTitleChanged(ContentView view, String title) {
        // The top page is the last child; titles sent by pages beneath it are ignored. The new
        // text replaces the old and fades in over 128 ms.
        int current = content.getChildCount() - 1;

        if (view == content.getChildAt(current)) {
            this.title.clear();
            this.title.addText(title, configuration.getTextStyle("title.text-style"));
            this.title.fadeIn(128);
        }
    }

    public void onTitleBadgeChanged(ContentView view, Bitmap bitmap) {
        int current = content.getChildCount() - 1;

        // A call from any page other than the top one clears the badge.
        if (view == content.getChildAt(current)) {
            this.title.setBadge(bitmap);
        } else {
            this.title.setBadge(null);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case ID_BACK:
                // Back goes through the controller rather than removing the page here directly.
                GetSocial.getController().removeContentView();
                break;

            case ID_CLOSE:
                close(false);
                break;
        }
    }

    /**
     * Closes the Window<br>
     * Animation will be played and after its completion window will be removed.
     *
     * @param restorable passed on to the controller when the window is removed.
     *
     * @return Time in milliseconds it will take for animation to finish
     */
    protected int close(final boolean restorable) {
        // The keyboard is hidden even when the window is already closing.
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        // A window already closing plays its out-animation and is removed only once.
        if (closing) {
            return 0;
        }
        closing = true;
        // Setting removing too makes removeContentViews ignore requests while the window animates
        // out.
        removing = true;

        // Returns the out-animation length. With animation style 0 the listener runs at once, so
        // the controller removes the window before this returns, and 0 comes back.
        return windowAnimator.animateOut(modal, window, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The controller removes the window only after the out-animation has ended.
                GetSocial.getController().removeWindow(restorable);
                removing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onDispose() {

        int i, count = content.getChildCount();

        // Walks from the top page down and pauses only the top one, since only it was resumed.
        // Each page is detached from the window, destroyed and removed.
        for (i = count - 1; i >= 0; i--) {
            ContentView view = (ContentView) content.getChildAt(i);

            if (i == count - 1) {
                view.pause();
            }

            view.setWindow(null);
            view.onDestroy();
            content.removeView(view);
        }
        // Unregisters the lifecycle observer so a disposed window no longer reacts to pause and
        // resume.
        Bus.getInstance().removeObserver(lifeCycleEventObserver);
    }

    public void addContentView(final ContentView view) {
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);

        // Caps the stack at 20 pages. When it is full, the oldest page at index 0 is destroyed and
        // dropped, and the strip margin is recomputed for one page fewer before the new page goes
        // in.
        if (content.getChildCount() >= 20) {
            ContentView viewToBeRemoved = (ContentView) content.getChildAt(0);
            viewToBeRemoved.onDestroy();
            content.removeViewAt(0);
            updatePosition();
        }

        // Every page gets the current page width so pages tile side by side in the horizontal
        // strip.
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        // Appended at the right end, just outside the visible area, since the margin still shows
        // the previous top.
        content.addView(view);

        // The first page shows at once with no slide and is attached and resumed straight away.
        if (content.getChildCount() == 1) {
            updatePosition();
            view.setWindow(this);
            view.resume();
        } else {
            // Pause Current Controller
            ((ContentView) content.getChildAt(content.getChildCount() - 2)).pause();

            // Animate
            animatingContent = true;

            // Slides the strip one page left over 128 ms. Example with width 560 and two pages
            // already present: the margin is -560, and the slide brings the new page into view. On
            // end the margin becomes -1120 and the translation is cleared, so nothing jumps.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -width, 0, 0);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // fillAfter holds the strip at its end position until onAnimationEnd resets the
            // margin.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(128);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatingContent = false;
                    updatePosition();
                    content.clearAnimation();

                    // The new page is attached and resumed only after the slide has finished.
                    view.setWindow(Window.this);
                    view.resume();
                }
            });
            content.startAnimation(translateAnimation);
            // The title fades out over half the slide, 64 ms.
            title.fadeOut(translateAnimation.getDuration() / 2);
        }

        // The back button shows only when there is a page beneath the top one.
        backButton.setVisibility((content.getChildCount() > 1) ? AssetButton.VISIBLE : AssetButton.GONE);
    }

    /**
     * Removes currently displayed {@link ContentView} from a stack and resumes previous one.
     */
    public void removeContentView() {
        removeContentViews(1);
    }

    /**
     * Removes specified number of {@link ContentView}s from a stack and resumes the one before them
     * once the animation has finished.<br>
     * If current {@link ContentView} count is not greater than specified, closes the {@link Window}<br>
     * Has no effect while views are already being removed.
     *
     * @param numberOfViews number of {@link ContentView}s to remove.
     */
    public void removeContentViews(final int numberOfViews) {
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        // While a removal or close runs, the request is dropped entirely.
        if (!removing) {
            // Asking to remove as many pages as exist, or more, closes the whole window instead.
            if (content.getChildCount() <= numberOfViews) {
                close(false);
            } else {
                removing = true;
                animatingContent = true;

                // Slides right by one page width per removed page, taking 128 ms each. For
                // example, removing 2 pages with width 560 moves 1120 px over 256 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, width * numberOfViews, 0, 0);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(128 * numberOfViews);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animatingContent = false;

                        // Pops the top pages one at a time; each is paused, detached and
                        // destroyed.
                        for (int i = 0; i < numberOfViews; i++) {
                            ContentView viewToRemove = (ContentView) content.getChildAt(content.getChildCount() - 1);
                            content.removeViewAt(content.getChildCount() - 1);
                            viewToRemove.pause();
                            viewToRemove.setWindow(null);
                            viewToRemove.onDestroy();
                            content.removeView(viewToRemove);
                        }

                        // The page now on top is resumed; it was paused when a page was pushed
                        // over it.
                        ContentView view = (ContentView) content.getChildAt(content.getChildCount() - 1);
                        view.resume();

                        backButton.setVisibility((content.getChildCount() > 1) ? AssetButton.VISIBLE : AssetButton.GONE);

                        // The margin reset and animation clear happen together so the strip stays
                        // put on screen.
                        updatePosition();
                        content.clearAnimation();
                        title.clear();
                        // The title and badge are taken from the newly exposed page, since updates
                        // it sent while not on top were ignored.
                        title.addText(view.getTitle(), configuration.getTextStyle("title.text-style"));
                        title.fadeIn(128);

                        // Badge update
                        onTitleBadgeChanged(view, view.getTitleBadge());
                        // Cleared last so a new removal cannot start before the stack is
                        // consistent again.
                        removing = false;
                    }
                });
                content.startAnimation(translateAnimation);
                // Here the title fades out over the full slide duration.
                title.fadeOut(translateAnimation.getDuration());
            }
        }
    }

    public ArrayList<ContentView> extractContent() {
        ArrayList<ContentView> result = new ArrayList<>();
        // Pauses every page, not just the top one, and returns them bottom first; the pages stay
        // children of the strip.
        int i, count = content.getChildCount();

        for (i = 0; i < count; i++) {
            ContentView view = (ContentView) content.getChildAt(i);
            view.pause();
            result.add(view);
        }

        return result;
    }

    public void replaceContent(ContentView contentView) {
        // Clears the strip first, so addContentView sees an empty stack and shows the given view
        // at once without a slide.
        content.removeAllViews();
        addContentView(contentView);
    }

    public ContentView getCurrentContentView() {
        // The top page is the last child; null when the stack is empty.
        if (content.getChildCount() > 0) {
            return (ContentView) content.getChildAt(content.getChildCount() - 1);
        }

        return null;
    }

    private void updatePosition() {
        int i, count = content.getChildCount();

        // Sets each page to the current width and marks only the last one as isOnTop.
        for (i = 0; i < count; i++) {
            ContentView view = (ContentView) content.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
            view.isOnTop = i == count - 1;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // A negative left margin of one page width per hidden page scrolls the strip so only the
        // last page shows. For example, 3 pages of 560 give -1120.
        layoutParams.setMargins(-width * (content.getChildCount() - 1), 0, 0, 0);
        content.setLayoutParams(layoutParams);
    }

    /**
     * Title view with reusable fade animations. fillAfter keeps the final alpha, so after fadeOut
     * the title stays hidden until fadeIn runs.
     */
    class Title extends MultiTextView {

        private AlphaAnimation fadeIn, fadeOut;

        public Title(Context context) {
            super(context);

            fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setFillAfter(true);

            fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setFillAfter(true);
        }

        public void fadeIn(long duration) {
            // The same animation object is reused and restarted with the given duration.
            fadeIn.setDuration(duration);
            startAnimation(fadeIn);
        }

        public void fadeOut(long duration) {
            fadeOut.setDuration(duration);
            startAnimation(fadeOut);
        }
    }
}
