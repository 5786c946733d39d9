package com.lanbelor.ads.ad.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.AdInfo;

/**
 * 添加获取 AdView 的方法
 */
public interface AdViewProvider extends AdInfo {

    /**
     * 创建 广告 的 view
     *
     * @param parent 父类容器
     * @return 广告 的 view
     */
    @Nullable
    View createView(@Nullable ViewGroup parent);
}
