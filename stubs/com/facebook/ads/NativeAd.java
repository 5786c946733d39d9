// Stand-in for Facebook Audience Network: native ad (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Media and icon views are ignored; Audience Network fills them.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView) {
        register(view, null);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickables) {
        register(view, clickables);
    }
}
