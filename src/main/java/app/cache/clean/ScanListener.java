/*
 * Receives cache scan progress in percent, each CacheInfo found, and completion.
 */
package app.cache.clean;

import app.sdcard.CacheInfo;

/**
 * 扫描监听器
 */
public interface ScanListener {

    void onProgress(int percent);

    void onResult(CacheInfo info);

    void onComplete();
}
