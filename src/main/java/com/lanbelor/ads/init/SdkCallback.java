/*
 * Initialization callbacks: overall success, a failure with a platform id and an InitError, and a
 * per-platform state change.
 */
package com.lanbelor.ads.init;

import androidx.annotation.NonNull;

public interface SdkCallback {
    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 初始化失败
     */
    void onFailed(int platformId, @NonNull InitError error);

    void onStateChanged(int platformId);
}
