/*
 * Builds a plain-text debug footer: five line breaks and a header, then phone model, SDK level,
 * app version and language. Each entry is separated by the caller's line-break string, and the
 * rating is appended last only when requested.
 */
package com.pririvo.app.utils;

import android.content.Context;
import android.os.Build;

import com.renrafen.lib.tools.AppUtil;

import java.util.Locale;

public class DebugInfoBuilder {
  public static String buildDebugInfo(Context context, float ratings, boolean withRatings,
      String LINE_BREAK) {
    String mPhoneModel = "";
    String language = "";
    // If reading the model or the locale throws, the empty defaults are printed instead.
    try {

      mPhoneModel = Build.MODEL;
      language = Locale.getDefault().getLanguage();
    } catch (Exception e) {
      // do nothing
    }
    StringBuilder buffer = new StringBuilder();
    buffer.append(String.format("%s%s%s%s%s--debug info--%s",
        LINE_BREAK, LINE_BREAK, LINE_BREAK, LINE_BREAK, LINE_BREAK, LINE_BREAK));
    buffer.append(String.format("Phone Model：%s%s", mPhoneModel, LINE_BREAK));
    buffer.append(String.format("Sys Version：%s%s", Build.VERSION.SDK_INT, LINE_BREAK));
    buffer.append(
        String.format("App Version：%s%s", AppUtil.getVersionName(context), LINE_BREAK));
    // In both branches the final entry gets no trailing line break.
    if (withRatings) {
      buffer.append(String.format("Language：%s%s", language, LINE_BREAK));
      buffer.append(String.format("Ratings：%s", ratings));
    } else {
      buffer.append(String.format("Language：%s", language));
    }
    return buffer.toString();
  }
}
