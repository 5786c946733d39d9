// Stand-in for Facebook Audience Network: the base of NativeAd and NativeBannerAd. loadAd answers
// on the main thread with plain texts made from the placement id (an empty id fails); a tap on a
// registered view reports a click, registering reports the impression.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.lanbelor.ads.stub.StubAds;

import java.util.List;

public abstract class NativeAdBase extends PlacementAd {
    private NativeAdListener listener;
    private View registered;

    NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * The config is ignored and onMediaDownloaded never fires, unlike Audience Network.
     */
    public void loadAd(NativeLoadAdConfig config) {
        load(listener);
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Body " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image("https://127.0.0.1/cover/" + placementId) : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image("https://127.0.0.1/icon/" + placementId) : null;
    }

    void register(View view, List<View> clickables) {
        unregisterView();
        registered = view;
        View.OnClickListener click = v -> listener.onAdClicked(this);
        if (clickables == null || clickables.isEmpty()) {
            view.setOnClickListener(click);
        } else {
            for (View c : clickables) {
                if (c != null) {
                    c.setOnClickListener(click);
                }
            }
        }
        // The impression comes right after registering, not once the view is seen on screen as in
        // Audience Network.
        StubAds.post(() -> {
            if (registered == view && listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        if (registered != null) {
            registered.setOnClickListener(null);
            registered = null;
        }
    }

    public void destroy() {
        destroyed = true;
        unregisterView();
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public interface NativeLoadAdConfig {
    }

    public class NativeAdLoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener l) {
            listener = l;
            return this;
        }

        /**
         * The bid is dropped.
         */
        public NativeAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig() { };
        }
    }
}
