// Stand-in for Google Mobile Ads (AdMob): the native ad's container; once the ad is set, a tap on
// its headline, body, icon or call-to-action view reports opened and clicked; attaching it to a
// window reports the impression.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad container that wires up clicks itself: setNativeAd gives each asset view set before it
 * a listener that reports opened and then clicked, and every attach to a window reports an
 * impression, unlike AdMob, whose SDK tracks clicks and impressions on its own.
 */
public class NativeAdView extends FrameLayout {
    private final List<View> assetViews = new ArrayList<>();
    private NativeAd nativeAd;
    private View imageView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View headlineView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
        assetViews.add(view);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
        assetViews.add(view);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setIconView(View view) {
        iconView = view;
        assetViews.add(view);
    }

    public View getIconView() {
        return iconView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
        assetViews.add(view);
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setBodyView(View view) {
        bodyView = view;
        assetViews.add(view);
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setImageView(View view) {
        imageView = view;
        assetViews.add(view);
    }

    public View getImageView() {
        return imageView;
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        for (View v : assetViews) {
            if (v != null) {
                v.setOnClickListener(x -> {
                    ad.adListener.onAdOpened();
                    ad.adListener.onAdClicked();
                });
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) {
            nativeAd.adListener.onAdImpression();
        }
    }
}
