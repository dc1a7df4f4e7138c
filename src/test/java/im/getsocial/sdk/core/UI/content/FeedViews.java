package im.getsocial.sdk.core.UI.content;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.StandInUsers;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder;
import im.getsocial.sdk.core.ViewTree;

import java.util.ArrayList;
import java.util.List;

/**
 * For the feed's tests: posts and opens the feed as a host does, finds what the open views show,
 * and reads what the stand-in holds.
 */
public final class FeedViews {

    private FeedViews() {
    }

    /** The page on top of the SDK's window, or null. */
    public static ContentView top() {
        return GetSocial.getController().getCurrentContentView();
    }

    /** Opens the app's feed, or the group's feed with tags when group is set, and waits for it. */
    public static Activities openFeed(String group, String... tags) {
        (group == null ? ActivitiesViewBuilder.construct() : ActivitiesViewBuilder.construct(group, tags)).show();
        // The cast below is only reached once an Activities page is on top; until then the top
        // page may still be the earlier one or null.
        TestHost.waitFor(() -> top() instanceof Activities);
        return (Activities) top();
    }

    /** The activities a list view shows (its header and footer left out), first on top. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(View root, Class<T> type) {
        List<T> items = new ArrayList<T>();
        // Only the first ListView under root is read; a root without one throws
        // IndexOutOfBoundsException.
        ListAdapter adapter = ViewTree.find(root, ListView.class).get(0).getAdapter();
        // A ListView with header or footer views wraps its adapter, so the inner adapter is read
        // to keep those rows out of the count.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((T) adapter.getItem(i));
        }
        return items;
    }

    /**
     * Posts through the facade and answers what its observer heard, "success" or the error code,
     * once it heard (nothing after 60 s).
     */
    public static List<String> postActivity(String text, byte[] png, String buttonText, String action, String tags) {
        final List<String> result = new ArrayList<>();
        GetSocial.getInstance().postActivity(text, png, buttonText, action, tags, new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                result.add("success");
            }

            @Override
            public void onFailure(String errorCode) {
                result.add(errorCode);
            }
        });
        // The wait's result is not checked: if the observer never answers, the list comes back
        // empty.
        TestHost.waitFor(() -> !result.isEmpty());
        return result;
    }

    /** The newest activity of the app's feed as the stand-in holds it. */
    public static JsonNode newestInStore() throws Exception {
        // "limit":[0,1] asks for one record from offset 0. Jackson's path() yields a missing node
        // instead of null, so an empty store gives a missing node rather than a throw.
        return StandInUsers.store("READ", "activities", "{\"limit\":[0,1]}").path("data").path(0).path("data");
    }
}
