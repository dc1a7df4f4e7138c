/*
 * Content screen for the activity feed: a post bar on top, then a list area where an empty-state
 * view is stacked over the list. Pages come from GetActivities through the operation handler. load
 * either restarts at offset 0 or appends from the current size, and the loading flag keeps one
 * request in flight. Each row is an Activities.Row in FEED mode that binds one Activity and shows
 * like changes before the server answers. The refresh observer is registered in the constructor
 * and removed in onDestroy.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.CustomEditText;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.RefreshableListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.operations.ToggleLike;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Arrays;

/**
 * The activity feed: the app's feed, or a group's feed filtered by tags. Pulling down past the top
 * reloads it, pulling up past the end loads the next page, and REFRESH_ACTIVITIES reloads it.
 */
public class Activities extends ContentView implements RefreshableListView.OnRefreshListener {

    /**
     * Number of activities asked for per request; it is the default GetActivities.count.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Both group and tags are null through the one-argument constructor, which gives the
     * unfiltered feed.
     */
    private final String group;
    private final String tags;
    /**
     * Shared by the adapter and by load. It is changed in place by clear and append and never
     * reassigned, so the adapter always reads the current list.
     */
    private final ResourceFactory<Activity> activities = new ResourceFactory<Activity>(Activity.class);
    private final BaseAdapter adapter;
    private final RefreshableListView listView;
    private final EmptyView emptyView;
    /**
     * One page request at a time; requests made meanwhile are dropped.
     */
    private boolean loading;

    /**
     * Kept in a field because the bus holds its observers weakly; removed in onDestroy.
     */
    private final EventObserver refreshObserver = new EventObserver(true) {
        @Override
        public void onReceive(Event.Type type, Object data) {
            // A refresh always reloads from the first page, and it is dropped if a page is already
            // loading.
            load(true);
        }
    };

    public Activities(Context context) {
        // No group and no tags: the unfiltered feed.
        this(context, null, null);
    }

    /**
     * tagsCsv is a comma-separated list of tags: the feed shows the group's activities with those
     * tags, and posts made from it carry them.
     */
    public Activities(Context context, String group, String tagsCsv) {
        super(context);
        this.group = group;
        this.tags = tagsCsv;
        setTitle(Localisation.getLanguageStrings().ActivityTitle);

        addStaticView(createPostBar(context));

        FrameLayout frameLayout = new FrameLayout(context);
        // Height 0 with weight 1 lets the list area take all the height left under the post bar.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        addStaticView(frameLayout);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return activities.size();
            }

