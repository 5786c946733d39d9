/*
 * Gives each color resource of the app a fixed int ID under a Java name, so code can name a color,
 * color selector or tint by constant instead of by string. Every field is a static final int with
 * a literal initializer, which makes it a compile-time constant that javac copies into each class
 * that reads it. The class keeps no mutable state and needs no call order. IDs rise with field
 * order, and field order follows the character-by-character order of the names.
 */
package com.pririvo;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated, and fields are read statically, for example R$color.white.
 */
public final class R$color {
  /**
   * Under the Android resource ID layout this value is 0x7F060000. The top byte 0x7F marks the
   * application package, the next byte 0x06 is the type group shared by every field here, and the
   * low 16 bits are the entry index, which is 0 for this first field.
   */
  public static final int _lib_flow_video_bg = 2131099648;
  
  /**
   * Where neighbors step by one, the index steps by one: 2131099649 is 0x7F060001, entry index 1.
   */
  public static final int _lib_flow_window_video_bg = 2131099649;
  
  /**
   * The underscore (0x5F) sorts before any lowercase letter (0x61 and up), which is why the two
   * _lib_ names come first and the abc_ names follow them with higher IDs.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
  
  public static final int abc_background_cache_hint_selector_material_light = 2131099651;
  
  public static final int abc_btn_colored_borderless_text_material = 2131099652;
  
  public static final int abc_btn_colored_text_material = 2131099653;
  
  public static final int abc_color_highlight_material = 2131099654;
  
  public static final int abc_decor_view_status_guard = 2131099655;
  
  public static final int abc_decor_view_status_guard_light = 2131099656;
  
  public static final int abc_hint_foreground_material_dark = 2131099657;
  
  public static final int abc_hint_foreground_material_light = 2131099658;
  
  public static final int abc_primary_text_disable_only_material_dark = 2131099659;
  
  public static final int abc_primary_text_disable_only_material_light = 2131099660;
  
  public static final int abc_primary_text_material_dark = 2131099661;
  
  public static final int abc_primary_text_material_light = 2131099662;
  
  public static final int abc_search_url_text = 2131099663;
  
  public static final int abc_search_url_text_normal = 2131099664;
  
  public static final int abc_search_url_text_pressed = 2131099665;
  
  public static final int abc_search_url_text_selected = 2131099666;
  
  public static final int abc_secondary_text_material_dark = 2131099667;
  
  public static final int abc_secondary_text_material_light = 2131099668;
  
  public static final int abc_tint_btn_checkable = 2131099669;
  
  public static final int abc_tint_default = 2131099670;
  
  public static final int abc_tint_edittext = 2131099671;
  
  public static final int abc_tint_seek_thumb = 2131099672;
  
  public static final int abc_tint_spinner = 2131099673;
  
  public static final int abc_tint_switch_track = 2131099674;
  
  public static final int about_text_color = 2131099675;
  
  /**
   * about_text_color is 2131099675 and this entry is 2131099678, a step of 3. No ID can be
   * computed by adding an offset to a neighboring field, so look each one up by its own name.
   */
  public static final int accent_material_dark = 2131099678;
  
  public static final int accent_material_light = 2131099679;
  
  public static final int activity_bg_color = 2131099681;
  
  public static final int androidx_core_ripple_material_light = 2131099684;
  
  public static final int androidx_core_secondary_text_default_material_light = 2131099685;
  
  public static final int applovin_sdk_adBadgeTextColor = 2131099686;
  
  public static final int applovin_sdk_adControlbutton_brightBlueColor = 2131099687;
  
  public static final int applovin_sdk_brand_color = 2131099688;
  
  public static final int applovin_sdk_brand_color_dark = 2131099689;
  
  public static final int applovin_sdk_checkmarkColor = 2131099690;
  
  public static final int applovin_sdk_colorEdgeEffect = 2131099691;
  
  public static final int applovin_sdk_ctaButtonColor = 2131099692;
  
  public static final int applovin_sdk_ctaButtonPressedColor = 2131099693;
  
