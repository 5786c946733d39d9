/*
 * Holds integer IDs for two style resources referenced from code.
 */
package com.lanbelor.ads.core;

public final class R$style {
  public static final int AdChoicesStyle = 2131951618;

  public static final int AdLogoTextStyle = 2131951620;

  private R$style() {
  }
}
