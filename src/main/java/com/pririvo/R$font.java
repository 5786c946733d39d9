/*
 * Maps five font resources to int IDs under Java names for lookup through the Android resource
 * system; the values run from 0x7F090000 to 0x7F090004.
 */
package com.pririvo;

public final class R$font {
  public static final int oswald_demibold = 2131296256;
  
  public static final int roboto_bold = 2131296257;
  
  public static final int roboto_light = 2131296258;
  
  public static final int roboto_medium = 2131296259;
  
  public static final int roboto_regular = 2131296260;
  
  private R$font() {}
}
