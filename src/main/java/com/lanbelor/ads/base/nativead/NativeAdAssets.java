/*
 * Keeps a native ad's creative fields as nullable strings: platform classes or loaders fill them
 * through the setters, and renderers read them back through the getters. It also casts the
 * inherited config to BannerAdConfig at construction, and toString appends every field after the
 * parent's text.
 */
package com.lanbelor.ads.base.nativead;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.ad.ViewableAdInfo;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.core.config.BannerAdConfig;
import com.lanbelor.ads.controller.AdController;

/**
 * 保存Native广告的素材信息。
 */
public abstract class NativeAdAssets extends AbstractAdChain implements ViewableAdInfo {

    @Nullable
    private String mTitle;
    @Nullable
    private String mDescription;
    @Nullable
    private String mCallToAction;
    @Nullable
    private String mAdChoiceUrl;
    @Nullable
    private String mMainImageUrl;   // 大图
    @Nullable
    private String mIconImageUrl;  //   icon图
    @Nullable
    private String mJumpLink; // 广告跳转链接
    @Nullable
    private String mReferrer;

    /**
     * Same object as the inherited config, cast in the constructor; a config of any other type
     * makes the constructor throw ClassCastException.
     */
    @NonNull
    protected BannerAdConfig adConfig;

    /**
     * 广告初始化，由具体的平台实现
     */
    public NativeAdAssets(@NonNull Context context, @NonNull AdController sdkConfig) {
        super(context, sdkConfig);
        this.adConfig = (BannerAdConfig) config;
    }

    @Nullable
    public final String getAdChoiceUrl() {
        return mAdChoiceUrl;
    }

    @Nullable
    public final String getCallToAction() {
        return mCallToAction;
    }

    @Nullable
    public final String getDescription() {
        return mDescription;
    }

    /**
     * Unlike the title, description, call-to-action and choice-url getters, this one and the
     * jump-link, main-image and referrer getters are not final, so subclasses may override them.
     */
    @Nullable
    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    @Nullable
    public String getJumpLink() {
        return mJumpLink;
    }

    @Nullable
    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    @Nullable
    public String getReferrer() {
        return mReferrer;
    }

    @Nullable
    public final String getTitle() {
        return mTitle;
    }


    public final void setAdChoiceUrl(@Nullable String adChoiceUrl) {
        mAdChoiceUrl = adChoiceUrl;
    }

    public final void setCallToAction(@Nullable String callToAction) {
        mCallToAction = callToAction;
    }

    public final void setDescription(@Nullable String description) {
        mDescription = description;
    }

    /**
     * The icon, main image and referrer setters carry no nullability annotation; a null is still
     * stored as given.
     */
    public void setIconImageUrl(String iconImageUrl) {
        mIconImageUrl = iconImageUrl;
    }

    public void setJumpLink(@Nullable String jumpLink) {
        mJumpLink = jumpLink;
    }

    public void setMainImageUrl(String mainImageUrl) {
        mMainImageUrl = mainImageUrl;
    }

    public void setReferrer(String referrer) {
        mReferrer = referrer;
    }

    public final void setTitle(@Nullable String title) {
        mTitle = title;
    }


    /**
     * Null fields print as the text null inside the quotes, e.g. mTitle='null', so an unset field
     * and the literal string "null" look the same.
     */
    public String toString() {
        return super.toString()
                + "\n|\nSource{" +
                "mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mCallToAction='" + mCallToAction + '\'' +
                ", mAdChoiceUrl='" + mAdChoiceUrl + '\'' +
                ", mMainImageUrl='" + mMainImageUrl + '\'' +
                ", mIconImageUrl='" + mIconImageUrl + '\'' +
                ", mJumpLink='" + mJumpLink + '\'' +
                ", mReferrer='" + mReferrer + '\'' +
                '}';
    }


}
