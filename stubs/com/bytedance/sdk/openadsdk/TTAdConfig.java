// Stand-in for the Pangle (TT international) SDK: the SDK start configuration.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final int gdpr;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        gdpr = b.gdpr;
    }

    public String getAppId() {
        return appId;
    }

    public int getGDPR() {
        return gdpr;
    }

    public static class Builder {
        private String appId;
        private int gdpr = -1;

        public Builder appId(String appId) { this.appId = appId; return this; }

        /**
         * Only the app id and GDPR value are kept; the other options are dropped, though the real
         * SDK applies them.
         */
        public Builder useTextureView(boolean use) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public Builder coppa(int coppa) { return this; }

        public Builder setGDPR(int gdpr) { this.gdpr = gdpr; return this; }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
