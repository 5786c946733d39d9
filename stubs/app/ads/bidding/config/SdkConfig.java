// Stand-in for the bidding kit's SdkConfig: the context and raw JSON configuration the kit was
// started with.
package app.ads.bidding.config;

import android.content.Context;

public class SdkConfig {
    private static Context context;
    private static String rawConfig;

    public static void init(Context appContext, String config) {
        context = appContext.getApplicationContext();
        rawConfig = config;
    }

    public static Context getContext() {
        return context;
    }

    public static String getRawConfig() {
        return rawConfig;
    }

    public static int getDefaultTimeoutMs() {
        return 10000;
    }
}
