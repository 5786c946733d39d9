/*
 * View helpers for ad binding: image loading and text setting that log and skip bad input instead
 * of throwing, plus a layout refresh.
 */
package com.lanbelor.ads.view2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanbelor.ads.imagecore.ImageLoader;
import com.lanbelor.ads.utils.AdLog;

public class ViewUtils {

    public static void loadImage(@Nullable View view, @Nullable String url) {
        // Loading needs both an ImageView and a non-empty url; otherwise a config log line records
        // which one failed and nothing is loaded.
        if(view instanceof ImageView){
            if(!TextUtils.isEmpty(url)){
                ImageView imageView = (ImageView) view;
                ImageLoader.load(imageView,imageView,url);
            } else {
                AdLog.logConfig("加载广告图片失败：由于加载图片的url为空");
            }
        } else {
            AdLog.logConfig("加载广告图片失败：由于加载图片的view不是ImageView");
        }
    }

    /**
     * Sets the text of a TextView, logging when the view or the text is null.
     */
    public static void setTextSafely(@Nullable TextView textView, @Nullable String text) {
        if (textView == null) {
            AdLog.logConfig("Attempted to add text (" + text + ") to null TextView.");
            return;
        }
        // Clearing first means that null text leaves the view empty rather than showing the
        // previous text.
        textView.setText(null);
        if (text == null) {
            AdLog.logConfig("Attempted to set TextView contents to null.");
        } else {
            textView.setText(text);
        }
    }

    /**
     * Asks the inflated placeholder to lay itself and its children out again.
     */
    public static void applyLayout(ViewGroup group) {
        group.requestLayout();
    }
}
