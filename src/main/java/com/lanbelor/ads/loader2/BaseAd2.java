/*
 * Common contract for loadable ads, plus AdInfo. AdInfo gives each ad a display name that falls
 * back to the ad's unit id and then to a fixed placeholder.
 */
package com.lanbelor.ads.loader2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.listener2.AdDestroyable;

/**
 * 广告加载统一接口
 */
public interface BaseAd2 extends AdDestroyable {
    /**
     * 开始广告加载
     */
    void load();

    /**
     * 是否满足展示广告条件
     */
    boolean isReady();

    /**
     * 获取广告信息
     * @return 广告信息
     */
    @NonNull
    AdInfo getAdInfo();

    /**
     * 获取广告位Id
     * @return 广告位id
     */
    @NonNull
    String getUnitId();

    /**
     * 广告信息
     */
    class AdInfo {
        @NonNull
        private BaseAd2 ad;
        @Nullable
        private String name;

        public AdInfo(@NonNull BaseAd2 ad) {
            this.ad = ad;
        }

        @NonNull
        public String getName() {
            // The fallback is stored in name, so the unit id is read only once. A later change of
            // unit id does not show until setName replaces it.
            if (TextUtils.isEmpty(name)) {
                name = ad.getUnitId();
            }
            if (TextUtils.isEmpty(name)) {
                name = "UNKNOWN";
            }
            return name;
        }

        /**
         * 名称最多保留99个字符
         */
        public void setName(String name) {
            // Example: a 120-character name keeps its first 99 characters. Null or empty names are
            // stored as they are and make getName fall back again.
            if (!TextUtils.isEmpty(name) && name.length() > 99) {
                name = name.substring(0, 99);
            }
            this.name = name;
        }
    }
}
