/*
 * Maps layout names to fixed integer resource IDs, held as compile-time constants in a final class
 * that cannot be instantiated. Each field is a public static final int set to a literal hex value,
 * so loading the class runs no code and nothing here changes state. All values share the upper
 * half 0x7f0d. The values rise strictly with the byte-by-byte (ASCII) order of the field names,
 * which lets a reader check where a new entry belongs. Other code only reads these constants, so
 * there is no call order to respect.
 */
package com.lanbelor.ads.tt_international;

/**
 * The class is final and its constructor is private, so it acts purely as a namespace for
 * constants. The $ is a legal Java identifier character, and any reference to the class must spell
 * the name exactly as written, including it.
 */
public final class R$layout {
  /**
   * Android resource IDs pack a package byte, a type byte and a 16-bit entry index. For example,
   * 0x7f0d0006 splits into 0x7f, 0x0d and entry 6. Every field here carries the same 0x7f and
   * 0x0d, so layouts differ only in the low 16 bits.
   */
  public static final int _default_flow_banner_ad_layout_250 = 0x7f0d0006;

  public static final int _default_flow_banner_ad_layout_50 = 0x7f0d0007;

  public static final int _default_flow_intersitial_ad_content = 0x7f0d0008;

  public static final int _default_flow_intersitial_ad_layout = 0x7f0d0009;

  public static final int _default_native_ad_layout_1 = 0x7f0d000a;

  public static final int _default_native_ad_layout_2 = 0x7f0d000b;

  /**
   * The value jumps from 0x000b to 0x000f, so 0x000c to 0x000e are not declared in this class. IDs
   * are not consecutive, so code must not derive one layout ID from another by adding an offset.
   */
  public static final int abc_action_bar_title_item = 0x7f0d000f;

  public static final int abc_action_bar_up_container = 0x7f0d0010;

  public static final int abc_action_menu_item_layout = 0x7f0d0011;

  public static final int abc_action_menu_layout = 0x7f0d0012;

  public static final int abc_action_mode_bar = 0x7f0d0013;

  public static final int abc_action_mode_close_item_material = 0x7f0d0014;

  public static final int abc_activity_chooser_view = 0x7f0d0015;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0016;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0017;

  public static final int abc_alert_dialog_material = 0x7f0d0018;

  public static final int abc_alert_dialog_title_material = 0x7f0d0019;

  public static final int abc_cascading_menu_item_layout = 0x7f0d001a;

  public static final int abc_dialog_title_material = 0x7f0d001b;

  public static final int abc_expanded_menu_layout = 0x7f0d001c;

  public static final int abc_list_menu_item_checkbox = 0x7f0d001d;

  public static final int abc_list_menu_item_icon = 0x7f0d001e;

  public static final int abc_list_menu_item_layout = 0x7f0d001f;

  public static final int abc_list_menu_item_radio = 0x7f0d0020;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0021;

  public static final int abc_popup_menu_item_layout = 0x7f0d0022;

  public static final int abc_screen_content_include = 0x7f0d0023;

  public static final int abc_screen_simple = 0x7f0d0024;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0025;

  public static final int abc_screen_toolbar = 0x7f0d0026;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0027;

  public static final int abc_search_view = 0x7f0d0028;

  public static final int abc_select_dialog_material = 0x7f0d0029;

  public static final int abc_tooltip = 0x7f0d002a;

  /**
   * Order follows the character codes of the names. Underscore (0x5F) sorts before lowercase
   * letters (0x61 and up). That is why the _default fields at 0x0006 come before the abc_ group
   * starting at 0x000f, and why activity_interstitial at 0x0048 follows them.
   */
  public static final int activity_interstitial = 0x7f0d0048;

  public static final int browser_actions_context_menu_page = 0x7f0d0080;

  public static final int browser_actions_context_menu_row = 0x7f0d0081;

