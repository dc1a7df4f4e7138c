/*
 * Checks that a language change reaches the next view opened: after switching to German, the
 * notifications view's title must equal NotificationTitle from the German string table.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.strings.de;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Before
    public void start() throws Exception {
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        // Cleared because the listener lives on the shared instance and another test's listener
        // would otherwise still be set.
        GetSocial.getInstance().setOnActionPerformListener(null);
    }

    @Test
    public void germanShowsInTheNextView() {
        GetSocial.getInstance().setLanguage("de");
        try {
            assertEquals("de", GetSocial.getInstance().getLanguage());
            NotificationsViewBuilder.construct().show();
            // The view opens asynchronously, so the test polls until the controller reports a
            // NotificationList.
            assertTrue(TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() instanceof NotificationList));
            assertEquals(new de().NotificationTitle, GetSocial.getController().getCurrentContentView().getTitle());
        } finally {
            // Runs even when an assert fails, so later tests find no open view and English active.
            GetSocial.getInstance().closeView(false);
            TestHost.waitFor(() -> GetSocial.getController().getCurrentContentView() == null);
            GetSocial.getInstance().setLanguage("en");
        }
    }
}
