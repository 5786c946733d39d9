/*
 * Holds integer IDs for two drawable resources referenced from code.
 */
package com.lanbelor.ads.core;

public final class R$drawable {
  public static final int _default_ad_logo = 2131230737;

  public static final int _default_native_ad_layout_cta = 2131230741;

  private R$drawable() {
  }
}