  /**
   * Because these are compile-time constants, javac copies each literal value into every class
   * that reads it. Changing a number here without recompiling those readers leaves them using the
   * old value.
   */
  public static final int com_facebook_activity_layout = 0x7f0d008c;

  public static final int com_facebook_device_auth_dialog_fragment = 0x7f0d008d;

  public static final int com_facebook_login_fragment = 0x7f0d008e;

  public static final int com_facebook_smart_device_dialog_fragment = 0x7f0d008f;

  public static final int com_facebook_tooltip_bubble = 0x7f0d0090;

  public static final int custom_dialog = 0x7f0d0095;

  public static final int fragment_interstitial_style_pic = 0x7f0d00ca;

  public static final int fragment_interstitial_style_text = 0x7f0d00cb;

  /**
   * This is the widest step in the file, from 0x00cb to 0x0130, a difference of 101. None of the
   * values in between appears as a field here.
   */
  public static final int media2_widget_embedded_transport_controls = 0x7f0d0130;

  public static final int media2_widget_full_transport_controls = 0x7f0d0131;

  public static final int media2_widget_media_controller = 0x7f0d0132;

  public static final int media2_widget_minimal_transport_controls = 0x7f0d0133;

  public static final int media2_widget_music_with_title_landscape = 0x7f0d0134;

  public static final int media2_widget_music_with_title_portrait = 0x7f0d0135;

  public static final int media2_widget_music_without_title = 0x7f0d0136;

  public static final int media2_widget_settings_list = 0x7f0d0137;

  public static final int media2_widget_settings_list_item = 0x7f0d0138;

  public static final int media2_widget_sub_settings_list_item = 0x7f0d0139;

  public static final int messenger_button_send_blue_large = 0x7f0d013d;

  public static final int messenger_button_send_blue_round = 0x7f0d013e;

  public static final int messenger_button_send_blue_small = 0x7f0d013f;

  public static final int messenger_button_send_white_large = 0x7f0d0140;

  public static final int messenger_button_send_white_round = 0x7f0d0141;

  public static final int messenger_button_send_white_small = 0x7f0d0142;

  /**
   * The notification_ entries are not one contiguous block either. They skip from 0x0170 to 0x0175
   * and from 0x0176 to 0x017b.
   */
  public static final int notification_action = 0x7f0d016f;

  public static final int notification_action_tombstone = 0x7f0d0170;

  public static final int notification_media_action = 0x7f0d0175;

  public static final int notification_media_cancel_action = 0x7f0d0176;

  public static final int notification_template_big_media = 0x7f0d017b;

  public static final int notification_template_big_media_custom = 0x7f0d017c;

  public static final int notification_template_big_media_narrow = 0x7f0d017d;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d017e;

  public static final int notification_template_custom_big = 0x7f0d017f;

  public static final int notification_template_icon_group = 0x7f0d0180;

  public static final int notification_template_lines_media = 0x7f0d0181;

  public static final int notification_template_media = 0x7f0d0182;

  public static final int notification_template_media_custom = 0x7f0d0183;

  public static final int notification_template_part_chronometer = 0x7f0d0184;

  public static final int notification_template_part_time = 0x7f0d0185;

  public static final int select_dialog_item_material = 0x7f0d018f;

  public static final int select_dialog_multichoice_material = 0x7f0d0190;

  public static final int select_dialog_singlechoice_material = 0x7f0d0191;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d0197;

  /**
   * The tt_ names form the largest run, from 0x01a8 to 0x01f9, and the values within it climb by
   * exactly one with no gaps. For example, 0x01f9 minus 0x01a8 is 81, which matches the 82 fields
   * declared in this run.
   */
  public static final int tt_activity_full_image_mode_3_h = 0x7f0d01a8;

  public static final int tt_activity_full_image_mode_3_v = 0x7f0d01a9;

  public static final int tt_activity_full_image_model_173_h = 0x7f0d01aa;

