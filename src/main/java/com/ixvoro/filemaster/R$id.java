/*
 * Maps 1,910 names to distinct int constants and holds no other state or behaviour. Every value
 * has the upper half 0x7f0a, and the lower half counts up by exactly one from 0x0000 to 0x0775.
 * The values follow the order of the field names under plain character-code comparison:
 * uppercase-led names come first, then names starting with an underscore, then lowercase ones, and
 * a name always sorts before any longer name it is a prefix of. Each field is a static final int
 * with a constant initialiser, so javac copies the number into every class that reads it, and a
 * changed value reaches those classes only when they are compiled again.
 */
package com.ixvoro.filemaster;

/**
 * Declared final and given only a private constructor, so the class cannot be subclassed or
 * instantiated from outside, and every field is read through the class name. The values are
 * compile-time constants and no two are equal, so any of them can serve as a case label in a
 * single switch without a duplicate-label error.
 */
public final class R$id {
  /**
   * First entry. Its low half is 0x0000, so its decimal value 2,131,361,792 is the base, and every
   * later field adds its zero-based position to it. 'A' (0x41) is the smallest leading character
   * in the class, which is why this name sorts first.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * This is not the same constant as lowercase bottom_end (0x7f0a00d8). Java names are
   * case-sensitive, so the two differ by 0xd7, which is 215 positions, and code that picks one by
   * name must use the exact case.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  /**
   * Sorts after BOTTOM_END because 'E' (0x45) is below 'S' (0x53). It is distinct from the
   * lowercase bottom_start at 0x7f0a00df, and the gap between them is 0xdd, or 221 entries.
   */
  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Follows BOTTOM_START even though 'a' comes before 'O' in the alphabet. The order is by
   * character code, and uppercase 'O' (0x4f) is below lowercase 'a' (0x61). The four names sharing
   * this prefix take 0x0003 to 0x0006 in an unbroken run.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  public static final int CTRL = 0x7f0a0007;

  /**
   * Uppercase FILL (0x08) and lowercase fill (0x1e8) are separate fields 480 entries apart
   * (0x1e0), so a lookup written with the wrong case silently gets the other number.
   */
  public static final int FILL = 0x7f0a0008;

  public static final int FUNCTION = 0x7f0a0009;

  public static final int META = 0x7f0a000a;

  public static final int SHIFT = 0x7f0a000b;

  public static final int STROKE = 0x7f0a000c;

  public static final int SYM = 0x7f0a000d;

  /**
   * TOP_END (0x0e) and lowercase top_end (0x5b3) are separate constants 1,445 entries apart
   * (0x5a5). The uppercase set is a block of its own at the very start, not a set of aliases for
   * the lowercase names.
   */
  public static final int TOP_END = 0x7f0a000e;

  /**
   * Last of the 16 uppercase-led names, ending the block at 0x000f. The next entry starts with an
   * underscore, because '_' (0x5f) is above every uppercase letter and below every lowercase one.
   */
  public static final int TOP_START = 0x7f0a000f;

  /**
   * Opens the 12 underscore-led names, which fill 0x0010 to 0x001b (16 to 27 in decimal). The
   * lowercase names begin only after this block ends.
   */
  public static final int _ad_options_view = 0x7f0a0010;

  public static final int _btn_start = 0x7f0a0011;

  public static final int _iv_logo = 0x7f0a0012;

  /**
   * _lib_cv_video_container (0x13) comes before the four _lib_flow names (0x14 to 0x17) because
   * 'c' (0x63) is below 'f' (0x66) at the first letter after the shared prefix.
   */
  public static final int _lib_cv_video_container = 0x7f0a0013;

  public static final int _lib_flow_close = 0x7f0a0014;

  public static final int _lib_flow_gp = 0x7f0a0015;

  public static final int _lib_flow_tv_name = 0x7f0a0016;

  public static final int _lib_flow_video = 0x7f0a0017;

  public static final int _privacy_web = 0x7f0a0018;

  public static final int _privacy_web_progress_bar = 0x7f0a0019;

  /**
   * _tv_name (0x1a) and tv_name (0x6de) are different fields. The leading underscore alone moves
   * the name 0x6c4, or 1,732 entries, so the two cannot be swapped for each other.
   */
  public static final int _tv_name = 0x7f0a001a;

  public static final int _tv_privacy_info = 0x7f0a001b;

  /**
   * First lowercase-led name, at 0x001c, which is 28 in decimal. The 16 uppercase and 12
   * underscore-led entries before it account for exactly that count.
   */
  public static final int about_layout = 0x7f0a001c;

  public static final int ac_container = 0x7f0a001d;

  public static final int accent = 0x7f0a001e;

  /**
   * 'access_' (0x1f) sorts before every 'accessibility_' name (0x20 onward), because after the
   * shared 'access' the '_' (0x5f) is below 'i' (0x69).
   */
  public static final int access_state_img = 0x7f0a001f;

  public static final int accessibility_action_clickable_span = 0x7f0a0020;

  /**
   * The 32 numbered names from _0 to _31 sort as text, not as numbers. After _0 (0x21) and _1
   * (0x22) come _10 through _19 (0x23 to 0x2c), and _2 only arrives at 0x2d. So the value for
   * suffix n is not the value of _0 plus n.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0021;

  public static final int accessibility_custom_action_1 = 0x7f0a0022;

  /**
   * A worked case of the text order: '0' after '1' gives _10 the value 0x7f0a0023, only one above
   * _1. The value of _0 plus 10 would be 0x7f0a002b, which belongs to _18.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0023;

  public static final int accessibility_custom_action_11 = 0x7f0a0024;

  public static final int accessibility_custom_action_12 = 0x7f0a0025;

  public static final int accessibility_custom_action_13 = 0x7f0a0026;

  public static final int accessibility_custom_action_14 = 0x7f0a0027;

  public static final int accessibility_custom_action_15 = 0x7f0a0028;

  public static final int accessibility_custom_action_16 = 0x7f0a0029;

  public static final int accessibility_custom_action_17 = 0x7f0a002a;

  public static final int accessibility_custom_action_18 = 0x7f0a002b;

  public static final int accessibility_custom_action_19 = 0x7f0a002c;

  /**
   * Follows _19 because '2' is above '1' in character code. Then _20 to _29 fill 0x2e to 0x37, and
   * _3 comes at 0x38.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a002d;

  public static final int accessibility_custom_action_20 = 0x7f0a002e;

  public static final int accessibility_custom_action_21 = 0x7f0a002f;

  public static final int accessibility_custom_action_22 = 0x7f0a0030;

  public static final int accessibility_custom_action_23 = 0x7f0a0031;

  public static final int accessibility_custom_action_24 = 0x7f0a0032;

  public static final int accessibility_custom_action_25 = 0x7f0a0033;

  public static final int accessibility_custom_action_26 = 0x7f0a0034;

  public static final int accessibility_custom_action_27 = 0x7f0a0035;

  public static final int accessibility_custom_action_28 = 0x7f0a0036;

  public static final int accessibility_custom_action_29 = 0x7f0a0037;

  public static final int accessibility_custom_action_3 = 0x7f0a0038;

  /**
   * _30 and _31 (0x39, 0x3a) sit between _3 and _4, so the single-digit names _4 to _9 occupy the
   * end of the block at 0x3b to 0x40.
   */
  public static final int accessibility_custom_action_30 = 0x7f0a0039;

  public static final int accessibility_custom_action_31 = 0x7f0a003a;

  public static final int accessibility_custom_action_4 = 0x7f0a003b;

  public static final int accessibility_custom_action_5 = 0x7f0a003c;

  public static final int accessibility_custom_action_6 = 0x7f0a003d;

  public static final int accessibility_custom_action_7 = 0x7f0a003e;

  public static final int accessibility_custom_action_8 = 0x7f0a003f;

  /**
   * Last of the numbered block, at 0x40 (64). The 32 names span 0x21 to 0x40 with no gap, even
   * though the order inside that range is textual.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0040;

  /**
   * 'action', 'action0', 'actionView' and 'action_bar' take 0x41 to 0x44 in that order. The bare
   * word sorts first as the prefix of the others, and then '0' (0x30) is below 'V' (0x56), which
   * is below '_' (0x5f).
   */
  public static final int action = 0x7f0a0041;

  public static final int action0 = 0x7f0a0042;

  public static final int actionView = 0x7f0a0043;

  /**
   * action_bar and its six extensions take 0x44 to 0x4a. The shorter stem comes first, and the
   * extensions follow in letter order: activity_content, container, root, spinner, subtitle,
   * title.
   */
  public static final int action_bar = 0x7f0a0044;

  public static final int action_bar_activity_content = 0x7f0a0045;

  public static final int action_bar_container = 0x7f0a0046;

  public static final int action_bar_root = 0x7f0a0047;

  public static final int action_bar_spinner = 0x7f0a0048;

  public static final int action_bar_subtitle = 0x7f0a0049;

  public static final int action_bar_title = 0x7f0a004a;

  public static final int action_cancel_tv = 0x7f0a004b;

  public static final int action_clear_queue = 0x7f0a004c;

  public static final int action_close = 0x7f0a004d;

  public static final int action_confirm_tv = 0x7f0a004e;

  public static final int action_container = 0x7f0a004f;

  public static final int action_context_bar = 0x7f0a0050;

  public static final int action_delete = 0x7f0a0051;

  public static final int action_divider = 0x7f0a0052;

  public static final int action_edit_server = 0x7f0a0053;

  public static final int action_feedback = 0x7f0a0054;

  public static final int action_image = 0x7f0a0055;

  public static final int action_layout = 0x7f0a0056;

  public static final int action_menu_divider = 0x7f0a0057;

  public static final int action_menu_presenter = 0x7f0a0058;

  /**
   * action_mode_bar (0x59) sits just before action_mode_bar_stub (0x5a) and
   * action_mode_close_button (0x5b), because 'bar' is a prefix of 'bar_stub' and 'b' is below 'c'.
   */
  public static final int action_mode_bar = 0x7f0a0059;

  public static final int action_mode_bar_stub = 0x7f0a005a;

  public static final int action_mode_close_button = 0x7f0a005b;

  public static final int action_rate = 0x7f0a005c;

  public static final int action_share = 0x7f0a005d;

  public static final int action_show_devices = 0x7f0a005e;

  public static final int action_show_queue = 0x7f0a005f;

  public static final int action_support = 0x7f0a0060;

  public static final int action_text = 0x7f0a0061;

  public static final int action_transfer_help = 0x7f0a0062;

  /**
   * 'actions' (0x63) comes after every action_ name, directly after action_transfer_help at 0x62,
   * because 's' (0x73) is above '_' at the seventh character.
   */
  public static final int actions = 0x7f0a0063;

  public static final int active_app_locker_tv = 0x7f0a0064;

  public static final int activity_chooser_view_content = 0x7f0a0065;

  /**
   * Camel-case 'adC' sorts before 'ad_' because 'C' (0x43) is below '_'. That places adContentView
   * and adIconView at 0x66 and 0x67, ahead of every ad_ name, which start at 0x68.
   */
  public static final int adContentView = 0x7f0a0066;

  public static final int adIconView = 0x7f0a0067;

  public static final int ad_background_image_view = 0x7f0a0068;

  public static final int ad_container = 0x7f0a0069;

  public static final int ad_control_button = 0x7f0a006a;

  public static final int ad_controls_view = 0x7f0a006b;

  public static final int ad_external_link = 0x7f0a006c;

  public static final int ad_image_view = 0x7f0a006d;

  public static final int ad_in_progress_label = 0x7f0a006e;

  public static final int ad_label = 0x7f0a006f;

  public static final int ad_launch = 0x7f0a0070;

  public static final int ad_native_finish_activity = 0x7f0a0071;

  public static final int ad_native_home = 0x7f0a0072;

  public static final int ad_native_layout = 0x7f0a0073;

  public static final int ad_parent = 0x7f0a0074;

  public static final int ad_presenter_view = 0x7f0a0075;

  public static final int ad_remaining = 0x7f0a0076;

  public static final int ad_skip_button = 0x7f0a0077;

  public static final int ad_skip_text = 0x7f0a0078;

  public static final int ad_skip_time = 0x7f0a0079;

  public static final int ad_text = 0x7f0a007a;

  public static final int ad_tip_tv = 0x7f0a007b;

  /**
   * 'add' is a prefix of 'add_to_home_01_layout', so it takes 0x7c first. The seven zero-padded
   * add_to_home names then run without a gap from 0x7d to 0x83, so 01 through 07 are in numeric
   * order here.
   */
  public static final int add = 0x7f0a007c;

  public static final int add_to_home_01_layout = 0x7f0a007d;

  public static final int add_to_home_02_layout = 0x7f0a007e;

  public static final int add_to_home_03_layout = 0x7f0a007f;

  public static final int add_to_home_04_layout = 0x7f0a0080;

  public static final int add_to_home_05_layout = 0x7f0a0081;

  public static final int add_to_home_06_layout = 0x7f0a0082;

  public static final int add_to_home_07_layout = 0x7f0a0083;

  /**
   * address (0x84) follows every add_to_home name because at the fourth character 'r' (0x72) is
   * above '_' (0x5f).
   */
  public static final int address = 0x7f0a0084;

  public static final int adjust_height = 0x7f0a0085;

  public static final int adjust_width = 0x7f0a0086;

  public static final int age = 0x7f0a0087;

  public static final int age_divider = 0x7f0a0088;

  public static final int album = 0x7f0a0089;

  public static final int alertTitle = 0x7f0a008a;

  public static final int all = 0x7f0a008b;

  /**
   * allapps_remove_layout (0x8c) comes right after its prefix 'all' (0x8b). 'always' (0x8d)
   * follows because 'l' is below 'w' at the third character.
   */
  public static final int allapps_remove_layout = 0x7f0a008c;

  public static final int always = 0x7f0a008d;

  public static final int analysis_lottie = 0x7f0a008e;

  public static final int anonymous = 0x7f0a008f;

  /**
   * At 0x90, appName precedes app_download_info (0x91) because uppercase 'N' (0x4e) is below '_'.
   * It is a different field from app_name at 0x96, six entries later.
   */
  public static final int appName = 0x7f0a0090;

  public static final int app_download_info = 0x7f0a0091;

  public static final int app_icon = 0x7f0a0092;

  public static final int app_install_time = 0x7f0a0093;

  public static final int app_list = 0x7f0a0094;

  public static final int app_lock_guide_tip = 0x7f0a0095;

  public static final int app_name = 0x7f0a0096;

  public static final int app_size = 0x7f0a0097;

  public static final int app_text = 0x7f0a0098;

  public static final int app_title = 0x7f0a0099;

  public static final int app_trust_look = 0x7f0a009a;

  public static final int app_version = 0x7f0a009b;

  public static final int appinfo_layout = 0x7f0a009c;

  public static final int applocker_layout = 0x7f0a009d;

  public static final int appmanager_progress = 0x7f0a009e;

  public static final int appmanager_rv = 0x7f0a009f;

  public static final int appmanger_empty_layout = 0x7f0a00a0;

  public static final int apps_layout = 0x7f0a00a1;

  public static final int artist = 0x7f0a00a2;

  public static final int async = 0x7f0a00a3;

  public static final int audio_list_view = 0x7f0a00a4;

  public static final int auto = 0x7f0a00a5;

  public static final int automatic = 0x7f0a00a6;

  public static final int av_scan = 0x7f0a00a7;

  /**
   * back (0xa8), back_layout (0xa9), then background (0xaa). The underscore name slots in between
   * because '_' (0x5f) is below 'g' (0x67).
   */
  public static final int back = 0x7f0a00a8;

  public static final int back_layout = 0x7f0a00a9;

  /**
   * 'background', 'backgroundView' and 'background_image_view' take 0xaa, 0xab and 0xac: the bare
   * word first, then 'V' before '_'. With bgView at 0xbb, these are four separate constants.
   */
  public static final int background = 0x7f0a00aa;

  public static final int backgroundView = 0x7f0a00ab;

  public static final int background_image_view = 0x7f0a00ac;

  public static final int background_place_holder_image_view = 0x7f0a00ad;

  public static final int banner_ad_view_container = 0x7f0a00ae;

  public static final int banner_control_button = 0x7f0a00af;

  public static final int banner_control_view = 0x7f0a00b0;

  public static final int banner_label = 0x7f0a00b1;

  public static final int barrier = 0x7f0a00b2;

  public static final int basic_controls = 0x7f0a00b3;

  /**
   * batter_close and batter_hint (0xb4, 0xb5) precede battery_percent (0xb6) because after the
   * shared 'batter' the '_' is below 'y'. They are separate fields from every battery_ name.
   */
  public static final int batter_close = 0x7f0a00b4;

  public static final int batter_hint = 0x7f0a00b5;

  public static final int battery_percent = 0x7f0a00b6;

  public static final int battery_progressBar = 0x7f0a00b7;

  public static final int battery_saver = 0x7f0a00b8;

  public static final int battery_title = 0x7f0a00b9;

  public static final int beginning = 0x7f0a00ba;

  public static final int bgView = 0x7f0a00bb;

  public static final int bg_privacy_dialog_btn = 0x7f0a00bc;

  public static final int big_file_guide_layout = 0x7f0a00bd;

  public static final int big_file_scan_layout = 0x7f0a00be;

  public static final int big_file_top_info_layout = 0x7f0a00bf;

  public static final int big_file_zize_tv = 0x7f0a00c0;

  /**
   * Sorts at 0xc1, before billing_3month_layout at 0xc2, because 'D' (0x44) is below '_' (0x5f).
   * Among the billing_ names, '3' (0x33) puts the 3month entry ahead of the ones that start with a
   * letter.
   */
  public static final int billingDesc = 0x7f0a00c1;

