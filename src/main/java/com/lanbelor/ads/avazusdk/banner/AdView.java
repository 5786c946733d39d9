/*
 * A frame layout that, on loadAd, tells the listener about the request and asks AdRequester for an
 * ad of its app and placement. It picks the large picture for the 250 size and the small one for
 * 50. A found picture is shown in an image view as tall as the banner, and the listener is told of
 * success. A missing ad or picture fails with code -1. After destroy, late results are dropped and
 * the listener is cleared. A tap passes the ad's click url to the click tracker and then tells the
 * listener.
 */
package com.lanbelor.ads.avazusdk.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.common.AdUtils;
import com.lanbelor.ads.avazusdk.common.ClickTracker;
import com.lanbelor.ads.avazusdk.data.AdRequester;
import com.lanbelor.ads.avazusdk.data.ResponseData;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;
import com.lanbelor.ads.imagecore.ImageLoader;

/**
 * An Avazu banner: requests one ad of its placement and shows its picture for the size (320x50
 * for 50, 300x250 for 250); a tap opens the click url.
 */
public class AdView extends FrameLayout implements Ad {

    private final String appId;
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String appId, String placementId, AdSize adSize) {
        super(context);
        this.appId = appId;
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (listener != null) {
            listener.onAdRequest(this);
        }
        AdRequester.getInstance().requestAd(getContext(), appId, placementId, new AdRequester.RequestCallback<ResponseData>() {
            @Override
            public void onStart(@Nullable Context context) {
            }

            @Override
            public void onSuccess(@Nullable Context context, ResponseData data) {
                if (destroyed) {
                    return;
                }
                // A response without ad data gives a null ad, which ends in the no-picture failure
                // below.
                SimpleAdData ad = data.getAdData() == null ? null : data.getAdData().toSimpleBannerAdData();
                String pic = ad == null ? null : (adSize == AdSize.BANNER_HEIGHT_250 ? ad.getAdLargePic() : ad.getAdSmallPic());
                if (pic == null) {
                    // This calls the callback's own onFailure, so a missing picture reaches the
                    // listener just like a failed request.
                    onFailure(context, "ad no picture");
                    return;
                }
                show(ad, pic);
                if (listener != null) {
                    listener.onAdLoadSuccess(AdView.this);
                }
            }

            @Override
            public void onFailure(@Nullable Context context, String msg) {
                if (!destroyed && listener != null) {
                    listener.onAdLoadFailure(AdView.this, new AdError(-1, msg));
                }
            }
        });
    }

    private void show(final SimpleAdData ad, String pic) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Earlier content is removed so a second loadAd replaces the banner instead of stacking a
        // second image.
        removeAllViews();
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AdUtils.dpToPx(getContext(), adSize.getHeight())));
        ImageLoader.load(imageView, imageView, pic);
        imageView.setOnClickListener(v -> {
            ClickTracker.getInstance(getContext()).handleClick(ad.getClickUrl());
            if (listener != null) {
                listener.onAdClicked(AdView.this);
            }
        });
    }

    @Override
    public void destroy() {
        // The flag makes results still in flight return before touching views or the listener.
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
