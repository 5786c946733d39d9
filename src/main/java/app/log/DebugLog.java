/*
 * Sends debug and error messages to the Android log, but only when the ad SDK reports test-ad
 * mode. Messages over 4,000 characters are split into numbered chunks so that each one fits a
 * single log entry.
 */
package app.log;

import android.util.Log;

import com.lanbelor.ads.AmberAdSdk;

public class DebugLog {
    /**
     * Read once when the class loads, so later changes to test mode are not seen.
     */
    private static boolean testMode = AmberAdSdk.getInstance().isTestAd();

    public static void logLong(String tag, String msg) {
        if (testMode && msg.length() > 4_000) {
            logChunked(tag, msg);
        } else if (testMode) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (testMode) {
            Log.e(tag, msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        if (testMode) {
            Log.e(tag, msg, throwable);
        }
    }

    private static void logChunked(String tag, String msg) {
        int max_log_length = 4_000;
        // E.g. 9,000 characters give 9000/4000+1 = 3 chunks, covering 0–4000, 4000–8000 and
        // 8000–9000, tagged "tag 1/3" to "tag 3/3".
        int chunk_count = msg.length() / max_log_length + 1;     // integer division

        for (int i = 1; i <= chunk_count; i++) {
            int max = i * max_log_length;
            String chunk = tag + " " + i + "/" + chunk_count;
            Log.d(chunk, msg.substring((i - 1) * max_log_length, Math.min(max, msg.length())));
        }
    }

}
