/*
 * Holds integer identifiers as public static final int fields of one final class, R$id, which has
 * no methods and no instance state, so only its constants are ever read. Each value is a
 * compile-time constant, so Java copies it into any class that reads it when that class is
 * compiled; a changed number reaches those readers only after they are recompiled too. The numbers
 * do not follow line order: they rise with the character codes of the names, so uppercase and
 * underscore-prefixed names get the lowest values and webView sits below web_view although it is
 * written later. Neighbouring values often leave gaps, so no value can be computed from another.
 */
package com.pririvo;

/**
 * Declared final so no subclass can add or shadow constants, and paired with a private
 * constructor, so the class serves only as a namespace for its int fields.
 */
public final class R$id {
  /**
   * The four names sharing this prefix take the consecutive values 2131361795 to 2131361798. The
   * value after them, 2131361799, is not used here, so FILL starts at 2131361800.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361795;

  public static final int BaseQuickAdapter_dragging_support = 2131361796;

  public static final int BaseQuickAdapter_swiping_support = 2131361797;

  public static final int BaseQuickAdapter_viewholder_support = 2131361798;

  /**
   * Java names are case-sensitive, so FILL and the lowercase fill further down are two separate
   * constants, 2131361800 and 2131362280. Reading one where the other was meant yields a different
   * id without any compile error.
   */
  public static final int FILL = 2131361800;

  /**
   * STROKE follows FILL with a gap of four (2131361800 to 2131361804), and its own value ends the
   * run of uppercase-initial names.
   */
  public static final int STROKE = 2131361804;

  /**
   * A leading underscore is legal in a Java identifier, and the underscore character code is
   * between the uppercase and lowercase letters. That is why these twelve names, 2131361808 up to
   * 2131361819, come after STROKE and before about_layout.
   */
  public static final int _ad_options_view = 2131361808;

  public static final int _btn_start = 2131361809;

  public static final int _iv_logo = 2131361810;

  public static final int _lib_cv_video_container = 2131361811;

  public static final int _lib_flow_close = 2131361812;

  public static final int _lib_flow_gp = 2131361813;

  public static final int _lib_flow_tv_name = 2131361814;

  public static final int _lib_flow_video = 2131361815;

  public static final int _privacy_web = 2131361816;

  public static final int _privacy_web_progress_bar = 2131361817;

  /**
   * _tv_name (2131361818) and tv_name (2131363550) differ only by the leading underscore, yet they
   * are distinct constants almost 1,800 apart.
   */
  public static final int _tv_name = 2131361818;

  public static final int _tv_privacy_info = 2131361819;

  /**
   * about_layout takes 2131361820, directly after _tv_privacy_info at 2131361819, where the
   * lowercase-initial names begin.
   */
  public static final int about_layout = 2131361820;

  public static final int ac_container = 2131361821;

  public static final int access_state_img = 2131361823;

  public static final int accessibility_action_clickable_span = 2131361824;

  /**
   * The 32 custom action constants run from suffix 0 to 31, but their values follow the text order
   * of the suffixes, not the numbers. Suffix 0 is 2131361825, 1 is 2131361826, 10 is 2131361827,
   * and 2 is 2131361837. Action n is therefore not base plus n, and a loop over the suffixes has
   * to name each field.
   */
  public static final int accessibility_custom_action_0 = 2131361825;

  public static final int accessibility_custom_action_1 = 2131361826;

  /**
   * Suffix 10 takes 2131361827, right after suffix 1, because the text "10" sorts before "2".
   * Suffixes 10 through 19 fill 2131361827 to 2131361836.
   */
  public static final int accessibility_custom_action_10 = 2131361827;

  public static final int accessibility_custom_action_11 = 2131361828;

  public static final int accessibility_custom_action_12 = 2131361829;

  public static final int accessibility_custom_action_13 = 2131361830;

  public static final int accessibility_custom_action_14 = 2131361831;

  public static final int accessibility_custom_action_15 = 2131361832;

  public static final int accessibility_custom_action_16 = 2131361833;

  public static final int accessibility_custom_action_17 = 2131361834;

  public static final int accessibility_custom_action_18 = 2131361835;

  public static final int accessibility_custom_action_19 = 2131361836;

  /**
   * Suffix 2 is 2131361837, eleven above suffix 1 (2131361826), because the ten values 10 to 19
   * lie between them.
   */
  public static final int accessibility_custom_action_2 = 2131361837;

  public static final int accessibility_custom_action_20 = 2131361838;

  public static final int accessibility_custom_action_21 = 2131361839;

  public static final int accessibility_custom_action_22 = 2131361840;

  public static final int accessibility_custom_action_23 = 2131361841;

  public static final int accessibility_custom_action_24 = 2131361842;

  public static final int accessibility_custom_action_25 = 2131361843;

  public static final int accessibility_custom_action_26 = 2131361844;

  public static final int accessibility_custom_action_27 = 2131361845;

  public static final int accessibility_custom_action_28 = 2131361846;

  public static final int accessibility_custom_action_29 = 2131361847;

  /**
   * Suffix 3 is 2131361848, and it comes after 29 (2131361847) for the same text-order reason.
   */
  public static final int accessibility_custom_action_3 = 2131361848;

  /**
   * Suffixes 30 and 31 take 2131361849 and 2131361850, then suffix 4 resumes at 2131361851.
   * Suffixes 4 through 9 end the group at 2131361856.
   */
  public static final int accessibility_custom_action_30 = 2131361849;

  public static final int accessibility_custom_action_31 = 2131361850;

  public static final int accessibility_custom_action_4 = 2131361851;

  public static final int accessibility_custom_action_5 = 2131361852;

  public static final int accessibility_custom_action_6 = 2131361853;

  public static final int accessibility_custom_action_7 = 2131361854;

  public static final int accessibility_custom_action_8 = 2131361855;

  public static final int accessibility_custom_action_9 = 2131361856;

  /**
   * action0 (2131361858), actionView (2131361859) and action_bar (2131361860) follow the character
   * codes digit, uppercase, underscore. That is the same ordering seen across the whole list.
   */
  public static final int action0 = 2131361858;

  public static final int actionView = 2131361859;

  public static final int action_bar = 2131361860;

  public static final int action_bar_activity_content = 2131361861;

  public static final int action_bar_container = 2131361862;

  public static final int action_bar_root = 2131361863;

  public static final int action_bar_spinner = 2131361864;

  public static final int action_bar_subtitle = 2131361865;

  public static final int action_bar_title = 2131361866;

  /**
   * Between action_cancel_tv (2131361867) and action_confirm_tv (2131361870) two values are
   * skipped. Gaps like this appear throughout, so adjacency in the list does not mean adjacent
   * numbers.
   */
  public static final int action_cancel_tv = 2131361867;

  public static final int action_confirm_tv = 2131361870;

  public static final int action_container = 2131361871;

  public static final int action_context_bar = 2131361872;

  public static final int action_divider = 2131361874;

  public static final int action_image = 2131361877;

  public static final int action_layout = 2131361878;

  public static final int action_menu_divider = 2131361879;

  public static final int action_menu_presenter = 2131361880;

  public static final int action_mode_bar = 2131361881;

  public static final int action_mode_bar_stub = 2131361882;

  public static final int action_mode_close_button = 2131361883;

  public static final int action_share = 2131361885;

  public static final int action_text = 2131361889;

  public static final int actions = 2131361891;

  public static final int active_app_locker_tv = 2131361892;

  public static final int activity_chooser_view_content = 2131361893;

  public static final int adContentView = 2131361894;

  public static final int adIconView = 2131361895;

  public static final int ad_container = 2131361897;

  public static final int ad_control_button = 2131361898;

  public static final int ad_controls_view = 2131361899;

  public static final int ad_external_link = 2131361900;

  public static final int ad_image_view = 2131361901;

  public static final int ad_in_progress_label = 2131361902;

  public static final int ad_label = 2131361903;

  public static final int ad_launch = 2131361904;

  public static final int ad_native_finish_activity = 2131361905;

  public static final int ad_native_home = 2131361906;

  public static final int ad_native_layout = 2131361907;

  public static final int ad_parent = 2131361908;

  public static final int ad_presenter_view = 2131361909;

  public static final int ad_remaining = 2131361910;

  public static final int ad_skip_time = 2131361913;

  public static final int ad_text = 2131361914;

  public static final int ad_tip_tv = 2131361915;

  /**
   * add is 2131361916, and the next field, adjust_height, is 2131361925, a gap of nine.
   */
  public static final int add = 2131361916;

  public static final int adjust_height = 2131361925;

  public static final int adjust_width = 2131361926;

  public static final int age = 2131361927;

  public static final int age_divider = 2131361928;

  public static final int album = 2131361929;

  public static final int alertTitle = 2131361930;

  public static final int allapps_remove_layout = 2131361932;

  public static final int always = 2131361933;

  public static final int analysis_lottie = 2131361934;

  public static final int app_download_info = 2131361937;

  public static final int app_icon = 2131361938;

  public static final int app_install_time = 2131361939;

  public static final int app_list = 2131361940;

  public static final int app_lock_guide_tip = 2131361941;

  public static final int app_name = 2131361942;

  public static final int app_size = 2131361943;

  public static final int app_text = 2131361944;

  public static final int app_title = 2131361945;

  public static final int app_trust_look = 2131361946;

  public static final int app_version = 2131361947;

  public static final int appinfo_layout = 2131361948;

  public static final int applocker_layout = 2131361949;

  public static final int appmanager_progress = 2131361950;

  public static final int appmanager_rv = 2131361951;

  public static final int appmanger_empty_layout = 2131361952;

  public static final int apps_layout = 2131361953;

  public static final int artist = 2131361954;

  public static final int async = 2131361955;

  public static final int audio_list_view = 2131361956;

  public static final int auto = 2131361957;

  public static final int automatic = 2131361958;

  public static final int av_scan = 2131361959;

  /**
   * back (2131361960) comes before back_layout (2131361961) because a name that is a prefix of
   * another sorts first.
   */
  public static final int back = 2131361960;

  public static final int back_layout = 2131361961;

  /**
   * backgroundView is 2131361963 and background_image_view is 2131361964. The uppercase V sorts
   * before the underscore, which gives backgroundView the lower value even though both start with
   * "background".
   */
  public static final int backgroundView = 2131361963;

  public static final int background_image_view = 2131361964;

  public static final int background_place_holder_image_view = 2131361965;

  public static final int banner_ad_view_container = 2131361966;

