/*
 * Turns a NativeAd into a ready-made view for the AdViewListener. bindAd wires the ad to an AdItem
 * and starts its load. When NativeLoadListener hears that the ad loaded, it inflates
 * common_native_ad_layout, fills the icon, cover, title, body and call-to-action, registers the
 * root container for interaction and hands the view to the listener. Clicks and impressions
 * reported by the ad go straight to the same listener, and failures pass their error code through.
 * pause and release forward to the ad's onPause and onResume, and load destroys the ad.
 */
package com.sdk.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.api.InternalAdError;
import com.sdk.api.NativeAd;
import com.sdk.api.R;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.download.ImageDownloader;
import com.sdk.utils.LogUtils;

import java.io.FileInputStream;

public class CommonNativeAdController extends AbstractAdView {

    /**
     * Current ad; each bindAd replaces it and every lifecycle method reads it.
     */
    private NativeAd nativeAd;

    public CommonNativeAdController(final Context context, final String placementid, final AdViewListener adViewListener) {
        super(context, placementid, adViewListener);
    }

    @Override
    public void pause() {
        LogUtils.logVerboseWithTag("CommonAdView", "CommonNativeAdController onPause");
        if (null != nativeAd) {
            nativeAd.onPause();
        }
    }

    @Override
    public void release() {
        LogUtils.logVerboseWithTag("CommonAdView", "CommonNativeAdController onResume");
        if (null != nativeAd) {
            nativeAd.onResume();
        }
    }

    @Override
    public void bindAd(AdItem commonItem) {
        nativeAd = new NativeAd(placementId);
        // Also stored in the inherited adRequest field, so the base class sees the current
        // request.
        adRequest = nativeAd;
        nativeAd.setCommonRawAd(commonItem);
        nativeAd.setListener(new NativeLoadListener());
        // Click and impression callbacks bypass NativeLoadListener and go straight to the
        // AdViewListener.
        nativeAd.setImpressionListener(new NativeAd.NativeImpressionListener() {
            @Override
            public void onAdClick() {
                if (null != listener) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdImpression() {
                if (null != listener) {
                    listener.onImpresssion();
                }
            }
        });
        nativeAd.loadCommonAd();
    }

    @Override
    public boolean isReady() {
        // Ready requires both a bound ad and the ad's own availability check.
        return nativeAd != null && nativeAd.isAvailAble();
    }

    @Override
    public void load() {
        LogUtils.logVerboseWithTag("CommonAdView", "CommonNativeAdController onDestroy");
        // Destroys the ad but leaves the field set, so later pause, release and isReady calls
        // still reach that instance.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    private class NativeLoadListener implements NativeAd.NativeListener {

        @Override
        public void onAdLoaded(NativeAd nativeAd) {
            if (nativeAd == null) {
                return;
            }

            // A new view tree with no parent is inflated on each load; attaching it is left to
            // whoever receives it through onViewPrepared.
            View adViewInstance = View.inflate(context, R.layout.common_native_ad_layout, null);

            String iconImageUrl = nativeAd.getIconUrl();
            ImageView iconView = (ImageView) adViewInstance.findViewById(R.id.native_icon_image);
            loadImage(context, iconView, iconImageUrl);

            String bigImageUrl = nativeAd.getCoverImageUrl();
            LogUtils.logVerboseWithTag("CommonAdView", "CommonVideoAdController cover image:" + bigImageUrl);
            // Without a cover URL, the main image view is left as inflated.
            if (!TextUtils.isEmpty(bigImageUrl)) {
                GifImageView bigImageView = (GifImageView) adViewInstance.findViewById(R.id.native_main_image);
                loadGifImage(context, bigImageView, bigImageUrl);
            }

            TextView titleView = (AutoResizeTextView) adViewInstance.findViewById(R.id.native_title);
            TextView descView = (AutoResizeTextView) adViewInstance.findViewById(R.id.native_des);
            Button ctaView = (Button) adViewInstance.findViewById(R.id.native_cta);

            String title = nativeAd.getTitle();
            if (TextUtils.isEmpty(title)) {
                // INVISIBLE rather than GONE keeps the empty text slot's space, so the surrounding
                // layout does not shift.
                titleView.setVisibility(View.INVISIBLE);
            } else {
                titleView.setText(title);
            }

            String desc = nativeAd.getAdBody();
            if (TextUtils.isEmpty(desc)) {
                descView.setVisibility(View.INVISIBLE);
            } else {
                descView.setText(desc);
            }

            String ctaText = nativeAd.getButtonTxt();
            // An empty button text keeps whatever label the layout defines.
            if (!TextUtils.isEmpty(ctaText)) {
                ctaView.setText(ctaText);
            }

            // Only the rl_parent container, not the whole inflated view, is registered with the ad
            // for interaction.
            nativeAd.registerViewForInteraction(adViewInstance.findViewById(R.id.rl_parent));

            if (listener != null) {
                // The view is passed on after all text is set and the image downloads have been
                // requested.
                listener.onViewPrepared(adViewInstance);
            }
        }

        @Override
        public void onFailed(int errorCode) {
            LogUtils.logVerboseWithTag("CommonAdView", "CommonNativeAdController onFailed:" + errorCode);
            if (listener != null) {
                listener.onViewPrepareFailed(errorCode);
            }
        }

    }

    public void loadGifImage(Context context, final GifImageView imageView, String imageUrl) {
        // A missing URL or view ends the call with no download and no callback.
        if (TextUtils.isEmpty(imageUrl) || null == imageView) {
            return;
        }
        ImageDownloader.download(context, imageUrl, false, new ImageDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String path, boolean isLossStatic) {
                // The format is decided from the URL suffix, not the file contents: a URL ending
                // in a.GIF yields GIF, which matches case-insensitively and is streamed to
                // setGifImage; any other suffix is decoded as a bitmap.
                String fileFormat = VastUtils.getSuffixAfterDot(url);
                try {
                    if ("gif".equalsIgnoreCase(fileFormat)) {
                        FileInputStream stream = new FileInputStream(path);
                        imageView.setGifImage(stream);
                    } else {
                        Bitmap bmp = BitmapFactory.decodeFile(path);
                        imageView.setImageBitmap(bmp);
                    }
                    // The view becomes visible only after the image has been applied; a thrown
                    // error skips this step.
                    imageView.setVisibility(View.VISIBLE);
                } catch (Throwable t) {
                    String reason = "download image error: " + t.getMessage();
                }
            }

            @Override
            public void onFailed(String url, InternalAdError error) {

            }
        });
    }

    public void loadImage(Context context, final ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || null == imageView) {
            return;
        }
        ImageDownloader.download(context, imageUrl, false, new ImageDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String path, boolean isLossStatic) {
                // The view is made visible before the bitmap is set; BitmapFactory.decodeFile
                // returns null for an undecodable file, which leaves the view visible but empty.
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            }

            @Override
            public void onFailed(String url, InternalAdError error) {

            }
        });
    }

}
