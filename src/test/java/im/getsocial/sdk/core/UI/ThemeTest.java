/*
 * Checks UI theme loading through Configuration: from a URL the backend serves and from a local
 * file. It also checks that a failed download keeps the current theme and shows a toast.
 * Configuration is shared across tests, so it is cleared before and after each one, and any open
 * view is closed and its animations settled afterwards.
 */
package im.getsocial.sdk.core.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.builder.UserListViewBuilder;
import im.getsocial.sdk.core.configuration.Configuration;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private final Configuration configuration = GetSocial.getConfiguration();

    @Before
    public void start() throws Exception {
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        configuration.clear();
    }

    @After
    public void backToTheDefaults() {
        GetSocial.getInstance().closeView(false);
        UiTests.settle();
        configuration.clear();
    }

    /** The stand-in's theme.json tints the window red; what it doesn't name keeps default.json's value. */
    @Test
    public void themeFromUrlChangesTheNextWindow() {
        // The default tint before any theme is loaded.
        assertEquals(0x99000000, configuration.getColor("window.tint-color"));
        configuration.setConfiguration(GetSocial.API.replace("/api/", "/theme.json"));
        // A URL loads asynchronously, so the test polls until the tint changes.
        assertTrue(TestHost.waitFor(() -> configuration.getColor("window.tint-color") == 0x80FF0000));
        // The header colour is not named in theme.json and keeps its default.
        assertEquals(0xFF2A3B45, configuration.getColor("header.bg-color"));

        UserListViewBuilder.construct(null).show();
        assertTrue(TestHost.waitFor(() -> UiTests.windowRoot() != null));
        // The window's first child is the tinted modal behind it.
        ColorDrawable modal = (ColorDrawable) ((android.view.ViewGroup) UiTests.windowRoot()).getChildAt(0).getBackground();
        // The tint must reach the window that opens next, not only the configuration values.
        assertEquals(0x80FF0000, modal.getColor());
    }

    /** A file applies at once; a download that fails leaves the theme as it was and says so. */
    @Test
    public void themeFromFileAppliesAndAFailedDownloadKeepsIt() throws Exception {
        File theme = File.createTempFile("theme", ".json");
        theme.deleteOnExit();
        Files.writeString(theme.toPath(), "{\"elements\":{\"header\":{\"bg-color\":\"#FF00FF00\"}}}");
        // A file path applies synchronously, so the colour is checked at once without waiting.
        configuration.setConfiguration(theme.getAbsolutePath());
        assertEquals(0xFF00FF00, configuration.getColor("header.bg-color"));

        // A path the backend does not serve, so this download fails.
        configuration.setConfiguration(GetSocial.API.replace("/api/", "/no-such-theme.json"));
        // ShadowToast records toasts under Robolectric, which lets the test see the failure
        // message.
        assertTrue(TestHost.waitFor(() -> "Failed to load UI configuration".equals(ShadowToast.getTextOfLatestToast())));
        // The file's colour must survive the failed download.
        assertEquals(0xFF00FF00, configuration.getColor("header.bg-color"));
    }
}
