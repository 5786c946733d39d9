/*
 * Static helpers for the ad SDK: a process-wide id sequence, int and string reads from the app
 * manifest's meta-data, a calendar-day comparison, and release of a failed ad for one platform.
 */
package com.lanbelor.ads.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.callback.Releasable;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.wrapper.ad.WrappedAd;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Common sdk tools.
 */
public class SdkUtils {

    private static final AtomicLong sequence = new AtomicLong(1L);

    /**
     * The compare-and-set loop hands out each value once across threads. It returns the current
     * value and stores its successor, retrying if another thread moved the sequence first. The
     * first call returns 1 and the next returns 2. A successor that would reach Long.MAX_VALUE
     * becomes 1, so ids stay positive.
     */
    public static long nextId() {
        long prev;
        do {
            prev = sequence.get();
            long next = prev + 1;
            if (next > Long.MAX_VALUE - 1) {
                next = 1L;
            }
            if (sequence.compareAndSet(prev, next)) {
                break;
            }
        } while (true);
        return prev;
    }

    /**
     * An empty key, a key absent from the meta-data, or any exception while reading yields 0, the
     * same value as a stored 0.
     */
    public static int getMetaInt(String key) {
        if (!TextUtils.isEmpty(key)){
            try {
                Context context = GlobalConfig.getInstance().getGlobalContext();
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                int value = ai.metaData.getInt(key);
                return value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Same fallbacks as getMetaInt, returning an empty string in place of 0.
     */
    public static String getMetaString(final String key) {
        if (!TextUtils.isEmpty(key)){
            try {
                Context context = GlobalConfig.getInstance().getGlobalContext();
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                String value = ai.metaData.getString(key, "");
                return value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Both times are read in the default time zone. Two instants count as one day when their local
     * year and day of year agree.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(new Date(time1));
        calendar2.setTime(new Date(time2));
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static void handleAdFailure(@NonNull AdInfo ad) {
        AdInfo realAd = ad;
        if (realAd instanceof WrappedAd){ // Unwrap a wrapped ad first.
            realAd = ((WrappedAd)realAd).getAd();
        }
        // Only a Releasable ad from platform 50025 is released; other ads are left untouched.
        if (realAd instanceof Releasable
                && realAd.getPlatformId() == 50025) {
            ((Releasable)realAd).release();
        }
    }

}
