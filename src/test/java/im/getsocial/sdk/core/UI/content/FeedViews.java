package im.getsocial.sdk.core.UI.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.TestHost;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder;
import im.getsocial.standin.StandInStore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * For the feed's tests: opens the feed as a host does, finds what the open views show, and reads
 * what the stand-in holds.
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
        TestHost.waitFor(() -> top() instanceof Activities);
        return (Activities) top();
    }

    /** The activities a list view shows (its header and footer left out), first on top. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(View root, Class<T> type) {
        List<T> items = new ArrayList<T>();
        ListAdapter adapter = find(root, ListView.class).get(0).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((T) adapter.getItem(i));
        }
        return items;
    }

    /** The views of a type under root, root included, in tree order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view under root whose content description is description. */
    public static View described(View root, String description) {
        for (View view : find(root, View.class)) {
            if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        return null;
    }

    /** The stand-in's answer to a request of the current user (body JSON text or null). */
    public static JsonNode store(String operation, String path, String body) throws Exception {
        Method api = StandInStore.class.getDeclaredMethod("api", String.class, String.class, JsonNode.class, String.class);
        api.setAccessible(true);
        return (JsonNode) api.invoke(StandInStore.current(), operation, path, body == null ? null : new ObjectMapper().readTree(body),
                GetSocial.getInstance().getCurrentUser().getGuid());
    }

    /** The newest activity of the app's feed as the stand-in holds it. */
    public static JsonNode newestInStore() throws Exception {
        return store("READ", "activities", "{\"limit\":[0,1]}").path("data").path(0).path("data");
    }
}
