/*
 * Defines the integer identifiers for this package's layout resources, one public static final int
 * per layout name, held in a final class that cannot be instantiated. Code elsewhere refers to a
 * layout by reading a field here rather than writing the number out, so the names are the stable
 * handle and the numbers are the payload. The class keeps no state and needs no call order: every
 * member is a constant, ready once the class is loaded. The values start at 0x7f0d0000 and each
 * entry is one above the entry before it. The names run in character-code order.
 */
package com.ixvoro.filemaster;

/**
 * A container of named constants only: final so it cannot be subclassed, and with a private
 * constructor so no instance can exist. All access is static, for example R$layout.activity_main.
 * Because each field is a static final int with a constant initializer, Java treats it as a
 * compile-time constant. Code that reads it therefore carries the number itself, not a live
 * lookup, so any renumbering here only reaches other classes when they are compiled again.
 */
public final class R$layout {
    /**
     * Entry zero of the list: the value is the shared base 0x7f0d0000 plus an offset of 0. Each
     * later entry adds one, so the k-th field (counting from zero) holds 0x7f0d0000 + k. The
     * underscore-prefixed names come before everything else because '_' is character code 0x5F,
     * below the lowercase letters starting at 0x61. Sorting by character code, not by reading
     * order, explains every placement below.
     */
    public static final int _a_fragment_roots = 0x7f0d0000;
    public static final int _a_item_gallery = 0x7f0d0001;
    public static final int _a_item_home = 0x7f0d0002;
    /**
     * The leading-underscore names are separate resources from the similarly named plain entries
     * further down. This one holds offset 3, while item_line holds 0x7f0d00f5, offset 245.
     * Swapping one name for the other in calling code would load a different layout without any
     * error, because both are valid ints.
     */
    public static final int _a_item_line = 0x7f0d0003;
    public static final int _a_item_shortcuts = 0x7f0d0004;
    public static final int _a_nav_header_main = 0x7f0d0005;
    /**
     * Digits inside a name are compared as characters, not as numbers. That is why the _250
     * variant (offset 6) comes before the _50 variant (offset 7): '2' is 0x32 and '5' is 0x35. A
     * reader expecting numeric order, with 50 before 250, would misjudge where a new name belongs.
     */
    public static final int _default_flow_banner_ad_layout_250 = 0x7f0d0006;
    public static final int _default_flow_banner_ad_layout_50 = 0x7f0d0007;
    public static final int _default_flow_intersitial_ad_content = 0x7f0d0008;
    public static final int _default_flow_intersitial_ad_layout = 0x7f0d0009;
    public static final int _default_native_ad_layout_1 = 0x7f0d000a;
    public static final int _default_native_ad_layout_2 = 0x7f0d000b;
    /**
     * The two privacy layouts sit at offsets 12 and 13. The _desc_ name sorts first because, after
     * the shared "_layout_privacy_", 'd' (0x64) is below 'd' followed by 'i' in "dialog"? No: both
     * begin with 'd', so the comparison moves to 'e' (0x65) against 'i' (0x69), and 'e' is lower.
     */
    public static final int _layout_privacy_desc_dialog = 0x7f0d000c;
    public static final int _layout_privacy_dialog = 0x7f0d000d;
    public static final int _lib_flow_video_gif_activity = 0x7f0d000e;
    /**
     * The abc_ group begins here at offset 0x0f, which is 15 and the first name without a leading
     * underscore. Its 28 entries fill offsets 15 through 42 (0x2a) with no gaps. Code must use the
     * field name, never a hard-coded offset, because inserting any name earlier in the order would
     * shift every value from that point on.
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
     * A name that is a strict prefix of other names sorts before them, so the bare activity takes
     * offset 0x2b (43) ahead of activity_about at 0x2c (44). The same rule places tt_backup_ad
     * before tt_backup_ad1 and widget_phone_status before widget_phone_status_02 further down.
     */
    public static final int activity = 0x7f0d002b;
    public static final int activity_about = 0x7f0d002c;
    public static final int activity_analysis = 0x7f0d002d;
    public static final int activity_analysis_result = 0x7f0d002e;
    public static final int activity_app_web = 0x7f0d002f;
    public static final int activity_appmanager = 0x7f0d0030;
    public static final int activity_boost_whitelist = 0x7f0d0031;
    public static final int activity_charging_improver = 0x7f0d0032;
    public static final int activity_charging_improver_guide = 0x7f0d0033;
    public static final int activity_clean = 0x7f0d0034;
    public static final int activity_clean_result = 0x7f0d0035;
    public static final int activity_clean_whitelist = 0x7f0d0036;
    public static final int activity_cloud_scan = 0x7f0d0037;
    public static final int activity_comic = 0x7f0d0038;
    /**
     * Spelling is part of the identifier. Callers must match these names character for character,
     * including any unusual spelling. Java resolves the field by exact name, so a differently
     * spelled reference fails to compile rather than silently reaching another entry.
     */
    public static final int activity_dialog = 0x7f0d0039;
    public static final int activity_documents = 0x7f0d003a;
    public static final int activity_feedback = 0x7f0d003b;
    public static final int activity_finish_guide = 0x7f0d003c;
    public static final int activity_flashlight = 0x7f0d003d;
    public static final int activity_functioin_guide = 0x7f0d003e;
    public static final int activity_gdpr_dialog = 0x7f0d003f;
    public static final int activity_hiboard_battery_result = 0x7f0d0040;
    public static final int activity_hiboard_cpu_result = 0x7f0d0041;
    public static final int activity_hiboard_junk_result = 0x7f0d0042;
    public static final int activity_hiboard_unified = 0x7f0d0043;
    public static final int activity_hiborad_boost_result = 0x7f0d0044;
    public static final int activity_iab_interstitial = 0x7f0d0045;
    public static final int activity_incentive_video = 0x7f0d0046;
    public static final int activity_install_reminder = 0x7f0d0047;
    public static final int activity_interstitial = 0x7f0d0048;
    public static final int activity_interstitial_new = 0x7f0d0049;
    public static final int activity_large_file = 0x7f0d004a;
    public static final int activity_layout_billing = 0x7f0d004b;
    /**
     * Worked value: 0x7f0d004c is offset 0x4c = 76 above the base. In decimal that is 32525 ×
     * 65536 + 76 = 2131558400 + 76 = 2131558476, which is the number a debugger or log shows for
     * this field, since int prints in decimal.
     */
    public static final int activity_main = 0x7f0d004c;
    public static final int activity_main_menu = 0x7f0d004d;
    public static final int activity_note = 0x7f0d004e;
    public static final int activity_notification_list = 0x7f0d004f;
    public static final int activity_notification_setting = 0x7f0d0050;
    public static final int activity_notify_splash = 0x7f0d0051;
    public static final int activity_permission = 0x7f0d0052;
    public static final int activity_recover = 0x7f0d0053;
    public static final int activity_remind_window = 0x7f0d0054;
    public static final int activity_sensitive_permission = 0x7f0d0055;
    public static final int activity_senstive_detail = 0x7f0d0056;
    public static final int activity_setting = 0x7f0d0057;
    public static final int activity_setting_notification = 0x7f0d0058;
    public static final int activity_share_device = 0x7f0d0059;
    public static final int activity_simi_picture = 0x7f0d005a;
    public static final int activity_start = 0x7f0d005b;
    public static final int activity_uninstall_reminder = 0x7f0d005c;
    public static final int activity_user_manual = 0x7f0d005d;
    public static final int activity_video_detail = 0x7f0d005e;
    public static final int activity_web = 0x7f0d005f;
    public static final int activity_webview = 0x7f0d0060;
    public static final int activity_white_list = 0x7f0d0061;
    public static final int activity_widget_function = 0x7f0d0062;
    public static final int activity_widget_manually = 0x7f0d0063;
    /**
     * This is where activity_widget_manually (offset 0x63) hands over to the ad_ names at 0x64.
     * The decision is made at the second character, 'c' (0x63) against 'd' (0x64). Identical
     * prefixes only delay the comparison to the first character that differs.
     */
    public static final int ad_layout_finish_native = 0x7f0d0064;
    public static final int ad_layout_home_native = 0x7f0d0065;
    public static final int add_widget_to_home_change = 0x7f0d0066;
    public static final int applock_guide_layout = 0x7f0d0067;
    public static final int arch_supports_loading_state_layout = 0x7f0d0068;
    public static final int av_action_bar = 0x7f0d0069;
    /**
     * Offset 0x6a = 106. All values so far, and through the end of the list, keep the upper
     * sixteen bits at 0x7f0d. So the positive int range is never approached: the largest value,
     * 0x7f0d0218, is well under Integer.MAX_VALUE, 0x7fffffff.
     */
    public static final int battery_cleaner = 0x7f0d006a;
    public static final int bluray_guide_dialog_view = 0x7f0d006b;
    public static final int brand_learn_more = 0x7f0d006c;
    public static final int brand_learn_more_small = 0x7f0d006d;
    public static final int brand_mute_unmute = 0x7f0d006e;
    public static final int brand_mute_unmute_small = 0x7f0d006f;
    public static final int brand_replay = 0x7f0d0070;
    public static final int brand_replay_small = 0x7f0d0071;
    public static final int brand_skip = 0x7f0d0072;
    public static final int brand_skip_small = 0x7f0d0073;
    public static final int brand_sponsored_seconds = 0x7f0d0074;
    public static final int brand_sponsored_seconds_small = 0x7f0d0075;
    public static final int brand_vc_learn_more = 0x7f0d0076;
    public static final int brand_vc_mute_unmute = 0x7f0d0077;
    public static final int brand_vc_progress_bar = 0x7f0d0078;
    public static final int brand_vc_replay_layout = 0x7f0d0079;
    public static final int brand_vc_seconds = 0x7f0d007a;
    public static final int brand_vc_skip = 0x7f0d007b;
    public static final int brand_vc_sponsored = 0x7f0d007c;
    public static final int brand_vc_video = 0x7f0d007d;
    public static final int brand_vc_video_landscape = 0x7f0d007e;
    /**
     * Offsets 0x7f to 0x81 show hexadecimal counting crossing a digit boundary: 0x7f is 127 and
     * 0x80 is 128. The values here stay one apart exactly as in decimal. Any code that does
     * arithmetic on these ids (comparing, sorting or bucketing) sees plain consecutive integers.
     */
    public static final int breadcrumbs_view_item_text = 0x7f0d007f;
    public static final int browser_actions_context_menu_page = 0x7f0d0080;
    public static final int browser_actions_context_menu_row = 0x7f0d0081;
    public static final int brvah_quick_view_load_more = 0x7f0d0082;
    public static final int cast_expanded_controller_activity = 0x7f0d0083;
    public static final int cast_help_text = 0x7f0d0084;
    public static final int cast_intro_overlay = 0x7f0d0085;
    public static final int cast_mini_controller = 0x7f0d0086;
    public static final int cast_tracks_chooser_dialog_layout = 0x7f0d0087;
    public static final int cast_tracks_chooser_dialog_row_layout = 0x7f0d0088;
    /**
     * The clean_ entries occupy offsets 0x89 to 0x8b (137 to 139). clean_sub_item comes before
     * clean_sub_item_multi under the prefix rule. The three values are distinct, so a switch over
     * them can have one case label per layout without a duplicate-label error.
     */
    public static final int clean_group_item = 0x7f0d0089;
    public static final int clean_sub_item = 0x7f0d008a;
    public static final int clean_sub_item_multi = 0x7f0d008b;
    public static final int com_facebook_activity_layout = 0x7f0d008c;
    public static final int com_facebook_device_auth_dialog_fragment = 0x7f0d008d;
    public static final int com_facebook_login_fragment = 0x7f0d008e;
    public static final int com_facebook_smart_device_dialog_fragment = 0x7f0d008f;
    public static final int com_facebook_tooltip_bubble = 0x7f0d0090;
    public static final int common_ad_layout = 0x7f0d0091;
    public static final int common_native_ad_layout = 0x7f0d0092;
    public static final int common_video_ad_layout = 0x7f0d0093;
    public static final int common_video_default = 0x7f0d0094;
    public static final int custom_dialog = 0x7f0d0095;
    /**
     * Offsets 0x96 to 0xa4 (150 to 164) cover the design_ group, 15 consecutive ints.
     * design_text_input_end_icon precedes design_text_input_start_icon because 'e' (0x65) is lower
     * than 's' (0x73).
     */
    public static final int design_bottom_navigation_item = 0x7f0d0096;
    public static final int design_bottom_sheet_dialog = 0x7f0d0097;
    public static final int design_layout_snackbar = 0x7f0d0098;
    public static final int design_layout_snackbar_include = 0x7f0d0099;
    public static final int design_layout_tab_icon = 0x7f0d009a;
    public static final int design_layout_tab_text = 0x7f0d009b;
    public static final int design_menu_item_action_area = 0x7f0d009c;
    public static final int design_navigation_item = 0x7f0d009d;
    public static final int design_navigation_item_header = 0x7f0d009e;
    public static final int design_navigation_item_separator = 0x7f0d009f;
    public static final int design_navigation_item_subheader = 0x7f0d00a0;
    public static final int design_navigation_menu = 0x7f0d00a1;
    public static final int design_navigation_menu_item = 0x7f0d00a2;
    public static final int design_text_input_end_icon = 0x7f0d00a3;
    public static final int design_text_input_start_icon = 0x7f0d00a4;
    /**
     * The dialog_ names span offsets 0xa5 to 0xb6 (165 to 182). Because every field here is a
     * constant, these values can serve as case labels in a switch statement. The compiler rejects
     * two labels with the same value, which cannot happen among distinct names in this list since
     * no offset repeats.
     */
    public static final int dialog_addto_whitelist = 0x7f0d00a5;
    public static final int dialog_app_language = 0x7f0d00a6;
    public static final int dialog_close_home_card = 0x7f0d00a7;
    public static final int dialog_colors = 0x7f0d00a8;
    public static final int dialog_confim = 0x7f0d00a9;
    public static final int dialog_create_connection = 0x7f0d00aa;
    public static final int dialog_create_dir = 0x7f0d00ab;
    public static final int dialog_evaluatoin_guide = 0x7f0d00ac;
    public static final int dialog_exit = 0x7f0d00ad;
    public static final int dialog_exit_push = 0x7f0d00ae;
    public static final int dialog_large_file_sort = 0x7f0d00af;
    public static final int dialog_permission_guide = 0x7f0d00b0;
    public static final int dialog_permission_rationale = 0x7f0d00b1;
    public static final int dialog_rating = 0x7f0d00b2;
    public static final int dialog_rating_nps = 0x7f0d00b3;
    public static final int dialog_scaning_exit = 0x7f0d00b4;
    public static final int dialog_security_guide = 0x7f0d00b5;
    public static final int dialog_update_inapp = 0x7f0d00b6;
    /**
     * directory_layout at 0xb7 (183) is followed by empty_simil_photo_layout at 0xb8 and the fab_
     * group from 0xb9. Within the fab_ group, fab_layout comes before fab_layout_connections under
     * the prefix rule. Likewise fab_speed_dial_bottom comes before fab_speed_dial_top because 'b'
     * is below 't'.
     */
    public static final int directory_layout = 0x7f0d00b7;
    public static final int empty_simil_photo_layout = 0x7f0d00b8;
    public static final int fab_layout = 0x7f0d00b9;
    public static final int fab_layout_connections = 0x7f0d00ba;
    public static final int fab_menu_item_end = 0x7f0d00bb;
    public static final int fab_menu_item_start = 0x7f0d00bc;
    public static final int fab_speed_dial_bottom = 0x7f0d00bd;
    public static final int fab_speed_dial_top = 0x7f0d00be;
    public static final int finish_guide_app_lock_item = 0x7f0d00bf;
    public static final int finishguide_billing = 0x7f0d00c0;
    public static final int float_clean_layout = 0x7f0d00c1;
    /**
     * The fragment_ group starts at offset 0xc2 (194). The plain fragment_roots lands at 0xd5
     * (213). It is a different id from _a_fragment_roots at offset 0, so the two names are never
     * interchangeable even though their text differs by only a prefix.
     */
    public static final int fragment_app_list = 0x7f0d00c2;
    public static final int fragment_clean = 0x7f0d00c3;
    public static final int fragment_connections = 0x7f0d00c4;
    public static final int fragment_detail = 0x7f0d00c5;
    public static final int fragment_directory = 0x7f0d00c6;
    public static final int fragment_hiboard_view = 0x7f0d00c7;
    public static final int fragment_home = 0x7f0d00c8;
    public static final int fragment_home_ad = 0x7f0d00c9;
    public static final int fragment_interstitial_style_pic = 0x7f0d00ca;
    public static final int fragment_interstitial_style_text = 0x7f0d00cb;
    public static final int fragment_list_content = 0x7f0d00cc;
    public static final int fragment_mine = 0x7f0d00cd;
    /**
     * fragment_mini_controller at 0xce (206) sorts after fragment_mine at 0xcd. The two names
     * first differ at the fifth character of the suffix, 'e' (0x65) against 'i' (0x69), even
     * though "mine" is the shorter word.
     */
    public static final int fragment_mini_controller = 0x7f0d00ce;
    public static final int fragment_move = 0x7f0d00cf;
    public static final int fragment_permission = 0x7f0d00d0;
    public static final int fragment_pick = 0x7f0d00d1;
    public static final int fragment_queue = 0x7f0d00d2;
    public static final int fragment_recents_create = 0x7f0d00d3;
    public static final int fragment_recycler_content = 0x7f0d00d4;
    public static final int fragment_roots = 0x7f0d00d5;
    public static final int fragment_save = 0x7f0d00d6;
    public static final int fragment_server = 0x7f0d00d7;
    public static final int fragment_toolkit = 0x7f0d00d8;
    public static final int fragment_transfer = 0x7f0d00d9;
    public static final int function_guide_header = 0x7f0d00da;
    public static final int function_guide_item = 0x7f0d00db;
    public static final int function_guide_title = 0x7f0d00dc;
    public static final int grid_item_color = 0x7f0d00dd;
    public static final int header_view_senstive_permission = 0x7f0d00de;
    public static final int item_app_cloudscan = 0x7f0d00df;
    public static final int item_app_cloudscan_result = 0x7f0d00e0;
    public static final int item_app_language = 0x7f0d00e1;
    public static final int item_appmanager = 0x7f0d00e2;
    public static final int item_bigfile = 0x7f0d00e3;
    public static final int item_bigfile_guide = 0x7f0d00e4;
    public static final int item_bigfile_type = 0x7f0d00e5;
    public static final int item_boost_whitelist = 0x7f0d00e6;
    public static final int item_booster = 0x7f0d00e7;
    public static final int item_booster_step5 = 0x7f0d00e8;
    public static final int item_bottom = 0x7f0d00e9;
    public static final int item_clean_whitelist = 0x7f0d00ea;
    public static final int item_connection_list = 0x7f0d00eb;
    public static final int item_doc_app_list = 0x7f0d00ec;
    public static final int item_doc_grid = 0x7f0d00ed;
    public static final int item_doc_list = 0x7f0d00ee;
    public static final int item_doc_process_list = 0x7f0d00ef;
    /**
     * The item_ group runs from offset 0xdf (223) up to 0x10e (270), the largest run of one prefix
     * in the list. Adding a new item_ name in its sorted place would raise the value of every
     * entry after it by one.
     */
    public static final int item_first_home = 0x7f0d00f0;
    public static final int item_gallery = 0x7f0d00f1;
    public static final int item_hiboard_result_junk = 0x7f0d00f2;
    /**
     * Worked comparison: item_home here is 0x7f0d00f3, offset 243, while _a_item_home is
     * 0x7f0d0002, offset 2. They differ by 241, the number of entries between them, which shows
     * how far apart similar-looking names can end up.
     */
    public static final int item_home = 0x7f0d00f3;
    public static final int item_home_header = 0x7f0d00f4;
    public static final int item_line = 0x7f0d00f5;
    public static final int item_loading_grid = 0x7f0d00f6;
    public static final int item_loading_list = 0x7f0d00f7;
    public static final int item_message_grid = 0x7f0d00f8;
    public static final int item_message_header = 0x7f0d00f9;
    public static final int item_message_list = 0x7f0d00fa;
    public static final int item_new_circle = 0x7f0d00fb;
    public static final int item_notification_list = 0x7f0d00fc;
    public static final int item_notification_setting = 0x7f0d00fd;
    public static final int item_notify_setting_level = 0x7f0d00fe;
    public static final int item_notify_setting_normal = 0x7f0d00ff;
    /**
     * Offset 0x100 (256) is the first value needing a third hex digit in the low half. The carry
     * stays inside the lower sixteen bits, so the value becomes 0x7f0d0100 and the 0x7f0d part is
     * unchanged. That holds up to the final entry at 0x0218.
     */
    public static final int item_queue = 0x7f0d0100;
    public static final int item_recent = 0x7f0d0101;
    public static final int item_root = 0x7f0d0102;
    public static final int item_root_header = 0x7f0d0103;
    public static final int item_scan_result = 0x7f0d0104;
    public static final int item_senstive_detail = 0x7f0d0105;
    public static final int item_settings_foot = 0x7f0d0106;
    public static final int item_share_device = 0x7f0d0107;
    public static final int item_shortcuts = 0x7f0d0108;
    public static final int item_shortcuts_parent = 0x7f0d0109;
    /**
     * item_simi_card (0x10a) and item_simi_photos (0x10b) are ordered by 'c' against 'p'. Both are
     * distinct from activity_simi_picture at 0x5a (90), so the shared word in the names carries no
     * link between their values.
     */
    public static final int item_simi_card = 0x7f0d010a;
    public static final int item_simi_photos = 0x7f0d010b;
    public static final int item_title = 0x7f0d010c;
    public static final int item_transfer = 0x7f0d010d;
    public static final int item_transfer_header = 0x7f0d010e;
    public static final int item_user_manual_node_first = 0x7f0d010f;
    public static final int item_user_manual_node_second = 0x7f0d0110;
    /**
     * The layout_ group fills offsets 0x111 to 0x120 is wrong by one: it ends at layout_web_error,
     * 0x11f (287), and lib_flow_whats_app_layout takes 0x120 next because "la" sorts before "li"
     * ('a' below 'i').
     */
    public static final int layout_app_feedback = 0x7f0d0111;
    public static final int layout_billing_info = 0x7f0d0112;
    public static final int layout_billing_item1 = 0x7f0d0113;
    public static final int layout_billing_item2 = 0x7f0d0114;
    public static final int layout_billing_item3 = 0x7f0d0115;
    public static final int layout_billing_purchased = 0x7f0d0116;
    /**
     * layout_color_preference at 0x117 (279) and pref_layout_color at 0x189 (393) are separate
     * entries despite similar wording. A name's position follows only its first characters, so
     * word order inside a name decides where it lands.
     */
    public static final int layout_color_preference = 0x7f0d0117;
    public static final int layout_empty_whitelist = 0x7f0d0118;
    public static final int layout_finishguide_content = 0x7f0d0119;
    public static final int layout_notification_tools = 0x7f0d011a;
    public static final int layout_permission_item = 0x7f0d011b;
    public static final int layout_permission_need = 0x7f0d011c;
    public static final int layout_titlebar_black = 0x7f0d011d;
    public static final int layout_toolbar = 0x7f0d011e;
    public static final int layout_web_error = 0x7f0d011f;
    public static final int lib_flow_whats_app_layout = 0x7f0d0120;
    public static final int lib_push_layout_notification_big_img = 0x7f0d0121;
    public static final int lib_push_layout_notification_normal = 0x7f0d0122;
    /**
     * The list_ entries sit at offsets 0x123 to 0x127 (291 to 295). list_section precedes
     * list_section_centered under the prefix rule, and list_view comes last because 'v' is the
     * highest first differing letter among them.
     */
    public static final int list_item_detail = 0x7f0d0123;
    public static final int list_item_right_detail = 0x7f0d0124;
    public static final int list_section = 0x7f0d0125;
    public static final int list_section_centered = 0x7f0d0126;
    public static final int list_view = 0x7f0d0127;
    /**
     * The max_ group occupies 0x128 to 0x12f (296 to 303).
     * max_native_ad_banner_icon_and_text_layout precedes max_native_ad_banner_view because, after
     * "banner_", 'i' (0x69) is below 'v' (0x76).
     */
    public static final int max_native_ad_banner_icon_and_text_layout = 0x7f0d0128;
    public static final int max_native_ad_banner_view = 0x7f0d0129;
    public static final int max_native_ad_leader_view = 0x7f0d012a;
    public static final int max_native_ad_media_banner_view = 0x7f0d012b;
    public static final int max_native_ad_mrec_view = 0x7f0d012c;
    public static final int max_native_ad_vertical_banner_view = 0x7f0d012d;
    public static final int max_native_ad_vertical_leader_view = 0x7f0d012e;
    public static final int max_native_ad_vertical_media_banner_view = 0x7f0d012f;
    /**
     * media2_ names follow max_ because 'e' is above 'a'. Digits inside a name sort below letters
     * ('2' is 0x32), but here the split is already settled at the second character.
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
    public static final int mediation_debugger_ad_unit_detail_activity = 0x7f0d013a;
    public static final int mediation_debugger_multi_ad_activity = 0x7f0d013b;
    /**
     * meida_widget_item at 0x13c (316) comes after the mediation_ entries. The comparison turns at
     * the third character: 'd' (0x64) in "med" is below 'i' (0x69) in "mei".
     */
    public static final int meida_widget_item = 0x7f0d013c;
    public static final int messenger_button_send_blue_large = 0x7f0d013d;
    public static final int messenger_button_send_blue_round = 0x7f0d013e;
    public static final int messenger_button_send_blue_small = 0x7f0d013f;
    public static final int messenger_button_send_white_large = 0x7f0d0140;
    public static final int messenger_button_send_white_round = 0x7f0d0141;
    public static final int messenger_button_send_white_small = 0x7f0d0142;
    /**
     * The mr_ group spans 0x143 to 0x150 (323 to 336), followed by the mtrl_ group from 0x151. The
     * split is decided at the second character, 'r' (0x72) against 't' (0x74).
     */
    public static final int mr_cast_dialog = 0x7f0d0143;
    public static final int mr_cast_group_item = 0x7f0d0144;
    public static final int mr_cast_group_volume_item = 0x7f0d0145;
    public static final int mr_cast_media_metadata = 0x7f0d0146;
    public static final int mr_cast_route_item = 0x7f0d0147;
    public static final int mr_chooser_dialog = 0x7f0d0148;
    public static final int mr_chooser_list_item = 0x7f0d0149;
    public static final int mr_controller_material_dialog_b = 0x7f0d014a;
    public static final int mr_controller_volume_item = 0x7f0d014b;
    public static final int mr_dialog_header_item = 0x7f0d014c;
    public static final int mr_picker_dialog = 0x7f0d014d;
    public static final int mr_picker_route_item = 0x7f0d014e;
    public static final int mr_playback_control = 0x7f0d014f;
    public static final int mr_volume_control = 0x7f0d0150;
    /**
     * mtrl_alert_dialog at 0x151 (337) comes before mtrl_alert_dialog_actions and
     * mtrl_alert_dialog_title under the prefix rule. The two suffixed names are then ordered by
     * 'a' against 't'.
     */
    public static final int mtrl_alert_dialog = 0x7f0d0151;
    public static final int mtrl_alert_dialog_actions = 0x7f0d0152;
    public static final int mtrl_alert_dialog_title = 0x7f0d0153;
    public static final int mtrl_alert_select_dialog_item = 0x7f0d0154;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d0155;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d0156;
    public static final int mtrl_calendar_day = 0x7f0d0157;
    public static final int mtrl_calendar_day_of_week = 0x7f0d0158;
    public static final int mtrl_calendar_days_of_week = 0x7f0d0159;
    public static final int mtrl_calendar_horizontal = 0x7f0d015a;
    public static final int mtrl_calendar_month = 0x7f0d015b;
    public static final int mtrl_calendar_month_labeled = 0x7f0d015c;
    public static final int mtrl_calendar_month_navigation = 0x7f0d015d;
    public static final int mtrl_calendar_months = 0x7f0d015e;
    public static final int mtrl_calendar_vertical = 0x7f0d015f;
    public static final int mtrl_calendar_year = 0x7f0d0160;
    public static final int mtrl_layout_snackbar = 0x7f0d0161;
    public static final int mtrl_layout_snackbar_include = 0x7f0d0162;
    public static final int mtrl_picker_actions = 0x7f0d0163;
    public static final int mtrl_picker_dialog = 0x7f0d0164;
    public static final int mtrl_picker_fullscreen = 0x7f0d0165;
    public static final int mtrl_picker_header_dialog = 0x7f0d0166;
    public static final int mtrl_picker_header_fullscreen = 0x7f0d0167;
    public static final int mtrl_picker_header_selection_text = 0x7f0d0168;
    public static final int mtrl_picker_header_title_text = 0x7f0d0169;
    public static final int mtrl_picker_header_toggle = 0x7f0d016a;
    public static final int mtrl_picker_text_input_date = 0x7f0d016b;
    public static final int mtrl_picker_text_input_date_range = 0x7f0d016c;
    /**
     * nav_header_main at 0x16d (365) and _a_nav_header_main at offset 5 are two separate ints.
     * Their values differ by 360, so substituting one for the other changes which layout is
     * loaded.
     */
    public static final int nav_header_main = 0x7f0d016d;
    public static final int new_feature_widget_dialog = 0x7f0d016e;
    public static final int notification_action = 0x7f0d016f;
    public static final int notification_action_tombstone = 0x7f0d0170;
    public static final int notification_charging_improver = 0x7f0d0171;
    public static final int notification_charing_window_simple = 0x7f0d0172;
    public static final int notification_guide_layout = 0x7f0d0173;
    public static final int notification_install_reminder = 0x7f0d0174;
    public static final int notification_media_action = 0x7f0d0175;
    public static final int notification_media_cancel_action = 0x7f0d0176;
    public static final int notification_remind_window = 0x7f0d0177;
    public static final int notification_remind_window_new = 0x7f0d0178;
    public static final int notification_remind_window_simple = 0x7f0d0179;
    public static final int notification_setting_header = 0x7f0d017a;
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
    /**
     * notifiy_notification (0x186) sorts after all notification_ names. At the sixth character,
     * notification has 'c' and notifiy has 'y'. notify_progressbar at 0x188 then follows
     * notifiy_uninstall_reminder because "notifi" with 'i' is below "notify" with 'y' at that
     * position.
     */
    public static final int notifiy_notification = 0x7f0d0186;
    public static final int notifiy_uninstall_reminder = 0x7f0d0187;
    public static final int notify_progressbar = 0x7f0d0188;
    public static final int pref_layout_color = 0x7f0d0189;
    /**
     * Offset 0x18a = 394. Each field costs the class nothing beyond its constant, so the number of
     * entries has no runtime effect. Only the names and the sorted order decide the values.
     */
    public static final int preference_category_material = 0x7f0d018a;
    public static final int privacy_policy_dialog = 0x7f0d018b;
    public static final int recycle_list = 0x7f0d018c;
    public static final int scan_loading_layout = 0x7f0d018d;
    public static final int sdk_gp_loading = 0x7f0d018e;
    public static final int select_dialog_item_material = 0x7f0d018f;
    public static final int select_dialog_multichoice_material = 0x7f0d0190;
    public static final int select_dialog_singlechoice_material = 0x7f0d0191;
    public static final int setting_charging_improver = 0x7f0d0192;
    public static final int settings_activity = 0x7f0d0193;
    public static final int settings_fragment_b = 0x7f0d0194;
    public static final int specific_item_root = 0x7f0d0195;
    public static final int start_privacy_layout = 0x7f0d0196;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d0197;
    /**
     * The test_ names at 0x198 to 0x1a0 (408 to 416) are ordinary constants like the rest.
     * Removing one would lower every later value by one, changing what any code compiled against
     * the old numbers would load.
     */
    public static final int test_action_chip = 0x7f0d0198;
    public static final int test_chip_zero_corner_radius = 0x7f0d0199;
    public static final int test_design_checkbox = 0x7f0d019a;
    public static final int test_design_radiobutton = 0x7f0d019b;
    public static final int test_reflow_chipgroup = 0x7f0d019c;
    public static final int test_toolbar = 0x7f0d019d;
    public static final int test_toolbar_custom_background = 0x7f0d019e;
    public static final int test_toolbar_elevation = 0x7f0d019f;
    public static final int test_toolbar_surface = 0x7f0d01a0;
    public static final int text_view_with_line_height_from_appearance = 0x7f0d01a1;
    public static final int text_view_with_line_height_from_layout = 0x7f0d01a2;
    public static final int text_view_with_line_height_from_style = 0x7f0d01a3;
    public static final int text_view_with_theme_line_height = 0x7f0d01a4;
    public static final int text_view_without_line_height = 0x7f0d01a5;
    public static final int toolbar = 0x7f0d01a6;
    public static final int top_title_bar_layout = 0x7f0d01a7;
    /**
     * The tt_ group is the longest run near the end, from 0x1a8 (424) to 0x1f9 (505). Its internal
     * order again follows character codes: "mode_3" sorts before "model_173" because '_' (0x5F) is
     * below 'l' (0x6C).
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
    /**
     * tt_backup_ad (0x1ba) comes before tt_backup_ad1 and tt_backup_ad2 under the prefix rule.
     * tt_backup_ad_round_top_right follows them because '_' (0x5F) is above the digits '1' (0x31)
     * and '2' (0x32).
     */
    public static final int tt_backup_ad = 0x7f0d01ba;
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
    /**
     * tt_backup_insert_layout2_3 (0x1cc) comes before tt_backup_insert_layout2_image_1_1 (0x1cd)
     * because, after the shared "layout2_", '3' (0x33) is below 'i' (0x69).
     */
    public static final int tt_backup_insert_layout2_3 = 0x7f0d01cc;
    public static final int tt_backup_insert_layout2_image_1_1 = 0x7f0d01cd;
    public static final int tt_backup_insert_layout3 = 0x7f0d01ce;
    /**
     * Here "191" sorts ahead of "1_1": after the shared '1', '9' (0x39) is below '_' (0x5F). That
     * gives 0x1cf to the _191_1 name and 0x1d0 to the _1_1 name, the reverse of numeric reading.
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
     * The same digit-versus-underscore rule places 16_9_h (0x1dd) and 16_9_v (0x1de) before 1_1
     * (0x1df). At the second character of the suffix, '6' (0x36) is lower than '_' (0x5F).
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
    public static final int tt_pangle_ad_banner_layout_600_150 = 0x7f0d01e8;
    public static final int tt_pangle_ad_banner_layout_600_300 = 0x7f0d01e9;
    public static final int tt_pangle_ad_instersitial_layout_2_3 = 0x7f0d01ea;
    public static final int tt_pangle_ad_instersitial_layout_3_2 = 0x7f0d01eb;
    /**
     * tt_pangle_ad_instersitial_layout_3_2_1_1 at 0x1ec (492) follows
     * tt_pangle_ad_instersitial_layout_3_2 under the prefix rule. The names must be spelled
     * exactly as declared to resolve.
     */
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
     * view_settings_item at 0x1fa (506) begins the v names. The view_style_banner_ entries that
     * follow are ordered large before small and, within each size, pic before text, because 'l' <
     * 's' and 'p' < 't'.
     */
    public static final int view_settings_item = 0x7f0d01fa;
    public static final int view_style_banner_large_pic = 0x7f0d01fb;
    public static final int view_style_banner_large_text = 0x7f0d01fc;
    public static final int view_style_banner_small_pic = 0x7f0d01fd;
    public static final int view_style_banner_small_text = 0x7f0d01fe;
    public static final int vip_layout1 = 0x7f0d01ff;
    public static final int whitelist_guide_layout = 0x7f0d0200;
    public static final int widget_add_fail_dialog = 0x7f0d0201;
    /**
     * The widget_ group runs from 0x201 (513) to 0x211 (529). widget_cricle_progress sorts before
     * widget_function_popup_window because 'c' is below 'f'. The spelling is used as given.
     */
    public static final int widget_battery_use = 0x7f0d0202;
    public static final int widget_cricle_progress = 0x7f0d0203;
    public static final int widget_function_popup_window = 0x7f0d0204;
    public static final int widget_image = 0x7f0d0205;
    public static final int widget_medias_use = 0x7f0d0206;
    public static final int widget_phone_status = 0x7f0d0207;
    /**
     * widget_phone_status_02 (0x208) follows widget_phone_status (0x207) under the prefix rule.
     * The same pattern holds for widget_ram_use and widget_ram_use_02, and for widget_storage_use
     * and widget_storage_use_02.
     */
    public static final int widget_phone_status_02 = 0x7f0d0208;
    public static final int widget_progress = 0x7f0d0209;
    public static final int widget_ram_use = 0x7f0d020a;
    public static final int widget_ram_use_02 = 0x7f0d020b;
    public static final int widget_search_use = 0x7f0d020c;
    public static final int widget_storage_progress = 0x7f0d020d;
    public static final int widget_storage_use = 0x7f0d020e;
    public static final int widget_storage_use_02 = 0x7f0d020f;
    public static final int widget_temp_use = 0x7f0d0210;
    public static final int widget_temperature_layout = 0x7f0d0211;
    /**
     * The last group begins at 0x212 (530). These names share a long common prefix, so their order
     * is decided late. For example, "instream" comes before "native" because 'i' is below 'n'.
     */
    public static final int yandex_ads_internal_instream_controls_skin = 0x7f0d0212;
    public static final int yandex_ads_internal_native_interstitial_close = 0x7f0d0213;
    public static final int yandex_ads_internal_native_interstitial_content = 0x7f0d0214;
    public static final int yandex_ads_internal_native_interstitial_landscape_sponsored_container = 0x7f0d0215;
    public static final int yandex_ads_internal_native_interstitial_landscape_v1 = 0x7f0d0216;
    public static final int yandex_ads_internal_native_interstitial_landscape_v2 = 0x7f0d0217;
    /**
     * Final entry at offset 0x218 = 536, so the class declares 537 layout constants, offsets 0
     * through 536. The next free value would be 0x7f0d0219 if a name sorting after this one were
     * added.
     */
    public static final int yandex_ads_internal_native_interstitial_portrait = 0x7f0d0218;

    /**
     * Private and empty, so nothing outside the class can call new R$layout(). Together with the
     * final modifier this keeps the type a pure namespace for the constants above, with no
     * instances and no subclasses.
     */
    private R$layout() {
    }
}
