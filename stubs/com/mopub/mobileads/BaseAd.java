// Stand-in for the MoPub SDK: the base of a custom event (a network adapter MoPub starts by class
// name). MoPub calls internalLoad / internalShow with its listeners; the adapter reports through
// mLoadListener and mInteractionListener.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.common.LifecycleListener;

public abstract class BaseAd {
    protected AdLifecycleListener.LoadListener mLoadListener;
    protected AdLifecycleListener.InteractionListener mInteractionListener;
    private boolean automaticImpressionAndClickTracking = true;

    protected void setAutomaticImpressionAndClickTracking(boolean enabled) {
        automaticImpressionAndClickTracking = enabled;
    }

    public boolean isAutomaticImpressionAndClickTracking() {
        return automaticImpressionAndClickTracking;
    }

    public void internalLoad(Context context, AdLifecycleListener.LoadListener loadListener,
                             AdLifecycleListener.InteractionListener interactionListener, AdData adData) throws Exception {
        mLoadListener = loadListener;
        mInteractionListener = interactionListener;
        load(context, adData);
    }

    public void internalShow() {
        show();
    }

    protected abstract String getAdNetworkId();

    protected abstract boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) throws Exception;

    protected abstract void load(Context context, AdData adData) throws Exception;

    protected void show() {
    }

    protected abstract void onInvalidate();

    protected abstract LifecycleListener getLifecycleListener();

    protected View getAdView() {
        return null;
    }
}
