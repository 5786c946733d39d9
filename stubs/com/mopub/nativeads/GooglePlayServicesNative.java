// Stand-in for MoPub's Google Ads mediation adapter: the MoPub-side wrapper of an AdMob native ad.
package com.mopub.nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * shouldSwapMargins always answers false here, while the adapter's one reports the swap-margins
 * option set for the request.
 */
public class GooglePlayServicesNative {
    public static class GooglePlayServicesNativeAd extends BaseNativeAd {
        private final NativeAd nativeAd;

        public GooglePlayServicesNativeAd(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        public String getTitle() {
            return nativeAd.getHeadline();
        }

        public String getText() {
            return nativeAd.getBody();
        }

        public String getCallToAction() {
            return nativeAd.getCallToAction();
        }

        public String getIconImageUrl() {
            return nativeAd.getIcon() == null ? null : String.valueOf(nativeAd.getIcon().getUri());
        }

        public NativeAd getNativeAd() {
            return nativeAd;
        }

        public boolean shouldSwapMargins() {
            return false;
        }
    }
}
