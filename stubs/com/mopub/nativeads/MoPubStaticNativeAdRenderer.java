// Stand-in for the MoPub SDK: renders a static native ad into the ViewBinder's layout.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Unlike MoPub's renderer, this one never fills the privacy-information icon or extras views, and
 * its images stay empty because the stub image helper loads nothing.
 */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer<StaticNativeAd> {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, StaticNativeAd ad) {
        NativeRendererHelper.addTextView(find(view, viewBinder.titleId, TextView.class), ad.getTitle());
        NativeRendererHelper.addTextView(find(view, viewBinder.textId, TextView.class), ad.getText());
        NativeRendererHelper.addTextView(find(view, viewBinder.callToActionId, TextView.class), ad.getCallToAction());
        NativeImageHelper.loadImageView(ad.getMainImageUrl(), find(view, viewBinder.mainImageId, ImageView.class));
        NativeImageHelper.loadImageView(ad.getIconImageUrl(), find(view, viewBinder.iconImageId, ImageView.class));
    }

    private static <V extends View> V find(View root, int id, Class<V> type) {
        View v = id == 0 ? null : root.findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof StaticNativeAd;
    }
}
