/*
 * A public native-ad object that owns one NativeAdController, built in the constructor from this
 * ad and the caller's view binder, and hands every call to it. loadAd asks the controller to move
 * to the requesting state, which starts the network request. Load results reach the listener set
 * through setAdListener, so set the listener before loadAd. After a load success, create a view,
 * render the ad data into it and register the clickable views. Once destroy clears the controller
 * field, each method does nothing or returns null.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.base.BaseAd2;

import java.util.List;

@Keep
public class NativeAd extends BaseAd2 {

    /**
     * Null only after destroy; every method checks it first, so calls on a destroyed ad have no
     * effect.
     */
    private NativeAdController mNativeAdController;

    public NativeAd(Context context, String appId, String placement, NativeAdViewBinder binder) {
        super(context, appId, placement);
        // The controller keeps a reference back to this ad; it passes it to listener callbacks and
        // reads the app and placement ids from it.
        mNativeAdController = new NativeAdController(context, this, binder);
    }

    @NonNull
    public final View createAdView(@Nullable ViewGroup parent) {
        // The controller inflates the binder's layout without attaching it to parent, which only
        // supplies layout params.
        if (mNativeAdController == null) {
            return null;
        }
        return mNativeAdController.createView(parent);
    }

    public NativeAdData getNativeAdData() {
        if (mNativeAdController == null) {
            return null;
        }
        return mNativeAdController.getAdData();
    }

    @Override
    public final void loadAd() {
        if (mNativeAdController == null) {
            return;
        }
        // 1: start requesting an ad
        mNativeAdController.advanceState(1);
    }

    @Override
    public final void destroy() {
        // The controller is moved to destroyed and loses its listener, so a response still in
        // flight reports nothing; after that every method here returns early or returns null.
        if (mNativeAdController != null) {
            // State 3 is destroyed; the controller accepts that move from idle, requesting and
            // loaded, and refuses every later transition.
            mNativeAdController.advanceState(3);
            mNativeAdController.setListener(null);
            mNativeAdController = null;
        }
    }

    public final void registerViewForInteraction(@NonNull View view, @NonNull List<View> clickableViews) {
        if (mNativeAdController == null) {
            return;
        }
        // A click on any registered view is sent to the click tracker and then reported through
        // onAdClicked.
        mNativeAdController.registerViews(view, clickableViews);
    }

    public final void renderAdView(View adView) {
        if (mNativeAdController == null) {
            return;
        }
        // Binds whatever the controller's ad data holds at this moment, so call it after
        // onAdLoadSuccess; before that its fields are still unset.
        mNativeAdController.renderView(adView);
    }

    @Override
    public final void setAdListener(AdListener adListener) {
        if (mNativeAdController == null) {
            return;
        }
        mNativeAdController.setListener(adListener);
    }
}
