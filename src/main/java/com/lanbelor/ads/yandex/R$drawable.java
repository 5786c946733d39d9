/*
 * Maps drawable resource names to the int IDs that Android uses to find those resources at run
 * time. Other code passes a field such as icon_close to a call like Resources.getDrawable or
 * View.setBackgroundResource. The platform then looks the number up in the resource table packaged
 * with the app. The class holds no state and runs no logic, so its only contract is that every
 * value matches that table. Each value is larger than the one before it, in step with the
 * alphabetical order of the names.
 */
package com.lanbelor.ads.yandex;

/**
 * The class is final and its constructor is private, so it serves only as a namespace for static
 * constants. Each field is a static final int with a literal initializer, which makes it a
 * compile-time constant: javac copies the number into every class that reads it and does not load
 * this class for the read. If a value here changes, every class that uses it must be recompiled.
 * Otherwise that class keeps the old number and loads the wrong drawable or throws
 * Resources.NotFoundException.
 */
public final class R$drawable {
   /**
    * Resource IDs split into a package byte, a type byte and a 16-bit entry index. For example,
    * 0x7f080011 splits into 0x7f, 0x08 and entry 0x0011, which is 17. Every field here shares the
    * 0x7f08 prefix, so the IDs differ only in their low 16 bits. Treat each value as opaque: the
    * IDs are not consecutive, so no ID can be found by adding an offset to another.
    */
   public static final int _default_ad_logo = 0x7f080011;
   public static final int _default_banner_cta_50 = 0x7f080012;
   public static final int _default_interstitial_close_bg = 0x7f080013;
   public static final int _default_interstitial_cta = 0x7f080014;
   public static final int _default_native_ad_layout_cta = 0x7f080015;
   public static final int _flow_interstitial_ad_close = 0x7f080016;
   public static final int _flow_interstitial_ad_flag = 0x7f080017;
   /**
    * The abc_ fields up to abc_spinner_textfield_background_material take the consecutive IDs
    * 0x7f08001c through 0x7f08005a. The field name is what ties each number to its resource, so a
    * rename must change the resource and every reference together.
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
    * Neighbouring fields can skip numbers. abc_spinner_textfield_background_material is 0x7f08005a
    * and this field is 0x7f08005d, so code must not assume that adjacent names differ by one.
    */
   public static final int abc_switch_thumb_material = 0x7f08005d;
   public static final int abc_switch_track_mtrl_alpha = 0x7f08005e;
   public static final int abc_tab_indicator_material = 0x7f08005f;
   public static final int abc_tab_indicator_mtrl_alpha = 0x7f080060;
   public static final int abc_text_cursor_material = 0x7f080061;
   /**
    * Another skip falls here: abc_text_cursor_material is 0x7f080061 and
    * abc_textfield_activated_mtrl_alpha is 0x7f080065, a gap of four.
    */
   public static final int abc_textfield_activated_mtrl_alpha = 0x7f080065;
   public static final int abc_textfield_default_mtrl_alpha = 0x7f080066;
   public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080067;
   public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080068;
   public static final int abc_textfield_search_material = 0x7f080069;
   public static final int abc_vector_test = 0x7f08006a;
   /**
    * The name admob_adchioce is used exactly as spelled. Any change to it has to be made to the
    * resource name and to every reference at the same time, or those references fail to compile.
    */
   public static final int admob_adchioce = 0x7f080079;
   /**
    * The applovin_ic_mediation_ fields run from 0x7f080084 to 0x7f08009f in alphabetical order of
    * their suffix. The IDs carry no trace of the suffix. Code that picks an icon from a name
    * string therefore needs its own mapping, such as a switch over these fields or
    * Resources.getIdentifier(name, "drawable", packageName), which returns 0 when no resource has
    * that name.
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
   /**
    * Each bg_btn_ style has three IDs, one for each of the suffixes _normal, _press and _selector.
    * Pick them by field, not by arithmetic: bg_btn_blue_selector at 0x7f0800b9 and
    * bg_btn_white_normal at 0x7f0800bb are two apart, not one.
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
    * The btn_checkbox_ and btn_radio_ fields come in sets of four, two still-state names and two
    * named _animation, from 0x7f080142 to 0x7f08014b. The number skips 0x7f080146 and 0x7f080147
    * between the two sets, so the radio IDs cannot be found by offset from the checkbox IDs.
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
    * The com_facebook_ fields take 23 consecutive IDs, 0x7f080193 through 0x7f0801a9. The tooltip
    * names vary by colour (black or blue) and by part (background, bottomnub, topnub, xout). Each
    * combination is a separate ID that has to be named directly.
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
    * The common_google_signin_btn_ names combine icon or text, dark, light or disabled, and
    * focused, normal or normal_background. Together they cover 18 IDs from 0x7f0801ac to
    * 0x7f0801bd. No formula turns a combination into its ID, so the field for each case must be
    * chosen explicitly.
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
   public static final int googleg_disabled_color_18 = 0x7f0801dd;
   public static final int googleg_standard_color_18 = 0x7f0801de;
   public static final int gradient_bottom = 0x7f0801df;
   public static final int gradient_top = 0x7f0801e0;
   /**
    * The entry index jumps here from 0x01e0 (480) to 0x0387 (903). The low 16 bits can hold
    * entries up to 0xffff, so a gap like this is still a valid ID.
    */
   public static final int icon_ad_banner = 0x7f080387;
   public static final int icon_ad_interstitial = 0x7f080388;
   public static final int icon_close = 0x7f080389;
   /**
    * The messenger_ fields run without a gap from 0x7f0803d4 to 0x7f0803dc, nine IDs. The _blue
    * and _white names are separate drawables, so a colour switch means passing a different field.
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
    * mute_to_unmute at 0x7f0803fb and unmute_to_mute at 0x7f0804fa are unrelated numbers, 255
    * entries apart. Code that toggles between the two directions must keep both fields and choose
    * one by state, not derive one from the other.
    */
   public static final int mute_to_unmute = 0x7f0803fb;
   /**
    * The notification_ fields and notify_panel_notification_icon_bg take 12 consecutive IDs from
    * 0x7f0803fe to 0x7f080409. A name ending in _low, _normal or _pressed is its own resource with
    * its own ID.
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
    * rounded_button and rounded_text_view_border sit next to each other at 0x7f080447 and
    * 0x7f080448. The same holds for tooltip_frame_dark and tooltip_frame_light at 0x7f080479 and
    * 0x7f08047a. Adjacent numbers still name unrelated resources.
    */
   public static final int rounded_button = 0x7f080447;
   public static final int rounded_text_view_border = 0x7f080448;
   public static final int tooltip_frame_dark = 0x7f080479;
   public static final int tooltip_frame_light = 0x7f08047a;
   public static final int unmute_to_mute = 0x7f0804fa;
   /**
    * The yandex_ads_ and yandex_instream_ fields take the last 31 IDs without a gap, 0x7f080512
    * through 0x7f080530. The highest entry index in the class is 0x0530, which is 1328.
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
   /**
    * The _sound_off and _sound_on pairs occur twice: yandex_ads_video_ic_ at 0x7f080527 and
    * 0x7f080528, and yandex_instream_internal_ic_ at 0x7f08052c and 0x7f08052d. Code must use the
    * pair that belongs to its own prefix, because the two pairs have different IDs.
    */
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

   /**
    * No code inside the class creates an instance, so together with the final modifier this keeps
    * the class from ever being instantiated. Fields are read statically, as R$drawable.name.
    */
   private R$drawable() {
   }
}
