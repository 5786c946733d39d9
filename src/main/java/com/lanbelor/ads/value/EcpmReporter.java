/*
 * Resolves the eCPM of a shown ad chain and reports it. fillEcpm takes a positive bidding price
 * from a BiddingController first. Otherwise it looks the ad up in the remote ad config and writes
 * the result onto the chain. A chain still without a positive eCPM is queued through
 * EcpmUploadTask.addEvent. One with a value goes to reportEcpm and then to reportEcpmEvent, which
 * feeds EcpmAccumulator before it posts an analytics event carrying the chain's ad fields.
 */
package com.lanbelor.ads.value;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.analytics.AnalyticsParams;
import com.lanbelor.ads.bidding.BiddingController;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.utils.EcpmEventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Ecpm上传 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EcpmReporter {

    @SuppressLint("MissingPermission")
    public static void reportEcpmEvent(EcpmUploadTask.EcpmEventBean beanIn) {
        // 先记录
        EcpmAccumulator.getInstance().onEcpmEvent(beanIn);

        // 下面准备发送事件
        final HashMap<String, String> params = AnalyticsParams.buildLightParams();
        // Each ad field of the bean goes into the light analytics params under its own key; the
        // event time is turned into a string because the map holds only strings.
        params.put("ad_style", beanIn.getAd_style());
        params.put("ad_platform", beanIn.getAd_platform());
        params.put("ad_amber_app_id", beanIn.getAd_amber_app_id());
        params.put("ad_unit_id", beanIn.getAd_unit_id());
        params.put("ad_placement_id", beanIn.getAd_placement_id());
        params.put("ad_event_time", String.valueOf(beanIn.getAd_event_time()));
        params.put("ad_step", beanIn.getAd_step());
        params.put("ad_load_method", beanIn.getAd_load_method());

        // The bean's eCPM is sent as given, labelled USD, with no conversion here.
        EcpmEventTracker.sendEcpmEvent(
                "ecpm_user_ad_value_new"
                , beanIn.getEcpm()
                , "USD"
                , params
                , 0
                , true
        );
    }

    /**
     * Static synchronized, so concurrent calls for different chains run one at a time on the class
     * lock.
     */
    public static synchronized void fillEcpm(@NonNull AbstractAdChain chain) {
        // 竟价 ecpm
        double priceEcpm = 0;
        if (chain.getController() instanceof BiddingController) {
            double price = ((BiddingController) chain.getController()).getPrice();
            priceEcpm = price;
        }
        // Only a price above zero is used; a zero or negative price falls through to the config
        // lookup.
        if (priceEcpm > 0) {
            chain.setEcpm(priceEcpm);
        } else {
            // 从广告数据中获取
            Map<String, ControllerData> configMap
                    = AdConfigManager.getInstance().getControllerDataMap();
            if (configMap != null) {
                // The lookup runs on a copy of the config map and is keyed by the chain's ad
                // description.
                HashMap<String, ControllerData> map = new HashMap<>(configMap);
                ControllerData data = map.get(chain.getAdDescription());
                if (data != null) {
                    List<AdData> list = data.getAdList();
                    if (list != null) {
                        for (AdData adData : list) {
                            if (adData == null) {
                                continue;
                            }
                            // The first entry with the same platform whose ids also match sets the
                            // eCPM and ends the scan; with no match the chain keeps the eCPM it
                            // had.
                            if (chain.getPlatformId() == adData.getPlatform()) {
                                // 测试广告时 adId 形如 "xxx#placementId"
                                boolean testAdx = AmberAdSdk.getInstance().isTestAd() && chain.getPlatformId() == 50001;
                                if (testAdx) {
                                    String adId = chain.getAdId();
                                    if (!TextUtils.isEmpty(adId) && adId.contains("#")) {
                                        // For an ad id of "unit#p1" the second '#'-separated
                                        // segment, "p1", must equal the entry's placement id.
                                        String appId = adId.split("#")[1];
                                        if (TextUtils.equals(appId, adData.getPlacementId())) {
                                            chain.setEcpm(adData.getEcpm());
                                            break;
                                        }
                                    }
                                } else {
                                    // Outside that test case, the chain's placement id is matched
                                    // against the entry's app id, and the chain's ad id against
                                    // the entry's placement id.
                                    if (TextUtils.equals(chain.getPlacementId(), adData.getAppId())
                                            && TextUtils.equals(chain.getAdId(), adData.getPlacementId())) {
                                        chain.setEcpm(adData.getEcpm());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A non-positive eCPM, found in neither source, queues the chain under its ad id instead
        // of reporting it.
        if (chain.getEcpm() <= 0) {
            EcpmUploadTask.getInstance().addEvent(chain.getAdId(), chain);
        } else {
            // 上传
            EcpmUploadTask.getInstance().reportEcpm(chain.getAdId(), chain);
            // 上传新增
            EcpmUploadTask.EcpmEventBean bean = EcpmUploadTask.EcpmEventBean.from(chain);
            EcpmReporter.reportEcpmEvent(bean);
        }
    }

}
