package com.renrafen.lib.lib_update;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class string {
    public static final int app_name=0x7f12009c;

    private string() {}
  }
}
