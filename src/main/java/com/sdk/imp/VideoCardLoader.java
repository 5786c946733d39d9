/*
 * Loads the material for a video card ad through a chain of callbacks. loadMaterial checks the
 * style and decodes the ad content. fetchVast then serves a non-expired cached VastModel, or
 * parses over the network and caches the result. VastParseCallback downloads the video,
 * VideoDownloadCallback records its local path and calls downloadMaterials for the remaining
 * files, and DownloadReadyCallback reports success. Results reach the MaterialCallback on the main
 * thread through notifySuccess and notifyFailed.
 */
package com.sdk.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.sdk.api.AdSdk;
import com.sdk.api.Const;
import com.sdk.api.InternalAdError;
import com.sdk.api.VideoCardAd;
import com.sdk.imp.cache.VideoCache;
import com.sdk.imp.download.ImageDownloader;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.utils.KeyHasher;
import com.sdk.utils.NetworkUtils;
import com.sdk.utils.ThreadUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoCardLoader {
    static final String logTag = VideoCardAd.class.getSimpleName() + ":" + VideoCardLoader.class.getSimpleName();
    /**
     * One static start stamp shared by every load, read by VideoDownloadCallback to time the
     * download.
     */
    static long downloadStartTime;

    /**
     * The url map passed to onSuccess links the ad content string to the local video path.
     */
    public interface MaterialCallback {
        void onSuccess(HashMap<String, String> urlMap, VastModel model);

        void onFailed(InternalAdError error);
    }

    /**
     * fetchVast calls this onFailed directly, without posting to the main thread.
     */
    interface VastCallback {
        void onVastParsed(VastModel model);

        void onFailed(InternalAdError error);
    }

    interface FinishCallback {
        void onFinished();
    }

    /**
     * Only style 3 is supported; other styles fail at once with a message naming the style. A
     * fresh url map is made for each load and travels along until success.
     */
    public static void loadMaterial(VideoCardAd ad, Context context, AdItem adItem, MaterialCallback callback) {
        HashMap<String, String> urlMap = new HashMap<>();
        if (adItem.getStyle() != 3) {
            Log.e(logTag, "loadMaterialInternal: invalid app show type = " + adItem.getStyle());
            notifyFailed(callback, InternalAdError.UNKNOWN_ERROR.withMessage(
                    "invalid app show type [" + adItem.getStyle() + "]"));
            return;
        }
        // Exceptions thrown while decoding or starting the fetch reach the callback as an
        // exception error.
        try {
            loadMaterialWithUrl(ad, context, adItem, callback, urlMap);
        } catch (Exception e) {
            notifyFailed(callback, InternalAdError.EXCEPTION_ERROR.withMessage(e.getMessage()));
        }
    }

    private static void loadMaterialWithUrl(final VideoCardAd ad, final Context context, final AdItem adItem, MaterialCallback callback, HashMap<String, String> urlMap) {
        String vast = VastUtils.base64Decode(adItem.getAdContent());
        if (AdSdk.isTestDataEnable() && !TextUtils.isEmpty(TestConfig.testUrl)) {
            vast = TestConfig.testUrl;
        }
        fetchVast(ad, context, adItem, vast, new VastParseCallback(context, adItem, callback, ad, urlMap));
    }

    /**
     * Posts the failure through ThreadUtils so the callback runs on the main thread.
     */
    static void notifyFailed(@NonNull final MaterialCallback callback,
                             InternalAdError error) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(error);
            }
        });
    }

    private static void notifyFinished(FinishCallback callback) {
        if (callback != null) {
            callback.onFinished();
        }
    }

    static void notifySuccess(@NonNull final MaterialCallback callback,
                              @NonNull final HashMap<String, String> urlMap,
                              final VastModel model) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(urlMap, model);
            }
        });
    }

    /**
     * 来缓存读后走网络请求
     */
    public static void fetchVast(final VideoCardAd ad,
                                 @NonNull final Context context,
                                 final AdItem adItem,
                                 @NonNull final String url,
                                 @NonNull final VastCallback callback) {
        final long parseStartTime = System.currentTimeMillis();
        // The key is the URL followed by the item position, e.g. the tag URL plus "2" for position
        // 2, so one tag served at two positions gets two cache entries.
        final String cacheKey = url + adItem.getPosition();
        VideoCache.getStreamAsync(cacheKey, new VideoCache.StreamCallback() {
            @Override
            public void onStream(String key, InputStream is) {
                // A cached model is used only if the stream exists, deserializes to a VastModel
                // and is not expired for this key; otherwise the network path runs.
                if (is != null && !TextUtils.isEmpty(key)) {
                    Object o = VastUtils.deserialize(is);
                    if (o != null) {
                        if (o instanceof VastModel) {
                            VastModel vastModel = (VastModel) o;
                            boolean hasExpired = vastModel.isExpired(key);
                            if (!hasExpired) {
                                // A cache hit reports both parse events with zero duration and
                                // marks the model as cached.
                                ad.doReport(Const.Event.PARSE_START, 0, 0);
                                ad.doReport(Const.Event.PARSE_SUCCESS, 0, 0);
                                vastModel.setCached(true);

                                vastModel.setLoaderInfo(adItem);
                                callback.onVastParsed(vastModel);
                                return;
                            }
                        }
                    }
                }
                // Removes the entry whenever it was unusable, even when nothing was found.
                VideoCache.remove(key);
                // Items with a rating count of 80 skip the wifi check. Others fail with
                // NOT_WIFI_ERROR, reported as parse failure code 100, when wifi-only video has no
                // wifi.
                if (adItem.getRatingCount() != 80) {
                    if (isWifiBlocked(context, ad)) {
                        callback.onFailed(InternalAdError.NOT_WIFI_ERROR);
                        ad.doReport(Const.Event.PARSE_FAIL, 100, 0);
                        return;
                    }
                }
                ad.doReport(Const.Event.PARSE_START, 0, 0);
                //读取缓存，缓存都不存在，继续走网络
                VastParser vastParser = new VastParser();
                vastParser.setLoaderInfo(adItem);
                vastParser.parse(url, new VastParser.VastCallback() {
                    @Override
                    public void onFailure(VastModel model, InternalAdError error, int errorCode) {
                        // A failed parse may still return a partial model; its media URL goes into
                        // the report and its error trackers fire with the parser's code.
                        String videoUrl = null;
                        if (model != null) {
                            videoUrl = model.getMediaUrl(context);
                        }
                        if (model != null) {
                            VastTracker.fireErrors(model, errorCode);
                        }
                        ad.doReport(Const.Event.PARSE_FAIL, error.getErrorCode(),
                                System.currentTimeMillis() - parseStartTime, 0, videoUrl);
                        callback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(VastModel model) {
                        ad.doReport(Const.Event.PARSE_SUCCESS, 0, System.currentTimeMillis() - parseStartTime);
                        model.setLoaderInfo(adItem);
                        model.setCached(false);

                        VideoCache.putObject(cacheKey, model, new VideoCache.StatusCallback() {
                            @Override
                            public void onStatus(String key, int statusCode) {
                                if (statusCode == 1) {
                                    //保存到缓存表用于检查文件是否过期.
                                    VastUtils.saveLongValue(KeyHasher.hash(key), System.currentTimeMillis());
                                }
                            }
                        });
                        // The model is passed on at once, without waiting for the cache write
                        // above to finish.
                        callback.onVastParsed(model);
                    }
                });
            }
        });
    }


    /**
     * True only when the ad allows video on wifi only and wifi is not connected.
     */
    static boolean isWifiBlocked(Context context, VideoCardAd ad) {
        if (ad.getVideoOnlyWifi()) {
            if (!NetworkUtils.isWifiConnected(context)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Downloads the list front to back, removing each URL before its download starts. Failures are
     * ignored and the next URL follows, so the callback fires once after the last attempt and the
     * list ends up empty.
     */
    private static void downloadNext(final Context context, final ArrayList<String> urls, final FinishCallback callback) {
        if (urls == null || urls.isEmpty()) {
            notifyFinished(callback);
            return;
        }
        ImageDownloader.download(context, urls.remove(0), false, new ImageDownloader.DownloadCallback() {
            private void continueDownload() {
                if (urls.isEmpty()) {
                    notifyFinished(callback);
                } else {
                    downloadNext(context, urls, callback);
                }
            }

            @Override
            public void onFailed(String url, InternalAdError error) {
                continueDownload();
            }

            @Override
            public void onSuccess(String url, String localPath, boolean isCache) {
                continueDownload();
            }
        });
    }

    /**
     * Queues every static resource of every companion in order, then the media URL last. For two
     * companions with one resource each, the list holds three URLs with the video third. A null
     * model finishes at once.
     */
    static void downloadMaterials(Context context, VastModel vastModel, FinishCallback callback) {
        if (vastModel == null) {
            notifyFinished(callback);
        } else {
            ArrayList<String> urls = new ArrayList<>();
            List<VastModel.AdImage> images = vastModel.getCompanions();
            if (images != null && images.size() > 0) {
                for (VastModel.AdImage adImage : images) {
                    if (null != adImage.getStaticResources() && adImage.getStaticResources().size() >= 0) {
                        urls.addAll(adImage.getStaticResources());
                    }
                }
            }

            String videoUrl = vastModel.getMediaUrl(context);
            urls.add(videoUrl);

            downloadNext(context, urls, callback);
        }
    }
}