  public static final int applovin_sdk_disclosureButtonColor = 2131099694;
  
  public static final int applovin_sdk_greenColor = 2131099695;
  
  public static final int applovin_sdk_listViewBackground = 2131099696;
  
  public static final int applovin_sdk_listViewSectionTextColor = 2131099697;
  
  public static final int applovin_sdk_textColorPrimary = 2131099698;
  
  public static final int applovin_sdk_xmarkColor = 2131099699;
  
  /**
   * The value, not the position in the source, identifies the resource, so moving a field within
   * the class changes nothing at run time.
   */
  public static final int ask_dialog_nag_normal = 2131099700;
  
  public static final int ask_dialog_nag_pressed = 2131099701;
  
  public static final int ask_dialog_pos_disable = 2131099702;
  
  public static final int ask_dialog_pos_normal = 2131099703;
  
  public static final int ask_dialog_pos_pressed = 2131099704;
  
  public static final int av_level_dangerous = 2131099705;
  
  public static final int av_level_suspicious = 2131099706;
  
  public static final int av_list_bg = 2131099707;
  
  public static final int av_malware = 2131099708;
  
  public static final int av_pua = 2131099709;
  
  public static final int av_safe = 2131099710;
  
  /**
   * This is a constant variable, so a class that reads R$color.background compiles the literal
   * 2131099711 into its own bytecode. If the resources are regenerated with new IDs, every reader
   * must be recompiled with this class, or it keeps the old number and looks up the wrong entry.
   */
  public static final int background = 2131099711;
  
  public static final int background_floating_material_dark = 2131099712;
  
  public static final int background_floating_material_light = 2131099713;
  
  public static final int background_material_dark = 2131099714;
  
  public static final int background_material_light = 2131099715;
  
  public static final int battery_saver_txt_color = 2131099716;
  
  public static final int battery_saver_txt_color_aplha = 2131099717;
  
  public static final int bg_menu_text_color = 2131099718;
  
  /**
   * The int is a lookup key, not a color. 2131099719 is 0x7F060047, and read as an ARGB value it
   * gives alpha 0x7F, red 0x06, green 0x00 and blue 0x47, not whatever the resource defines.
   * Resolve it through Resources or ContextCompat before drawing with it.
   */
  public static final int black = 2131099719;
  
  public static final int black_10 = 2131099720;
  
  public static final int black_20 = 2131099721;
  
  public static final int black_30 = 2131099722;
  
  public static final int black_35 = 2131099723;
  
  public static final int black_40 = 2131099724;
  
  public static final int black_45 = 2131099725;
  
  /**
   * black_5 sits between black_45 and black_50 because names are compared one character at a time.
   * '4' is less than '5', so black_45 comes first, and black_5 is a prefix of black_50, so it
   * comes before that. Its ID 2131099726 follows the same order.
   */
  public static final int black_5 = 2131099726;
  
  public static final int black_50 = 2131099727;
  
  public static final int black_60 = 2131099728;
  
  public static final int black_70 = 2131099729;
  
  public static final int black_75 = 2131099730;
  
  public static final int black_80 = 2131099731;
  
  public static final int black_85 = 2131099732;
  
  public static final int black_90 = 2131099733;
  
  public static final int bright_foreground_disabled_material_dark = 2131099734;
  
  public static final int bright_foreground_disabled_material_light = 2131099735;
  
  public static final int bright_foreground_inverse_material_dark = 2131099736;
  
  public static final int bright_foreground_inverse_material_light = 2131099737;
  
  public static final int bright_foreground_material_dark = 2131099738;
  
  public static final int bright_foreground_material_light = 2131099739;
  
  public static final int browser_actions_bg_grey = 2131099740;
  
  public static final int browser_actions_divider_color = 2131099741;
  
  public static final int browser_actions_text_color = 2131099742;
  
  public static final int browser_actions_title_color = 2131099743;
  
  public static final int btn_ad_not_pressed = 2131099744;
  
