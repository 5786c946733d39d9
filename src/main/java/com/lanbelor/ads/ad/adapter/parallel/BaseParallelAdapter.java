/*
 * Base for adapters that merge the outcomes of several ad controllers loading at once. Each
 * controller's request, success and failure events arrive through the AdEventListener methods, and
 * subclasses decide when to pass an ad or a failure on. The constructor keeps the loader's context
 * and priority and the number of controllers.
 */
package com.lanbelor.ads.ad.adapter.parallel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public abstract class BaseParallelAdapter<Ad extends AdInfo> implements AdEventListener<Ad> {

    final protected int totalCount;
    final protected int capacity;
    @NonNull
    protected final Context context;

    @NonNull
    protected final BaseAdLoader request;
    @NonNull
    protected final AdEventListener adListener;
    @NonNull
    protected final AdListener2 callback;

    public BaseParallelAdapter(@NonNull BaseAdLoader request,
                               @NonNull AdEventListener adEventListener,
                               @NonNull AdListener2 adListener,
                               @NonNull ControllerData controllerData,
                               @NonNull List<AdController> controllerList) {
        this.request = request;
        this.adListener = adEventListener;
        this.callback = adListener;

        this.context = request.getContext();
        // Priority from the loader, kept as capacity.
        this.capacity = request.getPriority();
        request.getAppId();
        request.getUnitId();
        request.getAdType();

        // Number of controllers, which subclasses compare against to tell when every one of them
        // has failed.
        totalCount = controllerList.size();
    }

    public abstract int getLoadMode();

    abstract boolean isLoaded();

    abstract void requestLoad();
}
