/*
 * Receives the parsed VAST model for one ad and either rejects it or starts the video download,
 * handing the download result to a VideoDownloadCallback that reads these fields. Failures go
 * through VideoCardLoader.notifyFailed, so the MaterialCallback hears of them on the main thread.
 */
package com.sdk.imp;

import android.content.Context;
import android.util.Log;

import com.sdk.api.Const;
import com.sdk.api.InternalAdError;
import com.sdk.api.VideoCardAd;
import com.sdk.imp.download.ImageDownloader;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.utils.DeviceUtils;

import java.util.HashMap;

final class VastParseCallback implements VideoCardLoader.VastCallback {
    final Context context;
    final AdItem adItem;
    final VideoCardLoader.MaterialCallback materialCallback;
    final VideoCardAd ad;
    final HashMap urlMap;

    VastParseCallback(Context context, AdItem adItem, VideoCardLoader.MaterialCallback materialCallback, VideoCardAd ad, HashMap urlMap) {
        this.context = context;
        this.adItem = adItem;
        this.materialCallback = materialCallback;
        this.ad = ad;
        this.urlMap = urlMap;
    }

    @Override
    public void onVastParsed(VastModel vastModel) {
        String videoUrl;
        // A null model also fails with the app-existed error; media type 1 fails only when the
        // item's package is already installed.
        if (vastModel == null || (vastModel.getMediaType() == 1 && DeviceUtils.isPackageInstalled(context, adItem.getPackageName(), true))) {
            Log.e(VideoCardLoader.logTag, "onSuccess: app already installed");
            VideoCardLoader.notifyFailed(materialCallback, InternalAdError.APP_EXISTED_ERROR);
            return;
        }
        videoUrl = vastModel.getMediaUrl(context);
        if (!vastModel.isMediaTypeValid()) {
            Log.e(VideoCardLoader.logTag, "onSuccess: invalid media type");
            VideoCardLoader.notifyFailed(materialCallback, InternalAdError.MEDIA_TYPE_ERROR);
            return;
        }
        // This static start stamp is shared with VideoDownloadCallback, which subtracts it to time
        // the download.
        VideoCardLoader.downloadStartTime = System.currentTimeMillis();
        ad.doReport(Const.Event.DOWNLOAD_START, 0, 0);
        // The third argument is true when the ad wants video on wifi only and wifi is not
        // connected.
        ImageDownloader.download(context, videoUrl, VideoCardLoader.isWifiBlocked(context, ad), new VideoDownloadCallback(this, vastModel));
    }

    @Override
    public void onFailed(InternalAdError error) {
        Log.e(VideoCardLoader.logTag, "onFailed: vast tag parse failed. error = " + error.getErrorMessage());
        VideoCardLoader.notifyFailed(materialCallback, error);
    }
}
