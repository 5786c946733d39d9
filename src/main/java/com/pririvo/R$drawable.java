/*
 * Maps each drawable resource name of package com.pririvo to a fixed int identifier, and does
 * nothing beyond holding these values. Most fields take their value from a literal initializer,
 * which makes them compile-time constants that javac copies into every class that reads them. The
 * other 53 fields are declared blank and get their values in the static block at the end, so they
 * are known only once this class initializes. In this file the values rise in step with the
 * alphabetical order of the names, and the blank fields' values fit into that same sequence
 * between their neighbours.
 */
package com.pririvo;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated; all
 * use goes through its public static fields, none of which any code can reassign. The dollar sign
 * is legal in a Java identifier, so references must spell the class exactly as R$drawable.
 */
public final class R$drawable {
  /**
   * Starts the sequence at 0x7f080010, and the next names follow one step at a time:
   * _default_ad_logo is 0x7f080011 and _default_banner_cta_50 is 0x7f080012. Like every field here
   * that has an initializer, this is a constant variable, so javac inlines the literal into each
   * reading class. If a value here changes, callers compiled earlier keep the old number until
   * they are rebuilt.
   */
  public static final int __ic_other_junk = 0x7f080010;

  public static final int _default_ad_logo = 0x7f080011;

  public static final int _default_banner_cta_50 = 0x7f080012;

  public static final int _default_interstitial_close_bg = 0x7f080013;

  public static final int _default_interstitial_cta = 0x7f080014;

  public static final int _default_native_ad_layout_cta = 0x7f080015;

  public static final int _flow_interstitial_ad_close = 0x7f080016;

  public static final int _flow_interstitial_ad_flag = 0x7f080017;

  public static final int _ic_recorver_notifacation_icon = 0x7f080018;

  public static final int _lib_flow_ic_play = 0x7f080019;

  public static final int _lib_flow_ic_play_normal = 0x7f08001a;

  public static final int _lib_flow_ic_play_pressed = 0x7f08001b;

  /**
   * The names with the abc_ prefix run from 0x7f08001c here to 0x7f08006a at abc_vector_test, but
   * not densely. Their count therefore cannot be worked out from the two end values. The actual
   * count is the number of declared fields in the run, not 0x6a - 0x1c + 1 = 79.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001c;

  public static final int abc_action_bar_item_background_material = 0x7f08001d;

  public static final int abc_btn_borderless_material = 0x7f08001e;

  public static final int abc_btn_check_material = 0x7f08001f;

  public static final int abc_btn_check_material_anim = 0x7f080020;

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
   * The step from abc_spinner_textfield_background_material (0x7f08005a) to this field
   * (0x7f08005d) is three, not one. For that reason no ID may be computed by adding an offset to
   * another field's value; each one has to be read from its own field.
   */
  public static final int abc_switch_thumb_material = 0x7f08005d;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08005e;

  public static final int abc_tab_indicator_material = 0x7f08005f;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080060;

  public static final int abc_text_cursor_material = 0x7f080061;

  /**
   * A second break in the run: abc_text_cursor_material is 0x7f080061 and this field is
   * 0x7f080065, a step of four. Code that iterates over a numeric range of IDs would hit values
   * that no field here names.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080065;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080066;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080067;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080068;

  public static final int abc_textfield_search_material = 0x7f080069;

  public static final int abc_vector_test = 0x7f08006a;

  /**
   * ad_btn_bg at 0x7f08006b sits directly after abc_vector_test at 0x7f08006a. The sequence
   * follows the full alphabetical order of names across prefixes, not separate counters per
   * prefix.
   */
  public static final int ad_btn_bg = 0x7f08006b;

  public static final int ad_btn_normal = 0x7f08006c;

  public static final int ad_btn_pressed = 0x7f08006d;

  public static final int ad_button_bg = 0x7f08006e;

  /**
   * The jump from ad_button_bg (0x7f08006e) to this field (0x7f080079) is eleven. This is the
   * widest gap so far, and it is one more sign that values are ordered but not contiguous.
   */
  public static final int admob_adchioce = 0x7f080079;

  public static final int app_wall_rating_bar_selector_small = 0x7f08007a;

  public static final int app_wall_rating_full_star = 0x7f08007b;

  public static final int app_wall_rating_full_star_small = 0x7f08007c;

  public static final int app_wall_rating_half_star = 0x7f08007d;

  public static final int app_wall_rating_half_star_small = 0x7f08007e;

  public static final int app_wall_rating_none_star = 0x7f08007f;

  public static final int app_wall_rating_none_star_small = 0x7f080080;

  /**
   * The run of names that begins here is gap-free. There are 34 declarations from here to the one
   * before arrow_down, and they take the 34 values 0x7f080081 through 0x7f0800a2, since 0xa2 -
   * 0x81 + 1 = 34.
   */
  public static final int applovin_ic_check_mark_bordered = 0x7f080081;

  public static final int applovin_ic_check_mark_borderless = 0x7f080082;

  public static final int applovin_ic_disclosure_arrow = 0x7f080083;

  public static final int applovin_ic_mediation_adcolony = 0x7f080084;

  public static final int applovin_ic_mediation_admob = 0x7f080085;

  public static final int applovin_ic_mediation_amazon = 0x7f080086;

  public static final int applovin_ic_mediation_applovin = 0x7f080087;

  public static final int applovin_ic_mediation_chartboost = 0x7f080088;

  public static final int applovin_ic_mediation_facebook = 0x7f080089;

  public static final int applovin_ic_mediation_fyber = 0x7f08008a;

  public static final int applovin_ic_mediation_google_ad_manager = 0x7f08008b;

  public static final int applovin_ic_mediation_hyprmx = 0x7f08008c;

  public static final int applovin_ic_mediation_inmobi = 0x7f08008d;

  public static final int applovin_ic_mediation_ironsource = 0x7f08008e;

  public static final int applovin_ic_mediation_line = 0x7f08008f;

  public static final int applovin_ic_mediation_maio = 0x7f080090;

  public static final int applovin_ic_mediation_mintegral = 0x7f080091;

  public static final int applovin_ic_mediation_mopub = 0x7f080092;

  public static final int applovin_ic_mediation_mytarget = 0x7f080093;

  public static final int applovin_ic_mediation_nend = 0x7f080094;

  public static final int applovin_ic_mediation_ogury_presage = 0x7f080095;

  public static final int applovin_ic_mediation_pangle = 0x7f080096;

  public static final int applovin_ic_mediation_placeholder = 0x7f080097;

  public static final int applovin_ic_mediation_smaato = 0x7f080098;

  public static final int applovin_ic_mediation_snap = 0x7f080099;

  public static final int applovin_ic_mediation_tapjoy = 0x7f08009a;

  public static final int applovin_ic_mediation_tiktok = 0x7f08009b;

  public static final int applovin_ic_mediation_unity = 0x7f08009c;

  public static final int applovin_ic_mediation_verizon = 0x7f08009d;

  public static final int applovin_ic_mediation_vungle = 0x7f08009e;

  public static final int applovin_ic_mediation_yandex = 0x7f08009f;

  public static final int applovin_ic_share = 0x7f0800a0;

  public static final int applovin_ic_white_small = 0x7f0800a1;

  public static final int applovin_ic_x_mark = 0x7f0800a2;

  public static final int arrow_down = 0x7f0800a3;

  public static final int ask_dialog_nag_btn = 0x7f0800a4;

  public static final int ask_dialog_pos_btn = 0x7f0800a5;

  public static final int ask_dialog_pos_disable = 0x7f0800a6;

