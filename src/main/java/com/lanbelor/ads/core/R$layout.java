/*
 * Holds integer IDs for two layout resources referenced from code.
 */
package com.lanbelor.ads.core;

public final class R$layout {
  public static final int _default_native_ad_layout_1 = 2131558410;

  public static final int _default_native_ad_layout_2 = 2131558411;

  private R$layout() {
  }
}