  public static final int tt_activity_full_image_model_173_v = 0x7f0d01ab;

  public static final int tt_activity_full_image_model_33_h = 0x7f0d01ac;

  public static final int tt_activity_full_image_model_33_v = 0x7f0d01ad;

  public static final int tt_activity_full_image_model_3_191_h = 0x7f0d01ae;

  public static final int tt_activity_full_image_model_3_191_v = 0x7f0d01af;

  public static final int tt_activity_full_reward_video_default_style = 0x7f0d01b0;

  public static final int tt_activity_full_reward_video_new_bar_style = 0x7f0d01b1;

  public static final int tt_activity_full_reward_video_no_bar_style = 0x7f0d01b2;

  public static final int tt_activity_reward_and_full_endcard = 0x7f0d01b3;

  public static final int tt_activity_reward_and_full_video_bar = 0x7f0d01b4;

  public static final int tt_activity_reward_and_full_video_new_bar = 0x7f0d01b5;

  public static final int tt_activity_ttlandingpage = 0x7f0d01b6;

  public static final int tt_activity_ttlandingpage_playable = 0x7f0d01b7;

  public static final int tt_activity_videolandingpage = 0x7f0d01b8;

  public static final int tt_activity_website = 0x7f0d01b9;

  public static final int tt_backup_ad = 0x7f0d01ba;

  /**
   * tt_backup_ad1 takes 0x01bb, after tt_backup_ad. It comes before tt_backup_ad_round_top_right
   * because the character '1' (0x31) sorts before '_' (0x5F). Any added name must be placed by the
   * same byte comparison, or the ascending pattern breaks.
   */
  public static final int tt_backup_ad1 = 0x7f0d01bb;

  public static final int tt_backup_ad2 = 0x7f0d01bc;

  public static final int tt_backup_ad_round_top_right = 0x7f0d01bd;

  public static final int tt_backup_banner_layout1 = 0x7f0d01be;

  public static final int tt_backup_banner_layout2 = 0x7f0d01bf;

  public static final int tt_backup_banner_layout3 = 0x7f0d01c0;

  public static final int tt_backup_banner_layout4 = 0x7f0d01c1;

  public static final int tt_backup_banner_layout4_video = 0x7f0d01c2;

  public static final int tt_backup_draw = 0x7f0d01c3;

  public static final int tt_backup_feed_horizontal = 0x7f0d01c4;

  public static final int tt_backup_feed_img_group = 0x7f0d01c5;

  public static final int tt_backup_feed_img_small = 0x7f0d01c6;

  public static final int tt_backup_feed_vertical = 0x7f0d01c7;

  public static final int tt_backup_feed_video = 0x7f0d01c8;

  public static final int tt_backup_full_reward = 0x7f0d01c9;

  public static final int tt_backup_insert_layout1 = 0x7f0d01ca;

  public static final int tt_backup_insert_layout2 = 0x7f0d01cb;

  public static final int tt_backup_insert_layout2_3 = 0x7f0d01cc;

  public static final int tt_backup_insert_layout2_image_1_1 = 0x7f0d01cd;

  public static final int tt_backup_insert_layout3 = 0x7f0d01ce;

  /**
   * The 191_1 name gets the lower ID of this pair, 0x01cf against 0x01d0. This is because '9'
   * (0x39) sorts before '_' at the point where the two names first differ.
   */
  public static final int tt_backup_insert_layout3_2_image_191_1 = 0x7f0d01cf;

  public static final int tt_backup_insert_layout3_2_image_1_1 = 0x7f0d01d0;

  public static final int tt_banner_ad_closed_300_250 = 0x7f0d01d1;

  public static final int tt_banner_ad_closed_320_50 = 0x7f0d01d2;

  public static final int tt_browser_download_layout = 0x7f0d01d3;

  public static final int tt_browser_titlebar = 0x7f0d01d4;

  public static final int tt_browser_titlebar_for_dark = 0x7f0d01d5;

