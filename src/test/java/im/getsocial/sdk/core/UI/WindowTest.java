/*
 * Robolectric tests of the SDK window. Each test starts the backend through TestHost and
 * initialises the SDK, and its window listener records "open" and "close" in heard. The tests then
 * drive the window through builders, the back button, closeView/restoreView and onResume, and
 * check the shown pages, titles and buttons and the order of what was heard. After each test the
 * window is closed and all four listeners and handlers set here are cleared. One test samples
 * WindowAnimator's start transformation directly instead of opening a window.
 */
package im.getsocial.sdk.core.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.StandInUsers;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.builder.UserListViewBuilder;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.ViewTree;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.operations.GetCoreEntityList;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowTest {

    /**
     * Holds window callbacks and test-specific entries in arrival order; JUnit makes a new
     * instance per test, so each test starts with it empty.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() throws Exception {
        TestHost.startBackend();
        // init must answer "success" before views can be shown; the listener is set afterwards on
        // the same instance, so windows opened by the tests are recorded.
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        GetSocial.getInstance().setOnWindowStateChangeListener(new GetSocial.OnWindowStateChangeListener() {
            @Override
            public void onOpen() {
                heard.add("open");
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        });
    }

    @After
    public void closeAndForget() {
        // settle lets the close run before the listeners are cleared, so the next test starts with
        // no window and with none of these handlers writing into this list.
        GetSocial.getInstance().closeView(false);
        UiTests.settle();
        GetSocial.getInstance().setOnWindowStateChangeListener(null);
        GetSocial.getInstance().setOnActionPerformListener(null);
        GetSocial.getInstance().setOnUserAvatarClickHandler(null);
        GetSocial.getInstance().setOnAppAvatarClickHandler(null);
    }

    /** The window's frame, title, back and close buttons; back pops a page, then closes the window. */
    @Test
    public void backPopsThePageThenClosesTheWindow() {
        UserListViewBuilder.construct(null).setTitle("Friends").show();
        // A second show while the window is open puts a page on top instead of opening it again,
        // which is why heard ends with a single "open".
        UserListViewBuilder.construct(null).setTitle("More friends").show();
        assertTrue(TestHost.waitFor(() -> "More friends".equals(title())));
        UiTests.settle();
        assertEquals("More friends", title());
        assertTrue(button("Navigation Button").isShown());
        assertTrue(button("Close Button").isShown());

        // handleBackButtonPressed answers true when it consumed the press; here it pops the top
        // page, and the navigation button goes away because no page lies beneath "Friends".
        assertTrue(GetSocial.getInstance().handleBackButtonPressed());
        UiTests.settle();
        assertEquals("Friends", GetSocial.getController().getCurrentContentView().getTitle());
        assertEquals("Friends", title());
        assertNull(button("Navigation Button"));

        // The second press closes the window itself; with nothing open the third press is not
        // consumed and answers false.
        assertTrue(GetSocial.getInstance().handleBackButtonPressed());
        UiTests.settle();
        assertNull(GetSocial.getController().getCurrentContentView());
        assertFalse(GetSocial.getInstance().handleBackButtonPressed());
        assertEquals(List.of("open", "close"), heard);
    }

    @Test
    public void closeViewKeepsThePageForRestoreView() {
        UserListViewBuilder.construct(null).setTitle("Friends").show();
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() != null));
        ContentView page = GetSocial.getController().getCurrentContentView();

        // closeView(true) hides the window but keeps its page, so no current page is reported
        // until restoreView puts back the very same instance; each close and reopen reaches the
        // listener again.
        GetSocial.getInstance().closeView(true);
        UiTests.settle();
        assertNull(GetSocial.getController().getCurrentContentView());

        GetSocial.getInstance().restoreView();
        UiTests.settle();
        assertSame(page, GetSocial.getController().getCurrentContentView());
        assertEquals("Friends", title());
        assertEquals(List.of("open", "close", "open"), heard);
    }

    /** A new activity takes the place of the one the window was on: the window closes with it. */
    @Test
    public void anotherActivityClosesTheWindow() {
        EventObserver closed = new EventObserver(false) {
            @Override
            public void onReceive(Event.Type type, Object data) {
                heard.add("closed event");
            }
        };
        Bus.getInstance().addObserverFor(Event.Type.SOCIAL_BAR_CLOSE, closed);
        UserListViewBuilder.construct(null).show();
        assertTrue(TestHost.waitFor(() -> heard.contains("open")));

        // Resuming with another activity closes the window: the listener's "close" comes first,
        // then the bus event, then "open" from the show after it.
        GetSocial.getInstance().onResume(TestHost.activity());
        UserListViewBuilder.construct(null).show();
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() != null));
        Bus.getInstance().removeObserver(closed);
        assertEquals(List.of("open", "close", "closed event", "open"), heard);
    }

    /** Style 3 scales the window about its centre, and so does the default style after it. */
    @Test
    public void windowAnimationsScaleAboutTheWindowsCentre() {
        WindowAnimator animator = new WindowAnimator(300, 600);
        View content = new View(GetSocial.getController().getActivity());
        // At its start, style 3 is at half size and the default style at none: the origin goes to
        // half way to the centre, then onto it.
        for (float[] styleAndOrigin : new float[][] {{3, 75, 150}, {1, 150, 300}}) {
            // Each row holds the style, then the expected x and y of the corner (0,0) at the
            // start. For style 3, a scale of 0.5 about the centre (150, 300) of a 300 by 600
            // window gives x = 150 + (0 − 150) × 0.5 = 75 and y = 300 + (0 − 300) × 0.5 = 150; a
            // scale of 0 puts the corner on the centre.
            animator.setAnimation((int) styleAndOrigin[0], 100);
            animator.animateIn(new View(GetSocial.getController().getActivity()), content);
            Animation in = content.getAnimation();
            // When the in-animation is a set, its second member is taken as the scale; otherwise
            // the animation itself is the scale.
            Animation scale = in instanceof AnimationSet ? ((AnimationSet) in).getAnimations().get(1) : in;
            scale.setDuration(100);
            // A 300 by 600 size and parent resolve relative pivots against the animator's window
            // size before the transformation is sampled at time 0.
            scale.initialize(300, 600, 300, 600);
            Transformation transformation = new Transformation();
            scale.getTransformation(0, transformation);
            float[] origin = {0, 0};
            transformation.getMatrix().mapPoints(origin);
            assertEquals(styleAndOrigin[1], origin[0], 0.01f);
            assertEquals(styleAndOrigin[2], origin[1], 0.01f);
        }
    }

    @Test
    public void refusedActionKeepsTheViewClosed() {
        final List<GetSocial.Action> actions = new ArrayList<>();
        // finalize(false) refuses the action, so show() ends with no page and neither "open" nor
        // "close" is heard.
        GetSocial.getInstance().setOnActionPerformListener((action, finalizer) -> {
            actions.add(action);
            finalizer.finalize(false);
        });
        UserListViewBuilder.construct(null).show();
        assertTrue(TestHost.waitFor(() -> !actions.isEmpty()));
        UiTests.settle();

        assertEquals(List.of(GetSocial.Action.OPEN_FRIENDS_LIST), actions);
        assertNull(GetSocial.getController().getCurrentContentView());
        assertTrue(heard.isEmpty());
    }

    /** A tapped user goes to the host's user handler with the screen's id, the app to its app handler. */
    @Test
    public void avatarTapsReachTheHostsHandlers() throws Exception {
        String me = UiTests.freshUser();
        String other = StandInUsers.newUser();
        // The fresh user follows one other user and the app, which gives the FOLLOWING list
        // exactly two rows.
        UiTests.follow(me, other);
        UiTests.follow(me, TestHost.APP_ID);
        final List<String> taps = new ArrayList<>();
        GetSocial.getInstance().setOnUserAvatarClickHandler((user, screen) -> taps.add(user.getGuid() + "@" + screen));
        GetSocial.getInstance().setOnAppAvatarClickHandler(() -> taps.add("app"));

        // As the feed opens its likers: a list without a selection listener.
        CoreEntityList list = new CoreEntityList(GetSocial.getController().getActivity());
        list.setGuid(me);
        list.setListType(GetCoreEntityList.EntityListType.FOLLOWING, true);
        GetSocial.getController().showContentView(list);
        assertTrue(TestHost.waitFor(() -> UiTests.rows().size() == 2));
        for (View row : UiTests.rows()) {
            UiTests.tap(row);
        }
        // Rows are tapped top to bottom: first the other user's guid with the screen id the list
        // passes, then the app handler, which takes no arguments.
        assertEquals(List.of(other + "@8", "app"), taps);
    }

    private static String title() {
        List<Window.Title> titles = ViewTree.shown(UiTests.windowRoot(), Window.Title.class);
        return titles.isEmpty() ? null : titles.get(0).getText().toString();
    }

    private static AssetButton button(String description) {
        for (AssetButton button : ViewTree.shown(UiTests.windowRoot(), AssetButton.class)) {
            // String.valueOf turns a missing description into "null", so such buttons never match
            // and never throw; null is returned when nothing matches.
            if (description.equals(String.valueOf(button.getContentDescription()))) {
                return button;
            }
        }
        return null;
    }
}
