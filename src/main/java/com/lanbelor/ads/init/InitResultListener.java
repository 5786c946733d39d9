/*
 * Adds a summary callback to SdkCallback: integer ids of the SDKs that succeeded and that failed,
 * plus a list of InitError reasons.
 */
package com.lanbelor.ads.init;

import androidx.annotation.NonNull;

import java.util.List;

public interface InitResultListener extends SdkCallback {
    /**
     * 初始化结果
     */
    void onResult(@NonNull List<Integer> sdkSuccess,
                  @NonNull List<Integer> sdkFailure,
                  @NonNull List<InitError> sdkFailureReasons);
}