  public static final int ask_dialog_pos_normal = 0x7f0800a7;

  /**
   * Declared with no initializer, so this is not a compile-time constant; the static block below
   * stores 0x7f0800a8 into it when the class initializes. That value lies between
   * ask_dialog_pos_normal (0x7f0800a7) and avd_hide_password (0x7f0800aa), keeping the rising
   * order. Because the field is not constant, it cannot serve as a switch case label or an
   * annotation value. Reading it from another class runs this class's static initializer first.
   */
  public static final int av_level_dangerous_bg;

  /**
   * Also blank; the static block gives it 0x7f0800a9, one above av_level_dangerous_bg. A blank
   * static final must be definitely assigned exactly once in a static initializer. Deleting its
   * assignment, or adding a second one, is a compile error.
   */
  public static final int av_level_suspicious_bg;

  /**
   * Back to literal constants. 0x7f0800aa is 0x7f0800a7 plus three, and the two values in between
   * belong to the two blank fields just above.
   */
  public static final int avd_hide_password = 0x7f0800aa;

  public static final int avd_show_password = 0x7f0800ab;

  /**
   * bg_ad_choice_top_shape is 0x7f0800ae, three above avd_show_password at 0x7f0800ab, so the
   * blank/constant boundary is not the only place where the step exceeds one.
   */
  public static final int bg_ad_choice_top_shape = 0x7f0800ae;

  public static final int bg_ad_choice_top_shape1 = 0x7f0800af;

  public static final int bg_billing_item = 0x7f0800b0;

  public static final int bg_billing_top_shape = 0x7f0800b1;

  public static final int bg_billing_top_shape_vip = 0x7f0800b2;

  public static final int bg_billing_vip = 0x7f0800b3;

  public static final int bg_btn_banner_action_normal = 0x7f0800b4;

  public static final int bg_btn_banner_action_press = 0x7f0800b5;

  public static final int bg_btn_banner_action_selector = 0x7f0800b6;

  public static final int bg_btn_blue_normal = 0x7f0800b7;

  public static final int bg_btn_blue_press = 0x7f0800b8;

  public static final int bg_btn_blue_selector = 0x7f0800b9;

  public static final int bg_btn_clean = 0x7f0800ba;

  public static final int bg_btn_white_normal = 0x7f0800bb;

  public static final int bg_btn_white_press = 0x7f0800bc;

  public static final int bg_btn_white_selector = 0x7f0800bd;

  public static final int bg_charging_improve_progressbar = 0x7f0800be;

  public static final int bg_clean_blue = 0x7f0800bf;

  public static final int bg_clean_recycler_bottom = 0x7f0800c0;

  public static final int bg_clean_recyclerview = 0x7f0800c1;

  public static final int bg_clean_red = 0x7f0800c2;

  public static final int bg_exit_dialog = 0x7f0800c3;

  public static final int bg_finish_ad_shape = 0x7f0800c5;

  public static final int bg_finish_battery_shape = 0x7f0800c6;

  public static final int bg_finish_boost_shape = 0x7f0800c7;

  public static final int bg_finish_cpu_shape = 0x7f0800c8;

  /**
   * A blank final that receives 0x7f0800c9 in the static block. That value falls between
   * bg_finish_cpu_shape (0x7f0800c8) and bg_finish_txt_shape_no_recomend (0x7f0800ca). Code that
   * tests a drawable ID against several fields in a switch must handle this one with if/else,
   * because only constant expressions may be case labels.
   */
  public static final int bg_finish_txt_shape;

  public static final int bg_finish_txt_shape_no_recomend = 0x7f0800ca;

  public static final int bg_finish_virus_shape = 0x7f0800cb;

  public static final int bg_first_start = 0x7f0800cc;

  /**
   * First of six consecutive blank finals, running from bg_flash_body to bg_flash_page. The static
   * block assigns them 0x7f0800cd through 0x7f0800d2. With bg_first_start at 0x7f0800cc and
   * bg_fragment_applist_blue at 0x7f0800d3, the six values fill the gap exactly, since 0xd2 - 0xcd
   * + 1 = 6.
   */
  public static final int bg_flash_body;

  public static final int bg_flash_btn_off;

  public static final int bg_flash_btn_on;

  public static final int bg_flash_head;

  public static final int bg_flash_light;

  /**
   * Last of the six bg_flash_ blanks. Its value, 0x7f0800d2, is one below the next constant,
   * bg_fragment_applist_blue at 0x7f0800d3.
   */
  public static final int bg_flash_page;

  public static final int bg_fragment_applist_blue = 0x7f0800d3;

  public static final int bg_fragment_applist_green = 0x7f0800d4;

  public static final int bg_fragment_applist_orange = 0x7f0800d5;

  public static final int bg_grant_permission = 0x7f0800d6;

  public static final int bg_guide_big_file_text = 0x7f0800d7;

  public static final int bg_hand = 0x7f0800d8;

  public static final int bg_hd = 0x7f0800d9;

  public static final int bg_hd_right = 0x7f0800da;

  /**
   * Starts nine blank finals that end at bg_hiboard_cpu_seat. The static block gives them
   * 0x7f0800db through 0x7f0800e3. Since 0xe3 - 0xdb + 1 = 9 matches the count, none of the nine
   * values is shared or skipped; the previous constant, bg_hd_right, is 0x7f0800da.
   */
  public static final int bg_hiboard_battery_view_bg;

  public static final int bg_hiboard_battery_view_scan_line;

  public static final int bg_hiboard_battery_view_scan_wave;

  public static final int bg_hiboard_boost_mask;

  public static final int bg_hiboard_boost_rocket;

  public static final int bg_hiboard_boost_view;

  public static final int bg_hiboard_cpu_blade;

  public static final int bg_hiboard_cpu_dot;

  public static final int bg_hiboard_cpu_seat;

  /**
   * This field shares its prefix with the nine blank fields above, yet it is a literal constant at
   * 0x7f0800e4. Only some members of a prefix group are blank, so each field must be checked on
   * its own before it is used where a constant expression is required.
   */
  public static final int bg_hiboard_junk_clear = 0x7f0800e4;

  public static final int bg_hiboard_junk_progress = 0x7f0800e5;

  public static final int bg_lock_push_todo = 0x7f0800e6;

  public static final int bg_lock_push_todo_force = 0x7f0800e7;

  public static final int bg_main_clean_layout_green = 0x7f0800e8;

  public static final int bg_main_clean_layout_orange = 0x7f0800e9;

  public static final int bg_main_clean_layout_red = 0x7f0800ea;

  public static final int bg_menu = 0x7f0800eb;

  public static final int bg_menu_home = 0x7f0800ec;

  public static final int bg_menu_mine = 0x7f0800ed;

  public static final int bg_menu_toolkit = 0x7f0800ee;

  public static final int bg_mine_top_shape = 0x7f0800ef;

  public static final int bg_notification_clean_shader = 0x7f0800f0;

  public static final int bg_notification_guide = 0x7f0800f1;

  public static final int bg_notification_header = 0x7f0800f2;

  public static final int bg_notification_txt_shape = 0x7f0800f3;

  public static final int bg_notify_lefet_divider = 0x7f0800f4;

  public static final int bg_nps_rating = 0x7f0800f5;

  public static final int bg_permission_guide_shape = 0x7f0800f6;

  public static final int bg_permission_item = 0x7f0800f7;

  public static final int bg_permission_text = 0x7f0800f8;

  public static final int bg_privacy_btn_ok = 0x7f0800f9;

  public static final int bg_privacy_btn_ok_normal = 0x7f0800fa;

