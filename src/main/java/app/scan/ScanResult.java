/*
 * Holds, in final fields, an app's folder name under Android/data, the path of its cache folder
 * and the entries listed there; ScanTask builds one per non-empty folder and hands it to
 * CleanCallback.onScanResult.
 */
package app.scan;

import app.sdcard.CacheInfo;

import java.util.List;

/**
 * One app's external cache folder (Android/data/PACKAGE/cache) and the entries in it.
 */
public class ScanResult {
    private final String packageName;
    private final String path;
    private final List<CacheInfo> items;

    public ScanResult(String packageName, String path, List<CacheInfo> items) {
        this.packageName = packageName;
        this.path = path;
        this.items = items;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public List<CacheInfo> getItems() {
        return items;
    }
}
