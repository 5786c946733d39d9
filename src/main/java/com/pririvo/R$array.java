/*
 * Int constants naming array entries, each inlined into referring code at compile time. Values
 * skip 2130903043 and 2130903044 between the cast and languages fields.
 */
package com.pririvo;

public final class R$array {
  public static final int MediaControlView_playback_speeds = 2130903040;
  
  public static final int cast_expanded_controller_default_control_buttons = 2130903041;
  
  public static final int cast_mini_controller_default_control_buttons = 2130903042;
  
  public static final int languages = 2130903045;
  
  public static final int media2_widget_speed_multiplied_by_100 = 2130903046;
  
  public static final int self_package = 2130903047;
  
  private R$array() {}
}