  public static final int bg_privacy_btn_ok_press = 0x7f0800fb;

  public static final int bg_privacy_dialog = 0x7f0800fc;

  public static final int bg_privacy_dialog_btn_agree = 0x7f0800fd;

  public static final int bg_privacy_dialog_btn_agree_selector = 0x7f0800fe;

  public static final int bg_privacy_dialog_btn_agree_unselect = 0x7f0800ff;

  public static final int bg_privacy_dialog_btn_refused = 0x7f080100;

  public static final int bg_privacy_dialog_btn_refused_selector = 0x7f080101;

  public static final int bg_privacy_dialog_btn_refused_unselect = 0x7f080102;

  public static final int bg_privacy_dialog_scrollview = 0x7f080103;

  public static final int bg_privacy_init = 0x7f080104;

  public static final int bg_privacy_webview_load = 0x7f080105;

  public static final int bg_push_dialog = 0x7f080106;

  public static final int bg_rating = 0x7f080107;

  /**
   * bg_rating just above is a constant at 0x7f080107. bg_rating_1 through bg_rating_normal,
   * however, are five blank finals that the static block assigns 0x7f080108 through 0x7f08010c. A
   * switch can therefore name bg_rating as a case label but none of these five.
   */
  public static final int bg_rating_1;

  public static final int bg_rating_2;

  public static final int bg_rating_3;

  public static final int bg_rating_love;

  public static final int bg_rating_normal;

  /**
   * A literal constant at 0x7f08010d, one above the last bg_rating_ blank (0x7f08010c). The next
   * field, bg_selected_dialog, is 0x7f08010f, a step of two.
   */
  public static final int bg_reminder_activity = 0x7f08010d;

  public static final int bg_selected_dialog = 0x7f08010f;

  public static final int bg_senstive_permission = 0x7f080110;

  public static final int bg_shade_applock_guide = 0x7f080111;

  public static final int bg_simi_photos = 0x7f080112;

  public static final int bg_simple_notify_reminder = 0x7f080113;

  public static final int bg_start_horzontal_progress_bar = 0x7f080117;

  public static final int bg_tip_new = 0x7f080118;

  public static final int bg_toolkit_item = 0x7f080119;

  /**
   * A blank final set to 0x7f08011a in the static block, between bg_toolkit_item (0x7f080119) and
   * the constant bg_txt_shape_unselected_with_radius (0x7f08011b).
   */
  public static final int bg_txt_shape_unselected;

  /**
   * A constant one above the blank bg_txt_shape_unselected. The longer name sorts after the
   * shorter one, and its value is higher accordingly.
   */
  public static final int bg_txt_shape_unselected_with_radius = 0x7f08011b;

  public static final int bg_txt_shape_with_radius = 0x7f08011c;

  public static final int bg_uninstall_apps_bottom = 0x7f08011d;

  public static final int bg_update_dialog = 0x7f08011e;

  public static final int bg_usage_guide = 0x7f08011f;

  public static final int bg_whitelist_dialog = 0x7f080120;

  public static final int bg_whitelist_guide = 0x7f080121;

  public static final int bg_whitelist_remove_text = 0x7f080122;

  /**
   * bg_whitelist_remove_text is 0x7f080122 and this field is 0x7f080127, a step of five that has
   * no field between.
   */
  public static final int bg_wifi_gradient_top = 0x7f080127;

  public static final int blue_track = 0x7f080128;

  public static final int bluray_permission_float_itembg = 0x7f080129;

  public static final int boost_charge_start = 0x7f08012a;

  public static final int boost_ic_charge_end = 0x7f08012b;

  /**
   * Starts five blank finals that end at boost_ic_exit_security. The static block gives them
   * 0x7f08012c through 0x7f080130, between boost_ic_charge_end (0x7f08012b) and brand_replay
   * (0x7f080131), so the five values close that gap exactly.
   */
  public static final int boost_ic_exit_boost;

  public static final int boost_ic_exit_clean;

  public static final int boost_ic_exit_cooler;

  public static final int boost_ic_exit_saver;

  /**
   * Last of the five boost_ic_exit_ blanks. Because its value is fixed only at class
   * initialization, any code that reads it forces the whole static block to run, not just this one
   * assignment.
   */
  public static final int boost_ic_exit_security;

  public static final int brand_replay = 0x7f080131;

  public static final int brand_vc_button_bg = 0x7f080132;

  public static final int brand_vc_progress_bar = 0x7f080133;

  public static final int brand_volume_off = 0x7f080134;

  public static final int brand_volume_on = 0x7f080135;

  public static final int brand_watch_button_bg = 0x7f080136;

  public static final int broswer_close_icon = 0x7f080137;

  public static final int browser_background = 0x7f080138;

  public static final int browser_close = 0x7f080139;

  public static final int browser_left_arrow = 0x7f08013a;

  public static final int browser_refresh = 0x7f08013b;

  public static final int browser_right_arrow = 0x7f08013c;

  public static final int browser_unleft_arrow = 0x7f08013d;

  public static final int browser_unright_arrow = 0x7f08013e;

  public static final int brvah_sample_footer_loading = 0x7f08013f;

  public static final int brvah_sample_footer_loading_progress = 0x7f080140;

  public static final int btn_cancel = 0x7f080141;

  public static final int btn_checkbox_checked_mtrl = 0x7f080142;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080143;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080144;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080145;

  public static final int btn_count_down_style = 0x7f080146;

  public static final int btn_grant = 0x7f080147;

  public static final int btn_radio_off_mtrl = 0x7f080148;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080149;

  public static final int btn_radio_on_mtrl = 0x7f08014a;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08014b;

  public static final int btn_widget = 0x7f08014c;

  public static final int btnstyle = 0x7f08014d;

  public static final int button_bg_analysis_button = 0x7f08014e;

  public static final int cast_abc_scrubber_control_off_mtrl_alpha = 0x7f08014f;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080150;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080151;

  public static final int cast_abc_scrubber_primary_mtrl_alpha = 0x7f080152;

  public static final int cast_album_art_placeholder = 0x7f080153;

  public static final int cast_album_art_placeholder_large = 0x7f080154;

  public static final int cast_expanded_controller_actionbar_bg_gradient_light = 0x7f080155;

  public static final int cast_expanded_controller_bg_gradient_light = 0x7f080156;

  /**
   * In the cast_ run, cast_expanded_controller_bg_gradient_light is 0x7f080156 and this field is
   * 0x7f080158. The step of two applies even within a single prefix group.
   */
  public static final int cast_expanded_controller_seekbar_thumb = 0x7f080158;

  public static final int cast_expanded_controller_seekbar_track = 0x7f080159;

  public static final int cast_ic_expanded_controller_closed_caption = 0x7f08015a;

  public static final int cast_ic_expanded_controller_forward30 = 0x7f08015b;

  public static final int cast_ic_expanded_controller_mute = 0x7f08015c;

  public static final int cast_ic_expanded_controller_pause = 0x7f08015d;

  public static final int cast_ic_expanded_controller_play = 0x7f08015e;

  public static final int cast_ic_expanded_controller_rewind30 = 0x7f08015f;

  public static final int cast_ic_expanded_controller_skip_next = 0x7f080160;

  public static final int cast_ic_expanded_controller_skip_previous = 0x7f080161;

  public static final int cast_ic_expanded_controller_stop = 0x7f080162;

  public static final int cast_ic_mini_controller_closed_caption = 0x7f080163;

  public static final int cast_ic_mini_controller_forward30 = 0x7f080164;

  public static final int cast_ic_mini_controller_mute = 0x7f080165;

