/*
 * Last step of a video card load: once the material downloads finish, it posts success to the main
 * thread with the shared url map and the parsed model.
 */
package com.sdk.imp;

class DownloadReadyCallback implements VideoCardLoader.FinishCallback {
    final VideoDownloadCallback downloadCallback;

    DownloadReadyCallback(VideoDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onFinished() {
        VideoCardLoader.notifySuccess(downloadCallback.outer.materialCallback, downloadCallback.outer.urlMap, downloadCallback.vastModel);
    }
}
