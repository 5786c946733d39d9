/*
 * Defines a fixed table of named int values, one public static final field per name, and nothing
 * else: there are no methods to call and no instances to make. Most fields carry their value in
 * the declaration, so they are compile-time constants that other classes copy into their own code
 * when compiled. The 33 fields from Describe_the_issue_your_encountered to FM_StartPage_New are
 * declared blank and filled in by the static block, so reads of them go through this class at run
 * time and first trigger its initialization. The only state is these values, which cannot change
 * once the class is initialized, so readers on any thread see the same numbers.
 */
package com.pririvo;

/**
 * Marked final and given only a private constructor, so the type is a pure holder of values: it
 * cannot be subclassed, and no code outside it can create an instance. Every member is static and
 * is reached as R$string.name.
 */
public final class R$string {
    /**
     * Blank final: it has no value here and gets 2131886080 in the static block. Because the
     * initializer is not in the declaration, this is not a constant variable. Other classes
     * therefore read the value from this class at run time instead of copying it when compiled. It
     * also cannot serve as a case label in a switch or as an annotation argument, which the fields
     * from Send onward can.
     */
    public static final int Describe_the_issue_your_encountered;
    /**
     * Blank final like the one above. The static block gives it 2131886081, one more than
     * Describe_the_issue_your_encountered. Consecutive values here are not a rule to build on, as
     * the gaps further down show.
     */
    public static final int Didnt_receive_code;
    public static final int FM_Boost_Result_Interstitial_HtestA;
    public static final int FM_Boost_Result_Interstitial_New;
    public static final int FM_Boost_Result_Native_HtestA;
    public static final int FM_Boost_Result_Native_New;
    public static final int FM_CPU_Result_Interstitial_HtestA;
    public static final int FM_CPU_Result_Interstitial_New;
    public static final int FM_CPU_Result_Native_HtestA;
    public static final int FM_CPU_Result_Native_New;
    public static final int FM_Clean_Result_Interstitial_HtestA;
    public static final int FM_Clean_Result_Interstitial_New;
    public static final int FM_Clean_Result_Native_HtestA;
    public static final int FM_Clean_Result_Native_New;
    /**
     * Gets 2131886094 in the static block. The four FM_GuidePage_1st fields hold 2131886094
     * through 2131886097 in declaration order.
     */
    public static final int FM_GuidePage_1st_HtestA;
    public static final int FM_GuidePage_1st_New;
    public static final int FM_GuidePage_1st_New_A;
    public static final int FM_GuidePage_1st_New_B;
    /**
     * Gets 2131886099 in the static block, not 2131886098. No field in this class holds
     * 2131886098, so code must not derive one of these values by adding an offset to another; each
     * must be read from its own field.
     */
    public static final int FM_GuidePage_2nd_HtestA;
    public static final int FM_GuidePage_2st_New;
    /**
     * Gets 2131886102 in the static block. The previous field holds 2131886100, and no field in
     * this class holds 2131886101, another break in the run.
     */
    public static final int FM_HomePage_New;
    public static final int FM_InstallScan_Result_Interstitial;
    public static final int FM_InstallScan_Result_Native;
    public static final int FM_Saver_Result_Interstitial_HtestA;
    public static final int FM_Saver_Result_Interstitial_New;
    public static final int FM_Saver_Result_Native_HtestA;
    public static final int FM_Saver_Result_Native_New;
    public static final int FM_Security_Result_Interstitial_HtestA;
    public static final int FM_Security_Result_Interstitial_New;
    public static final int FM_Security_Result_Native_HtestA;
    public static final int FM_Security_Result_Native_New;
    public static final int FM_StartPage_HtestA;
    /**
     * Last of the 33 blank finals, matched one-to-one by the 33 assignments in the static block.
     * It gets 2131886114, the highest value that block assigns.
     */
    public static final int FM_StartPage_New;
    /**
     * First field with its value in the declaration. A static final int with a constant
     * initializer is a constant variable, so any class that names it has 2131886143 written into
     * its own compiled code. If this number changes, those classes keep the old value until they
     * are recompiled as well.
     */
    public static final int Send = 2131886143;
    /**
     * Holds 2131886145. The value between this and Send, 2131886144, belongs to
     * Service_unavailable in the second run of declarations further down. The two runs interleave
     * by value even though each is declared in name order.
     */
    public static final int SinglePartExpandableAd = 2131886145;
    public static final int Your_carrier = 2131886148;
    public static final int Your_city = 2131886149;
    public static final int Your_email = 2131886150;
    /**
     * The name starts with two underscores, which Java allows; references must spell it exactly,
     * leading underscores included.
     */
    public static final int __system_clear_other_junk = 2131886151;
    /**
     * Single leading underscore, also a legal identifier. The value 2131886152 follows the
     * previous field's 2131886151 with no gap.
     */
    public static final int _inner_privacy_policy = 2131886152;
    public static final int _inner_terms_of_use = 2131886153;
    public static final int _lib_update_btn_update_cancle = 2131886154;
    public static final int _lib_update_btn_update_now = 2131886155;
    public static final int _lib_update_btn_update_skip = 2131886156;
    public static final int _privacy_agree_by_start = 2131886157;
    public static final int _privacy_refused_by_start = 2131886158;
    public static final int abc_action_bar_home_description = 2131886159;
    public static final int abc_action_bar_up_description = 2131886160;
    public static final int abc_action_menu_overflow_description = 2131886161;
    public static final int abc_action_mode_done = 2131886162;
    public static final int abc_activity_chooser_view_see_all = 2131886163;
    public static final int abc_activitychooserview_choose_application = 2131886164;
    public static final int abc_capital_off = 2131886165;
    public static final int abc_capital_on = 2131886166;
    public static final int abc_menu_alt_shortcut_label = 2131886167;
    public static final int abc_menu_ctrl_shortcut_label = 2131886168;
    public static final int abc_menu_delete_shortcut_label = 2131886169;
    public static final int abc_menu_enter_shortcut_label = 2131886170;
    public static final int abc_menu_function_shortcut_label = 2131886171;
    public static final int abc_menu_meta_shortcut_label = 2131886172;
    public static final int abc_menu_shift_shortcut_label = 2131886173;
    public static final int abc_menu_space_shortcut_label = 2131886174;
    public static final int abc_menu_sym_shortcut_label = 2131886175;
    public static final int abc_prepend_shortcut_label = 2131886176;
    public static final int abc_search_hint = 2131886177;
    public static final int abc_searchview_description_clear = 2131886178;
    public static final int abc_searchview_description_query = 2131886179;
    public static final int abc_searchview_description_search = 2131886180;
    public static final int abc_searchview_description_submit = 2131886181;
    public static final int abc_searchview_description_voice = 2131886182;
    public static final int abc_shareactionprovider_share_with = 2131886183;
    public static final int abc_shareactionprovider_share_with_application = 2131886184;
    public static final int abc_toolbar_collapse_description = 2131886185;
    /**
     * Holds 2131886187, while about_rights_2 through about_rights_4 sit in the second run with
     * 2131886188 to 2131886190. Fields that share a prefix are not grouped together in the
     * declarations, so a search by prefix must cover both runs.
     */
    public static final int about_rights_1 = 2131886187;
    public static final int account_type = 2131886193;
    public static final int ad = 2131886201;
    public static final int all_apps = 2131886218;
    public static final int analysis_version = 2131886221;
    public static final int analysisi_size = 2131886222;
    public static final int analyzing_result = 2131886227;
    public static final int app_analysis = 2131886229;
    public static final int app_associated_folder = 2131886230;
    public static final int app_cache = 2131886231;
    public static final int app_scan = 2131886238;
    public static final int app_security = 2131886239;
    public static final int appbar_scrolling_view_behavior = 2131886241;
    public static final int applock_activate = 2131886242;
    public static final int applock_apps_leak_risk = 2131886243;
    public static final int applock_guide_tip = 2131886244;
    public static final int applock_may_contain_ads = 2131886245;
    public static final int applock_protect = 2131886246;
    public static final int applovin_list_item_image_description = 2131886259;
    public static final int apps_txt_desc = 2131886264;
    public static final int arch_support_recycler_loading_text = 2131886266;
    public static final int associated_folder = 2131886267;
    public static final int av_add_whitelist_msg = 2131886268;
    public static final int av_finish = 2131886269;
    public static final int av_ignore_list = 2131886270;
    public static final int av_screen_virus = 2131886277;
    public static final int back_to_homepage_txt = 2131886278;
    public static final int banner_btn_text = 2131886279;
    public static final int battery_draining_apps = 2131886282;
    public static final int battery_is_draining_quickly = 2131886286;
    public static final int battery_saver_txt = 2131886287;
    public static final int big_files = 2131886300;
    public static final int billed_as = 2131886301;
    public static final int billing_des = 2131886302;
    public static final int billing_feedback = 2131886303;
    public static final int billing_premium = 2131886304;
    public static final int billing_remove_ads = 2131886305;
    public static final int billing_remove_ads_and_pop = 2131886306;
    public static final int billing_restore = 2131886307;
    public static final int billing_success_tip = 2131886308;
    public static final int billing_thanks = 2131886309;
    public static final int boost_now = 2131886317;
    public static final int bottom_sheet_behavior = 2131886325;
    public static final int brand_learn_more_text = 2131886329;
    public static final int brand_replay_text = 2131886330;
    public static final int brand_skip_text = 2131886331;
    public static final int brand_spnosored_seconds = 2131886332;
    public static final int brand_sponsored_iab_text = 2131886333;
    public static final int brand_sponsored_text = 2131886334;
    public static final int brvah_load_complete = 2131886335;
    public static final int brvah_load_end = 2131886336;
    public static final int brvah_load_failed = 2131886337;
    public static final int brvah_loading = 2131886338;
    public static final int cast_ad_label = 2131886341;
    public static final int cast_casting_to_device = 2131886342;
    public static final int cast_closed_captions = 2131886343;
    public static final int cast_closed_captions_unavailable = 2131886344;
    public static final int cast_disconnect = 2131886346;
    public static final int cast_expanded_controller_ad_image_description = 2131886347;
    public static final int cast_expanded_controller_ad_in_progress = 2131886348;
    public static final int cast_expanded_controller_background_image = 2131886349;
    public static final int cast_expanded_controller_live_stream_indicator = 2131886351;
    public static final int cast_expanded_controller_loading = 2131886352;
    public static final int cast_expanded_controller_skip_ad_label = 2131886353;
    public static final int cast_forward = 2131886355;
    public static final int cast_forward_10 = 2131886356;
    public static final int cast_forward_30 = 2131886357;
    public static final int cast_intro_overlay_button_text = 2131886358;
    public static final int cast_invalid_stream_duration_text = 2131886359;
    public static final int cast_invalid_stream_position_text = 2131886360;
    public static final int cast_mute = 2131886362;
    public static final int cast_notification_connected_message = 2131886363;
    public static final int cast_notification_connecting_message = 2131886364;
    public static final int cast_notification_disconnect = 2131886366;
    public static final int cast_pause = 2131886367;
    public static final int cast_play = 2131886368;
    public static final int cast_rewind = 2131886369;
    public static final int cast_rewind_10 = 2131886370;
    public static final int cast_rewind_30 = 2131886371;
    public static final int cast_seek_bar = 2131886372;
    public static final int cast_skip_next = 2131886373;
    public static final int cast_skip_prev = 2131886374;
    public static final int cast_stop = 2131886375;
    public static final int cast_stop_live_stream = 2131886376;
    public static final int cast_tracks_chooser_dialog_audio = 2131886377;
    public static final int cast_tracks_chooser_dialog_cancel = 2131886378;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2131886379;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2131886380;
    public static final int cast_tracks_chooser_dialog_none = 2131886381;
    public static final int cast_tracks_chooser_dialog_ok = 2131886382;
    public static final int cast_tracks_chooser_dialog_subtitles = 2131886383;
    public static final int cast_unmute = 2131886384;
    public static final int character_counter_content_description = 2131886389;
    public static final int character_counter_pattern = 2131886391;
    public static final int check_now = 2131886394;
    public static final int clean_apps = 2131886398;
    public static final int clean_hibernating_app = 2131886404;
    public static final int clean_hibernating_state = 2131886405;
    public static final int clean_now_or_your_txt = 2131886407;
    public static final int clean_permission_description = 2131886410;
    public static final int clean_permission_floating_window = 2131886412;
    public static final int clean_permission_tip = 2131886413;
    public static final int clean_whitelist_empty = 2131886417;
    public static final int clean_whitelist_guide_des = 2131886418;
    /**
     * Declarations from here to com_facebook_tooltip_default hold 2131886430 to 2131886452 with no
     * gaps. As with every field from Send onward, each value is a literal, not computed from its
     * neighbours.
     */
    public static final int com_facebook_device_auth_instructions = 2131886430;
    public static final int com_facebook_image_download_unknown_error = 2131886431;
    public static final int com_facebook_internet_permission_error_message = 2131886432;
    public static final int com_facebook_internet_permission_error_title = 2131886433;
    public static final int com_facebook_like_button_liked = 2131886434;
    public static final int com_facebook_like_button_not_liked = 2131886435;
    public static final int com_facebook_loading = 2131886436;
    public static final int com_facebook_loginview_cancel_action = 2131886437;
    public static final int com_facebook_loginview_log_in_button = 2131886438;
    public static final int com_facebook_loginview_log_in_button_continue = 2131886439;
    public static final int com_facebook_loginview_log_in_button_long = 2131886440;
    public static final int com_facebook_loginview_log_out_action = 2131886441;
    public static final int com_facebook_loginview_log_out_button = 2131886442;
    public static final int com_facebook_loginview_logged_in_as = 2131886443;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131886444;
    public static final int com_facebook_send_button_text = 2131886445;
    public static final int com_facebook_share_button_text = 2131886446;
    public static final int com_facebook_smart_device_instructions = 2131886447;
    public static final int com_facebook_smart_device_instructions_or = 2131886448;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131886449;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131886450;
    public static final int com_facebook_smart_login_confirmation_title = 2131886451;
    public static final int com_facebook_tooltip_default = 2131886452;
    public static final int com_mopub_nativeads_sponsored_by = 2131886453;
    public static final int common_ad_learn_more = 2131886454;
    public static final int common_google_play_services_enable_button = 2131886455;
    public static final int common_google_play_services_enable_text = 2131886456;
    public static final int common_google_play_services_enable_title = 2131886457;
    public static final int common_google_play_services_install_button = 2131886458;
    public static final int common_google_play_services_install_text = 2131886459;
    public static final int common_google_play_services_install_title = 2131886460;
    public static final int common_google_play_services_notification_channel_name = 2131886461;
    public static final int common_google_play_services_notification_ticker = 2131886462;
    public static final int common_google_play_services_unknown_issue = 2131886463;
    public static final int common_google_play_services_unsupported_text = 2131886464;
    public static final int common_google_play_services_update_button = 2131886465;
    public static final int common_google_play_services_update_text = 2131886466;
    public static final int common_google_play_services_update_title = 2131886467;
    public static final int common_google_play_services_updating_text = 2131886468;
    public static final int common_google_play_services_wear_update_text = 2131886469;
    public static final int common_open_on_phone = 2131886470;
    public static final int common_signin_button_text = 2131886471;
    public static final int common_signin_button_text_long = 2131886472;
    public static final int confirm = 2131886474;
    public static final int content_authority = 2131886475;
    public static final int content_description_delete = 2131886476;
    public static final int content_description_pause = 2131886477;
    public static final int cool_down = 2131886479;
    public static final int cpu_cooler_txt = 2131886484;
    public static final int cpu_id_overheating_now = 2131886489;
    public static final int creat_home_short_cut = 2131886491;
    public static final int custom_screen_junk_clean = 2131886496;
    public static final int default_notification_channel_name = 2131886498;
    public static final int dialog_exit = 2131886504;
    public static final int dismiss = 2131886518;
    public static final int dont_show_me_again = 2131886519;
    public static final int down_now = 2131886520;
    public static final int download = 2131886521;
    public static final int downloading = 2131886526;
    public static final int downloading_minu_toast = 2131886527;
    public static final int estimated_battery_life = 2131886532;
    public static final int extend_battery_life = 2131886550;
    public static final int fab_transformation_scrim_behavior = 2131886551;
    public static final int fab_transformation_sheet_behavior = 2131886552;
    public static final int fcm_fallback_notification_channel_label = 2131886554;
    public static final int find_the_running_apps = 2131886559;
    public static final int first_right_text1 = 2131886574;
    public static final int first_right_text2 = 2131886575;
    public static final int first_right_text3 = 2131886576;
    public static final int first_start_tip = 2131886577;
    public static final int five_stars = 2131886578;
    public static final int flow_more_to_explore = 2131886581;
    public static final int fm_inter_open_ad_test_a = 2131886582;
    public static final int fm_inter_open_ad_test_b = 2131886583;
    public static final int free_up = 2131886584;
    public static final int free_up_more_space = 2131886585;
    public static final int function_intro = 2131886599;
    public static final int function_permissions = 2131886602;
    public static final int gdpr_ages = 2131886608;
    public static final int gdpr_agree = 2131886609;
    public static final int gdpr_content = 2131886610;
    public static final int gdpr_dialog_desc = 2131886611;
    public static final int gdpr_dialog_title = 2131886612;
    public static final int gdpr_reject = 2131886613;
    public static final int gdpr_tips = 2131886614;
    public static final int gdpr_title = 2131886615;
    public static final int gps_prompt_context = 2131886621;
    public static final int gps_prompt_title = 2131886622;
    public static final int grant_permission = 2131886623;
    public static final int guide_charging_improver_text = 2131886625;
    public static final int guide_charging_improver_tip = 2131886626;
    public static final int guide_security_text = 2131886627;
    public static final int guide_security_tip = 2131886628;
    public static final int hiboard_battery_optimizing = 2131886630;
    public static final int hiboard_cpu_cooling = 2131886636;
    public static final int hiboard_junk_btn_clean = 2131886639;
    public static final int hiboard_junk_title = 2131886642;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886645;
    public static final int hide_message_disable = 2131886646;
    public static final int hide_message_enable = 2131886647;
    public static final int initialization_for_first_scan = 2131886658;
    public static final int later = 2131886671;
    public static final int launcher_name = 2131886672;
    public static final int learn_more_text_incentive = 2131886674;
    public static final int lib_name = 2131886675;
    public static final int lib_push_more = 2131886676;
    public static final int lib_push_more_to_explore = 2131886677;
    public static final int lib_push_weekly_theme = 2131886678;
    public static final int live_lib_name = 2131886679;
    public static final int loading_completed_tips = 2131886681;
    public static final int loading_error_tips = 2131886682;
    public static final int mangatoon = 2131886685;
    public static final int may_contains_ads = 2131886688;
    public static final int mcv2_back_button_desc = 2131886689;
    public static final int mcv2_cc_is_off = 2131886690;
    public static final int mcv2_cc_is_on = 2131886691;
    public static final int mcv2_error_dialog_button = 2131886692;
    public static final int mcv2_ffwd_button_desc = 2131886693;
    public static final int mcv2_full_screen_button_desc = 2131886694;
    public static final int mcv2_launch_button_desc = 2131886695;
    public static final int mcv2_music_artist_unknown_text = 2131886696;
    public static final int mcv2_music_title_unknown_text = 2131886697;
    public static final int mcv2_next_button_desc = 2131886698;
    public static final int mcv2_non_music_title_unknown_text = 2131886699;
    public static final int mcv2_overflow_left_button_desc = 2131886700;
    public static final int mcv2_overflow_right_button_desc = 2131886701;
    public static final int mcv2_pause_button_desc = 2131886702;
    public static final int mcv2_play_button_desc = 2131886703;
    public static final int mcv2_playback_error_text = 2131886704;
    public static final int mcv2_previous_button_desc = 2131886705;
    public static final int mcv2_replay_button_desc = 2131886706;
    public static final int mcv2_rewind_button_desc = 2131886707;
    public static final int mcv2_seek_bar_desc = 2131886708;
    public static final int mcv2_settings_button_desc = 2131886709;
    public static final int mcv2_video_quality_button_desc = 2131886710;
    public static final int memory_boost = 2131886714;
    public static final int memory_freeing = 2131886715;
    public static final int menu_home = 2131886724;
    public static final int menu_mine = 2131886726;
    public static final int menu_toolkit = 2131886738;
    public static final int messenger_send_button_text = 2131886742;
    public static final int mine_clean_day_tip1 = 2131886743;
    public static final int mtrl_chip_close_icon_content_description = 2131886773;
    public static final int native_ad_mark = 2131886808;
    public static final int native_sponsored_text = 2131886809;
    public static final int never = 2131886812;
    public static final int no_app_found = 2131886814;
    public static final int no_duplicate_photos_found = 2131886815;
    public static final int no_large_files_found = 2131886816;
    public static final int no_thank_you = 2131886817;
    public static final int normal_permission = 2131886818;
    public static final int normal_permission_tip = 2131886819;
    public static final int notifcation_guide_tip = 2131886821;
    public static final int notification_advanced_settings = 2131886822;
    public static final int notification_card_des = 2131886823;
    public static final int notification_clean_all = 2131886824;
    public static final int notification_cleaner = 2131886825;
    public static final int notification_empty_des = 2131886826;
    public static final int notification_setting_advanced_des = 2131886829;
    public static final int notification_setting_advanced_title = 2131886830;
    public static final int notification_setting_uninstall_desc = 2131886846;
    public static final int notification_setting_uninstall_title = 2131886847;
    public static final int notification_social_apps = 2131886848;
    public static final int notification_third_apps = 2131886849;
    public static final int notifications_collected = 2131886850;
    public static final int now = 2131886852;
    public static final int nps_dialog02_des = 2131886853;
    public static final int nps_dialog02_tip = 2131886854;
    public static final int nps_dialog02_title = 2131886855;
    public static final int nps_dialog_des = 2131886856;
    public static final int nps_dialog_submit = 2131886857;
    public static final int nps_dialog_title = 2131886858;
    public static final int nps_feedback_email = 2131886859;
    public static final int nps_rating_des_01 = 2131886860;
    public static final int nps_rating_des_02 = 2131886861;
    public static final int nps_rating_des_03 = 2131886862;
    public static final int nps_rating_des_04 = 2131886863;
    public static final int nps_rating_des_05 = 2131886864;
    public static final int nps_rating_des_06 = 2131886865;
    public static final int offline_notification_text = 2131886866;
    public static final int offline_notification_title = 2131886867;
    public static final int offline_opt_in_confirm = 2131886868;
    public static final int offline_opt_in_confirmation = 2131886869;
    public static final int offline_opt_in_decline = 2131886870;
    public static final int offline_opt_in_message = 2131886871;
    public static final int offline_opt_in_title = 2131886872;
    public static final int one_boost_doesnot_clean = 2131886874;
    public static final int open_brightness_permission = 2131886877;
    public static final int open_now = 2131886878;
    public static final int open_source_license_url = 2131886880;
    public static final int optimization_permission_tip = 2131886881;
    public static final int optimization_started = 2131886882;
    public static final int optimized_upper = 2131886884;
    public static final int password_toggle_content_description = 2131886886;
    public static final int path_password_eye = 2131886888;
    public static final int path_password_eye_mask_strike_through = 2131886889;
    public static final int path_password_eye_mask_visible = 2131886890;
    public static final int path_password_strike_through = 2131886891;
    public static final int pause_button_content_description = 2131886892;
    public static final int play_button_content_description = 2131886942;
    public static final int potential_threats = 2131886944;
    public static final int potential_virus = 2131886945;
    public static final int power_by = 2131886946;
    public static final int powered_by_lorlebex_white = 2131886947;
    public static final int privacy_dialog_action_no = 2131886957;
    public static final int privacy_dialog_action_no_desc = 2131886958;
    public static final int privacy_dialog_action_yes = 2131886959;
    public static final int privacy_dialog_desc = 2131886960;
    public static final int privacy_dialog_start = 2131886961;
    public static final int privacy_policy_dialog_title = 2131886962;
    public static final int rating_0_desc = 2131886968;
    public static final int rating_0_head = 2131886969;
    public static final int rating_1234_desc = 2131886970;
    public static final int rating_1_head = 2131886971;
    public static final int rating_2_head = 2131886972;
    public static final int rating_3_head = 2131886973;
    public static final int rating_4_head = 2131886974;
    public static final int rating_5_desc = 2131886975;
    public static final int rating_5_head = 2131886976;
    public static final int recovery_title = 2131886982;
    public static final int reminder_text_boost_1 = 2131886992;
    public static final int remove = 2131887004;
    /**
     * Holds 2131887037; the next six declarations take the six following values up to 2131887043.
     */
    public static final int s1 = 2131887037;
    public static final int s2 = 2131887038;
    public static final int s3 = 2131887039;
    public static final int s4 = 2131887040;
    public static final int s5 = 2131887041;
    public static final int s6 = 2131887042;
    public static final int s7 = 2131887043;
    public static final int save_power_up_to = 2131887050;
    public static final int scan = 2131887051;
    public static final int scan_and_remove = 2131887052;
    public static final int search_menu_title = 2131887059;
    public static final int security_guide_tip = 2131887066;
    public static final int security_txt = 2131887068;
    public static final int select_email_app = 2131887069;
    public static final int sensitive_permissions_desc = 2131887071;
    public static final int sensitive_permissions_tip = 2131887072;
    public static final int senstive_app_info = 2131887073;
    public static final int senstive_per_scanning = 2131887074;
    public static final int setting_charging_improver = 2131887087;
    public static final int setting_charging_improver_sub = 2131887089;
    public static final int setting_deep_optimize = 2131887091;
    public static final int setting_deepoptimize_tip = 2131887092;
    public static final int setting_language = 2131887093;
    public static final int setting_notification_reminder = 2131887094;
    public static final int setting_notification_toggle = 2131887095;
    public static final int setting_notification_toggle_des = 2131887096;
    public static final int setting_system_setting = 2131887097;
    public static final int setting_update_virus = 2131887098;
    public static final int setting_update_virus_des = 2131887099;
    public static final int shut_down_background_txt = 2131887106;
    public static final int simi_keep_the_best = 2131887107;
    public static final int similar_files_to_be_processed = 2131887108;
    public static final int skip = 2131887115;
    public static final int skip_to_next_item_button_content_description = 2131887116;
    public static final int skip_to_previous_item_button_content_description = 2131887117;
    public static final int star_4_8 = 2131887122;
    public static final int start_scan = 2131887125;
    public static final int startpage_btn_start = 2131887128;
    public static final int status_bar_notification_info_overflow = 2131887129;
    public static final int storage_cleaner = 2131887132;
    public static final int submit = 2131887142;
    public static final int tap_to_clean = 2131887143;
    public static final int temperature_unit = 2131887145;
    public static final int time_ago = 2131887147;
    public static final int time_just_now = 2131887148;
    public static final int time_unit_hour = 2131887149;
    public static final int time_unit_hous = 2131887150;
    public static final int time_unit_min = 2131887151;
    public static final int time_unit_mins = 2131887152;
    public static final int title_activity_flashlight = 2131887153;
    public static final int title_rationale = 2131887155;
    public static final int title_settings_dialog = 2131887157;
    public static final int title_str = 2131887158;
    public static final int toolkit_app_manager = 2131887168;
    public static final int toolkit_applocker_protect_des = 2131887169;
    public static final int toolkit_clean_notification = 2131887170;
    public static final int toolkit_clean_notification_des = 2131887171;
    public static final int toolkit_duplicate_photo_des = 2131887172;
    public static final int toolkit_largefile_des = 2131887175;
    public static final int toolkit_more_feature_des = 2131887176;
    public static final int toolkit_more_feature_title = 2131887177;
    public static final int toolkit_vip_center = 2131887178;
    public static final int toolkit_vip_center_des = 2131887179;
    public static final int try_now = 2131887188;
    /**
     * Holds 2131887189, an int like every other field here.
     */
    public static final int tt_00_00 = 2131887189;
    public static final int tt_ad = 2131887190;
    public static final int tt_ad_clicked_text = 2131887191;
    public static final int tt_ad_close_text = 2131887192;
    public static final int tt_ad_data_error = 2131887193;
    public static final int tt_ad_is_closed = 2131887194;
    public static final int tt_ad_logo_txt = 2131887195;
    public static final int tt_ad_showed_text = 2131887196;
    public static final int tt_adslot_empty = 2131887197;
    public static final int tt_adslot_id_error = 2131887198;
    public static final int tt_adslot_size_empty = 2131887199;
    public static final int tt_adtype_not_match_rit = 2131887200;
    public static final int tt_app_empty = 2131887201;
    public static final int tt_app_name = 2131887202;
    public static final int tt_auto_play_cancel_text = 2131887203;
    public static final int tt_banner_ad_load_image_error = 2131887204;
    public static final int tt_cancel = 2131887205;
    public static final int tt_choose_language = 2131887206;
    public static final int tt_click_to_replay = 2131887207;
    public static final int tt_comment_num = 2131887208;
    public static final int tt_comment_num_backup = 2131887209;
    public static final int tt_comment_score = 2131887210;
    public static final int tt_confirm_download = 2131887211;
    public static final int tt_confirm_download_have_app_name = 2131887212;
    public static final int tt_content_type = 2131887213;
    public static final int tt_count_down_view = 2131887214;
    public static final int tt_dislike_header_tv_back = 2131887215;
    public static final int tt_dislike_header_tv_title = 2131887216;
    public static final int tt_error_access_method_pass = 2131887217;
    public static final int tt_error_ad_able_false_msg = 2131887218;
    public static final int tt_error_ad_sec_false_msg = 2131887219;
    public static final int tt_error_ad_type = 2131887220;
    public static final int tt_error_adtype_differ = 2131887221;
    public static final int tt_error_apk_sign_check_error = 2131887222;
    public static final int tt_error_code_adcount_error = 2131887223;
    public static final int tt_error_code_click_event_error = 2131887224;
    public static final int tt_error_image_size = 2131887225;
    public static final int tt_error_media_id = 2131887226;
    public static final int tt_error_media_type = 2131887227;
    public static final int tt_error_new_register_limit = 2131887228;
    public static final int tt_error_origin_ad_error = 2131887229;
    public static final int tt_error_package_name = 2131887230;
    public static final int tt_error_redirect = 2131887231;
    public static final int tt_error_request_invalid = 2131887232;
    public static final int tt_error_slot_id_app_id_differ = 2131887233;
    public static final int tt_error_splash_ad_type = 2131887234;
    public static final int tt_error_union_os_error = 2131887235;
    public static final int tt_error_union_sdk_too_old = 2131887236;
    public static final int tt_error_unknow = 2131887237;
    public static final int tt_error_verify_reward = 2131887238;
    public static final int tt_feedback_experience_text = 2131887239;
    public static final int tt_feedback_submit_text = 2131887240;
    public static final int tt_feedback_thank_text = 2131887241;
    public static final int tt_frequent_call_erroe = 2131887242;
    public static final int tt_full_screen_skip_tx = 2131887243;
    public static final int tt_get_reward = 2131887244;
    public static final int tt_init_setting_config_not_complete = 2131887245;
    public static final int tt_insert_ad_load_image_error = 2131887246;
    public static final int tt_label_cancel = 2131887247;
    public static final int tt_label_ok = 2131887248;
    public static final int tt_lack_android_manifest_configuration = 2131887249;
    public static final int tt_load_creative_icon_error = 2131887250;
    public static final int tt_load_creative_icon_response_error = 2131887251;
    public static final int tt_load_failed_text = 2131887252;
    public static final int tt_load_success_text = 2131887253;
    public static final int tt_logo_cn = 2131887254;
    public static final int tt_logo_en = 2131887255;
    public static final int tt_msgPlayable = 2131887256;
    public static final int tt_negtiveBtnBtnText = 2131887257;
    public static final int tt_negtive_txt = 2131887258;
    public static final int tt_net_error = 2131887259;
    public static final int tt_no_ad = 2131887260;
    public static final int tt_no_ad_parse = 2131887261;
    public static final int tt_no_network = 2131887262;
    public static final int tt_parse_fail = 2131887263;
    public static final int tt_permission_denied = 2131887264;
    public static final int tt_playable_btn_play = 2131887265;
    public static final int tt_postiveBtnText = 2131887266;
    public static final int tt_postiveBtnTextPlayable = 2131887267;
    public static final int tt_postive_txt = 2131887268;
    public static final int tt_reder_ad_load_timeout = 2131887269;
    public static final int tt_render_diff_template_invalid = 2131887270;
    public static final int tt_render_fail_meta_invalid = 2131887271;
    public static final int tt_render_fail_template_parse_error = 2131887272;
    public static final int tt_render_fail_timeout = 2131887273;
    public static final int tt_render_fail_unknown = 2131887274;
    public static final int tt_render_main_template_invalid = 2131887275;
    public static final int tt_render_render_parse_error = 2131887276;
    public static final int tt_request_body_error = 2131887277;
    public static final int tt_request_pb_error = 2131887278;
    public static final int tt_reward_feedback = 2131887282;
    public static final int tt_reward_msg = 2131887283;
    public static final int tt_reward_screen_skip_tx = 2131887284;
    public static final int tt_reward_video_show_error = 2131887285;
    public static final int tt_ror_code_show_event_error = 2131887286;
    public static final int tt_skip_ad_time_text = 2131887287;
    public static final int tt_splash_ad_load_image_error = 2131887288;
    public static final int tt_splash_cache_expired_error = 2131887289;
    public static final int tt_splash_cache_parse_error = 2131887290;
    public static final int tt_splash_not_have_cache_error = 2131887291;
    public static final int tt_splash_skip_tv = 2131887292;
    public static final int tt_sys_error = 2131887293;
    public static final int tt_template_load_fail = 2131887294;
    public static final int tt_tip = 2131887295;
    public static final int tt_toast_ad_on_rewarded = 2131887296;
    public static final int tt_toast_later_download = 2131887297;
    public static final int tt_toast_no_ad = 2131887298;
    public static final int tt_toast_start_loading = 2131887299;
    public static final int tt_toast_tiktok_ad_failed = 2131887300;
    public static final int tt_try_now = 2131887301;
    public static final int tt_txt_skip = 2131887302;
    public static final int tt_unlike = 2131887303;
    public static final int tt_video_bytesize = 2131887304;
    public static final int tt_video_bytesize_M = 2131887305;
    public static final int tt_video_bytesize_MB = 2131887306;
    public static final int tt_video_continue_play = 2131887307;
    public static final int tt_video_dial_phone = 2131887308;
    public static final int tt_video_download_apk = 2131887309;
    public static final int tt_video_mobile_go_detail = 2131887310;
    public static final int tt_video_retry_des = 2131887311;
    public static final int tt_video_retry_des_txt = 2131887312;
    public static final int tt_video_without_wifi_tips = 2131887313;
    public static final int tt_wap_empty = 2131887314;
    public static final int tt_web_title_default = 2131887315;
    public static final int tt_will_play = 2131887316;
    public static final int turn_on = 2131887317;
    public static final int umeng_id = 2131887319;
    public static final int uninstall_apps_des = 2131887323;
    public static final int unistall = 2131887327;
    public static final int unit_month = 2131887330;
    public static final int unit_months = 2131887331;
    public static final int unit_year = 2131887332;
    public static final int usage_permission_tip = 2131887336;
    public static final int vast_detail_text_incentive = 2131887337;
    public static final int vast_model_title_incentive = 2131887338;
    public static final int vast_time_sec_tag = 2131887339;
    public static final int vast_watch_text_incentive = 2131887340;
    public static final int vast_wifi_text_incentive = 2131887341;
    public static final int video_des_text = 2131887342;
    public static final int video_title_text = 2131887343;
    public static final int virus = 2131887345;
    public static final int virus_scan = 2131887346;
    public static final int we_have_saved_space_txt = 2131887348;
    public static final int web_error_desc = 2131887349;
    public static final int welcome_to_one_booster_txt = 2131887350;
    public static final int whitelist_fuOptimizingnction_add = 2131887351;
    public static final int wifi = 2131887369;
    public static final int yandex_ads_context = 2131887370;
    public static final int yandex_ads_context_allow_parsing = 2131887371;
    public static final int yandex_ads_context_do_not_parse = 2131887372;
    public static final int yandex_ads_internal_text_divider = 2131887373;
    public static final int yandex_ads_internal_tools_age_text = 2131887374;
    public static final int yandex_ads_internal_tools_body_text = 2131887375;
    public static final int yandex_ads_internal_tools_call_to_action_text = 2131887376;
    public static final int yandex_ads_internal_tools_domain_text = 2131887377;
    public static final int yandex_ads_internal_tools_price_text = 2131887378;
    public static final int yandex_ads_internal_tools_rating_text = 2131887379;
    public static final int yandex_ads_internal_tools_review_count_text = 2131887380;
    public static final int yandex_ads_internal_tools_sponsored_text = 2131887381;
    public static final int yandex_ads_internal_tools_title_text = 2131887382;
    public static final int yandex_ads_internal_tools_warning_text = 2131887383;
    public static final int yes_i_agree = 2131887384;
    /**
     * Despite the name, this field holds 2131887385, not 0, and is the largest value in the class.
     * Code that needs the number zero must not use it. It is also the last declaration of the
     * first run, which began at Send.
     */
    public static final int zero = 2131887385;
    /**
     * Start of a second run of declarations, again in name order but beginning with lower values:
     * 2131886116 here against 2131886143 for Send. Declaration order says nothing about value
     * order; only the numbers written on each line matter. No field holds 2131886115, so there is
     * a break between the static block's last value and this one.
     */
    public static final int FileMaster_Boost_Native = 2131886116;
    public static final int FileMaster_Clean_Native = 2131886117;
    public static final int FileMaster_Complete_BatterySaving = 2131886118;
    public static final int FileMaster_Complete_Boost = 2131886119;
    public static final int FileMaster_Complete_Clean = 2131886120;
    public static final int FileMaster_Complete_CleanVirus = 2131886121;
    public static final int FileMaster_Complete_CpuClooler = 2131886122;
    public static final int FileMaster_Cpu_Native = 2131886123;
    public static final int FileMaster_GuidePage = 2131886124;
    public static final int FileMaster_KillVirus_Native = 2131886125;
    public static final int FileMaster_Saver_Native = 2131886126;
    public static final int FileMaster_StartPage = 2131886127;
    /**
     * The MediaControlView fields hold 2131886128 to 2131886141 without gaps, filling the range
     * just below Privacy at 2131886142 and Send at 2131886143.
     */
    public static final int MediaControlView_ad_remaining_time = 2131886128;
    public static final int MediaControlView_ad_skip_wait_time = 2131886129;
    public static final int MediaControlView_ad_text = 2131886130;
    public static final int MediaControlView_audio_track_none_text = 2131886131;
    public static final int MediaControlView_audio_track_number_text = 2131886132;
    public static final int MediaControlView_audio_track_text = 2131886133;
    public static final int MediaControlView_custom_playback_speed_text = 2131886134;
    public static final int MediaControlView_playback_speed_normal = 2131886135;
    public static final int MediaControlView_playback_speed_text = 2131886136;
    public static final int MediaControlView_subtitle_off_text = 2131886137;
    public static final int MediaControlView_subtitle_track_number_and_lang_text = 2131886138;
    public static final int MediaControlView_subtitle_track_number_text = 2131886139;
    public static final int MediaControlView_time_placeholder = 2131886140;
    public static final int MediaControlView_video_quality_auto_text = 2131886141;
    /**
     * Holds 2131886142, one below Send at 2131886143 in the first run. Together with
     * Service_unavailable and Terms below, it fills the values that the first run skips around
     * Send.
     */
    public static final int Privacy = 2131886142;
    /**
     * Holds 2131886144, the value between Send and SinglePartExpandableAd in the first run.
     */
    public static final int Service_unavailable = 2131886144;
    public static final int Terms = 2131886146;
    public static final int Thank_you_for_your_report = 2131886147;
    public static final int about_rights_2 = 2131886188;
    public static final int about_rights_3 = 2131886189;
    public static final int about_rights_4 = 2131886190;
    public static final int about_title = 2131886191;
    public static final int ad_caches = 2131886202;
    public static final int add_to_whitelist = 2131886213;
    public static final int all_file_access = 2131886219;
    public static final int amber_ad_app_id = 2131886220;
    public static final int analyze = 2131886223;
    public static final int analyzing_app = 2131886224;
    public static final int analyzing_battery_usage = 2131886225;
    public static final int analyzing_power = 2131886226;
    public static final int apk_junk = 2131886228;
    public static final int app_cache_junk = 2131886232;
    public static final int app_init_analysis_desc = 2131886233;
    public static final int app_install_desc = 2131886234;
    public static final int app_install_handle = 2131886235;
    public static final int app_name = 2131886236;
    public static final int app_unit = 2131886240;
    public static final int applocker_function_step1 = 2131886247;
    public static final int applocker_function_step2 = 2131886248;
    public static final int applocker_function_step3 = 2131886249;
    public static final int applocker_function_step4 = 2131886250;
    public static final int applocker_function_step5 = 2131886251;
    public static final int applocker_function_step6 = 2131886252;
    public static final int applocker_function_tip1 = 2131886253;
    public static final int applocker_function_tip2 = 2131886254;
    public static final int applocker_function_tip3 = 2131886255;
    public static final int applocker_function_tip4 = 2131886256;
    public static final int applocker_function_tip5 = 2131886257;
    public static final int applocker_function_tip6 = 2131886258;
    public static final int appmanager_uninstall = 2131886260;
    public static final int appmanager_uninstall_confim_title = 2131886261;
    public static final int apps_units = 2131886265;
    public static final int av_level_dangerous = 2131886271;
    public static final int av_level_suspicious = 2131886272;
    public static final int av_result_des = 2131886273;
    public static final int av_result_scaning = 2131886274;
    public static final int av_result_title = 2131886275;
    public static final int av_scanning_start = 2131886276;
    public static final int battery = 2131886280;
    public static final int battery_consumption_slowing_down = 2131886281;
    public static final int battery_function_step1 = 2131886283;
    public static final int battery_function_step2 = 2131886284;
    public static final int battery_function_step3 = 2131886285;
    public static final int big_file_select_types = 2131886288;
    public static final int big_file_sort_A_to_Z = 2131886289;
    public static final int big_file_sort_Z_to_A = 2131886290;
    public static final int big_file_sort_by = 2131886291;
    public static final int big_file_sort_size_large_first = 2131886292;
    public static final int big_file_sort_size_small_first = 2131886293;
    public static final int big_file_type_all = 2131886294;
    public static final int big_file_type_audio = 2131886295;
    public static final int big_file_type_document = 2131886296;
    public static final int big_file_type_image = 2131886297;
    public static final int big_file_type_other = 2131886298;
    public static final int big_file_type_video = 2131886299;
    public static final int boost = 2131886313;
    public static final int boost_charging_tip = 2131886314;
    public static final int boost_clean_tip = 2131886315;
    public static final int boost_notify_tip = 2131886316;
    public static final int boost_running_title = 2131886318;
    public static final int boost_within_5min = 2131886319;
    public static final int boost_zero_des = 2131886320;
    public static final int booster_function_step1 = 2131886321;
    public static final int booster_function_step2 = 2131886322;
    public static final int booster_function_step3 = 2131886323;
    public static final int booster_function_step4 = 2131886324;
    public static final int cancel = 2131886340;
    public static final int charging_improver = 2131886392;
    public static final int charging_reminder_des = 2131886393;
    public static final int clean = 2131886396;
    public static final int clean_format = 2131886399;
    public static final int clean_function_step1 = 2131886400;
    public static final int clean_function_step2 = 2131886401;
    public static final int clean_function_step3 = 2131886402;
    public static final int clean_function_step4 = 2131886403;
    public static final int clean_junk_btn = 2131886406;
    public static final int clean_permissioin_failed = 2131886408;
    public static final int clean_permission_accessibility = 2131886409;
    public static final int clean_permission_disable_description = 2131886411;
    public static final int clean_result_format = 2131886414;
    public static final int clean_todo_tip = 2131886415;
    public static final int clean_up = 2131886416;
    public static final int cleaned = 2131886419;
    public static final int cleaning = 2131886420;
    public static final int close = 2131886423;
    public static final int closing_battery = 2131886424;
    public static final int cool_now = 2131886480;
    public static final int cpu = 2131886482;
    public static final int cpu_cooler = 2131886483;
    public static final int cpu_function_step1 = 2131886485;
    public static final int cpu_function_step2 = 2131886486;
    public static final int cpu_function_step3 = 2131886487;
    public static final int cpu_heating_apps = 2131886488;
    public static final int cpu_is_cooling_down = 2131886490;
    public static final int custom_screen_boost = 2131886494;
    public static final int custom_screen_clean = 2131886495;
    public static final int dialog_dismiss_home_card_des = 2131886503;
    public static final int dialog_exit_battery_saver_action = 2131886505;
    public static final int dialog_exit_boost_action = 2131886506;
    public static final int dialog_exit_boost_des = 2131886507;
    public static final int dialog_exit_boost_zero_des = 2131886508;
    public static final int dialog_exit_clean_action = 2131886509;
    public static final int dialog_exit_clean_des = 2131886510;
    public static final int dialog_exit_cpu_action = 2131886511;
    public static final int dialog_exit_cpu_des = 2131886512;
    public static final int dialog_exit_cpu_zero_des = 2131886513;
    public static final int dialog_exit_saver_des = 2131886514;
    public static final int dialog_exit_saver_zero_des = 2131886515;
    public static final int dialog_exit_security_des = 2131886516;
    public static final int dialog_exit_virus_action = 2131886517;
    public static final int exit_cleaning_des = 2131886533;
    public static final int exit_no_junk_tip = 2131886534;
    public static final int exit_scanning_des = 2131886535;
    public static final int experience_more_smoothly = 2131886539;
    public static final int facebook_app_id = 2131886553;
    public static final int feedback_email = 2131886555;
    public static final int file_unit = 2131886556;
    public static final int files_unit = 2131886557;
    public static final int find_app_to_give_permission = 2131886558;
    public static final int finish = 2131886560;
    public static final int finishpage_action_boost = 2131886561;
    public static final int finishpage_action_clean = 2131886562;
    public static final int finishpage_action_cool_down = 2131886563;
    public static final int finishpage_action_optimize = 2131886564;
    public static final int finishpage_action_scan = 2131886565;
    public static final int finishpage_boost_des = 2131886566;
    public static final int finishpage_clean_des = 2131886567;
    public static final int finishpage_cpu_des = 2131886568;
    public static final int finishpage_cpu_zero_des = 2131886569;
    public static final int finishpage_saver_des = 2131886570;
    public static final int finishpage_saver_zero_des = 2131886571;
    public static final int finishpage_security_des = 2131886572;
    public static final int fl_permission_desc = 2131886579;
    public static final int flashlight = 2131886580;
    public static final int function_applocker_des = 2131886594;
    public static final int function_battery_des = 2131886595;
    public static final int function_booster_des = 2131886596;
    public static final int function_clean_up_des = 2131886597;
    public static final int function_cpu_des = 2131886598;
    public static final int function_manual = 2131886600;
    public static final int function_permission_des = 2131886601;
    public static final int function_security_des = 2131886603;
    public static final int function_tips = 2131886604;
    public static final int function_whitelist = 2131886605;
    public static final int function_whitelist_des = 2131886606;
    public static final int grant_success = 2131886624;
    public static final int hiboard_battery_optimal = 2131886629;
    public static final int hiboard_battery_result = 2131886631;
    public static final int hiboard_boost_boosting = 2131886632;
    public static final int hiboard_boost_freed = 2131886633;
    public static final int hiboard_boost_optimal = 2131886634;
    public static final int hiboard_boost_scanning = 2131886635;
    public static final int hiboard_cpu_optimal = 2131886637;
    public static final int hiboard_cpu_result = 2131886638;
    public static final int hiboard_junk_cleaned = 2131886640;
    public static final int hiboard_junk_optimal = 2131886641;
    public static final int hiboard_out_item_battery = 2131886643;
    public static final int hiboard_out_item_cpu = 2131886644;
    public static final int home_battery_saver = 2131886649;
    public static final int home_booster = 2131886651;
    public static final int home_cpu_cooler = 2131886652;
    public static final int home_security = 2131886653;
    public static final int improve = 2131886655;
    public static final int improve_later = 2131886656;
    public static final int install_app_scan_complete = 2131886659;
    public static final int install_app_scanning = 2131886660;
    public static final int junk_cleaned = 2131886666;
    public static final int junkfound = 2131886668;
    public static final int log_junk = 2131886684;
    public static final int mine_clean_day_tip2 = 2131886744;
    public static final int mine_clean_day_tip3 = 2131886745;
    public static final int not_support = 2131886820;
    public static final int notification_setting_Security = 2131886827;
    public static final int notification_setting_Security_des = 2131886828;
    public static final int notification_setting_all = 2131886831;
    public static final int notification_setting_all_des = 2131886832;
    public static final int notification_setting_analysis_desc = 2131886833;
    public static final int notification_setting_analysis_title = 2131886834;
    public static final int notification_setting_battery = 2131886835;
    public static final int notification_setting_battery_des = 2131886836;
    public static final int notification_setting_boost = 2131886837;
    public static final int notification_setting_boost_des = 2131886838;
    public static final int notification_setting_cpu = 2131886839;
    public static final int notification_setting_cpu_des = 2131886840;
    public static final int notification_setting_junk = 2131886841;
    public static final int notification_setting_junk_des = 2131886842;
    public static final int notification_setting_title = 2131886843;
    public static final int notification_setting_uninstall = 2131886844;
    public static final int notification_setting_uninstall_des = 2131886845;
    public static final int notifiction_clean = 2131886851;
    public static final int ok = 2131886873;
    public static final int one_tap_boost = 2131886875;
    public static final int one_tap_clean = 2131886876;
    public static final int optimized = 2131886883;
    public static final int optimizing = 2131886885;
    public static final int per_access_coarse_location = 2131886893;
    public static final int per_access_coarse_location_des = 2131886894;
    public static final int per_access_fine_location = 2131886895;
    public static final int per_access_fine_location_des = 2131886896;
    public static final int per_accessibility = 2131886897;
    public static final int per_accessibility_des = 2131886898;
    public static final int per_accounts = 2131886899;
    public static final int per_accounts_des = 2131886900;
    public static final int per_call_log = 2131886901;
    public static final int per_call_log_des = 2131886902;
    public static final int per_call_phone = 2131886903;
    public static final int per_call_phone_des = 2131886904;
    public static final int per_contacts = 2131886905;
    public static final int per_contacts_des = 2131886906;
    public static final int per_devices = 2131886907;
    public static final int per_devices_des = 2131886908;
    public static final int per_read_phone_state = 2131886909;
    public static final int per_read_phone_state_des = 2131886910;
    public static final int per_read_sms = 2131886911;
    public static final int per_read_sms_des = 2131886912;
    public static final int per_record_audio = 2131886913;
    public static final int per_record_audio_des = 2131886914;
    public static final int permission_accessibility_etc = 2131886917;
    public static final int permission_float_btn = 2131886922;
    public static final int permission_forcee_stop = 2131886923;
    public static final int permission_function_step1 = 2131886924;
    public static final int permission_function_step2 = 2131886925;
    public static final int permission_function_step3 = 2131886926;
    public static final int permission_requested = 2131886930;
    public static final int permission_title = 2131886936;
    public static final int phone_boost_txt = 2131886938;
    public static final int photo_unit = 2131886939;
    public static final int photos_delete_confim_title = 2131886940;
    public static final int photos_units = 2131886941;
    public static final int privacy_url = 2131886963;
    public static final int rate_us = 2131886967;
    public static final int rationale_ask = 2131886977;
    public static final int rationale_ask_again = 2131886978;
    public static final int recommon_keep_awake = 2131886981;
    /**
     * Holds 2131886984 and is declared before reminder_button_battery, which holds 2131886983. So
     * even within one run the values do not always rise in declaration order, and sorting by value
     * gives a different order from the source.
     */
    public static final int reminder_button_boost_1 = 2131886984;
    public static final int reminder_button_battery = 2131886983;
    public static final int reminder_button_boost_2 = 2131886985;
    public static final int reminder_button_clean = 2131886986;
    public static final int reminder_button_cpu = 2131886987;
    public static final int reminder_button_security = 2131886988;
    public static final int reminder_text_battery_1 = 2131886989;
    public static final int reminder_text_battery_2 = 2131886990;
    public static final int reminder_text_battery_compliance = 2131886991;
    public static final int reminder_text_boost_2 = 2131886993;
    public static final int reminder_text_boost_compliance = 2131886994;
    public static final int reminder_text_charging_compliance = 2131886995;
    public static final int reminder_text_clean_1 = 2131886996;
    public static final int reminder_text_clean_2 = 2131886997;
    public static final int reminder_text_clean_compliance = 2131886998;
    public static final int reminder_text_cpu = 2131886999;
    public static final int reminder_text_cpu_compliance = 2131887000;
    public static final int reminder_text_cpu_zero_desc_compliance = 2131887001;
    public static final int reminder_text_install_compliance = 2131887002;
    public static final int reminder_text_security = 2131887003;
    public static final int residual_junk = 2131887007;
    public static final int safe = 2131887045;
    public static final int save_clean_des = 2131887047;
    public static final int save_clean_title = 2131887048;
    public static final int scan_progress = 2131887053;
    public static final int scaning_memory_occupying_apps = 2131887054;
    public static final int scanning_CPU = 2131887055;
    public static final int scanning_large_files = 2131887056;
    public static final int scanning_similar_photos = 2131887057;
    public static final int scanning_txt = 2131887058;
    public static final int security = 2131887060;
    public static final int security_desc = 2131887061;
    public static final int security_finish = 2131887062;
    public static final int security_function_step1 = 2131887063;
    public static final int security_function_step2 = 2131887064;
    public static final int security_function_step3 = 2131887065;
    public static final int security_no_virus = 2131887067;
    public static final int sensitive_permissions = 2131887070;
    public static final int setting_boost_whitelist = 2131887086;
    public static final int setting_charging_improver_des = 2131887088;
    public static final int setting_clean_whitelist = 2131887090;
    public static final int setting_user_manual = 2131887100;
    /**
     * The five sizeUnit fields hold 2131887110 to 2131887114 in declaration order. Code that picks
     * one of them from a computed index would depend on that contiguity, which the class itself
     * does not guarantee.
     */
    public static final int sizeUnit_B = 2131887110;
    public static final int sizeUnit_Gb = 2131887111;
    public static final int sizeUnit_Mb = 2131887112;
    public static final int sizeUnit_Tb = 2131887113;
    public static final int sizeUnit_kb = 2131887114;
    public static final int space_saved = 2131887121;
    public static final int storage_permission_tip_des = 2131887134;
    public static final int storage_tip = 2131887138;
    public static final int storeage_permission_tip = 2131887141;
    public static final int temp_widget_title = 2131887144;
    public static final int terms_url = 2131887146;
    public static final int title_feedback = 2131887154;
    public static final int title_setting = 2131887156;
    public static final int tmp_junk = 2131887159;
    public static final int to_further_optimize_your_cpu = 2131887160;
    public static final int toolkit_duplicate_photos = 2131887173;
    public static final int toolkit_large_file_cleaner = 2131887174;
    public static final int toolkit_vip_des = 2131887180;
    public static final int toolkit_vip_title = 2131887181;
    public static final int uninstall_app_remind_app_txt = 2131887322;
    public static final int uninstall_reminder = 2131887324;
    public static final int uninstall_success = 2131887325;
    public static final int uninstalled_dialog_cleaning = 2131887326;
    public static final int unit_message = 2131887328;
    public static final int unit_messages = 2131887329;
    public static final int virus_scan_tip = 2131887347;
    public static final int whitelist_function_add_step1 = 2131887353;
    public static final int whitelist_function_add_step2 = 2131887354;
    public static final int whitelist_function_remove = 2131887355;
    public static final int whitelist_function_remove1 = 2131887356;
    public static final int whitelist_function_remove2 = 2131887357;
    public static final int whitelist_function_remove3 = 2131887358;
    public static final int widget_ram = 2131887365;
    public static final int widget_ram_used = 2131887366;
    /**
     * Last declaration in the class; its 2131887368 is not the maximum, which belongs to zero at
     * 2131887385. The smallest value in the class is 2131886080, held by
     * Describe_the_issue_your_encountered.
     */
    public static final int widget_storage = 2131887368;

