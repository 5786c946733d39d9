// Stand-in for Google Mobile Ads (AdMob): a native ad whose texts name its unit id; no images.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.Collections;
import java.util.List;

/**
 * Native ad with fixed texts built from the unit id, no icon or images, an empty destroy and a
 * paid listener that is only stored, unlike AdMob, whose content comes from the server.
 */
public class NativeAd {
    private final String adUnitId;
    final AdListener adListener;
    private OnPaidEventListener paidListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Body " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Uri getUri();

        public abstract Drawable getDrawable();
    }
}
