package app.scan;

import android.os.AsyncTask;

import app.cache.clean.CleanCallback;
import app.cache.io.FileSizeHelper;
import app.cache.util.FileUtils;

import java.io.File;

/**
 * App-cache part of a clean run: reports every non-empty Android/data/PACKAGE/cache folder on
 * each storage root, then onScanFinished.
 */
public final class ScanTask extends AsyncTask<Void, ScanResult, Void> {
    private final CleanCallback callback;
    private volatile boolean stopped;

    public ScanTask(CleanCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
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
                    return null;
                }
                File cache = new File(app, "cache");
                long size = FileSizeHelper.getFileSize(cache);
                if (cache.isDirectory() && size > 0) {
                    publishProgress(new ScanResult(app.getName(), cache.getPath(), size));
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
        callback.onScanFinished();
    }
}
