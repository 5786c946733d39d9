// Stand-in for the MoPub SDK: the SDK start configuration (ad unit, log level, mediated networks).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad unit id and log level are kept but nothing reads them, so the log level never filters
 * MoPubLog output as it does in MoPub.
 */
public class SdkConfiguration {
    private final Builder builder;

    private SdkConfiguration(Builder builder) {
        this.builder = builder;
    }

    public Map<String, Map<String, String>> getMediatedNetworkConfigurations() {
        return builder.networks;
    }

    public static class Builder {
        private final String adUnitId;
        private MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.NONE;
        private final Map<String, Map<String, String>> networks = new HashMap<>();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder withAdditionalNetwork(String className) {
            if (!networks.containsKey(className)) {
                networks.put(className, new HashMap<>());
            }
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String className, Map<String, String> configuration) {
            networks.put(className, configuration);
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