  public static final int cast_ic_mini_controller_pause = 0x7f080166;

  public static final int cast_ic_mini_controller_pause_large = 0x7f080167;

  public static final int cast_ic_mini_controller_play = 0x7f080168;

  public static final int cast_ic_mini_controller_play_large = 0x7f080169;

  public static final int cast_ic_mini_controller_rewind30 = 0x7f08016a;

  public static final int cast_ic_mini_controller_skip_next = 0x7f08016b;

  public static final int cast_ic_mini_controller_skip_prev = 0x7f08016c;

  public static final int cast_ic_mini_controller_stop = 0x7f08016d;

  public static final int cast_ic_mini_controller_stop_large = 0x7f08016e;

  public static final int cast_ic_notification_0 = 0x7f08016f;

  public static final int cast_ic_notification_1 = 0x7f080170;

  public static final int cast_ic_notification_2 = 0x7f080171;

  public static final int cast_ic_notification_connecting = 0x7f080172;

  public static final int cast_ic_notification_disconnect = 0x7f080173;

  public static final int cast_ic_notification_forward = 0x7f080174;

  public static final int cast_ic_notification_forward10 = 0x7f080175;

  public static final int cast_ic_notification_forward30 = 0x7f080176;

  public static final int cast_ic_notification_on = 0x7f080177;

  public static final int cast_ic_notification_pause = 0x7f080178;

  public static final int cast_ic_notification_play = 0x7f080179;

  public static final int cast_ic_notification_rewind = 0x7f08017a;

  public static final int cast_ic_notification_rewind10 = 0x7f08017b;

  public static final int cast_ic_notification_rewind30 = 0x7f08017c;

  public static final int cast_ic_notification_skip_next = 0x7f08017d;

  public static final int cast_ic_notification_skip_prev = 0x7f08017e;

  public static final int cast_ic_notification_small_icon = 0x7f08017f;

  public static final int cast_ic_notification_stop_live_stream = 0x7f080180;

  public static final int cast_ic_stop_circle_filled_grey600 = 0x7f080181;

  public static final int cast_ic_stop_circle_filled_white = 0x7f080182;

  public static final int cast_mini_controller_gradient_light = 0x7f080183;

  public static final int cast_mini_controller_progress_drawable = 0x7f080184;

  public static final int cast_skip_ad_label_border = 0x7f080185;

  /**
   * 0x7f080187 follows cast_skip_ad_label_border at 0x7f080185. Once more, the difference between
   * adjacent fields is not always one.
   */
  public static final int charging_improver_setting = 0x7f080187;

  public static final int checkbox_app_clean = 0x7f080188;

  public static final int checkbox_button = 0x7f080189;

  /**
   * A blank final set to 0x7f08018a in the static block, between the constants checkbox_button
   * (0x7f080189) and checkbox_simi_picture (0x7f08018b).
   */
  public static final int checkbox_multi_drawable;

  public static final int checkbox_simi_picture = 0x7f08018b;

  /**
   * circle_selected_radius at 0x7f08018d is two above checkbox_simi_picture (0x7f08018b).
   */
  public static final int circle_selected_radius = 0x7f08018d;

  public static final int circle_unselected_radius = 0x7f08018e;

  public static final int clean_progressbar = 0x7f08018f;

  public static final int clean_title_background_img = 0x7f080190;

  public static final int close_button_normal = 0x7f080191;

  public static final int close_button_pressed = 0x7f080192;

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

  public static final int common_ad_default_icon = 0x7f0801aa;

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

  public static final int common_rating_bar_selector = 0x7f0801be;

  public static final int common_rating_full_star = 0x7f0801bf;

  public static final int common_rating_half_star = 0x7f0801c0;

  public static final int common_rating_none_star = 0x7f0801c1;

  public static final int del = 0x7f0801c2;

  public static final int design_bottom_navigation_item_background = 0x7f0801c3;

  public static final int design_fab_background = 0x7f0801c4;

  public static final int design_ic_visibility = 0x7f0801c5;

  public static final int design_ic_visibility_off = 0x7f0801c6;

  public static final int design_password_eye = 0x7f0801c7;

  public static final int design_snackbar_background = 0x7f0801c8;

  public static final int dialog_bg_confim = 0x7f0801c9;

  /**
   * Two blank finals, dot_permission_granted and dot_permission_not_granted, receive 0x7f0801ca
   * and 0x7f0801cb in the static block, right after dialog_bg_confim (0x7f0801c9). The next
   * constant, evaluate_guide_rating_bar at 0x7f0801d1, is six above the second of them.
   */
  public static final int dot_permission_granted;

  public static final int dot_permission_not_granted;

  public static final int evaluate_guide_rating_bar = 0x7f0801d1;

  /**
   * gdpr_agree_btn at 0x7f0801dc is eleven above evaluate_guide_rating_bar (0x7f0801d1).
   */
  public static final int gdpr_agree_btn = 0x7f0801dc;

  public static final int googleg_disabled_color_18 = 0x7f0801dd;

  public static final int googleg_standard_color_18 = 0x7f0801de;

  public static final int gradient_bottom = 0x7f0801df;

  public static final int gradient_top = 0x7f0801e0;

  public static final int gray_track = 0x7f0801e2;

  public static final int iab_close_icon = 0x7f0801e3;

  public static final int ic_action_send = 0x7f0801e7;

  /**
   * A blank final set to 0x7f0801e9. ic_app_cache, the next field and also blank, gets 0x7f0801eb,
   * so even two adjacent blank fields can differ by more than one. The preceding constant,
   * ic_action_send, is 0x7f0801e7.
   */
  public static final int ic_ad;

  public static final int ic_app_cache;

  public static final int ic_av_dangerous = 0x7f0801f0;

  public static final int ic_av_warning = 0x7f0801f1;

  /**
   * Starts three blank finals that end at ic_battery_scan_result. They are assigned 0x7f0801fc
   * through 0x7f0801fe, after ic_av_warning (0x7f0801f1) and just before the constant
   * ic_battery_warn (0x7f0801ff).
   */
  public static final int ic_battery_alert;

  public static final int ic_battery_no_alert;

  public static final int ic_battery_scan_result;

  public static final int ic_battery_warn = 0x7f0801ff;

  /**
   * ic_boost_no_alert is 0x7f080204, five above ic_battery_warn (0x7f0801ff).
   */
  public static final int ic_boost_no_alert = 0x7f080204;

  public static final int ic_charging_improver_image = 0x7f080207;

  public static final int ic_china_ad = 0x7f080209;

  public static final int ic_circle_main_home = 0x7f08020a;

  public static final int ic_circle_start_logo = 0x7f08020b;

  public static final int ic_clean_alert = 0x7f08020d;

  public static final int ic_clean_no_alert = 0x7f08020e;

  public static final int ic_cpu_alert = 0x7f080211;

  public static final int ic_cpu_no_alert = 0x7f080212;

  public static final int ic_guide_charging_improver = 0x7f080256;

  public static final int ic_guide_charging_improver_new = 0x7f080257;

  public static final int ic_guide_close = 0x7f080258;

  public static final int ic_guide_rating_close = 0x7f080259;

  public static final int ic_hiboard_close = 0x7f08025a;

  /**
   * A blank final set to 0x7f08025b, between the constants ic_hiboard_close (0x7f08025a) and
   * ic_hiboard_result_close_normal (0x7f08025c).
   */
  public static final int ic_hiboard_cpu_snow;

  public static final int ic_hiboard_result_close_normal = 0x7f08025c;

  public static final int ic_hiboard_result_close_press = 0x7f08025d;

