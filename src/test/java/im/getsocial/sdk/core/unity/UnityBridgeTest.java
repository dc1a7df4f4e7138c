/*
 * Drives the SDK only through GetSocialUnityBridge. Setup starts the test backend, points
 * UnityPlayer.currentActivity at the host's activity, obtains the bridge, marks analytics as
 * coming from Unity and resumes it. Only on the first setup in the JVM does it run init with the
 * app id, and it keeps the outcome in a static field. After each test the analytics platform is
 * set back to native. One test checks that init succeeded and that a display name set through the
 * bridge reads back. The other opens four kinds of view from JSON and checks how closing with and
 * without restore affects the current view and the dialog.
 */
package im.getsocial.sdk.core.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.CurrentUser;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TargetPlatform;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.analytics.Analytics;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays a Unity game: the host sets UnityPlayer.currentActivity before the bridge class loads, then
 * drives the SDK through the bridge only. The bridge keeps the activity of the first test, and
 * Robolectric's window manager does not outlive a test, so the test that shows views runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UnityBridgeTest {

    /**
     * Static because JUnit builds a new test instance per test, and a null value means init has
     * not run yet in this JVM.
     */
    private static String initResult;

    private GetSocialUnityBridge bridge;

    /**
     * The bridge is built once per JVM, so the host's activity is set and init runs only once; the
     * platform its loading set is set again here and put back after each test for the others.
     */
    @Before
    public void startThroughBridge() throws Exception {
        TestHost.startBackend();
        // Only a missing activity is set, so the one given to the first test stays in place.
        if (UnityPlayer.currentActivity == null) {
            UnityPlayer.currentActivity = TestHost.activity();
        }
        bridge = GetSocialUnityBridge.initBridge();
        Analytics.sdk = TargetPlatform.UNITY;
        bridge.onResume();
        if (initResult == null) {
            // The host turns the observer's callback into a string, which the first test expects
            // to be "success".
            initResult = TestHost.answer(observer -> bridge.init(TestHost.APP_ID, observer));
        }
        // Clears any action listener, so no test runs with one left in place by earlier code.
        GetSocial.getInstance().setOnActionPerformListener(null);
    }

    @After
    public void nativeAgain() {
        Analytics.sdk = TargetPlatform.NATIVE;
    }

    @Test
    public void initThenDisplayNameThroughBridge() {
        assertEquals("success", initResult);
        assertTrue(bridge.isInitialized());

        // nanoTime makes the name differ on each run, so the final equality cannot pass on a name
        // stored before.
        final String name = "Unity " + System.nanoTime();
        final AtomicReference<String> done = new AtomicReference<String>();
        bridge.setUserDisplayName(name, new CurrentUser.UpdateUserInfoObserver() {
            @Override
            public void onComplete() {
                done.set("complete");
            }

            @Override
            public void onError(Exception exception) {
                done.set("error:" + exception);
            }
        });
        // Asserting the result of waitFor makes a timeout fail here, rather than later with a null
        // value.
        assertTrue(TestHost.waitFor(() -> done.get() != null));
        assertEquals("complete", done.get());
        // The name is read back only after onComplete, so it reflects the finished update.
        assertEquals(name, bridge.getUserDisplayName());
    }

    @Test
    public void bridgeShowsEachSerializedView() {
        // Each JSON names a viewBuilder and a title, and the expected content class and title
        // follow it. Each check ends with no view shown, so the next one starts from an empty
        // state.
        assertView("{\"viewBuilder\":\"activities\",\"title\":\"Feed\"}", Activities.class, "Feed");
        assertView("{\"viewBuilder\":\"notifications\",\"title\":\"News\"}", NotificationList.class, "News");
        assertView("{\"viewBuilder\":\"smartInvite\",\"title\":\"Invite\"}", SmartInvite.class, "Invite");
        assertView("{\"viewBuilder\":\"userList\",\"title\":\"Friends\"}", CoreEntityList.class, "Friends");
    }

    private void assertView(String json, Class<?> viewClass, String title) {
        bridge.showSerializedView(json, null);
        // Showing a view completes asynchronously, hence the wait. The JSON serves as the message,
        // so a failure names the view that did not appear.
        assertTrue(json, TestHost.waitFor(() -> viewClass.isInstance(GetSocial.getController().getCurrentContentView())));
        ContentView view = GetSocial.getController().getCurrentContentView();
        assertEquals(title, view.getTitle());
        assertTrue("the Unity layer, a dialog, shows it", ShadowDialog.getLatestDialog().isShowing());

        // Closing with true hides the view, and restoreView then brings back the very same
        // instance, as assertSame checks.
        bridge.closeView(true);
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() == null));
        bridge.restoreView();
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() != null));
        assertSame(view, GetSocial.getController().getCurrentContentView());

        // Closing with false also clears the current view, and the dialog that showed it must no
        // longer be showing.
        bridge.closeView(false);
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() == null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