  public static final int banner_control_button = 2131361967;

  public static final int banner_control_view = 2131361968;

  public static final int banner_label = 2131361969;

  public static final int basic_controls = 2131361971;

  public static final int batter_close = 2131361972;

  public static final int batter_hint = 2131361973;

  public static final int battery_percent = 2131361974;

  public static final int battery_progressBar = 2131361975;

  public static final int battery_saver = 2131361976;

  public static final int battery_title = 2131361977;

  public static final int bgView = 2131361979;

  public static final int bg_privacy_dialog_btn = 2131361980;

  public static final int big_file_guide_layout = 2131361981;

  public static final int big_file_scan_layout = 2131361982;

  public static final int big_file_top_info_layout = 2131361983;

  public static final int big_file_zize_tv = 2131361984;

  public static final int billingDesc = 2131361985;

  public static final int billing_3month_layout = 2131361986;

  public static final int billing_container = 2131361987;

  public static final int billing_feedback_layout = 2131361988;

  public static final int billing_info_title_tv = 2131361989;

  public static final int billing_layout = 2131361990;

  public static final int billing_month_layout = 2131361991;

  public static final int billing_restore_tv = 2131361992;

  public static final int billing_year_layout = 2131361993;

  public static final int blocking = 2131361994;

  public static final int bluray_switchcompat = 2131361995;

  public static final int blurred_background_image_view = 2131361996;

  public static final int body = 2131361997;

  public static final int body_container = 2131361998;

  public static final int boost_tip_layout = 2131361999;

  public static final int boost_tip_tv = 2131362000;

  public static final int boost_whitelist_rv = 2131362001;

  public static final int booster_close = 2131362002;

  public static final int bottom = 2131362004;

  public static final int bottomView = 2131362005;

  public static final int bottom_bar_background = 2131362006;

  public static final int bottom_bar_left = 2131362007;

  /**
   * Three constants spell the prefix as bottom_guide_line with suffixes 1 to 3, at 2131362009 to
   * 2131362011. The fourth is spelled bottom_guideline_4, at 2131362012. A lookup must use each
   * exact spelling, since these are separate identifiers.
   */
  public static final int bottom_guide_line1 = 2131362009;

  public static final int bottom_guide_line2 = 2131362010;

  public static final int bottom_guide_line3 = 2131362011;

  public static final int bottom_guideline_4 = 2131362012;

  public static final int bottom_layout = 2131362013;

  public static final int bottom_privacy_layout = 2131362014;

  public static final int bottom_view = 2131362016;

  public static final int box_count = 2131362017;

  public static final int brand_replay_button = 2131362018;

  public static final int brand_replay_layout = 2131362019;

  public static final int brand_replay_text = 2131362020;

  public static final int brand_vc_button_learn_more = 2131362021;

  public static final int brand_vc_button_mute_unmute = 2131362022;

  public static final int brand_vc_button_seconds = 2131362023;

  public static final int brand_vc_mp4_viewer = 2131362024;

  public static final int brand_vc_mp4_viewer_container = 2131362025;

  public static final int brand_vc_mp4_viewer_cover = 2131362026;

  public static final int brand_vc_mp4_viewer_shadow = 2131362027;

  public static final int brand_vc_progress_bar = 2131362028;

  public static final int brand_vc_replay_button = 2131362029;

  public static final int brand_vc_replay_layout = 2131362030;

  public static final int brand_vc_sponsored_view = 2131362031;

  public static final int browser_actions_header_text = 2131362033;

  public static final int browser_actions_menu_item_icon = 2131362034;

  public static final int browser_actions_menu_item_text = 2131362035;

  public static final int browser_actions_menu_items = 2131362036;

  public static final int browser_actions_menu_view = 2131362037;

  public static final int browser_close = 2131362038;

  public static final int btn_ad_learn_more = 2131362039;

  public static final int btn_all = 2131362040;

  public static final int btn_bottom = 2131362041;

  public static final int btn_calltoaction = 2131362042;

  public static final int btn_cancel = 2131362043;

  public static final int btn_extend_battery_life = 2131362044;

  public static final int btn_hiboard_result_junk_clean = 2131362045;

  public static final int btn_negative_action = 2131362046;

  public static final int btn_optimize = 2131362047;

  public static final int btn_positive_action = 2131362048;

  public static final int btn_recovery_action = 2131362049;

  public static final int btn_setting = 2131362050;

  /**
   * btn_skip and btn_skip2 through btn_skip6 hold the consecutive values 2131362051 to 2131362056,
   * with the unsuffixed name first.
   */
  public static final int btn_skip = 2131362051;

  public static final int btn_skip2 = 2131362052;

  public static final int btn_skip3 = 2131362053;

  public static final int btn_skip4 = 2131362054;

  public static final int btn_skip5 = 2131362055;

  public static final int btn_skip6 = 2131362056;

  public static final int btn_update = 2131362057;

  public static final int button = 2131362058;

  public static final int buttonPanel = 2131362059;

  /**
   * button_0 to button_3 hold the consecutive values 2131362060 to 2131362063. Then 2131362064 is
   * skipped before button_learn_more.
   */
  public static final int button_0 = 2131362060;

  public static final int button_1 = 2131362061;

  public static final int button_2 = 2131362062;

  public static final int button_3 = 2131362063;

  public static final int button_learn_more = 2131362065;

  public static final int button_mute_unmute = 2131362066;

  public static final int button_play_pause_toggle = 2131362067;

  public static final int button_seconds = 2131362069;

  public static final int button_skip = 2131362070;

  public static final int cache_icon = 2131362071;

  public static final int cache_parent = 2131362072;

  public static final int cache_size = 2131362073;

  public static final int cache_title = 2131362074;

  public static final int call_to_action = 2131362075;

  public static final int cancel = 2131362076;

  public static final int cancel_action = 2131362077;

  public static final int cancel_button = 2131362078;

  public static final int cast_button_type_closed_caption = 2131362080;

  public static final int cast_button_type_custom = 2131362081;

  public static final int cast_button_type_empty = 2131362082;

  public static final int cast_button_type_forward_30_seconds = 2131362083;

  public static final int cast_button_type_mute_toggle = 2131362084;

  public static final int cast_button_type_play_pause_toggle = 2131362085;

  public static final int cast_button_type_rewind_30_seconds = 2131362086;

  public static final int cast_button_type_skip_next = 2131362087;

  public static final int cast_button_type_skip_previous = 2131362088;

  public static final int cast_featurehighlight_help_text_body_view = 2131362089;

  public static final int cast_featurehighlight_help_text_header_view = 2131362090;

  public static final int cast_featurehighlight_view = 2131362091;

  public static final int cast_notification_id = 2131362092;

  public static final int categoryName = 2131362096;

  public static final int center = 2131362097;

  public static final int center_view = 2131362100;

  public static final int center_view_background = 2131362101;

  public static final int charge_button_parent = 2131362103;

  public static final int chargin_improver_app_icon = 2131362104;

  public static final int charging_improver_end_later = 2131362105;

  public static final int charging_improver_guide_close = 2131362106;

  public static final int charging_improver_guide_ok = 2131362107;

  public static final int charging_improver_image = 2131362108;

  public static final int charging_improver_image_end = 2131362109;

  public static final int charging_improver_improver = 2131362110;

  public static final int charging_improver_later = 2131362111;

  public static final int charging_improver_progressbar = 2131362112;

  public static final int charging_improver_setting = 2131362113;

  public static final int charging_improver_text = 2131362114;

  public static final int check = 2131362115;

  public static final int check_layout1 = 2131362116;

  public static final int checkbox = 2131362117;

  public static final int checkbox_all = 2131362118;

  public static final int checkbox_item_app_scan_result = 2131362119;

  public static final int checked = 2131362120;

  public static final int checkedBox = 2131362121;

  public static final int chronometer = 2131362127;

  /**
   * circle1 to circle4 are consecutive at 2131362128 to 2131362131, so here, and only because no
   * other name sorts between them, the suffix does match an offset from circle1.
   */
  public static final int circle1 = 2131362128;

  public static final int circle2 = 2131362129;

  public static final int circle3 = 2131362130;

  public static final int circle4 = 2131362131;

  public static final int circle_indicator = 2131362132;

  public static final int cl_battery_saver = 2131362133;

  public static final int cl_batterytime_title = 2131362134;

  public static final int cl_cpu_cooler = 2131362135;

  public static final int cl_memory_boost = 2131362137;

  public static final int cl_notification_cleaner = 2131362138;

  public static final int cl_storage_cleaner = 2131362139;

  public static final int cl_virus_scan = 2131362140;

  /**
   * clean (2131362141), cleanDisplayHeader (2131362142) and clean_Parent (2131362143) differ after
   * the shared prefix by nothing, an uppercase D, and an underscore. That gives this ascending
   * order.
   */
  public static final int clean = 2131362141;

  public static final int cleanDisplayHeader = 2131362142;

  public static final int clean_Parent = 2131362143;

  public static final int clean_alpha_icon_view = 2131362144;

  public static final int clean_hint = 2131362145;

  public static final int clean_result_main = 2131362147;

  public static final int clean_sub_item_layout = 2131362148;

  public static final int clean_whitelist_rv = 2131362149;

  public static final int cleaning_img = 2131362150;

  public static final int click_view = 2131362152;

  public static final int close = 2131362155;

  public static final int closeView = 2131362156;

  public static final int close_button = 2131362157;

  public static final int close_img = 2131362158;

  public static final int close_layout = 2131362159;

  public static final int com_facebook_body_frame = 2131362168;

  public static final int com_facebook_button_xout = 2131362169;

  public static final int com_facebook_device_auth_instructions = 2131362170;

  public static final int com_facebook_fragment_container = 2131362171;

  public static final int com_facebook_login_fragment_progress_bar = 2131362172;

  public static final int com_facebook_smart_instructions_0 = 2131362173;

  public static final int com_facebook_smart_instructions_or = 2131362174;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362175;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362176;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362177;

  public static final int common_ad_container = 2131362178;

  public static final int confirm = 2131362179;

  public static final int confirmation_code = 2131362181;

  public static final int cons_hiboard_boast_root_view = 2131362182;

  public static final int contact_carrier = 2131362183;

  public static final int contact_city = 2131362184;

  public static final int contact_info = 2131362185;

  /**
   * container is 2131362186 and containerView is 2131362187, one apart, yet they are separate ids.
   */
  public static final int container = 2131362186;

