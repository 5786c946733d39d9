/*
 * Holds the bid endpoint URL. It starts from a built-in default and is replaced only when the raw
 * configuration JSON has a "unity" object with a "bid_url" key.
 */
package app.unity.bid;

import android.text.TextUtils;

import app.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class UnityConfig {
    private String bidUrl = "https://auction-hb.unityads.unity3d.com/hb/v1/requests";

    /**
     * An empty string, a missing "unity" object or unparsable JSON all leave the default in place;
     * parse errors are only logged.
     */
    public UnityConfig(String unityBidderConfig) {
        if (TextUtils.isEmpty(unityBidderConfig)) {
            DebugLog.logLong("UnityConfig", "Empty configuration");
            return;
        }
        try {
            JSONObject config = new JSONObject(unityBidderConfig)
                    .optJSONObject("unity");
            if (config == null) {
                return;
            }
            if (config.has("bid_url")) {
                this.bidUrl = config.getString("bid_url");
            }
        } catch (JSONException e) {
            DebugLog.logErrorWithThrowable("UnityConfig", "Failed to parse configuration.", e);
        }
    }

    public String getBidUrl() {
        return bidUrl;
    }
}
