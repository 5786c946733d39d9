/*
 * Caches the child views of one ad view, looked up once by the binder's ids. An id that is not
 * found leaves its field null. If a found view is not the expected TextView or ImageView, the
 * lookup is abandoned and the shared EMPTY holder, with all fields null, is returned instead.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.common.AdLog;

/**
 * 原生广告View Holder，桥接广告数据与实际的展示视图
 */
final class NativeAdViewHolder {

    /**
     * Shared by every view whose lookup failed; its null rootView makes the renderer skip setting
     * visibility.
     */
    static final NativeAdViewHolder EMPTY = new NativeAdViewHolder();

    @Nullable
    View rootView;
    @Nullable
    TextView titleView;
    @Nullable
    TextView textView;
    @Nullable
    TextView callToActionView;
    @Nullable
    ImageView mainImageView;
    @Nullable
    ImageView iconImageView;
    @Nullable
    ImageView privacyIconView;

    private NativeAdViewHolder() {
    }

    /**
     * 构建并返回一个和当前广告位配套的View Holder
     * @param view 广告View
     * @param adViewBinder 广告视图绑定器
     * @return 新的ViewHolder
     */
    @NonNull
    static NativeAdViewHolder createHolder(@NonNull View view, @NonNull NativeAdViewBinder adViewBinder) {
        NativeAdViewHolder viewHolder = new NativeAdViewHolder();
        viewHolder.rootView = view;
        // The casts run in order, so a failed cast on, say, the main image id also discards the
        // title, text and call-to-action views already found.
        try {
            viewHolder.titleView = (TextView) view.findViewById(adViewBinder.titleId);
            viewHolder.textView = (TextView) view.findViewById(adViewBinder.textId);
            viewHolder.callToActionView = (TextView) view.findViewById(adViewBinder.callToActionId);
            viewHolder.mainImageView = (ImageView) view.findViewById(adViewBinder.mainImageId);
            viewHolder.iconImageView = (ImageView) view.findViewById(adViewBinder.iconImageId);
            viewHolder.privacyIconView = (ImageView) view.findViewById(adViewBinder.privacyInformationIconImageId);
            return viewHolder;
        } catch (ClassCastException exception) {
            AdLog.error("Could not cast from id in NativeAdViewBinder to expected View type", exception);
            return EMPTY;
        }
    }
}