  public static final int containerView = 2131362187;

  public static final int container_all = 2131362188;

  public static final int container_current = 2131362190;

  public static final int content = 2131362195;

  public static final int contentPanel = 2131362196;

  public static final int contentView = 2131362197;

  public static final int controllers = 2131362201;

  public static final int coordinator = 2131362202;

  public static final int coverView = 2131362203;

  public static final int cpu_close = 2131362204;

  public static final int cpu_cooler = 2131362205;

  public static final int cpu_tip_layout = 2131362207;

  public static final int cpu_tip_tv = 2131362208;

  public static final int custom = 2131362209;

  public static final int customPanel = 2131362210;

  public static final int dark = 2131362212;

  public static final int dataBinding = 2131362213;

  public static final int date = 2131362214;

  public static final int decor_content_parent = 2131362216;

  public static final int deep_permission_layout = 2131362217;

  public static final int default_activity_button = 2131362218;

  public static final int default_ad_call_to_action = 2131362219;

  public static final int default_ad_choice = 2131362220;

  public static final int default_ad_desc = 2131362221;

  public static final int default_ad_icon = 2131362222;

  public static final int default_ad_main_img = 2131362223;

  public static final int default_ad_title = 2131362224;

  public static final int descView = 2131362225;

  public static final int desc_parent = 2131362226;

  public static final int design_bottom_sheet = 2131362227;

  public static final int design_menu_item_action_area = 2131362228;

  public static final int design_menu_item_action_area_stub = 2131362229;

  public static final int design_menu_item_text = 2131362230;

  public static final int design_navigation_view = 2131362231;

  public static final int detailImageView = 2131362232;

  public static final int dialog_button = 2131362233;

  public static final int dialog_close = 2131362234;

  public static final int dismiss = 2131362238;

  public static final int display_always = 2131362239;

  public static final int divider_line1 = 2131362240;

  public static final int divider_line2 = 2131362241;

  public static final int divider_line3 = 2131362242;

  public static final int divider_line_bottom_shadow = 2131362243;

  public static final int domain = 2131362244;

  public static final int edit_query = 2131362248;

  public static final int embedded_transport_controls = 2131362249;

  public static final int empty_img = 2131362250;

  public static final int empty_layout = 2131362251;

  public static final int end = 2131362253;

  public static final int end_padder = 2131362254;

  public static final int end_text = 2131362255;

  public static final int error_page = 2131362259;

  public static final int expandListView = 2131362261;

  public static final int expand_activities_button = 2131362262;

  public static final int expanded_controller_layout = 2131362263;

  public static final int expanded_menu = 2131362264;

  public static final int extra_controls = 2131362265;

  public static final int feedback_layout = 2131362274;

  public static final int feedback_txt = 2131362275;

  public static final int ffwd = 2131362276;

  public static final int file_name_tv = 2131362278;

  public static final int file_size_tv = 2131362279;

  /**
   * The lowercase fill is 2131362280, distinct from FILL at 2131361800 near the top.
   */
  public static final int fill = 2131362280;

  public static final int filled = 2131362283;

  public static final int find_av = 2131362284;

  public static final int finish = 2131362285;

  public static final int finish_grant_permission_layout = 2131362286;

  public static final int finish_guide_layout = 2131362287;

  public static final int fist_start_logo = 2131362290;

  public static final int fixed = 2131362292;

  public static final int fl_fragment_container = 2131362293;

  public static final int flashlight_bg = 2131362294;

  public static final int floating_state_img = 2131362296;

  public static final int folder_desc = 2131362297;

  public static final int folder_icon = 2131362298;

  public static final int folder_parent = 2131362299;

  public static final int folder_title = 2131362300;

  public static final int forever = 2131362301;

  public static final int full_screen_brand_root_view = 2131362303;

  public static final int full_transport_controls = 2131362304;

  public static final int fullscreen = 2131362305;

  public static final int function_guide_rv = 2131362306;

  public static final int ghost_view = 2131362308;

  public static final int gone = 2131362310;

  public static final int grant_permission_tv = 2131362311;

  public static final int gray = 2131362312;

  public static final int group_divider = 2131362314;

  public static final int guide_des_tv = 2131362316;

  public static final int guide_function_tv = 2131362317;

  public static final int guide_line = 2131362318;

  public static final int guide_line_center = 2131362319;

  public static final int hardware = 2131362320;

  public static final int headerBgView = 2131362321;

  public static final int height_250 = 2131362323;

  public static final int height_280 = 2131362324;

  public static final int height_50 = 2131362325;

  public static final int height_90 = 2131362326;

  public static final int hiboard_bg_layout = 2131362327;

  public static final int hiboard_result_battery_view = 2131362328;

  public static final int hiboard_result_boost_ball_view = 2131362329;

  public static final int hiboard_result_cpu_snow_view = 2131362330;

  public static final int hiboard_result_cpu_view = 2131362331;

  public static final int hiboard_result_junk_rv = 2131362332;

  public static final int hiboard_result_junk_view = 2131362333;

  public static final int hiboard_top_layout = 2131362334;

  public static final int home = 2131362336;

  public static final int homeview = 2131362342;

  public static final int horizontal = 2131362343;

  public static final int horizontal_center_guideline = 2131362344;

  public static final int ic_app_lock = 2131362347;

  public static final int ic_permission = 2131362348;

  public static final int ic_selected = 2131362349;

  public static final int icon = 2131362350;

  public static final int iconView = 2131362351;

  public static final int icon_group = 2131362353;

  public static final int icon_large = 2131362354;

  public static final int icon_only = 2131362357;

  public static final int icon_small = 2131362359;

  public static final int icon_thumb = 2131362360;

  public static final int icon_view = 2131362361;

  public static final int id_dialog_msg = 2131362362;

  public static final int id_hand_image = 2131362363;

  public static final int id_state_completed = 2131362364;

  public static final int id_state_error = 2131362365;

  public static final int id_state_loading = 2131362366;

  public static final int image = 2131362368;

  public static final int imageView = 2131362369;

  public static final int img_app_icon = 2131362382;

  public static final int img_app_uninstall = 2131362383;

  public static final int img_appicon = 2131362384;

  public static final int img_big_file = 2131362385;

  public static final int img_billing = 2131362386;

  public static final int img_billing_purchased = 2131362387;

  public static final int img_billing_state = 2131362388;

  public static final int img_clean_end = 2131362389;

  public static final int img_clean_icon = 2131362390;

  public static final int img_dialog_exit_clean = 2131362391;

  public static final int img_end_battery = 2131362392;

  public static final int img_end_boost = 2131362393;

  public static final int img_end_cpucooler = 2131362394;

  public static final int img_end_finsih = 2131362395;

  public static final int img_end_notificatioin_cleaner = 2131362396;

  public static final int img_end_virus = 2131362397;

  public static final int img_evaluation_emoj = 2131362398;

  public static final int img_finish = 2131362399;

  public static final int img_finishpage_ad_close = 2131362400;

  public static final int img_flash_body = 2131362401;

  public static final int img_flash_head = 2131362402;

  public static final int img_flash_light = 2131362403;

  public static final int img_flash_switch = 2131362404;

  public static final int img_guide_appicon = 2131362405;

  public static final int img_guide_item = 2131362406;

  public static final int img_guide_rating_dialog_close = 2131362407;

  public static final int img_hiboard_result_battery_close = 2131362408;

  public static final int img_hiboard_result_boost_close = 2131362409;

  public static final int img_hiboard_result_cpu_close = 2131362410;

  public static final int img_hiboard_result_junk_close = 2131362411;

  public static final int img_install_clean = 2131362412;

  public static final int img_item_hiboard_result_junk = 2131362413;

  public static final int img_menu = 2131362414;

  public static final int img_mine_vip = 2131362415;

  public static final int img_no_ad = 2131362416;

  public static final int img_notification = 2131362417;

  public static final int img_notification_guide_close = 2131362418;

  public static final int img_notification_list = 2131362419;

  public static final int img_permission_access = 2131362420;

  public static final int img_permission_guide = 2131362421;

  public static final int img_permission_notification = 2131362422;

  public static final int img_permission_storeage = 2131362423;

  public static final int img_permission_usage = 2131362424;

  public static final int img_rating_face = 2131362425;

  public static final int img_setting = 2131362426;

  public static final int img_setting_item = 2131362427;

  public static final int img_settings_item_right = 2131362428;

  public static final int img_similar_guide = 2131362429;

  public static final int img_sort = 2131362430;

  public static final int img_spalsh = 2131362431;

  public static final int img_temp_unit = 2131362432;

  public static final int img_type = 2131362433;

  public static final int img_uninstall_clean = 2131362434;

  public static final int img_vip_feedback = 2131362435;

  public static final int img_whitelist_guide_close = 2131362436;

  public static final int include_location = 2131362437;

  public static final int info = 2131362438;

  public static final int inline = 2131362439;

  public static final int inner_parent_layout = 2131362440;

  public static final int install_layout_topbar = 2131362442;

  public static final int install_setting = 2131362443;

  public static final int instream_click = 2131362444;

  public static final int instream_label = 2131362445;

  public static final int instream_mute = 2131362446;

  public static final int instream_progress_display_view = 2131362447;

  public static final int instream_skip = 2131362448;

  public static final int interstitial_control_button = 2131362450;

  public static final int interstitial_control_view = 2131362451;

  public static final int invisible = 2131362452;

  public static final int italic = 2131362453;

  public static final int item_cb = 2131362454;

  public static final int item_iv = 2131362455;

  public static final int item_notify_setting_root = 2131362456;

  public static final int item_rating = 2131362457;

  public static final int item_touch_helper_previous_elevation = 2131362458;

  public static final int iv = 2131362459;

  public static final int iv_ad_logo = 2131362460;

  public static final int iv_ad_logo_ll = 2131362461;

  public static final int iv_ad_main_img = 2131362462;

  public static final int iv_ad_privacy_line = 2131362463;

  public static final int iv_applock = 2131362464;

  public static final int iv_avatar = 2131362465;

  public static final int iv_back = 2131362466;

  public static final int iv_back_no_recommend = 2131362467;

  public static final int iv_battery = 2131362468;

  public static final int iv_boost = 2131362469;

  public static final int iv_clean = 2131362470;

  public static final int iv_close = 2131362471;

  public static final int iv_cover_image = 2131362472;

  public static final int iv_cpu = 2131362473;

  public static final int iv_flashlight = 2131362475;

  public static final int iv_header = 2131362476;

