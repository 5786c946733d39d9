/*
 * Single-method hook that decides whether an ad unit is blocked.
 */
package com.lanbelor.ads;

import androidx.annotation.NonNull;

/**
 * 广告内容的拦截插件.
 */
public interface AdBlockPlugin {
    boolean shouldBlock(int adTypeId, @NonNull String adUnitId, @NonNull String adType);
}
