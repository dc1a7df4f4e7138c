/*
 * Holds fixed default styling values for user-interface elements, grouped by a name prefix for
 * each element and, for buttons, for each state such as NORMAL, ACTIVE or SELECTED. The values are
 * background and text colors packed as ARGB ints, font name tokens, font sizes, font weights,
 * alignments taken from android.view.Gravity, border widths and styles, and corner radii. Nothing
 * is computed, stored or shared at runtime, so there is no call order: other code reads each
 * public static final field directly. Each field is set from a constant expression, so Java
 * compilers copy the value into every class that reads it, and a change here only reaches classes
 * that are recompiled.
 */
package im.getsocial.sdk.core;

import android.view.Gravity;

/**
 * Colors constants.
 * <p/>
 * The Color is in ARGB (Alpha Red Green Blue) format.
 */
public final class Colors
{

    /**
     * A color of 0 packs alpha 0, so the background is fully transparent; the RGB bytes are also 0
     * but are hidden by the zero alpha. The same 0 is used for the normal list item, normal
     * call-to-action and normal segmented button backgrounds.
     */
    public static final int   SDK_DEFAULT_BG_COLOR = 0;
    /**
     * Font fields hold the string token "DEFAULT_FONT" rather than a typeface object. Every font
     * field in this class has this same value, but each is a separate constant, so editing one
     * leaves the rest unchanged.
     */
    public static final String SDK_DEFAULT_FONT = "DEFAULT_FONT";
    /**
     * Sizes are plain ints, and this class fixes no unit for them; the unit is whatever the
     * reading code applies.
     */
    public static final int   SDK_DEFAULT_FONT_SIZE = 16;
    /**
     * Worked ARGB example: 0xff333333 splits into alpha 0xff (255, opaque) and red, green and blue
     * each 0x33 (51), a dark gray. Because the top bit is set, this hex literal is a negative Java
     * int (-13421773), so code that compares or sorts colors must treat them as signed.
     */
    public static final int   SDK_DEFAULT_FONT_COLOR = 0xff333333;
    /**
     * Alignments are android.view.Gravity flags, so they can be handed to any Android API that
     * takes Gravity values; LEFT and CENTER are the only two used in this class.
     */
    public static final int   SDK_DEFAULT_ALIGNMENT = Gravity.LEFT;
    public static final String TXT_ENTITY_FONT = "DEFAULT_FONT";
    public static final int   TXT_ENTITY_FONT_SIZE = 18;
    /**
     * 0xffffffff is opaque white and, read as a signed int, equals -1.
     */
    public static final int   TXT_ENTITY_FONT_COLOR = 0xffffffff;
    public static final int   TXT_ENTITY_ALIGNMENT = Gravity.LEFT;
    /**
     * The only border width typed as float, which lets it hold 1.5; every other border width is an
     * int, so storing this value in one of those would truncate it to 1.
     */
    public static final float TXT_ENTITY_BORDER_WIDTH = 1.5f;
    /**
     * Border styles are strings, and every one in this class is "SOLID".
     */
    public static final String TXT_ENTITY_BORDER_STYLE = "SOLID";
    public static final int   TXT_ENTITY_BORDER_COLOR = 0xff492600;
    public static final String TXT_LINK_FONT = "DEFAULT_FONT";
    public static final int   TXT_LINK_FONT_SIZE = 16;
    public static final int   TXT_LINK_FONT_COLOR = 0xff786950;
    public static final int   TXT_LINK_ALIGNMENT = Gravity.LEFT;
    public static final String TXT_TITLE_FONT = "DEFAULT_FONT";
    public static final int   TXT_TITLE_FONT_SIZE = 27;
    public static final int   TXT_TITLE_FONT_COLOR = 0xffffc000;
    public static final int   TXT_TITLE_ALIGNMENT = Gravity.CENTER;
    public static final int   TXT_TITLE_BORDER_WIDTH = 4;
    public static final String TXT_TITLE_BORDER_STYLE = "SOLID";
    public static final int   TXT_TITLE_BORDER_COLOR = 0xff371c00;
    public static final String TXT_INDICATOR_FONT = "DEFAULT_FONT";
    /**
     * Font weights are 0 in every field of the class; how that number is read is left to the code
     * that applies it.
     */
    public static final int   TXT_INDICATOR_FONT_WEIGHT = 0;
    public static final int   TXT_INDICATOR_FONT_SIZE = 12;
    public static final int   TXT_INDICATOR_FONT_COLOR = 0xffffffff;
    public static final int   TXT_INDICATOR_ALIGNMENT = Gravity.CENTER;
    public static final int   TXT_INDICATOR_BORDER_WIDTH = 1;
    public static final String TXT_INDICATOR_BORDER_STYLE = "SOLID";
    public static final int   TXT_INDICATOR_BORDER_COLOR = 0xff000000;
    /**
     * Partly transparent: alpha 0x33 is 51 of 255, about 20% opacity, over the RGB value cfa358.
     * ELEMENT_LIST_EVEN_BG_COLOR holds the same value as a separate constant.
     */
    public static final int   ELEMENT_LOADING_IMAGE_BG_COLOR = 0x33cfa358;
    public static final int   ELEMENT_USER_BOX_BG_COLOR = 0xff252525;
    public static final int   ELEMENT_USER_BOX_AVATAR_BORDER_WIDTH = 1;
    public static final String ELEMENT_USER_BOX_AVATAR_BORDER_STYLE = "SOLID";
    public static final int   ELEMENT_USER_BOX_AVATAR_BORDER_COLOR = 0xff000000;
    /**
     * A radius of 3 recurs for avatars, input fields and several buttons, but each is its own
     * constant and must be changed individually to keep them in step.
     */
    public static final int   ELEMENT_USER_BOX_AVATAR_RADIUS = 3;
    public static final int   ELEMENT_SETTINGS_BG_COLOR = 0xffffffff;
    public static final int   ELEMENT_LIST_ITEM_NORMAL_BG_COLOR = 0;
    /**
     * Alpha 0x3f is 63 of 255, roughly 25% opacity, so the underlying content shows through the
     * highlight.
     */
    public static final int   ELEMENT_LIST_ITEM_HIGHLIGHTED_BG_COLOR = 0x3fb49978;
    /**
     * Alpha 0x80 is 128 of 255, about 50% opacity, which lets the disabled item's content show at
     * half strength beneath it.
     */
    public static final int   ELEMENT_LIST_ITEM_DISABLED_BG_COLOR = 0x80eaedf1;
    public static final int   ELEMENT_TERMS_AND_CONDITIONS_BOX_BG_COLOR = 0xffffffff;
    public static final String TXT_TERMS_AND_CONDITIONS_CONTENT_FONT = "DEFAULT_FONT";
    public static final int   TXT_TERMS_AND_CONDITIONS_CONTENT_FONT_WEIGHT = 0;
    public static final int   TXT_TERMS_AND_CONDITIONS_CONTENT_FONT_SIZE = 12;
    public static final int   TXT_TERMS_AND_CONDITIONS_CONTENT_FONT_COLOR = 0xff333333;
    public static final int   TXT_TERMS_AND_CONDITIONS_CONTENT_ALIGNMENT = Gravity.CENTER;
    public static final String TXT_TERMS_AND_CONDITIONS_LINK_FONT = "DEFAULT_FONT";
    public static final int   TXT_TERMS_AND_CONDITIONS_LINK_FONT_WEIGHT = 0;
    public static final int   TXT_TERMS_AND_CONDITIONS_LINK_FONT_SIZE = 12;
    public static final int   TXT_TERMS_AND_CONDITIONS_LINK_FONT_COLOR = 0xff333333;
    /**
     * Opaque: alpha 0xff with RGB 2a3b45.
     */
    public static final int   ELEMENT_TOPBAR_BG_COLOR = 0xff2a3b45;
    public static final String ELEMENT_TOPBAR_FONT = "DEFAULT_FONT";
    public static final int   ELEMENT_TOPBAR_FONT_WEIGHT = 0;
    public static final int   ELEMENT_TOPBAR_FONT_SIZE = 22;
    public static final int   ELEMENT_TOPBAR_FONT_COLOR = 0xffffffff;
    public static final int   ELEMENT_TOPBAR_ALIGNMENT = Gravity.CENTER;
    public static final int   ELEMENT_LIST_EVEN_BG_COLOR = 0x33cfa358;
    public static final String TXT_LIST_TITLE_FONT = "DEFAULT_FONT";
    public static final int   TXT_LIST_TITLE_FONT_WEIGHT = 0;
    public static final int   TXT_LIST_TITLE_FONT_SIZE = 16;
    public static final int   TXT_LIST_TITLE_FONT_COLOR = 0xff323945;
    public static final int   TXT_LIST_TITLE_ALIGNMENT = Gravity.LEFT;
    public static final String TXT_LIST_CONTENT_FONT = "DEFAULT_FONT";
    public static final int   TXT_LIST_CONTENT_FONT_WEIGHT = 0;
    public static final int   TXT_LIST_CONTENT_FONT_SIZE = 16;
    public static final int   TXT_LIST_CONTENT_FONT_COLOR = 0xff333333;
    public static final int   TXT_LIST_CONTENT_ALIGNMENT = Gravity.LEFT;
    public static final int   ELEMENT_SEPARATOR_BG_COLOR = 0xffbda987;
    public static final int   ELEMENT_INPUTFIELD_BG_COLOR = 0xffffffff;
    public static final int   ELEMENT_INPUTFIELD_BORDER_WIDTH = 1;
    public static final String ELEMENT_INPUTFIELD_BORDER_STYLE = "SOLID";
    public static final int   ELEMENT_INPUTFIELD_BORDER_COLOR = 0xff492600;
    public static final int   ELEMENT_INPUTFIELD_RADIUS = 3;
    public static final String TXT_INPUTFIELD_NORMAL_FONT = "DEFAULT_FONT";
    public static final int   TXT_INPUTFIELD_NORMAL_FONT_WEIGHT = 0;
    public static final int   TXT_INPUTFIELD_NORMAL_FONT_SIZE = 16;
    public static final int   TXT_INPUTFIELD_NORMAL_FONT_COLOR = 0xff333333;
    public static final int   TXT_INPUTFIELD_NORMAL_ALIGNMENT = Gravity.LEFT;
    public static final String TXT_INPUTFIELD_HINT_FONT = "DEFAULT_FONT";
    public static final int   TXT_INPUTFIELD_HINT_FONT_WEIGHT = 0;
    public static final int   TXT_INPUTFIELD_HINT_FONT_SIZE = 16;
    public static final int   TXT_INPUTFIELD_HINT_FONT_COLOR = 0xff786950;
    public static final int   TXT_INPUTFIELD_HINT_ALIGNMENT = Gravity.LEFT;
    public static final String TXT_INPUTFIELD_ERROR_FONT = "DEFAULT_FONT";
    public static final int   TXT_INPUTFIELD_ERROR_FONT_WEIGHT = 0;
    public static final int   TXT_INPUTFIELD_ERROR_FONT_SIZE = 12;
    public static final int   TXT_INPUTFIELD_ERROR_FONT_COLOR = 0xfffa5a59;
    public static final int   TXT_INPUTFIELD_ERROR_ALIGNMENT = Gravity.LEFT;
    /**
     * Opaque light gray (each channel near 0xf6, or 246); BTN_DASHBOARD_BOX_SELECTED_BG_COLOR
     * holds the same value.
     */
    public static final int   TXT_INPUTFIELD_ERROR_HINT_BG_COLOR = 0xfff6f6f6;
    public static final int   TXT_INPUTFIELD_POST_HINT_BG_COLOR = 0xffffffff;
    public static final String TXT_INPUTFIELD_POST_HINT_FONT = "DEFAULT_FONT";
    public static final int   TXT_INPUTFIELD_POST_HINT_FONT_WEIGHT = 0;
    public static final int   TXT_INPUTFIELD_POST_HINT_FONT_SIZE = 18;
    public static final int   TXT_INPUTFIELD_POST_HINT_FONT_COLOR = 0xffcfd3d9;
    public static final int   TXT_INPUTFIELD_POST_HINT_ALIGNMENT = Gravity.LEFT;
    public static final int   TXT_INPUTFIELD_POST_NORMAL_BG_COLOR = 0xffffffff;
    public static final String TXT_INPUTFIELD_POST_NORMAL_FONT = "DEFAULT_FONT";
    public static final int   TXT_INPUTFIELD_POST_NORMAL_FONT_WEIGHT = 0;
    public static final int   TXT_INPUTFIELD_POST_NORMAL_FONT_SIZE = 18;
    public static final int   TXT_INPUTFIELD_POST_NORMAL_FONT_COLOR = 0xff9ea6b2;
    /**
     * Alpha 0xcc is 204 of 255, about 80% opacity, over the RGB value c5b08d.
     */
    public static final int   ELEMENT_POST_NORMAL_BG_COLOR = 0xccc5b08d;
    public static final int   ELEMENT_DIVIDERS_BG_COLOR = 0xffbda987;
    public static final int   ELEMENT_DIVIDERS_OR_BG_COLOR = 0xffcfd3d9;
    public static final String ELEMENT_DIVIDERS_OR_FONT = "DEFAULT_FONT";
    public static final int   ELEMENT_DIVIDERS_OR_FONT_WEIGHT = 0;
    public static final int   ELEMENT_DIVIDERS_OR_FONT_SIZE = 16;
    public static final int   ELEMENT_DIVIDERS_OR_FONT_COLOR = 0xffcfd3d9;
    public static final int   ELEMENT_DIVIDERS_OR_ALIGNMENT = Gravity.CENTER;
    public static final int   ELEMENT_NOTIFICATION_BG_COLOR = 0xff1a1a1a;
    public static final String TXT_NOTIFICATION_TIMESTAMP_FONT = "DEFAULT_FONT";
    public static final int   TXT_NOTIFICATION_TIMESTAMP_FONT_WEIGHT = 0;
    public static final int   TXT_NOTIFICATION_TIMESTAMP_FONT_SIZE = 14;
    public static final int   TXT_NOTIFICATION_TIMESTAMP_FONT_COLOR = 0xff786950;
    public static final int   TXT_NOTIFICATION_TIMESTAMP_ALIGNMENT = Gravity.LEFT;
    /**
     * The four divider colors that follow are all opaque (alpha 0xff), one for each notification
     * kind named in its field.
     */
    public static final int   ELEMENT_NOTIFICATION_DIVIDER_HIGHSCORE_BG_COLOR = 0xffff7f2a;
    public static final int   ELEMENT_NOTIFICATION_DIVIDER_ACHIEVEMENT_BG_COLOR = 0xffffc04c;
    public static final int   ELEMENT_NOTIFICATION_DIVIDER_SAVE_GAME_BG_COLOR = 0xff488ee7;
    public static final int   ELEMENT_NOTIFICATION_DIVIDER_CONFIRMATION_BG_COLOR = 0xff25c86a;
    public static final String TXT_NOTIFICATIONS_TITLE_FONT = "DEFAULT_FONT";
    public static final int   TXT_NOTIFICATIONS_TITLE_FONT_WEIGHT = 0;
    public static final int   TXT_NOTIFICATIONS_TITLE_FONT_SIZE = 12;
    public static final int   TXT_NOTIFICATIONS_TITLE_FONT_COLOR = 0xffffffff;
    public static final int   TXT_NOTIFICATIONS_TITLE_ALIGNMENT = Gravity.CENTER;
    public static final String TXT_NOTIFICATIONS_CONTENT_FONT = "DEFAULT_FONT";
    public static final int   TXT_NOTIFICATIONS_CONTENT_FONT_WEIGHT = 0;
    public static final int   TXT_NOTIFICATIONS_CONTENT_FONT_SIZE = 12;
    public static final int   TXT_NOTIFICATIONS_CONTENT_FONT_COLOR = 0xffffffff;
    public static final int   TXT_NOTIFICATIONS_CONTENT_ALIGNMENT = Gravity.CENTER;
    public static final int   ELEMENT_SETTING_BOX_BG_COLOR = 0xffffffff;
    public static final int   BTN_CALL_TO_ACTION_NORMAL_BG_COLOR = 0;
    public static final String BTN_CALL_TO_ACTION_NORMAL_FONT = "DEFAULT_FONT";
    public static final int   BTN_CALL_TO_ACTION_NORMAL_FONT_WEIGHT = 0;
    public static final int   BTN_CALL_TO_ACTION_NORMAL_FONT_SIZE = 19;
    public static final int   BTN_CALL_TO_ACTION_NORMAL_FONT_COLOR = 0xffffffff;
    public static final int   BTN_CALL_TO_ACTION_NORMAL_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_CALL_TO_ACTION_NORMAL_BORDER_WIDTH = 1;
    public static final String BTN_CALL_TO_ACTION_NORMAL_BORDER_STYLE = "SOLID";
    /**
     * Alpha 0x66 is 102 of 255, about 40% opacity, over black, giving a translucent dark border.
     * The post, cancel and chat-block borders reuse this exact value.
     */
    public static final int   BTN_CALL_TO_ACTION_NORMAL_BORDER_COLOR = 0x66000000;
    public static final int   BTN_CALL_TO_ACTION_NORMAL_RADIUS = 3;
    public static final int   BTN_CALL_TO_ACTION_SELECTED_RADIUS = 3;
    public static final int   BTN_SEGMENTED_NORMAL_BG_COLOR = 0;
    public static final int   BTN_SEGMENTED_SELECTED_BG_COLOR = 0xffb59b72;
    public static final String BTN_POST_NORMAL_FONT = "DEFAULT_FONT";
    public static final int   BTN_POST_NORMAL_FONT_WEIGHT = 0;
    public static final int   BTN_POST_NORMAL_FONT_SIZE = 19;
    public static final int   BTN_POST_NORMAL_FONT_COLOR = 0xffffffff;
    public static final int   BTN_POST_NORMAL_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_POST_NORMAL_BORDER_WIDTH = 1;
    public static final String BTN_POST_NORMAL_BORDER_STYLE = "SOLID";
    public static final int   BTN_POST_NORMAL_BORDER_COLOR = 0x66000000;
    public static final int   BTN_POST_NORMAL_RADIUS = 3;
    /**
     * The ACTIVE post-button fields match the NORMAL ones field for field: font, weight 0, size
     * 19, white text, centered, a 1-wide SOLID border in 0x66000000 and radius 3. Editing one
     * state without the other makes them differ.
     */
    public static final String BTN_POST_ACTIVE_FONT = "DEFAULT_FONT";
    public static final int   BTN_POST_ACTIVE_FONT_WEIGHT = 0;
    public static final int   BTN_POST_ACTIVE_FONT_SIZE = 19;
    public static final int   BTN_POST_ACTIVE_FONT_COLOR = 0xffffffff;
    public static final int   BTN_POST_ACTIVE_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_POST_ACTIVE_BORDER_WIDTH = 1;
    public static final String BTN_POST_ACTIVE_BORDER_STYLE = "SOLID";
    public static final int   BTN_POST_ACTIVE_BORDER_COLOR = 0x66000000;
    public static final int   BTN_POST_ACTIVE_RADIUS = 3;
    public static final String BTN_CANCEL_NORMAL_FONT = "DEFAULT_FONT";
    public static final int   BTN_CANCEL_NORMAL_FONT_WEIGHT = 0;
    public static final int   BTN_CANCEL_NORMAL_FONT_SIZE = 16;
    public static final int   BTN_CANCEL_NORMAL_FONT_COLOR = 0xffffffff;
    public static final int   BTN_CANCEL_NORMAL_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_CANCEL_NORMAL_BORDER_WIDTH = 1;
    public static final String BTN_CANCEL_NORMAL_BORDER_STYLE = "SOLID";
    public static final int   BTN_CANCEL_NORMAL_BORDER_COLOR = 0x66000000;
    /**
     * The ACTIVE cancel-button fields equal the NORMAL ones: size 16, white text, centered, with a
     * 1-wide SOLID border in 0x66000000.
     */
    public static final String BTN_CANCEL_ACTIVE_FONT = "DEFAULT_FONT";
    public static final int   BTN_CANCEL_ACTIVE_FONT_WEIGHT = 0;
    public static final int   BTN_CANCEL_ACTIVE_FONT_SIZE = 16;
    public static final int   BTN_CANCEL_ACTIVE_FONT_COLOR = 0xffffffff;
    public static final int   BTN_CANCEL_ACTIVE_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_CANCEL_ACTIVE_BORDER_WIDTH = 1;
    public static final String BTN_CANCEL_ACTIVE_BORDER_STYLE = "SOLID";
    public static final int   BTN_CANCEL_ACTIVE_BORDER_COLOR = 0x66000000;
    public static final int   BTN_FACEBOOK_NORMAL_BG_COLOR = 0xff3b5998;
    public static final String BTN_FACEBOOK_NORMAL_FONT = "DEFAULT_FONT";
    public static final int   BTN_FACEBOOK_NORMAL_FONT_WEIGHT = 0;
    public static final int   BTN_FACEBOOK_NORMAL_FONT_SIZE = 16;
    public static final int   BTN_FACEBOOK_NORMAL_FONT_COLOR = 0xffffffff;
    public static final int   BTN_FACEBOOK_NORMAL_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_FACEBOOK_NORMAL_RADIUS = 3;
    /**
     * The ACTIVE variant differs from NORMAL only in background color (0xff40588b against
     * 0xff3b5998); font, weight, size 16, white text, center alignment and radius 3 are the same.
     */
    public static final int   BTN_FACEBOOK_ACTIVE_BG_COLOR = 0xff40588b;
    public static final String BTN_FACEBOOK_ACTIVE_FONT = "DEFAULT_FONT";
    public static final int   BTN_FACEBOOK_ACTIVE_FONT_WEIGHT = 0;
    public static final int   BTN_FACEBOOK_ACTIVE_FONT_SIZE = 16;
    public static final int   BTN_FACEBOOK_ACTIVE_FONT_COLOR = 0xffffffff;
    public static final int   BTN_FACEBOOK_ACTIVE_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_FACEBOOK_ACTIVE_RADIUS = 3;
    public static final int   BTN_INVITE_NORMAL_BG_COLOR = 0xff40439f;
    public static final String BTN_INVITE_NORMAL_FONT = "DEFAULT_FONT";
    public static final int   BTN_INVITE_NORMAL_FONT_WEIGHT = 0;
    public static final int   BTN_INVITE_NORMAL_FONT_SIZE = 16;
    public static final int   BTN_INVITE_NORMAL_FONT_COLOR = 0xffffffff;
    public static final int   BTN_INVITE_NORMAL_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_INVITE_NORMAL_RADIUS = 3;
    /**
     * As with the button above, ACTIVE changes only the background (0xff3a3d91 against
     * 0xff40439f), and the remaining invite fields equal their NORMAL counterparts.
     */
    public static final int   BTN_INVITE_ACTIVE_BG_COLOR = 0xff3a3d91;
    public static final String BTN_INVITE_ACTIVE_FONT = "DEFAULT_FONT";
    public static final int   BTN_INVITE_ACTIVE_FONT_WEIGHT = 0;
    public static final int   BTN_INVITE_ACTIVE_FONT_SIZE = 16;
    public static final int   BTN_INVITE_ACTIVE_FONT_COLOR = 0xffffffff;
    public static final int   BTN_INVITE_ACTIVE_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_INVITE_ACTIVE_RADIUS = 3;
    public static final int   BTN_INVITE_BAR_BG_COLOR = 0xffffffff;
    public static final String BTN_INVITE_BAR_FONT = "DEFAULT_FONT";
    public static final int   BTN_INVITE_BAR_FONT_WEIGHT = 0;
    public static final int   BTN_INVITE_BAR_FONT_SIZE = 16;
    public static final int   BTN_INVITE_BAR_FONT_COLOR = 0xff323945;
    public static final int   BTN_INVITE_BAR_ALIGNMENT = Gravity.CENTER;
    /**
     * Alpha 0xcc is 204 of 255, so this is black at about 80% opacity, dimming whatever lies
     * beneath.
     */
    public static final int   ELEMENT_LIGHTBOX_BG_COLOR = 0xcc000000;
    /**
     * Alpha 0xe6 is 230 of 255, about 90% opacity, over RGB 40439f, the same RGB as
     * BTN_INVITE_NORMAL_BG_COLOR at full opacity.
     */
    public static final int   ELEMENT_PROFILE_HEADER_BG_COLOR = 0xe640439f;
    /**
     * The same RGB as ELEMENT_NOTIFICATION_BG_COLOR (1a1a1a), here at alpha 0xe6, about 90%
     * opacity instead of opaque.
     */
    public static final int   ELEMENT_GROUP_HEADER_BG_COLOR = 0xe61a1a1a;
    public static final String TXT_START_CHAT_FONT = "DEFAULT_FONT";
    public static final int   TXT_START_CHAT_FONT_WEIGHT = 0;
    public static final int   TXT_START_CHAT_FONT_SIZE = 20;
    public static final int   TXT_START_CHAT_FONT_COLOR = 0xff323945;
    public static final int   TXT_START_CHAT_ALIGNMENT = Gravity.CENTER;
    /**
     * The dashboard box alternates between opaque white (NORMAL) and an opaque light gray
     * (SELECTED), and both states are centered.
     */
    public static final int   BTN_DASHBOARD_BOX_NORMAL_BG_COLOR = 0xffffffff;
    public static final int   BTN_DASHBOARD_BOX_NORMAL_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_DASHBOARD_BOX_SELECTED_BG_COLOR = 0xfff6f6f6;
    public static final int   BTN_DASHBOARD_BOX_SELECTED_ALIGNMENT = Gravity.CENTER;
    public static final int   BTN_DASHBOARD_DIVIDER_BG_COLOR = 0xffcfd3d9;
    public static final String TXT_DASHBOARD_ENTITY_TITLE_FONT = "DEFAULT_FONT";
    public static final int   TXT_DASHBOARD_ENTITY_TITLE_FONT_WEIGHT = 0;
    public static final int   TXT_DASHBOARD_ENTITY_TITLE_FONT_SIZE = 14;
    public static final int   TXT_DASHBOARD_ENTITY_TITLE_FONT_COLOR = 0xff323945;
    public static final int   TXT_DASHBOARD_ENTITY_TITLE_ALIGNMENT = Gravity.CENTER;
    public static final String TXT_DASHBOARD_AMOUNT_FONT = "DEFAULT_FONT";
    public static final int   TXT_DASHBOARD_AMOUNT_FONT_WEIGHT = 0;
    public static final int   TXT_DASHBOARD_AMOUNT_FONT_SIZE = 14;
    public static final int   TXT_DASHBOARD_AMOUNT_FONT_COLOR = 0xff323945;
    public static final int   TXT_DASHBOARD_AMOUNT_ALIGNMENT = Gravity.CENTER;
    public static final String TXT_DASHBOARD_TITLE_FONT = "DEFAULT_FONT";
    public static final int   TXT_DASHBOARD_TITLE_FONT_WEIGHT = 0;
    public static final int   TXT_DASHBOARD_TITLE_FONT_SIZE = 14;
    public static final int   TXT_DASHBOARD_TITLE_FONT_COLOR = 0xff333333;
    public static final int   TXT_DASHBOARD_TITLE_ALIGNMENT = Gravity.CENTER;
    /**
     * Opaque white; the loader color is a single int with no font or size fields.
     */
    public static final int   LOADER_INDICATOR_COLOR = 0xffffffff;
    /**
     * Own and other-user chat text share the font, weight 0, size 16 and left alignment, and
     * differ only in color: white here against dark gray 0xff333333.
     */
    public static final String ELEMENT_CHAT_OWN_FONT = "DEFAULT_FONT";
    public static final int   ELEMENT_CHAT_OWN_FONT_WEIGHT = 0;
    public static final int   ELEMENT_CHAT_OWN_FONT_SIZE = 16;
    public static final int   ELEMENT_CHAT_OWN_FONT_COLOR = 0xffffffff;
    public static final int   ELEMENT_CHAT_OWN_ALIGNMENT = Gravity.LEFT;
    public static final String ELEMENT_CHAT_USER_FONT = "DEFAULT_FONT";
    public static final int   ELEMENT_CHAT_USER_FONT_WEIGHT = 0;
    public static final int   ELEMENT_CHAT_USER_FONT_SIZE = 16;
    public static final int   ELEMENT_CHAT_USER_FONT_COLOR = 0xff333333;
    public static final int   ELEMENT_CHAT_USER_ALIGNMENT = Gravity.LEFT;
    /**
     * Opaque dark red-brown background with white centered text and the shared translucent black
     * border.
     */
    public static final int   ELEMENT_CHAT_BLOCK_BG_COLOR = 0xff8d1b00;
    public static final String ELEMENT_CHAT_BLOCK_FONT = "DEFAULT_FONT";
    public static final int   ELEMENT_CHAT_BLOCK_FONT_WEIGHT = 0;
    public static final int   ELEMENT_CHAT_BLOCK_FONT_SIZE = 16;
    public static final int   ELEMENT_CHAT_BLOCK_FONT_COLOR = 0xffffffff;
    public static final int   ELEMENT_CHAT_BLOCK_ALIGNMENT = Gravity.CENTER;
    public static final int   ELEMENT_CHAT_BLOCK_BORDER_WIDTH = 1;
    public static final String ELEMENT_CHAT_BLOCK_BORDER_STYLE = "SOLID";
    public static final int   ELEMENT_CHAT_BLOCK_BORDER_COLOR = 0x66000000;
    public static final String TXT_CHATLIST_TIMESTAMP_FONT = "DEFAULT_FONT";
    public static final int   TXT_CHATLIST_TIMESTAMP_FONT_WEIGHT = 0;
    public static final int   TXT_CHATLIST_TIMESTAMP_FONT_SIZE = 14;
    public static final int   TXT_CHATLIST_TIMESTAMP_FONT_COLOR = 0xff786950;
    public static final int   TXT_CHATLIST_TIMESTAMP_ALIGNMENT = Gravity.LEFT;
    /**
     * The avatar border fields match the user-box avatar fields exactly: width 1, "SOLID", opaque
     * black 0xff000000 and radius 3.
     */
    public static final int   ELEMENT_AVATAR_BORDER_WIDTH = 1;
    public static final String ELEMENT_AVATAR_BORDER_STYLE = "SOLID";
    public static final int   ELEMENT_AVATAR_BORDER_COLOR = 0xff000000;
    public static final int   ELEMENT_AVATAR_RADIUS = 3;


}