  public static final int iv_health = 2131362477;

  public static final int iv_home_icon = 2131362478;

  public static final int iv_icon = 2131362479;

  public static final int iv_icon_layout = 2131362480;

  public static final int iv_item_app_icon = 2131362481;

  public static final int iv_locker_push_close = 2131362482;

  public static final int iv_locker_push_icon = 2131362483;

  public static final int iv_locker_push_image = 2131362484;

  public static final int iv_mine_icon = 2131362485;

  public static final int iv_notification_bg = 2131362486;

  public static final int iv_notification_big_img = 2131362487;

  public static final int iv_notification_hot_icon = 2131362488;

  public static final int iv_permission_state = 2131362489;

  public static final int iv_power = 2131362490;

  public static final int iv_ram = 2131362491;

  public static final int iv_ram_boost = 2131362492;

  public static final int iv_replay = 2131362493;

  public static final int iv_scan_finish = 2131362494;

  public static final int iv_security = 2131362496;

  public static final int iv_simi_photo_back = 2131362497;

  public static final int iv_storage = 2131362498;

  public static final int iv_storage_clean = 2131362499;

  public static final int iv_toolkit_icon = 2131362500;

  public static final int junk_find = 2131362501;

  public static final int junk_result_divider_guide = 2131362502;

  public static final int junk_result_root_background = 2131362503;

  public static final int junk_textview = 2131362504;

  public static final int keep_the_best_layout = 2131362505;

  public static final int labeled = 2131362506;

  public static final int language = 2131362507;

  public static final int language_name_tv = 2131362508;

  public static final int large = 2131362509;

  public static final int largeLabel = 2131362510;

  public static final int large_file_clean = 2131362511;

  public static final int large_file_empty_layout = 2131362512;

  public static final int largefile_progress = 2131362513;

  public static final int largefile_rv = 2131362514;

  /**
   * layout0, layout1 and layout2 take 2131362515 to 2131362517, in suffix order.
   */
  public static final int layout0 = 2131362515;

  public static final int layout1 = 2131362516;

  public static final int layout2 = 2131362517;

  public static final int layout_progress = 2131362518;

  public static final int layout_progress_init = 2131362519;

  public static final int layout_widget_battery_use = 2131362520;

  public static final int layout_widget_phone_status = 2131362521;

  public static final int layout_widget_ram_use = 2131362522;

  public static final int layout_widget_storage_use = 2131362524;

  public static final int layout_widget_temp_use = 2131362525;

  public static final int left = 2131362526;

  public static final int left_guideline_1 = 2131362527;

  public static final int left_guideline_2 = 2131362528;

  public static final int level = 2131362529;

  public static final int lifetime_button = 2131362530;

  public static final int light = 2131362531;

  public static final int line1 = 2131362532;

  public static final int line3 = 2131362534;

  public static final int listMode = 2131362537;

  public static final int listView = 2131362538;

  public static final int list_item = 2131362539;

  public static final int list_item_genre_arrow = 2131362540;

  public static final int ll_action_battery = 2131362546;

  public static final int ll_action_boost = 2131362547;

  public static final int ll_action_clean = 2131362548;

  public static final int ll_action_cpu = 2131362549;

  public static final int ll_action_flashlight = 2131362550;

  public static final int ll_action_security = 2131362551;

  public static final int ll_ad_body_inner = 2131362552;

  public static final int ll_ad_container = 2131362553;

  public static final int ll_appcount = 2131362554;

  public static final int ll_battery = 2131362555;

  public static final int ll_clean = 2131362556;

  public static final int ll_dialog_layout = 2131362557;

  public static final int ll_home_layout = 2131362559;

  public static final int ll_mine_layout = 2131362563;

  public static final int ll_native_ad_container = 2131362564;

  public static final int ll_native_ad_container_cardview = 2131362565;

  public static final int ll_optimize_layout = 2131362567;

  public static final int ll_privacy_btn = 2131362568;

  public static final int ll_ram = 2131362569;

  public static final int ll_setting_item_click = 2131362571;

  public static final int ll_storage = 2131362572;

  public static final int ll_text_container = 2131362574;

  public static final int ll_toolkit_layout = 2131362575;

  public static final int ll_warning = 2131362577;

  public static final int load_more_load_complete_view = 2131362580;

  public static final int load_more_load_end_view = 2131362581;

  public static final int load_more_load_fail_view = 2131362582;

  public static final int load_more_loading_view = 2131362583;

  public static final int loading_cicle = 2131362585;

  public static final int loading_indicator = 2131362586;

  public static final int loading_progress = 2131362587;

  public static final int loading_text = 2131362588;

  /**
   * lottie1 to lottie4 are 2131362589 to 2131362592. Then 2131362593 is unused here before
   * lottie_animation_finish at 2131362594.
   */
  public static final int lottie1 = 2131362589;

  public static final int lottie2 = 2131362590;

  public static final int lottie3 = 2131362591;

  public static final int lottie4 = 2131362592;

  public static final int lottie_animation_finish = 2131362594;

  public static final int lottie_animation_notification_guide = 2131362595;

  public static final int lottie_animation_scan = 2131362596;

  public static final int lottie_animation_whitelist_guide = 2131362597;

  public static final int lottie_battery_clean_animation = 2131362598;

  public static final int lottie_bigfile_scan = 2131362599;

  public static final int lottie_clean_finish = 2131362600;

  public static final int lottie_clean_view = 2131362601;

  public static final int lottie_finish = 2131362602;

  public static final int lottie_layer_name = 2131362603;

  public static final int lottie_layout = 2131362604;

  public static final int lottie_progress_bg = 2131362605;

  public static final int lottie_progress_bg_init = 2131362606;

  /**
   * These names start with a lowercase m followed by uppercase F, which sorts before the lowercase
   * a of main_scroll_linerlayout. That is why they sit at 2131362607 to 2131362618, ahead of it at
   * 2131362623.
   */
  public static final int mFlowBannerCtaTv = 2131362607;

  public static final int mFlowBannerDescTv = 2131362608;

  public static final int mFlowBannerIconIv = 2131362609;

  public static final int mFlowBannerMainIv = 2131362610;

  public static final int mFlowBannerTitleTv = 2131362611;

  public static final int mFlowInterstitialAdBigImgIv = 2131362612;

  public static final int mFlowInterstitialAdCloseIv = 2131362613;

  public static final int mFlowInterstitialAdCtaTv = 2131362614;

  public static final int mFlowInterstitialAdDescTv = 2131362615;

  public static final int mFlowInterstitialAdIconIv = 2131362616;

  public static final int mFlowInterstitialAdTitleTv = 2131362617;

  public static final int mFlowInterstitialBgIv = 2131362618;

  public static final int main_scroll_linerlayout = 2131362623;

  public static final int main_scrollview = 2131362624;

  public static final int main_text = 2131362625;

  public static final int marginSpacer = 2131362627;

  public static final int masked = 2131362628;

  public static final int match_view = 2131362629;

  public static final int media = 2131362630;

  public static final int media_actions = 2131362631;

  public static final int media_container = 2131362632;

  public static final int media_controller_compat_view_tag = 2131362633;

  /**
   * After menu (2131362634) the next field, message, jumps to 2131362666, a gap of 32.
   */
  public static final int menu = 2131362634;

  public static final int message = 2131362666;

  public static final int messenger_send_button = 2131362667;

  public static final int mine_textview_day_trip = 2131362669;

  public static final int mine_textview_size_trip = 2131362670;

  public static final int mineview = 2131362671;

  public static final int mini = 2131362672;

  public static final int minimal_fullscreen = 2131362674;

  public static final int minimal_fullscreen_view = 2131362675;

  public static final int minimal_transport_controls = 2131362676;

  public static final int more_feature_layout = 2131362684;

  public static final int mrec_ad_view_container = 2131362731;

  public static final int mrec_control_button = 2131362732;

  public static final int mrec_control_view = 2131362733;

  public static final int mtrl_child_content_container = 2131362743;

  public static final int mtrl_internal_children_alpha_tag = 2131362744;

  public static final int multiply = 2131362755;

  public static final int name = 2131362757;

  public static final int native_ad_content_linear_layout = 2131362758;

  public static final int native_body_text_view = 2131362759;

  public static final int native_cta = 2131362760;

  public static final int native_cta_button = 2131362761;

  public static final int native_des = 2131362762;

  public static final int native_icon_and_text_layout = 2131362763;

  public static final int native_icon_image = 2131362764;

  public static final int native_icon_image_view = 2131362765;

  public static final int native_icon_view = 2131362766;

  public static final int native_leader_icon_and_text_layout = 2131362767;

  public static final int native_main_image = 2131362768;

  public static final int native_media_content_view = 2131362769;

  public static final int native_outer_view = 2131362770;

  public static final int native_title = 2131362771;

  public static final int native_title_text_view = 2131362772;

  public static final int navigation_header_container = 2131362773;

  public static final int negativeButton = 2131362774;

  public static final int never = 2131362776;

  public static final int never_display = 2131362777;

  public static final int new_parent = 2131362782;

  public static final int next = 2131362783;

  public static final int no_photo_tip_img = 2131362785;

  public static final int none = 2131362786;

  public static final int normal = 2131362787;

  public static final int normal_count = 2131362788;

  public static final int normal_desc = 2131362789;

  public static final int normal_icon = 2131362790;

  public static final int notification_background = 2131362791;

  public static final int notification_date_tv = 2131362792;

  public static final int notification_des_tv = 2131362793;

  public static final int notification_empty_layout = 2131362794;

  public static final int notification_guide_tip_tv = 2131362795;

  public static final int notification_header_layout = 2131362796;

  public static final int notification_header_title = 2131362797;

  public static final int notification_main_column = 2131362798;

  public static final int notification_main_column_container = 2131362799;

  public static final int notification_permission_layout = 2131362800;

  public static final int notification_progress = 2131362801;

  public static final int notification_rv = 2131362802;

  public static final int notification_setting_switch_layout = 2131362803;

  public static final int notification_title_tv = 2131362804;

  /**
   * notifiy_img1 to notifiy_img3 and notifiy_img_more are consecutive at 2131362805 to 2131362808.
   * The digit suffixes sort before the underscore one.
   */
  public static final int notifiy_img1 = 2131362805;

  public static final int notifiy_img2 = 2131362806;

  public static final int notifiy_img3 = 2131362807;

  public static final int notifiy_img_more = 2131362808;

  public static final int notify_left_divider = 2131362809;

