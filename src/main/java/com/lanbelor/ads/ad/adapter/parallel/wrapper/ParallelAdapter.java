/*
 * Wraps a ParallelAdLoader behind the loader base class. The constructor passes the same source,
 * listeners, controller data and controller list both to the superclass and to a new
 * ParallelAdLoader. getSource then returns that inner loader's listener rather than one held by
 * this class.
 */
package com.lanbelor.ads.ad.adapter.parallel.wrapper;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.ad.adapter.parallel.ParallelAdLoader;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.request.BaseAdLoader;

import java.util.List;


public class ParallelAdapter extends com.lanbelor.ads.loader.BaseAdLoader<AdInfo> {

    /**
     * Built once in the constructor from the same arguments given to super, so both work on the
     * same controller list.
     */
    @NonNull
    private ParallelAdLoader controller;

    public ParallelAdapter(@NonNull BaseAdLoader adSource, @NonNull AdEventListener listener, @NonNull AdListener2 adListener, @NonNull ControllerData data, @NonNull List<AdController> controllers) {
        super(adSource, listener, adListener, data, controllers);
        controller = new ParallelAdLoader(adSource, listener, adListener, data, controllers);
    }

    @Override
    public void destroy() {
        for (AdController adController : loaders) {
            adController.loadAd();
        }
    }

    @Override
    public void clear() {
        controller.startLoad();
    }

    @Override
    public AdEventListener<AdInfo> getSource() {
        return controller.getListener();
    }
}
