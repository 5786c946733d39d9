// Stand-in for MoPub's Facebook Audience Network mediation adapter: the MoPub-side wrapper of a
// Facebook native or native-banner ad.
package com.mopub.nativeads;

import com.facebook.ads.NativeAdBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the adapter's class, this wrapper loads nothing itself; it only reads back texts of the
 * Facebook ad it is given.
 */
public class FacebookNative {
    public static class FacebookNativeAd extends BaseNativeAd {
        private final NativeAdBase nativeAd;
        private final Map<String, Object> extras = new HashMap<>();

        public FacebookNativeAd(NativeAdBase nativeAd) {
            this.nativeAd = nativeAd;
        }

        public String getTitle() {
            return nativeAd.getAdvertiserName();
        }

        public String getText() {
            return nativeAd.getAdBodyText();
        }

        public String getCallToAction() {
            return nativeAd.getAdCallToAction();
        }

        public Map<String, Object> getExtras() {
            return extras;
        }

        public NativeAdBase getFacebookNativeAd() {
            return nativeAd;
        }
    }
}
