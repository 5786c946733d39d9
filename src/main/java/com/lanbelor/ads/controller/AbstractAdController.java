/*
 * Base for chained ad controllers. It casts the given loader to BaseAdLoader, takes that loader's
 * context, and builds an event tracker over a weak reference to the context. Controllers that
 * share one list form a chain, and hasNext and getNext find this controller's place in that list,
 * so setControllers must be called before either of them. The two listeners are stored only
 * through their setters. Each ecpm change is reported to an optional value listener before it is
 * stored.
 */
package com.lanbelor.ads.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.analytics.AdEventTracker;
import com.lanbelor.ads.core2.AnalyticsOwner;
import com.lanbelor.ads.ad.AdInfo;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.chain.BaseAdChain;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.listener.AdEventListener;
import com.lanbelor.ads.listener.AdListener2;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.loader2.BaseAd2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 抽象 AdController
 */
public abstract class AbstractAdController extends BaseAdChain implements AdController, AnalyticsOwner {

    @NonNull
    protected final Context context;
    @NonNull
    protected final WeakReference<Context> contextRef;

    @NonNull
    private BaseAdLoader adInfo;
    @NonNull
    private List<AdController> controllers;
    @NonNull
    protected AdEventListener statusListener;
    @NonNull
    protected AdListener2 adListener;
    private ValueChangeListener valueListener;

    @NonNull
    protected final AdEventTracker analytics;

    public AbstractAdController(@NonNull BaseAd2 loader,
                                @NonNull BaseAdConfig config) {
        super(config);
        // The cast throws ClassCastException if the loader is any other BaseAd2 type.
        this.adInfo = (BaseAdLoader) loader;
        this.context = this.adInfo.getContext();
        this.contextRef = new WeakReference<>(context);

        this.analytics = new AdEventTracker(this, contextRef);
    }

    @NonNull
    public static final Context getGlobalContext() {
        return GlobalConfig.getInstance().getGlobalContext();
    }

    @NonNull
    public static List<AdController> getOwnerControllers(@NonNull AdInfo adInfo) {
        // Resolves the chain object that owns the ad, casts it to AbstractAdController and returns
        // its shared list; a null list raises RuntimeException.
        List<AdController> controllers = ((AbstractAdController) AbstractAdChain.getOwnerControllers(adInfo)).getControllers();
        if (controllers == null) {
            throw new RuntimeException("Can not get OwnerControllers.");
        }
        return controllers;
    }

    @Override
    public final boolean hasNext() {
        // indexOf matches by equals. With [A, B, C] and this controller as B, index 1 is below 2,
        // so the result is true; for C, 2 is not below 2. If this controller is absent, the index
        // is -1, which makes the result true for any non-empty list.
        int index = controllers.indexOf(this);
        return index < controllers.size() - 1;
    }

    @Override
    public final AdController getNext() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // The index is found again after hasNext passes; with [A, B, C] and this controller as A,
        // index 0 yields B.
        int index = controllers.indexOf(this);
        return controllers.get(index + 1);
    }

    @Override
    @NonNull
    public BaseAd2 getAdInfo() {
        return adInfo;
    }

    @Nullable
    @Override
    public String getAdUnitId() {
        // The unit id is the loader's request id.
        return adInfo.getRequestId();
    }

    @Override
    public void setAdListener(@NonNull AdListener2 listener) {
        adListener = listener;
    }

    @Override
    @NonNull
    public AdEventListener getStatusListener() {
        return statusListener;
    }

    @Override
    public void setStatusListener(@NonNull AdEventListener listener) {
        this.statusListener = listener;
    }

    @Override
    @NonNull
    public AdListener2 getAdListener() {
        return adListener;
    }

    @Override
    public void setEcpm(double ecpm) {
        // The listener runs before super.setEcpm, so this.ecpm still holds the old value during
        // the callback; an equal value sends no notice.
        if (valueListener != null && ecpm != this.ecpm) {
            valueListener.onValueChanged(this.ecpm, ecpm);
        }
        super.setEcpm(ecpm);
    }

    public void setControllers(@NonNull List<AdController> controllers) {
        this.controllers = controllers;
    }

    @NonNull
    @Override
    public AdEventTracker getAnalytics() {
        return analytics;
    }

    @NonNull
    public List<AdController> getControllers() {
        return controllers;
    }

    public void setValueListener(@Nullable ValueChangeListener l) {
        valueListener = l;
    }

    public interface ValueChangeListener {
        void onValueChanged(double oldValue, double newValue);
    }
}
