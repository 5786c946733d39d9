/*
 * Builds the JSON bid request, with OpenRTB-style field names, from the bidder's Builder and the
 * device state. buildPayload assembles the top level: request id, a one-impression array, test
 * flag, app and device details, user, auction type, time limit, consent flags and a mediation
 * extension. buildImpArray and buildFormat supply the impression, and each payload built advances
 * the Builder's impression counter.
 */
package app.unity.bid;

import android.content.Context;
import android.os.Build;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.utils.consent.ConsentUtils;

import app.ads.bidding.bid.BidImpression;
import app.ads.bidding.config.SdkConfig;
import app.log.DebugLog;
import app.ads.bidding.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UnityPayloadBuilder {
    /**
     * Height and width come from the impression, given the screen size in dp.
     */
    private static JSONObject buildFormat(BidImpression impression, String bannerFormat) throws JSONException {
        return new JSONObject()
                .put("h", impression.getHeight(DeviceInfo.getScreenSizeDp(SdkConfig.getContext())))
                .put("w", impression.getWidth(DeviceInfo.getScreenSizeDp(SdkConfig.getContext())))
                .put("linearity", impression.getLinearity())
                .put("sequence", impression.getSequence());
    }

    private static JSONArray buildImpArray(UnityBidder.Builder builder) throws JSONException {
        BidImpression impression = builder.getImpression();

        // The impression's tag id is sent twice, as tagid and as the placement id under
        // ext.networkids. The format object goes under whichever key the impression names.
        JSONObject imp = new JSONObject()
                .put("id", builder.nextImpId())
                .put("instl", impression.isInterstitial())
                .put("tagid", impression.getTagId())
                .put(impression.getFormatKey(), buildFormat(impression, impression.getFormatKey()))
                .put("ext", new JSONObject()
                        .put("networkids", new JSONObject()
                                .put("placementid", impression.getTagId())));

        JSONArray ret = new JSONArray();
        ret.put(imp);
        return ret;
    }

    /**
     * On a JSONException the error is logged and the partly filled object is still returned,
     * holding only the fields put before the failure.
     */
    protected static JSONObject buildPayload(UnityBidder.Builder builder) {
        Context context = GlobalConfig.getInstance().getGlobalContext();

        JSONObject ret = new JSONObject();
        try {
            ret.put("id", builder.getRequestId());
            ret.put("imp", buildImpArray(builder));
            ret.put("test", builder.isTest() ? 1 : 0);
            ret.put("app", new JSONObject()
                    .put("id", builder.getAppId())
                    .put("bundle", GlobalConfig.getInstance().getGlobalContext().getPackageName())
                    .put("ver", DeviceInfo.getAppVersion(GlobalConfig.getInstance().getGlobalContext())));
            ret.put("device", new JSONObject()
                    .put("model", Build.MODEL)
                    .put("make", Build.MANUFACTURER)
                    .put("os", "android")
                    .put("osv", Build.VERSION.RELEASE)
                    .put("h", DeviceInfo.getDeviceHeight(GlobalConfig.getInstance().getGlobalContext()))
                    .put("w", DeviceInfo.getDeviceWidth(GlobalConfig.getInstance().getGlobalContext()))
                    .put("connectiontype", DeviceInfo.getConnectionType(GlobalConfig.getInstance().getGlobalContext()))
                    .put("ifa", DeviceInfo.getIfa(GlobalConfig.getInstance().getGlobalContext()))
                    .put("js", 1));

            // One consent value feeds both the gdpr and the ccpa flag: 1 when data collection is
            // allowed, else 0.
            int consent = ConsentUtils.isDataCollectionAllowed(context) ? 1 : 0;

            // buyeruid is the tag id given to the bidder's Builder, not the impression's tag id.
            ret.put("user", new JSONObject()
                    .put("buyeruid", builder.getTagId())
                    .put("ext", new JSONObject()));
            // The Builder's pricing type is fixed to first price, so this is always that type's
            // auction code.
            ret.put("at", builder.getPricingType().getAuctionType());
            // The same timeout is used for the HTTP post.
            ret.put("tmax", builder.getTimeoutMs());
            ret.put("regs",
                    new JSONObject().put("ext",
                            new JSONObject()
                                    .put("gdpr", consent)
                                    .put("ccpa", consent)
                    ));
            ret.put("ext", new JSONObject()
                    .put("mediationname", "spirit_ads"));
        } catch (JSONException e) {
            DebugLog.logErrorWithThrowable("UnityBidderPayloadBuilder", "Creating Unity Bidder Payload failed", e);
        }
        DebugLog.logLong("UnityBidderPayloadBuilder", "Bid request for Unity: " + ret.toString());
        return ret;
    }
}