  public static final int billing_3month_layout = 0x7f0a00c2;

  public static final int billing_container = 0x7f0a00c3;

  public static final int billing_feedback_layout = 0x7f0a00c4;

  public static final int billing_info_title_tv = 0x7f0a00c5;

  public static final int billing_layout = 0x7f0a00c6;

  public static final int billing_month_layout = 0x7f0a00c7;

  public static final int billing_restore_tv = 0x7f0a00c8;

  public static final int billing_year_layout = 0x7f0a00c9;

  public static final int blocking = 0x7f0a00ca;

  public static final int bluray_switchcompat = 0x7f0a00cb;

  public static final int blurred_background_image_view = 0x7f0a00cc;

  public static final int body = 0x7f0a00cd;

  public static final int body_container = 0x7f0a00ce;

  public static final int boost_tip_layout = 0x7f0a00cf;

  public static final int boost_tip_tv = 0x7f0a00d0;

  public static final int boost_whitelist_rv = 0x7f0a00d1;

  /**
   * The three boost_ names (0xcf to 0xd1) precede booster_close and booster_title (0xd2, 0xd3),
   * because after 'boost' the '_' is below 'e'.
   */
  public static final int booster_close = 0x7f0a00d2;

  public static final int booster_title = 0x7f0a00d3;

  /**
   * 'bottom' at 0xd4 (212) is followed by bottomView (0xd5) and then by the bottom_ names from
   * 0xd6. The rule is the same as elsewhere: the stem first, then uppercase, then underscore.
   */
  public static final int bottom = 0x7f0a00d4;

  public static final int bottomView = 0x7f0a00d5;

  public static final int bottom_bar_background = 0x7f0a00d6;

  public static final int bottom_bar_left = 0x7f0a00d7;

  public static final int bottom_end = 0x7f0a00d8;

  /**
   * bottom_guide_line1 to _line3 (0xd9 to 0xdb) precede bottom_guideline_4 (0xdc). At the
   * thirteenth character '_' (0x5f) is below 'l' (0x6c), so the four guide names land
   * consecutively even though one is spelled differently.
   */
  public static final int bottom_guide_line1 = 0x7f0a00d9;

  public static final int bottom_guide_line2 = 0x7f0a00da;

  public static final int bottom_guide_line3 = 0x7f0a00db;

  public static final int bottom_guideline_4 = 0x7f0a00dc;

  public static final int bottom_layout = 0x7f0a00dd;

  public static final int bottom_privacy_layout = 0x7f0a00de;

  public static final int bottom_start = 0x7f0a00df;

  public static final int bottom_view = 0x7f0a00e0;

  public static final int box_count = 0x7f0a00e1;

  public static final int brand_replay_button = 0x7f0a00e2;

  public static final int brand_replay_layout = 0x7f0a00e3;

  public static final int brand_replay_text = 0x7f0a00e4;

  public static final int brand_vc_button_learn_more = 0x7f0a00e5;

  public static final int brand_vc_button_mute_unmute = 0x7f0a00e6;

  public static final int brand_vc_button_seconds = 0x7f0a00e7;

  public static final int brand_vc_mp4_viewer = 0x7f0a00e8;

  public static final int brand_vc_mp4_viewer_container = 0x7f0a00e9;

  public static final int brand_vc_mp4_viewer_cover = 0x7f0a00ea;

  public static final int brand_vc_mp4_viewer_shadow = 0x7f0a00eb;

  public static final int brand_vc_progress_bar = 0x7f0a00ec;

  public static final int brand_vc_replay_button = 0x7f0a00ed;

  public static final int brand_vc_replay_layout = 0x7f0a00ee;

  public static final int brand_vc_sponsored_view = 0x7f0a00ef;

  public static final int breadcrumbsView = 0x7f0a00f0;

  public static final int browser_actions_header_text = 0x7f0a00f1;

  public static final int browser_actions_menu_item_icon = 0x7f0a00f2;

  public static final int browser_actions_menu_item_text = 0x7f0a00f3;

  public static final int browser_actions_menu_items = 0x7f0a00f4;

  public static final int browser_actions_menu_view = 0x7f0a00f5;

  public static final int browser_close = 0x7f0a00f6;

  /**
   * The btn_ names run from 0xf7 to 0x109, nineteen entries, and they cross the 0x100 carry
   * without any gap.
   */
  public static final int btn_ad_learn_more = 0x7f0a00f7;

  public static final int btn_all = 0x7f0a00f8;

  public static final int btn_bottom = 0x7f0a00f9;

  public static final int btn_calltoaction = 0x7f0a00fa;

  public static final int btn_cancel = 0x7f0a00fb;

  public static final int btn_extend_battery_life = 0x7f0a00fc;

  public static final int btn_hiboard_result_junk_clean = 0x7f0a00fd;

  public static final int btn_negative_action = 0x7f0a00fe;

  public static final int btn_optimize = 0x7f0a00ff;

  /**
   * 0x0100 (256) is where the low half carries into its third hex digit. Nothing else changes: the
   * step from btn_optimize at 0xff is still exactly one.
   */
  public static final int btn_positive_action = 0x7f0a0100;

  public static final int btn_recovery_action = 0x7f0a0101;

  public static final int btn_setting = 0x7f0a0102;

  /**
   * btn_skip and btn_skip2 to btn_skip6 run from 0x103 to 0x108 with no gap, because no suffix
   * reaches two digits. The unnumbered name comes first because it is the shorter prefix.
   */
  public static final int btn_skip = 0x7f0a0103;

  public static final int btn_skip2 = 0x7f0a0104;

  public static final int btn_skip3 = 0x7f0a0105;

  public static final int btn_skip4 = 0x7f0a0106;

  public static final int btn_skip5 = 0x7f0a0107;

  public static final int btn_skip6 = 0x7f0a0108;

  public static final int btn_update = 0x7f0a0109;

  public static final int button = 0x7f0a010a;

  public static final int buttonPanel = 0x7f0a010b;

  /**
   * button_0 to button_3 hold 0x10c to 0x10f. Here the value of button_0 plus n does give
   * button_n, for n from 0 to 3, unlike the 32 numbered accessibility names.
   */
  public static final int button_0 = 0x7f0a010c;

  public static final int button_1 = 0x7f0a010d;

  public static final int button_2 = 0x7f0a010e;

  public static final int button_3 = 0x7f0a010f;

  public static final int button_grant = 0x7f0a0110;

  public static final int button_learn_more = 0x7f0a0111;

  public static final int button_mute_unmute = 0x7f0a0112;

  public static final int button_play_pause_toggle = 0x7f0a0113;

  public static final int button_popup = 0x7f0a0114;

  public static final int button_seconds = 0x7f0a0115;

  public static final int button_skip = 0x7f0a0116;

  public static final int cache_icon = 0x7f0a0117;

  public static final int cache_parent = 0x7f0a0118;

  public static final int cache_size = 0x7f0a0119;

  public static final int cache_title = 0x7f0a011a;

  public static final int call_to_action = 0x7f0a011b;

  public static final int cancel = 0x7f0a011c;

  public static final int cancel_action = 0x7f0a011d;

  public static final int cancel_button = 0x7f0a011e;

  public static final int card_view = 0x7f0a011f;

  public static final int cast_button_type_closed_caption = 0x7f0a0120;

  public static final int cast_button_type_custom = 0x7f0a0121;

  public static final int cast_button_type_empty = 0x7f0a0122;

  public static final int cast_button_type_forward_30_seconds = 0x7f0a0123;

  public static final int cast_button_type_mute_toggle = 0x7f0a0124;

  public static final int cast_button_type_play_pause_toggle = 0x7f0a0125;

  public static final int cast_button_type_rewind_30_seconds = 0x7f0a0126;

  public static final int cast_button_type_skip_next = 0x7f0a0127;

  public static final int cast_button_type_skip_previous = 0x7f0a0128;

  public static final int cast_featurehighlight_help_text_body_view = 0x7f0a0129;

  public static final int cast_featurehighlight_help_text_header_view = 0x7f0a012a;

  public static final int cast_featurehighlight_view = 0x7f0a012b;

  public static final int cast_notification_id = 0x7f0a012c;

  public static final int cast_seek_bar = 0x7f0a012d;

  public static final int casty_media_route_menu_item = 0x7f0a012e;

  public static final int casty_mini_controller = 0x7f0a012f;

  public static final int categoryName = 0x7f0a0130;

  /**
   * center (0x131) is followed by center_horizontal, center_vertical, center_view and
   * center_view_background (0x132 to 0x135). 'horizontal' comes before 'vertical', which comes
   * before 'view' by letter, and center_view precedes its own _background extension.
   */
  public static final int center = 0x7f0a0131;

  public static final int center_horizontal = 0x7f0a0132;

  public static final int center_vertical = 0x7f0a0133;

  public static final int center_view = 0x7f0a0134;

  public static final int center_view_background = 0x7f0a0135;

  public static final int chains = 0x7f0a0136;

  public static final int charge_button_parent = 0x7f0a0137;

  /**
   * chargin_improver_app_icon (0x138) sorts before every charging_improver_ name (0x139 to 0x142),
   * because after 'chargin' the '_' is below 'g'.
   */
  public static final int chargin_improver_app_icon = 0x7f0a0138;

  public static final int charging_improver_end_later = 0x7f0a0139;

  public static final int charging_improver_guide_close = 0x7f0a013a;

  public static final int charging_improver_guide_ok = 0x7f0a013b;

  public static final int charging_improver_image = 0x7f0a013c;

  public static final int charging_improver_image_end = 0x7f0a013d;

  public static final int charging_improver_improver = 0x7f0a013e;

  public static final int charging_improver_later = 0x7f0a013f;

  public static final int charging_improver_progressbar = 0x7f0a0140;

  public static final int charging_improver_setting = 0x7f0a0141;

  public static final int charging_improver_text = 0x7f0a0142;

  /**
   * check, check_layout1, checkbox, checkbox_all, checkbox_item_app_scan_result, checked and
   * checkedBox run from 0x143 to 0x149. 'check_' precedes 'checkb' because '_' (0x5f) is below 'b'
   * (0x62), and 'checked' precedes its extension 'checkedBox'.
   */
  public static final int check = 0x7f0a0143;

  public static final int check_layout1 = 0x7f0a0144;

  public static final int checkbox = 0x7f0a0145;

  public static final int checkbox_all = 0x7f0a0146;

  public static final int checkbox_item_app_scan_result = 0x7f0a0147;

  public static final int checked = 0x7f0a0148;

  public static final int checkedBox = 0x7f0a0149;

  /**
   * chip (0x14a) comes first, then chip1 to chip3 (0x14b to 0x14d), then chip_group (0x14e).
   * Digits (0x31 to 0x33) sort below '_', so the group name lands after the numbered ones.
   */
  public static final int chip = 0x7f0a014a;

  public static final int chip1 = 0x7f0a014b;

  public static final int chip2 = 0x7f0a014c;

  public static final int chip3 = 0x7f0a014d;

  public static final int chip_group = 0x7f0a014e;

  public static final int chronometer = 0x7f0a014f;

  /**
   * circle1 to circle4 occupy 0x150 to 0x153 with no gap. circle_indicator follows at 0x154
   * because '_' is above every digit.
   */
  public static final int circle1 = 0x7f0a0150;

  public static final int circle2 = 0x7f0a0151;

  public static final int circle3 = 0x7f0a0152;

  public static final int circle4 = 0x7f0a0153;

  public static final int circle_indicator = 0x7f0a0154;

  /**
   * The cl_ names (0x155 to 0x15c) come before clean (0x15d), because after 'cl' the '_' is below
   * 'e'.
   */
  public static final int cl_battery_saver = 0x7f0a0155;

  public static final int cl_batterytime_title = 0x7f0a0156;

  public static final int cl_cpu_cooler = 0x7f0a0157;

  public static final int cl_manually_01 = 0x7f0a0158;

  public static final int cl_memory_boost = 0x7f0a0159;

  public static final int cl_notification_cleaner = 0x7f0a015a;

  public static final int cl_storage_cleaner = 0x7f0a015b;

  public static final int cl_virus_scan = 0x7f0a015c;

  /**
   * clean (0x15d) is followed by cleanDisplayHeader (0x15e), clean_Parent (0x15f) and
   * clean_alpha_icon_view (0x160). 'D' is below '_', and after 'clean_' uppercase 'P' (0x50) is
   * below lowercase 'a' (0x61).
   */
  public static final int clean = 0x7f0a015d;

  public static final int cleanDisplayHeader = 0x7f0a015e;

  /**
   * This is a different constant from clean_parent (0x162), three entries later. Only the case of
   * one letter separates the names, so whichever spelling is used fixes which number is read.
   */
  public static final int clean_Parent = 0x7f0a015f;

  public static final int clean_alpha_icon_view = 0x7f0a0160;

  public static final int clean_hint = 0x7f0a0161;

  public static final int clean_parent = 0x7f0a0162;

  public static final int clean_result_main = 0x7f0a0163;

  public static final int clean_sub_item_layout = 0x7f0a0164;

  public static final int clean_whitelist_rv = 0x7f0a0165;

  /**
   * cleaning_img (0x166) follows every clean_ name because at the sixth character 'i' is above
   * '_'.
   */
  public static final int cleaning_img = 0x7f0a0166;

  public static final int clear_text = 0x7f0a0167;

  public static final int click_view = 0x7f0a0168;

  public static final int clip_horizontal = 0x7f0a0169;

  public static final int clip_vertical = 0x7f0a016a;

  /**
   * close (0x16b), closeView (0x16c), close_button (0x16d), close_img and close_layout. closeView
   * and close_button are adjacent but distinct values.
   */
  public static final int close = 0x7f0a016b;

  public static final int closeView = 0x7f0a016c;

  public static final int close_button = 0x7f0a016d;

  public static final int close_img = 0x7f0a016e;

  public static final int close_layout = 0x7f0a016f;

  public static final int cloud_box = 0x7f0a0170;

  public static final int cloud_dropbox = 0x7f0a0171;

  public static final int cloud_gridve = 0x7f0a0172;

  public static final int cloud_onedrive = 0x7f0a0173;

  public static final int collapseActionView = 0x7f0a0174;

  public static final int color_grid = 0x7f0a0175;

  public static final int color_picker = 0x7f0a0176;

  public static final int color_view = 0x7f0a0177;

  public static final int com_facebook_body_frame = 0x7f0a0178;

  public static final int com_facebook_button_xout = 0x7f0a0179;

  public static final int com_facebook_device_auth_instructions = 0x7f0a017a;

  public static final int com_facebook_fragment_container = 0x7f0a017b;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a017c;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a017d;

  public static final int com_facebook_smart_instructions_or = 0x7f0a017e;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a017f;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0180;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0181;

  public static final int common_ad_container = 0x7f0a0182;

  /**
   * confirm (0x183), confirm_button (0x184), then confirmation_code (0x185). After 'confirm', '_'
   * is below 'a', so the underscore extension sorts first.
   */
  public static final int confirm = 0x7f0a0183;

  public static final int confirm_button = 0x7f0a0184;

  public static final int confirmation_code = 0x7f0a0185;

  public static final int cons_hiboard_boast_root_view = 0x7f0a0186;

  public static final int contact_carrier = 0x7f0a0187;

  public static final int contact_city = 0x7f0a0188;

  public static final int contact_info = 0x7f0a0189;

  /**
   * container (0x18a), containerView (0x18b), then container_all through container_save (0x18c to
   * 0x192). This follows the stem, then uppercase, then underscore order.
   */
  public static final int container = 0x7f0a018a;

  public static final int containerView = 0x7f0a018b;

  public static final int container_all = 0x7f0a018c;

  public static final int container_clean = 0x7f0a018d;

  public static final int container_current = 0x7f0a018e;

  public static final int container_directory = 0x7f0a018f;

  public static final int container_info = 0x7f0a0190;

  public static final int container_roots = 0x7f0a0191;

  public static final int container_save = 0x7f0a0192;

  /**
   * content, contentPanel, contentView and content_view take 0x193 to 0x196, because 'P' (0x50) is
   * below 'V' (0x56), which is below '_'. contentView and content_view are separate fields one
   * apart, so choosing the wrong separator selects the neighbouring value.
   */
  public static final int content = 0x7f0a0193;

  public static final int contentPanel = 0x7f0a0194;

  public static final int contentView = 0x7f0a0195;

  public static final int content_view = 0x7f0a0196;

  public static final int contents = 0x7f0a0197;

  public static final int contents_layout = 0x7f0a0198;

  public static final int controllers = 0x7f0a0199;

  public static final int coordinator = 0x7f0a019a;

  public static final int coverView = 0x7f0a019b;

  /**
   * cpu_close to cpu_tip_tv occupy 0x19c to 0x1a0, five consecutive values. cpu_cooler (0x19d)
   * falls between cpu_close and cpu_parent because 'l' is below 'o', which is below 'p'.
   */
  public static final int cpu_close = 0x7f0a019c;

  public static final int cpu_cooler = 0x7f0a019d;

  public static final int cpu_parent = 0x7f0a019e;

  public static final int cpu_tip_layout = 0x7f0a019f;

  public static final int cpu_tip_tv = 0x7f0a01a0;

  public static final int custom = 0x7f0a01a1;

  public static final int customPanel = 0x7f0a01a2;

  public static final int cut = 0x7f0a01a3;

  public static final int dark = 0x7f0a01a4;

  public static final int dataBinding = 0x7f0a01a5;

  public static final int date = 0x7f0a01a6;

  public static final int date_picker_actions = 0x7f0a01a7;

  public static final int decor_content_parent = 0x7f0a01a8;

  public static final int deep_permission_layout = 0x7f0a01a9;