  public static final int notify_progress_bar = 2131362810;

  public static final int notify_progress_tv = 2131362811;

  public static final int notify_setting_des = 2131362812;

  public static final int notify_setting_list = 2131362813;

  public static final int notify_setting_title = 2131362814;

  public static final int nps_dialog_close = 2131362815;

  public static final int nps_dialog_ll_01 = 2131362816;

  public static final int nps_dialog_ll_02 = 2131362817;

  public static final int nps_dialog_pos_bt = 2131362818;

  public static final int nps_dialog_title = 2131362819;

  public static final int nps_rating_view = 2131362820;

  public static final int off = 2131362821;

  public static final int on = 2131362822;

  public static final int onAttachStateChangeListener = 2131362823;

  public static final int onDateChanged = 2131362824;

  public static final int oneKeyButton = 2131362825;

  public static final int open_graph = 2131362826;

  public static final int open_tip = 2131362827;

  public static final int optimization_tip_tv = 2131362828;

  public static final int optimizend_title = 2131362829;

  public static final int options_view = 2131362830;

  public static final int outline = 2131362831;

  public static final int ovelay_permission_layout = 2131362832;

  public static final int overflow_hide = 2131362833;

  public static final int overflow_show = 2131362834;

  public static final int packed = 2131362835;

  public static final int page = 2131362836;

  public static final int panel_ll = 2131362837;

  public static final int pangle_banner_root_view = 2131362838;

  public static final int parallax = 2131362839;

  public static final int parent = 2131362840;

  public static final int parentPanel = 2131362841;

  public static final int parent_matrix = 2131362842;

  public static final int pause = 2131362850;

  public static final int percent = 2131362852;

  public static final int permission_acces_title_tv = 2131362853;

  public static final int permission_access_grant_state = 2131362854;

  public static final int permission_access_tip = 2131362855;

  public static final int permission_accessect_tv = 2131362856;

  public static final int permission_backgroud = 2131362857;

  public static final int permission_close_img = 2131362858;

  public static final int permission_layout1 = 2131362859;

  public static final int permission_notification_grant_state = 2131362860;

  public static final int permission_notification_tip = 2131362861;

  public static final int permission_notification_tv = 2131362862;

  public static final int permission_storeage_grant_state = 2131362863;

  public static final int permission_storeage_tip = 2131362864;

  public static final int permission_storeage_tv = 2131362865;

  public static final int permission_usage_grant_state = 2131362866;

  public static final int permission_usage_tip = 2131362867;

  public static final int permission_usage_tv = 2131362868;

  public static final int phone_boost = 2131362869;

  public static final int phone_status = 2131362870;

  public static final int pin = 2131362871;

  public static final int positiveButton = 2131362877;

  public static final int power_by = 2131362878;

  public static final int premium_layout = 2131362879;

  public static final int prev = 2131362880;

  public static final int price = 2131362881;

  public static final int privacy_dialog_action_no = 2131362885;

  public static final int pro_item_hiboard_result_junk_progress = 2131362887;

  public static final int progress = 2131362888;

  /**
   * progressBar (2131362889), progress_bar (2131362894) and progressbar (2131362899) look alike
   * but are three separate ids five apart. The spelling in a lookup decides which view is meant.
   */
  public static final int progressBar = 2131362889;

  public static final int progressBar_virus = 2131362890;

  public static final int progressBar_virus_init = 2131362891;

  public static final int progressDisplay = 2131362893;

  public static final int progress_bar = 2131362894;

  public static final int progress_circular = 2131362895;

  public static final int progress_horizontal = 2131362896;

  public static final int progress_layout = 2131362897;

  public static final int progress_text = 2131362898;

  public static final int progressbar = 2131362899;

  public static final int progressbar_Horizontal = 2131362900;

  public static final int radio = 2131362901;

  public static final int ram_percent = 2131362902;

  public static final int ram_progressBar = 2131362903;

  public static final int rating = 2131362904;

  public static final int ratingBarView = 2131362905;

  public static final int rating_container = 2131362906;

  public static final int rating_des = 2131362907;

  public static final int rating_parent = 2131362908;

  public static final int rating_text = 2131362909;

  public static final int ratio_frame_layout = 2131362910;

  public static final int ratio_image_view = 2131362911;

  public static final int rationaleMessage = 2131362912;

  public static final int recover_img = 2131362914;

  public static final int remind_notification_layout = 2131362916;

  public static final int reminder_button = 2131362917;

  public static final int reminder_close = 2131362918;

  public static final int reminder_image = 2131362919;

  public static final int reminder_text = 2131362920;

  public static final int remove = 2131362921;

  public static final int restart = 2131362922;

  public static final int result = 2131362923;

  public static final int resultParent = 2131362924;

  public static final int result_des = 2131362925;

  public static final int result_scaning = 2131362926;

  public static final int result_title = 2131362927;

  public static final int reverse = 2131362928;

  public static final int review_count = 2131362929;

  public static final int rew = 2131362930;

  public static final int rewarded_control_button = 2131362931;

  public static final int rewarded_control_view = 2131362932;

  public static final int rewarded_interstitial_control_button = 2131362933;

  public static final int rewarded_interstitial_control_view = 2131362934;

  public static final int right = 2131362935;

  public static final int right_icon = 2131362936;

  public static final int right_side = 2131362937;

  public static final int ring_circle = 2131362938;

  public static final int rl = 2131362939;

  public static final int rl_battery = 2131362940;

  public static final int rl_battery_lottie_layout = 2131362941;

  public static final int rl_billing_close_container = 2131362942;

  public static final int rl_billing_restore_container = 2131362943;

  public static final int rl_content01 = 2131362944;

  public static final int rl_layout_no_recommend = 2131362945;

  public static final int rl_parent = 2131362946;

  public static final int rl_ram = 2131362947;

  public static final int rl_ram_info = 2131362948;

  public static final int rl_storage = 2131362949;

  public static final int rl_storage_info = 2131362950;

  public static final int rl_top = 2131362951;

  /**
   * root, rootView and root_view are 2131362952, 2131362953 and 2131362958, again three separate
   * ids for similar names.
   */
  public static final int root = 2131362952;

  public static final int rootView = 2131362953;

  public static final int root_parent = 2131362955;

  public static final int root_scan = 2131362956;

  public static final int root_security_layout = 2131362957;

  public static final int root_view = 2131362958;

  public static final int rv_app_language = 2131362962;

  public static final int rv_apps = 2131362963;

  public static final int rv_big_file_guide = 2131362964;

  public static final int rv_big_file_select_type = 2131362965;

  public static final int rv_permissions = 2131362966;

  public static final int rv_senstive_detail = 2131362967;

  public static final int save_non_transition_alpha = 2131362968;

  public static final int scan_anim_layout = 2131362972;

  public static final int scan_info = 2131362973;

  public static final int scan_layout = 2131362974;

  public static final int scan_result_layout = 2131362975;

  public static final int scan_result_view = 2131362976;

  public static final int scaning_app_tv = 2131362977;

  public static final int scaning_layout = 2131362978;

  public static final int scaning_tv = 2131362979;

  public static final int scaning_txt_tv = 2131362980;

  public static final int scanning_state_tv = 2131362981;

  public static final int screen = 2131362983;

  public static final int scrollIndicatorDown = 2131362985;

  public static final int scrollIndicatorUp = 2131362986;

  /**
   * scrollView (2131362987) and scroll_view (2131362988) are distinct. The uppercase V puts
   * scrollView first.
   */
  public static final int scrollView = 2131362987;

  public static final int scroll_view = 2131362988;

  public static final int scrollable = 2131362989;

  public static final int search_badge = 2131362990;

  public static final int search_bar = 2131362991;

  public static final int search_button = 2131362992;

  public static final int search_close_btn = 2131362993;

  public static final int search_edit_frame = 2131362994;

  public static final int search_go_btn = 2131362995;

  public static final int search_mag_icon = 2131362996;

  public static final int search_plate = 2131362997;

  public static final int search_src_text = 2131362998;

  public static final int search_voice_btn = 2131363000;

  public static final int seconds_view = 2131363001;

  public static final int security = 2131363002;

  public static final int security_close = 2131363003;

  public static final int security_desc = 2131363004;

  public static final int security_guide_scan = 2131363005;

  public static final int security_guide_skip = 2131363006;

  public static final int security_icon = 2131363007;

  public static final int security_parent = 2131363008;

  public static final int security_title = 2131363009;

  public static final int seek_bar = 2131363010;

  public static final int select_dialog_listview = 2131363014;

  public static final int selected = 2131363015;

  public static final int selectedCountTv = 2131363016;

  public static final int selectedTip_tv = 2131363017;

  public static final int send = 2131363018;

  public static final int sensitive_button = 2131363019;

  public static final int sensitive_count = 2131363020;

  public static final int sensitive_desc = 2131363021;

  public static final int sensitive_icon = 2131363022;

  public static final int sensitive_parent = 2131363023;

  public static final int sensitive_permission_rv = 2131363024;

  public static final int sensitive_text = 2131363025;

  public static final int senstive_permission_top_layout = 2131363026;

  public static final int setting = 2131363027;

  public static final int setting_boost_whitelist = 2131363028;

  public static final int setting_charging_improver_layout = 2131363029;

  public static final int setting_clean_whitelist = 2131363030;

  public static final int setting_item_bottom_divider = 2131363031;

  public static final int setting_layout = 2131363032;

  public static final int setting_notification_reminder_layout = 2131363033;

  public static final int setting_one_tap_boost = 2131363034;

  public static final int setting_one_tap_clean = 2131363035;

  public static final int setting_temp_reminder_layout = 2131363036;

  public static final int setting_user_manual = 2131363037;

  public static final int settings = 2131363038;

  public static final int shadowView = 2131363051;

  public static final int shortcut = 2131363052;

  public static final int simi_item_cardview = 2131363068;

  public static final int simi_photo_empty_layout = 2131363069;

  public static final int simi_rv = 2131363070;

  public static final int similar_guide_cardview = 2131363071;

  public static final int similar_photos_clean = 2131363072;

  public static final int similar_photos_guide_layout = 2131363073;

  public static final int similar_photos_info_layout = 2131363074;

  public static final int similar_size_tv = 2131363075;

  public static final int size = 2131363076;

  public static final int sizeDisplay = 2131363077;

  public static final int sizeUnit = 2131363078;

  public static final int slide = 2131363080;

  public static final int slide_guide_text = 2131363081;

