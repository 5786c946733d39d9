/*
 * Fetches an ad's media file once and serves it from VideoCache after that. download checks the
 * url, then the cache, then the Wi-Fi flag, in that order, before it fetches anything. A fetched
 * body is written to a temporary file named by the hashed url and handed to VideoCache.putFile,
 * whose status decides which path is reported. Every outcome reaches the callback through
 * succeeded or failed.
 */
package com.sdk.imp.download;

import android.content.Context;

import com.sdk.api.InternalAdError;
import com.sdk.imp.cache.VideoCache;
import com.sdk.utils.HttpLoader;
import com.sdk.utils.IoUtils;
import com.sdk.utils.KeyHasher;
import com.sdk.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Downloads an ad's image or video into the video cache (key: the url) and hands back the local
 * file. The callback runs on the main thread.
 */
public class ImageDownloader {

    public interface DownloadCallback {
        void onSuccess(String url, String localPath, boolean fromCache);

        void onFailed(String url, InternalAdError error);
    }

    /**
     * @param wifiBlocked true when the file may only come over Wi-Fi and Wi-Fi is off: a file
     *                    not cached yet then fails with NOT_WIFI_ERROR.
     */
    public static void download(final Context context, final String url, boolean wifiBlocked, final DownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            failed(callback, url, InternalAdError.NO_MEDIA_URL_ERROR);
            return;
        }
        // A cached file is returned before the Wi-Fi check, so wifiBlocked only stops new
        // downloads.
        if (VideoCache.contains(url)) {
            succeeded(callback, url, VideoCache.getCachePath(url), true);
            return;
        }
        if (wifiBlocked) {
            failed(callback, url, InternalAdError.NOT_WIFI_ERROR);
            return;
        }
        HttpLoader.fetch(url, new HttpLoader.FetchCallback() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, String> headers, InputStream body, String contentEncoding, int length) {
                // Any status other than 200 fails with the code in the message, for example "http
                // 404".
                if (statusCode != 200 || body == null) {
                    failed(callback, url, InternalAdError.UNKNOWN_ERROR.withMessage("http " + statusCode));
                    return;
                }
                // The cache's tmp directory is used when VideoCache has one; otherwise the file
                // goes in the app's cache directory.
                File dir = VideoCache.getTmpDir() != null ? VideoCache.getTmpDir() : context.getCacheDir();
                final File file = new File(dir, KeyHasher.hash(url));
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    IoUtils.copy(body, out);
                } catch (Exception e) {
                    failed(callback, url, InternalAdError.EXCEPTION_ERROR.withException(e));
                    return;
                } finally {
                    // The stream is closed on both paths; after a failed copy the failure has
                    // already been posted.
                    IoUtils.closeQuietly(out);
                }
                VideoCache.putFile(url, file, new VideoCache.StatusCallback() {
                    @Override
                    public void onStatus(String key, int status) {
                        // On status 1 the temporary file is deleted and the cache's own path is
                        // reported. Any other status reports the temporary file's path instead.
                        if (status == 1) {
                            file.delete();
                            succeeded(callback, url, VideoCache.getCachePath(url), false);
                        } else {
                            succeeded(callback, url, file.getAbsolutePath(), false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, InternalAdError error) {
                failed(callback, url, error);
            }
        });
    }

    /**
     * Results come from the caller's thread for the early checks and from the fetch callback
     * otherwise; posting both gives one delivery thread.
     */
    private static void succeeded(final DownloadCallback callback, final String url, final String path, final boolean fromCache) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(url, path, fromCache);
            }
        });
    }

    private static void failed(final DownloadCallback callback, final String url, final InternalAdError error) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(url, error);
            }
        });
    }
}
