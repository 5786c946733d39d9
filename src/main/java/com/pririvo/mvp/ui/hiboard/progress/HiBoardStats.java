package com.pririvo.mvp.ui.hiboard.progress;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.renrafen.lib.statistical.StatisticalManager;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal storage figures for the home junk card, the storage widgets and the reminder service,
 * read from the data partition.
 */
public class HiBoardStats {

    private static long getTotalBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    private static long getFreeBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * [0] used value, [1] used unit, [2] "/" plus total value, [3] total unit, in steps of 1024.
     */
    public static String[] getStorageInfo(Context context) {
        long total = getTotalBytes();
        SizeFormatter.FormattedSize used = SizeFormatter.formatSize(total - getFreeBytes());
        SizeFormatter.FormattedSize all = SizeFormatter.formatSize(total);
        return new String[]{used.value, used.unit, "/" + all.value, all.unit};
    }

    /**
     * Free bytes over total bytes, 0 when the total is unknown.
     */
    public static float getFreeStorageRatio(Context context) {
        long total = getTotalBytes();
        return total <= 0 ? 0f : (float) getFreeBytes() / total;
    }

    /**
     * The free share of storage; the reminder service reports it once it falls below 0.3.
     */
    public static float getStoragePercent(Context context) {
        return getFreeStorageRatio(context);
    }

    /**
     * The used share of storage shown in the junk card ring.
     */
    public static float getCleanProgress(Context context) {
        return 1f - getFreeStorageRatio(context);
    }

    /**
     * Used storage, e.g. "25.30GB", followed by "/64.00GB" when withTotal is set.
     */
    public static CharSequence getStatusText(Context context, boolean withTotal) {
        String[] info = getStorageInfo(context);
        return withTotal ? info[0] + info[1] + info[2] + info[3] : info[0] + info[1];
    }

    /**
     * Reports a view of the home page with the used storage percent.
     */
    public static void reportPageView(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("storage", String.valueOf((int) (getCleanProgress(context) * 100)));
        StatisticalManager.getInstance().sendAllEvent(context, false, "home_page_view", params);
    }
}
