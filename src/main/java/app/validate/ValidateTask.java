/*
 * Looks for ad-cache folders in the top two levels under each storage root, sizing each match with
 * FileSizeHelper and publishing it as a ValidateResult. onProgressUpdate passes each match to
 * CleanCallback.onValidateResult on the main thread, and onCleanStart follows once every root is
 * done.
 */
package app.validate;

import android.os.AsyncTask;

import app.cache.clean.CleanCallback;
import app.cache.io.FileSizeHelper;
import app.cache.util.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * Ad-cache part of a clean run: reports folders named ads, adcache or ad_cache (a leading dot
 * allowed) in the first two levels of each storage root, then onCleanStart.
 */
public final class ValidateTask extends AsyncTask<Void, ValidateResult, Void> {
    public volatile boolean cancelled;
    private final CleanCallback callback;

    public ValidateTask(CleanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String root : FileUtils.getStorageDirs()) {
            File[] dirs = new File(root).listFiles();
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                // Each top-level entry is checked itself, then its children; nothing deeper is
                // looked at.
                check(dir);
                File[] subDirs = dir.listFiles();
                if (subDirs != null) {
                    for (File subDir : subDirs) {
                        check(subDir);
                    }
                }
            }
        }
        return null;
    }

    private void check(File dir) {
        String name = dir.getName().toLowerCase(Locale.US);
        // matches needs the whole lower-cased name to fit: ".adcache", "ADS" and "ad_cache" match,
        // "ads2" and "myads" do not. cancelled only stops results being published; the loops still
        // list every directory.
        if (!cancelled && dir.isDirectory() && name.matches("\\.?ad(s|cache|_cache)")) {
            publishProgress(new ValidateResult(dir.getName(), dir.getPath(), FileSizeHelper.getFileSize(dir)));
        }
    }

    @Override
    protected void onProgressUpdate(ValidateResult... values) {
        callback.onValidateResult(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onCleanStart();
    }
}
