/*
 * Native ad whose creatives are filled in by FlowNativeLoader before loading, so loadAd reports a
 * request and a success at once without fetching anything. Inflating, binding and registering are
 * delegated to a NativeAdRenderer built from the style config, which calls back into
 * bindClickViews. Each click is counted in analytics and then opens the jump link when one is set.
 */
package com.lanbelor.ads.flow.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.base.nativead.AbstractNativeAdView;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.utils.AdLog;
import com.lanbelor.ads.utils.AdUtils;

import java.util.List;

public class FlowNativeAd extends AbstractNativeAdView {
	private FlowAdData flowAdData;
	private NativeAdRenderer renderer = null;

	FlowNativeAd(@NonNull Context context, @NonNull AdController sdkConfig) {
		super(context, sdkConfig);
		renderer = new NativeAdRenderer(adConfig.loaderConfig, sdkConfig);
	}

	private void handleClick(@NonNull View view) {
		// A click opens nothing when the jump link is empty or null, although setClickListener has
		// already counted it in analytics.
		if (!TextUtils.isEmpty(getJumpLink()) && view.getContext() != null) {
			AdUtils.openClickUrl(view.getContext(), getJumpLink(), getReferrer());
		} else {
			AdLog.logConfig("点击跳转失败：广告跳转链接为空或者getContext为null");
		}
	}

	private void setClickListener(@NonNull final View view) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getAnalytics().onClick();
				handleClick(view);
			}
		});
	}

	@Override
	protected void onRelease() {
		notifyListeners();
	}


	public void loadAd() {
		// Both callbacks fire synchronously inside loadAd, so every asset must be set before it is
		// called.
		primaryDelegate.onAdRequest(this);
		primaryDelegate.onAdLoadSuccess(this);
	}


	@Nullable
	@Override
	public View createAdView(@Nullable ViewGroup parent) {
		// The result of getControllers() is passed as the Context the renderer inflates with.
		return renderer == null ? null
				: renderer.inflateAdView(AbstractAdChain.getControllers(),
				parent);
	}

	@Override
	public void registerView(@Nullable View adView) {
		registerViewForInteraction(adView, null);
	}

	@Override
	public void registerViewForInteraction(@Nullable View adView,
											  @Nullable List<View> clickableViews) {
		if (renderer == null)
			return;

		if (clickableViews == null) {
			renderer.registerView(adView, this);
		} else {
			renderer.registerViewWithClickables(adView, clickableViews, this);
		}
	}

	@Override
	public AdViewHolder renderAdView(@Nullable View adView) {
		return renderer == null ? null
				: renderer.bindAdView(adView, this);
	}

	void bindClickViews(@NonNull View adView,
						@Nullable List<View> clickableViews) {
		// A null list makes the whole ad view clickable; otherwise only the listed views get
		// listeners, not the root.
		if (clickableViews == null) {
			setClickListener(adView);
			return;
		}

		for (View clickableView : clickableViews) {
			setClickListener(clickableView);
		}
	}

	@Nullable
	public void setFlowAdData(@Nullable FlowAdData flowAdData) {
		this.flowAdData = flowAdData;
	}
}
