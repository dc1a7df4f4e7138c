package im.getsocial.example;

import im.getsocial.sdk.core.CurrentUser;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: plays an Android app that hosts the SDK. It starts the stand-in backend on this
 * machine, builds an activity under Robolectric, inits the SDK with the app id of the stand-in's data
 * file and prints what it did. README's start command runs it; it is no test and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        TestHost.startBackend();
        System.out.println("Stand-in backend started: " + GetSocial.WAMP_BASE_URL + " and " + GetSocial.API);

        final AtomicReference<String> outcome = new AtomicReference<String>();
        GetSocial.getInstance().init(TestHost.activity(), "stand-in-app", new GetSocial.OperationObserver() {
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

        if ("success".equals(outcome.get())) {
            CurrentUser user = GetSocial.getInstance().getCurrentUser();
            System.out.println("Initialised; current user " + user.getGuid() + " \"" + user.getDisplayName() + "\"");
        } else {
            System.out.println("Init did not succeed: " + (outcome.get() == null ? "no answer in 20 s" : outcome.get()));
        }
    }
}
