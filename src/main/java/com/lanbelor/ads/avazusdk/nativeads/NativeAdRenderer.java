/*
 * Inflates the binder's layout and binds NativeAdData into it. The first render of a view looks up
 * its child views by the binder ids. The resulting holder is cached in a WeakHashMap keyed by that
 * view, so later renders reuse it and the entry can go once the view is collected. Binding fills
 * the texts and images, applies extras and makes the root visible.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.common.AdLog;

import java.util.WeakHashMap;

class NativeAdRenderer {

    @NonNull
    private final NativeAdViewBinder binder;
    @NonNull
    final WeakHashMap<View, NativeAdViewHolder> holders;

    public NativeAdRenderer(@NonNull NativeAdViewBinder viewBinder) {
        binder = viewBinder;
        holders = new WeakHashMap<View, NativeAdViewHolder>();
    }

    @NonNull
    public View inflateView(@NonNull Context context, @Nullable ViewGroup parent) {
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    public void render(@NonNull View view, @NonNull NativeAdData data) {
        // A holder is created once per view; rendering the same view again skips the id lookups.
        NativeAdViewHolder viewHolder = holders.get(view);
        if (viewHolder == null) {
            viewHolder = NativeAdViewHolder.createHolder(view, binder);
            holders.put(view, viewHolder);
        }

        bindViews(viewHolder, data);
        NativeAdViews.setExtras(viewHolder.rootView, binder.extras, data.getExtras());

        if (viewHolder.rootView != null) {
            // The root is non-null except in the EMPTY holder that is returned after a cast
            // failure, so such a view is not made visible here.
            viewHolder.rootView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews(@NonNull NativeAdViewHolder holder, @NonNull NativeAdData data) {

        NativeAdViews.setText(holder.titleView, data.getTitle());
        NativeAdViews.setText(holder.textView, data.getText());
        NativeAdViews.setText(holder.callToActionView, data.getCallToAction());
        NativeAdViews.loadImage(holder.mainImageView, data.getMainImageUrl());
        NativeAdViews.loadImage(holder.iconImageView, data.getIconUrl());
        NativeAdViews.setPrivacy(holder.privacyIconView, data.getPrivacyInformationIconUrl(), data.getPrivacyInformationIconClickThroughUrl());

        // 动态设置mainImageView显示样式
        final ImageView imageView = holder.mainImageView;
        if (imageView == null) {
            return;
        }
        // Gives the main image a 1.91:1 width-to-height ratio once it has been laid out; for
        // example, a measured width of 382 gives a height of 200. The listener stays registered
        // while the height comes out at 1 or less, as it does while the width is still 0 before
        // the first layout. It removes itself after the first larger height.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        int width = imageView.getMeasuredWidth();
                        AdLog.debug("change view size width:" + width);
                        lp.height = (int) (width / 1.91f);
                        imageView.setLayoutParams(lp);
                        if (lp.height > 1) {
                            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }//end if.
                    }
                });


    }
}