    static {
        // Runs once, when the class is initialized, which happens the first time any code reads
        // one of the blank finals. Java requires each blank final to be assigned exactly once
        // here. Dropping a line or repeating one stops compilation, so adding a blank field means
        // adding its assignment too. Reading a constant-valued field such as Send does not run
        // this block, because its value is already copied into the reader.
        Describe_the_issue_your_encountered = 2131886080;
        Didnt_receive_code = 2131886081;
        FM_Boost_Result_Interstitial_HtestA = 2131886082;
        FM_Boost_Result_Interstitial_New = 2131886083;
        FM_Boost_Result_Native_HtestA = 2131886084;
        FM_Boost_Result_Native_New = 2131886085;
        FM_CPU_Result_Interstitial_HtestA = 2131886086;
        FM_CPU_Result_Interstitial_New = 2131886087;
        FM_CPU_Result_Native_HtestA = 2131886088;
        FM_CPU_Result_Native_New = 2131886089;
        FM_Clean_Result_Interstitial_HtestA = 2131886090;
        FM_Clean_Result_Interstitial_New = 2131886091;
        FM_Clean_Result_Native_HtestA = 2131886092;
        FM_Clean_Result_Native_New = 2131886093;
        FM_GuidePage_1st_HtestA = 2131886094;
        FM_GuidePage_1st_New = 2131886095;
        FM_GuidePage_1st_New_A = 2131886096;
        FM_GuidePage_1st_New_B = 2131886097;
        // The value jumps from 2131886097 to 2131886099 here, skipping 2131886098.
        FM_GuidePage_2nd_HtestA = 2131886099;
        FM_GuidePage_2st_New = 2131886100;
        // Another jump, from 2131886100 to 2131886102; the values in this block are not a
        // continuous range.
        FM_HomePage_New = 2131886102;
        FM_InstallScan_Result_Interstitial = 2131886103;
        FM_InstallScan_Result_Native = 2131886104;
        FM_Saver_Result_Interstitial_HtestA = 2131886105;
        FM_Saver_Result_Interstitial_New = 2131886106;
        FM_Saver_Result_Native_HtestA = 2131886107;
        FM_Saver_Result_Native_New = 2131886108;
        FM_Security_Result_Interstitial_HtestA = 2131886109;
        FM_Security_Result_Interstitial_New = 2131886110;
        FM_Security_Result_Native_HtestA = 2131886111;
        FM_Security_Result_Native_New = 2131886112;
        FM_StartPage_HtestA = 2131886113;
        // Last assignment; 2131886114 is the highest value the static block gives out. Once this
        // line runs, all 33 blank finals hold their values and none can be changed.
        FM_StartPage_New = 2131886114;
    }

    /**
     * Private and empty, so the class cannot be instantiated from outside; all access goes through
     * the static fields.
     */
    private R$string() {
    }
}