  public static final int slide_text = 2131363082;

  public static final int small = 2131363083;

  public static final int smallCoverView = 2131363084;

  public static final int smallLabel = 2131363085;

  public static final int snackbar_action = 2131363086;

  public static final int snackbar_text = 2131363087;

  public static final int software = 2131363090;

  public static final int spac1 = 2131363092;

  public static final int spacer = 2131363093;

  public static final int split_action_bar = 2131363096;

  public static final int sponsored = 2131363097;

  public static final int sponsored_container = 2131363098;

  public static final int sponsored_seconds_layout = 2131363099;

  public static final int sponsored_view = 2131363100;

  public static final int spread = 2131363101;

  public static final int spread_inside = 2131363102;

  public static final int src_atop = 2131363103;

  public static final int src_in = 2131363104;

  public static final int src_over = 2131363105;

  public static final int standard = 2131363106;

  public static final int start = 2131363107;

  public static final int startScan = 2131363108;

  public static final int start_checkbox1 = 2131363109;

  public static final int start_privacy_layout = 2131363110;

  public static final int start_privay_tv1 = 2131363111;

  public static final int start_text = 2131363112;

  public static final int startbtn = 2131363114;

  public static final int startpage_pricary = 2131363115;

  public static final int status_bar_latest_event_content = 2131363118;

  public static final int status_text = 2131363119;

  public static final int status_textview = 2131363120;

  public static final int storage_progressBar = 2131363121;

  public static final int stretch = 2131363122;

  public static final int sub_text = 2131363123;

  public static final int submenuarrow = 2131363124;

  public static final int submit_area = 2131363125;

  public static final int subtitle = 2131363126;

  public static final int subtitle_view = 2131363127;

  public static final int surfaceView = 2131363128;

  public static final int switchContainer = 2131363129;

  public static final int switch_charging_improver = 2131363130;

  public static final int switch_locker = 2131363131;

  public static final int switch_notification_header = 2131363132;

  public static final int switch_setting_item_right = 2131363133;

  public static final int switchcompat_keep_the_best = 2131363134;

  public static final int switchcompat_notificaiton_item = 2131363135;

  public static final int switchcompat_setting_notificaiton = 2131363136;

  public static final int switchcompat_setting_notificaiton_boost = 2131363137;

  public static final int switchcompat_setting_notification_toggle = 2131363138;

  public static final int switchcompat_setting_permission = 2131363139;

  public static final int switchcompat_setting_update_virus = 2131363140;

  public static final int tabMode = 2131363141;

  public static final int tab_host = 2131363144;

  public static final int tag_accessibility_actions = 2131363146;

  public static final int tag_accessibility_clickable_spans = 2131363147;

  public static final int tag_accessibility_heading = 2131363148;

  public static final int tag_accessibility_pane_title = 2131363149;

  public static final int tag_on_apply_window_listener = 2131363150;

  public static final int tag_on_receive_content_listener = 2131363151;

  public static final int tag_on_receive_content_mime_types = 2131363152;

  public static final int tag_screen_reader_focusable = 2131363153;

  public static final int tag_state_description = 2131363154;

  public static final int tag_transition_group = 2131363155;

  public static final int tag_unhandled_key_event_manager = 2131363156;

  public static final int tag_unhandled_key_listeners = 2131363157;

  public static final int tag_window_insets_animation_callback = 2131363158;

  public static final int temp_btn_optimize = 2131363159;

  public static final int temp_iv = 2131363160;

  public static final int temp_title = 2131363161;

  public static final int temp_view = 2131363162;

  /**
   * text is 2131363167, and text1 to text4 follow at 2131363168 to 2131363171, each one higher.
   */
  public static final int text = 2131363167;

  public static final int text1 = 2131363168;

  public static final int text2 = 2131363169;

  public static final int text3 = 2131363170;

  public static final int text4 = 2131363171;

  public static final int textContentView = 2131363172;

  public static final int textSpacerNoButtons = 2131363174;

  public static final int textSpacerNoTitle = 2131363175;

  public static final int textTitle = 2131363177;

  public static final int textWatcher = 2131363178;

  public static final int text_ask_dialog_pos = 2131363179;

  public static final int text_hiboard_result_battery_desc = 2131363181;

  public static final int text_hiboard_result_battery_number = 2131363182;

  public static final int text_hiboard_result_battery_result = 2131363183;

  public static final int text_hiboard_result_boost_boosting = 2131363184;

  public static final int text_hiboard_result_boost_number = 2131363185;

  public static final int text_hiboard_result_boost_result = 2131363186;

  public static final int text_hiboard_result_cpu_desc = 2131363187;

  public static final int text_hiboard_result_cpu_number = 2131363188;

  public static final int text_hiboard_result_cpu_result = 2131363189;

  public static final int text_hiboard_result_junk_flag = 2131363190;

  public static final int text_hiboard_result_junk_junk_desc = 2131363191;

  public static final int text_hiboard_result_junk_mb = 2131363192;

  public static final int text_hiboard_result_junk_number = 2131363193;

  public static final int text_hiboard_result_junk_progress = 2131363194;

  public static final int text_hiboard_result_junk_result = 2131363195;

  public static final int text_item_hiboard_result_junk_name = 2131363198;

  public static final int text_item_hiboard_result_junk_number = 2131363199;

  public static final int text_list_view = 2131363200;

  public static final int text_setting_item_category = 2131363201;

  public static final int text_setting_item_desc = 2131363202;

  public static final int text_setting_item_right_desc = 2131363203;

  public static final int text_setting_item_title = 2131363204;

  public static final int text_turn_locker = 2131363206;

  public static final int textinput_counter = 2131363207;

  public static final int textinput_error = 2131363208;

  public static final int textinput_helper_text = 2131363209;

  public static final int textureView = 2131363213;

  public static final int textview = 2131363214;

  public static final int three_month_button = 2131363215;

  public static final int three_year_button = 2131363216;

  public static final int time = 2131363217;

  public static final int time_current = 2131363218;

  public static final int time_end = 2131363219;

  public static final int time_interpunct = 2131363220;

  /**
   * title (2131363221), titleBar (2131363222), titleView (2131363224), title_bar (2131363225) and
   * title_view (2131363232) are all separate constants. Within each pair, the camel-case form has
   * the lower value.
   */
  public static final int title = 2131363221;

  public static final int titleBar = 2131363222;

  public static final int titleDividerNoCustom = 2131363223;

  public static final int titleView = 2131363224;

  public static final int title_bar = 2131363225;

  public static final int title_bar_layout = 2131363226;

  public static final int title_bar_left = 2131363227;

  public static final int title_bar_right = 2131363228;

  public static final int title_layout = 2131363229;

  public static final int title_template = 2131363230;

  public static final int title_text = 2131363231;

  public static final int title_view = 2131363232;

  public static final int toolbar = 2131363233;

  public static final int toolbar_back = 2131363235;

  public static final int toolbar_layout = 2131363236;

  public static final int toolbar_parent = 2131363237;

  public static final int toolbar_security = 2131363238;

  public static final int toolbar_senstive = 2131363239;

  public static final int toolbar_senstive_detail = 2131363240;

  public static final int toolbar_title = 2131363241;

  public static final int toolkit_appmanager_layout = 2131363242;

  public static final int toolkit_clean_notification_layout = 2131363243;

  public static final int toolkit_duplicate_photo_layout = 2131363244;

  public static final int toolkit_large_file_layout = 2131363245;

  public static final int toolkitview = 2131363246;

  public static final int top = 2131363249;

  public static final int topPanel = 2131363250;

  public static final int top_guide_line1 = 2131363252;

  public static final int top_guideline = 2131363253;

  /**
   * top_guideline1 to top_guideline4 are 2131363254 to 2131363257. top_guideline_1, with an
   * underscore, is a different constant at 2131363258.
   */
  public static final int top_guideline1 = 2131363254;

  public static final int top_guideline2 = 2131363255;

  public static final int top_guideline3 = 2131363256;

  public static final int top_guideline4 = 2131363257;

  public static final int top_guideline_1 = 2131363258;

  public static final int top_info_layout = 2131363259;

  public static final int top_layout = 2131363260;

  public static final int top_parent = 2131363261;

  public static final int top_tip_layout = 2131363263;

  public static final int top_title_bar = 2131363264;

  public static final int topbar_layout = 2131363265;

  public static final int toplayout = 2131363266;

  public static final int touch_outside = 2131363267;

  public static final int transition_current_scene = 2131363268;

  public static final int transition_layout_save = 2131363269;

  public static final int transition_position = 2131363270;

  public static final int transition_scene_layoutid_cache = 2131363271;

  public static final int transition_transform = 2131363272;

  public static final int tt_ad_close = 2131363274;

  public static final int tt_ad_closed_page_logo = 2131363275;

  public static final int tt_ad_closed_text = 2131363276;

  public static final int tt_ad_container = 2131363277;

  public static final int tt_ad_endcard_logo = 2131363278;

  public static final int tt_ad_logo = 2131363279;

  public static final int tt_ad_logo_layout = 2131363280;

  public static final int tt_ad_website = 2131363281;

  public static final int tt_backup_draw_bg = 2131363282;

  public static final int tt_backup_logoLayout = 2131363283;

  public static final int tt_battery_time_layout = 2131363284;

  public static final int tt_browser_download_btn = 2131363285;

  public static final int tt_browser_download_btn_stub = 2131363286;

  public static final int tt_browser_progress = 2131363287;

  public static final int tt_browser_titlebar_dark_view_stub = 2131363288;

  public static final int tt_browser_titlebar_view_stub = 2131363289;

  public static final int tt_browser_webview = 2131363290;

  public static final int tt_browser_webview_loading = 2131363291;

  public static final int tt_bu_close = 2131363292;

  public static final int tt_bu_desc = 2131363293;

  public static final int tt_bu_dislike = 2131363294;

  public static final int tt_bu_download = 2131363295;

  public static final int tt_bu_icon = 2131363296;

  public static final int tt_bu_img = 2131363297;

  public static final int tt_bu_img_1 = 2131363298;

  public static final int tt_bu_img_2 = 2131363299;

  public static final int tt_bu_img_3 = 2131363300;

  public static final int tt_bu_img_container = 2131363301;

  public static final int tt_bu_img_content = 2131363302;

  public static final int tt_bu_name = 2131363303;

  public static final int tt_bu_score = 2131363304;

  public static final int tt_bu_score_bar = 2131363305;

