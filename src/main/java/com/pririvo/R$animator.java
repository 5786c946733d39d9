/*
 * Holds int identifiers for animator entries as compile-time constants, which the compiler inlines
 * into referring code, so any change here needs those callers recompiled. Values rise in field
 * order but skip ranges, for example from 2130837506 to 2130837516.
 */
package com.pririvo;

public final class R$animator {
  public static final int design_appbar_state_list_animator = 2130837504;
  
  public static final int design_fab_hide_motion_spec = 2130837505;
  
  public static final int design_fab_show_motion_spec = 2130837506;
  
  public static final int mtrl_btn_state_list_anim = 2130837516;
  
  public static final int mtrl_btn_unelevated_state_list_anim = 2130837517;
  
  public static final int mtrl_chip_state_list_anim = 2130837519;
  
  public static final int mtrl_fab_hide_motion_spec = 2130837524;
  
  public static final int mtrl_fab_show_motion_spec = 2130837525;
  
  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837526;
  
  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837527;
  
  public static final int scale_with_alpha = 2130837528;
  
  /**
   * Private constructor keeps this constant holder from being instantiated.
   */
  private R$animator() {}
}
