package ext.ads.debug.tools;

import android.content.Context;

/**
 * Debug tools hook of the ad library; release builds carry no debug tools, so init does nothing.
 */
public class DebugUtils {
    public static void init(Context context) {
    }
}
