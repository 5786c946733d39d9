/*
 * Base type for ad views. It stores the context, placement id and listener passed to the
 * constructor, and keeps a request field for subclasses. Subclasses implement binding, loading,
 * readiness, pause and release, and report back through the nested listener.
 */
package com.sdk.imp;

import android.content.Context;
import android.view.View;

import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdRequest3;

public abstract class AbstractAdView {


    protected Context context;
    protected String placementId;
    protected AdViewListener listener;

    protected AdRequest3 adRequest;

    public abstract void bindAd(AdItem adItem);

    public abstract void load();

    public abstract boolean isReady();

    public abstract void pause();

    public abstract void release();

    public AbstractAdView(Context context, String placementId, AdViewListener adViewListener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = adViewListener;
    }

    /**
     * Does nothing here; a subclass that plays sound can override it.
     */
    public void setMuted(boolean isMuted) {

    }

    public interface AdViewListener {

        void onAdClick();

        void onViewPrepared(View view);

        void onViewPrepareFailed(int errorCode);

        void onImpresssion();

        void onWebViewReady();
    }
}
