/*
 * Checks under Robolectric that a cloud save survives a simulated restart. The test saves a JSON
 * string, reads it back, starts a fresh process, initialises the SDK again and expects the same
 * string.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {

    @Before
    public void startAsANewInstall() throws Exception {
        TestHost.newInstall();
    }

    @Test
    public void saveComesBackFromGetLastSaveAfterANewStart() {
        // A random UUID makes the payload unique per run, so a save left over from another run
        // cannot pass the test.
        String data = "{\"level\":7,\"run\":\"" + UUID.randomUUID() + "\"}";

        GetSocial.getInstance().save(data);
        assertEquals(data, lastSave());

        // A new start: no connection, and a session that knows only what it stored.
        TestHost.newProcess();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        assertEquals(data, lastSave());
    }

    private static String lastSave() {
        final AtomicReference<String> result = new AtomicReference<String>();
        GetSocial.getInstance().getLastSave(new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                result.set(data);
            }

            @Override
            public void onFailure(String errorCode) {
                result.set("failure:" + errorCode);
            }
        });
        // Failures are stored as "failure:<code>", so they end the wait too and show up in the
        // assertion message.
        TestHost.waitFor(() -> result.get() != null);
        return result.get();
    }
}
