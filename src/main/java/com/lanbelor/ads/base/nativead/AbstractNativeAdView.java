/*
 * Builds a native ad's view and caches it: createView calls the subclass's createAdView and wraps
 * the result, then calls renderAdView, then one of the two register methods, and finally the style
 * listener's onBind.
 */
package com.lanbelor.ads.base.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.view.AdViewProvider;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.view2.AdViewHolder;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.track.AdTrackListener;
import com.lanbelor.ads.view.AdViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 该抽象类负责创建、渲染并注册Native广告的View。
 */
public abstract class AbstractNativeAdView extends AbstractNativeViewAd implements AdViewProvider {

	/**
	 * 为了避免多次回调广告加载结果。
	 */
	protected volatile boolean loaded;

	/**
	 * Cached result of createView; it stays null if createAdView returned null, so the next
	 * createView call tries again instead of returning the cache.
	 */
	private View adView;

	@NonNull
	protected final AdViewStyle binderConfig;

	@NonNull
	protected AdTrackListener impressionTracker;

	/**
	 * 广告初始化，由具体的平台实现
	 */
	protected AbstractNativeAdView(@NonNull Context context, @NonNull AdController sdkConfig) {
		super(context, sdkConfig);
		this.binderConfig = adConfig.loaderConfig;
		this.impressionTracker = new AdTrackListener(AbstractAdChain.getControllers(), this);
	}

    @Override
    public View createView(@Nullable ViewGroup parent) {

		if (adView == null) {
			View view = createAdView(parent);

			if (view != null) {
				if (view instanceof AdViewWrapper) {
					adView = view;
				} else {
					adView = new AdViewWrapper(AbstractAdChain.getControllers(), view, this);
				}
			}

			AdViewHolder adViewHolder = renderAdView(adView);
			List<View> clickableViews = new ArrayList<>();
			// Each id from binderConfig.getClickableIds is looked up in the wrapped view; an empty
			// id list gives an empty list, which selects registerView and the subclass's
			// whole-view handling.
			if (adView != null) {
				for (Integer clickableId : binderConfig.getClickableIds()) {
					clickableViews.add(adView.findViewById(clickableId));
				}
			}
			if (clickableViews.size() == 0) {
				registerView(adView);
			} else {
				registerViewForInteraction(adView, clickableViews);
			}

			AdViewStyle.Listener listener = binderConfig.getListener();
			if(listener != null && adViewHolder != null) {
				listener.onBind(this, adViewHolder);
			}
		}
		return adView;


    }


}