  public static final int btn_ad_pressed = 2131099745;
  
  public static final int btn_not_pressed = 2131099746;
  
  public static final int btn_pressed = 2131099747;
  
  public static final int btn_pressed_active = 2131099748;
  
  public static final int btn_widget_active = 2131099749;
  
  public static final int button_material_dark = 2131099750;
  
  public static final int button_material_light = 2131099751;
  
  public static final int card_line = 2131099754;
  
  public static final int cardview_bg_color = 2131099755;
  
  public static final int cardview_dark_background = 2131099756;
  
  public static final int cardview_light_background = 2131099757;
  
  public static final int cardview_shadow_end_color = 2131099758;
  
  public static final int cardview_shadow_start_color = 2131099759;
  
  /**
   * The entries in this group step by two and then three: 2131099761, 2131099763, 2131099765, then
   * 2131099768. Take each value as it stands.
   */
  public static final int cast_expanded_controller_ad_container_white_stripe_color = 2131099761;
  
  public static final int cast_expanded_controller_ad_label_background_color = 2131099763;
  
  public static final int cast_expanded_controller_background_color = 2131099765;
  
  public static final int cast_expanded_controller_progress_text_color = 2131099768;
  
  public static final int cast_expanded_controller_seek_bar_progress_background_tint_color = 2131099769;
  
  public static final int cast_expanded_controller_text_color = 2131099770;
  
  public static final int cast_intro_overlay_background_color = 2131099771;
  
  public static final int cast_intro_overlay_button_background_color = 2131099772;
  
  public static final int cast_libraries_material_featurehighlight_outer_highlight_default_color = 2131099773;
  
  public static final int cast_libraries_material_featurehighlight_text_body_color = 2131099774;
  
  public static final int cast_libraries_material_featurehighlight_text_header_color = 2131099775;
  
  /**
   * colorAccent comes before color_333 because the uppercase 'A' (0x41) sorts before the
   * underscore (0x5F). Camel-case names that share the prefix color therefore get the lower IDs,
   * 2131099782 to 2131099784, ahead of 2131099785.
   */
  public static final int colorAccent = 2131099782;
  
  public static final int colorPrimary = 2131099783;
  
  public static final int colorPrimaryDark = 2131099784;
  
  public static final int color_333 = 2131099785;
  
  public static final int color_666 = 2131099786;
  
  public static final int color_e2e7e5 = 2131099787;
  
  public static final int color_kitkat_black = 2131099788;
  
  public static final int com_facebook_blue = 2131099790;
  
  public static final int com_facebook_button_background_color = 2131099791;
  
  public static final int com_facebook_button_background_color_disabled = 2131099792;
  
  public static final int com_facebook_button_background_color_pressed = 2131099793;
  
  public static final int com_facebook_button_send_background_color = 2131099794;
  
  public static final int com_facebook_button_send_background_color_pressed = 2131099795;
  
  public static final int com_facebook_button_text_color = 2131099796;
  
  public static final int com_facebook_device_auth_text = 2131099797;
  
  public static final int com_facebook_likeboxcountview_border_color = 2131099798;
  
  public static final int com_facebook_likeboxcountview_text_color = 2131099799;
  
  public static final int com_facebook_likeview_text_color = 2131099800;
  
  public static final int com_facebook_messenger_blue = 2131099801;
  
  public static final int com_facebook_primary_button_disabled_text_color = 2131099802;
  
  public static final int com_facebook_primary_button_pressed_text_color = 2131099803;
  
  public static final int com_facebook_primary_button_text_color = 2131099804;
  
  public static final int com_facebook_send_button_text_color = 2131099805;
  
  public static final int com_smart_login_code = 2131099806;
  
  public static final int common_ad_black_bg = 2131099807;
  
  public static final int common_ad_default_bg = 2131099808;
  
  public static final int common_ad_gray_bg = 2131099809;
  
  public static final int common_ad_trans_bg = 2131099810;
  
  public static final int common_google_signin_btn_text_dark = 2131099811;
  
