package im.getsocial.example;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.CurrentUser;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: plays an Android app that hosts the SDK. It starts the stand-in backend on this
 * machine, builds an activity under Robolectric, inits the SDK with the app id of the stand-in's data
 * file, opens the SDK's views and prints what it did. It also plays a Unity host's part: the
 * activity it builds is the UnityPlayer's current one. README's start command runs it; it is no
 * test and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        TestHost.startBackend();
        System.out.println("Stand-in backend started: " + GetSocial.WAMP_BASE_URL + " and " + GetSocial.API);

        Activity activity = TestHost.activity();
        // Set before init, so code that reads UnityPlayer.currentActivity while init runs finds
        // this activity.
        UnityPlayer.currentActivity = activity;
        // Written by the observer's callbacks and read by the waitFor poll; null means no answer
        // has come yet.
        final AtomicReference<String> outcome = new AtomicReference<String>();
        GetSocial.getInstance().init(activity, "stand-in-app", new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                outcome.set("success");
            }

            @Override
            public void onFailure(String errorCode) {
                outcome.set("failure, error code " + errorCode);
            }
        });
        // Robolectric's main looper is paused: it is idled while the SDK's callbacks come in.
        TestHost.waitFor(() -> outcome.get() != null);

        // If waitFor gave up, outcome is still null and the else branch reports that no answer
        // came.
        if ("success".equals(outcome.get())) {
            CurrentUser user = GetSocial.getInstance().getCurrentUser();
            System.out.println("Initialised; current user " + user.getGuid() + " \"" + user.getDisplayName() + "\"");
            ActivitiesViewBuilder.construct().show();
            // Each show is followed by a wait until that view is current, so the next show starts
            // from a view that is already on screen.
            showing(Activities.class);
            NotificationsViewBuilder.construct().show();
            showing(NotificationList.class);
            SmartInviteViewBuilder.construct(PluginUtils.Source.Developer).show();
            showing(SmartInvite.class);
            // false: the pages are not kept, so restoreView has nothing to bring back.
            GetSocial.getInstance().closeView(false);
            TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() == null);
            System.out.println("Closed the SDK's window");
        } else {
            System.out.println("Init did not succeed: " + (outcome.get() == null ? "no answer in 60 s" : outcome.get()));
        }
    }

    /**
     * isInstance is false on null, so an empty window keeps the wait going.
     */
    private static void showing(Class<?> viewClass) {
        TestHost.waitFor(() -> viewClass.isInstance(GetSocial.getController().getCurrentContentView()));
        System.out.println("Showing " + GetSocial.getController().getCurrentContentView().getClass().getSimpleName());
    }
}
