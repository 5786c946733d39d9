package com.pririvo.cleaner.util;

import android.os.Build;

import java.util.Locale;

public class BrandUtils {

    // The device brand in lower case, e.g. "samsung".
    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
    }
}
