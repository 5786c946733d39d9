// Stand-in for Facebook Audience Network: native banner ad (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The icon view is ignored; Audience Network fills it.
     */
    public void registerViewForInteraction(View view, MediaView iconView) {
        register(view, null);
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickables) {
        register(view, clickables);
    }
}
