/*
 * Downloads an image by URL and decodes the resulting file into the given ImageView. It returns at
 * once when the URL is empty or the view is null.
 */
package com.sdk.imp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sdk.api.InternalAdError;
import com.sdk.imp.download.ImageDownloader;

public class AdImageLoader {

    public static void loadInto(Context context, final ImageView logoView, String url) {
        if (TextUtils.isEmpty(url) || logoView == null) {
            return;
        }
        ImageDownloader.download(context, url, false, new ImageDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String imageUrl, String filePath, boolean isFromCache) {
                // Decodes the file at full size; if decoding yields null, setImageBitmap(null)
                // clears the view.
                logoView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            }

            // On download failure the view keeps whatever image it already had.
            @Override
            public void onFailed(String imageUrl, InternalAdError error) {

            }
        });

    }
}