  public static final int ic_language_selected = 0x7f080267;

  /**
   * Starts four blank finals. ic_launcher, ic_launcher_boost_a and ic_launcher_clean_a get the
   * consecutive values 0x7f080268 to 0x7f08026a, but ic_log gets 0x7f08026f, five higher. The
   * constant ic_language_selected before them is 0x7f080267.
   */
  public static final int ic_launcher;

  public static final int ic_launcher_boost_a;

  public static final int ic_launcher_clean_a;

  /**
   * Blank; 0x7f08026f from the static block puts it one below the constant ic_main_battery_new at
   * 0x7f080270.
   */
  public static final int ic_log;

  public static final int ic_main_battery_new = 0x7f080270;

  public static final int ic_main_cpu_new = 0x7f080271;

  public static final int ic_main_phoneboost_new = 0x7f080272;

  public static final int ic_main_security_new = 0x7f080273;

  public static final int ic_mine_about = 0x7f080296;

  public static final int ic_mine_feedback = 0x7f080297;

  public static final int ic_mine_setting = 0x7f080298;

  public static final int ic_mine_setting_reddot = 0x7f080299;

  public static final int ic_mine_vip = 0x7f08029a;

  public static final int ic_mopub_close_button = 0x7f08029b;

  public static final int ic_mopub_skip_button = 0x7f08029c;

  /**
   * The largest jump in the file: ic_mopub_skip_button is 0x7f08029c and this field is 0x7f08031f,
   * a difference of 0x83, or 131.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f08031f;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080320;

  public static final int ic_mtrl_chip_close_circle = 0x7f080321;

  /**
   * A blank final set to 0x7f080322, between ic_mtrl_chip_close_circle (0x7f080321) and
   * ic_notice_temperature (0x7f080323). The identifier must be used as spelled here.
   */
  public static final int ic_noti_flashight;

  public static final int ic_notice_temperature = 0x7f080323;

  public static final int ic_notify_refresh = 0x7f080324;

  /**
   * A blank final set to 0x7f080325, between ic_notify_refresh (0x7f080324) and
   * ic_one_boost_main_top (0x7f080326). A line such as case R$drawable.ic_ok: does not compile,
   * because this field is not a constant expression.
   */
  public static final int ic_ok;

  public static final int ic_one_boost_main_top = 0x7f080326;

  public static final int ic_privacy_close = 0x7f08032a;

  public static final int ic_red_noti = 0x7f08032e;

  public static final int ic_reminder_battery = 0x7f080331;

  public static final int ic_reminder_boost = 0x7f080332;

  public static final int ic_reminder_clean = 0x7f080333;

  public static final int ic_reminder_close = 0x7f080334;

  public static final int ic_reminder_cpu = 0x7f080335;

  public static final int ic_reminder_security = 0x7f080336;

  public static final int ic_scan_inner_green_circle = 0x7f08035d;

  public static final int ic_scan_inner_red_circle = 0x7f08035e;

  public static final int ic_scan_inner_yellow_circle = 0x7f08035f;

  public static final int ic_security_guide = 0x7f080362;

  public static final int ic_security_no_alert = 0x7f080363;

  /**
   * Two blank finals, ic_star_off and ic_star_on, receive 0x7f080366 and 0x7f080367. They lie
   * between ic_security_no_alert (0x7f080363) and the constant ic_start_clean_junk_icon
   * (0x7f080368).
   */
  public static final int ic_star_off;

  public static final int ic_star_on;

  public static final int ic_start_clean_junk_icon = 0x7f080368;

  public static final int ic_start_one_booster_label = 0x7f080369;

  /**
   * icon_ad_banner at 0x7f080387 jumps 30 above ic_start_one_booster_label (0x7f080369).
   */
  public static final int icon_ad_banner = 0x7f080387;

  public static final int icon_ad_interstitial = 0x7f080388;

  public static final int icon_close = 0x7f080389;

  public static final int icon_commom_default_bg = 0x7f08038a;

  public static final int image_default_icon = 0x7f080390;

  public static final int img_net_error = 0x7f080391;

  public static final int iv_close_icon = 0x7f08039d;

  public static final int ksw_md_thumb = 0x7f08039e;

  public static final int lib_bg_push_notification = 0x7f0803a0;

  public static final int lib_flow_whatsapp_button_style = 0x7f0803a1;

  public static final int lib_ic_push_icon = 0x7f0803a2;

  public static final int lib_ic_push_more = 0x7f0803a3;

  public static final int lib_ic_push_notification_hot = 0x7f0803a4;

  public static final int lib_notification_bg = 0x7f0803a5;

  public static final int lib_whatsapp_googleplay = 0x7f0803a6;

  public static final int load_more_arrow_icon = 0x7f0803a7;

  public static final int main_menu_btn_normal = 0x7f0803a8;

  public static final int main_menu_btn_press = 0x7f0803a9;

  /**
   * The media2_ run is gap-free: its 22 declarations take 0x7f0803b3 through 0x7f0803c8, since
   * 0xc8 - 0xb3 + 1 = 22.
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

  public static final int media_session_service_notification_ic_music_note = 0x7f0803c9;

  public static final int media_session_service_notification_ic_pause = 0x7f0803ca;

  public static final int media_session_service_notification_ic_play = 0x7f0803cb;

  public static final int media_session_service_notification_ic_skip_to_next = 0x7f0803cc;

  public static final int media_session_service_notification_ic_skip_to_previous = 0x7f0803cd;

  public static final int menu_home_noselected = 0x7f0803ce;

  public static final int menu_home_selected = 0x7f0803cf;

  public static final int menu_mine_noselected = 0x7f0803d0;

  public static final int menu_mine_selected = 0x7f0803d1;

  public static final int menu_toolkit_noselected = 0x7f0803d2;

  public static final int menu_toolkit_selected = 0x7f0803d3;

  public static final int messenger_bubble_large_blue = 0x7f0803d4;

  public static final int messenger_bubble_large_white = 0x7f0803d5;

  public static final int messenger_bubble_small_blue = 0x7f0803d6;

  public static final int messenger_bubble_small_white = 0x7f0803d7;

  public static final int messenger_button_blue_bg_round = 0x7f0803d8;

  public static final int messenger_button_blue_bg_selector = 0x7f0803d9;

  public static final int messenger_button_send_round_shadow = 0x7f0803da;

  public static final int messenger_button_white_bg_round = 0x7f0803db;

  public static final int messenger_button_white_bg_selector = 0x7f0803dc;

  public static final int more_explore_bg = 0x7f0803dd;

  /**
   * This field is 0x7f0803fa, and the previous one, more_explore_bg, is 0x7f0803dd, a step of 29.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f0803fa;

  public static final int mute_to_unmute = 0x7f0803fb;

  public static final int navigation_empty_icon = 0x7f0803fc;

  public static final int nc_icon_network_error = 0x7f0803fd;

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

  public static final int nps_dialog_pos_btn = 0x7f08040a;

  public static final int nps_dialog_pos_disable = 0x7f08040b;

  public static final int nps_dialog_pos_normal = 0x7f08040c;

  public static final int nps_rating_content = 0x7f08040d;

  public static final int pause = 0x7f08040e;

  public static final int pick_loading_circle = 0x7f08040f;

  public static final int play = 0x7f080410;

  public static final int progress_bar_indetermine_drawable = 0x7f080416;

  public static final int push_close = 0x7f080417;

  public static final int push_icon = 0x7f080418;

  /**
   * The quantum_ run is gap-free: its 41 declarations take 0x7f080419 through 0x7f080441, since
   * 0x441 - 0x419 + 1 = 41.
   */
  public static final int quantum_ic_art_track_grey600_48 = 0x7f080419;

