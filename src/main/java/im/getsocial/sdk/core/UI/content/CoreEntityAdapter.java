package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ToggleFollow;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.AvatarTransformation;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows of the entity list: avatar, name and, when enabled, a follow toggle for other users. The
 * entities carry no follow state, so the toggle shows what was toggled in this list and, until
 * then, the list's default (followed in the current user's own following list).
 */
public class CoreEntityAdapter extends BaseAdapter {

    private final Context context;
    private final ResourceFactory<CoreEntity> entities;
    private final Map<String, Boolean> followed = new HashMap<>();
    private boolean enableToggleFollow;
    private boolean followedByDefault;

    public CoreEntityAdapter(Context context, ResourceFactory<CoreEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public void setEnableToggleFollow(boolean enable) {
        enableToggleFollow = enable;
        notifyDataSetChanged();
    }

    public void setFollowedByDefault(boolean followed) {
        followedByDefault = followed;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public CoreEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView == null ? new Row(context) : (Row) convertView;
        Configuration configuration = GetSocial.getConfiguration();
        row.setBackgroundColor(configuration.getColor(position % 2 == 0 ? "list-item.bg-color-odd" : "list-item.bg-color-even"));

        final CoreEntity entity = getItem(position);
        loadAvatar(row.avatar, entity);
        row.name.setText(entity.getDisplayName());

        final String guid = entity.getGuid();
        Session.Entity user = Session.getInstance().get(Session.Entity.Type.USER);
        boolean canFollow = enableToggleFollow && entity instanceof InternalUser && (user == null || !guid.equals(user.getGuid()));
        row.follow.setVisibility(canFollow ? View.VISIBLE : View.GONE);
        row.follow.setChecked(isFollowed(guid));
        row.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final boolean wasFollowed = isFollowed(guid);
                followed.put(guid, !wasFollowed);
                notifyDataSetChanged();

                ToggleFollow toggleFollow = new ToggleFollow();
                toggleFollow.entity = guid;
                toggleFollow.isFollowed = wasFollowed;
                toggleFollow.setObserver(new OperationObserver(true) {
                    @Override
                    protected void onSuccess(OperationBase operation) {
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        followed.put(guid, wasFollowed);
                        notifyDataSetChanged();
                    }
                });
                OperationHandler.getInstance().execute(toggleFollow);
            }
        });
        return row;
    }

    private boolean isFollowed(String guid) {
        Boolean state = followed.get(guid);
        return state != null ? state : followedByDefault;
    }

    /**
     * Loads the entity's avatar, rounded by AvatarTransformation; the default image shows while it
     * loads or when there is none.
     */
    static void loadAvatar(ImageView imageView, CoreEntity entity) {
        String url = entity == null ? null : entity.getAvatarUrl();
        Picasso.with(imageView.getContext())
                .load(url == null || url.trim().isEmpty() ? null : url)
                .placeholder(GetSocial.getConfiguration().getDrawable("avatar.default-image"))
                .transform(new AvatarTransformation())
                .into(imageView);
    }

    private static class Row extends LinearLayout {
        private final ImageView avatar;
        private final TextView name;
        private final CheckBox follow;

        Row(Context context) {
            super(context);
            Configuration configuration = GetSocial.getConfiguration();
            int padding = configuration.scaleHardcodedValue(8);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(padding, padding, padding, padding);

            avatar = new ImageView(context);
            addView(avatar, new LayoutParams(padding * 5, padding * 5));

            name = new TextView(context);
            name.setPadding(padding, 0, padding, 0);
            Utilities.setTextStyle(name, configuration.getTextStyle("entity-name.text-style"));
            addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

            follow = new CheckBox(context);
            follow.setText(Localisation.getLanguageStrings().Following);
            follow.setFocusable(false);
            Utilities.setTextStyle(follow, configuration.getTextStyle("link.text-style"));
            addView(follow);
        }
    }
}