  /**
   * default_activity_button (0x1aa) precedes the six default_ad_ names (0x1ab to 0x1b0), because
   * after 'default_a' the 'c' is below 'd'.
   */
  public static final int default_activity_button = 0x7f0a01aa;

  public static final int default_ad_call_to_action = 0x7f0a01ab;

  public static final int default_ad_choice = 0x7f0a01ac;

  public static final int default_ad_desc = 0x7f0a01ad;

  public static final int default_ad_icon = 0x7f0a01ae;

  public static final int default_ad_main_img = 0x7f0a01af;

  public static final int default_ad_title = 0x7f0a01b0;

  public static final int descView = 0x7f0a01b1;

  public static final int desc_parent = 0x7f0a01b2;

  public static final int design_bottom_sheet = 0x7f0a01b3;

  public static final int design_menu_item_action_area = 0x7f0a01b4;

  public static final int design_menu_item_action_area_stub = 0x7f0a01b5;

  public static final int design_menu_item_text = 0x7f0a01b6;

  public static final int design_navigation_view = 0x7f0a01b7;

  public static final int detailImageView = 0x7f0a01b8;

  public static final int dialog_button = 0x7f0a01b9;

  public static final int dialog_close = 0x7f0a01ba;

  public static final int dimensions = 0x7f0a01bb;

  public static final int direct = 0x7f0a01bc;

  public static final int disableHome = 0x7f0a01bd;

  public static final int dismiss = 0x7f0a01be;

  public static final int display_always = 0x7f0a01bf;

  /**
   * divider_line1 to divider_line3 (0x1c0 to 0x1c2) come first, then divider_line_bottom_shadow
   * (0x1c3), because the digits sort below '_'.
   */
  public static final int divider_line1 = 0x7f0a01c0;

  public static final int divider_line2 = 0x7f0a01c1;

  public static final int divider_line3 = 0x7f0a01c2;

  public static final int divider_line_bottom_shadow = 0x7f0a01c3;

  public static final int domain = 0x7f0a01c4;

  public static final int drawer_layout = 0x7f0a01c5;

  public static final int drawer_roots = 0x7f0a01c6;

  public static final int dropdown_menu = 0x7f0a01c7;

  public static final int edit_query = 0x7f0a01c8;

  public static final int embedded_transport_controls = 0x7f0a01c9;

  public static final int empty_img = 0x7f0a01ca;

  public static final int empty_layout = 0x7f0a01cb;

  public static final int empty_meida_des = 0x7f0a01cc;

  public static final int end = 0x7f0a01cd;

  public static final int end_padder = 0x7f0a01ce;

  public static final int end_text = 0x7f0a01cf;

  public static final int end_text_container = 0x7f0a01d0;

  public static final int enterAlways = 0x7f0a01d1;

  public static final int enterAlwaysCollapsed = 0x7f0a01d2;

  public static final int error_page = 0x7f0a01d3;

  public static final int exitUntilCollapsed = 0x7f0a01d4;

  public static final int expandListView = 0x7f0a01d5;

  public static final int expand_activities_button = 0x7f0a01d6;

  public static final int expanded_controller_layout = 0x7f0a01d7;

  public static final int expanded_menu = 0x7f0a01d8;

  public static final int extra_controls = 0x7f0a01d9;

  /**
   * fab (0x1da), then fab_create_file, fab_create_folder and fab_upload_file (0x1db to 0x1dd),
   * then fabs (0x1de), since 's' is above '_' at the fourth character.
   */
  public static final int fab = 0x7f0a01da;

  public static final int fab_create_file = 0x7f0a01db;

  public static final int fab_create_folder = 0x7f0a01dc;

  public static final int fab_upload_file = 0x7f0a01dd;

  public static final int fabs = 0x7f0a01de;

  public static final int fade = 0x7f0a01df;

  public static final int feature_second_title = 0x7f0a01e0;

  public static final int feature_third_title = 0x7f0a01e1;

  public static final int feedback_layout = 0x7f0a01e2;

  public static final int feedback_txt = 0x7f0a01e3;

  public static final int ffwd = 0x7f0a01e4;

  public static final int file_menu_button = 0x7f0a01e5;

  public static final int file_name_tv = 0x7f0a01e6;

  public static final int file_size_tv = 0x7f0a01e7;

  /**
   * fill (0x1e8), fill_horizontal and fill_vertical (0x1e9, 0x1ea), then filled (0x1eb). 'fill_'
   * precedes 'fille' because '_' (0x5f) is below 'e' (0x65).
   */
  public static final int fill = 0x7f0a01e8;

  public static final int fill_horizontal = 0x7f0a01e9;

  public static final int fill_vertical = 0x7f0a01ea;

  public static final int filled = 0x7f0a01eb;

  public static final int find_av = 0x7f0a01ec;

  public static final int finish = 0x7f0a01ed;

  public static final int finish_grant_permission_layout = 0x7f0a01ee;

  public static final int finish_guide_layout = 0x7f0a01ef;

  public static final int firstGroup = 0x7f0a01f0;

  public static final int first_start_tip = 0x7f0a01f1;

  public static final int fist_start_logo = 0x7f0a01f2;

  public static final int fitToContents = 0x7f0a01f3;

  public static final int fixed = 0x7f0a01f4;

  public static final int fl_fragment_container = 0x7f0a01f5;

  public static final int flashlight_bg = 0x7f0a01f6;

  public static final int floating = 0x7f0a01f7;

  public static final int floating_state_img = 0x7f0a01f8;

  public static final int folder_desc = 0x7f0a01f9;

  public static final int folder_icon = 0x7f0a01fa;

  public static final int folder_parent = 0x7f0a01fb;

  public static final int folder_title = 0x7f0a01fc;

  public static final int forever = 0x7f0a01fd;

  public static final int fragment_container_view_tag = 0x7f0a01fe;

  public static final int full_screen_brand_root_view = 0x7f0a01ff;

  public static final int full_transport_controls = 0x7f0a0200;

  public static final int fullscreen = 0x7f0a0201;

  public static final int function_guide_rv = 0x7f0a0202;

  public static final int gallery = 0x7f0a0203;

  public static final int ghost_view = 0x7f0a0204;

  public static final int ghost_view_holder = 0x7f0a0205;

  public static final int gone = 0x7f0a0206;

  public static final int grant_permission_tv = 0x7f0a0207;

  public static final int gray = 0x7f0a0208;

  public static final int grid = 0x7f0a0209;

  public static final int group_divider = 0x7f0a020a;

  public static final int groups = 0x7f0a020b;

  public static final int guide_des_tv = 0x7f0a020c;

  public static final int guide_function_tv = 0x7f0a020d;

  public static final int guide_line = 0x7f0a020e;

  public static final int guide_line_center = 0x7f0a020f;

  public static final int hardware = 0x7f0a0210;

  public static final int headerBgView = 0x7f0a0211;

  public static final int headerLayout = 0x7f0a0212;

  /**
   * height_250, height_280, height_50 and height_90 hold 0x213 to 0x216 in text order. So
   * height_50 has a larger value than height_250, and the numbers are not ordered by the figure in
   * the name.
   */
  public static final int height_250 = 0x7f0a0213;

  public static final int height_280 = 0x7f0a0214;

  public static final int height_50 = 0x7f0a0215;

  public static final int height_90 = 0x7f0a0216;

  /**
   * hiboard_bg_layout (0x217) precedes the six hiboard_result_ names (0x218 to 0x21d), and
   * hiboard_top_layout (0x21e) comes after them. Within the result names, cpu_snow_view comes
   * before cpu_view because 's' is below 'v'.
   */
  public static final int hiboard_bg_layout = 0x7f0a0217;

  public static final int hiboard_result_battery_view = 0x7f0a0218;

  public static final int hiboard_result_boost_ball_view = 0x7f0a0219;

  public static final int hiboard_result_cpu_snow_view = 0x7f0a021a;

  public static final int hiboard_result_cpu_view = 0x7f0a021b;

  public static final int hiboard_result_junk_rv = 0x7f0a021c;

  public static final int hiboard_result_junk_view = 0x7f0a021d;

  public static final int hiboard_top_layout = 0x7f0a021e;

  public static final int hideable = 0x7f0a021f;

  /**
   * home (0x220) precedes homeAsUp (0x221), which precedes home_add_widget_content (0x222),
   * because 'A' (0x41) is below '_'. homeview comes last at 0x226 because 'v' is above '_'.
   */
  public static final int home = 0x7f0a0220;

  public static final int homeAsUp = 0x7f0a0221;

  public static final int home_add_widget_content = 0x7f0a0222;

  public static final int home_menu = 0x7f0a0223;

  public static final int home_tab_layout = 0x7f0a0224;

  public static final int home_title = 0x7f0a0225;

  public static final int homeview = 0x7f0a0226;

  public static final int horizontal = 0x7f0a0227;

  public static final int horizontal_center_guideline = 0x7f0a0228;

  public static final int host = 0x7f0a0229;

  public static final int hostContainer = 0x7f0a022a;

  public static final int ic_app_lock = 0x7f0a022b;

  public static final int ic_permission = 0x7f0a022c;

  public static final int ic_selected = 0x7f0a022d;

  /**
   * icon, iconView and the icon_ names run from 0x22e to 0x239. iconView (0x22f) and icon_view
   * (0x239) are ten entries apart and are separate constants.
   */
  public static final int icon = 0x7f0a022e;

  public static final int iconView = 0x7f0a022f;

  public static final int icon_background = 0x7f0a0230;

  public static final int icon_group = 0x7f0a0231;

  public static final int icon_large = 0x7f0a0232;

  public static final int icon_mime = 0x7f0a0233;

  public static final int icon_mime_background = 0x7f0a0234;

  public static final int icon_only = 0x7f0a0235;

  public static final int icon_popup = 0x7f0a0236;

  public static final int icon_small = 0x7f0a0237;

  public static final int icon_thumb = 0x7f0a0238;

  public static final int icon_view = 0x7f0a0239;

  /**
   * The id_ names (0x23a to 0x23e) come before ifRoom (0x23f) because 'd' is below 'f' at the
   * second character.
   */
  public static final int id_dialog_msg = 0x7f0a023a;

  public static final int id_hand_image = 0x7f0a023b;

  public static final int id_state_completed = 0x7f0a023c;

  public static final int id_state_error = 0x7f0a023d;

  public static final int id_state_loading = 0x7f0a023e;

  public static final int ifRoom = 0x7f0a023f;

  /**
   * image (0x240) and imageView (0x241) come first. Then image_01 to image_07 take 0x242 to 0x248
   * with no gap, thanks to the zero padding. After them come image_end (0x249), image_item (0x24a)
   * and image_view_01 to _03 (0x24b to 0x24d).
   */
  public static final int image = 0x7f0a0240;

  public static final int imageView = 0x7f0a0241;

  public static final int image_01 = 0x7f0a0242;

  public static final int image_02 = 0x7f0a0243;

  public static final int image_03 = 0x7f0a0244;

  public static final int image_04 = 0x7f0a0245;

  public static final int image_05 = 0x7f0a0246;

  public static final int image_06 = 0x7f0a0247;

  public static final int image_07 = 0x7f0a0248;

  public static final int image_end = 0x7f0a0249;

  public static final int image_item = 0x7f0a024a;

  public static final int image_view_01 = 0x7f0a024b;

  public static final int image_view_02 = 0x7f0a024c;

  public static final int image_view_03 = 0x7f0a024d;

  /**
   * The img_ names run from img_app_icon (0x24e) to img_whitelist_guide_close (0x284), 55 entries
   * with no other name between them.
   */
  public static final int img_app_icon = 0x7f0a024e;

  public static final int img_app_uninstall = 0x7f0a024f;

  public static final int img_appicon = 0x7f0a0250;

  public static final int img_big_file = 0x7f0a0251;

  public static final int img_billing = 0x7f0a0252;

  public static final int img_billing_purchased = 0x7f0a0253;

  public static final int img_billing_state = 0x7f0a0254;

  public static final int img_clean_end = 0x7f0a0255;

  public static final int img_clean_icon = 0x7f0a0256;

  public static final int img_dialog_exit_clean = 0x7f0a0257;

  public static final int img_end_battery = 0x7f0a0258;

  public static final int img_end_boost = 0x7f0a0259;

  public static final int img_end_cpucooler = 0x7f0a025a;

  public static final int img_end_finsih = 0x7f0a025b;

  public static final int img_end_notificatioin_cleaner = 0x7f0a025c;

  public static final int img_end_virus = 0x7f0a025d;

  public static final int img_evaluation_emoj = 0x7f0a025e;

  public static final int img_finish = 0x7f0a025f;

  public static final int img_finishpage_ad_close = 0x7f0a0260;

  public static final int img_flash_body = 0x7f0a0261;

  public static final int img_flash_head = 0x7f0a0262;

  public static final int img_flash_light = 0x7f0a0263;

  public static final int img_flash_switch = 0x7f0a0264;

  public static final int img_guide_appicon = 0x7f0a0265;

  public static final int img_guide_item = 0x7f0a0266;

  public static final int img_guide_rating_dialog_close = 0x7f0a0267;

  public static final int img_hiboard_result_battery_close = 0x7f0a0268;

  public static final int img_hiboard_result_boost_close = 0x7f0a0269;

  public static final int img_hiboard_result_cpu_close = 0x7f0a026a;

  public static final int img_hiboard_result_junk_close = 0x7f0a026b;

  public static final int img_install_clean = 0x7f0a026c;

  public static final int img_item_hiboard_result_junk = 0x7f0a026d;

  public static final int img_menu = 0x7f0a026e;

  public static final int img_mine_vip = 0x7f0a026f;

  public static final int img_no_ad = 0x7f0a0270;

  public static final int img_notification = 0x7f0a0271;

  public static final int img_notification_guide_close = 0x7f0a0272;

  public static final int img_notification_list = 0x7f0a0273;

  public static final int img_permission_access = 0x7f0a0274;

  public static final int img_permission_guide = 0x7f0a0275;

  public static final int img_permission_notification = 0x7f0a0276;

  public static final int img_permission_storeage = 0x7f0a0277;

  public static final int img_permission_usage = 0x7f0a0278;

  public static final int img_rating_face = 0x7f0a0279;

  public static final int img_setting = 0x7f0a027a;

  public static final int img_setting_item = 0x7f0a027b;

  public static final int img_settings_item_right = 0x7f0a027c;

  public static final int img_similar_guide = 0x7f0a027d;

  public static final int img_sort = 0x7f0a027e;

  public static final int img_spalsh = 0x7f0a027f;

  public static final int img_temp_unit = 0x7f0a0280;

  public static final int img_type = 0x7f0a0281;

  public static final int img_uninstall_clean = 0x7f0a0282;

  public static final int img_vip_feedback = 0x7f0a0283;

  public static final int img_whitelist_guide_close = 0x7f0a0284;

  public static final int include_location = 0x7f0a0285;

  public static final int info = 0x7f0a0286;

  public static final int inline = 0x7f0a0287;

  public static final int inner_parent_layout = 0x7f0a0288;

  public static final int input = 0x7f0a0289;

  public static final int install_layout_topbar = 0x7f0a028a;

  public static final int install_setting = 0x7f0a028b;

  public static final int instream_click = 0x7f0a028c;

  public static final int instream_label = 0x7f0a028d;

  public static final int instream_mute = 0x7f0a028e;

  public static final int instream_progress_display_view = 0x7f0a028f;

  public static final int instream_skip = 0x7f0a0290;

  public static final int internalEmpty = 0x7f0a0291;

  public static final int interstitial_control_button = 0x7f0a0292;

  public static final int interstitial_control_view = 0x7f0a0293;

  public static final int invisible = 0x7f0a0294;

  public static final int italic = 0x7f0a0295;

  public static final int item_cb = 0x7f0a0296;

  public static final int item_iv = 0x7f0a0297;

  public static final int item_notify_setting_root = 0x7f0a0298;

  public static final int item_rating = 0x7f0a0299;

  public static final int item_touch_helper_previous_elevation = 0x7f0a029a;

  public static final int iv = 0x7f0a029b;

  /**
   * The iv_ names run from 0x29c to 0x2c4, 41 entries. iv_ad_logo comes directly before
   * iv_ad_logo_ll (0x29d) because it is that name's stem.
   */
  public static final int iv_ad_logo = 0x7f0a029c;

  public static final int iv_ad_logo_ll = 0x7f0a029d;

  public static final int iv_ad_main_img = 0x7f0a029e;

  public static final int iv_ad_privacy_line = 0x7f0a029f;

  public static final int iv_applock = 0x7f0a02a0;

  public static final int iv_avatar = 0x7f0a02a1;

  public static final int iv_back = 0x7f0a02a2;

  public static final int iv_back_no_recommend = 0x7f0a02a3;

  public static final int iv_battery = 0x7f0a02a4;

  public static final int iv_boost = 0x7f0a02a5;

  public static final int iv_clean = 0x7f0a02a6;

  public static final int iv_close = 0x7f0a02a7;

  public static final int iv_cover_image = 0x7f0a02a8;

  public static final int iv_cpu = 0x7f0a02a9;

  public static final int iv_finger = 0x7f0a02aa;

  public static final int iv_flashlight = 0x7f0a02ab;

  public static final int iv_header = 0x7f0a02ac;

  public static final int iv_health = 0x7f0a02ad;

  public static final int iv_home_icon = 0x7f0a02ae;

  public static final int iv_icon = 0x7f0a02af;

  public static final int iv_icon_layout = 0x7f0a02b0;

  public static final int iv_item_app_icon = 0x7f0a02b1;

  public static final int iv_locker_push_close = 0x7f0a02b2;

  public static final int iv_locker_push_icon = 0x7f0a02b3;

  public static final int iv_locker_push_image = 0x7f0a02b4;

  public static final int iv_mine_icon = 0x7f0a02b5;

