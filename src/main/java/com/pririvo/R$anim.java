/*
 * Maps each animation name to a fixed int identifier held in a public static final field, so code
 * reads the fields directly and nothing is computed or stored at run time. Each value is a
 * compile-time constant, so the compiler copies it into every class that refers to it, and a
 * changed value only takes effect once those classes are recompiled as well.
 */
package com.pririvo;

public final class R$anim {
  /**
   * From here the values rise in field order, so each identifier in this class is distinct, and
   * code that tells entries apart by comparing identifiers depends on that.
   */
  public static final int _lib_flow_video_enter_anim = 2130771968;
  
  public static final int _lib_flow_video_exit_anim = 2130771969;
  
  public static final int _lib_flow_video_null_anim = 2130771970;
  
  public static final int abc_fade_in = 2130771971;
  
  public static final int abc_fade_out = 2130771972;
  
  public static final int abc_grow_fade_in_from_bottom = 2130771973;
  
  public static final int abc_popup_enter = 2130771974;
  
  public static final int abc_popup_exit = 2130771975;
  
  public static final int abc_shrink_fade_out_from_bottom = 2130771976;
  
  public static final int abc_slide_in_bottom = 2130771977;
  
  public static final int abc_slide_in_top = 2130771978;
  
  public static final int abc_slide_out_bottom = 2130771979;
  
  public static final int abc_slide_out_top = 2130771980;
  
  public static final int abc_tooltip_enter = 2130771981;
  
  public static final int abc_tooltip_exit = 2130771982;
  
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;
  
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;
  
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;
  
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;
  
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;
  
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;
  
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;
  
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;
  
  public static final int design_bottom_sheet_slide_in = 2130771995;
  
  public static final int design_bottom_sheet_slide_out = 2130771996;
  
  public static final int design_snackbar_in = 2130771997;
  
  public static final int design_snackbar_out = 2130771998;
  
  public static final int fade_in = 2130771999;
  
  public static final int fade_out = 2130772000;
  
  /**
   * The sequence skips here: fade_out is 2130772000 and this field is 2130772005, so the four
   * values between them belong to no field in this class.
   */
  public static final int progresslayout_down_up_in = 2130772005;
  
  public static final int progresslayout_down_up_out = 2130772006;
  
  public static final int push_bottom_in = 2130772007;
  
  public static final int push_bottom_out = 2130772008;
  
  public static final int recover_activity_enter_anim = 2130772009;
  
  public static final int recover_activity_exit_anim = 2130772010;
  
  public static final int translate_center_to_left = 2130772011;
  
  public static final int translate_center_to_right = 2130772012;
  
  public static final int translate_left_to_center = 2130772013;
  
  public static final int translate_right_to_center = 2130772014;
  
  public static final int tt_dislike_animation_dismiss = 2130772015;
  
  public static final int tt_dislike_animation_show = 2130772016;
  
  public static final int tt_text_animation_x_in = 2130772017;
  
  public static final int tt_text_animation_y_in = 2130772018;
  
  public static final int tt_text_animation_y_out = 2130772019;
  
  /**
   * The private constructor stops instances from being made, and the final modifier stops
   * subclassing, so the class serves only as a holder for its constants.
   */
  private R$anim() {}
}
