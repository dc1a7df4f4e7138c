/*
 * Builds the activities content view, optionally narrowed to a group and a set of tags, and
 * carries those two filters through JSON next to the base builder's own fields. onSerialize and
 * onDeserialize each call the base class first and then add or read "group" and "tags", so the
 * filters survive a serialize and deserialize round trip. getContentView creates the view and
 * applies the title. It then either hands the view straight to the listener or waits for the app's
 * action listener to allow or refuse it.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.util.GsonHelper;

public class ActivitiesViewBuilder extends ViewBuilder {
    private String group;
    private String[] tags;

    public static ActivitiesViewBuilder construct() {
        return new ActivitiesViewBuilder();
    }

    public static ActivitiesViewBuilder construct(String group, String[] tags) {
        ActivitiesViewBuilder activitiesViewBuilder = new ActivitiesViewBuilder();
        activitiesViewBuilder.group = group;
        activitiesViewBuilder.tags = tags;
        return activitiesViewBuilder;
    }

    protected ActivitiesViewBuilder() {
    }

    public ActivitiesViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public void onSerialize(JsonObject viewBuilder) {
        super.onSerialize(viewBuilder);

        GsonHelper.putOptProperty(viewBuilder, "group", group);

        // The "tags" key is written even when tags is null, as an empty array, so deserializing it
        // gives a zero-length array rather than null.
        JsonArray tagArray = new JsonArray();
        if (tags != null) {
            for (String tag : tags) {
                tagArray.add(tag);
            }
        }
        viewBuilder.add("tags", tagArray);
    }

    @Override
    public void onDeserialize(JsonObject viewBuilder) {
        super.onDeserialize(viewBuilder);

        // A missing or null "group" resets the group to null through the default argument.
        group = GsonHelper.asString(viewBuilder.get("group"), null);
        JsonArray tagArray = viewBuilder.getAsJsonArray("tags");
        // If "tags" is absent, getAsJsonArray returns null and the tags field keeps the value it
        // already had.
        if (tagArray != null) {
            tags = new String[tagArray.size()];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = tagArray.get(i).getAsString();
            }
        }
    }

    @Override
    protected void getContentView(final Context context, final OnContentViewListener onContentViewListener) {
        final Activities activities;
        // Tags are only used together with a group, and with no group both filters are dropped.
        // For example, group "g" with tags {"a","b"} passes the string "a,b".
        if (group != null) {
            String tagsString = null;
            if (tags != null) {
                tagsString = TextUtils.join(",", tags);
            }
            activities = new Activities(context, group, tagsString);
        } else {
            activities = new Activities(context);
        }

        if (getTitle() != null) {
            activities.setTitle(getTitle());
        }

        // When an action listener is registered, delivery waits for its finalizer. A false
        // continueAction sends null to the listener instead of the view.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_ACTIVITIES, new GetSocial.OnActionPerformListener.ActionFinalizer() {
                @Override
                public void finalize(boolean continueAction) {
                    if (continueAction) {
                        onContentViewListener.onContentView(activities);
                    } else {
                        onContentViewListener.onContentView(null);
                    }
                }
            });
        } else {
            onContentViewListener.onContentView(activities);
        }
    }
}
