/*
 * Holds a fixed table of named int constants that the rest of the program passes wherever a
 * drawable resource ID is expected, for example R$drawable.icon_close. No method reads or writes
 * them, and nothing in the class runs at load time. Every field is a compile-time constant, so
 * javac copies its value into each class that uses it, and the using class keeps the number, not a
 * link back here. A value changed here therefore reaches only the users that are recompiled.
 * Declaration order does not follow numeric order, and nothing depends on it.
 */
package com.lanbelor.ads.admixer;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; it exists only to hold static constants. Because each field is a constant
 * variable, reading one does not initialize this class at run time. Such fields can also serve as
 * switch case labels, which would stop compiling if a field lost its final modifier or its literal
 * initializer. Every value lies between 2131230737 and 2131232003, but with many holes, so an ID
 * must be taken by name and never computed from a neighbouring field.
 */
public final class R$drawable {
        /**
         * The abc_ group starts at 2131230748 and mostly rises by one per field in declaration
         * order. For example, abc_btn_check_material is 2131230751 and the next field,
         * abc_btn_check_material_anim, is 2131230752.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230748;
        public static final int abc_action_bar_item_background_material = 2131230749;
        public static final int abc_btn_borderless_material = 2131230750;
        public static final int abc_btn_check_material = 2131230751;
        public static final int abc_btn_check_material_anim = 2131230752;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230753;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230754;
        public static final int abc_btn_colored_material = 2131230755;
        public static final int abc_btn_default_mtrl_shape = 2131230756;
        public static final int abc_btn_radio_material = 2131230757;
        public static final int abc_btn_radio_material_anim = 2131230758;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230759;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230760;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230761;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230762;
        public static final int abc_cab_background_internal_bg = 2131230763;
        public static final int abc_cab_background_top_material = 2131230764;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230765;
        public static final int abc_control_background_material = 2131230766;
        public static final int abc_dialog_material_background = 2131230767;
        public static final int abc_edit_text_material = 2131230768;
        public static final int abc_ic_ab_back_material = 2131230769;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230770;
        public static final int abc_ic_clear_material = 2131230771;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230772;
        public static final int abc_ic_go_search_api_material = 2131230773;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230774;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230775;
        public static final int abc_ic_menu_overflow_material = 2131230776;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230777;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230778;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230779;
        public static final int abc_ic_search_api_material = 2131230780;
        public static final int abc_ic_voice_search_api_material = 2131230781;
        public static final int abc_item_background_holo_dark = 2131230782;
        public static final int abc_item_background_holo_light = 2131230783;
        public static final int abc_list_divider_material = 2131230784;
        public static final int abc_list_divider_mtrl_alpha = 2131230785;
        public static final int abc_list_focused_holo = 2131230786;
        public static final int abc_list_longpressed_holo = 2131230787;
        public static final int abc_list_pressed_holo_dark = 2131230788;
        public static final int abc_list_pressed_holo_light = 2131230789;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230790;
        public static final int abc_list_selector_background_transition_holo_light = 2131230791;
        public static final int abc_list_selector_disabled_holo_dark = 2131230792;
        public static final int abc_list_selector_disabled_holo_light = 2131230793;
        public static final int abc_list_selector_holo_dark = 2131230794;
        public static final int abc_list_selector_holo_light = 2131230795;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230796;
        public static final int abc_popup_background_mtrl_mult = 2131230797;
        public static final int abc_ratingbar_indicator_material = 2131230798;
        public static final int abc_ratingbar_material = 2131230799;
        public static final int abc_ratingbar_small_material = 2131230800;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230801;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230802;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230803;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230804;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230805;
        public static final int abc_seekbar_thumb_material = 2131230806;
        public static final int abc_seekbar_tick_mark_material = 2131230807;
        public static final int abc_seekbar_track_material = 2131230808;
        public static final int abc_spinner_mtrl_am_alpha = 2131230809;
        public static final int abc_spinner_textfield_background_material = 2131230810;
        /**
         * The numbering skips here. abc_spinner_textfield_background_material is 2131230810 and
         * this field is 2131230813, so 2131230811 and 2131230812 belong to no field in this class.
         * The compiler checks only names, so a new field given an already used number would
         * compile without complaint.
         */
        public static final int abc_switch_thumb_material = 2131230813;
        public static final int abc_switch_track_mtrl_alpha = 2131230814;
        public static final int abc_tab_indicator_material = 2131230815;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230816;
        public static final int abc_text_cursor_material = 2131230817;
        /**
         * Another hole: abc_text_cursor_material is 2131230817 and this field is 2131230821, which
         * leaves 2131230818 through 2131230820 unassigned here.
         */
        public static final int abc_textfield_activated_mtrl_alpha = 2131230821;
        public static final int abc_textfield_default_mtrl_alpha = 2131230822;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;
        public static final int abc_textfield_search_material = 2131230825;
        public static final int abc_vector_test = 2131230826;
        /**
         * These three fields continue straight on from abc_vector_test (2131230826) with
         * 2131230827 to 2131230829.
         */
        public static final int ad_btn_bg = 2131230827;
        public static final int ad_btn_normal = 2131230828;
        public static final int ad_btn_pressed = 2131230829;
        /**
         * The value jumps to 2131230841 here, so none of the eleven numbers from 2131230830 to
         * 2131230840 appears in this class.
         */
        public static final int admob_adchioce = 2131230841;
        public static final int app_wall_rating_bar_selector_small = 2131230842;
        public static final int app_wall_rating_full_star = 2131230843;
        public static final int app_wall_rating_full_star_small = 2131230844;
        public static final int app_wall_rating_half_star = 2131230845;
        public static final int app_wall_rating_half_star_small = 2131230846;
        public static final int app_wall_rating_none_star = 2131230847;
        public static final int app_wall_rating_none_star_small = 2131230848;
        /**
         * This field is out of numeric order. Its value, 2131231046, is larger than every bg_btn_
         * value declared after it (2131230900 to 2131230909). Numerically it sits between
         * btn_checkbox_unchecked_to_checked_mtrl_animation (2131231045) and btn_radio_off_mtrl
         * (2131231048).
         */
        public static final int btn_count_down_style = 2131231046;
        /**
         * The bg_btn_ fields cover 2131230900 to 2131230909 except 2131230906, which has no field
         * here.
         */
        public static final int bg_btn_banner_action_normal = 2131230900;
        public static final int bg_btn_banner_action_press = 2131230901;
        public static final int bg_btn_banner_action_selector = 2131230902;
        public static final int bg_btn_blue_normal = 2131230903;
        public static final int bg_btn_blue_press = 2131230904;
        public static final int bg_btn_blue_selector = 2131230905;
        public static final int bg_btn_white_normal = 2131230907;
        public static final int bg_btn_white_press = 2131230908;
        public static final int bg_btn_white_selector = 2131230909;
        /**
         * The run from 2131231025 to 2131231038 is complete only when fields declared further down
         * are counted. brand_replay, brand_volume_off and brand_volume_on take 2131231025,
         * 2131231028 and 2131231029, and broswer_close_icon takes 2131231031. Together with these
         * fields and the browser_ fields at 2131231032 to 2131231038, that fills every number in
         * the run.
         */
        public static final int brand_vc_button_bg = 2131231026;
        public static final int brand_vc_progress_bar = 2131231027;
        public static final int brand_watch_button_bg = 2131231030;
        public static final int browser_background = 2131231032;
        public static final int browser_close = 2131231033;
        public static final int browser_left_arrow = 2131231034;
        public static final int browser_refresh = 2131231035;
        public static final int browser_right_arrow = 2131231036;
        public static final int browser_unleft_arrow = 2131231037;
        public static final int browser_unright_arrow = 2131231038;
        /**
         * These fields are declared after the browser_ fields but numbered below them.
         * brand_volume_off (2131231028) is one less than brand_volume_on even though it is
         * declared second.
         */
        public static final int brand_volume_on = 2131231029;
        public static final int brand_volume_off = 2131231028;
        public static final int brand_replay = 2131231025;
        /**
         * The btn_ fields here leave two holes. 2131231047 and 2131231052 have no field in this
         * class, so btn_radio_off_mtrl starts at 2131231048 and btnstyle stands alone at
         * 2131231053.
         */
        public static final int btn_checkbox_checked_mtrl = 2131231042;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231043;
        public static final int btn_checkbox_unchecked_mtrl = 2131231044;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231045;
        public static final int btn_radio_off_mtrl = 2131231048;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131231049;
        public static final int btn_radio_on_mtrl = 2131231050;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131231051;
        public static final int btnstyle = 2131231053;
        /**
         * This value, 2131231031, falls numerically between brand_watch_button_bg and
         * browser_background, not between its neighbours in the declaration order.
         */
        public static final int broswer_close_icon = 2131231031;
        /**
         * From 2131231120 to 2131231170 there is no hole. clean_title_background_img, declared
         * further down, takes 2131231120, these two fields take the next two, and the com_,
         * common_ and del fields continue one at a time.
         */
        public static final int close_button_normal = 2131231121;
        public static final int close_button_pressed = 2131231122;
        /**
         * These 23 com_ fields hold consecutive values, 2131231123 through 2131231145.
         */
        public static final int com_facebook_auth_dialog_background = 2131231123;
        public static final int com_facebook_auth_dialog_cancel_background = 2131231124;
        public static final int com_facebook_auth_dialog_header_background = 2131231125;
        public static final int com_facebook_button_background = 2131231126;
        public static final int com_facebook_button_icon = 2131231127;
        public static final int com_facebook_button_like_background = 2131231128;
        public static final int com_facebook_button_like_icon_selected = 2131231129;
        public static final int com_facebook_button_send_background = 2131231130;
        public static final int com_facebook_button_send_icon_blue = 2131231131;
        public static final int com_facebook_button_send_icon_white = 2131231132;
        public static final int com_facebook_close = 2131231133;
        public static final int com_facebook_favicon_blue = 2131231134;
        public static final int com_facebook_profile_picture_blank_portrait = 2131231135;
        public static final int com_facebook_profile_picture_blank_square = 2131231136;
        public static final int com_facebook_send_button_icon = 2131231137;
        public static final int com_facebook_tooltip_black_background = 2131231138;
        public static final int com_facebook_tooltip_black_bottomnub = 2131231139;
        public static final int com_facebook_tooltip_black_topnub = 2131231140;
        public static final int com_facebook_tooltip_black_xout = 2131231141;
        public static final int com_facebook_tooltip_blue_background = 2131231142;
        public static final int com_facebook_tooltip_blue_bottomnub = 2131231143;
        public static final int com_facebook_tooltip_blue_topnub = 2131231144;
        public static final int com_facebook_tooltip_blue_xout = 2131231145;
        /**
         * The common_ fields pick up at 2131231146, directly after the com_ block, and rise by one
         * per field to 2131231169.
         */
        public static final int common_ad_default_icon = 2131231146;
        public static final int common_full_open_on_phone = 2131231147;
        public static final int common_google_signin_btn_icon_dark = 2131231148;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231149;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231150;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231151;
        public static final int common_google_signin_btn_icon_disabled = 2131231152;
        public static final int common_google_signin_btn_icon_light = 2131231153;
        public static final int common_google_signin_btn_icon_light_focused = 2131231154;
        public static final int common_google_signin_btn_icon_light_normal = 2131231155;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231156;
        public static final int common_google_signin_btn_text_dark = 2131231157;
        public static final int common_google_signin_btn_text_dark_focused = 2131231158;
        public static final int common_google_signin_btn_text_dark_normal = 2131231159;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231160;
        public static final int common_google_signin_btn_text_disabled = 2131231161;
        public static final int common_google_signin_btn_text_light = 2131231162;
        public static final int common_google_signin_btn_text_light_focused = 2131231163;
        public static final int common_google_signin_btn_text_light_normal = 2131231164;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231165;
        public static final int common_rating_bar_selector = 2131231166;
        public static final int common_rating_full_star = 2131231167;
        public static final int common_rating_half_star = 2131231168;
        public static final int common_rating_none_star = 2131231169;
        /**
         * This field is declared after the common_ block but holds 2131231120, the lowest value of
         * the unbroken 2131231120 to 2131231170 run.
         */
        public static final int clean_title_background_img = 2131231120;
        public static final int del = 2131231170;
        /**
         * The values jump from 2131231170 to 2131231196 here, so the 25 numbers between them are
         * unassigned in this class. The next four fields then run consecutively to 2131231200.
         */
        public static final int gdpr_agree_btn = 2131231196;
        public static final int googleg_disabled_color_18 = 2131231197;
        public static final int googleg_standard_color_18 = 2131231198;
        public static final int gradient_bottom = 2131231199;
        public static final int gradient_top = 2131231200;
        /**
         * 2131231201 and 2131231202 have no field here, so this value is 2131231203.
         */
        public static final int iab_close_icon = 2131231203;
        /**
         * The values spread out here: 2131231241, then the icon_ fields at 2131231623 to
         * 2131231626, then 2131231632, 2131231645 and 2131231655. No neighbour's value can be used
         * to predict the next field's value.
         */
        public static final int ic_china_ad = 2131231241;
        public static final int icon_ad_banner = 2131231623;
        public static final int icon_ad_interstitial = 2131231624;
        public static final int icon_close = 2131231625;
        public static final int icon_commom_default_bg = 2131231626;
        public static final int image_default_icon = 2131231632;
        public static final int iv_close_icon = 2131231645;
        public static final int load_more_arrow_icon = 2131231655;
        public static final int main_menu_btn_normal = 2131231656;
        public static final int main_menu_btn_press = 2131231657;
        /**
         * The nine messenger_ fields hold consecutive values, 2131231700 through 2131231708.
         */
        public static final int messenger_bubble_large_blue = 2131231700;
        public static final int messenger_bubble_large_white = 2131231701;
        public static final int messenger_bubble_small_blue = 2131231702;
        public static final int messenger_bubble_small_white = 2131231703;
        public static final int messenger_button_blue_bg_round = 2131231704;
        public static final int messenger_button_blue_bg_selector = 2131231705;
        public static final int messenger_button_send_round_shadow = 2131231706;
        public static final int messenger_button_white_bg_round = 2131231707;
        public static final int messenger_button_white_bg_selector = 2131231708;
        /**
         * This field, at 2131231741, is followed directly by twelve notification_ fields running
         * from 2131231742 to 2131231753 without a gap.
         */
        public static final int nc_icon_network_error = 2131231741;
        public static final int notification_action_background = 2131231742;
        public static final int notification_bg = 2131231743;
        public static final int notification_bg_low = 2131231744;
        public static final int notification_bg_low_normal = 2131231745;
        public static final int notification_bg_low_pressed = 2131231746;
        public static final int notification_bg_normal = 2131231747;
        public static final int notification_bg_normal_pressed = 2131231748;
        public static final int notification_icon_background = 2131231749;
        public static final int notification_template_icon_bg = 2131231750;
        public static final int notification_template_icon_low_bg = 2131231751;
        public static final int notification_tile_bg = 2131231752;
        public static final int notify_panel_notification_icon_bg = 2131231753;
        /**
         * play is 2131231760 and pause is 2131231758, so they are declared in the opposite order
         * to their values; pick_loading_circle takes 2131231759 between them.
         */
        public static final int play = 2131231760;
        public static final int pause = 2131231758;
        public static final int pick_loading_circle = 2131231759;
        public static final int rating_btn_hightlight_normal = 2131231810;
        public static final int rating_btn_hightlight_press = 2131231811;
        /**
         * sdk_btn_calltoaction_bg_rect is one above sdk_btn_calltoaction_bg (2131231818 against
         * 2131231817) although it is declared first. Counting both, the sdk_ fields cover
         * 2131231817 to 2131231823 with no gap.
         */
        public static final int sdk_btn_calltoaction_bg_rect = 2131231818;
        public static final int sdk_btn_calltoaction_bg = 2131231817;
        public static final int sdk_interstital_body_bg = 2131231819;
        public static final int sdk_loading_pbar = 2131231820;
        public static final int sdk_market_top_gp = 2131231821;
        public static final int sdk_vast_close_incentive = 2131231822;
        public static final int sdk_vast_download_bg_incentive = 2131231823;
        /**
         * The title_ and tooltip_ fields take 2131231862, 2131231863, 2131231865 and 2131231866,
         * so 2131231864 has no field here.
         */
        public static final int title_btn_bg = 2131231862;
        public static final int title_left_btn_pressed_bg = 2131231863;
        public static final int tooltip_frame_dark = 2131231865;
        public static final int tooltip_frame_light = 2131231866;
        public static final int vast_fullview_close_incentive = 2131231995;
        /**
         * This field (2131232001) is declared before vast_progress_style (2131231996) although its
         * value is larger. 2131232000 and 2131232002 have no field here, and
         * web_progress_bar_style, at 2131232003, is the largest value in the class.
         */
        public static final int video_cta_selector = 2131232001;
        public static final int vast_progress_style = 2131231996;
        public static final int vast_volume_off_incentive = 2131231997;
        public static final int vast_volume_on_incentive = 2131231998;
        public static final int vast_watchagain_incentive = 2131231999;
        public static final int web_progress_bar_style = 2131232003;

        /**
         * The underscore-prefixed fields from here to the constructor hold the seven lowest values
         * in the class, 2131230737 to 2131230743, with no holes. They are declared in the order
         * 742, 743, 740, 738, 741, 739, 737 by their last three digits, unrelated to their numeric
         * order.
         */
        public static final int _flow_interstitial_ad_close = 2131230742;

        public static final int _flow_interstitial_ad_flag = 2131230743;

        /**
         * This field's value, 2131230740, sits between _default_interstitial_close_bg (2131230739)
         * and _default_native_ad_layout_cta (2131230741), both declared elsewhere in this group.
         */
        public static final int _default_interstitial_cta = 2131230740;

        public static final int _default_banner_cta_50 = 2131230738;

        public static final int _default_native_ad_layout_cta = 2131230741;

        public static final int _default_interstitial_close_bg = 2131230739;

        /**
         * At 2131230737 this is the smallest value in the class, one below _default_banner_cta_50.
         */
        public static final int _default_ad_logo = 2131230737;

        /**
         * The only constructor is private and empty, so no code outside this class can create an
         * instance. Combined with the final modifier, this means the class is reached only through
         * its static fields.
         */
        private R$drawable() {
        }
}