  public static final int common_google_signin_btn_text_dark_default = 2131099812;
  
  public static final int common_google_signin_btn_text_dark_disabled = 2131099813;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131099814;
  
  public static final int common_google_signin_btn_text_dark_pressed = 2131099815;
  
  public static final int common_google_signin_btn_text_light = 2131099816;
  
  public static final int common_google_signin_btn_text_light_default = 2131099817;
  
  public static final int common_google_signin_btn_text_light_disabled = 2131099818;
  
  public static final int common_google_signin_btn_text_light_focused = 2131099819;
  
  public static final int common_google_signin_btn_text_light_pressed = 2131099820;
  
  public static final int common_google_signin_btn_tint = 2131099821;
  
  public static final int cpu_cool_txt_color = 2131099822;
  
  public static final int cpu_cool_txt_color_alpha = 2131099823;
  
  public static final int custom_screen_button = 2131099824;
  
  public static final int custom_screen_text = 2131099825;
  
  public static final int design_bottom_navigation_shadow_color = 2131099827;
  
  /**
   * The ID jumps from 2131099827 on the previous field to 2131099849 here, a step of 22, so this
   * group's indices are not contiguous with the one before it.
   */
  public static final int design_default_color_primary = 2131099849;
  
  public static final int design_default_color_primary_dark = 2131099850;
  
  public static final int design_error = 2131099855;
  
  public static final int design_fab_shadow_end_color = 2131099856;
  
  public static final int design_fab_shadow_mid_color = 2131099857;
  
  public static final int design_fab_shadow_start_color = 2131099858;
  
  public static final int design_fab_stroke_end_inner_color = 2131099859;
  
  public static final int design_fab_stroke_end_outer_color = 2131099860;
  
  public static final int design_fab_stroke_top_inner_color = 2131099861;
  
  public static final int design_fab_stroke_top_outer_color = 2131099862;
  
  /**
   * The step from the previous entry, 2131099862, to 2131099864 is two, another gap inside a
   * single name group.
   */
  public static final int design_snackbar_background_color = 2131099864;
  
  public static final int dim_foreground_disabled_material_dark = 2131099865;
  
  public static final int dim_foreground_disabled_material_light = 2131099866;
  
  public static final int dim_foreground_material_dark = 2131099867;
  
  public static final int dim_foreground_material_light = 2131099868;
  
  public static final int error_color_material_dark = 2131099869;
  
  public static final int error_color_material_light = 2131099870;
  
  public static final int foreground_material_dark = 2131099874;
  
  public static final int foreground_material_light = 2131099875;
  
  public static final int grey = 2131099876;
  
  public static final int highlighted_text_material_dark = 2131099877;
  
  public static final int highlighted_text_material_light = 2131099878;
  
  /**
   * The step is 43, from 2131099878 on the previous entry to 2131099921, and the ksw_ entries that
   * follow then run consecutively up to 2131099928.
   */
  public static final int ksw_md_back_color = 2131099921;
  
  public static final int ksw_md_ripple_checked = 2131099922;
  
  public static final int ksw_md_ripple_normal = 2131099923;
  
  public static final int ksw_md_solid_checked = 2131099924;
  
  public static final int ksw_md_solid_checked_disable = 2131099925;
  
  public static final int ksw_md_solid_disable = 2131099926;
  
  public static final int ksw_md_solid_normal = 2131099927;
  
  public static final int ksw_md_solid_shadow = 2131099928;
  
  public static final int language_selected = 2131099929;
  
  public static final int material_blue_grey_800 = 2131099932;
  
  public static final int material_blue_grey_900 = 2131099933;
  
  public static final int material_blue_grey_950 = 2131099934;
  
  public static final int material_deep_teal_200 = 2131099935;
  
  public static final int material_deep_teal_500 = 2131099936;
  
  public static final int material_grey_100 = 2131099937;
  
  public static final int material_grey_300 = 2131099938;
  