  public static final int iv_notification_bg = 0x7f0a02b6;

  public static final int iv_notification_big_img = 0x7f0a02b7;

  public static final int iv_notification_hot_icon = 0x7f0a02b8;

  public static final int iv_permission_state = 0x7f0a02b9;

  public static final int iv_power = 0x7f0a02ba;

  public static final int iv_ram = 0x7f0a02bb;

  public static final int iv_ram_boost = 0x7f0a02bc;

  public static final int iv_replay = 0x7f0a02bd;

  public static final int iv_scan_finish = 0x7f0a02be;

  public static final int iv_search = 0x7f0a02bf;

  public static final int iv_security = 0x7f0a02c0;

  public static final int iv_simi_photo_back = 0x7f0a02c1;

  public static final int iv_storage = 0x7f0a02c2;

  public static final int iv_storage_clean = 0x7f0a02c3;

  public static final int iv_toolkit_icon = 0x7f0a02c4;

  public static final int junk_find = 0x7f0a02c5;

  public static final int junk_result_divider_guide = 0x7f0a02c6;

  public static final int junk_result_root_background = 0x7f0a02c7;

  public static final int junk_textview = 0x7f0a02c8;

  public static final int keep_the_best_layout = 0x7f0a02c9;

  public static final int labeled = 0x7f0a02ca;

  public static final int language = 0x7f0a02cb;

  public static final int language_name_tv = 0x7f0a02cc;

  public static final int large = 0x7f0a02cd;

  /**
   * large (0x2cd), largeLabel (0x2ce), large_file_clean (0x2cf) and large_file_empty_layout
   * (0x2d0) come before largefile_progress (0x2d1). After 'large', 'L' is below '_', which is
   * below 'f'.
   */
  public static final int largeLabel = 0x7f0a02ce;

  public static final int large_file_clean = 0x7f0a02cf;

  public static final int large_file_empty_layout = 0x7f0a02d0;

  public static final int largefile_progress = 0x7f0a02d1;

  public static final int largefile_rv = 0x7f0a02d2;

  /**
   * layout0 to layout2 fill 0x2d3 to 0x2d5. layout_progress follows at 0x2d6 because digits sort
   * below '_'.
   */
  public static final int layout0 = 0x7f0a02d3;

  public static final int layout1 = 0x7f0a02d4;

  public static final int layout2 = 0x7f0a02d5;

  public static final int layout_progress = 0x7f0a02d6;

  public static final int layout_progress_init = 0x7f0a02d7;

  public static final int layout_widget_battery_use = 0x7f0a02d8;

  public static final int layout_widget_phone_status = 0x7f0a02d9;

  public static final int layout_widget_ram_use = 0x7f0a02da;

  public static final int layout_widget_search = 0x7f0a02db;

  public static final int layout_widget_storage_use = 0x7f0a02dc;

  public static final int layout_widget_temp_use = 0x7f0a02dd;

  public static final int left = 0x7f0a02de;

  public static final int left_guideline_1 = 0x7f0a02df;

  public static final int left_guideline_2 = 0x7f0a02e0;

  public static final int level = 0x7f0a02e1;

  public static final int lifetime_button = 0x7f0a02e2;

  public static final int light = 0x7f0a02e3;

  /**
   * line1 to line3 at 0x2e4 to 0x2e6 are a contiguous run in numeric order. They are separate from
   * divider_line1 to divider_line3, which have their own values.
   */
  public static final int line1 = 0x7f0a02e4;

  public static final int line2 = 0x7f0a02e5;

  public static final int line3 = 0x7f0a02e6;

  /**
   * list (0x2e7) comes before listContainer, listMode and listView (0x2e8 to 0x2ea), and then
   * list_item (0x2eb). The order is decided by character code: 'C' is below 'M', 'M' below 'V',
   * and 'V' below '_'.
   */
  public static final int list = 0x7f0a02e7;

  public static final int listContainer = 0x7f0a02e8;

  public static final int listMode = 0x7f0a02e9;

  public static final int listView = 0x7f0a02ea;

  public static final int list_item = 0x7f0a02eb;

  public static final int list_item_genre_arrow = 0x7f0a02ec;

  public static final int live_indicator_dot = 0x7f0a02ed;

  public static final int live_indicator_text = 0x7f0a02ee;

  public static final int live_indicators = 0x7f0a02ef;

  public static final int ll = 0x7f0a02f0;

  /**
   * The ll_ names span 0x2f1 to 0x313, 35 entries. The 0x300 carry falls inside the run at
   * ll_language and changes nothing about the step of one.
   */
  public static final int ll_about = 0x7f0a02f1;

  public static final int ll_action_battery = 0x7f0a02f2;

  public static final int ll_action_boost = 0x7f0a02f3;

  public static final int ll_action_clean = 0x7f0a02f4;

  public static final int ll_action_cpu = 0x7f0a02f5;

  public static final int ll_action_flashlight = 0x7f0a02f6;

  public static final int ll_action_security = 0x7f0a02f7;

  public static final int ll_ad_body_inner = 0x7f0a02f8;

  public static final int ll_ad_container = 0x7f0a02f9;

  public static final int ll_appcount = 0x7f0a02fa;

  public static final int ll_battery = 0x7f0a02fb;

  public static final int ll_clean = 0x7f0a02fc;

  public static final int ll_dialog_layout = 0x7f0a02fd;

  public static final int ll_hide_files = 0x7f0a02fe;

  public static final int ll_home_layout = 0x7f0a02ff;

  public static final int ll_language = 0x7f0a0300;

  public static final int ll_media_no_data = 0x7f0a0301;

  public static final int ll_media_no_permission = 0x7f0a0302;

  public static final int ll_mine_layout = 0x7f0a0303;

  public static final int ll_native_ad_container = 0x7f0a0304;

  public static final int ll_native_ad_container_cardview = 0x7f0a0305;

  public static final int ll_notific_reminder = 0x7f0a0306;

  public static final int ll_optimize_layout = 0x7f0a0307;

  public static final int ll_privacy_btn = 0x7f0a0308;

  public static final int ll_ram = 0x7f0a0309;

  public static final int ll_recent_media = 0x7f0a030a;

  public static final int ll_setting_item_click = 0x7f0a030b;

  public static final int ll_storage = 0x7f0a030c;

  public static final int ll_temperature_unit = 0x7f0a030d;

  public static final int ll_text_container = 0x7f0a030e;

  public static final int ll_toolkit_layout = 0x7f0a030f;

  public static final int ll_try_now = 0x7f0a0310;

  public static final int ll_warning = 0x7f0a0311;

  public static final int ll_widget = 0x7f0a0312;

  public static final int ll_widget_recent = 0x7f0a0313;

  /**
   * The load_more_ names (0x314 to 0x317) precede loading (0x318) because '_' is below 'i' at the
   * fifth character. loading then comes before loading_cicle and the other loading_ names (0x319
   * to 0x31c).
   */
  public static final int load_more_load_complete_view = 0x7f0a0314;

  public static final int load_more_load_end_view = 0x7f0a0315;

  public static final int load_more_load_fail_view = 0x7f0a0316;

  public static final int load_more_loading_view = 0x7f0a0317;

  public static final int loading = 0x7f0a0318;

  public static final int loading_cicle = 0x7f0a0319;

  public static final int loading_indicator = 0x7f0a031a;

  public static final int loading_progress = 0x7f0a031b;

  public static final int loading_text = 0x7f0a031c;

  /**
   * lottie1 to lottie4 run from 0x31d to 0x320. The longer lottie_ names follow them, because each
   * digit is below '_'.
   */
  public static final int lottie1 = 0x7f0a031d;

  public static final int lottie2 = 0x7f0a031e;

  public static final int lottie3 = 0x7f0a031f;

  public static final int lottie4 = 0x7f0a0320;

  public static final int lottie_anim_view = 0x7f0a0321;

  public static final int lottie_animation_finish = 0x7f0a0322;

  public static final int lottie_animation_notification_guide = 0x7f0a0323;

  public static final int lottie_animation_scan = 0x7f0a0324;

  public static final int lottie_animation_whitelist_guide = 0x7f0a0325;

  public static final int lottie_battery_clean_animation = 0x7f0a0326;

  public static final int lottie_bigfile_scan = 0x7f0a0327;

  public static final int lottie_clean_finish = 0x7f0a0328;

  public static final int lottie_clean_view = 0x7f0a0329;

  public static final int lottie_finish = 0x7f0a032a;

  public static final int lottie_layer_name = 0x7f0a032b;

  public static final int lottie_layout = 0x7f0a032c;

  public static final int lottie_progress_bg = 0x7f0a032d;

  public static final int lottie_progress_bg_init = 0x7f0a032e;

  /**
   * A lowercase 'm' followed by uppercase letters: 'mF' sorts below 'ma' because 'F' (0x46) is
   * below 'a' (0x61). That is why these twelve mFlow names (0x32f to 0x33a) precede mainMenuFile
   * at 0x33b.
   */
  public static final int mFlowBannerCtaTv = 0x7f0a032f;

  public static final int mFlowBannerDescTv = 0x7f0a0330;

  public static final int mFlowBannerIconIv = 0x7f0a0331;

  public static final int mFlowBannerMainIv = 0x7f0a0332;

  public static final int mFlowBannerTitleTv = 0x7f0a0333;

  public static final int mFlowInterstitialAdBigImgIv = 0x7f0a0334;

  public static final int mFlowInterstitialAdCloseIv = 0x7f0a0335;

  public static final int mFlowInterstitialAdCtaTv = 0x7f0a0336;

  public static final int mFlowInterstitialAdDescTv = 0x7f0a0337;

  public static final int mFlowInterstitialAdIconIv = 0x7f0a0338;

  public static final int mFlowInterstitialAdTitleTv = 0x7f0a0339;

  public static final int mFlowInterstitialBgIv = 0x7f0a033a;

  public static final int mainMenuFile = 0x7f0a033b;

  public static final int mainMenuTodo = 0x7f0a033c;

  public static final int mainMenuTools = 0x7f0a033d;

  /**
   * mainMenuFile to mainMenuTools (0x33b to 0x33d) precede main_permission (0x33e), because after
   * 'main' uppercase 'M' is below '_'.
   */
  public static final int main_permission = 0x7f0a033e;

  public static final int main_scroll_linerlayout = 0x7f0a033f;

  public static final int main_scrollview = 0x7f0a0340;

  public static final int main_text = 0x7f0a0341;

  public static final int main_widget = 0x7f0a0342;

  public static final int marginSpacer = 0x7f0a0343;

  public static final int masked = 0x7f0a0344;

  public static final int match_view = 0x7f0a0345;

  /**
   * media (0x346) is followed by media_actions, media_container and
   * media_controller_compat_view_tag (0x347 to 0x349). 'container' comes before 'controller'
   * because 'a' is below 'r' at the fifth letter.
   */
  public static final int media = 0x7f0a0346;

  public static final int media_actions = 0x7f0a0347;

  public static final int media_container = 0x7f0a0348;

  public static final int media_controller_compat_view_tag = 0x7f0a0349;

  /**
   * menu (0x34a) is followed by 31 menu_ names, from menu_about (0x34b) to menu_view_mode (0x369).
   * menu_sort precedes menu_sort_date, _name and _size (0x362 to 0x365) because it is their shared
   * prefix.
   */
  public static final int menu = 0x7f0a034a;

  public static final int menu_about = 0x7f0a034b;

  public static final int menu_bookmark = 0x7f0a034c;

  public static final int menu_compress = 0x7f0a034d;

  public static final int menu_copy = 0x7f0a034e;

  public static final int menu_create_dir = 0x7f0a034f;

  public static final int menu_create_file = 0x7f0a0350;

  public static final int menu_create_new = 0x7f0a0351;

  public static final int menu_cut = 0x7f0a0352;

  public static final int menu_delete = 0x7f0a0353;

  public static final int menu_details = 0x7f0a0354;

  public static final int menu_edit = 0x7f0a0355;

  public static final int menu_grid = 0x7f0a0356;

  public static final int menu_info = 0x7f0a0357;

  public static final int menu_items_layout = 0x7f0a0358;

  public static final int menu_list = 0x7f0a0359;

  public static final int menu_open = 0x7f0a035a;

  public static final int menu_rename = 0x7f0a035b;

  public static final int menu_revert = 0x7f0a035c;

  public static final int menu_save = 0x7f0a035d;

  public static final int menu_search = 0x7f0a035e;

  public static final int menu_select_all = 0x7f0a035f;

  public static final int menu_settings = 0x7f0a0360;

  public static final int menu_share = 0x7f0a0361;

  public static final int menu_sort = 0x7f0a0362;

  public static final int menu_sort_date = 0x7f0a0363;

  public static final int menu_sort_name = 0x7f0a0364;

  public static final int menu_sort_size = 0x7f0a0365;

  public static final int menu_stop = 0x7f0a0366;

  public static final int menu_transfer = 0x7f0a0367;

  public static final int menu_uncompress = 0x7f0a0368;

  public static final int menu_view_mode = 0x7f0a0369;

  public static final int message = 0x7f0a036a;

  public static final int messenger_send_button = 0x7f0a036b;

  public static final int middle = 0x7f0a036c;

  public static final int mine_textview_day_trip = 0x7f0a036d;

  public static final int mine_textview_size_trip = 0x7f0a036e;

  public static final int mineview = 0x7f0a036f;

  /**
   * mini, mini_fab, minimal_fullscreen, minimal_fullscreen_view and minimal_transport_controls
   * take 0x370 to 0x374. 'mini_' precedes 'minim' because '_' is below 'm'.
   */
  public static final int mini = 0x7f0a0370;

  public static final int mini_fab = 0x7f0a0371;

  public static final int minimal_fullscreen = 0x7f0a0372;

  public static final int minimal_fullscreen_view = 0x7f0a0373;

  public static final int minimal_transport_controls = 0x7f0a0374;

  public static final int modified = 0x7f0a0375;

  public static final int month_grid = 0x7f0a0376;

  public static final int month_navigation_bar = 0x7f0a0377;

  public static final int month_navigation_fragment_toggle = 0x7f0a0378;

  public static final int month_navigation_next = 0x7f0a0379;

  public static final int month_navigation_previous = 0x7f0a037a;

  public static final int month_title = 0x7f0a037b;

  public static final int more_feature_layout = 0x7f0a037c;

  /**
   * The mr_ names span 0x37d to 0x3aa, 46 entries. mr_cast_ names come before mr_chooser_ names
   * because 'a' is below 'h'.
   */
  public static final int mr_art = 0x7f0a037d;

  public static final int mr_cast_checkbox = 0x7f0a037e;

  public static final int mr_cast_close_button = 0x7f0a037f;

  public static final int mr_cast_group_icon = 0x7f0a0380;

  public static final int mr_cast_group_name = 0x7f0a0381;

  public static final int mr_cast_list = 0x7f0a0382;

  public static final int mr_cast_meta = 0x7f0a0383;

  public static final int mr_cast_meta_art = 0x7f0a0384;

  public static final int mr_cast_meta_subtitle = 0x7f0a0385;

  public static final int mr_cast_meta_title = 0x7f0a0386;

  public static final int mr_cast_route_icon = 0x7f0a0387;

  public static final int mr_cast_route_name = 0x7f0a0388;

  public static final int mr_cast_stop_button = 0x7f0a0389;

  public static final int mr_cast_volume_layout = 0x7f0a038a;

  public static final int mr_cast_volume_slider = 0x7f0a038b;

  public static final int mr_chooser_list = 0x7f0a038c;

  public static final int mr_chooser_route_desc = 0x7f0a038d;

  public static final int mr_chooser_route_icon = 0x7f0a038e;

  public static final int mr_chooser_route_name = 0x7f0a038f;

  public static final int mr_chooser_title = 0x7f0a0390;

  public static final int mr_close = 0x7f0a0391;

  public static final int mr_control_divider = 0x7f0a0392;

  public static final int mr_control_playback_ctrl = 0x7f0a0393;

  public static final int mr_control_subtitle = 0x7f0a0394;

  public static final int mr_control_title = 0x7f0a0395;

  public static final int mr_control_title_container = 0x7f0a0396;

  public static final int mr_custom_control = 0x7f0a0397;

  public static final int mr_default_control = 0x7f0a0398;

  public static final int mr_dialog_area = 0x7f0a0399;

  public static final int mr_dialog_header_name = 0x7f0a039a;

  public static final int mr_expandable_area = 0x7f0a039b;

  public static final int mr_group_expand_collapse = 0x7f0a039c;

  public static final int mr_group_volume_route_name = 0x7f0a039d;

  public static final int mr_group_volume_slider = 0x7f0a039e;

  public static final int mr_media_main_control = 0x7f0a039f;

  public static final int mr_name = 0x7f0a03a0;

  public static final int mr_picker_close_button = 0x7f0a03a1;

  public static final int mr_picker_list = 0x7f0a03a2;

  public static final int mr_picker_route_icon = 0x7f0a03a3;

  public static final int mr_picker_route_name = 0x7f0a03a4;

  public static final int mr_playback_control = 0x7f0a03a5;

  public static final int mr_title_bar = 0x7f0a03a6;

  public static final int mr_volume_control = 0x7f0a03a7;

  public static final int mr_volume_group_list = 0x7f0a03a8;

  public static final int mr_volume_item_icon = 0x7f0a03a9;

  public static final int mr_volume_slider = 0x7f0a03aa;

  /**
   * The three mrec_ names (0x3ab to 0x3ad) follow every mr_ name because 'e' is above '_' at the
   * third character.
   */
  public static final int mrec_ad_view_container = 0x7f0a03ab;

  public static final int mrec_control_button = 0x7f0a03ac;

  public static final int mrec_control_view = 0x7f0a03ad;