  public static final int quantum_ic_bigtop_updates_white_24 = 0x7f08041a;

  public static final int quantum_ic_cast_connected_white_24 = 0x7f08041b;

  public static final int quantum_ic_cast_white_36 = 0x7f08041c;

  public static final int quantum_ic_clear_white_24 = 0x7f08041d;

  public static final int quantum_ic_closed_caption_grey600_36 = 0x7f08041e;

  public static final int quantum_ic_closed_caption_white_36 = 0x7f08041f;

  public static final int quantum_ic_forward_10_white_24 = 0x7f080420;

  public static final int quantum_ic_forward_30_grey600_36 = 0x7f080421;

  public static final int quantum_ic_forward_30_white_24 = 0x7f080422;

  public static final int quantum_ic_forward_30_white_36 = 0x7f080423;

  public static final int quantum_ic_keyboard_arrow_down_white_36 = 0x7f080424;

  public static final int quantum_ic_pause_circle_filled_grey600_36 = 0x7f080425;

  public static final int quantum_ic_pause_circle_filled_white_36 = 0x7f080426;

  public static final int quantum_ic_pause_grey600_36 = 0x7f080427;

  public static final int quantum_ic_pause_grey600_48 = 0x7f080428;

  public static final int quantum_ic_pause_white_24 = 0x7f080429;

  public static final int quantum_ic_play_arrow_grey600_36 = 0x7f08042a;

  public static final int quantum_ic_play_arrow_grey600_48 = 0x7f08042b;

  public static final int quantum_ic_play_arrow_white_24 = 0x7f08042c;

  public static final int quantum_ic_play_circle_filled_grey600_36 = 0x7f08042d;

  public static final int quantum_ic_play_circle_filled_white_36 = 0x7f08042e;

  public static final int quantum_ic_refresh_white_24 = 0x7f08042f;

  public static final int quantum_ic_replay_10_white_24 = 0x7f080430;

  public static final int quantum_ic_replay_30_grey600_36 = 0x7f080431;

  public static final int quantum_ic_replay_30_white_24 = 0x7f080432;

  public static final int quantum_ic_replay_30_white_36 = 0x7f080433;

  public static final int quantum_ic_replay_white_24 = 0x7f080434;

  public static final int quantum_ic_skip_next_grey600_36 = 0x7f080435;

  public static final int quantum_ic_skip_next_white_24 = 0x7f080436;

  public static final int quantum_ic_skip_next_white_36 = 0x7f080437;

  public static final int quantum_ic_skip_previous_grey600_36 = 0x7f080438;

  public static final int quantum_ic_skip_previous_white_24 = 0x7f080439;

  public static final int quantum_ic_skip_previous_white_36 = 0x7f08043a;

  public static final int quantum_ic_stop_grey600_36 = 0x7f08043b;

  public static final int quantum_ic_stop_grey600_48 = 0x7f08043c;

  public static final int quantum_ic_stop_white_24 = 0x7f08043d;

  public static final int quantum_ic_volume_off_grey600_36 = 0x7f08043e;

  public static final int quantum_ic_volume_off_white_36 = 0x7f08043f;

  public static final int quantum_ic_volume_up_grey600_36 = 0x7f080440;

  public static final int quantum_ic_volume_up_white_36 = 0x7f080441;

  public static final int rating_btn_hightlight_normal = 0x7f080442;

  public static final int rating_btn_hightlight_press = 0x7f080443;

  /**
   * recovery_action_bg is 0x7f080445, two above rating_btn_hightlight_press (0x7f080443).
   */
  public static final int recovery_action_bg = 0x7f080445;

  public static final int ripple_bg = 0x7f080446;

  public static final int rounded_button = 0x7f080447;

  public static final int rounded_text_view_border = 0x7f080448;

  public static final int sdk_btn_calltoaction_bg = 0x7f080449;

  public static final int sdk_btn_calltoaction_bg_rect = 0x7f08044a;

  public static final int sdk_interstital_body_bg = 0x7f08044b;

  public static final int sdk_loading_pbar = 0x7f08044c;

  public static final int sdk_market_top_gp = 0x7f08044d;

  public static final int sdk_vast_close_incentive = 0x7f08044e;

  public static final int sdk_vast_download_bg_incentive = 0x7f08044f;

  public static final int selector_rating_close = 0x7f080451;

  /**
   * Starts three blank finals that end at setting_item_bg_white. The static block assigns them
   * 0x7f080457 through 0x7f080459. The constant before them, selector_rating_close, is 0x7f080451,
   * six lower, and the constant after them, shadow, is 0x7f08045a.
   */
  public static final int setting_item_bg_gray;

  public static final int setting_item_bg_none;

  public static final int setting_item_bg_white;

  public static final int shadow = 0x7f08045a;

  public static final int shape_bg_analysis = 0x7f08045b;

  public static final int shape_bg_analysis_circle = 0x7f08045c;

  public static final int shape_bg_analysis_result = 0x7f08045d;

  public static final int shape_bg_analysis_security = 0x7f08045e;

  public static final int shape_blue_improve_button_bg = 0x7f08045f;

  public static final int shape_blue_state_button_bg = 0x7f080460;

  public static final int shape_btn_cancel_normal = 0x7f080461;

  public static final int shape_btn_cancel_press = 0x7f080462;

  public static final int shape_btn_grant_normal = 0x7f080463;

  public static final int shape_btn_grant_press = 0x7f080464;

  public static final int shape_white_improve_button_bg = 0x7f080465;

  /**
   * switch_bg_close at 0x7f08046d is eight above shape_white_improve_button_bg (0x7f080465).
   */
  public static final int switch_bg_close = 0x7f08046d;

  public static final int switch_bg_open = 0x7f08046e;

  public static final int switch_btn_inner = 0x7f08046f;

  public static final int switch_setting_selector = 0x7f080470;

  public static final int switch_tracker_inner = 0x7f080471;

  public static final int text_cursor_white = 0x7f080475;

  public static final int title_btn_bg = 0x7f080476;

  public static final int title_left_btn_pressed_bg = 0x7f080477;

  public static final int todo_selector = 0x7f080478;

  public static final int tooltip_frame_dark = 0x7f080479;

  public static final int tooltip_frame_light = 0x7f08047a;

  /**
   * The tt_ run is gap-free: its 127 declarations take 0x7f08047b through 0x7f0804f9, since 0x4f9
   * - 0x47b + 1 = 0x7f = 127.
   */
  public static final int tt_ad_backup_bg_top_right = 0x7f08047b;

  public static final int tt_ad_backup_bk = 0x7f08047c;

  public static final int tt_ad_backup_bk2 = 0x7f08047d;

  public static final int tt_ad_closed_background_300_250 = 0x7f08047e;

  public static final int tt_ad_closed_background_320_50 = 0x7f08047f;

  public static final int tt_ad_closed_logo_red = 0x7f080480;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f080481;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f080482;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080483;

  public static final int tt_ad_logo = 0x7f080484;

  public static final int tt_ad_logo_background = 0x7f080485;

  public static final int tt_ad_logo_new = 0x7f080486;

  public static final int tt_ad_logo_reward_full = 0x7f080487;

  public static final int tt_ad_skip_btn_bg = 0x7f080488;

  public static final int tt_back_video = 0x7f080489;

  public static final int tt_backup_btn_1 = 0x7f08048a;

  public static final int tt_backup_btn_2 = 0x7f08048b;

  public static final int tt_browser_download_selector = 0x7f08048c;

