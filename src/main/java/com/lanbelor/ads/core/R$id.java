/*
 * Holds integer view IDs, one for each ad element named below, so code can find those views inside
 * an inflated layout.
 */
package com.lanbelor.ads.core;

public final class R$id {
  public static final int default_ad_call_to_action = 2131362219;

  public static final int default_ad_choice = 2131362220;

  public static final int default_ad_desc = 2131362221;

  public static final int default_ad_icon = 2131362222;

  public static final int default_ad_main_img = 2131362223;

  public static final int default_ad_title = 2131362224;

  private R$id() {
  }
}
