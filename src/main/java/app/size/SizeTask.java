/*
 * Walks every storage root recursively in the background and sorts files by name ending into the
 * three result kinds. onProgressUpdate sends each result to the matching CleanCallback method on
 * the main thread; onPostExecute then calls onSizeStart, onSizeFinished and onStart in that order.
 * cancelled is checked at every path visited, and a cancelled walk still ends with those three
 * calls.
 */
package app.size;

import android.os.AsyncTask;

import app.cache.clean.CleanCallback;
import app.cache.util.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * File part of a clean run: walks each storage root (Android/data and Android/obb left to the
 * app-cache part) and reports APK files (onSizeResult), temporary files (onDeleteResult) and log
 * files (onSizeSummary); at the end each of the three parts is marked done.
 */
public final class SizeTask extends AsyncTask<Void, SizeResult, Void> {
    public volatile boolean cancelled;
    private final CleanCallback callback;

    public SizeTask(CleanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String root : FileUtils.getStorageDirs()) {
            // Passing root + "/Android" lets walk skip the data and obb folders under it by
            // comparing paths, e.g. /sdcard/Android/data.
            walk(new File(root), root + "/Android");
        }
        return null;
    }

    private void walk(File file, String skipped) {
        if (cancelled || file.getPath().equals(skipped + "/data") || file.getPath().equals(skipped + "/obb")) {
            return;
        }
        // A non-null listing marks a directory; anything that listFiles returns null for is
        // checked by name as a file.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                walk(child, skipped);
            }
            return;
        }
        // Lower-casing makes the match ignore case: "Setup.APK" counts as an APK, while the
        // reported name keeps its own case.
        String name = file.getName().toLowerCase(Locale.US);
        if (name.endsWith(".apk")) {
            publishProgress(new SizeResult(file.getName(), file.getPath(), file.length()));
        } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
            publishProgress(new DeleteResult(file.getName(), file.getPath(), file.length()));
        } else if (name.endsWith(".log")) {
            publishProgress(new SizeSummary(file.getName(), file.getPath(), file.length()));
        }
    }

    @Override
    protected void onProgressUpdate(SizeResult... values) {
        // DeleteResult and SizeSummary are tested first because both extend SizeResult; only a
        // plain SizeResult falls through to onSizeResult.
        if (values[0] instanceof DeleteResult) {
            callback.onDeleteResult((DeleteResult) values[0]);
        } else if (values[0] instanceof SizeSummary) {
            callback.onSizeSummary((SizeSummary) values[0]);
        } else {
            callback.onSizeResult(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onSizeStart();
        callback.onSizeFinished();
        callback.onStart();
    }
}