  public static final int tt_browser_progress_style = 0x7f08048d;

  public static final int tt_circle_solid_mian = 0x7f08048e;

  public static final int tt_close_move_detail = 0x7f08048f;

  public static final int tt_close_move_details_normal = 0x7f080490;

  public static final int tt_close_move_details_pressed = 0x7f080491;

  public static final int tt_comment_tv = 0x7f080492;

  public static final int tt_custom_dialog_bg = 0x7f080493;

  public static final int tt_detail_video_btn_bg = 0x7f080494;

  public static final int tt_dislike_bottom_seletor = 0x7f080495;

  public static final int tt_dislike_cancle_bg_selector = 0x7f080496;

  public static final int tt_dislike_dialog_bg = 0x7f080497;

  public static final int tt_dislike_icon = 0x7f080498;

  public static final int tt_dislike_icon2 = 0x7f080499;

  public static final int tt_dislike_middle_seletor = 0x7f08049a;

  public static final int tt_dislike_top_bg = 0x7f08049b;

  public static final int tt_dislike_top_seletor = 0x7f08049c;

  public static final int tt_download_corner_bg = 0x7f08049d;

  public static final int tt_draw_back_bg = 0x7f08049e;

  public static final int tt_enlarge_video = 0x7f08049f;

  public static final int tt_forward_video = 0x7f0804a0;

  public static final int tt_install_bk = 0x7f0804a1;

  public static final int tt_install_btn_bk = 0x7f0804a2;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0804a3;

  public static final int tt_leftbackicon_selector = 0x7f0804a4;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f0804a5;

  public static final int tt_lefterbackicon_titlebar = 0x7f0804a6;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0804a7;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f0804a8;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0804a9;

  public static final int tt_mute = 0x7f0804aa;

  public static final int tt_mute_btn_bg = 0x7f0804ab;

  public static final int tt_new_pause_video = 0x7f0804ac;

  public static final int tt_new_pause_video_press = 0x7f0804ad;

  public static final int tt_new_play_video = 0x7f0804ae;

  public static final int tt_normalscreen_loading = 0x7f0804af;

  public static final int tt_pangle_ad_banner_logo_bg = 0x7f0804b0;

  public static final int tt_pangle_ad_close_btn_bg = 0x7f0804b1;

  public static final int tt_pangle_ad_close_drawable = 0x7f0804b2;

  public static final int tt_pangle_ad_logo_bg = 0x7f0804b3;

  public static final int tt_pangle_ad_mute_btn_bg = 0x7f0804b4;

  public static final int tt_pangle_ad_ratingbar_style = 0x7f0804b5;

  public static final int tt_pangle_banner_btn_bg = 0x7f0804b6;

  public static final int tt_pangle_btn_bg = 0x7f0804b7;

  public static final int tt_pangle_close_icon = 0x7f0804b8;

  public static final int tt_pangle_logo_white = 0x7f0804b9;

  public static final int tt_pangle_star_empty_bg = 0x7f0804ba;

  public static final int tt_pangle_star_full_bg = 0x7f0804bb;

  public static final int tt_play_movebar_textpage = 0x7f0804bc;

  public static final int tt_playable_btn_bk = 0x7f0804bd;

  public static final int tt_playable_progress_style = 0x7f0804be;

  public static final int tt_privacy_back_icon = 0x7f0804bf;

  public static final int tt_privacy_bg = 0x7f0804c0;

  public static final int tt_privacy_btn_bg = 0x7f0804c1;

  public static final int tt_privacy_webview_bg = 0x7f0804c2;

  public static final int tt_refreshing_video_textpage = 0x7f0804c3;

  public static final int tt_refreshing_video_textpage_normal = 0x7f0804c4;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f0804c5;

  public static final int tt_reward_countdown_bg = 0x7f0804c6;

  public static final int tt_reward_dislike_icon = 0x7f0804c7;

  public static final int tt_reward_full_new_bar_bg = 0x7f0804c8;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f0804c9;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f0804ca;

  public static final int tt_reward_video_download_btn_bg = 0x7f0804cb;

  public static final int tt_seek_progress = 0x7f0804cc;

  public static final int tt_seek_thumb = 0x7f0804cd;

  public static final int tt_seek_thumb_fullscreen = 0x7f0804ce;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f0804cf;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f0804d0;

  public static final int tt_seek_thumb_normal = 0x7f0804d1;

  public static final int tt_seek_thumb_press = 0x7f0804d2;

  public static final int tt_shadow_btn_back = 0x7f0804d3;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f0804d4;

  public static final int tt_shadow_fullscreen_top = 0x7f0804d5;

  public static final int tt_shadow_lefterback_titlebar = 0x7f0804d6;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f0804d7;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0804d8;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0804d9;

  public static final int tt_shrink_fullscreen = 0x7f0804da;

  public static final int tt_shrink_video = 0x7f0804db;

  public static final int tt_skip_text_bg = 0x7f0804dc;

  public static final int tt_splash_mute = 0x7f0804dd;

  public static final int tt_splash_rock = 0x7f0804de;

  public static final int tt_splash_slide_up_arrow = 0x7f0804df;

  public static final int tt_splash_slide_up_bg = 0x7f0804e0;

  public static final int tt_splash_slide_up_circle = 0x7f0804e1;

  public static final int tt_splash_slide_up_finger = 0x7f0804e2;

  public static final int tt_splash_unmute = 0x7f0804e3;

  public static final int tt_star = 0x7f0804e4;

  public static final int tt_star_thick = 0x7f0804e5;

  public static final int tt_stop_movebar_textpage = 0x7f0804e6;

  public static final int tt_suggestion_logo = 0x7f0804e7;

  public static final int tt_titlebar_close = 0x7f0804e8;

  public static final int tt_titlebar_close_drawable = 0x7f0804e9;

  public static final int tt_titlebar_close_for_dark = 0x7f0804ea;

  public static final int tt_titlebar_close_press = 0x7f0804eb;

  public static final int tt_titlebar_close_press_for_dark = 0x7f0804ec;

  public static final int tt_titlebar_close_seletor = 0x7f0804ed;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0804ee;

  public static final int tt_unmute = 0x7f0804ef;

  public static final int tt_user = 0x7f0804f0;

  public static final int tt_video_black_desc_gradient = 0x7f0804f1;

  public static final int tt_video_close = 0x7f0804f2;

  public static final int tt_video_close_drawable = 0x7f0804f3;

  public static final int tt_video_loading_progress_bar = 0x7f0804f4;

  public static final int tt_video_progress = 0x7f0804f5;

  public static final int tt_video_progress_drawable = 0x7f0804f6;

  public static final int tt_video_traffic_continue_play_bg = 0x7f0804f7;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f0804f8;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0804f9;

  /**
   * unmute_to_mute at 0x7f0804fa continues directly from the last tt_ field (0x7f0804f9).
   */
  public static final int unmute_to_mute = 0x7f0804fa;

  public static final int vast_fullview_close_incentive = 0x7f0804fb;

  public static final int vast_progress_style = 0x7f0804fc;

  public static final int vast_volume_off_incentive = 0x7f0804fd;

  public static final int vast_volume_on_incentive = 0x7f0804fe;

  public static final int vast_watchagain_incentive = 0x7f0804ff;

  public static final int version_tip_dialog_style = 0x7f080500;

  public static final int video_cta_selector = 0x7f080501;

  /**
   * web_progress_bar_style is 0x7f080503, two above video_cta_selector (0x7f080501).
   */
  public static final int web_progress_bar_style = 0x7f080503;

