/*
 * Drives the user list view against the backend. Each test gives the SDK a new user who follows no
 * one, arranges follows directly in the backend's store through UiTests and StandInUsers, opens
 * the list and inspects its rows through UiTests.rows. The tests cover the followed user's name
 * and downloaded avatar, the follow toggle's effect on the store, the pick and cancel callbacks,
 * and the pull-to-load-more gesture. A last test checks the twenty-per-page paging of
 * GetCoreEntityList. Views persist on the shared SDK instance, so each test ends by closing the
 * view and running the looper for a second.
 */
package im.getsocial.sdk.core.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.StandInUsers;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UI.builder.UserListViewBuilder;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.ViewTree;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserListTest {

    /**
     * The SDK user's guid, new in every setup, so follows made by one test never show up in
     * another.
     */
    private String me;

    @Before
    public void start() throws Exception {
        TestHost.startBackend();
        me = UiTests.freshUser();
    }

    @After
    public void close() {
        GetSocial.getInstance().closeView(false);
        UiTests.settle();
    }

    @Test
    public void listShowsTheFollowedUsersOrTheEmptyView() throws Exception {
        UserListViewBuilder.construct(null).show();
        // With no follows the list shows exactly one empty view and no entity rows.
        assertTrue(TestHost.waitFor(() -> ViewTree.shown(UiTests.windowRoot(), EmptyView.class).size() == 1));
        assertTrue(UiTests.rows().isEmpty());
        // Closed mid-test so the next show builds a fresh list that loads the follow made below.
        close();

        String other = StandInUsers.newUser();
        String avatar = GetSocial.API.replace("/api/", "/avatar.png");
        // properties holds JSON as a string; JsonPrimitive quotes and escapes it, giving
        // {"properties":"{\"avatar\":\"...\"}"}.
        StandInUsers.api("UPDATE", "users/" + other + "/basic", "{\"properties\":" + new JsonPrimitive("{\"avatar\":\"" + avatar + "\"}") + "}", other);
        UiTests.follow(me, other);
        UserListViewBuilder.construct(null).show();
        assertTrue(TestHost.waitFor(() -> UiTests.rows().size() == 1));
        // Apart from the toggle, the row's only text is the followed user's display name as the
        // backend holds it.
        assertEquals(List.of(displayName(other)), texts(UiTests.rows().get(0)));
        assertTrue(ViewTree.shown(UiTests.windowRoot(), EmptyView.class).isEmpty());
        // The stand-in's 64 px avatar.png replaces the 40 px default image.
        final ImageView image = ViewTree.shown(UiTests.rows().get(0), ImageView.class).get(0);
        // The avatar downloads asynchronously, so the test polls the bitmap width rather than
        // checking it once.
        assertTrue(TestHost.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64));
    }

    /** The toggle starts as the stand-in holds it: the user's own list holds followed users. */
    @Test
    public void followToggleUnfollowsAndFollowsAgain() throws Exception {
        String other = StandInUsers.newUser();
        UiTests.follow(me, other);
        UserListViewBuilder.construct(null).show();
        assertTrue(TestHost.waitFor(() -> UiTests.rows().size() == 1));
        // The toggle can appear after the row itself, so null is checked before isChecked.
        assertTrue(TestHost.waitFor(() -> toggle() != null && toggle().isChecked()));

        toggle().performClick();
        // The unfollow is checked in the backend's store before the toggle's own state.
        assertTrue(TestHost.waitFor(() -> following().isEmpty()));
        assertTrue(TestHost.waitFor(() -> !toggle().isChecked()));
        toggle().performClick();
        // equals also proves the follow was not stored twice.
        assertTrue(TestHost.waitFor(() -> following().equals(List.of(other))));
    }

    /** The observer hears either the user picked or, when the list closes without a pick, a cancel. */
    @Test
    public void pickAndCancelReachTheObserver() throws Exception {
        String other = StandInUsers.newUser();
        UiTests.follow(me, other);
        // A list rather than a flag, so both the order and the number of callbacks are checked.
        final List<String> heard = new ArrayList<>();
        UserListViewBuilder.UserListObserver observer = new UserListViewBuilder.UserListObserver() {
            @Override
            public void onUserSelected(User user) {
                heard.add(user.getGuid());
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        UserListViewBuilder.construct(observer).show();
        assertTrue(TestHost.waitFor(() -> UiTests.rows().size() == 1));
        UiTests.tap(UiTests.rows().get(0));
        // Closing after a pick must not also report a cancel: heard holds only the picked guid.
        close();
        assertEquals(List.of(other), heard);

        UserListViewBuilder.construct(observer).show();
        assertTrue(TestHost.waitFor(() -> UiTests.rows().size() == 1));
        // Back closes the list without a pick, which must report a single cancel.
        GetSocial.getInstance().handleBackButtonPressed();
        // Runs the looper so the close finishes before heard is checked.
        UiTests.settle();
        assertEquals(List.of(other, "cancel"), heard);
    }

    /** Each pull past the end of the list is measured from where it begins: a short one asks for more pull. */
    @Test
    public void eachPullAtTheEndIsMeasuredFromItsOwnStart() throws Exception {
        UiTests.follow(me, StandInUsers.newUser());
        UserListViewBuilder.construct(null).show();
        assertTrue(TestHost.waitFor(() -> UiTests.rows().size() == 1));
        ListView list = ViewTree.shown(UiTests.windowRoot(), ListView.class).get(0);
        // Scrolled away from the start, at the end.
        ((AbsListView.OnScrollListener) list).onScroll(list, 1, 1, 2);
        // A 600 px pull, from y 1000 to y 400.
        pull(list, 1000, 400);
        // Only 10 px measured from its own start at 300; measured from the first pull's start it
        // would be long, so the hint still asks for more pull.
        pull(list, 300, 290);
        assertTrue(ViewTree.text(list).contains(Localisation.getLanguageStrings().PullUpToLoadMore));
    }

    @Test
    public void followersComeInPagesOfTwenty() throws Exception {
        List<String> followers = new ArrayList<>();
        // 21 followers fill one page of twenty and leave one for the next.
        for (int i = 0; i < 21; i++) {
            followers.add(StandInUsers.newUser());
            UiTests.follow(followers.get(i), me);
        }
        // Pages keep follow order: offset 0 gives the first twenty, offset 20 the twenty-first.
        assertEquals(followers.subList(0, 20), page(0));
        assertEquals(followers.subList(20, 21), page(20));
    }

    private List<String> page(int offset) {
        // The request's fields are set directly and must all be in place before execute.
        GetCoreEntityList request = new GetCoreEntityList();
        request.list = GetCoreEntityList.EntityListType.FOLLOWERS;
        request.guid = me;
        request.offset = offset;
        final AtomicReference<List<String>> guids = new AtomicReference<>();
        // Only success sets guids; on failure guids stays null and the waitFor assertion below
        // fails after 60 s.
        request.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                List<String> page = new ArrayList<>();
                for (CoreEntity entity : ((GetCoreEntityList) operation).coreEntities) {
                    page.add(entity.getGuid());
                }
                guids.set(page);
            }

            @Override
            protected void onFailure(OperationBase operation) {
            }
        });
        OperationHandler.getInstance().execute(request);
        assertTrue(TestHost.waitFor(() -> guids.get() != null));
        return guids.get();
    }

    private static void pull(ListView list, float fromY, float toY) {
        // obtain(downTime, eventTime, action, x, y, metaState): two moves then a release at toY,
        // so the gesture spans fromY to toY.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, fromY, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, toY, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, toY, 0));
    }

    private CheckBox toggle() {
        // Only the first row is searched; the tests using it show a single followed user.
        List<CheckBox> toggles = UiTests.rows().isEmpty() ? List.of() : ViewTree.shown(UiTests.rows().get(0), CheckBox.class);
        return toggles.isEmpty() ? null : toggles.get(0);
    }

    private List<String> following() {
        try {
            // Wraps the checked exception so the call can sit inside a BooleanSupplier lambda.
            return UiTests.following(me);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String displayName(String guid) throws Exception {
        // Read as that user, since the store answers each request on behalf of a given user.
        return StandInUsers.api("READ", "users/" + guid, null, guid).path("data").path("display_name").asText();
    }

    /** The texts shown in a row, but for its follow toggle. */
    private static List<String> texts(android.view.View row) {
        List<String> texts = new ArrayList<>();
        for (TextView text : ViewTree.shown(row, TextView.class)) {
            // CheckBox extends TextView, so the follow toggle would otherwise be listed as text.
            if (!(text instanceof CheckBox)) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
