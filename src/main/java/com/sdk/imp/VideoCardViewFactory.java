/*
 * Builds and loads the view for a video card ad. It returns null when the context, ad, item, url
 * map or listener is missing, when the style is not 3, or when loading fails.
 */
package com.sdk.imp;

import android.content.Context;

import com.sdk.api.VideoCardAd;
import com.sdk.imp.internal.loader.AdItem;

import java.util.HashMap;

public class VideoCardViewFactory {
    public static VCViewBase createView(Context context, VideoCardAd ad, AdItem adItem, HashMap<String, String> urlMap, VastModel model, VideoCardAd.BrandVideoCardAdListener listener, AdConfig config, String appVersion) {
        VCViewBase adView = null;
        if (context == null || ad == null || adItem == null || urlMap == null || listener == null) {
            return adView;
        }

        if (adItem.getStyle() == 3) {
            // A width at least equal to the height picks VCViewL, e.g. 640x360 or a square
            // 300x300; taller items such as 360x640 get VCViewP. The listener is set before
            // loading, and a false load result discards the view.
            if (adItem.getWidth() >= adItem.getHeight()) {
                VCViewL viewL = new VCViewL(context, config);
                adView = viewL;
                viewL.setListener(listener);
                boolean isLoaded = viewL.load(ad, ad.getPosId(), adItem, urlMap, model, appVersion);
                if (isLoaded) {
                    return adView;
                } else {
                    return null;
                }
            } else {
                VCViewP viewP = new VCViewP(context, config);
                adView = viewP;
                viewP.setListener(listener);
                boolean isLoaded = viewP.loadAd(ad, ad.getPosId(), adItem, urlMap, model, appVersion);
                if (isLoaded) {
                    return adView;
                } else {
                    return null;
                }
            }
        }
        return adView;
    }
}
