/*
 * Shows a scrollable list of core entities (followers, following or likers of the entity
 * identified by guid), loaded through GetCoreEntityList operations run on operationHandler. Both
 * setListType and setGuid must be called before anything loads. Each setter calls refresh, which
 * returns early until both values are set, then clears the shared users factory and requests the
 * first page. The adapter reads from that same users factory, so every change to it is followed by
 * notifyDataSetChanged. Pulling up past the bottom through OverscrollView requests the next page
 * at offset users.size() and appends it. Taps go to an OnCoreEntitySelectedListener if one is set,
 * otherwise to GetSocial avatar intents.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;

public class CoreEntityList extends ContentView {
    /**
     * Chooses which list is fetched, the title, the analytics name and whether the invite button
     * can show; it is null until setListType, and refresh does nothing while it is null.
     */
    private GetCoreEntityList.EntityListType listType;
    /**
     * Identifies whose list is fetched; refresh does nothing while it is null.
     */
    private String guid;
    private CoreEntityAdapter coreEntityAdapter;
    private OverscrollingListView userListView;
    private OnCoreEntitySelectedListener onCoreEntitySelectedListener;
    /**
     * Set once an entity is handed to the listener; onDestroy reads it to tell a pick from a
     * cancel.
     */
    private boolean selected;
    /**
     * Only one of two conditions for the invite button; updateInviteButtonVisibility also requires
     * a FOLLOWING or FOLLOWERS list.
     */
    private boolean showInviteButton = true;
    private AssetButton assetButton;
    private View divider;
    private EmptyView emptyView;

    /**
     * Holds the loaded entities and is shared with coreEntityAdapter, so the adapter must be
     * notified after each change.
     */
    private ResourceFactory<CoreEntity> users = new ResourceFactory<CoreEntity>(CoreEntity.class);

    public CoreEntityList(Context context) {
        super(context);
        coreEntityAdapter = new CoreEntityAdapter(context, users);

        // Zero height with weight 1 makes the frame take whatever height remains in the content
        // view's static area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(layoutParams);
        addStaticView(frameLayout);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(linearLayout);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;

        // Passing false makes the overscroll view a load-more footer below the list rather than a
        // refresh header above it.
        userListView = new OverscrollingListView(context, null, new OverscrollView(context, false));
        userListView.setLayoutParams(lp);
        userListView.setCacheColorHint(Color.TRANSPARENT);
        userListView.setDividerHeight(0);
        userListView.setAdapter(coreEntityAdapter);
        linearLayout.addView(userListView);

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a selection listener the tap opens the entity through GetSocial: users
                // go to the user avatar intent, games to the app avatar intent, and other entity
                // kinds do nothing.
                if(onCoreEntitySelectedListener == null) {
                    CoreEntity selectedEntity = (CoreEntity) parent.getAdapter().getItem(position);
                    if (selectedEntity instanceof InternalUser) {
                        GetSocial.getInstance().onUserAvatarClickIntent((InternalUser) selectedEntity);
                    } else if (selectedEntity instanceof Game) {
                        GetSocial.getInstance().onAppAvatarClickIntent();
                    }
                }
                else {
                    CoreEntity entity = users.get(position);
                    // Marked before the callback so a later onDestroy does not also report
                    // onCancel.
                    selected = true;
                    onCoreEntitySelectedListener.onCoreEntitySelected(entity);
                }
            }
        });

        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().getDimension("divider.height"));
        divider = new View(getContext());
        divider.setLayoutParams(dividerLayoutParams);
        divider.setBackgroundColor(GetSocial.getConfiguration().getColor("divider.bg-color"));
        linearLayout.addView(divider);

        // Below the list come the divider and an invite bar 68 units high before scaling; both
        // start visible and are hidden by updateInviteButtonVisibility according to the list type.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(68));
        assetButton = new AssetButton(getContext(), "invite-friends-button.bg-image-normal", "invite-friends-button.bg-image-normal-insets", "invite-friends-button.bg-image-pressed", "invite-friends-button.bg-image-pressed-insets");
        assetButton.setTextStyle(GetSocial.getConfiguration().getTextStyle("invite-friends-button.text-style"));
        assetButton.setTextYOffsets(GetSocial.getConfiguration().getDimension("invite-friends-button.text-y-offset-normal"), GetSocial.getConfiguration().getDimension("invite-friends-button.text-y-offset-pressed"));
        assetButton.setBackgroundColor(GetSocial.getConfiguration().getColor("invite-friends-button.bar-color"));
        assetButton.setLayoutParams(buttonLayoutParams);
        assetButton.setPadding(scale(10), scale(10), scale(10), scale(10));
        assetButton.setText(Localisation.getLanguageStrings().InviteFriends);
        assetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GetSocial.getInstance().onInviteButtonClickListenerIntent(PluginUtils.Source.ChatRoomList);
            }
        });
        linearLayout.addView(assetButton);

        // this emptyView is outside of linearLayout
        emptyView = new EmptyView(context);
        // Added last to the frame, so when visible it is drawn over the list, divider and button.
        frameLayout.addView(emptyView);
        emptyView.setVisibility(GONE);

        // The no-network placeholder is set only here; a later load that returns entities hides
        // it, while an empty result for a list other than FOLLOWING leaves it as it is.
        if (! GSWAMPClient.getInstance().isConnected()) {
            emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
            emptyView.setEmptyTitle(Localisation.getLanguageStrings().NoInternetConnection);
            emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
            emptyView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected String getNameForAnalytics() {
        // FOLLOWERS, FOLLOWING and LIKERS get their own names; other types fall back to the
        // ContentView name.
        switch (listType) {
            case FOLLOWERS:
                return "followerlist";
            case FOLLOWING:
                return "followinglist";
            case LIKERS:
                return "likelist";
            default:
                return super.getNameForAnalytics();
        }
    }

    @Override
    public int getSourceIdentifier() {
        // Only FOLLOWING and LIKERS override the identifier; FOLLOWERS and other types use the
        // ContentView value.
        switch (listType) {
            case FOLLOWING:
                return 8;
            case LIKERS:
                return 7;
            default:
                return super.getSourceIdentifier();
        }
    }

    @Override
    public void onDestroy() {
        // A listener that only sees dismissal while this view is on top, with no entity picked,
        // gets onCancel, so a picker learns that no entity was chosen.
        if(isOnTop && !selected && onCoreEntitySelectedListener != null) {
            onCoreEntitySelectedListener.onCancel();
        }
    }

    /**
     * Triggers a reload; if listType is not set yet, refresh returns early and loading starts on
     * setListType.
     */
    public void setGuid(String guid) {
        this.guid = guid;
        refresh();
    }

    public void setEnableToggleFollow(boolean enable) {
        coreEntityAdapter.setEnableToggleFollow(enable);
    }

    /**
     * Takes effect at once, but a later setListType with replaceTitleOnContentView true overwrites
     * this choice.
     */
    public void setShowInviteButton(boolean show) {
        this.showInviteButton = show;
        updateInviteButtonVisibility();
    }

    private void updateInviteButtonVisibility() {
        // Example: FOLLOWERS with showInviteButton true shows the button and divider; LIKERS or a
        // null listType hides both whatever showInviteButton is.
        if(showInviteButton && (listType == GetCoreEntityList.EntityListType.FOLLOWING || listType == GetCoreEntityList.EntityListType.FOLLOWERS)) {
            divider.setVisibility(VISIBLE);
            assetButton.setVisibility(VISIBLE);
        }
        else {
            divider.setVisibility(GONE);
            assetButton.setVisibility(GONE);
        }
    }

    /**
     * With replaceTitleOnContentView false the title and showInviteButton are left as they are,
     * and the visibility update below still makes the button match the new type.
     */
    public void setListType(GetCoreEntityList.EntityListType listType, boolean replaceTitleOnContentView) {
        this.listType = listType;
        if(replaceTitleOnContentView) {
            switch (listType) {
                case FOLLOWERS:
                    setTitle(Localisation.getLanguageStrings().Followers);
                    setShowInviteButton(true);
                    break;
                case FOLLOWING:
                    setTitle(Localisation.getLanguageStrings().Following);
                    setShowInviteButton(true);
                    break;
                case LIKERS:
                    setTitle(Localisation.getLanguageStrings().LikesTitle);
                    setShowInviteButton(false);
                    break;
            }
        }
        updateInviteButtonVisibility();
        // Once guid is set, each call reloads the list from the first page.
        refresh();
    }

    public void setOnCoreEntitySelectedListener(OnCoreEntitySelectedListener onCoreEntitySelectedListener) {
        this.onCoreEntitySelectedListener = onCoreEntitySelectedListener;
    }

    private void refresh() {
        // Lets setGuid and setListType be called in either order; the call that completes the pair
        // issues the first request.
        if(guid == null || listType == null) {
            return;
        }
        setLoading(true);
        // Emptied before the request so entities from an earlier type or guid are not shown while
        // loading.
        users.clear();
        // The current user's own following list holds only users they follow.
        Session.Entity user = session.get(Session.Entity.Type.USER);
        coreEntityAdapter.setFollowedByDefault(listType == GetCoreEntityList.EntityListType.FOLLOWING && user != null && guid.equals(user.getGuid()));
        coreEntityAdapter.notifyDataSetChanged();
        GetCoreEntityList listRequest = new GetCoreEntityList();
        listRequest.list = listType;
        listRequest.guid = guid;
        final OperationObserver listObserver = new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                GetCoreEntityList request = (GetCoreEntityList)operation;
                // users was emptied before the request, so the result becomes the whole list.
                users.prepend(request.coreEntities);
                coreEntityAdapter.notifyDataSetChanged();
                if(users.size() > 0) {
                    emptyView.setVisibility(GONE);
                }
                else {
                    // Only an empty FOLLOWING list gets the no-friends placeholder; empty follower
                    // or liker lists get none set here.
                    if(listType == GetCoreEntityList.EntityListType.FOLLOWING) {
                        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-friends-placeholder.bg-image"));
                        emptyView.setEmptyTitle(Localisation.getLanguageStrings().NoFriendsPlaceholderTitle);
                        emptyView.setEmptyText(Localisation.getLanguageStrings().NoFriendsPlaceholderMessage);
                        emptyView.setVisibility(VISIBLE);
                    }
                }
                setLoading(false);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // On failure the cleared list stays empty and no placeholder is set here.
                setLoading(false);
            }
        };
        listRequest.setObserver(listObserver);
        operationHandler.execute(listRequest);
    }

    /**
     * Footer shown when the list is pulled past its end; it updates its prompt while dragging and,
     * when released past the threshold, fetches and appends the next page.
     */
    class OverscrollView extends LinearLayout implements OverscrollingListView.OnOverscrollListener {
        private TextView textView;
        private LoadingIndicator progressBar;
        /**
         * Both the release threshold and the height of each row, in scaled pixels (64 before
         * scaling).
         */
        private int point;
        /**
         * True for a header above the list with refresh prompts, false for a footer below it with
         * load-more prompts; this class only creates it with false.
         */
        private boolean before;

        public OverscrollView(Context context, boolean before) {
            super(context);
            point = scale(64);
            this.before = before;

            setOrientation(VERTICAL);
            setGravity(before ? Gravity.BOTTOM : Gravity.TOP);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, point);

            textView = new TextView(context);
            Utilities.setTextStyle(textView, GetSocial.getConfiguration().getTextStyle("overscroll.text-style"));
            textView.setLayoutParams(linearParams);
            textView.setGravity(Gravity.CENTER);
            addView(textView);

            linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, point);

            progressBar = new LoadingIndicator(getContext());
            progressBar.setLayoutParams(linearParams);
            progressBar.setPadding(scale(8), scale(8), scale(8), scale(8));
            progressBar.setVisibility(GONE);
            addView(progressBar);
        }

        @Override
        public void onVisiblePixelsChanged(int visiblePixels) {
            // Each drag update resets to the text prompt, hiding any spinner left over from a
            // load.
            textView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            // The release prompt appears once the overscroll passes the threshold; below it the
            // pull prompt shows.
            if(visiblePixels > point) {
                if(before) {
                    textView.setText(Localisation.getLanguageStrings().ReleaseToRefresh);
                }
                else {
                    textView.setText(Localisation.getLanguageStrings().ReleaseToLoadMore);
                }
            }
            else if(before) {
                textView.setText(Localisation.getLanguageStrings().PullDownToRefresh);
            }
            else {
                textView.setText(Localisation.getLanguageStrings().PullUpToLoadMore);
            }
        }

        @Override
        public int onReleasedAt(int visiblePixels, final OverscrollingListView.OnOverscrollActionDoneListener listener) {
            // A release at or past the threshold starts a page load and returns the threshold
            // height; a shorter pull returns 0 and loads nothing.
            if(visiblePixels >= point) {
                textView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                GetCoreEntityList nextPage = new GetCoreEntityList();
                nextPage.list = listType;
                nextPage.guid = guid;
                // The offset is the count already loaded: with 20 entities shown, the request asks
                // for entries from position 20 on.
                nextPage.offset = users.size();

                final OperationObserver nextPageObserver = new OperationObserver(true) {
                    @Override
                    protected void onSuccess(OperationBase operation) {
                        GetCoreEntityList request = (GetCoreEntityList)operation;
                        // Appended after the existing entries so earlier pages keep their
                        // positions.
                        users.append(request.coreEntities);
                        coreEntityAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(GONE);
                        // Called on success and on failure alike, so the list view is always told
                        // the overscroll action has finished.
                        listener.onOverscrollActionDone();
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        progressBar.setVisibility(GONE);
                        listener.onOverscrollActionDone();
                    }
                };
                nextPage.setObserver(nextPageObserver);
                operationHandler.execute(nextPage);
                return point;
            }
            else {
                return 0;
            }
        }
    }

    /**
     * Callback for picker use: onCoreEntitySelected receives the tapped entity, and onCancel comes
     * from onDestroy when the view is dismissed while on top without a pick.
     */
    public interface OnCoreEntitySelectedListener {
        void onCoreEntitySelected(CoreEntity entity);
        void onCancel();
    }
}