  /**
   * The mtrl_ names run from 0x3ae to 0x3c2, 21 entries, in plain letter order of their suffixes.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a03ae;

  public static final int mtrl_calendar_days_of_week = 0x7f0a03af;

  public static final int mtrl_calendar_frame = 0x7f0a03b0;

  public static final int mtrl_calendar_main_pane = 0x7f0a03b1;

  public static final int mtrl_calendar_months = 0x7f0a03b2;

  public static final int mtrl_calendar_selection_frame = 0x7f0a03b3;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a03b4;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a03b5;

  public static final int mtrl_card_checked_layer_id = 0x7f0a03b6;

  public static final int mtrl_child_content_container = 0x7f0a03b7;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a03b8;

  public static final int mtrl_motion_snapshot_view = 0x7f0a03b9;

  /**
   * At 0x3ba, which is 954, this is the 955th of 1,910 entries, so exactly half of the class lies
   * at or before this field.
   */
  public static final int mtrl_picker_fullscreen = 0x7f0a03ba;

  public static final int mtrl_picker_header = 0x7f0a03bb;

  public static final int mtrl_picker_header_selection_text = 0x7f0a03bc;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a03bd;

  public static final int mtrl_picker_header_toggle = 0x7f0a03be;

  public static final int mtrl_picker_text_input_date = 0x7f0a03bf;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a03c0;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a03c1;

  public static final int mtrl_picker_title_text = 0x7f0a03c2;

  public static final int multiply = 0x7f0a03c3;

  public static final int my_arrows = 0x7f0a03c4;

  public static final int name = 0x7f0a03c5;

  public static final int native_ad_content_linear_layout = 0x7f0a03c6;

  public static final int native_body_text_view = 0x7f0a03c7;

  public static final int native_cta = 0x7f0a03c8;

  public static final int native_cta_button = 0x7f0a03c9;

  public static final int native_des = 0x7f0a03ca;

  public static final int native_icon_and_text_layout = 0x7f0a03cb;

  public static final int native_icon_image = 0x7f0a03cc;

  public static final int native_icon_image_view = 0x7f0a03cd;

  public static final int native_icon_view = 0x7f0a03ce;

  public static final int native_leader_icon_and_text_layout = 0x7f0a03cf;

  public static final int native_main_image = 0x7f0a03d0;

  public static final int native_media_content_view = 0x7f0a03d1;

  public static final int native_outer_view = 0x7f0a03d2;

  public static final int native_title = 0x7f0a03d3;

  public static final int native_title_text_view = 0x7f0a03d4;

  public static final int navigation_header_container = 0x7f0a03d5;

  public static final int negativeButton = 0x7f0a03d6;

  public static final int network_ftp = 0x7f0a03d7;

  /**
   * never (0x3d8) and never_display (0x3d9) are adjacent but separate. A bare word compares lower
   * than any name it is a prefix of, so it always precedes its extensions.
   */
  public static final int never = 0x7f0a03d8;

  public static final int never_display = 0x7f0a03d9;

  public static final int new_feature_des = 0x7f0a03da;

  public static final int new_feature_dialog_close = 0x7f0a03db;

  public static final int new_feature_popup_close = 0x7f0a03dc;

  public static final int new_feature_widget_dialog_close = 0x7f0a03dd;

  public static final int new_parent = 0x7f0a03de;

  public static final int next = 0x7f0a03df;

  public static final int noScroll = 0x7f0a03e0;

  public static final int no_photo_tip_img = 0x7f0a03e1;

  public static final int none = 0x7f0a03e2;

  public static final int normal = 0x7f0a03e3;

  public static final int normal_count = 0x7f0a03e4;

  public static final int normal_desc = 0x7f0a03e5;

  public static final int normal_icon = 0x7f0a03e6;

  /**
   * The notification_ names run from 0x3e7 to 0x3f4, 14 entries, before notifiy_img1 (0x3f5).
   * After the shared 'notifi', 'c' is below 'y'.
   */
  public static final int notification_background = 0x7f0a03e7;

  public static final int notification_date_tv = 0x7f0a03e8;

  public static final int notification_des_tv = 0x7f0a03e9;

  public static final int notification_empty_layout = 0x7f0a03ea;

  public static final int notification_guide_tip_tv = 0x7f0a03eb;

  public static final int notification_header_layout = 0x7f0a03ec;

  public static final int notification_header_title = 0x7f0a03ed;

  public static final int notification_main_column = 0x7f0a03ee;

  public static final int notification_main_column_container = 0x7f0a03ef;

  public static final int notification_permission_layout = 0x7f0a03f0;

  public static final int notification_progress = 0x7f0a03f1;

  public static final int notification_rv = 0x7f0a03f2;

  public static final int notification_setting_switch_layout = 0x7f0a03f3;

  public static final int notification_title_tv = 0x7f0a03f4;

  /**
   * notifiy_img1 to notifiy_img3 (0x3f5 to 0x3f7) come first, then notifiy_img_more (0x3f8). The
   * notify_ names follow from 0x3f9, because 'i' is below 'y' at the sixth character.
   */
  public static final int notifiy_img1 = 0x7f0a03f5;

  public static final int notifiy_img2 = 0x7f0a03f6;

  public static final int notifiy_img3 = 0x7f0a03f7;

  public static final int notifiy_img_more = 0x7f0a03f8;

  public static final int notify_left_divider = 0x7f0a03f9;

  public static final int notify_progress_bar = 0x7f0a03fa;

  public static final int notify_progress_tv = 0x7f0a03fb;

  public static final int notify_setting_des = 0x7f0a03fc;

  public static final int notify_setting_list = 0x7f0a03fd;

  public static final int notify_setting_title = 0x7f0a03fe;

  public static final int nps_dialog_close = 0x7f0a03ff;

  /**
   * nps_dialog_ll_01 (0x400) is where the low half reaches 1,024. It and nps_dialog_ll_02 are
   * contiguous, and the other nps_dialog_ names come after them because 'p' and 't' are above 'l'.
   */
  public static final int nps_dialog_ll_01 = 0x7f0a0400;

  public static final int nps_dialog_ll_02 = 0x7f0a0401;

  public static final int nps_dialog_pos_bt = 0x7f0a0402;

  public static final int nps_dialog_title = 0x7f0a0403;

  public static final int nps_rating_view = 0x7f0a0404;

  /**
   * off (0x405) and on (0x406) are adjacent. The second character decides the order, since 'f' is
   * below 'n'.
   */
  public static final int off = 0x7f0a0405;

  public static final int on = 0x7f0a0406;

  /**
   * onAttachStateChangeListener (0x407) and onDateChanged (0x408) come after on (0x406) as longer
   * strings. They come before oneKeyButton (0x409) because uppercase 'A' and 'D' are below
   * lowercase 'e'.
   */
  public static final int onAttachStateChangeListener = 0x7f0a0407;

  public static final int onDateChanged = 0x7f0a0408;

  public static final int oneKeyButton = 0x7f0a0409;

  public static final int open_graph = 0x7f0a040a;

  public static final int open_tip = 0x7f0a040b;

  public static final int optimization_tip_tv = 0x7f0a040c;

  public static final int optimizend_title = 0x7f0a040d;

  public static final int options_view = 0x7f0a040e;

  public static final int outline = 0x7f0a040f;

  public static final int ovelay_permission_layout = 0x7f0a0410;

  public static final int overflow_hide = 0x7f0a0411;

  public static final int overflow_show = 0x7f0a0412;

  public static final int packed = 0x7f0a0413;

  public static final int page = 0x7f0a0414;

  public static final int panel_ll = 0x7f0a0415;

  public static final int pangle_banner_root_view = 0x7f0a0416;

  public static final int parallax = 0x7f0a0417;

  public static final int parent = 0x7f0a0418;

  public static final int parentPanel = 0x7f0a0419;

  public static final int parent_matrix = 0x7f0a041a;

  /**
   * password (0x41b), passwordContainer (0x41c), then password_toggle (0x41d), in stem, uppercase,
   * underscore order. path (0x41e) follows because 's' (0x73) is below 't' (0x74) at the third
   * character.
   */
  public static final int password = 0x7f0a041b;

  public static final int passwordContainer = 0x7f0a041c;

  public static final int password_toggle = 0x7f0a041d;

  /**
   * path (0x41e), pathContainer (0x41f), pathLayout (0x420), then path_layout (0x421). pathLayout
   * and path_layout are adjacent but distinct.
   */
  public static final int path = 0x7f0a041e;

  public static final int pathContainer = 0x7f0a041f;

  public static final int pathLayout = 0x7f0a0420;

  public static final int path_layout = 0x7f0a0421;

  public static final int pause = 0x7f0a0422;

  public static final int peekHeight = 0x7f0a0423;

  public static final int percent = 0x7f0a0424;

  /**
   * The permission_ names fill 0x425 to 0x434, sixteen entries. The grant_state, tip and tv names
   * for notification, storeage and usage each form a run of three: 0x42c to 0x42e, 0x42f to 0x431,
   * and 0x432 to 0x434.
   */
  public static final int permission_acces_title_tv = 0x7f0a0425;

  public static final int permission_access_grant_state = 0x7f0a0426;

  public static final int permission_access_tip = 0x7f0a0427;

  public static final int permission_accessect_tv = 0x7f0a0428;

  public static final int permission_backgroud = 0x7f0a0429;

  public static final int permission_close_img = 0x7f0a042a;

  public static final int permission_layout1 = 0x7f0a042b;

  public static final int permission_notification_grant_state = 0x7f0a042c;

  public static final int permission_notification_tip = 0x7f0a042d;

  public static final int permission_notification_tv = 0x7f0a042e;

  public static final int permission_storeage_grant_state = 0x7f0a042f;

  public static final int permission_storeage_tip = 0x7f0a0430;

  public static final int permission_storeage_tv = 0x7f0a0431;

  public static final int permission_usage_grant_state = 0x7f0a0432;

  public static final int permission_usage_tip = 0x7f0a0433;

  public static final int permission_usage_tv = 0x7f0a0434;

  public static final int phone_boost = 0x7f0a0435;

  public static final int phone_status = 0x7f0a0436;

  public static final int pin = 0x7f0a0437;

  /**
   * play_view_01 to play_view_03 (0x438 to 0x43a) are contiguous, in the same way as image_view_01
   * to image_view_03 (0x24b to 0x24d).
   */
  public static final int play_view_01 = 0x7f0a0438;

  public static final int play_view_02 = 0x7f0a0439;

  public static final int play_view_03 = 0x7f0a043a;

  public static final int popup_arrow = 0x7f0a043b;

  public static final int port = 0x7f0a043c;

  public static final int positiveButton = 0x7f0a043d;

  public static final int power_by = 0x7f0a043e;

  public static final int premium_layout = 0x7f0a043f;

  public static final int prev = 0x7f0a0440;

  public static final int price = 0x7f0a0441;

  public static final int primary = 0x7f0a0442;

  public static final int privace_dialog_closed = 0x7f0a0443;

  public static final int privacy_des = 0x7f0a0444;

  public static final int privacy_dialog_action_no = 0x7f0a0445;

  public static final int privacy_startbtn = 0x7f0a0446;

  /**
   * pro_item_hiboard_result_junk_progress (0x447) precedes progress (0x448), because after 'pro'
   * the '_' is below 'g'.
   */
  public static final int pro_item_hiboard_result_junk_progress = 0x7f0a0447;

  /**
   * The order here is progress (0x448), progressBar (0x449), progressBar_virus and
   * progressBar_virus_init (0x44a, 0x44b), progressContainer and progressDisplay (0x44c, 0x44d),
   * then progress_bar (0x44e). progressbar (0x453) and progressbar_Horizontal (0x454) come after
   * all the progress_ names because lowercase 'b' is above '_'. The three differently spelled bar
   * fields are separate values.
   */
  public static final int progress = 0x7f0a0448;

  public static final int progressBar = 0x7f0a0449;

  public static final int progressBar_virus = 0x7f0a044a;

  public static final int progressBar_virus_init = 0x7f0a044b;

  public static final int progressContainer = 0x7f0a044c;

  public static final int progressDisplay = 0x7f0a044d;

  public static final int progress_bar = 0x7f0a044e;

  public static final int progress_circular = 0x7f0a044f;

  public static final int progress_horizontal = 0x7f0a0450;

  public static final int progress_layout = 0x7f0a0451;

  public static final int progress_text = 0x7f0a0452;

  public static final int progressbar = 0x7f0a0453;

  public static final int progressbar_Horizontal = 0x7f0a0454;

  public static final int radio = 0x7f0a0455;

  public static final int ram_percent = 0x7f0a0456;

  public static final int ram_progressBar = 0x7f0a0457;

  /**
   * rating (0x458), ratingBarView (0x459), and rating_container to rating_text (0x45a to 0x45d)
   * come first. ratio_frame_layout (0x45e) follows because 'n' is below 'o' at the fifth
   * character.
   */
  public static final int rating = 0x7f0a0458;

  public static final int ratingBarView = 0x7f0a0459;

  public static final int rating_container = 0x7f0a045a;

  public static final int rating_des = 0x7f0a045b;

  public static final int rating_parent = 0x7f0a045c;

  public static final int rating_text = 0x7f0a045d;

  public static final int ratio_frame_layout = 0x7f0a045e;

  public static final int ratio_image_view = 0x7f0a045f;

  public static final int rationaleMessage = 0x7f0a0460;

  public static final int recents = 0x7f0a0461;

  public static final int recover_img = 0x7f0a0462;

  public static final int recyclerview = 0x7f0a0463;

  public static final int remind_notification_layout = 0x7f0a0464;

  public static final int reminder_button = 0x7f0a0465;

  public static final int reminder_close = 0x7f0a0466;

  public static final int reminder_image = 0x7f0a0467;

  public static final int reminder_text = 0x7f0a0468;

  public static final int remove = 0x7f0a0469;

  public static final int restart = 0x7f0a046a;

  public static final int result = 0x7f0a046b;

  public static final int resultParent = 0x7f0a046c;

  public static final int result_des = 0x7f0a046d;

  public static final int result_scaning = 0x7f0a046e;

  public static final int result_title = 0x7f0a046f;

  public static final int reverse = 0x7f0a0470;

  public static final int review_count = 0x7f0a0471;

  public static final int rew = 0x7f0a0472;

  /**
   * The four rewarded_ names (0x473 to 0x476) pair a _control_button with a _control_view for each
   * of two kinds. The 'control' pair comes first because 'c' is below 'i'.
   */
  public static final int rewarded_control_button = 0x7f0a0473;

  public static final int rewarded_control_view = 0x7f0a0474;

  public static final int rewarded_interstitial_control_button = 0x7f0a0475;

  public static final int rewarded_interstitial_control_view = 0x7f0a0476;

  public static final int right = 0x7f0a0477;

  public static final int right_icon = 0x7f0a0478;

  public static final int right_side = 0x7f0a0479;

  public static final int ring_circle = 0x7f0a047a;

  public static final int rl = 0x7f0a047b;

  public static final int rl_battery = 0x7f0a047c;

  public static final int rl_battery_lottie_layout = 0x7f0a047d;

  public static final int rl_billing_close_container = 0x7f0a047e;

  public static final int rl_billing_restore_container = 0x7f0a047f;

  public static final int rl_content01 = 0x7f0a0480;

  public static final int rl_layout_no_recommend = 0x7f0a0481;

  public static final int rl_parent = 0x7f0a0482;

  public static final int rl_ram = 0x7f0a0483;

  public static final int rl_ram_info = 0x7f0a0484;

  public static final int rl_storage = 0x7f0a0485;

  public static final int rl_storage_info = 0x7f0a0486;

  public static final int rl_top = 0x7f0a0487;

  /**
   * root (0x488) is followed by rootView (0x489) and the root_ names up to root_view (0x48e).
   * rootView and root_view are five entries apart, and roots_toolbar (0x48f) follows because 's'
   * is above '_'.
   */
  public static final int root = 0x7f0a0488;

  public static final int rootView = 0x7f0a0489;

  public static final int root_header_line = 0x7f0a048a;

  public static final int root_parent = 0x7f0a048b;

  public static final int root_scan = 0x7f0a048c;

  public static final int root_security_layout = 0x7f0a048d;

  public static final int root_view = 0x7f0a048e;

  public static final int roots_toolbar = 0x7f0a048f;

  public static final int rounded = 0x7f0a0490;

  public static final int row_index_key = 0x7f0a0491;

  /**
   * The six rv_ names occupy 0x492 to 0x497. rv_app_language comes before rv_apps because '_' is
   * below 's' after the shared 'app'.
   */
  public static final int rv_app_language = 0x7f0a0492;

  public static final int rv_apps = 0x7f0a0493;

  public static final int rv_big_file_guide = 0x7f0a0494;

  public static final int rv_big_file_select_type = 0x7f0a0495;

  public static final int rv_permissions = 0x7f0a0496;

  public static final int rv_senstive_detail = 0x7f0a0497;

  public static final int save_non_transition_alpha = 0x7f0a0498;

  public static final int save_overlay_view = 0x7f0a0499;

  public static final int saver_parent = 0x7f0a049a;

  public static final int scale = 0x7f0a049b;

  public static final int scan_anim_layout = 0x7f0a049c;

  public static final int scan_info = 0x7f0a049d;

  public static final int scan_layout = 0x7f0a049e;

  public static final int scan_result_layout = 0x7f0a049f;

  public static final int scan_result_view = 0x7f0a04a0;

  /**
   * The scaning_ names (0x4a1 to 0x4a4) precede scanning_state_tv (0x4a5), because after 'scan'
   * the 'i' is below 'n'.
   */
  public static final int scaning_app_tv = 0x7f0a04a1;

  public static final int scaning_layout = 0x7f0a04a2;

  public static final int scaning_tv = 0x7f0a04a3;

