/*
 * No-op AdListener2 for any AdInfo: each of its seven callbacks returns at once without touching
 * any state, so an instance can be passed wherever an AdListener2 is required and no reaction is
 * wanted.
 */
package com.lanbelor.ads.listener;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.error.AdError2;

/**
 * AdListener2 的空实现
 */
public class EmptyAdListener implements AdListener2<AdInfo> {

    public EmptyAdListener() {
    }

    @Override
    public void onAdClosed(@NonNull AdInfo ad) {
    }

    @Override
    public void onAdClicked(@NonNull AdInfo ad) {
    }

    @Override
    public void onAdShown(@NonNull AdInfo ad) {
    }

    @Override
    public void onAdFailed(@NonNull AdInfo ad, @NonNull AdError2<AdInfo> adError) {
    }

    @Override
    public void onShowRequested() {
    }

    @Override
    public void onAdImpression(@NonNull AdInfo ad) {
    }

    @Override
    public void onAdDestroyed() {
    }
}
