/*
 * Hands ads to AdRecycler at set lifecycle points, chosen by the listener's direction. The OUT
 * side caches ads when they are requested, recycles native or banner slots with code 2 once they
 * load, and recycles closed ads with code 3. The IN side recycles ads with code 1 when loading
 * fails.
 */
package com.lanbelor.ads.lifecycle;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.listener2.AdSlot2;
import com.lanbelor.ads.mode.Direction;
import com.lanbelor.ads.recycle.AdRecycler;
import com.lanbelor.ads.remote.AdTypeUtils;
import com.lanbelor.ads.wrapper.ad.WrappedAd;

/**
 * 事件上报，可能是广告渲染、展示、关闭和加载失败。
 *
 */
public class AdReportListener extends AdActionListener {

    public AdReportListener(@NonNull Direction action) {
        super(action);
    }

    @Override
    public void onAdClosed(@NonNull AdInfo info) {
        if (action == Direction.OUT) {
            // A WrappedAd is unwrapped only for the type and platform check; the original object
            // is what gets recycled, and a null inner ad skips the check.
            AdInfo adInfo;
            if (info instanceof WrappedAd) {
                // 包装过的广告取其内部的真实广告
                adInfo = ((WrappedAd) info).getAd();
            } else {
                adInfo = info;
            }
            // 类型 2 的广告只有平台 50008 和 50020 在关闭时上报
            if (adInfo != null) {
                if (adInfo.getAdTypeId() == 2 &&
                        (adInfo.getPlatformId() != 50008 &&
                                adInfo.getPlatformId() != 50020)) {
                    return;
                }
            }
            AdRecycler.getInstance().recycleAd(info, 3);
        }
    }

    @Override
    public void onAdRequest(@NonNull AdInfo info) {
        if (action == Direction.OUT) {
            AdRecycler.getInstance().cacheAd(info);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull AdInfo info) {
        // Only AdSlot2 instances qualify, and their priority value is what AdTypeUtils tests for
        // native or banner.
        if (action == Direction.OUT && info instanceof AdSlot2) {
            int priority = info.getPriority();
            if (AdTypeUtils.isNativeType(priority) || AdTypeUtils.isBannerType(priority)) {
                AdRecycler.getInstance().recycleAd(info, 2);
            }
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdInfo info, @NonNull AdError2 error) {
        if (action == Direction.IN) {
            AdRecycler.getInstance().recycleAd(info, 1);
        }
    }
}