  public static final int scaning_txt_tv = 0x7f0a04a4;

  public static final int scanning_state_tv = 0x7f0a04a5;

  public static final int scheme = 0x7f0a04a6;

  public static final int screen = 0x7f0a04a7;

  public static final int scroll = 0x7f0a04a8;

  public static final int scrollIndicatorDown = 0x7f0a04a9;

  public static final int scrollIndicatorUp = 0x7f0a04aa;

  /**
   * scrollView (0x4ab) and scroll_view (0x4ac) are adjacent but distinct constants.
   * scrollIndicatorDown and scrollIndicatorUp (0x4a9, 0x4aa) come before them because 'I' is below
   * 'V'.
   */
  public static final int scrollView = 0x7f0a04ab;

  public static final int scroll_view = 0x7f0a04ac;

  public static final int scrollable = 0x7f0a04ad;

  /**
   * The search_ names span 0x4ae to 0x4b8, eleven entries, from search_badge to search_voice_btn.
   */
  public static final int search_badge = 0x7f0a04ae;

  public static final int search_bar = 0x7f0a04af;

  public static final int search_button = 0x7f0a04b0;

  public static final int search_close_btn = 0x7f0a04b1;

  public static final int search_edit_frame = 0x7f0a04b2;

  public static final int search_go_btn = 0x7f0a04b3;

  public static final int search_mag_icon = 0x7f0a04b4;

  public static final int search_plate = 0x7f0a04b5;

  public static final int search_src_text = 0x7f0a04b6;

  public static final int search_view = 0x7f0a04b7;

  public static final int search_voice_btn = 0x7f0a04b8;

  public static final int seconds_view = 0x7f0a04b9;

  public static final int security = 0x7f0a04ba;

  public static final int security_close = 0x7f0a04bb;

  public static final int security_desc = 0x7f0a04bc;

  public static final int security_guide_scan = 0x7f0a04bd;

  public static final int security_guide_skip = 0x7f0a04be;

  public static final int security_icon = 0x7f0a04bf;

  public static final int security_parent = 0x7f0a04c0;

  public static final int security_title = 0x7f0a04c1;

  /**
   * seek_bar (0x4c2) and seek_bar_indicators (0x4c3) are a stem and its extension. selectLabel
   * (0x4c4) follows because 'e' is below 'l' at the third character.
   */
  public static final int seek_bar = 0x7f0a04c2;

  public static final int seek_bar_indicators = 0x7f0a04c3;

  public static final int selectLabel = 0x7f0a04c4;

  public static final int selectList = 0x7f0a04c5;

  public static final int select_dialog_listview = 0x7f0a04c6;

  public static final int selected = 0x7f0a04c7;

  public static final int selectedCountTv = 0x7f0a04c8;

  public static final int selectedTip_tv = 0x7f0a04c9;

  public static final int send = 0x7f0a04ca;

  /**
   * The sensitive_ names (0x4cb to 0x4d1) precede senstive_permission_top_layout (0x4d2), because
   * after 'sens' the 'i' is below 't'.
   */
  public static final int sensitive_button = 0x7f0a04cb;

  public static final int sensitive_count = 0x7f0a04cc;

  public static final int sensitive_desc = 0x7f0a04cd;

  public static final int sensitive_icon = 0x7f0a04ce;

  public static final int sensitive_parent = 0x7f0a04cf;

  public static final int sensitive_permission_rv = 0x7f0a04d0;

  public static final int sensitive_text = 0x7f0a04d1;

  public static final int senstive_permission_top_layout = 0x7f0a04d2;

  /**
   * setting (0x4d3) comes first, then the setting_ names (0x4d4 to 0x4dd), then settings (0x4de),
   * because '_' is below 's'.
   */
  public static final int setting = 0x7f0a04d3;

  public static final int setting_boost_whitelist = 0x7f0a04d4;

  public static final int setting_charging_improver_layout = 0x7f0a04d5;

  public static final int setting_clean_whitelist = 0x7f0a04d6;

  public static final int setting_item_bottom_divider = 0x7f0a04d7;

  public static final int setting_layout = 0x7f0a04d8;

  public static final int setting_notification_reminder_layout = 0x7f0a04d9;

  public static final int setting_one_tap_boost = 0x7f0a04da;

  public static final int setting_one_tap_clean = 0x7f0a04db;

  public static final int setting_temp_reminder_layout = 0x7f0a04dc;

  public static final int setting_user_manual = 0x7f0a04dd;

  public static final int settings = 0x7f0a04de;

  /**
   * settings_add_to_home_01 to _07 sit at 0x4df to 0x4e5 with no gap. This is the same zero-padded
   * pattern as add_to_home_01_layout to _07_layout at 0x7d to 0x83, offset by 0x462 (1,122)
   * entries.
   */
  public static final int settings_add_to_home_01 = 0x7f0a04df;

  public static final int settings_add_to_home_02 = 0x7f0a04e0;

  public static final int settings_add_to_home_03 = 0x7f0a04e1;

  public static final int settings_add_to_home_04 = 0x7f0a04e2;

  public static final int settings_add_to_home_05 = 0x7f0a04e3;

  public static final int settings_add_to_home_06 = 0x7f0a04e4;

  public static final int settings_add_to_home_07 = 0x7f0a04e5;

  public static final int settings_content = 0x7f0a04e6;

  public static final int settings_icon = 0x7f0a04e7;

  public static final int settings_title = 0x7f0a04e8;

  public static final int settings_widget_badge = 0x7f0a04e9;

  public static final int shade_picker = 0x7f0a04ea;

  public static final int shadowView = 0x7f0a04eb;

  public static final int shortcut = 0x7f0a04ec;

  public static final int showCustom = 0x7f0a04ed;

  public static final int showHome = 0x7f0a04ee;

  public static final int showTitle = 0x7f0a04ef;

  /**
   * The show_ names run from 0x4f0 to 0x4fb, twelve entries. showCustom, showHome and showTitle
   * (0x4ed to 0x4ef) come before them because uppercase letters are below '_'.
   */
  public static final int show_about_arr_swich = 0x7f0a04f0;

  public static final int show_about_image = 0x7f0a04f1;

  public static final int show_hide_image = 0x7f0a04f2;

  public static final int show_hide_switch = 0x7f0a04f3;

  public static final int show_language_image = 0x7f0a04f4;

  public static final int show_notif_image = 0x7f0a04f5;

  public static final int show_notifi_arr_swich = 0x7f0a04f6;

  public static final int show_recent_image = 0x7f0a04f7;

  public static final int show_recent_switch = 0x7f0a04f8;

  public static final int show_temp_image = 0x7f0a04f9;

  public static final int show_widget_arror = 0x7f0a04fa;

  public static final int show_widget_image = 0x7f0a04fb;

  public static final int simi_item_cardview = 0x7f0a04fc;

  public static final int simi_photo_empty_layout = 0x7f0a04fd;

  public static final int simi_rv = 0x7f0a04fe;

  public static final int similar_guide_cardview = 0x7f0a04ff;

  /**
   * 0x500 (1,280) is another carry point in the low half. The step from similar_guide_cardview at
   * 0x4ff is still exactly one.
   */
  public static final int similar_photos_clean = 0x7f0a0500;

  public static final int similar_photos_guide_layout = 0x7f0a0501;

  public static final int similar_photos_info_layout = 0x7f0a0502;

  public static final int similar_size_tv = 0x7f0a0503;

  /**
   * size (0x504), sizeDisplay (0x505), then sizeUnit (0x506), because 'D' is below 'U'.
   */
  public static final int size = 0x7f0a0504;

  public static final int sizeDisplay = 0x7f0a0505;

  public static final int sizeUnit = 0x7f0a0506;

  public static final int skipCollapsed = 0x7f0a0507;

  public static final int slide = 0x7f0a0508;

  public static final int slide_guide_text = 0x7f0a0509;

  public static final int slide_text = 0x7f0a050a;

  public static final int small = 0x7f0a050b;

  public static final int smallCoverView = 0x7f0a050c;

  public static final int smallLabel = 0x7f0a050d;

  public static final int snackbar_action = 0x7f0a050e;

  public static final int snackbar_text = 0x7f0a050f;

  public static final int snap = 0x7f0a0510;

  public static final int snapMargins = 0x7f0a0511;

  public static final int software = 0x7f0a0512;

  public static final int source_license = 0x7f0a0513;

  public static final int spac1 = 0x7f0a0514;

  public static final int spacer = 0x7f0a0515;

  public static final int special_effects_controller_view_tag = 0x7f0a0516;

  public static final int splashId = 0x7f0a0517;

  public static final int split_action_bar = 0x7f0a0518;

  public static final int sponsored = 0x7f0a0519;

  public static final int sponsored_container = 0x7f0a051a;

  public static final int sponsored_seconds_layout = 0x7f0a051b;

  public static final int sponsored_view = 0x7f0a051c;

  /**
   * spread (0x51d) precedes spread_inside (0x51e), and src_atop (0x51f) comes next because 'p' is
   * below 'r' at the second character.
   */
  public static final int spread = 0x7f0a051d;

  public static final int spread_inside = 0x7f0a051e;

  public static final int src_atop = 0x7f0a051f;

  public static final int src_in = 0x7f0a0520;

  public static final int src_over = 0x7f0a0521;

  public static final int standard = 0x7f0a0522;

  /**
   * start (0x523), startScan (0x524), and start_checkbox1 (0x525) onward come first, then startbtn
   * (0x52a) and startpage_pricary (0x52b). The order follows 'S' below '_', '_' below 'b', and 'b'
   * below 'p'.
   */
  public static final int start = 0x7f0a0523;

  public static final int startScan = 0x7f0a0524;

  public static final int start_checkbox1 = 0x7f0a0525;

  public static final int start_privacy_layout = 0x7f0a0526;

  public static final int start_privay_tv1 = 0x7f0a0527;

  public static final int start_text = 0x7f0a0528;

  public static final int start_text_container = 0x7f0a0529;

  public static final int startbtn = 0x7f0a052a;

  public static final int startpage_pricary = 0x7f0a052b;

  public static final int state = 0x7f0a052c;

  /**
   * state (0x52c) precedes status (0x52d) because 'e' is below 'u' at the fifth character.
   */
  public static final int status = 0x7f0a052d;

  public static final int status_bar_latest_event_content = 0x7f0a052e;

  public static final int status_text = 0x7f0a052f;

  public static final int status_textview = 0x7f0a0530;

  public static final int storage_progressBar = 0x7f0a0531;

  public static final int stretch = 0x7f0a0532;

  public static final int sub_text = 0x7f0a0533;

  public static final int submenuarrow = 0x7f0a0534;

  public static final int submit_area = 0x7f0a0535;

  public static final int subtitle = 0x7f0a0536;

  public static final int subtitle_view = 0x7f0a0537;

  public static final int surfaceView = 0x7f0a0538;

  /**
   * switchContainer (0x539) precedes every switch_ name (0x53a to 0x53d) and the switchcompat_
   * names (0x53e to 0x544), because 'C' is below '_' and '_' is below 'c'.
   */
  public static final int switchContainer = 0x7f0a0539;

  public static final int switch_charging_improver = 0x7f0a053a;

  public static final int switch_locker = 0x7f0a053b;

  public static final int switch_notification_header = 0x7f0a053c;

  public static final int switch_setting_item_right = 0x7f0a053d;

  public static final int switchcompat_keep_the_best = 0x7f0a053e;

  public static final int switchcompat_notificaiton_item = 0x7f0a053f;

  public static final int switchcompat_setting_notificaiton = 0x7f0a0540;

  public static final int switchcompat_setting_notificaiton_boost = 0x7f0a0541;

  public static final int switchcompat_setting_notification_toggle = 0x7f0a0542;

  public static final int switchcompat_setting_permission = 0x7f0a0543;

  public static final int switchcompat_setting_update_virus = 0x7f0a0544;

  /**
   * tabMode (0x545) precedes tab_clear, tab_home, tab_host and tab_storage (0x546 to 0x549).
   * tab_home comes before tab_host because 'm' is below 's'.
   */
  public static final int tabMode = 0x7f0a0545;

  public static final int tab_clear = 0x7f0a0546;

  public static final int tab_home = 0x7f0a0547;

  public static final int tab_host = 0x7f0a0548;

  public static final int tab_storage = 0x7f0a0549;

  /**
   * The tag_ names fill 0x54a to 0x556, thirteen entries, in plain letter order of their suffixes.
   */
  public static final int tag_accessibility_actions = 0x7f0a054a;

  public static final int tag_accessibility_clickable_spans = 0x7f0a054b;

  public static final int tag_accessibility_heading = 0x7f0a054c;

  public static final int tag_accessibility_pane_title = 0x7f0a054d;

  public static final int tag_on_apply_window_listener = 0x7f0a054e;

  public static final int tag_on_receive_content_listener = 0x7f0a054f;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0550;

  public static final int tag_screen_reader_focusable = 0x7f0a0551;

  public static final int tag_state_description = 0x7f0a0552;

  public static final int tag_transition_group = 0x7f0a0553;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0554;

  public static final int tag_unhandled_key_listeners = 0x7f0a0555;

  public static final int tag_window_insets_animation_callback = 0x7f0a0556;

  public static final int temp_btn_optimize = 0x7f0a0557;

  public static final int temp_iv = 0x7f0a0558;

  public static final int temp_title = 0x7f0a0559;

  public static final int temp_view = 0x7f0a055a;

  /**
   * The four test_ names (0x55b to 0x55e) put 'checkbox' before 'radiobutton', and within each
   * pair 'android' before 'app', since 'n' is below 'p'.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0a055b;

  public static final int test_checkbox_app_button_tint = 0x7f0a055c;

  public static final int test_radiobutton_android_button_tint = 0x7f0a055d;

  public static final int test_radiobutton_app_button_tint = 0x7f0a055e;

  /**
   * text (0x55f) comes first, then text1 to text4 (0x560 to 0x563), then the camel-case names
   * textContentView to textWatcher (0x564 to 0x56a), then the text_ names from 0x56b. The order
   * follows digits below uppercase, and uppercase below '_'.
   */
  public static final int text = 0x7f0a055f;

  public static final int text1 = 0x7f0a0560;

  public static final int text2 = 0x7f0a0561;

  public static final int text3 = 0x7f0a0562;

  public static final int text4 = 0x7f0a0563;

  public static final int textContentView = 0x7f0a0564;

  public static final int textEnd = 0x7f0a0565;

  public static final int textSpacerNoButtons = 0x7f0a0566;

  public static final int textSpacerNoTitle = 0x7f0a0567;

  public static final int textStart = 0x7f0a0568;

  public static final int textTitle = 0x7f0a0569;

  public static final int textWatcher = 0x7f0a056a;

  public static final int text_ask_dialog_pos = 0x7f0a056b;

  public static final int text_des = 0x7f0a056c;

  public static final int text_hiboard_result_battery_desc = 0x7f0a056d;

  public static final int text_hiboard_result_battery_number = 0x7f0a056e;

  public static final int text_hiboard_result_battery_result = 0x7f0a056f;

  public static final int text_hiboard_result_boost_boosting = 0x7f0a0570;

  public static final int text_hiboard_result_boost_number = 0x7f0a0571;

  public static final int text_hiboard_result_boost_result = 0x7f0a0572;

  public static final int text_hiboard_result_cpu_desc = 0x7f0a0573;

  public static final int text_hiboard_result_cpu_number = 0x7f0a0574;

  public static final int text_hiboard_result_cpu_result = 0x7f0a0575;

  public static final int text_hiboard_result_junk_flag = 0x7f0a0576;

  public static final int text_hiboard_result_junk_junk_desc = 0x7f0a0577;

  public static final int text_hiboard_result_junk_mb = 0x7f0a0578;

  public static final int text_hiboard_result_junk_number = 0x7f0a0579;

  public static final int text_hiboard_result_junk_progress = 0x7f0a057a;

  public static final int text_hiboard_result_junk_result = 0x7f0a057b;

  public static final int text_input_end_icon = 0x7f0a057c;

  public static final int text_input_start_icon = 0x7f0a057d;

  public static final int text_item_hiboard_result_junk_name = 0x7f0a057e;

  public static final int text_item_hiboard_result_junk_number = 0x7f0a057f;

  public static final int text_list_view = 0x7f0a0580;

  public static final int text_setting_item_category = 0x7f0a0581;

  public static final int text_setting_item_desc = 0x7f0a0582;

  public static final int text_setting_item_right_desc = 0x7f0a0583;

  public static final int text_setting_item_title = 0x7f0a0584;

  public static final int text_title = 0x7f0a0585;

  public static final int text_turn_locker = 0x7f0a0586;

  /**
   * The six textinput_ names (0x587 to 0x58c) follow all text_ names because 'i' is above '_'.
   * textureView (0x58d) comes after them because 'u' is above 'i'.
   */
  public static final int textinput_counter = 0x7f0a0587;

  public static final int textinput_error = 0x7f0a0588;

  public static final int textinput_helper_text = 0x7f0a0589;

  public static final int textinput_placeholder = 0x7f0a058a;

  public static final int textinput_prefix_text = 0x7f0a058b;

  public static final int textinput_suffix_text = 0x7f0a058c;

  public static final int textureView = 0x7f0a058d;

  public static final int textview = 0x7f0a058e;

  public static final int three_month_button = 0x7f0a058f;

  public static final int three_year_button = 0x7f0a0590;

  /**
   * time (0x591), then time_current, time_end and time_interpunct (0x592 to 0x594), then title
   * (0x595), because 'm' is below 't' at the third character.
   */
  public static final int time = 0x7f0a0591;

  public static final int time_current = 0x7f0a0592;

  public static final int time_end = 0x7f0a0593;

  public static final int time_interpunct = 0x7f0a0594;

