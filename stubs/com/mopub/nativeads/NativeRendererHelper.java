// Stand-in for the MoPub SDK: puts an ad's text into a TextView (or hides an empty one).
package com.mopub.nativeads;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * updateExtras fills only TextView extras here, while MoPub's also loads image-url extras into
 * ImageViews.
 */
public class NativeRendererHelper {
    public static void addTextView(TextView textView, String contents) {
        if (textView == null) {
            return;
        }
        textView.setText(contents);
        textView.setVisibility(contents == null ? View.GONE : View.VISIBLE);
    }

    public static void updateExtras(View mainView, Map<String, Integer> extrasIds, Map<String, Object> extras) {
        if (mainView == null || extrasIds == null || extras == null) {
            return;
        }
        for (Map.Entry<String, Integer> e : extrasIds.entrySet()) {
            View v = mainView.findViewById(e.getValue());
            Object value = extras.get(e.getKey());
            if (v instanceof TextView && value instanceof String) {
                ((TextView) v).setText((String) value);
            }
        }
    }
}
