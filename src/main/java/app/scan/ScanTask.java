/*
 * Walks Android/data on each storage root from FileUtils in the background, sizing each entry of
 * every app's cache folder with FileSizeHelper and publishing one ScanResult per non-empty folder.
 * onProgressUpdate passes each result to CleanCallback.onScanResult on the main thread, and
 * onCleanFinished follows when the walk ends. stop() sets a flag that is checked before each app
 * folder, so a stop takes effect between folders.
 */
package app.scan;

import android.os.AsyncTask;

import app.cache.clean.CleanCallback;
import app.cache.io.FileSizeHelper;
import app.cache.util.FileUtils;
import app.sdcard.CacheInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App-cache part of a clean run: reports every non-empty Android/data/PACKAGE/cache folder
 * (with its entries) on each storage root, then onCleanFinished.
 */
public final class ScanTask extends AsyncTask<Void, ScanResult, Void> {
    private final CleanCallback callback;
    /**
     * Volatile because stop() is called from a thread other than the one running doInBackground.
     */
    private volatile boolean stopped;

    public ScanTask(CleanCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String root : FileUtils.getStorageDirs()) {
            File[] apps = new File(root, "Android/data").listFiles();
            if (apps == null) {
                continue;
            }
            for (File app : apps) {
                if (stopped) {
                    // Returning early still runs onPostExecute, so onCleanFinished is reported
                    // after a stop as well.
                    return null;
                }
                File cache = new File(app, "cache");
                // listFiles gives null when the cache folder is missing or unreadable; such
                // folders, like empty ones, are not reported.
                File[] entries = cache.listFiles();
                if (entries != null && entries.length > 0) {
                    List<CacheInfo> items = new ArrayList<>();
                    for (File entry : entries) {
                        // Cache entries always get type 0 (other).
                        items.add(new CacheInfo(entry.getName(), entry.getPath(), FileSizeHelper.getFileSize(entry), 0));
                    }
                    publishProgress(new ScanResult(app.getName(), cache.getPath(), items));
                }
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(ScanResult... values) {
        callback.onScanResult(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onCleanFinished();
    }
}
