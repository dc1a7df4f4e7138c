/*
 * Base for builders that produce a ContentView, show it, and round-trip through JSON. A static
 * table maps short view names to builder class names. serialize writes the matching name under
 * "viewBuilder" plus the subclass's fields. deserializeAndShow reverses this by reflection through
 * a no-argument constructor, then restores fields, attaches an observer and shows the view. show
 * posts work to the UI thread, asks the subclass for its view asynchronously, and hands a non-null
 * result to the controller.
 */
package im.getsocial.sdk.core.UI;

import android.content.Context;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.SerialisingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SerializableToJson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Basic ViewBuilder
 */
public abstract class ViewBuilder implements SerializableToJson {
    /**
     * These are the registry keys, written under PROPERTY_VIEW_BUILDER.
     */
    public static final String VIEW_ACTIVITIES = "activities";
    public static final String VIEW_NOTIFICATIONS = "notifications";
    public static final String VIEW_INVITE = "smartInvite";
    public static final String VIEW_CHAT = "chat";
    public static final String VIEW_CHAT_LIST = "chatList";
    public static final String VIEW_USER_LIST = "userList";

    /**
     * These JSON key names are shared with subclasses; this class itself reads and writes only
     * viewBuilder and title.
     */
    public static final String PROPERTY_VIEW_BUILDER = "viewBuilder";
    public static final String PROPERTY_ROOM_NAME = "roomName";
    public static final String PROPERTY_USER_ID = "userId";
    public static final String PROPERTY_LEADERBOARD_ID = "leaderboardId";
    public static final String PROPERTY_CHAT_ROOM_ID = "conversationId";
    public static final String PROPERTY_TITLE = "title";
    public static final String PROPERTY_GROUP = "group";
    public static final String PROPERTY_TAGS = "tags";
    public static final String PROPERTY_PROVIDER = "provider";

    public static final String PROPERTY_SUBJECT = "subject";
    public static final String PROPERTY_TEXT = "text";
    public static final String PROPERTY_IMAGE = "image";
    public static final String PROPERTY_REFERRAL_DATA = "referralData";
    public static final String PROPERTY_SOURCE = "source";

    public static final String PROPERTY_GUID = "guid";
    public static final String PROPERTY_DISPLAY_NAME = "display_name";
    public static final String PROPERTY_AVATAR_URL = "avatar";

    /**
     * Maps each view name to a fully qualified class name; it is filled once in the static block
     * and only read afterwards.
     */
    private static final Map<String, String> viewBuilders = new HashMap<String, String>();

    /**
     * Deserializes a ViewBuilder from a JSON string and shows it
     *
     * @param json Serialized ViewBuilder
     * @param observer Observer for receiving action notifications
     */
    public static void deserializeAndShow(final String json, final ViewBuilderActionObserver observer) {
        // Every checked failure, from parsing, class lookup or construction, is rethrown wrapped
        // in a RuntimeException, so callers handle no checked exceptions.
        try {
            JsonObject jsonObject = GsonHelper.parse(json).getAsJsonObject();
            // Precondition: json is an object whose "viewBuilder" value is a registered key. For
            // example, {"viewBuilder":"chat","title":"Lobby"} loads the chat builder class.
            Class<?> clazz = Class.forName(viewBuilders.get(jsonObject.get(PROPERTY_VIEW_BUILDER).getAsString()));
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            // setAccessible allows a protected or private no-argument constructor to be called,
            // and every registered subclass needs one.
            constructor.setAccessible(true);
            ViewBuilder viewBuilder = (ViewBuilder) constructor.newInstance();
            // Fields are restored first, then the observer is set, then the view is shown, so the
            // view is built from the deserialized state.
            viewBuilder.deserialize(jsonObject);
            viewBuilder.setViewBuilderActionObserver(observer);
            viewBuilder.show();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ParsingException e) {
            throw new RuntimeException(e);
        }
    }

    static {
        // Class names are held as strings and loaded only through Class.forName, so builder
        // classes, including those in the chat package, are loaded only when deserialized.
        viewBuilders.put(VIEW_ACTIVITIES, "im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder");
        viewBuilders.put(VIEW_INVITE, "im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder");
        viewBuilders.put(VIEW_NOTIFICATIONS, "im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder");
        viewBuilders.put(VIEW_CHAT, "im.getsocial.sdk.chat.UI.builder.ChatViewBuilder");
        viewBuilders.put(VIEW_CHAT_LIST, "im.getsocial.sdk.chat.UI.builder.ChatListViewBuilder");
        viewBuilders.put(VIEW_USER_LIST, "im.getsocial.sdk.core.UI.builder.UserListViewBuilder");
    }

