/*
 * Base class for screens shown inside the SDK window. It builds a vertical static layout that
 * fills the view, with a weighted scroll view that stays hidden until scrolling content arrives.
 * It also builds a touch-swallowing overlay with a centred loading indicator, which is attached
 * only while loading. Title and badge are held here and pushed to the owning Window when it is set
 * or when they change. The package-private resume and pause switch between Running and Paused,
 * fire content open or close events on the bus, and then call the overridable hooks; next and
 * previous hand navigation to the shared controller.
 */
package im.getsocial.sdk.core.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.util.InstanceCounter;

import java.util.Locale;

/**
 * Only a Context constructor is given, so the lint check for views missing the XML inflation
 * constructors is suppressed; this view can't be inflated from a layout file.
 */
@SuppressLint({"ViewConstructor"})
public abstract class ContentView extends RelativeLayout {

    public ContentView(Context context) {
        super(context);
        // The key includes the concrete subclass name, so each subclass is counted under its own
        // entry.
        InstanceCounter.addReference("ContentView: " + this.getClass().getName(), this);

        // Both singletons are fetched once here and kept in protected fields for subclasses.
        this.operationHandler = OperationHandler.getInstance();
        this.session = Session.getInstance();

        // main layout
        LinearLayout.LayoutParams layoutParams;

        this.staticContent = new LinearLayout(this.getContext());
        this.staticContent.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.staticContent.setOrientation(LinearLayout.VERTICAL);
        // staticContent is the first child; the loading overlay is added later and so draws above
        // it.
        this.addView(this.staticContent);

        // scroll view
        layoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // A zero height with weight 1 gives the scroll view all height left over after the fixed
        // views in staticContent.
        layoutParams.weight = 1;

        this.scrollView = new ScrollView(this.getContext());
        // It stays GONE until addScrollingView is called, so a screen with only static views gives
        // those views the full height.
        this.scrollView.setVisibility(View.GONE);
        this.scrollView.setLayoutParams(layoutParams);
        // fillViewport stretches the scrolling column to at least the viewport height when its
        // content is shorter.
        this.scrollView.setFillViewport(true);
        this.staticContent.addView(this.scrollView);

        this.scrollingContent = new LinearLayout(this.getContext());
        // FrameLayout params are used because ScrollView lays out its single child the way a
        // FrameLayout does.
        this.scrollingContent.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.scrollingContent.setOrientation(LinearLayout.VERTICAL);
        this.scrollView.addView(this.scrollingContent);

        // loading view
        this.loadingOverlay = new FrameLayout(this.getContext()) {
            // Consuming every touch while the overlay is attached stops taps from reaching the
            // content beneath during loading.
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Prevent underlying views from getting touch&click events
                return true;
            }
        };
        this.loadingOverlay
                .setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // loading indicator
        FrameLayout.LayoutParams loadingLayoutParams =
                new FrameLayout.LayoutParams(scale(48), scale(48));
        loadingLayoutParams.gravity = Gravity.CENTER;

        LoadingIndicator loadingIndicator = new LoadingIndicator(this.getContext());
        loadingIndicator.setLayoutParams(loadingLayoutParams);

        // The overlay is built but not attached here; setLoading adds it only when loading starts.
        this.loadingOverlay.addView(loadingIndicator);
    }

    /***
     * Scales a hardcoded value according to the configuration
     */
    protected int scale(final float value) {
        return GetSocial.getConfiguration().scaleHardcodedValue(value);
    }

    protected OperationHandler operationHandler;
    protected Session session;

    private FrameLayout loadingOverlay;

    protected LinearLayout staticContent;
    protected LinearLayout scrollingContent;

    protected ScrollView scrollView;

    private String title = "";
    private Bitmap titleBadge = null;

    protected boolean isOnTop;

    private Window window;

    public void setWindow(final Window window) {
        this.window = window;
        if (window != null) {
            window.onTitleChanged(this, this.title);
        }
    }

    // Counts the views added through addStaticView and is used as the next insert index.
    private int viewsAdded;

    public void addStaticView(final View view) {
        // Inserting at viewsAdded places each static view after the earlier ones but before the
        // scroll view, which started at index 0. Example: after two calls the children are view0,
        // view1, scrollView.
        this.staticContent.addView(view, viewsAdded++);
    }

    public void addScrollingView(final View view) {
        this.scrollingContent.addView(view);
        this.scrollView.setVisibility(View.VISIBLE);
    }

    public void next(final ContentView view) {
        GetSocial.getController().showContentView(view);
    }

    protected void previous() {
        GetSocial.getController().removeContentView();
    }

    private boolean loading;

    // A repeated call with the same value returns early, so the overlay is attached or removed
    // only on a real change.
    public void setLoading(final boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (this.loading) {
            // The parent checks keep addView from being called on a view that already has a
            // parent, which Android rejects with an exception.
            if (this.loadingOverlay.getParent() == null) {
                this.addView(this.loadingOverlay);
            }
        } else if (this.loadingOverlay.getParent() != null) {
            this.removeView(this.loadingOverlay);
        }
    }

    // If no window is attached yet, the title is only stored, and setWindow pushes it later.
    public void setTitle(final String title) {
        this.title = title;
        if (this.window != null) {
            this.window.onTitleChanged(this, this.title);
        }
    }

    public void setTitleBadge(final Bitmap badge) {
        this.titleBadge = badge;
        if (this.window != null) {
            this.window.onTitleBadgeChanged(this, badge);
        }
    }

    // The state field has no initializer and starts as null, so the first resume or pause always
    // runs its body.
    enum State {
        Initial, Paused, Running
    }

    protected State state;

    public Window getScreen() {
        return this.window;
    }

    public String getTitle() {
        return this.title;
    }

    // Lifecycle

    final void resume() {
        // This guard makes resume idempotent: a second call while Running fires no second
        // CONTENT_OPEN and no second onResume.
        if (this.state == State.Running) {
            return;
        }
        this.state = State.Running;

        final JsonObject jsonOpen = new JsonObject();
        jsonOpen.addProperty("source", this.getNameForAnalytics());
        Bus.getInstance().fireEvent(Event.Type.CONTENT_OPEN, jsonOpen);
        this.onResume();
    }

    final void pause() {
        if (this.state == State.Paused) {
            return;
        }
        this.state = State.Paused;

        // The close event carries no payload, unlike the open event, which names its source.
        Bus.getInstance().fireEvent(Event.Type.CONTENT_CLOSE, null);
        this.onPause();
    }

    // These hooks are empty by default; they run after the state change and the bus event.
    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    // The default analytics name is the lowercase simple class name; for example, a subclass
    // ChatView gives "chatview". The English locale keeps the lowercasing independent of the
    // device language.
    protected String getNameForAnalytics() {
        return this.getClass().getSimpleName().toLowerCase(Locale.ENGLISH);
    }

    public Bitmap getTitleBadge() {
        return this.titleBadge;
    }

    // The default identifier is 0 unless a subclass overrides it.
    public int getSourceIdentifier() {
        return 0;
    }
}
