/*
 * Adds a timer to ParallelLoadAdapter. After the controller data's maximum load time, a
 * main-thread callback calls requestLoad, so the cached ad or the failure is delivered without an
 * outside call. Load mode is 0.
 */
package com.lanbelor.ads.ad.adapter.parallel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.ControllerData;

import java.util.List;

class TimeoutParallelAdapter extends ParallelLoadAdapter {

    public TimeoutParallelAdapter(@NonNull BaseAdLoader request,
                                  @NonNull AdEventListener adEventListener,
                                  @NonNull AdListener2 adListener,
                                  @NonNull ControllerData controllerData,
                                  @NonNull List<AdController> controllerList) {
        super(request, adEventListener, adListener, controllerData, controllerList);

        // Request delivery once the maximum load time has elapsed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            lock.lock();
            try {
                // A cached ad from the last step with platform id 50010, while failures are not at
                // totalCount minus one, is not delivered now. Only loadRequested is set, which
                // leaves delivery to the next success or to the final failure.
                if (cachedAd != null
                        && cachedAd.getAdStep() + 1 == totalCount
                        && cachedAd.getPlatformId() == 50010
                        && loadedCount + 1 != totalCount) {
                    loadRequested = true;
                    return;
                }

                requestLoad();
            } finally {
                lock.unlock();
            }
        }, controllerData.getLoadMaxTime());
    }

    @Override
    public int getLoadMode() {
        return 0;
    }
}