    private ViewBuilderActionObserver viewBuilderActionObserver;

    private String title;

    protected ViewBuilder() {
    }

    /**
     * Set title
     *
     * @param title Title
     *
     * @return Current ViewBuilder for chaining
     */
    protected ViewBuilder setTitle(final String title) {
        this.title = title;
        return this;
    }

    /**
     * Get title
     *
     * @return Title {@link String}
     */
    protected String getTitle() {
        return this.title;
    }

    /**
     * Shows new ViewBuilder
     *
     */
    public final void show() {
        // The public entry point is final; all work happens in doShow.
        doShow();
    }

    /**
     * Shows the content view if the SDK is initialized.
     */
    private void doShow() {

        // Before subsystem initialization, show does nothing at all.
        if (SubsystemHelper.isInitialized()) {

            // Posting runs the work on the UI thread through the controller; if no activity has
            // been attached, post does nothing and no view appears.
            GetSocial.getController().post(new Runnable() {
                @Override
                public void run() {
                    if (!GetSocial.getConfiguration().isInitialized()) {
                        GetSocial.getConfiguration().clear();
                    }
                    // A subclass may call the listener later, for example after loading data; a
                    // null view is logged and not shown.
                    getContentView(GetSocial.getController().getActivity(), new OnContentViewListener() {
                        @Override
                        public void onContentView(final ContentView contentView) {
                            if (contentView != null) {
                                GetSocial.getController().showContentView(contentView);
                            } else {
                                Log.w("ViewBuilder", "getContentView() returned null");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Implement this method in order to customize the view
     *
     * @param context Activity context {@link Context}
     * @param listener Content view listener {@link OnContentViewListener}
     */
    protected abstract void getContentView(final Context context, final OnContentViewListener listener);

    /**
     * Sets the observer which receives view actions.
     *
     * @param observer Observer for receiving action notifications {@link ViewBuilderActionObserver}
     *
     * @return Current ViewBuilder for chaining
     */
    protected ViewBuilder setViewBuilderActionObserver(final ViewBuilderActionObserver observer) {
        this.viewBuilderActionObserver = observer;
        return this;
    }

    /**
     * Get a view builder action observer
     *
     * @return ViewBuilderActionObserver if available or null otherwise
     */
    protected ViewBuilderActionObserver getViewBuilderActionObserver() {
        return this.viewBuilderActionObserver;
    }

    @Override
    public final String serialize() {
        JsonObject jsonObject = new JsonObject();

        try {

            // This is a reverse lookup by value, so the class's canonical name must equal a
            // registered value exactly; a subclass missing from the table serializes without a
            // viewBuilder key.
            for (Map.Entry<String, String> entry : viewBuilders.entrySet()) {
                if (entry.getValue().equals(getClass().getCanonicalName())) {
                    jsonObject.addProperty(PROPERTY_VIEW_BUILDER, entry.getKey());

                    break;
                }
            }

            // Subclass fields are added after the viewBuilder key; an override that skips super
            // leaves out the title.
            onSerialize(jsonObject);
        } catch (SerialisingException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    @Override
    public void onSerialize(final JsonObject jsonObject) {
        jsonObject.addProperty(PROPERTY_TITLE, this.title);
    }

    @Override
    public final void deserialize(final JsonObject jsonObject) {
        // This is final and delegates to onDeserialize, so subclasses extend it by overriding that
        // method.
        onDeserialize(jsonObject);
    }

    @Override
    public void onDeserialize(final JsonObject jsonObject) {
        // The default "" is treated as no title: an absent or empty stored title never overwrites
        // the current one.
        final String titleToSet = GsonHelper.asString(jsonObject.get(PROPERTY_TITLE), "");
        if (!titleToSet.equals("")) {
            this.title = titleToSet;
        }
    }

    /**
     * Implement this callback to observe any action occurred in a view
     */
    public interface ViewBuilderActionObserver {
        /**
         * Invoked when action occurs.
         *
         * @param type Type of action
         * @param data Data provided by action
         */
        public void onAction(final String type, final String data);
    }

    /**
     * Listener for tracking when content view is ready
     */
    public interface OnContentViewListener {
        /**
         * Called when content view is ready to be shown
         *
         * @param contentView {@link ContentView}
         */
        public void onContentView(final ContentView contentView);
    }
}
