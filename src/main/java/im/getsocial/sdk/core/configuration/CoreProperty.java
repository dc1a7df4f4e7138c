/*
 * Defines the configuration keys for UI elements as string constants. Each key is an element name
 * and an attribute joined by a dot, the same form JsonConfigurationParser builds from every
 * attribute it finds under the "elements" object. The parser names three of these keys itself.
 * Window width and height are two of them, and the parser scales their fractional values. Header
 * padding top is the third, and it receives values written as the deprecated title margin. For
 * every other key, how its JSON value is read depends on how the configuration classifies it: text
 * style, image, color, animation style, aspect ratio, dimension, insets or paddings.
 */
package im.getsocial.sdk.core.configuration;

/**
 * Holds only static String fields and no methods; the parser compares against a few of them, while
 * the kind of each key is decided by the configuration.
 */
public final class CoreProperty {
    //Window properties
    public static final String WINDOW_WIDTH = "window.width";
    /**
     * Width and height values strictly between 0 and 1 are taken as fractions of the base design:
     * with a base-design height of 1280, a window.height of 0.5 is stored as 640, while 1 or more
     * is stored unchanged.
     */
    public static final String WINDOW_HEIGHT = "window.height";
    /**
     * When the configuration treats a key as a color, a value like 0xFF202020 has its 0x replaced
     * by # and goes to Color.parseColor, which reads eight hex digits as alpha, red, green and
     * blue, and six as an opaque color.
     */
    public static final String WINDOW_BG_COLOR = "window.bg-color";
    /**
     * When the configuration treats a key as an image, its path text is stored as given through
     * setImagePath; the assets-base-path value is stored on its own through setBasePath.
     */
    public static final String WINDOW_BG_IMAGE = "window.bg-image";
    public static final String WINDOW_OVERLAY_IMAGE = "window.overlay-image";
    public static final String WINDOW_TINT_COLOR = "window.tint-color";
    /**
     * The text is turned into a number by parseAnimationStyle; a word it does not list, such as
     * "slide", gets the same number as "scale".
     */
    public static final String WINDOW_ANIMATION_STYLE = "window.animation-style";

    //Header properties
    public static final String HEADER_HEIGHT = "header.height";
    public static final String HEADER_BG_COLOR = "header.bg-color";
    /**
     * Also receives any title.margin-top dimension, because parseDimension rewrites that key to
     * this one before storing it.
     */
    public static final String HEADER_PADDING_TOP = "header.padding-top";
    public static final String HEADER_PADDING_BOTTOM = "header.padding-bottom";

    //Title properties
    public static final String TITLE_TEXT_STYLE = "title.text-style";
    /**
     * When parsed as a dimension, its value is stored under header.padding-top with a logged
     * warning, so no value lands under this key.
     */
    @Deprecated
    public static final String TITLE_MARGIN_TOP = "title.margin-top";

    //Back button properties
    public static final String BACK_BUTTON_WIDTH = "back-button.width";
    /**
     * Only elements named window get the fractional conversion, so a back-button height of 0.5 is
     * stored as 0.5, not as half of anything.
     */
    public static final String BACK_BUTTON_HEIGHT = "back-button.height";
    public static final String BACK_BUTTON_MARGIN_LEFT = "back-button.margin-left";
    public static final String BACK_BUTTON_MARGIN_TOP = "back-button.margin-top";
    /**
     * The normal and pressed images are separate keys set one by one; the parser never fills a
     * missing pressed image from the normal one.
     */
    public static final String BACK_BUTTON_BG_IMAGE_NORMAL = "back-button.bg-image-normal";
    public static final String BACK_BUTTON_BG_IMAGE_PRESSED = "back-button.bg-image-pressed";

    //Close button properties
    public static final String CLOSE_BUTTON_WIDTH = "close-button.width";
    public static final String CLOSE_BUTTON_HEIGHT = "close-button.height";
    public static final String CLOSE_BUTTON_MARGIN_RIGHT = "close-button.margin-right";
    public static final String CLOSE_BUTTON_MARGIN_TOP = "close-button.margin-top";
    public static final String CLOSE_BUTTON_BG_IMAGE_NORMAL = "close-button.bg-image-normal";
    public static final String CLOSE_BUTTON_BG_IMAGE_PRESSED = "close-button.bg-image-pressed";

    //Content wrapper properties
    public static final String CONTENT_MARGIN_TOP = "content.margin-top";
    public static final String CONTENT_MARGIN_LEFT = "content.margin-left";
    public static final String CONTENT_MARGIN_RIGHT = "content.margin-right";
    public static final String CONTENT_MARGIN_BOTTOM = "content.margin-bottom";

