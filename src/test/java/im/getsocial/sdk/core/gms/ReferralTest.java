/*
 * Plays both sides of a referral. ReferralDataUrlCreate makes a referral URL, and an
 * INSTALL_REFERRER intent carrying the URL's token is fed to InstallReferrerReceiver; the host's
 * listener must then get the bundle's data, and the install record must hold the token. A second
 * test checks that an unmatched referrer is tracked once and is not left queued. It also checks
 * that a TrackInstall serialized without a referrer is restored with a null one.
 */
package im.getsocial.sdk.core.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ReferralDataUrlCreate;
import im.getsocial.sdk.core.operations.TrackInstall;
import im.getsocial.standin.StandInStore;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An install referrer broadcast leads, through install tracking and the referral bundle, to the
 * host's referral data listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    /**
     * Null until the listener is called; the waits depend on that.
     */
    private final AtomicReference<List<Map<String, String>>> received = new AtomicReference<List<Map<String, String>>>();

    @Before
    public void setUp() throws Exception {
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        // Drains referral data that earlier tests left pending for a listener.
        GetSocial.getInstance().setOnReferralDataReceivedListener(data -> { });
    }

    @Test
    public void installReferrerWithBundleTokenDeliversItsData() {
        // The inviter's side: a bundle whose URL ends with its token.
        final ReferralDataUrlCreate create = new ReferralDataUrlCreate();
        create.provider = "email";
        create.referralData = Collections.singletonMap("campaign", "spring");
        final AtomicReference<String> url = new AtomicReference<String>();
        // With false the callback runs off the main thread, as OperationTest shows, so waitFor
        // sees the result without the looper being idled.
        create.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                url.set(create.url);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // Setting a value on failure ends the wait at once; "failed" has no '/', so
                // lastIndexOf gives -1 and the token becomes "failed", which then fails the later
                // asserts.
                url.set("failed");
            }
        });
        OperationHandler.getInstance().execute(create);
        assertTrue(TestHost.waitFor(() -> url.get() != null));
        // The token is everything after the last '/', so for a URL ending in "/r/abc" it is "abc".
        String token = url.get().substring(url.get().lastIndexOf('/') + 1);

        GetSocial.getInstance().setOnReferralDataReceivedListener(data -> received.set(data));
        // The store may hold installs from earlier tests, so this count is the index of the record
        // this test adds.
        int installs = StandInStore.records("installs").size();
        new InstallReferrerReceiver().onReceive(RuntimeEnvironment.getApplication(), referrer("utm_source=getsocial&utm_content=" + token));

        assertTrue(TestHost.waitFor(() -> received.get() != null));
        // Exactly one referral data map must arrive, which shows the install was matched to a
        // single bundle.
        assertEquals(1, received.get().size());
        assertEquals("spring", received.get().get(0).get("campaign"));
        // Next to the inviter's own data, the delivered map has a "$provider" entry equal to the
        // provider set on the create operation.
        assertEquals("email", received.get().get(0).get("$provider"));
        assertEquals(token, StandInStore.records("installs").get(installs).path("token").asText());
    }

    /**
     * A referrer that matches no bundle is tracked once: the answer's null token starts nothing and
     * keeps nothing queued. An install without a referrer comes back from its queued form.
     */
    @Test
    public void installWithoutAReferralIsTrackedOnce() throws Exception {
        int installs = StandInStore.records("installs").size();
        // nanoTime makes the referrer unique, so the queue check below cannot match a referrer
        // left by an earlier run.
        String referrer = "utm_source=elsewhere-" + System.nanoTime();
        new InstallReferrerReceiver().onReceive(RuntimeEnvironment.getApplication(), referrer(referrer));
        assertTrue(TestHost.waitFor(() -> StandInStore.records("installs").size() == installs + 1));
        // The condition must not become true at any point during the wait, so a late queueing of
        // the referrer would still fail the test.
        assertFalse(TestHost.waitFor(20, Duration.ZERO, () -> TestHost.queued().contains(referrer)));

        TrackInstall restored = new TrackInstall();
        // A fresh TrackInstall has no referrer set, and after a serialize and deserialize round
        // trip it must still have none.
        restored.deserialize(new TrackInstall().serialize());
        assertNull(restored.referrer);
    }

    /**
     * Builds the INSTALL_REFERRER intent that carries the given referrer string as its "referrer"
     * extra.
     */
    private static Intent referrer(String referrer) {
        return new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
    }
}