  public static final int tt_bu_title = 2131363306;

  public static final int tt_bu_total_title = 2131363307;

  public static final int tt_bu_video_container = 2131363308;

  public static final int tt_bu_video_container_inner = 2131363309;

  public static final int tt_bu_video_icon = 2131363310;

  public static final int tt_bu_video_name1 = 2131363311;

  public static final int tt_bu_video_name2 = 2131363312;

  public static final int tt_bu_video_score = 2131363313;

  public static final int tt_bu_video_score_bar = 2131363314;

  public static final int tt_click_lower_non_content_layout = 2131363315;

  public static final int tt_click_upper_non_content_layout = 2131363316;

  public static final int tt_column_line = 2131363317;

  public static final int tt_comment_backup = 2131363318;

  public static final int tt_comment_vertical = 2131363319;

  public static final int tt_dislike_header_back = 2131363320;

  public static final int tt_dislike_header_tv = 2131363321;

  public static final int tt_dislike_line1 = 2131363322;

  public static final int tt_dislike_title_content = 2131363323;

  public static final int tt_filer_words_lv = 2131363324;

  public static final int tt_filer_words_lv_second = 2131363325;

  public static final int tt_full_ad_app_name = 2131363326;

  public static final int tt_full_ad_appname = 2131363327;

  public static final int tt_full_ad_desc = 2131363328;

  public static final int tt_full_ad_download = 2131363329;

  public static final int tt_full_ad_icon = 2131363330;

  public static final int tt_full_comment = 2131363331;

  public static final int tt_full_desc = 2131363332;

  public static final int tt_full_image_full_bar = 2131363333;

  public static final int tt_full_image_reward_bar = 2131363334;

  public static final int tt_full_img = 2131363335;

  public static final int tt_full_rb_score = 2131363336;

  public static final int tt_full_root = 2131363337;

  public static final int tt_group_image1 = 2131363338;

  public static final int tt_group_image2 = 2131363339;

  public static final int tt_group_image3 = 2131363340;

  public static final int tt_hand_container = 2131363341;

  public static final int tt_id_click_area_type = 2131363342;

  public static final int tt_id_click_tag = 2131363343;

  public static final int tt_id_direction = 2131363344;

  public static final int tt_id_ripple_bg = 2131363345;

  public static final int tt_id_root_web_view = 2131363346;

  public static final int tt_id_shine_width = 2131363347;

  public static final int tt_id_width = 2131363348;

  public static final int tt_image = 2131363349;

  public static final int tt_image_full_bar = 2131363350;

  public static final int tt_image_layout = 2131363351;

  public static final int tt_info_layout = 2131363352;

  public static final int tt_insert_ad_img = 2131363353;

  public static final int tt_insert_ad_logo = 2131363354;

  public static final int tt_insert_ad_text = 2131363355;

  public static final int tt_insert_dislike_icon_img = 2131363356;

  public static final int tt_insert_express_ad_fl = 2131363357;

  public static final int tt_install_btn_no = 2131363358;

  public static final int tt_install_btn_yes = 2131363359;

  public static final int tt_install_content = 2131363360;

  public static final int tt_install_title = 2131363361;

  public static final int tt_item_arrow = 2131363362;

  public static final int tt_item_tv = 2131363363;

  public static final int tt_layout_image_group = 2131363364;

  public static final int tt_main_image = 2131363365;

  public static final int tt_message = 2131363366;

  public static final int tt_native_video_container = 2131363367;

  public static final int tt_native_video_frame = 2131363368;

  public static final int tt_native_video_img_cover = 2131363369;

  public static final int tt_native_video_img_cover_viewStub = 2131363370;

  public static final int tt_native_video_img_id = 2131363371;

  public static final int tt_native_video_layout = 2131363372;

  public static final int tt_native_video_play = 2131363373;

  public static final int tt_native_video_titlebar = 2131363374;

  public static final int tt_negtive = 2131363375;

  public static final int tt_pangle_ad_btn = 2131363376;

  public static final int tt_pangle_ad_close_layout = 2131363377;

  public static final int tt_pangle_ad_content = 2131363378;

  public static final int tt_pangle_ad_content_layout = 2131363379;

  public static final int tt_pangle_ad_icon = 2131363380;

  public static final int tt_pangle_ad_icon_adapter = 2131363381;

  public static final int tt_pangle_ad_image_layout = 2131363382;

  public static final int tt_pangle_ad_logo = 2131363383;

  public static final int tt_pangle_ad_main_img = 2131363384;

  public static final int tt_pangle_ad_root = 2131363385;

  public static final int tt_pangle_ad_score = 2131363386;

  public static final int tt_pangle_ad_score_num = 2131363387;

  public static final int tt_pangle_ad_title = 2131363388;

  public static final int tt_playable_ad_close = 2131363389;

  public static final int tt_playable_ad_close_layout = 2131363390;

  public static final int tt_playable_ad_dislike = 2131363391;

  public static final int tt_playable_ad_mute = 2131363392;

  public static final int tt_playable_loading = 2131363393;

  public static final int tt_playable_pb_view = 2131363394;

  public static final int tt_playable_play = 2131363395;

  public static final int tt_playable_progress_tip = 2131363396;

  public static final int tt_positive = 2131363397;

  public static final int tt_privacy_accept_btn = 2131363398;

  public static final int tt_privacy_back = 2131363399;

  public static final int tt_privacy_back_layout = 2131363400;

  public static final int tt_privacy_introduce_msg = 2131363401;

  public static final int tt_privacy_reject_btn = 2131363402;

  public static final int tt_privacy_webview = 2131363403;

  public static final int tt_ratio_image_view = 2131363404;

  public static final int tt_rb_score = 2131363405;

  public static final int tt_rb_score_backup = 2131363406;

  public static final int tt_reward_ad_appname = 2131363407;

  public static final int tt_reward_ad_appname_backup = 2131363408;

  public static final int tt_reward_ad_download = 2131363409;

  public static final int tt_reward_ad_download_backup = 2131363410;

  public static final int tt_reward_ad_download_layout = 2131363411;

  public static final int tt_reward_ad_icon = 2131363412;

  public static final int tt_reward_ad_icon_backup = 2131363413;

  public static final int tt_reward_browser_webview = 2131363414;

  public static final int tt_reward_full_endcard_backup = 2131363415;

  public static final int tt_reward_playable_loading = 2131363416;

  public static final int tt_reward_root = 2131363417;

  public static final int tt_rl_download = 2131363418;

  public static final int tt_root_view = 2131363419;

  public static final int tt_score_val = 2131363420;

  public static final int tt_splash_ad_gif = 2131363421;

  public static final int tt_splash_express_container = 2131363422;

  public static final int tt_splash_rock_img = 2131363423;

  public static final int tt_splash_rock_text = 2131363424;

  public static final int tt_splash_rock_top_text = 2131363425;

  public static final int tt_splash_skip_btn = 2131363426;

  public static final int tt_splash_slide_up_bg = 2131363427;

  public static final int tt_splash_slide_up_circle = 2131363428;

  public static final int tt_splash_slide_up_finger = 2131363429;

  public static final int tt_splash_slide_up_guide_bar = 2131363430;

  public static final int tt_splash_video_ad_mute = 2131363431;

  public static final int tt_splash_video_container = 2131363432;

  public static final int tt_title = 2131363433;

  public static final int tt_titlebar_back = 2131363434;

  public static final int tt_titlebar_close = 2131363435;

  public static final int tt_titlebar_title = 2131363436;

  public static final int tt_top_countdown = 2131363437;

  public static final int tt_top_dislike = 2131363438;

  public static final int tt_top_layout_proxy = 2131363439;

  public static final int tt_top_mute = 2131363440;

  public static final int tt_top_skip = 2131363441;

  public static final int tt_video_ad_bottom_layout = 2131363442;

  public static final int tt_video_ad_button = 2131363443;

  public static final int tt_video_ad_button_draw = 2131363444;

  public static final int tt_video_ad_close = 2131363445;

  public static final int tt_video_ad_close_layout = 2131363446;

  public static final int tt_video_ad_cover = 2131363447;

  public static final int tt_video_ad_cover_center_layout = 2131363448;

  public static final int tt_video_ad_cover_center_layout_draw = 2131363449;

  public static final int tt_video_ad_covers = 2131363450;

  public static final int tt_video_ad_finish_cover_image = 2131363451;

  public static final int tt_video_ad_full_screen = 2131363452;

  public static final int tt_video_ad_logo_image = 2131363453;

  public static final int tt_video_ad_name = 2131363454;

  public static final int tt_video_ad_replay = 2131363455;

  public static final int tt_video_back = 2131363456;

  public static final int tt_video_btn_ad_image_tv = 2131363457;

  public static final int tt_video_close = 2131363458;

  public static final int tt_video_container_back = 2131363459;

  public static final int tt_video_current_time = 2131363460;

  public static final int tt_video_draw_layout_viewStub = 2131363461;

  public static final int tt_video_fullscreen_back = 2131363462;

  public static final int tt_video_loading_cover_image = 2131363463;

  public static final int tt_video_loading_progress = 2131363464;

  public static final int tt_video_loading_retry = 2131363465;

  public static final int tt_video_loading_retry_layout = 2131363466;

  public static final int tt_video_play = 2131363467;

  public static final int tt_video_progress = 2131363468;

  public static final int tt_video_retry = 2131363469;

  public static final int tt_video_retry_des = 2131363470;

  public static final int tt_video_reward_bar = 2131363471;

  public static final int tt_video_reward_container = 2131363472;

  public static final int tt_video_seekbar = 2131363473;

  public static final int tt_video_time_left_time = 2131363474;

  public static final int tt_video_time_play = 2131363475;

  public static final int tt_video_title = 2131363476;

  public static final int tt_video_top_layout = 2131363477;

  public static final int tt_video_top_title = 2131363478;

  public static final int tt_video_traffic_continue_play_btn = 2131363479;

  public static final int tt_video_traffic_continue_play_tv = 2131363480;

  public static final int tt_video_traffic_tip_layout = 2131363481;

  public static final int tt_video_traffic_tip_layout_viewStub = 2131363482;

  public static final int tt_video_traffic_tip_tv = 2131363483;

  public static final int tv = 2131363484;

  public static final int tv_3month_desc = 2131363485;

  public static final int tv_3month_price = 2131363486;

  public static final int tv_3month_title = 2131363487;

  public static final int tv_about_version = 2131363488;

  public static final int tv_add_to_whitelist = 2131363489;

