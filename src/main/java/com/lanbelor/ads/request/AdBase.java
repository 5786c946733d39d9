/*
 * Holds the fixed identity of one ad request: ad type, app id, placement id, the listener
 * controller and a request id. The constructor builds the request id by hashing a string made of
 * the type name, the current time, a random UUID, the device id and the next SdkUtils sequence
 * value. Subclasses read these values through the getters. platformIds and adInfo start as null
 * and are not assigned in this class.
 */
package com.lanbelor.ads.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.MD5Util;
import com.lanbelor.ads.listener.ExtendedAdListener;
import com.lanbelor.ads.ratio.AdRatio;
import com.lanbelor.ads.loader2.BaseAd2;
import com.lanbelor.ads.names.AdTypeNames;
import com.lanbelor.ads.utils.AdDeviceInfo;
import com.lanbelor.ads.utils.SdkUtils;

import java.util.UUID;

/**
 * 广告请求基类, 保存广告类型, AmberAppId, AmberPlacementId, 监听器总控制器与请求ID
 */
public abstract class AdBase implements BaseAd2 {
    /**
     * 广告请求ID
     */
    @NonNull
    protected final String requestId;
    /**
     * 广告加载监听器总控制器
     */
    @NonNull
    protected final ExtendedAdListener controller;
    /**
     * 需要移除的平台IDs, 为空不做处理
     */
    @Nullable
    protected int[] platformIds;
    /**
     * Read by getAdInfo2 and, in subclasses, used for tracking reports and eCPM ratio lookups; it
     * may still be null when those read it.
     */
    @Nullable
    protected AdRatio adInfo;
    /**
     * Context
     */
    @NonNull
    protected Context context;
    /**
     * 分类id
     */
    protected final int adType;
    /**
     * AmberAppId
     */
    @NonNull
    protected final String appId;
    /**
     * 广告位id
     */
    @NonNull
    protected final String placementId;

    public AdBase(@NonNull Context context, int adType, @NonNull String appId, @NonNull String placementId, @NonNull ExtendedAdListener controller) {
        this.context = context;
        this.adType = adType;
        this.appId = appId;
        this.placementId = placementId;
        this.controller = controller;


        // context must already be assigned at this point, because the device id is read from
        // this.context. The time, UUID and sequence number make each instance's source string
        // distinct even for the same type and placement.
        String temp = AdTypeNames.getAdTypeName(adType) + "_" +
                System.currentTimeMillis() + "_" +
                UUID.randomUUID().toString() + "_" +
                AdDeviceInfo.getDeviceId(this.context) + "_" +
                SdkUtils.nextId();
        // Hashing the joined string gives requestId a fixed-length form; it is final, so it is
        // computed once here and never changes.
        requestId = MD5Util.md5(temp);
    }

    /**
     * 获取总控制器, inner
     *
     * @return 返回一个总控制器
     */
    @NonNull
    public ExtendedAdListener getController() {
        return controller;
    }

    /**
     * @return 内部的 {@link AdRatio}
     */
    @Nullable
    public AdRatio getAdInfo2() {
        return adInfo;
    }

    /**
     * 获取广告分类
     *
     * @return 广告类型ID
     */
    public int getAdType() {
        return adType;
    }

    /**
     * 获取对应的AmberAppId
     *
     * @return AmberAppId
     */
    @NonNull
    public String getAppId() {
        return appId;
    }

    /**
     * 获取AmberPlacementId
     *
     * @return AmberPlacementId
     */
    @Override
    @NonNull
    public String getUnitId() {
        return placementId;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * 获取请求ID
     *
     * @return 返回此对象内部请求的广告请求ID
     */
    @NonNull
    public final String getRequestId() {
        return requestId;
    }

    /**
     * 优先级
     */
    public int getPriority() {
        // The base priority is 0; subclasses may override it.
        return 0;
    }
}