  /**
   * material_grey_50 follows material_grey_300 because '3' is less than '5', and material_grey_600
   * follows it because '5' is less than '6'. The IDs 2131099938, 2131099939 and 2131099940 keep
   * that character order, not the numeric order of the suffixes.
   */
  public static final int material_grey_50 = 2131099939;
  
  public static final int material_grey_600 = 2131099940;
  
  public static final int material_grey_800 = 2131099941;
  
  public static final int material_grey_850 = 2131099942;
  
  public static final int material_grey_900 = 2131099943;
  
  /**
   * The ID jumps from 2131099943 to 2131100108, a step of 165. That is index 460, or 0x7F0601CC,
   * still in the same type group and well below the 16-bit entry limit.
   */
  public static final int media2_widget_black_opacity_70 = 2131100108;
  
  public static final int media2_widget_bottom_bar_background = 2131100109;
  
  public static final int media2_widget_center_view_background = 2131100110;
  
  public static final int media2_widget_gray = 2131100111;
  
  public static final int media2_widget_music_view_default_background = 2131100112;
  
  public static final int media2_widget_title_bar_gradient_end = 2131100113;
  
  public static final int media2_widget_title_bar_gradient_start = 2131100114;
  
  public static final int media2_widget_white = 2131100115;
  
  public static final int media2_widget_white_opacity_70 = 2131100116;
  
  public static final int memory_boost_txt_color = 2131100117;
  
  public static final int memory_boost_txt_color_alpha = 2131100118;
  
  /**
   * These entries step by two (2131100121, 2131100123, 2131100125), so no mtrl_ ID can be inferred
   * from its neighbor's.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 2131100121;
  
  public static final int mtrl_bottom_nav_item_tint = 2131100123;
  
  public static final int mtrl_btn_bg_color_selector = 2131100125;
  
  public static final int mtrl_btn_ripple_color = 2131100126;
  
  public static final int mtrl_btn_stroke_color_selector = 2131100127;
  
  public static final int mtrl_btn_text_btn_ripple_color = 2131100129;
  
  public static final int mtrl_btn_text_color_disabled = 2131100130;
  
  public static final int mtrl_btn_text_color_selector = 2131100131;
  
  public static final int mtrl_btn_transparent_bg_color = 2131100132;
  
  public static final int mtrl_chip_background_color = 2131100137;
  
  public static final int mtrl_chip_close_icon_tint = 2131100138;
  
  public static final int mtrl_chip_ripple_color = 2131100139;
  
  public static final int mtrl_chip_text_color = 2131100141;
  
  public static final int mtrl_fab_ripple_color = 2131100148;
  
  public static final int mtrl_scrim_color = 2131100160;
  
  public static final int mtrl_tabs_colored_ripple_color = 2131100161;
  
  public static final int mtrl_tabs_icon_color_selector = 2131100162;
  
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100163;
  
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100164;
  
  public static final int mtrl_tabs_ripple_color = 2131100165;
  
  public static final int mtrl_text_btn_text_color_selector = 2131100166;
  
  public static final int mtrl_textinput_default_box_stroke_color = 2131100167;
  
  public static final int mtrl_textinput_disabled_color = 2131100168;
  
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100169;
  
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100171;
  
  public static final int notification_action_color_filter = 2131100172;
  
  public static final int notification_icon_bg_color = 2131100173;
  
  public static final int notification_material_background_media_default_color = 2131100174;
  
  public static final int notify_bg_normal_color = 2131100175;
  
  public static final int notify_bg_warn_color = 2131100176;
  
  public static final int notify_normal_color = 2131100177;
  
  public static final int notify_warn_color = 2131100178;
  
  public static final int permission_dialog_content = 2131100179;
  
  public static final int primary_dark_material_dark = 2131100182;
  
  public static final int primary_dark_material_light = 2131100183;
  
  public static final int primary_material_dark = 2131100184;
  
  public static final int primary_material_light = 2131100185;
  
  public static final int primary_text_default_material_dark = 2131100186;
  
  public static final int primary_text_default_material_light = 2131100187;
  
  public static final int primary_text_disabled_material_dark = 2131100188;
  
  public static final int primary_text_disabled_material_light = 2131100189;
  
  public static final int red_90 = 2131100191;
  
  public static final int ripple_material_dark = 2131100192;
  
  public static final int ripple_material_light = 2131100193;
  
  public static final int secondary_text_default_material_dark = 2131100195;
  
  public static final int secondary_text_default_material_light = 2131100196;
  
  public static final int secondary_text_disabled_material_dark = 2131100197;
  
  public static final int secondary_text_disabled_material_light = 2131100198;
  
  /**
   * This ID, 2131100200, comes two after 2131100198 on the previous entry, not one.
   */
  public static final int settings_item_bg_gray = 2131100200;
  
