/*
 * Wraps a LoadableAd made by the SDK's ad manager factory behind a small public API, after
 * adapting the caller's ContextAdListener to a ViewAdStatusListener. The manager is set once in
 * the constructor, and each method forwards to it. show() calls the manager's load(), and load()
 * calls its refresh().
 */
package com.lanbelor.ads.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.listener.status.ViewAdStatusListener;
import com.lanbelor.ads.listener2.AdDestroyable;
import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.loader.adapter.AdapterFactory;

public class AdManagerProxy implements AdDestroyable {

    private LoadableAd manager;

    public AdManagerProxy(@NonNull Context context,
                   @NonNull String appId,
                   @NonNull String placementId,
                   @NonNull ContextAdListener listener) {
        // The listener is adapted before the manager is built, so the manager's events reach the
        // caller only through this adapter.
        ViewAdStatusListener realListener = AdapterFactory.wrapEventListener(listener);
        this.manager = AmberAdSdk.getInstance()
                .getAdManagerFactory().createLoadableAd(context, appId, placementId, realListener);
    }

    public void show() {
        this.manager.load();
    }

    public void load() {
        this.manager.refresh();
    }

    @NonNull
    public BaseAd2.AdInfo getAdInfo() {
        return this.manager.getAdInfo();
    }

    @Override
    public void destroy() {
        this.manager.destroy();
    }

}
