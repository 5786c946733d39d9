/*
 * Handles the result of the main video download for one VastParseCallback, reaching its ad,
 * context, url map and material callback through the outer field.
 */
package com.sdk.imp;

import android.util.Log;

import com.sdk.api.Const;
import com.sdk.api.InternalAdError;
import com.sdk.imp.download.ImageDownloader;

import java.io.File;

class VideoDownloadCallback implements ImageDownloader.DownloadCallback {
    final VastModel vastModel;
    final VastParseCallback outer;

    VideoDownloadCallback(VastParseCallback outer, VastModel vastModel) {
        this.outer = outer;
        this.vastModel = vastModel;
    }

    @Override
    public void onSuccess(String url, String localPath, boolean isCache) {
        // Maps the ad content string to the local file path; this is the entry the material
        // callback receives.
        outer.urlMap.put(outer.adItem.getAdContent(), localPath);

        File localFile = new File(localPath);
        long fileSize = 0;
        long timeSpent = 0;
        if (localFile.exists()) {
            fileSize = localFile.length();
        }
        // Cached results report zero time; otherwise the time runs from the shared static start
        // stamp. A missing file reports a size of 0.
        if (!isCache) {
            timeSpent = System.currentTimeMillis() - VideoCardLoader.downloadStartTime;
        }

        outer.ad.doReport(Const.Event.DOWNLOAD_SUCCESS, 0, timeSpent, fileSize, url);
        VideoCardLoader.downloadMaterials(outer.context, vastModel, new DownloadReadyCallback(this));
    }

    @Override
    public void onFailed(String videoUrl, InternalAdError error) {
        Log.e(VideoCardLoader.logTag, "onFailed: vast video download failed");
        VideoCardLoader.notifyFailed(outer.materialCallback, error);
        // A null error is reported with code -1.
        outer.ad.doReport(Const.Event.DOWNLOAD_FAIL, error != null ? error.getErrorCode() : -1,
                System.currentTimeMillis() - VideoCardLoader.downloadStartTime, 0, videoUrl);
    }
}
