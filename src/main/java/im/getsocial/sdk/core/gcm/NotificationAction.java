package im.getsocial.sdk.core.gcm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.gcm.actions.OpenActivity;
import im.getsocial.sdk.core.gcm.actions.OpenProfile;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Something a push notification asks the SDK to do once the user taps it.
 * <p>
 * The push payload's "a" value is the JSON text of an array of actions, each an object with the
 * action's name and its string arguments:
 * <pre>
 * [{"action":"open_activity","args":["&lt;activity guid&gt;"]},
 *  {"action":"open_profile","args":["&lt;user guid&gt;"]}]
 * </pre>
 * "open_activity" maps to OpenActivity and "open_profile" to OpenProfile. Entries with another
 * name, or whose arguments the action rejects, are skipped.
 */
public abstract class NotificationAction {

    protected static final String TAG = NotificationAction.class.getSimpleName();

    /**
     * The recipient of the notification.
     */
    protected String userGuid;

    /**
     * readArgs may throw IllegalArgumentException when the arguments do not fit the action.
     */
    protected NotificationAction(String userGuid, String... args) {
        this.userGuid = userGuid;
        readArgs(args);
    }

    protected abstract void readArgs(String... args);

    public abstract void perform();

    /**
     * Never null: empty for a null, empty or unreadable payload.
     */
    public static List<NotificationAction> parse(String userGuid, String actions) {
        List<NotificationAction> result = new ArrayList<NotificationAction>();
        if (actions == null || actions.isEmpty()) {
            return result;
        }
        JsonArray array;
        try {
            JsonElement parsed = GsonHelper.parse(actions);
            if (!parsed.isJsonArray()) {
                Log.w(TAG, "Notification actions are not an array: %s", actions);
                return result;
            }
            array = parsed.getAsJsonArray();
        } catch (ParsingException e) {
            Log.w(TAG, "Notification actions are not JSON: %s", actions);
            return result;
        }
        for (JsonElement element : array) {
            try {
                JsonObject entry = element.getAsJsonObject();
                String name = GsonHelper.asString(entry.get("action"), "");
                JsonElement argsJson = entry.get("args");
                List<String> args = new ArrayList<String>();
                if (argsJson != null && argsJson.isJsonArray()) {
                    for (JsonElement arg : argsJson.getAsJsonArray()) {
                        args.add(GsonHelper.asString(arg, ""));
                    }
                }
                String[] argsArray = args.toArray(new String[args.size()]);
                if ("open_activity".equals(name)) {
                    result.add(new OpenActivity(userGuid, argsArray));
                } else if ("open_profile".equals(name)) {
                    result.add(new OpenProfile(userGuid, argsArray));
                } else {
                    Log.w(TAG, "Unknown notification action %s skipped", name);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Notification action %s skipped: %s", element, e.getMessage());
            }
        }
        return result;
    }
}
