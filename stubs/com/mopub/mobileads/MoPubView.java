// Stand-in for the MoPub SDK: a banner view; loadAd shows a placeholder with the ad unit id on the
// main thread, or fails on an empty ad unit id. A tap reports clicked.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanbelor.ads.stub.StubAds;

/**
 * Unlike MoPub's banner, the autorefresh flag is only stored and nothing refreshes, setTesting is
 * ignored, and expanded or collapsed is never reported.
 */
public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private boolean autorefreshEnabled = true;
    private BannerAdListener listener;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setTesting(boolean testing) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        autorefreshEnabled = enabled;
    }

    public boolean getAutorefreshEnabled() {
        return autorefreshEnabled;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                return;
            }
            removeAllViews();
            addView(StubAds.placeholder(getContext(), adUnitId));
            setOnClickListener(v -> listener.onBannerClicked(this));
            listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
