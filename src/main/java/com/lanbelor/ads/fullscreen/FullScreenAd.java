/*
 * Provides the base class for full-screen ads. show runs the subclass's onShow only when
 * isAvailable is true. Otherwise it reports a "not Loaded" failure to the secondary delegate
 * instead of throwing.
 */
package com.lanbelor.ads.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.base.AbstractAd;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.error.AdError2;
import com.lanbelor.ads.track.AdTrackListener;

public abstract class FullScreenAd extends AbstractAd {

	/**
	 * Volatile so that a change made on one thread is seen by others.
	 */
	protected volatile boolean hasShown = false;
	@NonNull
	protected AdTrackListener eventHandler;

	public FullScreenAd(@NonNull final Context context, @NonNull final AdController controller) {
		super(context, controller);
		// The tracking listener is built once per ad from the shared controller map.
		eventHandler = new AdTrackListener(AbstractAdChain.getControllers(), this);
	}

	/**
	 * Final so subclasses cannot skip the availability check; they supply onShow instead.
	 */
	@Override
	public final void show(@NonNull Activity activity) {
		if (isAvailable()) {
            onShow(activity);
        } else {
            AdError2 err = AdError2.createWithoutCode(this, "not Loaded");
            secondaryDelegate.onAdFailed(this, err);
        }
	}

	protected abstract void onShow(@NonNull Activity activity);

}