    //Content properties
    public static final String CONTENT_TEXT_STYLE = "content.text-style";

    //Entity name properties
    public static final String ENTITY_NAME_TEXT_STYLE = "entity-name.text-style";

    //Timestamp properties
    public static final String TIMESTAMP_TEXT_STYLE = "timestamp.text-style";

    //Badge properties
    public static final String BADGE_TEXT_STYLE = "badge.text-style";
    public static final String BADGE_BG_IMAGE = "badge.bg-image";
    /**
     * Keys the configuration classifies as insets or paddings take four integers separated by
     * single spaces, such as "2 6 2 6"; three or five parts throw a RuntimeException naming the
     * element.
     */
    public static final String BADGE_BG_IMAGE_INSETS = "badge.bg-image-insets";
    /**
     * Each part goes through Integer.parseInt, so "2.5 0 0 0" throws NumberFormatException, and a
     * doubled space yields an extra empty part that changes the count.
     */
    public static final String BADGE_TEXT_INSETS = "badge.text-insets";

    //Link properties
    public static final String LINK_TEXT_STYLE = "link.text-style";

    //Verified account badge properties
    public static final String VERIFIED_ACCOUNT_BG_IMAGE = "verified-account-badge.bg-image";

    //Invite friends button properties
    public static final String INVITE_FRIENDS_BUTTON_TEXT_STYLE = "invite-friends-button.text-style";
    public static final String INVITE_FRIENDS_BUTTON_TEXT_Y_OFFSET_NORMAL = "invite-friends-button.text-y-offset-normal";
    public static final String INVITE_FRIENDS_BUTTON_TEXT_Y_OFFSET_PRESSED = "invite-friends-button.text-y-offset-pressed";
    public static final String INVITE_FRIENDS_BUTTON_BAR_COLOR = "invite-friends-button.bar-color";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_NORMAL = "invite-friends-button.bg-image-normal";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_PRESSED = "invite-friends-button.bg-image-pressed";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_NORMAL_INSETS = "invite-friends-button.bg-image-normal-insets";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_PRESSED_INSETS = "invite-friends-button.bg-image-pressed-insets";

    //Activity action button properties
    public static final String ACTIVITY_ACTION_BUTTON_TEXT_STYLE = "activity-action-button.text-style";
    public static final String ACTIVITY_ACTION_BUTTON_TEXT_Y_OFFSET_NORMAL = "activity-action-button.text-y-offset-normal";
    public static final String ACTIVITY_ACTION_BUTTON_TEXT_Y_OFFSET_PRESSED = "activity-action-button.text-y-offset-pressed";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_NORMAL = "activity-action-button.bg-image-normal";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_PRESSED = "activity-action-button.bg-image-pressed";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_NORMAL_INSETS = "activity-action-button.bg-image-normal-insets";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_PRESSED_INSETS = "activity-action-button.bg-image-pressed-insets";

    //Activity image properties
    /**
     * For the aspect ratio, "16:9" gives about 1.78, and a plain number such as 1.5 is used as
     * given.
     */
    public static final String ACTIVITY_IMAGE_ASPECT_RATIO = "activity-image.aspect-ratio";
    public static final String ACTIVITY_IMAGE_RADIUS = "activity-image.radius";
    public static final String ACTIVITY_IMAGE_DEFAULT_IMAGE = "activity-image.default-image";

    //Overscroll properties
    public static final String OVERSCROLL_TEXT_STYLE = "overscroll.text-style";

    //Placeholder title properties
    public static final String PLACEHOLDER_TITLE_TEXT_STYLE = "placeholder-title.text-style";

    //Placeholder content properties
    public static final String PLACEHOLDER_CONTENT_TEXT_STYLE = "placeholder-content.text-style";

    //Input field properties
    public static final String INPUT_FIELD_TEXT_STYLE = "input-field.text-style";
    public static final String INPUT_FIELD_BG_COLOR = "input-field.bg-color";
    public static final String INPUT_FIELD_HINT_COLOR = "input-field.hint-color";
    /**
     * Sizes read as dimensions come from a JSON number read as double and narrowed to float; a
     * quoted "2" also works, since Gson parses the string.
     */
    public static final String INPUT_FIELD_BORDER_SIZE = "input-field.border-size";
    public static final String INPUT_FIELD_BORDER_COLOR = "input-field.border-color";
    public static final String INPUT_FIELD_RADIUS = "input-field.radius";

    //Activity input bar properties
    public static final String ACTIVITY_INPUT_BAR_BG_COLOR = "activity-input-bar.bg-color";

    //Comment input bar properties
    public static final String COMMENT_INPUT_BAR_BG_COLOR = "comment-input-bar.bg-color";

