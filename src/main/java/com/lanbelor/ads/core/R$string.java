/*
 * Holds the integer ID of the app name string resource.
 */
package com.lanbelor.ads.core;

public final class R$string {
  public static final int app_name = 2131886236;

  private R$string() {
  }
}
