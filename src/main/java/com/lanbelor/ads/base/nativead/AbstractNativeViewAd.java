/*
 * Declares the four view hooks that AbstractNativeAdView.createView calls, and holds the caching
 * settings for callers: an ad is not cacheable until setCacheTimeout is called.
 */
package com.lanbelor.ads.base.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.view2.AdViewHolder;

import java.util.List;

/**
 * 该抽象类负责将Native广告渲染为View，同时维持了是否可以缓存、缓存时长等供调用者使用。
 */
public abstract class AbstractNativeViewAd extends NativeAdAssets {

    protected boolean cacheEnabled = false; //标记该广告是否可被缓存
    protected long cacheTimeout = 60000;
    protected boolean timeoutEnabled = false;


    /**
     * 广告初始化，由具体的平台实现
     */
    public AbstractNativeViewAd(@NonNull Context context, @NonNull AdController sdkConfig) {
        super(context, sdkConfig);
    }

    /**
     * 创建广告视图
     *
     * @param parent      可选参数，容器view，用于Inflate View
     * @return 创建好的AdView
     */
    @Nullable
    protected abstract View createAdView(@Nullable ViewGroup parent);

    /**
     * 注册自渲染视图
     *
     */
    protected abstract void registerView(@Nullable View adView);

    /**
     * 注册自渲染视图
     */
    protected abstract void registerViewForInteraction(@Nullable View adView, @Nullable List<View> clickableViews);

    /**
     * 渲染广告视图
     */
    protected abstract AdViewHolder renderAdView(@Nullable View adView);


    /**
     * 返回该广告是否可被缓存，默认不可缓存。
     *
     * @return 能否被缓存
     */
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * 为Ad设置可被设置的超时时间，默认1000*60ms，同时开启缓存
     *
     * @param timeout 超时时间
     */
    public void setCacheTimeout(long timeout) {
        // One call both stores the timeout and turns on caching and the timeout flag; no method
        // shown turns them off again, so setCacheTimeout(30000) leaves isCacheEnabled true with a
        // 30000 timeout.
        cacheTimeout = timeout;
        cacheEnabled = true;
        timeoutEnabled = true;
    }


}