            @Override
            public Activity getItem(int position) {
                return activities.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are list positions, so they do not identify an activity once a reload
                // changes the list.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // This adapter creates only Row views, so the cast on a recycled view holds.
                Row row = convertView == null ? new Row(getContext(), Row.Mode.FEED) : (Row) convertView;
                // The colour is set on every bind because a recycled row may carry the other
                // colour. Position 0 gets the "odd" key, so the keys count rows from one.
                row.setBackgroundColor(GetSocial.getConfiguration().getColor(position % 2 == 0 ? "list-item.bg-color-odd" : "list-item.bg-color-even"));
                row.bind(getItem(position));
                return row;
            }
        };

        listView = new RefreshableListView(context);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        frameLayout.addView(listView);

        // Above the list but not clickable, so pulling down still reaches the list.
        emptyView = new EmptyView(context);
        // Hidden until a load ends with no activities to show.
        emptyView.setVisibility(GONE);
        frameLayout.addView(emptyView);

        // Registered before the first load; onDestroy removes it again.
        Bus.getInstance().addObserverFor(Event.Type.REFRESH_ACTIVITIES, refreshObserver);
        // First page on creation; the full loading state shows because the list starts empty.
        load(true);
    }

    /**
     * The bar above the feed: a field-like prompt and the post button, both opening PostView.
     */
    private View createPostBar(Context context) {
        OnClickListener openPostView = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feed's tags string, null for the app feed, goes to PostView so a new post
                // carries the same tags.
                next(new PostView(getContext(), tags));
            }
        };

        LinearLayout postBar = new LinearLayout(context);
        postBar.setOrientation(LinearLayout.HORIZONTAL);
        postBar.setGravity(Gravity.CENTER_VERTICAL);
        postBar.setPadding(scale(8), scale(8), scale(8), scale(8));
        postBar.setBackgroundColor(GetSocial.getConfiguration().getColor("activity-input-bar.bg-color"));

        CustomEditText prompt = new CustomEditText(context);
        prompt.setHint(Localisation.getLanguageStrings().ActivityPostPlaceholder);
        // Not focusable, so a tap runs the click listener instead of opening the keyboard; the
        // field only looks like an input.
        prompt.setFocusable(false);
        prompt.setOnClickListener(openPostView);
        postBar.addView(prompt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        AssetButton postButton = new AssetButton(context, GetSocial.getConfiguration(), "post-button.bg-image-normal", "post-button.bg-image-pressed");
        postButton.setContentDescription(Localisation.getLanguageStrings().PostButton);
        postButton.setOnClickListener(openPostView);
        // The post button is 36 units square with an 8-unit gap to the prompt.
        LinearLayout.LayoutParams postButtonParams = new LinearLayout.LayoutParams(scale(36), scale(36));
        postButtonParams.leftMargin = scale(8);
        postBar.addView(postButton, postButtonParams);
        return postBar;
    }

    /**
     * reset reads the first page and replaces the list; otherwise the next page is appended.
     */
    private void load(final boolean reset) {
        // A second pull or refresh while a page is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // The full loading state shows only when nothing is listed yet; otherwise the current rows
        // stay visible while the page loads.
        if (activities.size() == 0) {
            setLoading(true);
        }

        GetActivities getActivities = new GetActivities();
        // The offset is the number of rows already held. With 40 loaded, the next page asks for
        // [40, 20]; a reset asks for [0, 20].
        getActivities.offset = reset ? 0 : activities.size();
        getActivities.group = group;
        getActivities.tags = tags;
        getActivities.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // The list is cleared only when the answer arrives, so old rows stay visible
                // during a reload and a failed reload keeps them.
                if (reset) {
                    activities.clear();
                }
                // An empty page leaves the size unchanged, so the next pull at the end asks for
                // the same offset again.
                activities.append(((GetActivities) operation).activities);
                adapter.notifyDataSetChanged();

                // The empty view is decided after the list is updated: shown for an empty feed,
                // hidden as soon as any row exists.
                if (activities.size() == 0) {
                    LanguageStrings strings = Localisation.getLanguageStrings();
                    showEmptyView("no-activity-placeholder.bg-image", strings.ActivityAllNoActivitiesPlaceholderTitle, strings.ActivityAllNoActivitiesPlaceholderMessage);
                } else {
                    emptyView.setVisibility(GONE);
                }
                // Runs at the end of both success and failure, after the list and the empty view
                // are updated.
                loadDone();
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // A failed page keeps what is shown; only an empty feed gets the placeholder.
                if (activities.size() == 0) {
                    LanguageStrings strings = Localisation.getLanguageStrings();
                    showEmptyView("no-network-placeholder.bg-image", strings.ConnectionLostTitle, strings.ConnectionLostMessage);
                }
                loadDone();
            }
        });
        operationHandler.execute(getActivities);
    }

    /**
     * Resets all three loading signals: the one-request flag, the list's pull state and the
     * screen's loading state.
     */
    private void loadDone() {
        loading = false;
        listView.requestComplete();
        setLoading(false);
    }

    /**
     * The image is fetched by key on each call, so the no-activity and lost-connection
     * placeholders share one view.
     */
    private void showEmptyView(String imageKey, String title, String text) {
        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap(imageKey));
        emptyView.setEmptyTitle(title);
        emptyView.setEmptyText(text);
        emptyView.setVisibility(VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in the constructor; afterwards REFRESH_ACTIVITIES no longer
        // reloads this feed.
        Bus.getInstance().removeObserver(refreshObserver);
    }

    @Override
    public void onLoadNewer() {
        // Pull past the top: reload from the first page.
        load(true);
    }

    @Override
    public void onLoadOlder() {
        // Pull past the end: append the next page, starting at the current size.
        load(false);
    }

    @Override
    public void onAutoRefreshComplete(int autoRefreshPercent) {

    }

    @Override
    public void isStart() {

    }

    /**
     * One page of activities: READ path ("activities", the feed, or "activities/<guid>/comments")
     * with {"limit":[offset,count]}, plus "group" and the tags as an array when they are set.
     */
    static class GetActivities extends Operation {
        /**
         * Only the path differs between the feed and a comment list; callers set it before
         * execute.
         */
        String path = "activities";
        int offset;
        int count = PAGE_SIZE;
        String group;
        String tags;
        /**
         * Filled by execute when the answer parses, then read by the observer's onSuccess.
         */
        ResourceFactory<Activity> activities;

        @Override
        public void execute() {
            GetSocialCommunication communication = new GetSocialCommunication(path);
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            JsonObject requestBody = new JsonObject();
            JsonArray limit = new JsonArray();
            // limit is a two-element array, for example [20, 20] for the second page.
            limit.add(offset);
            limit.add(count);
            requestBody.add("limit", limit);
            GsonHelper.putOptProperty(requestBody, "group", group);
            if (!TextUtils.isEmpty(tags)) {
                // Split on commas without trimming, so "a, b" sends "a" and " b". A null or empty
                // tags string sends no tags at all.
                requestBody.add("tags", GsonHelper.createJsonArrayFromCollection(Arrays.asList(tags.split(","))));
            }
            communication.setRequestBody(requestBody.toString());
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    try {
                        // A response that fails to parse is reported as a failure, so the screen
                        // treats it like a network error.
                        activities = new ResourceFactory<>(Activity.class, communication.getResponseBodyAsJSONObject());
                        callObserversOnSuccess();
                    } catch (ParsingException e) {
                        Log.e(this.getClass().getSimpleName(), e, e.getMessage());
                        callObserversOnFailure();
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });
            runOnMain(communication);
        }
    }

    /**
     * One activity: author, age, text, image and action button; in the feed and on the activity's
     * own page also the like button and the likes and comments counts. A comment shows no counts.
     */
    static class Row extends LinearLayout {

        /**
         * FEED shows the counts and opens the activity page from the comments count. DETAIL shows
         * the counts but leaves the comments count without a click action. COMMENT hides the whole
         * bar.
         */
        enum Mode {
            FEED, DETAIL, COMMENT
        }

        private final Mode mode;
        private final ImageView avatar;
        private final TextView name;
        private final TextView time;
        private final TextView text;
        private final ImageView image;
        private final AssetButton actionButton;
        private final ImageView likeButton;
        private final TextView likes;
        private final TextView comments;
        /**
         * The activity currently bound; rebindIfShowing compares it by identity to tell whether
         * the row has been reused.
         */
        private Activity activity;

        Row(Context context, Mode mode) {
            super(context);
            this.mode = mode;
            Configuration configuration = GetSocial.getConfiguration();
            // Sizes from one unit: the avatar and the action button height are 5 units, and the
            // like button is 3 units.
            int padding = configuration.scaleHardcodedValue(8);
            setOrientation(VERTICAL);
            setPadding(padding, padding, padding, padding);

            LinearLayout header = new LinearLayout(context);
            header.setOrientation(HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            addView(header);

            avatar = new ImageView(context);
            header.addView(avatar, new LayoutParams(padding * 5, padding * 5));

            LinearLayout nameAndTime = new LinearLayout(context);
            nameAndTime.setOrientation(VERTICAL);
            nameAndTime.setPadding(padding, 0, 0, 0);
            header.addView(nameAndTime);

            name = styledTextView(context, "entity-name.text-style");
            nameAndTime.addView(name);
            time = styledTextView(context, "timestamp.text-style");
            nameAndTime.addView(time);

            text = styledTextView(context, "content.text-style");
            text.setPadding(0, padding, 0, 0);
            addView(text);

            image = new ImageView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // As wide as the row; the aspect ratio (width / height) gives the height.
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    // Height is width divided by the aspect ratio and truncated. A width of 720
                    // with a ratio of 1.5 gives 480. The incoming height spec is ignored.
                    setMeasuredDimension(width, (int) (width / GetSocial.getConfiguration().getAspectRatio("activity-image.aspect-ratio")));
                }
            };
            // CENTER_CROP fills the computed box and cuts the overflow instead of leaving bars.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            imageParams.topMargin = padding;
            addView(image, imageParams);

            actionButton = new AssetButton(context, "activity-action-button.bg-image-normal", "activity-action-button.bg-image-normal-insets",
                    "activity-action-button.bg-image-pressed", "activity-action-button.bg-image-pressed-insets");
            actionButton.setTextStyle(configuration.getTextStyle("activity-action-button.text-style"));
            actionButton.setTextYOffsets(configuration.getDimension("activity-action-button.text-y-offset-normal"),
                    configuration.getDimension("activity-action-button.text-y-offset-pressed"));
            LayoutParams actionParams = new LayoutParams(LayoutParams.MATCH_PARENT, padding * 5);
            actionParams.topMargin = padding;
            addView(actionButton, actionParams);

            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(0, padding, 0, 0);
            // Only the visibility depends on the mode; the bar's children are still built and
            // bound for comments.
            bar.setVisibility(mode == Mode.COMMENT ? GONE : VISIBLE);
            addView(bar);

            likeButton = new ImageView(context);
            bar.addView(likeButton, new LayoutParams(padding * 3, padding * 3));
            likes = styledTextView(context, "link.text-style");
            likes.setPadding(padding, 0, padding * 2, 0);
            bar.addView(likes);
            comments = styledTextView(context, "link.text-style");
            bar.addView(comments);
        }

        private static TextView styledTextView(Context context, String textStyleKey) {
            TextView textView = new TextView(context);
            Utilities.setTextStyle(textView, GetSocial.getConfiguration().getTextStyle(textStyleKey));
            return textView;
        }

        /**
         * Every child and listener is set on each call, because rows are recycled and any field
         * left alone would show the previous activity.
         */
        void bind(final Activity activity) {
            this.activity = activity;
            Configuration configuration = GetSocial.getConfiguration();
            LanguageStrings strings = Localisation.getLanguageStrings();

            final CoreEntity author = activity.getAuthor();
            CoreEntityAdapter.loadAvatar(avatar, author);
            // A null author leaves the name blank, and a click then does nothing because null
            // matches neither instanceof test.
            name.setText(author == null ? "" : author.getDisplayName());
            OnClickListener onAuthorClick = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (author instanceof InternalUser) {
                        GetSocial.getInstance().onUserAvatarClickIntent((InternalUser) author);
                    } else if (author instanceof Game) {
                        GetSocial.getInstance().onAppAvatarClickIntent();
                    }
                }
            };
            avatar.setOnClickListener(onAuthorClick);
            name.setOnClickListener(onAuthorClick);
            // created_date is in seconds.
            time.setText(Utilities.getRelativeTime(activity.getCreatedDate() * 1000L, System.currentTimeMillis()));
            text.setText(activity.getContent());
            // Hidden for null or empty content, so no blank gap remains.
            text.setVisibility(TextUtils.isEmpty(activity.getContent()) ? GONE : VISIBLE);

            if (TextUtils.isEmpty(activity.getImage())) {
                // Any pending load is cancelled so a recycled row does not later receive the
                // previous activity's image.
                Picasso.with(getContext()).cancelRequest(image);
                image.setVisibility(GONE);
            } else {
                image.setVisibility(VISIBLE);
                Picasso.with(getContext()).load(activity.getImage()).placeholder(configuration.getDrawable("activity-image.default-image")).into(image);
            }

            actionButton.setText(activity.getButtonText());
            // Hidden when there is no button text; the click listener is still set either way.
            actionButton.setVisibility(TextUtils.isEmpty(activity.getButtonText()) ? GONE : VISIBLE);
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetSocial.OnActivityActionClickListener listener = GetSocial.getInstance().getOnActivityActionClickListener();
                    // Without a registered listener the tap does nothing.
                    if (listener != null) {
                        listener.onActivityActionClick(activity.getAction());
                    }
                }
            });

            // The image follows isLiked, which toggleLike flips before the server answers.
            likeButton.setImageBitmap(configuration.getBitmap(activity.isLiked() ? "like-button.bg-image-selected" : "like-button.bg-image-normal"));
            // Re-enabled on every bind. toggleLike disables the button after its own bind, so it
            // stays off while a request is pending.
            likeButton.setEnabled(true);
            likeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleLike();
                }
            });

            // Exactly 1 gives "1 " plus ViewLikeLink; 0, 2 or more use ViewLikesLink.
            likes.setText(count(activity.getLikesCount(), strings.ViewLikeLink, strings.ViewLikesLink));
            likes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoreEntityList likers = new CoreEntityList(getContext());
                    likers.setListType(GetCoreEntityList.EntityListType.LIKERS, true);
                    // LikesTitle is a format string that receives the likes count.
                    likers.setTitle(String.format(Localisation.getLanguageStrings().LikesTitle, activity.getLikesCount()));
                    likers.setEnableToggleFollow(true);
                    likers.setGuid(activity.getGuid());
                    GetSocial.getController().showContentView(likers);
                }
            });

            comments.setText(count(activity.getCommentsCount(), strings.ViewCommentLink, strings.ViewCommentsLink));
            // On the activity's own page the comments are already below.
            comments.setOnClickListener(mode != Mode.FEED ? null : new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fully qualified because the name Activity already means the imported entity;
                    // this opens the activity's own screen.
                    GetSocial.getController().showContentView(new im.getsocial.sdk.core.UI.content.Activity(getContext(), activity, true));
                }
            });
        }

        /**
         * Only a count of exactly 1 takes the singular, so 0 reads as plural.
         */
        private static String count(int count, String one, String many) {
            return count + " " + (count == 1 ? one : many);
        }

        /**
         * Shows the new like state at once and takes it back if the server refuses it. The button
         * stays disabled until the answer comes.
         */
        private void toggleLike() {
            // Captured so the callbacks act on the tapped activity even if the row is rebound to
            // another one meanwhile.
            final Activity toggled = activity;
            final boolean wasLiked = toggled.isLiked();
            ToggleLike toggleLike = new ToggleLike();
            toggleLike.id = toggled.getGuid();
            // liked carries the state from before the tap, not the new one.
            toggleLike.liked = wasLiked;
            toggleLike.setObserver(new OperationObserver(true) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    rebindIfShowing(toggled);
                }

                @Override
                protected void onFailure(OperationBase operation) {
                    // On failure the captured old state goes back onto the activity object itself.
                    toggled.setLiked(wasLiked);
                    rebindIfShowing(toggled);
                }
            });
            // Flipped and rebound before sending, so the new state shows at once.
            toggled.setLiked(!wasLiked);
            bind(toggled);
            // Disabled after bind, because bind re-enables the button.
            likeButton.setEnabled(false);
            // Row has no operation handler of its own, so it uses the shared OperationHandler
            // instance.
            OperationHandler.getInstance().execute(toggleLike);
        }

        // A list row may show another activity by the time the answer comes.
        private void rebindIfShowing(Activity toggled) {
            // Compared by identity, not equals: only the very same object counts as still showing.
            if (activity == toggled) {
                bind(toggled);
            }
        }
    }
}
