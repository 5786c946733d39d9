/*
 * Plain settings holder with a version of 2 and one SlotConfig per ad format, all exposed as
 * public fields.
 */
package com.sdk.imp;

public class AdConfig {
    public int version = 2;
    public SlotConfig bannerSettings = new SlotConfig();
    public SlotConfig videoSettings = new SlotConfig();
    public SlotConfig nativeSettings = new SlotConfig();
    public SlotConfig interstitialSettings = new SlotConfig();
    public SlotConfig splashSettings = new SlotConfig();
    public SlotConfig rewardSettings = new SlotConfig();
    public SlotConfig fullscreenSettings = new SlotConfig();

    /**
     * Every slot starts enabled, with its expiry time, limit and counters all at -1.
     */
    public static class SlotConfig {
        public boolean enabled = true;
        public long expireTime = -1;
        public int limitCount = -1;
        public int showCount = -1;
        public int clickCount = -1;
        public int loadCount = -1;
    }
}
