/*
 * Static helpers that fill native ad views, each accepting a null view. Text is set directly.
 * Images go through ImageLoader only when a url is present. The privacy icon also opens its click
 * url when tapped. Extra views are matched to values by key.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.ads.imagecore.ImageLoader;

import java.util.Map;

/**
 * Puts the values of a native ad into its views; a missing view or value is skipped.
 */
class NativeAdViews {

    static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    static void loadImage(ImageView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            ImageLoader.load(view, view, url);
        }
    }

    /**
     * The click listener is attached even when clickUrl is empty. The emptiness check runs at tap
     * time, so a tap then does nothing.
     */
    static void setPrivacy(ImageView view, String iconUrl, final String clickUrl) {
        if (view == null) {
            return;
        }
        loadImage(view, iconUrl);
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(clickUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                // The view's context need not be an activity, so NEW_TASK is added before starting
                // the view intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
    }

    /** Each extra view of the binder gets the ad's value of the same key: text or image url. */
    static void setExtras(View root, Map<String, Integer> ids, Map<String, Object> values) {
        if (root == null) {
            return;
        }
        // findViewById returns null for an id missing from the layout, and null fails both
        // instanceof tests. A missing key or a non-String value also leaves its view untouched.
        for (Map.Entry<String, Integer> entry : ids.entrySet()) {
            View view = root.findViewById(entry.getValue());
            Object value = values.get(entry.getKey());
            if (view instanceof ImageView && value instanceof String) {
                loadImage((ImageView) view, (String) value);
            } else if (view instanceof TextView && value instanceof String) {
                setText((TextView) view, (String) value);
            }
        }
    }
}