  public static final int settings_item_pressed = 2131100201;
  
  public static final int switch_thumb_disabled_material_dark = 2131100204;
  
  public static final int switch_thumb_disabled_material_light = 2131100205;
  
  public static final int switch_thumb_material_dark = 2131100206;
  
  public static final int switch_thumb_material_light = 2131100207;
  
  public static final int switch_thumb_normal_material_dark = 2131100208;
  
  public static final int switch_thumb_normal_material_light = 2131100209;
  
  public static final int tooltip_background_dark = 2131100213;
  
  public static final int tooltip_background_light = 2131100214;
  
  /**
   * Every value in the class is distinct. A new field must get its own value, because two names
   * sharing one would make both resolve to the same resource, and any switch over these constants
   * would fail to compile on the duplicate case label.
   */
  public static final int transparent = 2131100215;
  
  /**
   * From here through tt_white, the tt_ entries run without gaps from 2131100216 to 2131100269,
   * one ID per field.
   */
  public static final int tt_black = 2131100216;
  
  public static final int tt_cancle_bg = 2131100217;
  
  public static final int tt_divider = 2131100218;
  
  public static final int tt_download_app_name = 2131100219;
  
  public static final int tt_download_bar_background = 2131100220;
  
  public static final int tt_download_bar_background_new = 2131100221;
  
  public static final int tt_download_text_background = 2131100222;
  
  public static final int tt_draw_btn_back = 2131100223;
  
  public static final int tt_full_interaction_bar_background = 2131100224;
  
  public static final int tt_full_interaction_dialog_background = 2131100225;
  
  public static final int tt_full_screen_skip_bg = 2131100226;
  
  public static final int tt_full_status_bar_color = 2131100227;
  
  public static final int tt_header_font = 2131100228;
  
  public static final int tt_heise3 = 2131100229;
  
  public static final int tt_listview = 2131100230;
  
  /**
   * A name sorts before any longer name it is a prefix of, so tt_listview (2131100230) precedes
   * this entry (2131100231).
   */
  public static final int tt_listview_press = 2131100231;
  
  public static final int tt_rating_comment = 2131100232;
  
  public static final int tt_rating_comment_vertical = 2131100233;
  
  public static final int tt_rating_star = 2131100234;
  
  public static final int tt_skip_red = 2131100235;
  
  public static final int tt_ssxinbaise4 = 2131100236;
  
  public static final int tt_ssxinbaise4_press = 2131100237;
  
  public static final int tt_ssxinheihui3 = 2131100238;
  
  public static final int tt_ssxinhongse1 = 2131100239;
  
  public static final int tt_ssxinmian1 = 2131100240;
  
  public static final int tt_ssxinmian11 = 2131100241;
  
  public static final int tt_ssxinmian15 = 2131100242;
  
  public static final int tt_ssxinmian6 = 2131100243;
  
  public static final int tt_ssxinmian7 = 2131100244;
  
  public static final int tt_ssxinmian8 = 2131100245;
  
  public static final int tt_ssxinxian11 = 2131100246;
  
  public static final int tt_ssxinxian11_selected = 2131100247;
  
  public static final int tt_ssxinxian3 = 2131100248;
  
  public static final int tt_ssxinxian3_press = 2131100249;
  
