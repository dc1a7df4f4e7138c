/*
 * Tests smart invites against the backend. Setup makes mailto and smsto intents resolvable,
 * initialises the SDK, registers RecordingPlugin under PLUGIN and sets a listener that counts
 * invite intents and keeps the invited count. The tests check that the smart invite list matches
 * the supported providers in order and that choosing e-mail starts an ACTION_SEND that carries the
 * referral URL. They also check that the plugin's invite is tracked with its recipients only once.
 * An unknown provider must be refused with a warning, with no listener call, no started activity
 * and no stored invite.
 */
package im.getsocial.sdk.core.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.ViewTree;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.standin.StandInStore;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Smart invites: the providers a device offers, an e-mail invite carrying the stand-in's referral
 * URL, a plugin's invite tracked with its recipients, and an unknown provider refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * The name the plugin is registered under, which then appears as the provider in its rows and
     * tracked invites.
     */
    private static final String PLUGIN = "invite-test";

    /** A host plugin that reports whom it invited and keeps the invite URL it was given. */
    private static final class RecordingPlugin extends InvitePlugin {
        final AtomicReference<String> inviteUrl = new AtomicReference<String>();

        @Override
        public boolean isAvailableForDevice(Context context) {
            return true;
        }

        @Override
        public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver observer) {
            // The URL is kept so the plugin test can check that a referral URL was passed in.
            inviteUrl.set(url);
            // Reports two recipients at once, which should lead to a tracked invite with both ids
            // and a count of 2.
            observer.onComplete("invite-1", Arrays.asList("friend-a", "friend-b"));
        }
    }

    /**
     * Counts onInviteFriendsIntent calls; invited stays null until onInvitedFriends, so that a
     * missing call can be told apart from a count of 0.
     */
    private final AtomicInteger intents = new AtomicInteger();
    private final AtomicReference<Integer> invited = new AtomicReference<Integer>();
    private RecordingPlugin plugin;

    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        // The test plays a device on which an e-mail app and a messaging app are installed.
        resolvable("mailto");
        // Makes the sms row available; without a resolvable scheme a provider is not expected in
        // the list.
        resolvable("smsto");
        assertEquals("success", TestHost.init(TestHost.APP_ID));

        plugin = new RecordingPlugin();
        plugin.setTitle("Test");
        // The first test expects the plugin's row to come after email and sms.
        plugin.setDisplayOrder(5);
        GetSocial.getInstance().registerPlugin(PLUGIN, plugin);
        GetSocial.getInstance().setInviteFriendsListener(new GetSocial.InviteFriendsListener() {
            @Override
            public void onInviteFriendsIntent() {
                intents.incrementAndGet();
            }

            @Override
            public void onInvitedFriends(int count) {
                invited.set(count);
            }
        });
    }

    @Test
    public void smartInviteListsTheDevicesProvidersInOrderAndEmailCarriesTheReferralUrl() throws Exception {
        int sent = sentEvents("email").size();
        // The Developer source is later found as "developer" in the sent event, and the level
        // entry comes back from the bundle URL.
        SmartInviteViewBuilder.construct(PluginUtils.Source.Developer)
                .setReferralData(Collections.singletonMap("level", "7")).show();
        final AtomicReference<ListView> list = new AtomicReference<ListView>();
        // updateAndGet looks the list up again on each try until the SmartInvite view and its
        // ListView exist.
        assertTrue(await(() -> list.updateAndGet(l -> smartInviteList()) != null));

        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.get().getAdapter().getCount(); i++) {
            // Each adapter item is an InvitePlugin, and the list's rows are recorded by provider
            // name.
            rows.add(((InvitePlugin) list.get().getAdapter().getItem(i)).getProvider());
        }
        // The rows must equal the supported providers, in the same order.
        assertEquals(Arrays.asList(GetSocial.getInstance().getSupportedInviteProviders()), rows);
        assertFalse(rows.contains("example-chat"));
        assertTrue(rows.indexOf("email") >= 0 && rows.indexOf("email") < rows.indexOf("sms")
                && rows.indexOf("sms") < rows.indexOf(PLUGIN));

        int position = rows.indexOf("email");
        // The row's view is taken from the adapter, and its position is also passed as the item
        // id.
        list.get().performItemClick(list.get().getAdapter().getView(position, null, list.get()), position, position);
        final AtomicReference<Intent> started = new AtomicReference<Intent>();
        // getNextStartedActivity takes the intent off the queue, so updateAndGet keeps the first
        // one found and a later try cannot replace it with null.
        assertTrue(await(() -> started.updateAndGet(i -> i != null ? i
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));

        // The app's invite image was loaded, so the e-mail goes as ACTION_SEND with a mailto: selector.
        Intent intent = started.get();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("mailto", intent.getSelector().getData().getScheme());
        assertNotNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Play Stand-in Game with me", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // The URL runs from the backend's local address to the end of the text, and the assert
        // below requires the text to be exactly the prefix followed by the URL.
        String url = text.substring(text.indexOf("http://127.0.0.1:"));
        assertEquals("Join me in Stand-in Game: " + url, text);
        // The URL is the stand-in's bundle URL: it gives the inviter's referral data back.
        JsonNode bundle = new ObjectMapper().readTree(new URL(url));
        assertEquals("7", bundle.path("level").asText());
        assertEquals("email", bundle.path("$provider").asText());

        // The plugin runs on the thread the referral URL's answer came on, so its report may follow.
        assertTrue(await(() -> invited.get() != null));
        // The e-mail path reports -1 as its count, not a number of recipients.
        assertEquals(Integer.valueOf(-1), invited.get());
        // Exactly one invite intent was reported for the e-mail invite.
        assertEquals(1, intents.get());
        assertTrue(await(() -> sentEvents("email").size() > sent));
        // The first new event after the count taken earlier is this invite's, and its source is
        // the one given to the builder.
        assertEquals("developer", sentEvents("email").get(sent).path("d").path("source").asText());
    }

    @Test
    public void pluginInviteIsTrackedWithItsRecipients() {
        // Subject, text and the remaining arguments are null, so the plugin gets no subject or
        // text from the caller.
        GetSocial.getInstance().inviteFriendsUsingProvider(PLUGIN, null, null, null, null);

        assertTrue(await(() -> !trackedInvites().isEmpty() && invited.get() != null));
        // Tracked once: a second record of the same invite would follow within moments.
        assertFalse(TestHost.waitFor(20, Duration.ZERO, () -> trackedInvites().size() > 1));
        // The recipient ids are stored as a JSON array in the order the plugin reported them.
        assertEquals("[\"friend-a\",\"friend-b\"]", trackedInvites().get(0).path("invite_user_provider_ids").toString());
        // The URL the plugin got contains "/r/", which shows a referral URL was made before the
        // plugin ran.
        assertTrue(plugin.inviteUrl.get().contains("/r/"));
        assertEquals(Integer.valueOf(2), invited.get());
    }

    @Test
    public void unknownProviderIsRefused() {
        int invites = StandInStore.records("invites").size();
        GetSocial.getInstance().inviteFriendsUsingProvider("no-such-provider", "subject", "text", null, null);
        // Idling runs anything the call posted to the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        boolean warned = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GetSocial")) {
            // Only a WARN entry under the GetSocial tag that names the provider counts as the
            // warning.
            warned |= item.type == android.util.Log.WARN && item.msg.contains("'no-such-provider' is not registered");
        }
        assertTrue(warned);
        assertEquals(0, intents.get());
        assertNull(invited.get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The invite store must be unchanged, so nothing was tracked for the refused provider.
        assertEquals(invites, StandInStore.records("invites").size());
    }

    /**
     * TestHost.waitFor, but the device's clock runs too: the image loader's dispatcher delivers
     * its results after a delay on its own looper.
     */
    private static boolean await(BooleanSupplier condition) {
        // Tries up to 400 times with a 50 ms step instead of the defaults used by the plain waits.
        return TestHost.waitFor(400, Duration.ofMillis(50), condition);
    }

    /**
     * Registers a compose activity with an ACTION_SENDTO filter for the scheme in Robolectric's
     * package manager, so that intents with that scheme resolve to it.
     */
    private static void resolvable(String scheme) {
        ComponentName component = new ComponentName("org.example." + scheme, "org.example." + scheme + ".Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Looks for the SmartInvite view in the decor view of the controller's activity; it returns
     * null until both that view and its ListView exist.
     */
    private static ListView smartInviteList() {
        View root = GetSocial.getController().getActivity().getWindow().getDecorView();
        SmartInvite smartInvite = ViewTree.first(root, SmartInvite.class);
        return smartInvite == null ? null : ViewTree.first(smartInvite, ListView.class);
    }

    /**
     * This test's invites: records whose provider is PLUGIN, whose invite id is the one the plugin
     * reported and whose user is the current user.
     */
    private List<ObjectNode> trackedInvites() {
        List<ObjectNode> tracked = new ArrayList<ObjectNode>();
        for (ObjectNode invite : StandInStore.records("invites")) {
            if (invite.path("provider").asText().equals(PLUGIN) && invite.path("invite_id").asText().equals("invite-1")
                    && invite.path("user").asText().equals(GetSocial.getInstance().getCurrentUser().getGuid())) {
                tracked.add(invite);
            }
        }
        return tracked;
    }

    /**
     * invite_sent analytics events whose "d" object names the given provider.
     */
    private static List<ObjectNode> sentEvents(String provider) {
        List<ObjectNode> sent = new ArrayList<ObjectNode>();
        for (ObjectNode event : StandInStore.analyticsEvents()) {
            if (event.path("k").asText().equals("invite_sent") && event.path("d").path("provider").asText().equals(provider)) {
                sent.add(event);
            }
        }
        return sent;
    }
}
