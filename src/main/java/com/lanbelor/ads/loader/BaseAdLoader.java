/*
 * Base loader that holds a fixed list of ad controllers and wires each one to this loader's event
 * source and listener when load runs.
 */
package com.lanbelor.ads.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public abstract class BaseAdLoader<Ad extends AdInfo> implements AdLoader2<Ad> {

    /**
     * One main-thread handler shared by every subclass instance, for posting work to the UI
     * thread.
     */
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    protected final AdEventListener<Ad> adSource;

    @NonNull
    protected final AdListener2<Ad> listener;

    @NonNull
    protected final List<AdController> loaders;

    @NonNull
    protected final Context context;

    protected final int loaderCount;

    public BaseAdLoader(@NonNull com.lanbelor.ads.request.BaseAdLoader requestLoader,
                        @NonNull AdEventListener<Ad> source,
                        @NonNull AdListener2<Ad> listener,
                        @NonNull ControllerData data,
                        @NonNull List<AdController> loaders) {
        this.adSource = source;
        this.listener = listener;
        this.loaders = loaders;
        // Only the context is taken from the request loader.
        this.context = requestLoader.getContext();
        // Counted once at construction; later changes to the list are not reflected.
        this.loaderCount = this.loaders.size();
    }

    public final AdListener2<Ad> getListener() {
        return listener;
    }

    @Override
    public void load() {
        for (AdController controller : loaders) {
            // Each controller gets a status listener that wraps getSource(), plus the ad listener,
            // replacing any it had before.
            controller.setStatusListener(com.lanbelor.ads.request.BaseAdLoader.wrapLoadListener(getSource()));
            controller.setAdListener(getListener());
        }
    }

    @Override
    public void clear() {

    }

}