  /**
   * A blank final set to 0x7f080504, right after web_progress_bar_style. The next constant,
   * widget_image_shape, is 0x7f080507, three higher.
   */
  public static final int white_radius;

  public static final int widget_image_shape = 0x7f080507;

  public static final int widget_manually = 0x7f080508;

  /**
   * Starts three blank finals that end at widget_progress_bar_yellow. They are assigned 0x7f08050a
   * through 0x7f08050c, between widget_manually (0x7f080508) and widget_search_shape (0x7f08050e).
   */
  public static final int widget_progress_bar;

  public static final int widget_progress_bar_orange;

  public static final int widget_progress_bar_yellow;

  public static final int widget_search_shape = 0x7f08050e;

  /**
   * widget_shape is 0x7f080510, two above widget_search_shape.
   */
  public static final int widget_shape = 0x7f080510;

  /**
   * From here to the end of the field list the run is gap-free: 31 declarations take 0x7f080512
   * through 0x7f080530, since 0x530 - 0x512 + 1 = 0x1f = 31.
   */
  public static final int yandex_ads_internal_call_to_action_background = 0x7f080512;

  public static final int yandex_ads_internal_call_to_action_background_dark = 0x7f080513;

  public static final int yandex_ads_internal_call_to_action_background_light = 0x7f080514;

  public static final int yandex_ads_internal_call_to_action_blue_solid_background = 0x7f080515;

  public static final int yandex_ads_internal_call_to_action_blue_stroke_background = 0x7f080516;

  public static final int yandex_ads_internal_close_light = 0x7f080517;

  public static final int yandex_ads_internal_controls_background = 0x7f080518;

  public static final int yandex_ads_internal_google_play_icon_white = 0x7f080519;

  public static final int yandex_ads_internal_ic_close_gray = 0x7f08051a;

  public static final int yandex_ads_internal_icon_empty = 0x7f08051b;

  public static final int yandex_ads_internal_icon_grey_solid_background_large_corners = 0x7f08051c;

  public static final int yandex_ads_internal_icon_grey_solid_background_small_corners = 0x7f08051d;

  public static final int yandex_ads_internal_landscape_close_button = 0x7f08051e;

  public static final int yandex_ads_internal_rating_bar = 0x7f08051f;

  public static final int yandex_ads_internal_sponsored_container_background = 0x7f080520;

  public static final int yandex_ads_internal_star_black = 0x7f080521;

  public static final int yandex_ads_internal_star_black_16dp = 0x7f080522;

  public static final int yandex_ads_internal_star_half_black = 0x7f080523;

  public static final int yandex_ads_internal_star_half_black_16dp = 0x7f080524;

  public static final int yandex_ads_progress_view_background = 0x7f080525;

  public static final int yandex_ads_video_ic_replay = 0x7f080526;

  public static final int yandex_ads_video_ic_sound_off = 0x7f080527;

  public static final int yandex_ads_video_ic_sound_on = 0x7f080528;

  public static final int yandex_ads_video_progress_bar_background = 0x7f080529;

  public static final int yandex_instream_internal_click_button = 0x7f08052a;

  public static final int yandex_instream_internal_direct_label = 0x7f08052b;

  public static final int yandex_instream_internal_ic_sound_off = 0x7f08052c;

  public static final int yandex_instream_internal_ic_sound_on = 0x7f08052d;

  public static final int yandex_instream_internal_progress_display = 0x7f08052e;

  public static final int yandex_instream_internal_skip = 0x7f08052f;

  public static final int yandex_instream_internal_social_label = 0x7f080530;

  static {
    // Runs once, when the JVM initializes R$drawable, for example on the first read of any blank
    // field from other code; reading one of the literal constants is inlined and does not trigger
    // it. It assigns all 53 blank finals, each exactly once, and only from int literals. No
    // assignment reads another field, so their order does not affect the result.
    av_level_dangerous_bg = 0x7f0800a8;
    av_level_suspicious_bg = 0x7f0800a9;
    bg_finish_txt_shape = 0x7f0800c9;
    bg_flash_body = 0x7f0800cd;
    bg_flash_btn_off = 0x7f0800ce;
    bg_flash_btn_on = 0x7f0800cf;
    bg_flash_head = 0x7f0800d0;
    bg_flash_light = 0x7f0800d1;
    bg_flash_page = 0x7f0800d2;
    // The nine bg_hiboard_ assignments take consecutive values, listed in the same order as their
    // declarations. Changing one literal here can give a field a value already used by a constant
    // elsewhere in this class.
    bg_hiboard_battery_view_bg = 0x7f0800db;
    bg_hiboard_battery_view_scan_line = 0x7f0800dc;
    bg_hiboard_battery_view_scan_wave = 0x7f0800dd;
    bg_hiboard_boost_mask = 0x7f0800de;
    bg_hiboard_boost_rocket = 0x7f0800df;
    bg_hiboard_boost_view = 0x7f0800e0;
    bg_hiboard_cpu_blade = 0x7f0800e1;
    bg_hiboard_cpu_dot = 0x7f0800e2;
    bg_hiboard_cpu_seat = 0x7f0800e3;
    bg_rating_1 = 0x7f080108;
    bg_rating_2 = 0x7f080109;
    bg_rating_3 = 0x7f08010a;
    bg_rating_love = 0x7f08010b;
    bg_rating_normal = 0x7f08010c;
    bg_txt_shape_unselected = 0x7f08011a;
    boost_ic_exit_boost = 0x7f08012c;
    boost_ic_exit_clean = 0x7f08012d;
    boost_ic_exit_cooler = 0x7f08012e;
    boost_ic_exit_saver = 0x7f08012f;
    boost_ic_exit_security = 0x7f080130;
    checkbox_multi_drawable = 0x7f08018a;
    dot_permission_granted = 0x7f0801ca;
    dot_permission_not_granted = 0x7f0801cb;
    // ic_ad and ic_app_cache get 0x7f0801e9 and 0x7f0801eb, two apart, matching the gap at their
    // declarations.
    ic_ad = 0x7f0801e9;
    ic_app_cache = 0x7f0801eb;
    ic_battery_alert = 0x7f0801fc;
    ic_battery_no_alert = 0x7f0801fd;
    ic_battery_scan_result = 0x7f0801fe;
    ic_hiboard_cpu_snow = 0x7f08025b;
    // Unlike the literal constants, a value stored here is read at runtime by other classes, so
    // editing the literal reaches callers without recompiling them.
    ic_launcher = 0x7f080268;
    ic_launcher_boost_a = 0x7f080269;
    ic_launcher_clean_a = 0x7f08026a;
    ic_log = 0x7f08026f;
    ic_noti_flashight = 0x7f080322;
    ic_ok = 0x7f080325;
    // ic_star_off comes before ic_star_on in both name order and value, 0x7f080366 then
    // 0x7f080367.
    ic_star_off = 0x7f080366;
    ic_star_on = 0x7f080367;
    setting_item_bg_gray = 0x7f080457;
    setting_item_bg_none = 0x7f080458;
    setting_item_bg_white = 0x7f080459;
    // white_radius is the only blank final between web_progress_bar_style and the
    // widget_progress_bar group. Its value, 0x7f080504, has to stay below widget_image_shape's
    // 0x7f080507 for the rising order to hold.
    white_radius = 0x7f080504;
    widget_progress_bar = 0x7f08050a;
    widget_progress_bar_orange = 0x7f08050b;
    widget_progress_bar_yellow = 0x7f08050c;
  }

  /**
   * Private and empty, so no code outside this class can create an instance. Because the class is
   * also final, no subclass can create one either.
   */
  private R$drawable() {}
}
