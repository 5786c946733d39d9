/*
 * Maps each color resource name to a fixed int identifier, one public static final field per name,
 * with nothing computed at run time. Callers read a field and hand the int to an Android resource
 * lookup, which resolves it to a color or a color state list; the field itself holds no color. The
 * 651 values run without a gap from 0x7f060000 to 0x7f06028a, one step per field, in the ASCII
 * order of the names, so a name's place in the list fixes its value. The class holds no mutable
 * state, so no call order or setup is needed before a field is read.
 */
package com.ixvoro.filemaster;

/**
 * Declared final and given only a private constructor and static constants, so it can't be
 * subclassed or instantiated and is used only through static field reads. Every field is a
 * compile-time constant, so javac copies its value into each class that reads it instead of
 * loading it from here at run time. A class compiled against these numbers keeps them even if this
 * file changes, so both sides must be rebuilt together or the old ints will point at the wrong
 * entries.
 */
public final class R$color {

    /**
     * Each value follows the standard Android resource id layout: top byte 0x7f for the package,
     * next byte a type id (0x06 for every field in this class), low 16 bits the entry index. This
     * entry is index 0 because '_' (0x5F) sorts before every lowercase letter (0x61 and up) in
     * ASCII, so names starting with an underscore precede all the 'a' names. In decimal the value
     * is 2130706432 + 393216 = 2131099648; the top byte 0x7f is below 0x80, so every id here is a
     * positive int.
     */
    public static final int _lib_flow_video_bg = 0x7f060000;
    /**
     * Index 1: the two underscore names share the prefix up to "_lib_flow_", then 'v' < 'w'
     * decides, so the window variant follows the plain video one.
     */
    public static final int _lib_flow_window_video_bg = 0x7f060001;
    /**
     * The abc_ names fill 0x7f060002 through 0x7f06001a, 25 entries in a row. Where a name exists
     * in both a _dark and a _light form, the pair sits on consecutive ids with dark first, because
     * "dark" < "light" at their first letter; the same holds for every dark/light pair further
     * down.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060004;
    public static final int abc_btn_colored_text_material = 0x7f060005;
    public static final int abc_color_highlight_material = 0x7f060006;
    public static final int abc_decor_view_status_guard = 0x7f060007;
    public static final int abc_decor_view_status_guard_light = 0x7f060008;
    public static final int abc_hint_foreground_material_dark = 0x7f060009;
    public static final int abc_hint_foreground_material_light = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;
    public static final int abc_primary_text_material_dark = 0x7f06000d;
    public static final int abc_primary_text_material_light = 0x7f06000e;
    /**
     * A name that is a prefix of others sorts before them, so abc_search_url_text (0x7f06000f)
     * comes just ahead of its _normal, _pressed and _selected forms at 0x10, 0x11 and 0x12. The
     * ids carry no link between the base name and its variants; only the ordering puts them side
     * by side.
     */
    public static final int abc_search_url_text = 0x7f06000f;
    public static final int abc_search_url_text_normal = 0x7f060010;
    public static final int abc_search_url_text_pressed = 0x7f060011;
    public static final int abc_search_url_text_selected = 0x7f060012;
    public static final int abc_secondary_text_material_dark = 0x7f060013;
    public static final int abc_secondary_text_material_light = 0x7f060014;
    /**
     * The abc_tint_ entries run alphabetically by their last word (btn, default, edittext, seek,
     * spinner, switch), ending at 0x7f06001a, the last id of the abc_ block.
     */
    public static final int abc_tint_btn_checkable = 0x7f060015;
    public static final int abc_tint_default = 0x7f060016;
    public static final int abc_tint_edittext = 0x7f060017;
    public static final int abc_tint_seek_thumb = 0x7f060018;
    public static final int abc_tint_spinner = 0x7f060019;
    public static final int abc_tint_switch_track = 0x7f06001a;
    /**
     * "abo" follows "abc" because 'o' > 'c', so the about_ names start right after the abc_ block
     * at 0x7f06001b.
     */
    public static final int about_text_color = 0x7f06001b;
    public static final int about_text_color_blue = 0x7f06001c;
    /**
     * Mixed-case names sort by raw character code: 'C' (0x43) is below '_' (0x5F), so accentColor
     * (index 0x1d, decimal 29) lands before accent_material_dark (0x1e) even though both begin
     * with "accent". Uppercase letters, then the underscore, then lowercase: that order decides
     * every camelCase versus snake_case tie in this list.
     */
    public static final int accentColor = 0x7f06001d;
    public static final int accent_material_dark = 0x7f06001e;
    public static final int accent_material_light = 0x7f06001f;
    public static final int accent_pink = 0x7f060020;
    public static final int activity_bg_color = 0x7f060021;
    /**
     * alertColor and alertDarkColor are adjacent because "alertColor" < "alertDarkColor" at the
     * sixth character, 'C' < 'D'.
     */
    public static final int alertColor = 0x7f060022;
    public static final int alertDarkColor = 0x7f060023;
    /**
     * The two androidx_core_ names sit between "alert" and the next prefixed block because "an"
     * follows "al" and precedes "ap".
     */
    public static final int androidx_core_ripple_material_light = 0x7f060024;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060025;
    /**
     * A block of 14 entries sharing one library prefix runs from 0x7f060026 to 0x7f060033. Inside
     * it the camelCase suffixes order by character code too, for example "adBadge…" before
     * "adControl…" because 'B' < 'C', and "brand_color" before "brand_color_dark" because a prefix
     * sorts first.
     */
    public static final int applovin_sdk_adBadgeTextColor = 0x7f060026;
    public static final int applovin_sdk_adControlbutton_brightBlueColor = 0x7f060027;
    public static final int applovin_sdk_brand_color = 0x7f060028;
    public static final int applovin_sdk_brand_color_dark = 0x7f060029;
    public static final int applovin_sdk_checkmarkColor = 0x7f06002a;
    public static final int applovin_sdk_colorEdgeEffect = 0x7f06002b;
    public static final int applovin_sdk_ctaButtonColor = 0x7f06002c;
    public static final int applovin_sdk_ctaButtonPressedColor = 0x7f06002d;
    public static final int applovin_sdk_disclosureButtonColor = 0x7f06002e;
    public static final int applovin_sdk_greenColor = 0x7f06002f;
    public static final int applovin_sdk_listViewBackground = 0x7f060030;
    public static final int applovin_sdk_listViewSectionTextColor = 0x7f060031;
    public static final int applovin_sdk_textColorPrimary = 0x7f060032;
    public static final int applovin_sdk_xmarkColor = 0x7f060033;
    /**
     * The ask_dialog_ entries order by their next word, "nag" before "pos", then by state;
     * pos_disable precedes pos_normal and pos_pressed alphabetically, not by any state precedence.
     */
    public static final int ask_dialog_nag_normal = 0x7f060034;
    public static final int ask_dialog_nag_pressed = 0x7f060035;
    public static final int ask_dialog_pos_disable = 0x7f060036;
    public static final int ask_dialog_pos_normal = 0x7f060037;
    public static final int ask_dialog_pos_pressed = 0x7f060038;
    /**
     * Six av_ entries, 0x7f060039 to 0x7f06003e. Their relative order is purely alphabetical
     * ("level_dangerous", "level_suspicious", "list_bg", "malware", "pua", "safe"), so no ranking
     * can be read from their ids.
     */
    public static final int av_level_dangerous = 0x7f060039;
    public static final int av_level_suspicious = 0x7f06003a;
    public static final int av_list_bg = 0x7f06003b;
    public static final int av_malware = 0x7f06003c;
    public static final int av_pua = 0x7f06003d;
    public static final int av_safe = 0x7f06003e;
    /**
     * A bare name with no prefix: background (0x7f06003f) precedes the background_ names because
     * it is a prefix of each of them.
     */
    public static final int background = 0x7f06003f;
    public static final int background_floating_material_dark = 0x7f060040;
    public static final int background_floating_material_light = 0x7f060041;
    public static final int background_material_dark = 0x7f060042;
    public static final int background_material_light = 0x7f060043;
    public static final int battery_saver_txt_color = 0x7f060044;
    public static final int battery_saver_txt_color_aplha = 0x7f060045;
    public static final int bg_menu_text_color = 0x7f060046;
    /**
     * black is 0x7f060047, index 71, and its 14 numbered forms follow from 0x48 to 0x55.
     */
    public static final int black = 0x7f060047;
    public static final int black_10 = 0x7f060048;
    public static final int black_20 = 0x7f060049;
    public static final int black_30 = 0x7f06004a;
    public static final int black_35 = 0x7f06004b;
    public static final int black_40 = 0x7f06004c;
    public static final int black_45 = 0x7f06004d;
    /**
     * black_5 (0x7f06004e) lands between black_45 and black_50, not between black_0 and black_10:
     * names are compared character by character, '4' < '5' puts it after black_45, and being a
     * prefix of "black_50" puts it before that. Numeric suffixes therefore give no numeric order,
     * and code must not step through these ids assuming black_10, black_20 and so on are evenly
     * placed.
     */
    public static final int black_5 = 0x7f06004e;
    public static final int black_50 = 0x7f06004f;
    public static final int black_60 = 0x7f060050;
    public static final int black_70 = 0x7f060051;
    public static final int black_75 = 0x7f060052;
    public static final int black_80 = 0x7f060053;
    public static final int black_85 = 0x7f060054;
    public static final int black_90 = 0x7f060055;
    /**
     * The bright_foreground_ entries cover three forms (disabled, inverse, plain) each as a
     * dark/light pair, six consecutive ids from 0x56 to 0x5b.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060056;
    public static final int bright_foreground_disabled_material_light = 0x7f060057;
    public static final int bright_foreground_inverse_material_dark = 0x7f060058;
    public static final int bright_foreground_inverse_material_light = 0x7f060059;
    public static final int bright_foreground_material_dark = 0x7f06005a;
    public static final int bright_foreground_material_light = 0x7f06005b;
    public static final int browser_actions_bg_grey = 0x7f06005c;
    public static final int browser_actions_divider_color = 0x7f06005d;
    public static final int browser_actions_text_color = 0x7f06005e;
    public static final int browser_actions_title_color = 0x7f06005f;
    /**
     * The btn_ entries order "ad_not_pressed", "ad_pressed", "not_pressed", "pressed",
     * "pressed_active", "widget_active"; btn_pressed precedes btn_pressed_active as its prefix.
     */
    public static final int btn_ad_not_pressed = 0x7f060060;
    public static final int btn_ad_pressed = 0x7f060061;
    public static final int btn_not_pressed = 0x7f060062;
    public static final int btn_pressed = 0x7f060063;
    public static final int btn_pressed_active = 0x7f060064;
    public static final int btn_widget_active = 0x7f060065;
    public static final int button_material_dark = 0x7f060066;
    public static final int button_material_light = 0x7f060067;
    /**
     * button_ follows btn_ because "bu" > "bt"; button_material_dark/light come before
     * button_text_color_ because 'm' < 't'.
     */
    public static final int button_text_color_red = 0x7f060068;
    public static final int button_text_color_yellow = 0x7f060069;
    public static final int card_line = 0x7f06006a;
    /**
     * cardview_bg_color sorts before cardview_dark_background ('b' < 'd') and card_line before
     * both because '_' (0x5F) is below 'v' (0x76).
     */
    public static final int cardview_bg_color = 0x7f06006b;
    public static final int cardview_dark_background = 0x7f06006c;
    public static final int cardview_light_background = 0x7f06006d;
    public static final int cardview_shadow_end_color = 0x7f06006e;
    public static final int cardview_shadow_start_color = 0x7f06006f;
    /**
     * The cast_ names fill 21 consecutive ids, 0x7f060070 to 0x7f060084, ordered by their full
     * remaining text, so expanded_controller_, intro_overlay_, libraries_, mini_controller_ and
     * seekbar_ each form a run inside the block.
     */
    public static final int cast_expanded_controller_ad_break_marker_color = 0x7f060070;
    public static final int cast_expanded_controller_ad_container_white_stripe_color = 0x7f060071;
    public static final int cast_expanded_controller_ad_in_progress_text_color = 0x7f060072;
    public static final int cast_expanded_controller_ad_label_background_color = 0x7f060073;
    public static final int cast_expanded_controller_ad_label_text_color = 0x7f060074;
    public static final int cast_expanded_controller_background_color = 0x7f060075;
    public static final int cast_expanded_controller_live_indicator_color = 0x7f060076;
    public static final int cast_expanded_controller_loading_indicator_color = 0x7f060077;
    public static final int cast_expanded_controller_progress_text_color = 0x7f060078;
    public static final int cast_expanded_controller_seek_bar_progress_background_tint_color = 0x7f060079;
    public static final int cast_expanded_controller_text_color = 0x7f06007a;
    public static final int cast_intro_overlay_background_color = 0x7f06007b;
    public static final int cast_intro_overlay_button_background_color = 0x7f06007c;
    public static final int cast_libraries_material_featurehighlight_outer_highlight_default_color = 0x7f06007d;
    public static final int cast_libraries_material_featurehighlight_text_body_color = 0x7f06007e;
    public static final int cast_libraries_material_featurehighlight_text_header_color = 0x7f06007f;
    public static final int cast_mini_controller_loading_indicator_color = 0x7f060080;
    public static final int cast_seekbar_progress_thumb_color = 0x7f060081;
    public static final int cast_seekbar_secondary_progress_color = 0x7f060082;
    public static final int cast_seekbar_tooltip_background_color = 0x7f060083;
    public static final int cast_seekbar_unseekable_progress_color = 0x7f060084;
    /**
     * A name ending in _color, _tint or _selector says nothing binding about its content: whether
     * an entry is one color or a state list is set by the resource it names, and only the matching
     * lookup (a single color versus a color state list) returns the right kind.
     */
    public static final int checkbox_themeable_attribute_color = 0x7f060085;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark (0x86 to 0x88) come before color_333 (0x89)
     * because uppercase 'A' and 'P' are below '_' at the sixth character, and colorPrimary is a
     * prefix of colorPrimaryDark.
     */
    public static final int colorAccent = 0x7f060086;
    public static final int colorPrimary = 0x7f060087;
    public static final int colorPrimaryDark = 0x7f060088;
    /**
     * The digits and letters in names like color_333 or color_e2e7e5 are part of the name only;
     * the field value is its list position (color_333 is index 0x89, decimal 137), not a color
     * code, and the resolved color comes from the resource, never from this number.
     */
    public static final int color_333 = 0x7f060089;
    public static final int color_666 = 0x7f06008a;
    public static final int color_e2e7e5 = 0x7f06008b;
    public static final int color_kitkat_black = 0x7f06008c;
    public static final int color_text_tab = 0x7f06008d;
    /**
     * This com_ block holds 16 entries from 0x7f06008e to 0x7f06009d; button_ names come before
     * device_, likebox…, likeview, messenger_ and the primary_ and send_ button names strictly by
     * spelling.
     */
    public static final int com_facebook_blue = 0x7f06008e;
    public static final int com_facebook_button_background_color = 0x7f06008f;
    public static final int com_facebook_button_background_color_disabled = 0x7f060090;
    public static final int com_facebook_button_background_color_pressed = 0x7f060091;
    public static final int com_facebook_button_send_background_color = 0x7f060092;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f060093;
    public static final int com_facebook_button_text_color = 0x7f060094;
    public static final int com_facebook_device_auth_text = 0x7f060095;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f060096;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f060097;
    public static final int com_facebook_likeview_text_color = 0x7f060098;
    public static final int com_facebook_messenger_blue = 0x7f060099;
    public static final int com_facebook_primary_button_disabled_text_color = 0x7f06009a;
    public static final int com_facebook_primary_button_pressed_text_color = 0x7f06009b;
    public static final int com_facebook_primary_button_text_color = 0x7f06009c;
    public static final int com_facebook_send_button_text_color = 0x7f06009d;
    /**
     * com_smart_login_code closes the com_ names because 's' sorts after 'f' at the fifth
     * character.
     */
    public static final int com_smart_login_code = 0x7f06009e;
    /**
     * common_ad_ precedes common_google_ because 'a' < 'g'; the four ad background names run
     * black, default, gray, trans.
     */
    public static final int common_ad_black_bg = 0x7f06009f;
    public static final int common_ad_default_bg = 0x7f0600a0;
    public static final int common_ad_gray_bg = 0x7f0600a1;
    public static final int common_ad_trans_bg = 0x7f0600a2;
    /**
     * Eleven sign-in button entries, 0x7f0600a3 to 0x7f0600ad: for dark and then light, a base
     * name comes first as the prefix of its _default, _disabled, _focused and _pressed forms, and
     * the single _tint entry ends the block because "tint" > "text".
     */
    public static final int common_google_signin_btn_text_dark = 0x7f0600a3;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0600a4;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600a5;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0600a6;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600a7;
    public static final int common_google_signin_btn_text_light = 0x7f0600a8;
    public static final int common_google_signin_btn_text_light_default = 0x7f0600a9;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0600aa;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0600ab;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0600ac;
    public static final int common_google_signin_btn_tint = 0x7f0600ad;
    /**
     * The cpu_cool_ pair places the base name before its _alpha form; the same base-then-_alpha
     * pattern recurs for the battery, memory and virus_scan text colors.
     */
    public static final int cpu_cool_txt_color = 0x7f0600ae;
    public static final int cpu_cool_txt_color_alpha = 0x7f0600af;
    public static final int custom_screen_button = 0x7f0600b0;
    public static final int custom_screen_text = 0x7f0600b1;
    /**
     * defaultThemeColor sits before design_ because "def" < "des".
     */
    public static final int defaultThemeColor = 0x7f0600b2;
    /**
     * The design_ block spans 38 ids, 0x7f0600b3 to 0x7f0600d8.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f0600b3;
    public static final int design_box_stroke_color = 0x7f0600b4;
    /**
     * design_dark_default_color_* (0xb5 to 0xc1) precede design_default_color_* (0xc2 to 0xce)
     * because "da" < "de"; within each set the names order background, error, on_background,
     * on_error, on_primary, on_secondary, on_surface, primary, primary_dark, primary_variant,
     * secondary, secondary_variant, surface.
     */
    public static final int design_dark_default_color_background = 0x7f0600b5;
    public static final int design_dark_default_color_error = 0x7f0600b6;
    public static final int design_dark_default_color_on_background = 0x7f0600b7;
    public static final int design_dark_default_color_on_error = 0x7f0600b8;
    public static final int design_dark_default_color_on_primary = 0x7f0600b9;
    public static final int design_dark_default_color_on_secondary = 0x7f0600ba;
    public static final int design_dark_default_color_on_surface = 0x7f0600bb;
    public static final int design_dark_default_color_primary = 0x7f0600bc;
    public static final int design_dark_default_color_primary_dark = 0x7f0600bd;
    public static final int design_dark_default_color_primary_variant = 0x7f0600be;
    public static final int design_dark_default_color_secondary = 0x7f0600bf;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600c0;
    public static final int design_dark_default_color_surface = 0x7f0600c1;
    public static final int design_default_color_background = 0x7f0600c2;
    public static final int design_default_color_error = 0x7f0600c3;
    public static final int design_default_color_on_background = 0x7f0600c4;
    public static final int design_default_color_on_error = 0x7f0600c5;
    public static final int design_default_color_on_primary = 0x7f0600c6;
    public static final int design_default_color_on_secondary = 0x7f0600c7;
    public static final int design_default_color_on_surface = 0x7f0600c8;
    public static final int design_default_color_primary = 0x7f0600c9;
    public static final int design_default_color_primary_dark = 0x7f0600ca;
    public static final int design_default_color_primary_variant = 0x7f0600cb;
    public static final int design_default_color_secondary = 0x7f0600cc;
    public static final int design_default_color_secondary_variant = 0x7f0600cd;
    public static final int design_default_color_surface = 0x7f0600ce;
    public static final int design_error = 0x7f0600cf;
    /**
     * The fab shadow entries order end, mid, start and the stroke entries end before top, all
     * alphabetical, so no id reflects a drawing order.
     */
    public static final int design_fab_shadow_end_color = 0x7f0600d0;
    public static final int design_fab_shadow_mid_color = 0x7f0600d1;
    public static final int design_fab_shadow_start_color = 0x7f0600d2;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600d3;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600d4;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600d5;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600d6;
    public static final int design_icon_tint = 0x7f0600d7;
    public static final int design_snackbar_background_color = 0x7f0600d8;
    /**
     * dim_foreground_disabled_ precedes dim_foreground_ plain forms because "disabled" <
     * "material" at the first letter after the shared prefix.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f0600d9;
    public static final int dim_foreground_disabled_material_light = 0x7f0600da;
    public static final int dim_foreground_material_dark = 0x7f0600db;
    public static final int dim_foreground_material_light = 0x7f0600dc;
    public static final int error_color_material_dark = 0x7f0600dd;
    public static final int error_color_material_light = 0x7f0600de;
    /**
     * fab_background_tint and fab_drawable_tint follow error_color_ because 'f' > 'e'.
     */
    public static final int fab_background_tint = 0x7f0600df;
    public static final int fab_drawable_tint = 0x7f0600e0;
    public static final int feature_text_color = 0x7f0600e1;
    public static final int foreground_material_dark = 0x7f0600e2;
    public static final int foreground_material_light = 0x7f0600e3;
    public static final int grey = 0x7f0600e4;
    public static final int highlighted_text_material_dark = 0x7f0600e5;
    public static final int highlighted_text_material_light = 0x7f0600e6;
    /**
     * The item_ block covers 42 ids from 0x7f0600e7 to 0x7f060110; its item_connection_ and
     * item_doc_ runs keep their own alphabetical order, with item_doc_grid_ and item_doc_list_
     * names mixed into the document-type names purely by spelling.
     */
    public static final int item_cast = 0x7f0600e7;
    public static final int item_connection_box = 0x7f0600e8;
    public static final int item_connection_client = 0x7f0600e9;
    public static final int item_connection_cloud = 0x7f0600ea;
    public static final int item_connection_dropbox = 0x7f0600eb;
    public static final int item_connection_gdrive = 0x7f0600ec;
    public static final int item_connection_onedrive = 0x7f0600ed;
    public static final int item_connection_server = 0x7f0600ee;
    public static final int item_doc_apk = 0x7f0600ef;
    public static final int item_doc_apps = 0x7f0600f0;
    public static final int item_doc_audio = 0x7f0600f1;
    public static final int item_doc_certificate = 0x7f0600f2;
    public static final int item_doc_code = 0x7f0600f3;
    public static final int item_doc_compressed = 0x7f0600f4;
    public static final int item_doc_contact = 0x7f0600f5;
    public static final int item_doc_doc = 0x7f0600f6;
    public static final int item_doc_download = 0x7f0600f7;
    public static final int item_doc_event = 0x7f0600f8;
    public static final int item_doc_excel = 0x7f0600f9;
    public static final int item_doc_file = 0x7f0600fa;
    public static final int item_doc_font = 0x7f0600fb;
    public static final int item_doc_generic = 0x7f0600fc;
    public static final int item_doc_grid_background = 0x7f0600fd;
    public static final int item_doc_grid_overlay_activated = 0x7f0600fe;
    /**
     * item_doc_grid_overlay_disabled is 0x7f0600ff, index 255, and the next name gets 0x7f060100,
     * index 256: the entry index simply carries into the upper byte of its 16-bit field while the
     * 0x7f06 part stays fixed.
     */
    public static final int item_doc_grid_overlay_disabled = 0x7f0600ff;
    public static final int item_doc_grid_protect_background = 0x7f060100;
    public static final int item_doc_grid_protect_background_light = 0x7f060101;
    public static final int item_doc_image = 0x7f060102;
    public static final int item_doc_list_background_activated = 0x7f060103;
    public static final int item_doc_pdf = 0x7f060104;
    public static final int item_doc_powerpoint = 0x7f060105;
    public static final int item_doc_sheet = 0x7f060106;
    public static final int item_doc_slide = 0x7f060107;
    public static final int item_doc_video = 0x7f060108;
    public static final int item_doc_word = 0x7f060109;
    /**
     * item_icon_color follows every item_doc_ name because 'i' > 'd', and the item_root_ pair
     * after it orders focused before pressed.
     */
    public static final int item_icon_color = 0x7f06010a;
    public static final int item_root_focused = 0x7f06010b;
    public static final int item_root_pressed = 0x7f06010c;
    public static final int item_telegram = 0x7f06010d;
    public static final int item_telegramx = 0x7f06010e;
    public static final int item_transfer = 0x7f06010f;
    public static final int item_whatsapp = 0x7f060110;
    /**
     * The ksw_md_ entries, eight ids from 0x111 to 0x118, order back, ripple_, solid_ and, within
     * solid_, checked, checked_disable, disable, normal, shadow.
     */
    public static final int ksw_md_back_color = 0x7f060111;
    public static final int ksw_md_ripple_checked = 0x7f060112;
    public static final int ksw_md_ripple_normal = 0x7f060113;
    public static final int ksw_md_solid_checked = 0x7f060114;
    public static final int ksw_md_solid_checked_disable = 0x7f060115;
    public static final int ksw_md_solid_disable = 0x7f060116;
    public static final int ksw_md_solid_normal = 0x7f060117;
    public static final int ksw_md_solid_shadow = 0x7f060118;
    /**
     * language_selected and main_toolbar_color sit between the ksw_ and material_ names by first
     * letter alone.
     */
    public static final int language_selected = 0x7f060119;
    public static final int main_toolbar_color = 0x7f06011a;
    /**
     * The material_ block runs from 0x7f06011b to 0x7f060137.
     */
    public static final int material_black_protected = 0x7f06011b;
    public static final int material_blue_grey_800 = 0x7f06011c;
    public static final int material_blue_grey_900 = 0x7f06011d;
    public static final int material_blue_grey_950 = 0x7f06011e;
    public static final int material_deep_teal_200 = 0x7f06011f;
    public static final int material_deep_teal_500 = 0x7f060120;
    public static final int material_grey_100 = 0x7f060121;
    public static final int material_grey_300 = 0x7f060122;
    /**
     * material_grey_50 (0x7f060123, index 291) comes after material_grey_300 and before
     * material_grey_600 because '5' is compared against '3' and '6' as single characters, the same
     * string ordering that placed black_5.
     */
    public static final int material_grey_50 = 0x7f060123;
    public static final int material_grey_600 = 0x7f060124;
    public static final int material_grey_800 = 0x7f060125;
    public static final int material_grey_850 = 0x7f060126;
    public static final int material_grey_900 = 0x7f060127;
    /**
     * The material_on_ names group by background, primary and surface, each with disabled before
     * emphasis_ forms; material_on_surface_stroke closes the run because "stroke" > "emphasis".
     */
    public static final int material_on_background_disabled = 0x7f060128;
    public static final int material_on_background_emphasis_high_type = 0x7f060129;
    public static final int material_on_background_emphasis_medium = 0x7f06012a;
    public static final int material_on_primary_disabled = 0x7f06012b;
    public static final int material_on_primary_emphasis_high_type = 0x7f06012c;
    public static final int material_on_primary_emphasis_medium = 0x7f06012d;
    public static final int material_on_surface_disabled = 0x7f06012e;
    public static final int material_on_surface_emphasis_high_type = 0x7f06012f;
    public static final int material_on_surface_emphasis_medium = 0x7f060130;
    public static final int material_on_surface_stroke = 0x7f060131;
    /**
     * The slider entries order active_ before halo, inactive_ and thumb, so active and inactive
     * tick-mark colors are not adjacent ids.
     */
    public static final int material_slider_active_tick_marks_color = 0x7f060132;
    public static final int material_slider_active_track_color = 0x7f060133;
    public static final int material_slider_halo_color = 0x7f060134;
    public static final int material_slider_inactive_tick_marks_color = 0x7f060135;
    public static final int material_slider_inactive_track_color = 0x7f060136;
    public static final int material_slider_thumb_color = 0x7f060137;
    /**
     * The md_ palette is the largest block, 148 ids from 0x7f060138 to 0x7f0601cb: 16 hues with
     * eight shades each (200 to 900), blue_grey with seven, grey and yellow with six, plus one
     * non-shade name.
     */
    public static final int md_amber_200 = 0x7f060138;
    public static final int md_amber_300 = 0x7f060139;
    public static final int md_amber_400 = 0x7f06013a;
    public static final int md_amber_500 = 0x7f06013b;
    public static final int md_amber_600 = 0x7f06013c;
    public static final int md_amber_700 = 0x7f06013d;
    public static final int md_amber_800 = 0x7f06013e;
    public static final int md_amber_900 = 0x7f06013f;
    public static final int md_blue_200 = 0x7f060140;
    public static final int md_blue_300 = 0x7f060141;
    public static final int md_blue_400 = 0x7f060142;
    public static final int md_blue_500 = 0x7f060143;
    public static final int md_blue_600 = 0x7f060144;
    public static final int md_blue_700 = 0x7f060145;
    public static final int md_blue_800 = 0x7f060146;
    public static final int md_blue_900 = 0x7f060147;
    /**
     * md_blue_grey_ starts after md_blue_900 because '9' (0x39) is below 'g' (0x67) at the same
     * position, so a hue's shades never interleave with a longer hue name that shares its prefix.
     */
    public static final int md_blue_grey_300 = 0x7f060148;
    public static final int md_blue_grey_400 = 0x7f060149;
    public static final int md_blue_grey_500 = 0x7f06014a;
    public static final int md_blue_grey_600 = 0x7f06014b;
    public static final int md_blue_grey_700 = 0x7f06014c;
    public static final int md_blue_grey_800 = 0x7f06014d;
    public static final int md_blue_grey_900 = 0x7f06014e;
    public static final int md_brown_200 = 0x7f06014f;
    public static final int md_brown_300 = 0x7f060150;
    public static final int md_brown_400 = 0x7f060151;
    public static final int md_brown_500 = 0x7f060152;
    public static final int md_brown_600 = 0x7f060153;
    public static final int md_brown_700 = 0x7f060154;
    public static final int md_brown_800 = 0x7f060155;
    public static final int md_brown_900 = 0x7f060156;
    public static final int md_cyan_200 = 0x7f060157;
    public static final int md_cyan_300 = 0x7f060158;
    public static final int md_cyan_400 = 0x7f060159;
    public static final int md_cyan_500 = 0x7f06015a;
    public static final int md_cyan_600 = 0x7f06015b;
    public static final int md_cyan_700 = 0x7f06015c;
    public static final int md_cyan_800 = 0x7f06015d;
    public static final int md_cyan_900 = 0x7f06015e;
    /**
     * md_dark_appbar is the one md_ name without a shade; it falls between md_cyan_900 and
     * md_deep_orange_200 because "da" < "de".
     */
    public static final int md_dark_appbar = 0x7f06015f;
    public static final int md_deep_orange_200 = 0x7f060160;
    public static final int md_deep_orange_300 = 0x7f060161;
    public static final int md_deep_orange_400 = 0x7f060162;
    public static final int md_deep_orange_500 = 0x7f060163;
    public static final int md_deep_orange_600 = 0x7f060164;
    public static final int md_deep_orange_700 = 0x7f060165;
    public static final int md_deep_orange_800 = 0x7f060166;
    public static final int md_deep_orange_900 = 0x7f060167;
    public static final int md_deep_purple_200 = 0x7f060168;
    public static final int md_deep_purple_300 = 0x7f060169;
    public static final int md_deep_purple_400 = 0x7f06016a;
    public static final int md_deep_purple_500 = 0x7f06016b;
    public static final int md_deep_purple_600 = 0x7f06016c;
    public static final int md_deep_purple_700 = 0x7f06016d;
    public static final int md_deep_purple_800 = 0x7f06016e;
    public static final int md_deep_purple_900 = 0x7f06016f;
    public static final int md_green_200 = 0x7f060170;
    public static final int md_green_300 = 0x7f060171;
    public static final int md_green_400 = 0x7f060172;
    public static final int md_green_500 = 0x7f060173;
    public static final int md_green_600 = 0x7f060174;
    public static final int md_green_700 = 0x7f060175;
    public static final int md_green_800 = 0x7f060176;
    public static final int md_green_900 = 0x7f060177;
    /**
     * md_grey_ starts at 400 and md_yellow_ (below) also at 400; names that are absent leave no
     * hole in the ids, so md_grey_400 follows md_green_900 directly at 0x7f060178.
     */
    public static final int md_grey_400 = 0x7f060178;
    public static final int md_grey_500 = 0x7f060179;
    public static final int md_grey_600 = 0x7f06017a;
    public static final int md_grey_700 = 0x7f06017b;
    public static final int md_grey_800 = 0x7f06017c;
    public static final int md_grey_900 = 0x7f06017d;
    public static final int md_indigo_200 = 0x7f06017e;
    public static final int md_indigo_300 = 0x7f06017f;
    public static final int md_indigo_400 = 0x7f060180;
    public static final int md_indigo_500 = 0x7f060181;
    public static final int md_indigo_600 = 0x7f060182;
    public static final int md_indigo_700 = 0x7f060183;
    public static final int md_indigo_800 = 0x7f060184;
    public static final int md_indigo_900 = 0x7f060185;
    public static final int md_light_blue_200 = 0x7f060186;
    public static final int md_light_blue_300 = 0x7f060187;
    public static final int md_light_blue_400 = 0x7f060188;
    public static final int md_light_blue_500 = 0x7f060189;
    public static final int md_light_blue_600 = 0x7f06018a;
    public static final int md_light_blue_700 = 0x7f06018b;
    public static final int md_light_blue_800 = 0x7f06018c;
    public static final int md_light_blue_900 = 0x7f06018d;
    public static final int md_light_green_200 = 0x7f06018e;
    public static final int md_light_green_300 = 0x7f06018f;
    public static final int md_light_green_400 = 0x7f060190;
    public static final int md_light_green_500 = 0x7f060191;
    public static final int md_light_green_600 = 0x7f060192;
    public static final int md_light_green_700 = 0x7f060193;
    public static final int md_light_green_800 = 0x7f060194;
    public static final int md_light_green_900 = 0x7f060195;
    public static final int md_lime_200 = 0x7f060196;
    public static final int md_lime_300 = 0x7f060197;
    public static final int md_lime_400 = 0x7f060198;
    public static final int md_lime_500 = 0x7f060199;
    public static final int md_lime_600 = 0x7f06019a;
    public static final int md_lime_700 = 0x7f06019b;
    public static final int md_lime_800 = 0x7f06019c;
    public static final int md_lime_900 = 0x7f06019d;
    public static final int md_orange_200 = 0x7f06019e;
    public static final int md_orange_300 = 0x7f06019f;
    public static final int md_orange_400 = 0x7f0601a0;
    public static final int md_orange_500 = 0x7f0601a1;
    public static final int md_orange_600 = 0x7f0601a2;
    public static final int md_orange_700 = 0x7f0601a3;
    public static final int md_orange_800 = 0x7f0601a4;
    public static final int md_orange_900 = 0x7f0601a5;
    public static final int md_pink_200 = 0x7f0601a6;
    public static final int md_pink_300 = 0x7f0601a7;
    public static final int md_pink_400 = 0x7f0601a8;
    public static final int md_pink_500 = 0x7f0601a9;
    public static final int md_pink_600 = 0x7f0601aa;
    public static final int md_pink_700 = 0x7f0601ab;
    public static final int md_pink_800 = 0x7f0601ac;
    public static final int md_pink_900 = 0x7f0601ad;
    public static final int md_purple_200 = 0x7f0601ae;
    public static final int md_purple_300 = 0x7f0601af;
    public static final int md_purple_400 = 0x7f0601b0;
    public static final int md_purple_500 = 0x7f0601b1;
    public static final int md_purple_600 = 0x7f0601b2;
    public static final int md_purple_700 = 0x7f0601b3;
    public static final int md_purple_800 = 0x7f0601b4;
    public static final int md_purple_900 = 0x7f0601b5;
    public static final int md_red_200 = 0x7f0601b6;
    public static final int md_red_300 = 0x7f0601b7;
    public static final int md_red_400 = 0x7f0601b8;
    public static final int md_red_500 = 0x7f0601b9;
    public static final int md_red_600 = 0x7f0601ba;
    public static final int md_red_700 = 0x7f0601bb;
    public static final int md_red_800 = 0x7f0601bc;
    public static final int md_red_900 = 0x7f0601bd;
    public static final int md_teal_200 = 0x7f0601be;
    public static final int md_teal_300 = 0x7f0601bf;
    public static final int md_teal_400 = 0x7f0601c0;
    public static final int md_teal_500 = 0x7f0601c1;
    public static final int md_teal_600 = 0x7f0601c2;
    public static final int md_teal_700 = 0x7f0601c3;
    public static final int md_teal_800 = 0x7f0601c4;
    public static final int md_teal_900 = 0x7f0601c5;
    /**
     * The md_ block ends with md_yellow_900 at 0x7f0601cb.
     */
    public static final int md_yellow_400 = 0x7f0601c6;
    public static final int md_yellow_500 = 0x7f0601c7;
    public static final int md_yellow_600 = 0x7f0601c8;
    public static final int md_yellow_700 = 0x7f0601c9;
    public static final int md_yellow_800 = 0x7f0601ca;
    public static final int md_yellow_900 = 0x7f0601cb;
    /**
     * Nine media2_widget_ entries, 0x1cc to 0x1d4; black_opacity_70 comes first and
     * white_opacity_70 last, with the gradient end name before start because "end" < "start".
     */
    public static final int media2_widget_black_opacity_70 = 0x7f0601cc;
    public static final int media2_widget_bottom_bar_background = 0x7f0601cd;
    public static final int media2_widget_center_view_background = 0x7f0601ce;
    public static final int media2_widget_gray = 0x7f0601cf;
    public static final int media2_widget_music_view_default_background = 0x7f0601d0;
    public static final int media2_widget_title_bar_gradient_end = 0x7f0601d1;
    public static final int media2_widget_title_bar_gradient_start = 0x7f0601d2;
    public static final int media2_widget_white = 0x7f0601d3;
    public static final int media2_widget_white_opacity_70 = 0x7f0601d4;
    /**
     * memory_boost_ sorts after media2_ because "mem" > "med".
     */
    public static final int memory_boost_txt_color = 0x7f0601d5;
    public static final int memory_boost_txt_color_alpha = 0x7f0601d6;
    /**
     * The mini_fab_ names precede mtrl_ because 'i' < 't' at the second character.
     */
    public static final int mini_fab_drawable_tint = 0x7f0601d7;
    public static final int mini_fab_title_background_tint = 0x7f0601d8;
    /**
     * The mtrl_ block holds 51 ids from 0x7f0601d9 to 0x7f06020b, grouped by the word after the
     * prefix: bottom_nav, btn, calendar, card_view, chip, choice_chip, error, fab, filled,
     * indicator, navigation, on_primary, outlined, popupmenu, scrim, tabs, text_btn, textinput.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0601d9;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0601da;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0601db;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f0601dc;
    public static final int mtrl_btn_bg_color_selector = 0x7f0601dd;
    public static final int mtrl_btn_ripple_color = 0x7f0601de;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0601df;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0601e0;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0601e1;
    public static final int mtrl_btn_text_color_disabled = 0x7f0601e2;
    public static final int mtrl_btn_text_color_selector = 0x7f0601e3;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0601e4;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0601e5;
    public static final int mtrl_calendar_selected_range = 0x7f0601e6;
    public static final int mtrl_card_view_foreground = 0x7f0601e7;
    public static final int mtrl_card_view_ripple = 0x7f0601e8;
    public static final int mtrl_chip_background_color = 0x7f0601e9;
    public static final int mtrl_chip_close_icon_tint = 0x7f0601ea;
    public static final int mtrl_chip_ripple_color = 0x7f0601eb;
    public static final int mtrl_chip_surface_color = 0x7f0601ec;
    public static final int mtrl_chip_text_color = 0x7f0601ed;
    public static final int mtrl_choice_chip_background_color = 0x7f0601ee;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0601ef;
    public static final int mtrl_choice_chip_text_color = 0x7f0601f0;
    public static final int mtrl_error = 0x7f0601f1;
    public static final int mtrl_fab_bg_color_selector = 0x7f0601f2;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f0601f3;
    public static final int mtrl_fab_ripple_color = 0x7f0601f4;
    public static final int mtrl_filled_background_color = 0x7f0601f5;
    public static final int mtrl_filled_icon_tint = 0x7f0601f6;
    public static final int mtrl_filled_stroke_color = 0x7f0601f7;
    public static final int mtrl_indicator_text_color = 0x7f0601f8;
    public static final int mtrl_navigation_item_background_color = 0x7f0601f9;
    public static final int mtrl_navigation_item_icon_tint = 0x7f0601fa;
    public static final int mtrl_navigation_item_text_color = 0x7f0601fb;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0601fc;
    public static final int mtrl_outlined_icon_tint = 0x7f0601fd;
    public static final int mtrl_outlined_stroke_color = 0x7f0601fe;
    public static final int mtrl_popupmenu_overlay_color = 0x7f0601ff;
    public static final int mtrl_scrim_color = 0x7f060200;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060201;
    /**
     * mtrl_tabs_icon_color_selector precedes its _colored form as a prefix, and the tabs entries
     * fall between scrim and text_btn by spelling.
     */
    public static final int mtrl_tabs_icon_color_selector = 0x7f060202;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060203;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060204;
    public static final int mtrl_tabs_ripple_color = 0x7f060205;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060206;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060207;
    public static final int mtrl_textinput_disabled_color = 0x7f060208;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060209;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06020a;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06020b;
    /**
     * notification_ names precede notify_ because "notifi" < "notify" at the sixth letter ('i' <
     * 'y'); the notify_ four order bg_normal, bg_warn, normal, warn.
     */
    public static final int notification_action_color_filter = 0x7f06020c;
    public static final int notification_icon_bg_color = 0x7f06020d;
    public static final int notification_material_background_media_default_color = 0x7f06020e;
    public static final int notify_bg_normal_color = 0x7f06020f;
    public static final int notify_bg_warn_color = 0x7f060210;
    public static final int notify_normal_color = 0x7f060211;
    public static final int notify_warn_color = 0x7f060212;
    public static final int permission_dialog_content = 0x7f060213;
    /**
     * primaryColor and primaryDarkColor (0x214, 0x215) precede the primary_ snake_case names
     * because 'C' and 'D' are below '_'; compare accentColor and colorAccent.
     */
    public static final int primaryColor = 0x7f060214;
    public static final int primaryDarkColor = 0x7f060215;
    public static final int primary_dark_material_dark = 0x7f060216;
    public static final int primary_dark_material_light = 0x7f060217;
    public static final int primary_material_dark = 0x7f060218;
    public static final int primary_material_light = 0x7f060219;
    public static final int primary_text_default_material_dark = 0x7f06021a;
    public static final int primary_text_default_material_light = 0x7f06021b;
    public static final int primary_text_disabled_material_dark = 0x7f06021c;
    public static final int primary_text_disabled_material_light = 0x7f06021d;
    /**
     * radiobutton_themeable_attribute_color mirrors checkbox_themeable_attribute_color earlier in
     * the list; the two are far apart only because of their first letters.
     */
    public static final int radiobutton_themeable_attribute_color = 0x7f06021e;
    public static final int red_90 = 0x7f06021f;
    public static final int ripple_material_dark = 0x7f060220;
    public static final int ripple_material_light = 0x7f060221;
    /**
     * second_toolbar_color follows ripple_ and precedes secondary_text_ because "second_" <
     * "seconda" ('_' < 'a').
     */
    public static final int second_toolbar_color = 0x7f060222;
    public static final int secondary_text_default_material_dark = 0x7f060223;
    public static final int secondary_text_default_material_light = 0x7f060224;
    public static final int secondary_text_disabled_material_dark = 0x7f060225;
    public static final int secondary_text_disabled_material_light = 0x7f060226;
    /**
     * The settings_ entries order icon_color, item_bg_gray, item_pressed alphabetically.
     */
    public static final int settings_icon_color = 0x7f060227;
    public static final int settings_item_bg_gray = 0x7f060228;
    public static final int settings_item_pressed = 0x7f060229;
    public static final int splashColor = 0x7f06022a;
    public static final int statusBarColor = 0x7f06022b;
    /**
     * The switch_thumb_ entries form three dark/light pairs, disabled, plain and normal, from
     * 0x22c to 0x231.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f06022c;
    public static final int switch_thumb_disabled_material_light = 0x7f06022d;
    public static final int switch_thumb_material_dark = 0x7f06022e;
    public static final int switch_thumb_material_light = 0x7f06022f;
    public static final int switch_thumb_normal_material_dark = 0x7f060230;
    public static final int switch_thumb_normal_material_light = 0x7f060231;
    /**
     * These two test_mtrl_calendar_ entries are ordinary constants like the rest and take their
     * ids from their spelling, 0x7f060232 and 0x7f060233.
     */
    public static final int test_mtrl_calendar_day = 0x7f060232;
    public static final int test_mtrl_calendar_day_selected = 0x7f060233;
    public static final int title_text_color = 0x7f060234;
    public static final int tooltip_background_dark = 0x7f060235;
    public static final int tooltip_background_light = 0x7f060236;
    public static final int transparent = 0x7f060237;
    /**
     * The tt_ block holds 54 ids from 0x7f060238 to 0x7f06026d; its suffixes are taken as plain
     * strings and ordered by character code like every other name.
     */
    public static final int tt_black = 0x7f060238;
    public static final int tt_cancle_bg = 0x7f060239;
    public static final int tt_divider = 0x7f06023a;
    public static final int tt_download_app_name = 0x7f06023b;
    public static final int tt_download_bar_background = 0x7f06023c;
    public static final int tt_download_bar_background_new = 0x7f06023d;
    public static final int tt_download_text_background = 0x7f06023e;
    public static final int tt_draw_btn_back = 0x7f06023f;
    public static final int tt_full_interaction_bar_background = 0x7f060240;
    public static final int tt_full_interaction_dialog_background = 0x7f060241;
    public static final int tt_full_screen_skip_bg = 0x7f060242;
    public static final int tt_full_status_bar_color = 0x7f060243;
    public static final int tt_header_font = 0x7f060244;
    public static final int tt_heise3 = 0x7f060245;
    public static final int tt_listview = 0x7f060246;
    public static final int tt_listview_press = 0x7f060247;
    public static final int tt_rating_comment = 0x7f060248;
    public static final int tt_rating_comment_vertical = 0x7f060249;
    public static final int tt_rating_star = 0x7f06024a;
    public static final int tt_skip_red = 0x7f06024b;
    public static final int tt_ssxinbaise4 = 0x7f06024c;
    public static final int tt_ssxinbaise4_press = 0x7f06024d;
    public static final int tt_ssxinheihui3 = 0x7f06024e;
    public static final int tt_ssxinhongse1 = 0x7f06024f;
    /**
     * tt_ssxinmian1 (0x250), _11, _15 and then _6 (0x253), _7, _8 show the string order again: "1"
     * is a prefix of "11" and "15", and '1' < '6', so the suffix digits give no numeric sequence.
     */
    public static final int tt_ssxinmian1 = 0x7f060250;
    public static final int tt_ssxinmian11 = 0x7f060251;
    public static final int tt_ssxinmian15 = 0x7f060252;
    public static final int tt_ssxinmian6 = 0x7f060253;
    public static final int tt_ssxinmian7 = 0x7f060254;
    public static final int tt_ssxinmian8 = 0x7f060255;
    public static final int tt_ssxinxian11 = 0x7f060256;
    public static final int tt_ssxinxian11_selected = 0x7f060257;
    public static final int tt_ssxinxian3 = 0x7f060258;
    public static final int tt_ssxinxian3_press = 0x7f060259;
    public static final int tt_ssxinzi12 = 0x7f06025a;
    public static final int tt_ssxinzi15 = 0x7f06025b;
    public static final int tt_ssxinzi4 = 0x7f06025c;
    public static final int tt_ssxinzi9 = 0x7f06025d;
    public static final int tt_text_font = 0x7f06025e;
    public static final int tt_titlebar_background_dark = 0x7f06025f;
    public static final int tt_titlebar_background_ffffff = 0x7f060260;
    public static final int tt_titlebar_background_light = 0x7f060261;
    public static final int tt_trans_black = 0x7f060262;
    public static final int tt_trans_half_black = 0x7f060263;
    public static final int tt_transparent = 0x7f060264;
    public static final int tt_video_player_text = 0x7f060265;
    public static final int tt_video_player_text_withoutnight = 0x7f060266;
    public static final int tt_video_playerbg_color = 0x7f060267;
    public static final int tt_video_shadow_color = 0x7f060268;
    /**
     * The spelling of tt_video_shaoow_color_fullscreen is part of the field name; code must read
     * it exactly as written, and its id, 0x7f060269, comes from that spelling's position after
     * tt_video_shadow_color.
     */
    public static final int tt_video_shaoow_color_fullscreen = 0x7f060269;
    public static final int tt_video_time_color = 0x7f06026a;
    public static final int tt_video_traffic_tip_background_color = 0x7f06026b;
    public static final int tt_video_transparent = 0x7f06026c;
    public static final int tt_white = 0x7f06026d;
    /**
     * virus_scan_ sorts after tt_ because 'v' > 't', and its _alpha form follows the base name as
     * in the other text-color pairs.
     */
    public static final int virus_scan_txt_color = 0x7f06026e;
    public static final int virus_scan_txt_color_alpha = 0x7f06026f;
    /**
     * white (0x270) precedes its numbered forms as their prefix; white_100 (0x271) then comes
     * before white_30 (0x272) because '1' < '3', so white_100 is not the last of the white shades.
     */
    public static final int white = 0x7f060270;
    public static final int white_100 = 0x7f060271;
    public static final int white_30 = 0x7f060272;
    public static final int white_40 = 0x7f060273;
    public static final int white_50 = 0x7f060274;
    public static final int white_70 = 0x7f060275;
    public static final int white_80 = 0x7f060276;
    public static final int white_90 = 0x7f060277;
    public static final int widget_progress_green = 0x7f060278;
    public static final int widget_progress_orange = 0x7f060279;
    /**
     * widget_progress_orange1 (0x27a) follows widget_progress_orange (0x279) because the shorter
     * name is its prefix; red and yellow then follow alphabetically.
     */
    public static final int widget_progress_orange1 = 0x7f06027a;
    public static final int widget_progress_red = 0x7f06027b;
    public static final int widget_progress_yellow = 0x7f06027c;
    /**
     * The final 14 entries share one long library prefix and fill 0x7f06027d to 0x7f06028a,
     * ordered by the words after it: age, call_to_action (with background, blue, ripple and text
     * forms), header, landscape, price, review, sponsored, warning.
     */
    public static final int yandex_ads_internal_age_text_color = 0x7f06027d;
    public static final int yandex_ads_internal_call_to_action_background_color = 0x7f06027e;
    public static final int yandex_ads_internal_call_to_action_blue = 0x7f06027f;
    public static final int yandex_ads_internal_call_to_action_ripple_highlight_dark_color = 0x7f060280;
    public static final int yandex_ads_internal_call_to_action_ripple_highlight_light_color = 0x7f060281;
    public static final int yandex_ads_internal_call_to_action_text_color_black = 0x7f060282;
    public static final int yandex_ads_internal_call_to_action_text_color_white = 0x7f060283;
    public static final int yandex_ads_internal_header_background_end = 0x7f060284;
    public static final int yandex_ads_internal_header_background_start = 0x7f060285;
    public static final int yandex_ads_internal_landscape_grey_text_color = 0x7f060286;
    public static final int yandex_ads_internal_price_text_color = 0x7f060287;
    public static final int yandex_ads_internal_review_count_text_color = 0x7f060288;
    public static final int yandex_ads_internal_sponsored_text_color = 0x7f060289;
    /**
     * Last entry: 0x7f06028a is index 650 (decimal 2131100298), so the class holds 651 ids and no
     * field exceeds 0x7f06028a. Adding a name anywhere before the end would need every later value
     * to move up by one to keep the sequence gap-free.
     */
    public static final int yandex_ads_internal_warning_text_color = 0x7f06028a;

    /**
     * The private constructor replaces the public default constructor Java would otherwise add, so
     * no instance can be made; it has no body because the class has no instance state to set up.
     */
    private R$color() {
    }
}