  public static final int tt_custom_dailog_layout = 0x7f0d01d6;

  public static final int tt_dialog_listview_item = 0x7f0d01d7;

  public static final int tt_dislike_dialog_layout = 0x7f0d01d8;

  public static final int tt_dynamic_splash_slide_up = 0x7f0d01d9;

  public static final int tt_hand_shake = 0x7f0d01da;

  public static final int tt_insert_ad_layout = 0x7f0d01db;

  public static final int tt_install_dialog_layout = 0x7f0d01dc;

  /**
   * The interaction style group runs from 0x01dd to 0x01e5 with one value per name. 16_9 sorts
   * ahead of 1_1 for the same digit-before-underscore reason, and each _h name sits directly
   * before its _v partner.
   */
  public static final int tt_interaction_style_16_9_h = 0x7f0d01dd;

  public static final int tt_interaction_style_16_9_v = 0x7f0d01de;

  public static final int tt_interaction_style_1_1 = 0x7f0d01df;

  public static final int tt_interaction_style_2_3 = 0x7f0d01e0;

  public static final int tt_interaction_style_2_3_h = 0x7f0d01e1;

  public static final int tt_interaction_style_3_2 = 0x7f0d01e2;

  public static final int tt_interaction_style_3_2_h = 0x7f0d01e3;

  public static final int tt_interaction_style_9_16_h = 0x7f0d01e4;

  public static final int tt_interaction_style_9_16_v = 0x7f0d01e5;

  public static final int tt_native_video_ad_view = 0x7f0d01e6;

  public static final int tt_native_video_img_cover_layout = 0x7f0d01e7;

  /**
   * These four names share a prefix and occupy 0x01e8 to 0x01ec in order. Even where names differ
   * only in trailing size digits, the values still follow name order rather than any size
   * ordering.
   */
  public static final int tt_pangle_ad_banner_layout_600_150 = 0x7f0d01e8;

  public static final int tt_pangle_ad_banner_layout_600_300 = 0x7f0d01e9;

  public static final int tt_pangle_ad_instersitial_layout_2_3 = 0x7f0d01ea;

  public static final int tt_pangle_ad_instersitial_layout_3_2 = 0x7f0d01eb;

  public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = 0x7f0d01ec;

  public static final int tt_pangle_native_image_video_layout = 0x7f0d01ed;

  public static final int tt_playable_loading_layout = 0x7f0d01ee;

  public static final int tt_privacy_dialog = 0x7f0d01ef;

  public static final int tt_splash_view = 0x7f0d01f0;

  public static final int tt_top_full_1 = 0x7f0d01f1;

  public static final int tt_top_reward_1 = 0x7f0d01f2;

  public static final int tt_top_reward_dislike_2 = 0x7f0d01f3;

  public static final int tt_video_ad_cover_layout = 0x7f0d01f4;

  public static final int tt_video_detail_layout = 0x7f0d01f5;

  public static final int tt_video_draw_btn_layout = 0x7f0d01f6;

  public static final int tt_video_play_layout_for_live = 0x7f0d01f7;

  public static final int tt_video_traffic_tip = 0x7f0d01f8;

  public static final int tt_video_traffic_tips_layout = 0x7f0d01f9;

  /**
   * After the tt_ run ends at 0x01f9, the next value is 0x01fb, so 0x01fa is not declared here.
   * The four view_style fields then take 0x01fb to 0x01fe in name order.
   */
  public static final int view_style_banner_large_pic = 0x7f0d01fb;

  public static final int view_style_banner_large_text = 0x7f0d01fc;

  public static final int view_style_banner_small_pic = 0x7f0d01fd;

  public static final int view_style_banner_small_text = 0x7f0d01fe;

  /**
   * A private constructor blocks instantiation from outside the class. Every member is static, so
   * an instance would hold nothing useful.
   */
  private R$layout() {}
}