  /**
   * title (0x595), titleBar (0x596), titleDividerNoCustom and titleView (0x598) come first, then
   * title_bar (0x599) and later title_view (0x5a0). titleBar and title_bar are separate fields
   * with different values, and so are titleView and title_view.
   */
  public static final int title = 0x7f0a0595;

  public static final int titleBar = 0x7f0a0596;

  public static final int titleDividerNoCustom = 0x7f0a0597;

  public static final int titleView = 0x7f0a0598;

  public static final int title_bar = 0x7f0a0599;

  public static final int title_bar_layout = 0x7f0a059a;

  public static final int title_bar_left = 0x7f0a059b;

  public static final int title_bar_right = 0x7f0a059c;

  public static final int title_layout = 0x7f0a059d;

  public static final int title_template = 0x7f0a059e;

  public static final int title_text = 0x7f0a059f;

  public static final int title_view = 0x7f0a05a0;

  /**
   * toolbar (0x5a1) and toolbarParent (0x5a2) come first, then toolbar_back (0x5a3) and onward to
   * toolbar_parent (0x5a5). toolbarParent and toolbar_parent differ by three.
   */
  public static final int toolbar = 0x7f0a05a1;

  public static final int toolbarParent = 0x7f0a05a2;

  public static final int toolbar_back = 0x7f0a05a3;

  public static final int toolbar_layout = 0x7f0a05a4;

  public static final int toolbar_parent = 0x7f0a05a5;

  public static final int toolbar_security = 0x7f0a05a6;

  public static final int toolbar_senstive = 0x7f0a05a7;

  public static final int toolbar_senstive_detail = 0x7f0a05a8;

  public static final int toolbar_title = 0x7f0a05a9;

  /**
   * The four toolkit_ names (0x5aa to 0x5ad) precede toolkitview (0x5ae) because '_' is below 'v'.
   * tooltip (0x5af) follows because 'k' is below 't'.
   */
  public static final int toolkit_appmanager_layout = 0x7f0a05aa;

  public static final int toolkit_clean_notification_layout = 0x7f0a05ab;

  public static final int toolkit_duplicate_photo_layout = 0x7f0a05ac;

  public static final int toolkit_large_file_layout = 0x7f0a05ad;

  public static final int toolkitview = 0x7f0a05ae;

  public static final int tooltip = 0x7f0a05af;

  public static final int tooltip_container = 0x7f0a05b0;

  public static final int top = 0x7f0a05b1;

  public static final int topPanel = 0x7f0a05b2;

  public static final int top_end = 0x7f0a05b3;

  /**
   * top_guide_line1 (0x5b4) comes first, then top_guideline (0x5b5), top_guideline1 to
   * top_guideline4 (0x5b6 to 0x5b9), and top_guideline_1 (0x5ba). This follows '_' below 'l', the
   * bare name being shortest, and '1' (0x31) below '_'. Seven look-alike names carry seven
   * different values.
   */
  public static final int top_guide_line1 = 0x7f0a05b4;

  public static final int top_guideline = 0x7f0a05b5;

  public static final int top_guideline1 = 0x7f0a05b6;

  public static final int top_guideline2 = 0x7f0a05b7;

  public static final int top_guideline3 = 0x7f0a05b8;

  public static final int top_guideline4 = 0x7f0a05b9;

  public static final int top_guideline_1 = 0x7f0a05ba;

  public static final int top_info_layout = 0x7f0a05bb;

  public static final int top_layout = 0x7f0a05bc;

  public static final int top_parent = 0x7f0a05bd;

  public static final int top_start = 0x7f0a05be;

  public static final int top_tip_layout = 0x7f0a05bf;

  public static final int top_title_bar = 0x7f0a05c0;

  public static final int topbar_layout = 0x7f0a05c1;

  public static final int toplayout = 0x7f0a05c2;

  public static final int touch_outside = 0x7f0a05c3;

  /**
   * The five transition_ names run from 0x5c4 to 0x5c8 in letter order of their suffixes.
   */
  public static final int transition_current_scene = 0x7f0a05c4;

  public static final int transition_layout_save = 0x7f0a05c5;

  public static final int transition_position = 0x7f0a05c6;

  public static final int transition_scene_layoutid_cache = 0x7f0a05c7;

  public static final int transition_transform = 0x7f0a05c8;

  /**
   * try_it_widget (0x5c9) falls between the transition_ names and the tt_ names. 'a' is below 'y'
   * at the third character, and 'r' is below 't' at the second.
   */
  public static final int try_it_widget = 0x7f0a05c9;

  /**
   * The tt_ names span 0x5ca (tt_ad_close) to 0x69b (tt_video_traffic_tip_tv), 210 entries that
   * share one prefix with nothing else between them.
   */
  public static final int tt_ad_close = 0x7f0a05ca;

  public static final int tt_ad_closed_page_logo = 0x7f0a05cb;

  public static final int tt_ad_closed_text = 0x7f0a05cc;

  public static final int tt_ad_container = 0x7f0a05cd;

  public static final int tt_ad_endcard_logo = 0x7f0a05ce;

  public static final int tt_ad_logo = 0x7f0a05cf;

  public static final int tt_ad_logo_layout = 0x7f0a05d0;

  public static final int tt_ad_website = 0x7f0a05d1;

  public static final int tt_backup_draw_bg = 0x7f0a05d2;

  public static final int tt_backup_logoLayout = 0x7f0a05d3;

  public static final int tt_battery_time_layout = 0x7f0a05d4;

  public static final int tt_browser_download_btn = 0x7f0a05d5;

  public static final int tt_browser_download_btn_stub = 0x7f0a05d6;

  public static final int tt_browser_progress = 0x7f0a05d7;

  public static final int tt_browser_titlebar_dark_view_stub = 0x7f0a05d8;

  public static final int tt_browser_titlebar_view_stub = 0x7f0a05d9;

  public static final int tt_browser_webview = 0x7f0a05da;

  public static final int tt_browser_webview_loading = 0x7f0a05db;

  public static final int tt_bu_close = 0x7f0a05dc;

  public static final int tt_bu_desc = 0x7f0a05dd;

  public static final int tt_bu_dislike = 0x7f0a05de;

  public static final int tt_bu_download = 0x7f0a05df;

  public static final int tt_bu_icon = 0x7f0a05e0;

  public static final int tt_bu_img = 0x7f0a05e1;

  /**
   * tt_bu_img (0x5e1) comes first, then tt_bu_img_1 to _3 (0x5e2 to 0x5e4), then
   * tt_bu_img_container and tt_bu_img_content, because the digits '1' to '3' sort below 'c'.
   */
  public static final int tt_bu_img_1 = 0x7f0a05e2;

  public static final int tt_bu_img_2 = 0x7f0a05e3;

  public static final int tt_bu_img_3 = 0x7f0a05e4;

  public static final int tt_bu_img_container = 0x7f0a05e5;

  public static final int tt_bu_img_content = 0x7f0a05e6;

  public static final int tt_bu_name = 0x7f0a05e7;

  public static final int tt_bu_score = 0x7f0a05e8;

  public static final int tt_bu_score_bar = 0x7f0a05e9;

  public static final int tt_bu_title = 0x7f0a05ea;

  public static final int tt_bu_total_title = 0x7f0a05eb;

  public static final int tt_bu_video_container = 0x7f0a05ec;

  public static final int tt_bu_video_container_inner = 0x7f0a05ed;

  public static final int tt_bu_video_icon = 0x7f0a05ee;

  public static final int tt_bu_video_name1 = 0x7f0a05ef;

  public static final int tt_bu_video_name2 = 0x7f0a05f0;

  public static final int tt_bu_video_score = 0x7f0a05f1;

  public static final int tt_bu_video_score_bar = 0x7f0a05f2;

  public static final int tt_click_lower_non_content_layout = 0x7f0a05f3;

  public static final int tt_click_upper_non_content_layout = 0x7f0a05f4;

  public static final int tt_column_line = 0x7f0a05f5;

  public static final int tt_comment_backup = 0x7f0a05f6;

  public static final int tt_comment_vertical = 0x7f0a05f7;

  public static final int tt_dislike_header_back = 0x7f0a05f8;

  public static final int tt_dislike_header_tv = 0x7f0a05f9;

  public static final int tt_dislike_line1 = 0x7f0a05fa;

  public static final int tt_dislike_title_content = 0x7f0a05fb;

  public static final int tt_filer_words_lv = 0x7f0a05fc;

  public static final int tt_filer_words_lv_second = 0x7f0a05fd;

  public static final int tt_full_ad_app_name = 0x7f0a05fe;

  public static final int tt_full_ad_appname = 0x7f0a05ff;

  public static final int tt_full_ad_desc = 0x7f0a0600;

  public static final int tt_full_ad_download = 0x7f0a0601;

  public static final int tt_full_ad_icon = 0x7f0a0602;

  public static final int tt_full_comment = 0x7f0a0603;

  public static final int tt_full_desc = 0x7f0a0604;

  public static final int tt_full_image_full_bar = 0x7f0a0605;

  public static final int tt_full_image_reward_bar = 0x7f0a0606;

  public static final int tt_full_img = 0x7f0a0607;

  public static final int tt_full_rb_score = 0x7f0a0608;

  public static final int tt_full_root = 0x7f0a0609;

  public static final int tt_group_image1 = 0x7f0a060a;

  public static final int tt_group_image2 = 0x7f0a060b;

  public static final int tt_group_image3 = 0x7f0a060c;

  public static final int tt_hand_container = 0x7f0a060d;

  public static final int tt_id_click_area_type = 0x7f0a060e;

  public static final int tt_id_click_tag = 0x7f0a060f;

  public static final int tt_id_direction = 0x7f0a0610;

  public static final int tt_id_ripple_bg = 0x7f0a0611;

  public static final int tt_id_root_web_view = 0x7f0a0612;

  public static final int tt_id_shine_width = 0x7f0a0613;

  public static final int tt_id_width = 0x7f0a0614;

  public static final int tt_image = 0x7f0a0615;

  public static final int tt_image_full_bar = 0x7f0a0616;

  public static final int tt_image_layout = 0x7f0a0617;

  public static final int tt_info_layout = 0x7f0a0618;

  public static final int tt_insert_ad_img = 0x7f0a0619;

  public static final int tt_insert_ad_logo = 0x7f0a061a;

  public static final int tt_insert_ad_text = 0x7f0a061b;

  public static final int tt_insert_dislike_icon_img = 0x7f0a061c;

  public static final int tt_insert_express_ad_fl = 0x7f0a061d;

  public static final int tt_install_btn_no = 0x7f0a061e;

  public static final int tt_install_btn_yes = 0x7f0a061f;

  public static final int tt_install_content = 0x7f0a0620;

  public static final int tt_install_title = 0x7f0a0621;

  public static final int tt_item_arrow = 0x7f0a0622;

  public static final int tt_item_tv = 0x7f0a0623;

  public static final int tt_layout_image_group = 0x7f0a0624;

  public static final int tt_main_image = 0x7f0a0625;

  public static final int tt_message = 0x7f0a0626;

  public static final int tt_native_video_container = 0x7f0a0627;

  public static final int tt_native_video_frame = 0x7f0a0628;

  public static final int tt_native_video_img_cover = 0x7f0a0629;

  public static final int tt_native_video_img_cover_viewStub = 0x7f0a062a;

  public static final int tt_native_video_img_id = 0x7f0a062b;

  public static final int tt_native_video_layout = 0x7f0a062c;

  public static final int tt_native_video_play = 0x7f0a062d;

  public static final int tt_native_video_titlebar = 0x7f0a062e;

  public static final int tt_negtive = 0x7f0a062f;

  public static final int tt_pangle_ad_btn = 0x7f0a0630;

  public static final int tt_pangle_ad_close_layout = 0x7f0a0631;

  public static final int tt_pangle_ad_content = 0x7f0a0632;

  public static final int tt_pangle_ad_content_layout = 0x7f0a0633;

  public static final int tt_pangle_ad_icon = 0x7f0a0634;

  public static final int tt_pangle_ad_icon_adapter = 0x7f0a0635;

  public static final int tt_pangle_ad_image_layout = 0x7f0a0636;

  public static final int tt_pangle_ad_logo = 0x7f0a0637;

  public static final int tt_pangle_ad_main_img = 0x7f0a0638;

  public static final int tt_pangle_ad_root = 0x7f0a0639;

  public static final int tt_pangle_ad_score = 0x7f0a063a;

  public static final int tt_pangle_ad_score_num = 0x7f0a063b;

  public static final int tt_pangle_ad_title = 0x7f0a063c;

  public static final int tt_playable_ad_close = 0x7f0a063d;

  public static final int tt_playable_ad_close_layout = 0x7f0a063e;

  public static final int tt_playable_ad_dislike = 0x7f0a063f;

  public static final int tt_playable_ad_mute = 0x7f0a0640;

  public static final int tt_playable_loading = 0x7f0a0641;

  public static final int tt_playable_pb_view = 0x7f0a0642;

  public static final int tt_playable_play = 0x7f0a0643;

  public static final int tt_playable_progress_tip = 0x7f0a0644;

  public static final int tt_positive = 0x7f0a0645;

  public static final int tt_privacy_accept_btn = 0x7f0a0646;

  public static final int tt_privacy_back = 0x7f0a0647;

  public static final int tt_privacy_back_layout = 0x7f0a0648;

  public static final int tt_privacy_introduce_msg = 0x7f0a0649;

  public static final int tt_privacy_reject_btn = 0x7f0a064a;

  public static final int tt_privacy_webview = 0x7f0a064b;

  public static final int tt_ratio_image_view = 0x7f0a064c;

  public static final int tt_rb_score = 0x7f0a064d;

  public static final int tt_rb_score_backup = 0x7f0a064e;

  public static final int tt_reward_ad_appname = 0x7f0a064f;

  public static final int tt_reward_ad_appname_backup = 0x7f0a0650;

  public static final int tt_reward_ad_download = 0x7f0a0651;

  public static final int tt_reward_ad_download_backup = 0x7f0a0652;

  public static final int tt_reward_ad_download_layout = 0x7f0a0653;

  public static final int tt_reward_ad_icon = 0x7f0a0654;

  public static final int tt_reward_ad_icon_backup = 0x7f0a0655;

  public static final int tt_reward_browser_webview = 0x7f0a0656;

  public static final int tt_reward_full_endcard_backup = 0x7f0a0657;

  public static final int tt_reward_playable_loading = 0x7f0a0658;

  public static final int tt_reward_root = 0x7f0a0659;

  public static final int tt_rl_download = 0x7f0a065a;

  public static final int tt_root_view = 0x7f0a065b;

  public static final int tt_score_val = 0x7f0a065c;

  public static final int tt_splash_ad_gif = 0x7f0a065d;

  public static final int tt_splash_express_container = 0x7f0a065e;

  public static final int tt_splash_rock_img = 0x7f0a065f;

  public static final int tt_splash_rock_text = 0x7f0a0660;

  public static final int tt_splash_rock_top_text = 0x7f0a0661;

  public static final int tt_splash_skip_btn = 0x7f0a0662;

  public static final int tt_splash_slide_up_bg = 0x7f0a0663;

  public static final int tt_splash_slide_up_circle = 0x7f0a0664;

  public static final int tt_splash_slide_up_finger = 0x7f0a0665;

  public static final int tt_splash_slide_up_guide_bar = 0x7f0a0666;

  public static final int tt_splash_video_ad_mute = 0x7f0a0667;

  public static final int tt_splash_video_container = 0x7f0a0668;

  public static final int tt_title = 0x7f0a0669;

  public static final int tt_titlebar_back = 0x7f0a066a;

  public static final int tt_titlebar_close = 0x7f0a066b;

  public static final int tt_titlebar_title = 0x7f0a066c;

  public static final int tt_top_countdown = 0x7f0a066d;

  public static final int tt_top_dislike = 0x7f0a066e;

  public static final int tt_top_layout_proxy = 0x7f0a066f;

  public static final int tt_top_mute = 0x7f0a0670;

  public static final int tt_top_skip = 0x7f0a0671;

  public static final int tt_video_ad_bottom_layout = 0x7f0a0672;

  public static final int tt_video_ad_button = 0x7f0a0673;

  public static final int tt_video_ad_button_draw = 0x7f0a0674;

  public static final int tt_video_ad_close = 0x7f0a0675;

  public static final int tt_video_ad_close_layout = 0x7f0a0676;

  public static final int tt_video_ad_cover = 0x7f0a0677;

  public static final int tt_video_ad_cover_center_layout = 0x7f0a0678;

  public static final int tt_video_ad_cover_center_layout_draw = 0x7f0a0679;

  public static final int tt_video_ad_covers = 0x7f0a067a;

  public static final int tt_video_ad_finish_cover_image = 0x7f0a067b;

  public static final int tt_video_ad_full_screen = 0x7f0a067c;

  public static final int tt_video_ad_logo_image = 0x7f0a067d;

  public static final int tt_video_ad_name = 0x7f0a067e;

  public static final int tt_video_ad_replay = 0x7f0a067f;

  public static final int tt_video_back = 0x7f0a0680;

  public static final int tt_video_btn_ad_image_tv = 0x7f0a0681;

  public static final int tt_video_close = 0x7f0a0682;

  public static final int tt_video_container_back = 0x7f0a0683;

  public static final int tt_video_current_time = 0x7f0a0684;

  public static final int tt_video_draw_layout_viewStub = 0x7f0a0685;

  public static final int tt_video_fullscreen_back = 0x7f0a0686;

  public static final int tt_video_loading_cover_image = 0x7f0a0687;

  public static final int tt_video_loading_progress = 0x7f0a0688;

  public static final int tt_video_loading_retry = 0x7f0a0689;

