/*
 * Tests push handling by calling GetSocialReceiver.onReceive directly with the intents GCM would
 * deliver: a registration intent, and receive intents that push builds from recipient, actions,
 * timestamp and counter extras. A tap is played by handing the intent saved in the shown
 * notification's contentIntent back to the receiver. A tapped push acts only after the SDK is
 * paused and resumed with the controller's activity, which the tests do before checking the opened
 * view or the avatar handler. Before each test the backend is started, the SDK is initialised and
 * the current user's guid is kept as the recipient.
 */
package im.getsocial.sdk.core.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.GetSocialReceiver;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.StandInUsers;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.content.Activity;
import im.getsocial.sdk.core.ViewTree;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.standin.StandInStore;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays GCM: sends the intents it would send to the host's GetSocialReceiver, and taps the
 * status-bar notification by sending the intent it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The singleton unread-count monitor, read so that a pushed count can be set apart from the
     * one already known.
     */
    private final UnreadNotificationsCountMonitor monitor = UnreadNotificationsCountMonitor.getInstance();
    /**
     * The host's application as the SDK holds it: the receivers get it as GCM would give it. (The
     * SDK sets up once per JVM, so it may hold the application of an earlier test.)
     */
    private Context app;
    private String me;

    @Before
    public void initAsRecipient() throws Exception {
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        // The guid put in each push's "uid" extra; the malformed test sends null there instead.
        me = GetSocial.getInstance().getCurrentUser().getGuid();
        app = GetSocial.getApplicationContext();
    }

    @Test
    public void registrationIdIsKeptAndRegisteredForTheUser() throws Exception {
        final String token = "token-" + UUID.randomUUID();
        // A random suffix keeps this token apart from any token registered by an earlier test in
        // the same JVM.
        new GetSocialReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", token));

        // The token is kept in Session before onReceive returns, so it is checked at once, but
        // registering it with the backend happens asynchronously and is waited for below.
        assertEquals(token, Session.getInstance().getPushNotificationsToken());
        // The stand-in sends a push with the token it holds for the user.
        assertTrue(TestHost.waitFor(() -> token.equals(tokenTheStandInPushesTo(me))));
    }

    @Test
    public void pushForAnActivitySetsTheCountAndOpensTheActivityAfterResume() throws Exception {
        String activity = StandInUsers.api("CREATE", "activities", "{\"content\":\"Pushed post\"}", me).path("data").path("guid").asText();
        final List<Integer> heard = new CopyOnWriteArrayList<Integer>();
        GetSocial.getInstance().setOnUnreadNotificationsCountChangedListener(heard::add);
        // Five above the current count, so that hearing this value shows it came from the push and
        // not from a poll; with a current count of 3 the push carries 8.
        final int unread = monitor.getNumber() + 5;

        // Stamped a second ahead, so that it is newer than the count of a poll still on its way.
        new GetSocialReceiver().onReceive(app, push(me, "[{\"action\":\"open_activity\",\"args\":[\"" + activity + "\"]}]",
                String.valueOf(System.currentTimeMillis() + 1000), "{\"" + GetSocialBuildConfig.API_VERSION + "\":" + unread + "}"));
        assertTrue(TestHost.waitFor(() -> heard.contains(unread)));

        // lastShown takes the newest notification, which is the one this push just posted.
        new GetSocialReceiver().onReceive(app, tapIntentOf(lastShown()));
        // Idling the main looper runs whatever the tap posted, so the null check shows that the
        // tap alone opens no view.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GetSocial.getController().getCurrentContentView());

        // The pause and resume with the controller's own activity are what let the pending
        // open_activity action run.
        GetSocial.getInstance().onPause();
        GetSocial.getInstance().onResume(GetSocial.getController().getActivity());
        assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() instanceof Activity));
        // The opened view's TextViews must show the content of the activity that was created
        // above, which proves the push's guid argument was used.
        assertTrue(ViewTree.text(GetSocial.getController().getCurrentContentView()).contains("Pushed post"));
    }

    @Test
    public void pushForAProfileReachesTheHostsAvatarHandlerAfterResume() throws Exception {
        String other = StandInUsers.newUser();
        final List<String> heard = new CopyOnWriteArrayList<String>();
        // The handler records the guid of each user whose profile is opened, so the test can check
        // that the pushed user was the only one.
        GetSocial.getInstance().setOnUserAvatarClickHandler((user, screen) -> heard.add(user.getGuid()));

        // The counter extra is an empty object, so this push carries no unread count.
        new GetSocialReceiver().onReceive(app, push(me, "[{\"action\":\"open_profile\",\"args\":[\"" + other + "\"]}]",
                String.valueOf(System.currentTimeMillis()), "{}"));
        new GetSocialReceiver().onReceive(app, tapIntentOf(lastShown()));
        GetSocial.getInstance().onPause();
        GetSocial.getInstance().onResume(GetSocial.getController().getActivity());
        assertTrue(TestHost.waitFor(() -> heard.equals(List.of(other))));
    }

    @Test
    public void malformedPushesAreIgnored() throws Exception {
        final List<Integer> heard = new CopyOnWriteArrayList<Integer>();
        GetSocial.getInstance().setOnUnreadNotificationsCountChangedListener(heard::add);
        // Taken first, because notifications posted by earlier pushes may still be listed.
        int shown = shown().size();

        // Without a recipient it is no GetSocial notification: nothing shows, its count is not taken.
        new GetSocialReceiver().onReceive(app, push(null, "[]", String.valueOf(System.currentTimeMillis() + 1000),
                "{\"" + GetSocialBuildConfig.API_VERSION + "\":9999}"));
        // The count is unchanged, so a push without "uid" posts no notification.
        assertEquals(shown, shown().size());
        // The same push as JSON text is read as invalid, not thrown on.
        assertFalse(new NotificationObject("{\"g_nid\":\"n-1\",\"aps\":{\"alert\":\"Hello\"}}").isValid());

        // Unreadable timestamp, counter and actions: it shows, but a tap opens nothing.
        new GetSocialReceiver().onReceive(app, push(me, "open it", "soon", "many"));
        // Unreadable extras still post exactly one notification.
        assertEquals(shown + 1, shown().size());
        new GetSocialReceiver().onReceive(app, tapIntentOf(lastShown()));
        // Resuming and idling give any pending action its chance to run before the view is
        // checked.
        GetSocial.getInstance().onResume(GetSocial.getController().getActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GetSocial.getController().getCurrentContentView());
        // 9999 was carried only by the push without a recipient, so hearing it would mean that
        // push's count had been taken.
        assertFalse(heard.contains(9999));
    }

    /**
     * Builds a RECEIVE intent with a fresh "g_nid" on each call, so no two pushes share an id. A
     * null recipient is stored as a null "uid" extra, and every push carries the same "message".
     */
    private static Intent push(String recipient, String actions, String timestamp, String counter) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("g_nid", "n-" + UUID.randomUUID())
                .putExtra("message", "Someone liked your activity").putExtra("uid", recipient)
                .putExtra("a", actions).putExtra("ts", timestamp).putExtra("unc", counter);
    }

    /**
     * Every notification posted to the NotificationManager, read through Robolectric's shadow;
     * lastShown treats the last element as the newest.
     */
    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification lastShown() {
        List<Notification> shown = shown();
        return shown.get(shown.size() - 1);
    }

    /**
     * The shadow of the PendingIntent gives back the Intent it was created with, and the tests
     * hand that Intent to GetSocialReceiver as the tap.
     */
    private static Intent tapIntentOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Asks the backend to push to user, then reads "token" from the newest "pushes" record.
     * asText(null) gives null when the record has no token, so the caller's wait keeps trying. A
     * checked exception is rethrown as AssertionError because the waiting lambda cannot throw it.
     */
    private static String tokenTheStandInPushesTo(String user) {
        try {
            StandInUsers.api("CREATE", "pushnotifications", "{\"guid_users\":[\"" + user + "\"],\"message\":\"hi\"}", user);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        List<com.fasterxml.jackson.databind.node.ObjectNode> pushes = StandInStore.records("pushes");
        return pushes.get(pushes.size() - 1).path("token").asText(null);
    }
}