    //Avatar properties
    public static final String AVATAR_BORDER_SIZE = "avatar.border-size";
    public static final String AVATAR_BORDER_COLOR = "avatar.border-color";
    public static final String AVATAR_RADIUS = "avatar.radius";
    public static final String AVATAR_DEFAULT_IMAGE = "avatar.default-image";

    //Like button properties
    public static final String LIKE_BUTTON_BG_IMAGE_NORMAL = "like-button.bg-image-normal";
    public static final String LIKE_BUTTON_BG_IMAGE_SELECTED = "like-button.bg-image-selected";

    //Divider properties
    public static final String DIVIDER_BG_COLOR = "divider.bg-color";
    public static final String DIVIDER_HEIGHT = "divider.height";

    //Activity comment properties
    public static final String ACTIVITY_COMMENT_BG_COLOR = "activity-comment.bg-color";

    //Load more button properties
    public static final String LOAD_MORE_BUTTON_TEXT_STYLE = "load-more-button.text-style";
    public static final String LOAD_MORE_BUTTON_TEXT_Y_OFFSET_NORMAL = "load-more-button.text-y-offset-normal";
    public static final String LOAD_MORE_BUTTON_TEXT_Y_OFFSET_PRESSED = "load-more-button.text-y-offset-pressed";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_NORMAL = "load-more-button.bg-image-normal";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_PRESSED = "load-more-button.bg-image-pressed";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_NORMAL_INSETS = "load-more-button.bg-image-normal-insets";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_PRESSED_INSETS = "load-more-button.bg-image-pressed-insets";

    //Post button properties
    public static final String POST_BUTTON_BG_IMAGE_NORMAL = "post-button.bg-image-normal";
    public static final String POST_BUTTON_BG_IMAGE_PRESSED = "post-button.bg-image-pressed";

    //Segment bar properties
    public static final String SEGMENT_BAR_TEXT_STYLE_NORMAL = "segment-bar.text-style-normal";
    /**
     * A text-style value names an entry in the top-level "text-styles" object rather than holding
     * the style; if "heading" is used but not defined there, parseTextStyle throws a
     * NullPointerException.
     */
    public static final String SEGMENT_BAR_TEXT_STYLE_SELECTED = "segment-bar.text-style-selected";
    public static final String SEGMENT_BAR_BORDER_COLOR = "segment-bar.border-color";
    public static final String SEGMENT_BAR_BORDER_SIZE = "segment-bar.border-size";
    public static final String SEGMENT_BAR_BORDER_RADIUS = "segment-bar.border-radius";
    public static final String SEGMENT_BAR_BG_COLOR_NORMAL = "segment-bar.bg-color-normal";
    public static final String SEGMENT_BAR_BG_COLOR_SELECTED = "segment-bar.bg-color-selected";
    public static final String SEGMENT_BAR_BG_IMAGE_NORMAL = "segment-bar.bg-image-normal";
    public static final String SEGMENT_BAR_BG_IMAGE_PRESSED = "segment-bar.bg-image-pressed";

    //Loading indicator properties
    public static final String LOADING_INDICATOR_BG_IMAGE = "loading-indicator.bg-image";

    //Notification icon comment properties
    public static final String NOTIFICATION_ICON_COMMENT_BG_IMAGE = "notification-icon-comment.bg-image";

    //Notification icon like properties
    public static final String NOTIFICATION_ICON_LIKE_BG_IMAGE = "notification-icon-like.bg-image";

    //No network placeholder properties
    public static final String NO_NETWORK_PLACEHOLDER_BG_IMAGE = "no-network-placeholder.bg-image";

    //No activity placeholder properties
    public static final String NO_ACTIVITY_PLACEHOLDER_BG_IMAGE = "no-activity-placeholder.bg-image";

    //Invite provider placeholder properties
    public static final String INVITE_PROVIDER_PLACEHOLDER_BG_IMAGE = "invite-provider-placeholder.bg-image";

    //No friends placeholder properties
    public static final String NO_FRIENDS_PLACEHOLDER_BG_IMAGE = "no-friends-placeholder.bg-image";

    //List item properties
    public static final String LIST_ITEM_BG_COLOR_ODD = "list-item.bg-color-odd";
    /**
     * Colors may also be written with #, such as #336699, since the 0x replacement leaves such
     * text untouched.
     */
    public static final String LIST_ITEM_BG_COLOR_EVEN = "list-item.bg-color-even";

    //Notification list item properties
    public static final String NOTIFICATION_LIST_ITEM_BG_COLOR_READ = "notification-list-item.bg-color-read";
    public static final String NOTIFICATION_LIST_ITEM_BG_COLOR_UNREAD = "notification-list-item.bg-color-unread";
}