  public static final int tt_video_loading_retry_layout = 0x7f0a068a;

  public static final int tt_video_play = 0x7f0a068b;

  public static final int tt_video_progress = 0x7f0a068c;

  public static final int tt_video_retry = 0x7f0a068d;

  public static final int tt_video_retry_des = 0x7f0a068e;

  public static final int tt_video_reward_bar = 0x7f0a068f;

  public static final int tt_video_reward_container = 0x7f0a0690;

  public static final int tt_video_seekbar = 0x7f0a0691;

  public static final int tt_video_time_left_time = 0x7f0a0692;

  public static final int tt_video_time_play = 0x7f0a0693;

  public static final int tt_video_title = 0x7f0a0694;

  public static final int tt_video_top_layout = 0x7f0a0695;

  public static final int tt_video_top_title = 0x7f0a0696;

  public static final int tt_video_traffic_continue_play_btn = 0x7f0a0697;

  public static final int tt_video_traffic_continue_play_tv = 0x7f0a0698;

  public static final int tt_video_traffic_tip_layout = 0x7f0a0699;

  public static final int tt_video_traffic_tip_layout_viewStub = 0x7f0a069a;

  public static final int tt_video_traffic_tip_tv = 0x7f0a069b;

  public static final int tv = 0x7f0a069c;

  /**
   * The tv_ block opens with tv_3month_desc at 0x69d because '3' (0x33) is below every letter. The
   * block runs to tv_year_title at 0x72c, 144 entries in all.
   */
  public static final int tv_3month_desc = 0x7f0a069d;

  public static final int tv_3month_price = 0x7f0a069e;

  public static final int tv_3month_title = 0x7f0a069f;

  public static final int tv_about_version = 0x7f0a06a0;

  public static final int tv_add_to_whitelist = 0x7f0a06a1;

  public static final int tv_agree = 0x7f0a06a2;

  /**
   * Sits at 0x6a3, between tv_agree (0x6a2) and tv_applock_guide_skip (0x6a4). After the shared
   * 'tv_app', uppercase 'N' (0x4e) is below lowercase 'l' (0x6c).
   */
  public static final int tv_appName = 0x7f0a06a3;

  public static final int tv_applock_guide_skip = 0x7f0a06a4;

  public static final int tv_apps_count = 0x7f0a06a5;

  public static final int tv_back_to_home_page = 0x7f0a06a6;

  public static final int tv_battery = 0x7f0a06a7;

  public static final int tv_battery_app_desc = 0x7f0a06a8;

  public static final int tv_battery_draining_apps = 0x7f0a06a9;

  public static final int tv_battery_optimize_count = 0x7f0a06aa;

  public static final int tv_battery_statement = 0x7f0a06ab;

  public static final int tv_battery_statement1 = 0x7f0a06ac;

  public static final int tv_battery_statement_no_recommend = 0x7f0a06ad;

  public static final int tv_battery_time = 0x7f0a06ae;

  public static final int tv_billing_des = 0x7f0a06af;

  public static final int tv_billing_privacy = 0x7f0a06b0;

  public static final int tv_billing_terms = 0x7f0a06b1;

  public static final int tv_billing_title = 0x7f0a06b2;

  public static final int tv_boost_statement = 0x7f0a06b3;

  public static final int tv_clean_action = 0x7f0a06b4;

  public static final int tv_clean_animation_bottom = 0x7f0a06b5;

  public static final int tv_clean_statement = 0x7f0a06b6;

  public static final int tv_clean_whitelist_des = 0x7f0a06b7;

  public static final int tv_copyright = 0x7f0a06b8;

  public static final int tv_count_apps = 0x7f0a06b9;

  public static final int tv_cpu_temp = 0x7f0a06ba;

  public static final int tv_cpucool_statement = 0x7f0a06bb;

  public static final int tv_date = 0x7f0a06bc;

  public static final int tv_delete_des = 0x7f0a06bd;

  public static final int tv_des = 0x7f0a06be;

  public static final int tv_dialog_exit_des = 0x7f0a06bf;

  public static final int tv_dialog_exit_leftactioin = 0x7f0a06c0;

  public static final int tv_dialog_exit_rightaction = 0x7f0a06c1;

  public static final int tv_dialog_left_actioin = 0x7f0a06c2;

  public static final int tv_dialog_right_actioin = 0x7f0a06c3;

  public static final int tv_dont_show_again = 0x7f0a06c4;

  public static final int tv_download_num = 0x7f0a06c5;

  public static final int tv_evaluation_action = 0x7f0a06c6;

  public static final int tv_finish = 0x7f0a06c7;

  public static final int tv_finish_animation_bottom = 0x7f0a06c8;

  public static final int tv_function_des = 0x7f0a06c9;

  public static final int tv_function_title = 0x7f0a06ca;

  public static final int tv_grant = 0x7f0a06cb;

  public static final int tv_guide_content = 0x7f0a06cc;

  public static final int tv_hd = 0x7f0a06cd;

  public static final int tv_head_line = 0x7f0a06ce;

  public static final int tv_install_leftactioin = 0x7f0a06cf;

  public static final int tv_install_reminder = 0x7f0a06d0;

  public static final int tv_install_rightaction = 0x7f0a06d1;

  public static final int tv_item_app_name = 0x7f0a06d2;

  public static final int tv_item_hd = 0x7f0a06d3;

  public static final int tv_item_whitelist_remove = 0x7f0a06d4;

  public static final int tv_language = 0x7f0a06d5;

  public static final int tv_largefile_action = 0x7f0a06d6;

  public static final int tv_load_point_txt = 0x7f0a06d7;

  public static final int tv_locker_push_desc = 0x7f0a06d8;

  public static final int tv_locker_push_title = 0x7f0a06d9;

  public static final int tv_locker_push_todo = 0x7f0a06da;

  public static final int tv_manually_num1 = 0x7f0a06db;

  public static final int tv_manually_num2 = 0x7f0a06dc;

  public static final int tv_mine_vip_title = 0x7f0a06dd;

  public static final int tv_name = 0x7f0a06de;

  public static final int tv_normal_count = 0x7f0a06df;

  public static final int tv_notification_content = 0x7f0a06e0;

  public static final int tv_notification_more = 0x7f0a06e1;

  public static final int tv_notification_statement = 0x7f0a06e2;

  public static final int tv_notification_title = 0x7f0a06e3;

  public static final int tv_notification_try_action = 0x7f0a06e4;

  public static final int tv_notify_battery = 0x7f0a06e5;

  public static final int tv_notify_boost = 0x7f0a06e6;

  public static final int tv_notify_charging_title = 0x7f0a06e7;

  public static final int tv_notify_clean = 0x7f0a06e8;

  public static final int tv_notify_cpu_cooler = 0x7f0a06e9;

  public static final int tv_notify_flashlight = 0x7f0a06ea;

  public static final int tv_notify_securityy = 0x7f0a06eb;

  /**
   * tv_oneMonth_desc, tv_oneMonth_price and tv_oneMonth_title (0x6ec to 0x6ee) precede
   * tv_optimized (0x6ef) because 'n' is below 'p' at the fifth character.
   */
  public static final int tv_oneMonth_desc = 0x7f0a06ec;

  public static final int tv_oneMonth_price = 0x7f0a06ed;

  public static final int tv_oneMonth_title = 0x7f0a06ee;

  public static final int tv_optimized = 0x7f0a06ef;

  public static final int tv_permission = 0x7f0a06f0;

  public static final int tv_permission_des = 0x7f0a06f1;

  public static final int tv_permission_name = 0x7f0a06f2;

  public static final int tv_progress_title = 0x7f0a06f3;

  public static final int tv_progress_title_init = 0x7f0a06f4;

  public static final int tv_prompt = 0x7f0a06f5;

  public static final int tv_purchase_success = 0x7f0a06f6;

  public static final int tv_purchase_success_des = 0x7f0a06f7;

  public static final int tv_ram = 0x7f0a06f8;

  /**
   * tv_ramInfo1 to tv_ramInfo4 (0x6f9 to 0x6fc) and tv_storageInfo1 to tv_storageInfo4 (0x70f to
   * 0x712) are each contiguous. Within either group, the value of entry 1 plus n minus 1 gives
   * entry n.
   */
  public static final int tv_ramInfo1 = 0x7f0a06f9;

  public static final int tv_ramInfo2 = 0x7f0a06fa;

  public static final int tv_ramInfo3 = 0x7f0a06fb;

  public static final int tv_ramInfo4 = 0x7f0a06fc;

  public static final int tv_ramboost_whitelist_count = 0x7f0a06fd;

  public static final int tv_recovery_content = 0x7f0a06fe;

  public static final int tv_recovery_title = 0x7f0a06ff;

  /**
   * 0x700 (1,792) is the last carry point in the low half before the class ends at 0x775.
   */
  public static final int tv_reject = 0x7f0a0700;

  public static final int tv_remove_all = 0x7f0a0701;

  public static final int tv_scan_animation_bottom = 0x7f0a0702;

  public static final int tv_scan_title = 0x7f0a0703;

  public static final int tv_search_content = 0x7f0a0704;

  public static final int tv_select_type = 0x7f0a0705;

  public static final int tv_senstive_app_name = 0x7f0a0706;

  public static final int tv_senstive_count = 0x7f0a0707;

  public static final int tv_senstive_detail = 0x7f0a0708;

  public static final int tv_shutdown_txt = 0x7f0a0709;

  public static final int tv_simi_picture_action = 0x7f0a070a;

  public static final int tv_skip = 0x7f0a070b;

  public static final int tv_space_saved_txt = 0x7f0a070c;

  public static final int tv_start_applock_action = 0x7f0a070d;

  public static final int tv_storage = 0x7f0a070e;

  public static final int tv_storageInfo1 = 0x7f0a070f;

  public static final int tv_storageInfo2 = 0x7f0a0710;

  public static final int tv_storageInfo3 = 0x7f0a0711;

  public static final int tv_storageInfo4 = 0x7f0a0712;

  public static final int tv_time = 0x7f0a0713;

  /**
   * tv_title and tv_title2 to tv_title6 sit at 0x714 to 0x719 with no gap. tv_title_layout (0x71a)
   * comes after them because digits sort below '_'.
   */
  public static final int tv_title = 0x7f0a0714;

  public static final int tv_title2 = 0x7f0a0715;

  public static final int tv_title3 = 0x7f0a0716;

  public static final int tv_title4 = 0x7f0a0717;

  public static final int tv_title5 = 0x7f0a0718;

  public static final int tv_title6 = 0x7f0a0719;

  public static final int tv_title_layout = 0x7f0a071a;

  public static final int tv_title_name = 0x7f0a071b;

  public static final int tv_titlebar = 0x7f0a071c;

  public static final int tv_toolkit_duplicate_photo = 0x7f0a071d;

  /**
   * tv_tv_manually_content1, content2, title1 and title2 run from 0x71e to 0x721. They are
   * separate from tv_manually_num1 and num2 at 0x6db and 0x6dc.
   */
  public static final int tv_tv_manually_content1 = 0x7f0a071e;

  public static final int tv_tv_manually_content2 = 0x7f0a071f;

  public static final int tv_tv_manually_title1 = 0x7f0a0720;

  public static final int tv_tv_manually_title2 = 0x7f0a0721;

  public static final int tv_uninstall_action = 0x7f0a0722;

  public static final int tv_uninstall_leftactioin = 0x7f0a0723;

  public static final int tv_uninstall_reminder = 0x7f0a0724;

  public static final int tv_uninstall_rightaction = 0x7f0a0725;

  public static final int tv_view_details = 0x7f0a0726;

  public static final int tv_vip_tip = 0x7f0a0727;

  public static final int tv_virus_statement = 0x7f0a0728;

  public static final int tv_widgetTitle = 0x7f0a0729;

  public static final int tv_year_desc = 0x7f0a072a;

  public static final int tv_year_price = 0x7f0a072b;

  public static final int tv_year_title = 0x7f0a072c;

  public static final int type = 0x7f0a072d;

  public static final int type_layout = 0x7f0a072e;

  public static final int type_tv = 0x7f0a072f;

  /**
   * unchecked (0x730) and checked (0x148) are independent values 1,512 entries apart (0x5e8);
   * neither can be computed from the other.
   */
  public static final int unchecked = 0x7f0a0730;

  public static final int uncleaned_message_count_tv = 0x7f0a0731;

  public static final int uncleaned_message_tv = 0x7f0a0732;

  public static final int uniform = 0x7f0a0733;

  public static final int uninstall = 0x7f0a0734;

  public static final int uninstall_layout_topbar = 0x7f0a0735;

  public static final int unitDisplay = 0x7f0a0736;

  public static final int unknown = 0x7f0a0737;

  public static final int unlabeled = 0x7f0a0738;

  public static final int up = 0x7f0a0739;

  public static final int update_info = 0x7f0a073a;

  public static final int update_title = 0x7f0a073b;

  public static final int usage_permission_layout = 0x7f0a073c;

  public static final int useLogo = 0x7f0a073d;

  public static final int user_manual_rv = 0x7f0a073e;

  public static final int user_rating_content = 0x7f0a073f;

  /**
   * username (0x740) precedes usernameContainer (0x741). useLogo (0x73d) and the user_ names
   * (0x73e, 0x73f) sort earlier, because 'L' is below 'r' and '_' is below 'n'.
   */
  public static final int username = 0x7f0a0740;

  public static final int usernameContainer = 0x7f0a0741;

  public static final int vertical = 0x7f0a0742;

  public static final int video_cta = 0x7f0a0743;

  public static final int video_desc = 0x7f0a0744;

  public static final int video_icon_image = 0x7f0a0745;

  public static final int video_title = 0x7f0a0746;

  public static final int view_offset_helper = 0x7f0a0747;

  /**
   * view_offset_helper, view_pager and the three view_tree_ names fill 0x747 to 0x74b, and
   * viewpager comes at 0x74c. view_pager and viewpager are different fields, and '_' below 'p'
   * puts the underscore form first.
   */
  public static final int view_pager = 0x7f0a0748;

  public static final int view_tree_lifecycle_owner = 0x7f0a0749;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a074a;

  public static final int view_tree_view_model_store_owner = 0x7f0a074b;

  public static final int viewpager = 0x7f0a074c;

  public static final int vip_layout = 0x7f0a074d;

  /**
   * visible (0x74e) is followed by its extension visible_removing_fragment_view_tag (0x74f).
   * invisible (0x294) and gone (0x206) are unrelated values elsewhere in the sequence.
   */
  public static final int visible = 0x7f0a074e;

  public static final int visible_removing_fragment_view_tag = 0x7f0a074f;

  public static final int volume_item_container = 0x7f0a0750;

  public static final int vp_billing = 0x7f0a0751;

  public static final int wait_progressbar = 0x7f0a0752;

  public static final int warning = 0x7f0a0753;

  /**
   * webView (0x754), web_view (0x755) and webview (0x757) are three different fields.
   * web_view_layout (0x756) falls between the last two because '_' is below 'v'.
   */
  public static final int webView = 0x7f0a0754;

  public static final int web_view = 0x7f0a0755;

  public static final int web_view_layout = 0x7f0a0756;

  public static final int webview = 0x7f0a0757;

  public static final int webview_title = 0x7f0a0758;

  public static final int webview_url = 0x7f0a0759;

  public static final int whatsapp_btn_close = 0x7f0a075a;

  public static final int whatsapp_btn_download = 0x7f0a075b;

  public static final int whatsapp_img_content = 0x7f0a075c;

  public static final int whatsapp_img_icon = 0x7f0a075d;

  public static final int whatsapp_tv_time = 0x7f0a075e;

  public static final int whatsapp_tv_titile = 0x7f0a075f;

  public static final int white = 0x7f0a0760;

  public static final int whitelist_guide_tip_tv = 0x7f0a0761;

  public static final int wide = 0x7f0a0762;

  /**
   * widget_2x2, widget_4x1 and widget_4x2 take 0x763 to 0x765. Their digit-led suffixes put them
   * before widget_des (0x766).
   */
  public static final int widget_2x2 = 0x7f0a0763;

  public static final int widget_4x1 = 0x7f0a0764;

  public static final int widget_4x2 = 0x7f0a0765;

  public static final int widget_des = 0x7f0a0766;

  public static final int widget_image = 0x7f0a0767;

  public static final int widget_layout = 0x7f0a0768;

  public static final int widget_line = 0x7f0a0769;

  public static final int widget_manually_help = 0x7f0a076a;

  public static final int widget_manually_parent_layout = 0x7f0a076b;

  public static final int widget_manually_toolbar = 0x7f0a076c;

  public static final int widget_parent_layout = 0x7f0a076d;

  public static final int widget_title = 0x7f0a076e;

  public static final int widget_try_now = 0x7f0a076f;

  /**
   * withText (0x770) precedes withinBounds (0x771) because 'T' (0x54) is below 'i' (0x69) at the
   * fifth character.
   */
  public static final int withText = 0x7f0a0770;

  public static final int withinBounds = 0x7f0a0771;

  /**
   * wrap (0x772) and wrap_content (0x773) follow the stem-then-extension rule, which gives the
   * stem the lower number.
   */
  public static final int wrap = 0x7f0a0772;

  public static final int wrap_content = 0x7f0a0773;

  public static final int yandex_ads_context = 0x7f0a0774;

  /**
   * Last field. Its low half 0x0775 is 1,909, so counting from ALT at zero there are 1,910 fields.
   * Its decimal value 2,131,363,701 is positive and sits 16,119,946 below Integer.MAX_VALUE.
   */
  public static final int zero_corner_chip = 0x7f0a0775;

  /**
   * Private and empty, and the only constructor, so no instance of R$id can be made outside the
   * class. The class holds nothing but static fields, so an instance would carry no data anyway.
   */
  private R$id() {}
}