  public static final int tv_agree = 2131363490;

  public static final int tv_appName = 2131363491;

  public static final int tv_applock_guide_skip = 2131363492;

  public static final int tv_apps_count = 2131363493;

  public static final int tv_back_to_home_page = 2131363494;

  public static final int tv_battery = 2131363495;

  public static final int tv_battery_app_desc = 2131363496;

  public static final int tv_battery_draining_apps = 2131363497;

  public static final int tv_battery_optimize_count = 2131363498;

  public static final int tv_battery_statement = 2131363499;

  public static final int tv_battery_statement1 = 2131363500;

  public static final int tv_battery_statement_no_recommend = 2131363501;

  public static final int tv_battery_time = 2131363502;

  public static final int tv_billing_des = 2131363503;

  public static final int tv_billing_privacy = 2131363504;

  public static final int tv_billing_terms = 2131363505;

  public static final int tv_billing_title = 2131363506;

  public static final int tv_boost_statement = 2131363507;

  public static final int tv_clean_action = 2131363508;

  public static final int tv_clean_animation_bottom = 2131363509;

  public static final int tv_clean_statement = 2131363510;

  public static final int tv_clean_whitelist_des = 2131363511;

  public static final int tv_copyright = 2131363512;

  public static final int tv_count_apps = 2131363513;

  public static final int tv_cpu_temp = 2131363514;

  public static final int tv_cpucool_statement = 2131363515;

  public static final int tv_date = 2131363516;

  public static final int tv_delete_des = 2131363517;

  public static final int tv_des = 2131363518;

  public static final int tv_dialog_exit_des = 2131363519;

  public static final int tv_dialog_exit_leftactioin = 2131363520;

  public static final int tv_dialog_exit_rightaction = 2131363521;

  public static final int tv_dialog_left_actioin = 2131363522;

  public static final int tv_dialog_right_actioin = 2131363523;

  public static final int tv_dont_show_again = 2131363524;

  public static final int tv_download_num = 2131363525;

  public static final int tv_evaluation_action = 2131363526;

  public static final int tv_finish = 2131363527;

  public static final int tv_finish_animation_bottom = 2131363528;

  public static final int tv_function_des = 2131363529;

  public static final int tv_function_title = 2131363530;

  public static final int tv_grant = 2131363531;

  public static final int tv_guide_content = 2131363532;

  public static final int tv_hd = 2131363533;

  public static final int tv_head_line = 2131363534;

  public static final int tv_install_leftactioin = 2131363535;

  public static final int tv_install_reminder = 2131363536;

  public static final int tv_install_rightaction = 2131363537;

  public static final int tv_item_app_name = 2131363538;

  public static final int tv_item_hd = 2131363539;

  public static final int tv_item_whitelist_remove = 2131363540;

  public static final int tv_language = 2131363541;

  public static final int tv_largefile_action = 2131363542;

  public static final int tv_load_point_txt = 2131363543;

  public static final int tv_locker_push_desc = 2131363544;

  public static final int tv_locker_push_title = 2131363545;

  public static final int tv_locker_push_todo = 2131363546;

  public static final int tv_mine_vip_title = 2131363549;

  public static final int tv_name = 2131363550;

  public static final int tv_normal_count = 2131363551;

  public static final int tv_notification_content = 2131363552;

  public static final int tv_notification_more = 2131363553;

  public static final int tv_notification_statement = 2131363554;

  public static final int tv_notification_title = 2131363555;

  public static final int tv_notification_try_action = 2131363556;

  public static final int tv_notify_battery = 2131363557;

  public static final int tv_notify_boost = 2131363558;

  public static final int tv_notify_charging_title = 2131363559;

  public static final int tv_notify_clean = 2131363560;

  public static final int tv_notify_cpu_cooler = 2131363561;

  public static final int tv_notify_flashlight = 2131363562;

  public static final int tv_notify_securityy = 2131363563;

  public static final int tv_oneMonth_desc = 2131363564;

  public static final int tv_oneMonth_price = 2131363565;

  public static final int tv_oneMonth_title = 2131363566;

  public static final int tv_optimized = 2131363567;

  public static final int tv_permission = 2131363568;

  public static final int tv_permission_des = 2131363569;

  public static final int tv_permission_name = 2131363570;

  public static final int tv_progress_title = 2131363571;

  public static final int tv_progress_title_init = 2131363572;

  public static final int tv_prompt = 2131363573;

  public static final int tv_purchase_success = 2131363574;

  public static final int tv_purchase_success_des = 2131363575;

  public static final int tv_ram = 2131363576;

  /**
   * tv_ramInfo1 to tv_ramInfo4 are consecutive at 2131363577 to 2131363580.
   */
  public static final int tv_ramInfo1 = 2131363577;

  public static final int tv_ramInfo2 = 2131363578;

  public static final int tv_ramInfo3 = 2131363579;

  public static final int tv_ramInfo4 = 2131363580;

  public static final int tv_ramboost_whitelist_count = 2131363581;

  public static final int tv_recovery_content = 2131363582;

  public static final int tv_recovery_title = 2131363583;

  public static final int tv_reject = 2131363584;

  public static final int tv_remove_all = 2131363585;

  public static final int tv_scan_animation_bottom = 2131363586;

  public static final int tv_scan_title = 2131363587;

  public static final int tv_select_type = 2131363589;

  public static final int tv_senstive_app_name = 2131363590;

  public static final int tv_senstive_count = 2131363591;

  public static final int tv_senstive_detail = 2131363592;

  public static final int tv_shutdown_txt = 2131363593;

  public static final int tv_simi_picture_action = 2131363594;

  public static final int tv_skip = 2131363595;

  public static final int tv_space_saved_txt = 2131363596;

  public static final int tv_start_applock_action = 2131363597;

  public static final int tv_storage = 2131363598;

  /**
   * tv_storageInfo1 to tv_storageInfo4 are consecutive at 2131363599 to 2131363602.
   */
  public static final int tv_storageInfo1 = 2131363599;

  public static final int tv_storageInfo2 = 2131363600;

  public static final int tv_storageInfo3 = 2131363601;

  public static final int tv_storageInfo4 = 2131363602;

  public static final int tv_time = 2131363603;

  /**
   * tv_title is 2131363604, and tv_title2 to tv_title6 follow at 2131363605 to 2131363609. No
   * tv_title1 exists, so the unsuffixed name takes the first slot.
   */
  public static final int tv_title = 2131363604;

  public static final int tv_title2 = 2131363605;

  public static final int tv_title3 = 2131363606;

  public static final int tv_title4 = 2131363607;

  public static final int tv_title5 = 2131363608;

  public static final int tv_title6 = 2131363609;

  public static final int tv_title_layout = 2131363610;

  public static final int tv_title_name = 2131363611;

  public static final int tv_titlebar = 2131363612;

  public static final int tv_toolkit_duplicate_photo = 2131363613;

  public static final int tv_uninstall_action = 2131363618;

  public static final int tv_uninstall_leftactioin = 2131363619;

  public static final int tv_uninstall_reminder = 2131363620;

  public static final int tv_uninstall_rightaction = 2131363621;

  public static final int tv_view_details = 2131363622;

  public static final int tv_vip_tip = 2131363623;

  public static final int tv_virus_statement = 2131363624;

  public static final int tv_widgetTitle = 2131363625;

  public static final int tv_year_desc = 2131363626;

  public static final int tv_year_price = 2131363627;

  public static final int tv_year_title = 2131363628;

  public static final int type_layout = 2131363630;

  public static final int type_tv = 2131363631;

  public static final int unchecked = 2131363632;

  public static final int uncleaned_message_count_tv = 2131363633;

  public static final int uncleaned_message_tv = 2131363634;

  public static final int uniform = 2131363635;

  public static final int uninstall = 2131363636;

  public static final int uninstall_layout_topbar = 2131363637;

  public static final int unitDisplay = 2131363638;

  public static final int unknown = 2131363639;

  public static final int unlabeled = 2131363640;

  public static final int up = 2131363641;

  public static final int update_info = 2131363642;

  public static final int update_title = 2131363643;

  public static final int usage_permission_layout = 2131363644;

  public static final int user_manual_rv = 2131363646;

  public static final int user_rating_content = 2131363647;

  public static final int vertical = 2131363650;

  public static final int video_cta = 2131363651;

  public static final int video_desc = 2131363652;

  public static final int video_icon_image = 2131363653;

  public static final int video_title = 2131363654;

  public static final int view_offset_helper = 2131363655;

  public static final int view_pager = 2131363656;

  public static final int view_tree_lifecycle_owner = 2131363657;

  public static final int viewpager = 2131363660;

  public static final int vip_layout = 2131363661;

  public static final int visible = 2131363662;

  public static final int vp_billing = 2131363665;

  public static final int wait_progressbar = 2131363666;

  public static final int warning = 2131363667;

  /**
   * web_view is 2131363669, one above webView at 2131363668, although webView is written after
   * this field and after web_view_layout.
   */
  public static final int web_view = 2131363669;

  public static final int web_view_layout = 2131363670;

  /**
   * webView (2131363668) is the only field here whose written place breaks the ascending run. Its
   * value still follows character order, since uppercase V sorts before the underscore of
   * web_view.
   */
  public static final int webView = 2131363668;

  /**
   * webview, all lowercase, is 2131363671, a third id separate from webView and web_view.
   */
  public static final int webview = 2131363671;

  public static final int webview_title = 2131363672;

  public static final int webview_url = 2131363673;

  public static final int whatsapp_btn_close = 2131363674;

  public static final int whatsapp_btn_download = 2131363675;

  public static final int whatsapp_img_content = 2131363676;

  public static final int whatsapp_img_icon = 2131363677;

  public static final int whatsapp_tv_time = 2131363678;

  public static final int whatsapp_tv_titile = 2131363679;

  public static final int white = 2131363680;

  public static final int whitelist_guide_tip_tv = 2131363681;

  public static final int wide = 2131363682;

  /**
   * wrap is 2131363698, sixteen above white at 2131363680, and wrap_content follows at 2131363699.
   */
  public static final int wrap = 2131363698;

  public static final int wrap_content = 2131363699;

  /**
   * At 2131363700 this is the highest value in the list; the lowest is 2131361795 at the top.
   */
  public static final int yandex_ads_context = 2131363700;

  /**
   * The private constructor stops other classes from creating instances, leaving the static
   * constants as the class's only use.
   */
  private R$id() {}
}