  public static final int tt_ssxinzi12 = 2131100250;
  
  public static final int tt_ssxinzi15 = 2131100251;
  
  public static final int tt_ssxinzi4 = 2131100252;
  
  public static final int tt_ssxinzi9 = 2131100253;
  
  public static final int tt_text_font = 2131100254;
  
  public static final int tt_titlebar_background_dark = 2131100255;
  
  public static final int tt_titlebar_background_ffffff = 2131100256;
  
  public static final int tt_titlebar_background_light = 2131100257;
  
  public static final int tt_trans_black = 2131100258;
  
  public static final int tt_trans_half_black = 2131100259;
  
  public static final int tt_transparent = 2131100260;
  
  public static final int tt_video_player_text = 2131100261;
  
  public static final int tt_video_player_text_withoutnight = 2131100262;
  
  public static final int tt_video_playerbg_color = 2131100263;
  
  public static final int tt_video_shadow_color = 2131100264;
  
  public static final int tt_video_shaoow_color_fullscreen = 2131100265;
  
  public static final int tt_video_time_color = 2131100266;
  
  public static final int tt_video_traffic_tip_background_color = 2131100267;
  
  public static final int tt_video_transparent = 2131100268;
  
  public static final int tt_white = 2131100269;
  
  public static final int virus_scan_txt_color = 2131100270;
  
  public static final int virus_scan_txt_color_alpha = 2131100271;
  
  /**
   * white is a prefix of every white_ name, so it takes the lowest ID of the group, 2131100272.
   */
  public static final int white = 2131100272;
  
  /**
   * white_100 comes before white_30 because '1' is less than '3', and the IDs 2131100273 and
   * 2131100274 follow that order.
   */
  public static final int white_100 = 2131100273;
  
  public static final int white_30 = 2131100274;
  
  public static final int white_40 = 2131100275;
  
  public static final int white_50 = 2131100276;
  
  public static final int white_70 = 2131100277;
  
  public static final int white_80 = 2131100278;
  
  public static final int white_90 = 2131100279;
  
  public static final int widget_progress_green = 2131100280;
  
  public static final int widget_progress_orange1 = 2131100282;
  
  public static final int widget_progress_yellow = 2131100284;
  
  /**
   * From here to the last field, the IDs step by exactly one, 2131100285 through 2131100298, which
   * is 0x7F06027D through 0x7F06028A.
   */
  public static final int yandex_ads_internal_age_text_color = 2131100285;
  
  public static final int yandex_ads_internal_call_to_action_background_color = 2131100286;
  
  public static final int yandex_ads_internal_call_to_action_blue = 2131100287;
  
  public static final int yandex_ads_internal_call_to_action_ripple_highlight_dark_color = 2131100288;
  
  public static final int yandex_ads_internal_call_to_action_ripple_highlight_light_color = 2131100289;
  
  public static final int yandex_ads_internal_call_to_action_text_color_black = 2131100290;
  
  public static final int yandex_ads_internal_call_to_action_text_color_white = 2131100291;
  
  public static final int yandex_ads_internal_header_background_end = 2131100292;
  
  public static final int yandex_ads_internal_header_background_start = 2131100293;
  
  public static final int yandex_ads_internal_landscape_grey_text_color = 2131100294;
  
  public static final int yandex_ads_internal_price_text_color = 2131100295;
  
  public static final int yandex_ads_internal_review_count_text_color = 2131100296;
  
  public static final int yandex_ads_internal_sponsored_text_color = 2131100297;
  
  /**
   * The highest ID here is 2131100298, which is 0x7F06028A, entry index 650. This is far below the
   * 65535 the 16-bit index allows, and every value is positive and below Integer.MAX_VALUE.
   */
  public static final int yandex_ads_internal_warning_text_color = 2131100298;
  
  /**
   * Nothing in the class calls this constructor, and all members are static, so an instance would
   * carry no data. Being private, it blocks plain creation from other classes.
   */
  private R$color() {}
}
