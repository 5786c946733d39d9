/*
 * Holds integer resource identifiers for drawables, one public static final int per drawable name,
 * so code can refer to a drawable by a compile-time constant instead of by its string name. The
 * class only carries constants: it is final, cannot be instantiated and has no methods, so there
 * is no shared mutable state and no call order to keep. Every value shares the high half 0x7f08.
 * Values rise strictly in the same order as the field names sort by character code, with
 * underscores before letters and digits before underscores.
 */
package com.lanbelor.ads.mopub;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. The
 * Java compiler copies the number into any class that reads it, so a changed value here only
 * reaches callers after they are recompiled. The fields can also serve as case labels in a switch.
 */
public final class R$drawable {
    /**
     * In the standard Android resource ID layout, the top byte (0x7f) is the package and the next
     * byte (0x08) the type, leaving the low 16 bits as the entry index. Here 0x7f080011 minus
     * 0x7f080000 gives entry 0x11, that is 17. Names starting with an underscore sort first, which
     * is why this group holds the lowest values.
     */
    public static final int _default_ad_logo = 0x7f080011;
    public static final int _default_banner_cta_50 = 0x7f080012;
    public static final int _default_interstitial_close_bg = 0x7f080013;
    public static final int _default_interstitial_cta = 0x7f080014;
    public static final int _default_native_ad_layout_cta = 0x7f080015;
    /**
     * Value 0x7f080016 is one above the previous field's 0x7f080015, but the next field jumps to
     * 0x7f08001c, so no field in this class uses indices 0x18 through 0x1b. Code must therefore
     * never compute an ID by adding an offset to a neighbouring field.
     */
    public static final int _flow_interstitial_ad_close = 0x7f080016;
    public static final int _flow_interstitial_ad_flag = 0x7f080017;
    /**
     * Fields prefixed abc_ run from 0x7f08001c to 0x7f08006a. Treat the prefix as part of the name
     * only, since nothing in this class ties the group to any behaviour.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001c;
    public static final int abc_action_bar_item_background_material = 0x7f08001d;
    public static final int abc_btn_borderless_material = 0x7f08001e;
    public static final int abc_btn_check_material = 0x7f08001f;
    public static final int abc_btn_check_material_anim = 0x7f080020;
    /**
     * Numeric suffixes such as _000 and _015 here, and _00001 and _00012 below, are just part of
     * each identifier. The IDs still follow plain name order, so _000 at 0x7f080021 comes before
     * _015 at 0x7f080022.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080021;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080022;
    public static final int abc_btn_colored_material = 0x7f080023;
    public static final int abc_btn_default_mtrl_shape = 0x7f080024;
    public static final int abc_btn_radio_material = 0x7f080025;
    public static final int abc_btn_radio_material_anim = 0x7f080026;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080027;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080028;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080029;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002a;
    public static final int abc_cab_background_internal_bg = 0x7f08002b;
    public static final int abc_cab_background_top_material = 0x7f08002c;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002d;
    public static final int abc_control_background_material = 0x7f08002e;
    public static final int abc_dialog_material_background = 0x7f08002f;
    public static final int abc_edit_text_material = 0x7f080030;
    public static final int abc_ic_ab_back_material = 0x7f080031;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080032;
    public static final int abc_ic_clear_material = 0x7f080033;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080034;
    public static final int abc_ic_go_search_api_material = 0x7f080035;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080036;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080037;
    public static final int abc_ic_menu_overflow_material = 0x7f080038;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080039;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003a;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003b;
    public static final int abc_ic_search_api_material = 0x7f08003c;
    public static final int abc_ic_voice_search_api_material = 0x7f08003d;
    public static final int abc_item_background_holo_dark = 0x7f08003e;
    public static final int abc_item_background_holo_light = 0x7f08003f;
    public static final int abc_list_divider_material = 0x7f080040;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080041;
    public static final int abc_list_focused_holo = 0x7f080042;
    public static final int abc_list_longpressed_holo = 0x7f080043;
    public static final int abc_list_pressed_holo_dark = 0x7f080044;
    public static final int abc_list_pressed_holo_light = 0x7f080045;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080046;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080047;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080048;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080049;
    public static final int abc_list_selector_holo_dark = 0x7f08004a;
    public static final int abc_list_selector_holo_light = 0x7f08004b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004c;
    public static final int abc_popup_background_mtrl_mult = 0x7f08004d;
    public static final int abc_ratingbar_indicator_material = 0x7f08004e;
    public static final int abc_ratingbar_material = 0x7f08004f;
    public static final int abc_ratingbar_small_material = 0x7f080050;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080051;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080052;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080053;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080054;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080055;
    public static final int abc_seekbar_thumb_material = 0x7f080056;
    public static final int abc_seekbar_tick_mark_material = 0x7f080057;
    public static final int abc_seekbar_track_material = 0x7f080058;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080059;
    public static final int abc_spinner_textfield_background_material = 0x7f08005a;
    /**
     * Indices 0x5b and 0x5c are skipped here: the spinner textfield entry is 0x7f08005a and this
     * field is 0x7f08005d. Likewise, after the text cursor entry at 0x7f080061 the next value is
     * 0x7f080065.
     */
    public static final int abc_switch_thumb_material = 0x7f08005d;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08005e;
    public static final int abc_tab_indicator_material = 0x7f08005f;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080060;
    public static final int abc_text_cursor_material = 0x7f080061;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080065;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080066;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080067;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080068;
    public static final int abc_textfield_search_material = 0x7f080069;
    public static final int abc_vector_test = 0x7f08006a;
    /**
     * The field name is kept exactly as spelled. Renaming it would break every reference, because
     * callers bind to the identifier, not to the number.
     */
    public static final int admob_adchioce = 0x7f080079;
    /**
     * The bg_btn_ fields come in threes per colour (normal, press, selector) with consecutive
     * values inside each group. Between the blue and white groups, index 0xba has no field.
     */
    public static final int bg_btn_banner_action_normal = 0x7f0800b4;
    public static final int bg_btn_banner_action_press = 0x7f0800b5;
    public static final int bg_btn_banner_action_selector = 0x7f0800b6;
    public static final int bg_btn_blue_normal = 0x7f0800b7;
    public static final int bg_btn_blue_press = 0x7f0800b8;
    public static final int bg_btn_blue_selector = 0x7f0800b9;
    public static final int bg_btn_white_normal = 0x7f0800bb;
    public static final int bg_btn_white_press = 0x7f0800bc;
    public static final int bg_btn_white_selector = 0x7f0800bd;
    /**
     * Value 0x7f080142 follows 0x7f0800bd, a jump of 0x85 indices, which shows again that
     * neighbouring fields need not hold neighbouring numbers.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080142;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080143;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080144;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080145;
    public static final int btn_radio_off_mtrl = 0x7f080148;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080149;
    public static final int btn_radio_on_mtrl = 0x7f08014a;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08014b;
    /**
     * The next 23 fields, 0x7f080193 through 0x7f0801a9, run without any gap in their values.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f080193;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f080194;
    public static final int com_facebook_auth_dialog_header_background = 0x7f080195;
    public static final int com_facebook_button_background = 0x7f080196;
    public static final int com_facebook_button_icon = 0x7f080197;
    public static final int com_facebook_button_like_background = 0x7f080198;
    public static final int com_facebook_button_like_icon_selected = 0x7f080199;
    public static final int com_facebook_button_send_background = 0x7f08019a;
    public static final int com_facebook_button_send_icon_blue = 0x7f08019b;
    public static final int com_facebook_button_send_icon_white = 0x7f08019c;
    public static final int com_facebook_close = 0x7f08019d;
    public static final int com_facebook_favicon_blue = 0x7f08019e;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f08019f;
    public static final int com_facebook_profile_picture_blank_square = 0x7f0801a0;
    public static final int com_facebook_send_button_icon = 0x7f0801a1;
    public static final int com_facebook_tooltip_black_background = 0x7f0801a2;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0801a3;
    public static final int com_facebook_tooltip_black_topnub = 0x7f0801a4;
    public static final int com_facebook_tooltip_black_xout = 0x7f0801a5;
    public static final int com_facebook_tooltip_blue_background = 0x7f0801a6;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0801a7;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f0801a8;
    public static final int com_facebook_tooltip_blue_xout = 0x7f0801a9;
    /**
     * This group sorts after the previous block because the underscore (0x5F) comes before the
     * letter m (0x6D). So the previous block ends at 0x7f0801a9 and this one starts at 0x7f0801ab,
     * leaving 0x7f0801aa without a field here.
     */
    public static final int common_full_open_on_phone = 0x7f0801ab;
    public static final int common_google_signin_btn_icon_dark = 0x7f0801ac;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801ad;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801ae;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801af;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0801b0;
    public static final int common_google_signin_btn_icon_light = 0x7f0801b1;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0801b2;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0801b3;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801b4;
    public static final int common_google_signin_btn_text_dark = 0x7f0801b5;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0801b6;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0801b7;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801b8;
    public static final int common_google_signin_btn_text_disabled = 0x7f0801b9;
    public static final int common_google_signin_btn_text_light = 0x7f0801ba;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0801bb;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0801bc;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801bd;
    /**
     * This pair runs straight on into the gradient_ fields at 0x7f0801df and 0x7f0801e0 without a
     * gap in values.
     */
    public static final int googleg_disabled_color_18 = 0x7f0801dd;
    public static final int googleg_standard_color_18 = 0x7f0801de;
    public static final int gradient_bottom = 0x7f0801df;
    public static final int gradient_top = 0x7f0801e0;
    /**
     * These two values, 0x7f08029b and 0x7f08029c, differ by one because close sorts before skip.
     */
    public static final int ic_mopub_close_button = 0x7f08029b;
    public static final int ic_mopub_skip_button = 0x7f08029c;
    public static final int icon_ad_banner = 0x7f080387;
    public static final int icon_ad_interstitial = 0x7f080388;
    public static final int icon_close = 0x7f080389;
    /**
     * The media2_ fields sort before the media_session_ ones because the digit 2 (0x32) comes
     * before the underscore (0x5F). So the last media2_ entry, at 0x7f0803c8, is directly followed
     * by 0x7f0803c9 below.
     */
    public static final int media2_widget_custom_progress = 0x7f0803b3;
    public static final int media2_widget_custom_progress_thumb = 0x7f0803b4;
    public static final int media2_widget_ic_audiotrack = 0x7f0803b5;
    public static final int media2_widget_ic_check = 0x7f0803b6;
    public static final int media2_widget_ic_chevron_left = 0x7f0803b7;
    public static final int media2_widget_ic_chevron_right = 0x7f0803b8;
    public static final int media2_widget_ic_default_album_image = 0x7f0803b9;
    public static final int media2_widget_ic_forward_30 = 0x7f0803ba;
    public static final int media2_widget_ic_fullscreen = 0x7f0803bb;
    public static final int media2_widget_ic_fullscreen_exit = 0x7f0803bc;
    public static final int media2_widget_ic_launch = 0x7f0803bd;
    public static final int media2_widget_ic_pause_circle_filled = 0x7f0803be;
    public static final int media2_widget_ic_play_circle_filled = 0x7f0803bf;
    public static final int media2_widget_ic_replay_circle_filled = 0x7f0803c0;
    public static final int media2_widget_ic_rewind_10 = 0x7f0803c1;
    public static final int media2_widget_ic_settings = 0x7f0803c2;
    public static final int media2_widget_ic_skip_next = 0x7f0803c3;
    public static final int media2_widget_ic_skip_previous = 0x7f0803c4;
    public static final int media2_widget_ic_speed = 0x7f0803c5;
    public static final int media2_widget_ic_subtitle_off = 0x7f0803c6;
    public static final int media2_widget_ic_subtitle_on = 0x7f0803c7;
    public static final int media2_widget_title_bar_gradient = 0x7f0803c8;
    /**
     * Five notification icon entries fill 0x7f0803c9 to 0x7f0803cd in one unbroken run.
     */
    public static final int media_session_service_notification_ic_music_note = 0x7f0803c9;
    public static final int media_session_service_notification_ic_pause = 0x7f0803ca;
    public static final int media_session_service_notification_ic_play = 0x7f0803cb;
    public static final int media_session_service_notification_ic_skip_to_next = 0x7f0803cc;
    public static final int media_session_service_notification_ic_skip_to_previous = 0x7f0803cd;
    /**
     * This block starts at 0x7f0803d4, so indices 0x3ce through 0x3d3 have no field in this class.
     */
    public static final int messenger_bubble_large_blue = 0x7f0803d4;
    public static final int messenger_bubble_large_white = 0x7f0803d5;
    public static final int messenger_bubble_small_blue = 0x7f0803d6;
    public static final int messenger_bubble_small_white = 0x7f0803d7;
    public static final int messenger_button_blue_bg_round = 0x7f0803d8;
    public static final int messenger_button_blue_bg_selector = 0x7f0803d9;
    public static final int messenger_button_send_round_shadow = 0x7f0803da;
    public static final int messenger_button_white_bg_round = 0x7f0803db;
    public static final int messenger_button_white_bg_selector = 0x7f0803dc;
    /**
     * The notification_ names take 0x7f0803fe to 0x7f080408. notify_panel_notification_icon_bg
     * follows at 0x7f080409 because notifi sorts before notify.
     */
    public static final int notification_action_background = 0x7f0803fe;
    public static final int notification_bg = 0x7f0803ff;
    public static final int notification_bg_low = 0x7f080400;
    public static final int notification_bg_low_normal = 0x7f080401;
    public static final int notification_bg_low_pressed = 0x7f080402;
    public static final int notification_bg_normal = 0x7f080403;
    public static final int notification_bg_normal_pressed = 0x7f080404;
    public static final int notification_icon_background = 0x7f080405;
    public static final int notification_template_icon_bg = 0x7f080406;
    public static final int notification_template_icon_low_bg = 0x7f080407;
    public static final int notification_tile_bg = 0x7f080408;
    public static final int notify_panel_notification_icon_bg = 0x7f080409;
    /**
     * The two tooltip frames hold the last and highest values, 0x7f080479 and 0x7f08047a, matching
     * the name order that holds through the whole class.
     */
    public static final int tooltip_frame_dark = 0x7f080479;
    public static final int tooltip_frame_light = 0x7f08047a;

    /**
     * The private constructor stops code outside this class from creating an instance. Together
     * with the final class, this means the constants are reached only through the class name, as
     * in R$drawable.icon_close.
     */
    private R$drawable() {
    }
}
