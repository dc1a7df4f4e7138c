/*
 * Robolectric tests of the activity feed views. Each test starts the backend, initialises the SDK
 * and clears the action and content listeners. It then posts through GetSocial or writes straight
 * to the store, opens a feed with FeedViews, and drives its rows, PostView, the Activity page and
 * the image chooser. Assertions cover both what the views show and what the store answers to READ
 * requests. Most steps poll with TestHost.waitFor until the views or the store reach the expected
 * state.
 */
package im.getsocial.sdk.core.UI.content;

import static im.getsocial.sdk.core.StandInUsers.store;
import static im.getsocial.sdk.core.UI.content.FeedViews.items;
import static im.getsocial.sdk.core.UI.content.FeedViews.newestInStore;
import static im.getsocial.sdk.core.UI.content.FeedViews.openFeed;
import static im.getsocial.sdk.core.UI.content.FeedViews.top;
import static im.getsocial.sdk.core.ViewTree.described;
import static im.getsocial.sdk.core.ViewTree.find;
import static im.getsocial.sdk.core.ViewTree.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.components.CustomEditText;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.RefreshableListView;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /**
     * Guid of the user the SDK initialised as; the likers list and the avatar handler are compared
     * against it.
     */
    private String me;

    @Before
    public void start() throws Exception {
        TestHost.startBackend();
        assertEquals("success", TestHost.init(TestHost.APP_ID));
        me = GetSocial.getInstance().getCurrentUser().getGuid();
        // Clears listeners left on the shared GetSocial instance, so posts are not rewritten and
        // actions are not intercepted.
        GetSocial.getInstance().setOnActionPerformListener(null);
        GetSocial.getInstance().setOnUserGeneratedContentListener(null);
    }

    @Test
    public void likeRaisesTheCountAndListsMeAmongTheLikersAndUnlikeTakesItBack() throws Exception {
        String guid = post("like me");
        Activities feed = openFeed(null);
        // The feed can show before the new post loads, so the wait checks both that a row exists
        // and that it holds this guid.
        assertTrue(TestHost.waitFor(() -> firstRow(feed) != null && guid.equals(first(feed).getGuid())));

        // The wait needs the store's likes_count to reach 1 and the like button to be enabled
        // again before the link text is read.
        bar(firstRow(feed), 0).performClick();
        assertTrue(TestHost.waitFor(() -> read("activities/" + guid).path("likes_count").asInt() == 1 && bar(firstRow(feed), 0).isEnabled()));
        // One like uses the singular ViewLikeLink; after the unlike the link reads "0 " plus the
        // plural ViewLikesLink.
        assertEquals("1 " + strings().ViewLikeLink, ((TextView) bar(firstRow(feed), 1)).getText().toString());

        bar(firstRow(feed), 1).performClick();
        // The likes link puts a list of likers on top, titled with LikesTitle formatted with the
        // count, 1 here.
        assertTrue(TestHost.waitFor(() -> top() instanceof CoreEntityList && items(top(), CoreEntity.class).size() == 1));
        assertEquals(me, items(top(), CoreEntity.class).get(0).getGuid());
        assertEquals(String.format(strings().LikesTitle, 1), top().getTitle());

        // Back pops the likers list so that the feed row can be reached again for the unlike.
        GetSocial.getInstance().handleBackButtonPressed();
        bar(firstRow(feed), 0).performClick();
        assertTrue(TestHost.waitFor(() -> read("activities/" + guid).path("likes_count").asInt() == 0 && bar(firstRow(feed), 0).isEnabled()));
        assertEquals("0 " + strings().ViewLikesLink, ((TextView) bar(firstRow(feed), 1)).getText().toString());
        assertFalse(read("activities/" + guid).path("liked").asBoolean());
    }

    @Test
    public void aCommentSentFromTheActivityViewAppearsThere() throws Exception {
        post("comment on me");
        Activities feed = openFeed(null);
        assertTrue(TestHost.waitFor(() -> firstRow(feed) != null && "comment on me".equals(first(feed).getContent())));

        bar(firstRow(feed), 2).performClick();
        assertTrue(TestHost.waitFor(() -> top() instanceof Activity));
        Activity page = (Activity) top();
        find(page, CustomEditText.class).get(0).setText("first!");
        described(page, strings().SendButton).performClick();

        // Row 0 is the activity and row 1 the new comment; once the comment shows, the activity's
        // link counts one comment.
        assertTrue(TestHost.waitFor(() -> rows(page).size() == 2 && text(rows(page).get(1)).contains("first!|")));
        assertTrue(text(rows(page).get(0)).contains("1 " + strings().ViewCommentLink));
    }

    /** The listener's text is what the stand-in stores, for a post from the view and for a comment. */
    @Test
    public void theContentListenerRewritesPostsAndCommentsFromTheViews() throws Exception {
        // The listener's answer is what gets sent: "darn" from PostView becomes "ACTIVITY:DARN"
        // and "heck" from the comment field becomes "COMMENT:HECK", in the feed and in the store
        // alike.
        GetSocial.getInstance().setOnUserGeneratedContentListener((source, content) -> source + ":" + content.toUpperCase());
        Activities feed = openFeed(null);
        find(feed, CustomEditText.class).get(0).performClick();
        PostView postView = (PostView) top();
        find(postView, CustomEditText.class).get(0).setText("darn");
        postButton(postView).performClick();
        assertTrue(TestHost.waitFor(() -> top() == feed && firstRow(feed) != null && "ACTIVITY:DARN".equals(first(feed).getContent())));
        assertEquals("ACTIVITY:DARN", newestInStore().path("content").asText());

        bar(firstRow(feed), 2).performClick();
        assertTrue(TestHost.waitFor(() -> top() instanceof Activity));
        find(top(), CustomEditText.class).get(0).setText("heck");
        described(top(), strings().SendButton).performClick();
        String guid = first(feed).getGuid();
        // The comment is read back as data.content of the first entry under the activity's
        // comments path.
        assertTrue(TestHost.waitFor(() -> read("activities/" + guid + "/comments").path(0).path("data").path("content").asText().equals("COMMENT:HECK")));
    }

    /** PostView and the comment field refuse blank text: nothing reaches the stand-in. */
    @Test
    public void blankPostsAndCommentsAreNotSent() throws Exception {
        String guid = post("nothing follows");
        Activities feed = openFeed(null);
        assertTrue(TestHost.waitFor(() -> firstRow(feed) != null && guid.equals(first(feed).getGuid())));

        find(feed, CustomEditText.class).get(0).performClick();
        PostView postView = (PostView) top();
        find(postView, CustomEditText.class).get(0).setText("   ");
        postButton(postView).performClick();
        // Blank text leaves PostView on top with its post button still enabled; back then returns
        // to the feed.
        assertTrue(postButton(postView).isEnabled() && top() == postView);
        GetSocial.getInstance().handleBackButtonPressed();

        assertTrue(TestHost.waitFor(() -> top() == feed));
        bar(firstRow(feed), 2).performClick();
        assertTrue(TestHost.waitFor(() -> top() instanceof Activity));
        find(top(), CustomEditText.class).get(0).setText(" ");
        described(top(), strings().SendButton).performClick();

        // No condition can show that nothing happened, so the test waits a fixed second, then
        // checks that the newest activity is still the earlier post, with no comments.
        long until = System.currentTimeMillis() + 1000;
        TestHost.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(guid, newestInStore().path("guid").asText());
        assertEquals(0, newestInStore().path("comments_count").asInt());
    }

    /** A picture taken with the chooser's screenshot tile is uploaded, served back and shown first. */
    @Test
    public void aPostWithAScreenshotFromTheViewAppearsFirstInItsGroupFeed() throws Exception {
        String tag = "shot" + System.nanoTime();
        // A tag made unique with nanoTime keeps other tests' posts out of this group feed.
        Activities feed = openFeed("group", tag);
        described(feed, strings().PostButton).performClick();
        PostView postView = (PostView) top();
        // Leaving the chooser without a pick ends its thumbnail loader.
        long loaders = loaders();
        openChooser(postView);
        GetSocial.getInstance().handleBackButtonPressed();
        assertTrue(TestHost.waitFor(() -> top() == postView && loaders() <= loaders));

        openChooser(postView);
        GridView grid = find(top(), GridView.class).get(0);
        // Item 0 of the chooser grid is taken as the screenshot tile; picking it returns to
        // PostView with the image attached.
        grid.performItemClick(null, 0, 0);
        assertTrue(TestHost.waitFor(() -> top() == postView));

        find(postView, CustomEditText.class).get(0).setText("look");
        postButton(postView).performClick();
        assertTrue(TestHost.waitFor(() -> top() == feed && firstRow(feed) != null && "look".equals(first(feed).getContent())));
        assertEquals(tag, first(feed).getTags().get(0));
        HttpURLConnection image = (HttpURLConnection) new URL(first(feed).getImage()).openConnection();
        assertEquals(200, image.getResponseCode());
        // Bytes 1 to 3 of a PNG file are the ASCII letters of its signature, so the served body is
        // a PNG.
        assertEquals("PNG", new String(image.getInputStream().readAllBytes(), 1, 3, "US-ASCII"));
    }

    /** A feed of a new tag shows the placeholder; a post with the tag replaces it, others stay out. */
    @Test
    public void aGroupFeedShowsItsTagsOnlyAndThePlaceholderWhenEmpty() throws Exception {
        String tag = "empty" + System.nanoTime();
        Activities feed = openFeed("group", tag);
        EmptyView empty = find(feed, EmptyView.class).get(0);
        assertTrue(TestHost.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(text(empty).contains(strings().ActivityAllNoActivitiesPlaceholderTitle));

        // The other tag contains this tag as a substring, so only matching by whole tag leaves
        // exactly one item.
        post("other tag", "other" + tag);
        post("its tag", tag);
        assertTrue(TestHost.waitFor(() -> items(feed, im.getsocial.sdk.core.resources.entities.Activity.class).size() == 1));
        assertEquals("its tag", first(feed).getContent());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** A drag up at the bottom of the list, begun away from its top, appends the next page. */
    @Test
    public void loadingOlderAppendsTheNextPage() throws Exception {
        String tag = "page" + System.nanoTime();
        for (int i = 0; i < 25; i++) {
            // 25 activities under one tag: the first load shows 20, so the remaining 5 can come
            // only from the next page.
            store("CREATE", "activities", "{\"content\":\"page " + i + "\",\"tags\":[\"" + tag + "\"]}");
        }
        Activities feed = openFeed("group", tag);
        assertTrue(TestHost.waitFor(() -> all(feed).size() == 20));
        RefreshableListView list = find(feed, RefreshableListView.class).get(0);
        // First visible 5 plus 17 visible equals the 22 total, so the bottom is in view while the
        // top is not; a touch down at y 400 and a move to y 300 then drags up by 100.
        list.onScroll(list, 5, 17, 22);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 400, 0));
        list.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 300, 0));
        assertTrue(TestHost.waitFor(() -> all(feed).size() == 25));
        // The list is newest first, so "page 0", stored first, ends up last at index 24.
        assertEquals("page 0", all(feed).get(24).getContent());
    }

    @Test
    public void theActionButtonAndTheAvatarReachTheHost() throws Exception {
        post("act now", null, "Play", "level-7");
        Activities feed = openFeed(null);
        assertTrue(TestHost.waitFor(() -> firstRow(feed) != null && "act now".equals(first(feed).getContent())));
        final List<String> heard = new ArrayList<>();
        GetSocial.getInstance().setOnActivityActionClickListener(heard::add);
        GetSocial.getInstance().setOnUserAvatarClickHandler((user, screen) -> heard.add(user.getGuid()));

        // Child 3 is taken as the action button and the first child of child 0 as the avatar, so
        // the host hears the action string and then the poster's guid, which is the current
        // user's.
        firstRow(feed).getChildAt(3).performClick();
        ((ViewGroup) firstRow(feed).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(List.of("level-7", me), heard);
    }

    /** The stand-in's data file holds one post of the app itself, tagged "welcome". */
    @Test
    public void theAppsOwnPostShowsTheAppAndItsAvatarReachesTheHost() throws Exception {
        Activities feed = openFeed("group", "welcome");
        // The wait needs a Game as author, so the row shows the app rather than a user, and its
        // avatar reaches the app handler.
        assertTrue(TestHost.waitFor(() -> firstRow(feed) != null && first(feed).getAuthor() instanceof Game));
        assertTrue(text(firstRow(feed)).contains("Stand-in Game|"));
        final List<String> heard = new ArrayList<>();
        GetSocial.getInstance().setOnAppAvatarClickHandler(() -> heard.add("app"));

        ((ViewGroup) firstRow(feed).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(List.of("app"), heard);
    }

    private static void openChooser(PostView postView) {
        for (ImageView image : find(postView, ImageView.class)) {
            // Only images with a click listener are clicked; the wait also needs the grid's
            // adapter set so that its items can be clicked.
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        assertTrue(TestHost.waitFor(() -> top() instanceof ImageChooser && find(top(), GridView.class).get(0).getAdapter() != null));
    }

    /** The image choosers' thumbnail loaders that are running. */
    private static long loaders() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof ImageChooser.ImageLoader && t.isAlive()).count();
    }

    private static String post(String text) throws Exception {
        return post(text, null);
    }

    private static String post(String text, String tags) throws Exception {
        return post(text, tags, null, null);
    }

    /** Posts through the facade, waits for the answer and gives the new activity's guid. */
    private static String post(String text, String tags, String buttonText, String action) throws Exception {
        // The new activity's guid is read as the store's newest, which holds only while no other
        // post lands in between.
        assertEquals(List.of("success"), FeedViews.postActivity(text, null, buttonText, action, tags));
        return newestInStore().path("guid").asText();
    }

    /** The data the stand-in answers a READ of path with. */
    private static com.fasterxml.jackson.databind.JsonNode read(String path) {
        try {
            // Checked exceptions from store are wrapped so that read can be called inside waitFor
            // lambdas.
            return store("READ", path, null).path("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<im.getsocial.sdk.core.resources.entities.Activity> all(Activities feed) {
        return items(feed, im.getsocial.sdk.core.resources.entities.Activity.class);
    }

    private static im.getsocial.sdk.core.resources.entities.Activity first(Activities feed) {
        return all(feed).isEmpty() ? null : all(feed).get(0);
    }

    /** The row on top of the list, once the list has laid it out. */
    private static Activities.Row firstRow(Activities feed) {
        List<Activities.Row> rows = rows(feed);
        // null until the list has laid out a row, so waits check it before reading the first item.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<Activities.Row> rows(View root) {
        return find(root, Activities.Row.class);
    }

    /** A row's bar: 0 the like button, 1 the likes link, 2 the comments link. */
    private static View bar(Activities.Row row, int index) {
        // The bar is the row's last child, and its buttons are addressed by position.
        return ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(index);
    }

    private static TextView postButton(PostView postView) {
        for (TextView view : find(postView, TextView.class)) {
            // contentEquals compares as a CharSequence, so the button is found whatever type of
            // text the view holds; null if none matches.
            if (strings().PostButton.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    private static LanguageStrings strings() {
        return Localisation.getLanguageStrings();
    }
}
