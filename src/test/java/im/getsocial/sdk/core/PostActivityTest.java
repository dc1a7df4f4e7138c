/*
 * Posts activities through FeedViews and checks what the opened feed shows and what the backend
 * stores: text and button fields, an uploaded PNG served back over HTTP, and the replacement text
 * a user-generated-content listener returns. Both listeners sit on the shared SDK instance, so
 * each test clears them after init to keep earlier tests' listeners out.
 */
package im.getsocial.sdk.core;

import static im.getsocial.sdk.core.UI.content.FeedViews.items;
import static im.getsocial.sdk.core.UI.content.FeedViews.newestInStore;
import static im.getsocial.sdk.core.UI.content.FeedViews.openFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.FeedViews;
import im.getsocial.sdk.core.resources.entities.Activity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    @Before
    public void start() throws Exception {
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        GetSocial.getInstance().setOnActionPerformListener(null);
        GetSocial.getInstance().setOnUserGeneratedContentListener(null);
    }

    @Test
    public void textAndPngPostsAppearFirstInTheFeedThatOpens() throws Exception {
        String text = "text " + System.nanoTime();
        // Tags go in as one string, "news", and come back below as a one-element list.
        assertEquals("success", post(text, null, "Play", "level-2", "news"));
        // Posted second, so it is the newest and comes first in the feed.
        assertEquals("success", post("with a picture", png(), null, null, null));

        Activities feed = openFeed(null);
        // At least two, not exactly two, since the feed may also hold posts from earlier tests.
        assertTrue(TestHost.waitFor(() -> items(feed, Activity.class).size() >= 2));
        Activity picture = items(feed, Activity.class).get(0);
        Activity posted = items(feed, Activity.class).get(1);
        assertEquals("with a picture", picture.getContent());
        // The backend serves the uploaded image at the URL the activity reports.
        HttpURLConnection image = (HttpURLConnection) new URL(picture.getImage()).openConnection();
        assertEquals(200, image.getResponseCode());
        // Bytes 1 to 3 of every PNG file's signature are the ASCII letters "PNG".
        assertEquals("PNG", new String(image.getInputStream().readAllBytes(), 1, 3, "US-ASCII"));
        // A post without a picture reports an empty string, not null, as its image.
        assertEquals(List.of(text, "", "Play", "level-2", List.of("news")),
                List.of(posted.getContent(), posted.getImage(), posted.getButtonText(), posted.getAction(), posted.getTags()));
    }

    @Test
    public void theContentListenersReplacementIsWhatTheStandInStores() throws Exception {
        final List<GetSocial.ContentSource> sources = new ArrayList<>();
        GetSocial.getInstance().setOnUserGeneratedContentListener((source, content) -> {
            sources.add(source);
            return "clean";
        });
        assertEquals("success", post("dirty", null, null, null, null));
        // newestInStore reads the backend's latest stored activity, so this checks what was saved,
        // not what was displayed.
        assertEquals("clean", newestInStore().path("content").asText());
        // The listener must have been asked exactly once, for an activity.
        assertEquals(List.of(GetSocial.ContentSource.ACTIVITY), sources);
    }

    /** Answers "success" or the failure's error code. */
    private static String post(String text, byte[] png, String buttonText, String action, String tags) {
        List<String> result = FeedViews.postActivity(text, png, buttonText, action, tags);
        // An empty result becomes null, so a missing answer fails the caller's equality check.
        return result.isEmpty() ? null : result.get(0);
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 8 by 8 image is enough for ImageIO to produce a complete, valid PNG.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", png);
        return png.toByteArray();
    }
}
