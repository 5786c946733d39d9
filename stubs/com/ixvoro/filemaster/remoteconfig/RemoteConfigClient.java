// Stand-in for the app's remote-config server client: answers each fetch at once with the eCPM
// factors last set by setFactors (none, null, until then).
package com.ixvoro.filemaster.remoteconfig;

public class RemoteConfigClient {

    public interface ConfigCallback {
        void onConfig(double[] factors);
    }

    private static final RemoteConfigClient INSTANCE = new RemoteConfigClient();
    private double[] factors;

    public static RemoteConfigClient getInstance() {
        return INSTANCE;
    }

    public void setFactors(double[] factors) {
        this.factors = factors;
    }

    public void fetchConfig(ConfigCallback callback) {
        callback.onConfig(factors);
    }
}
