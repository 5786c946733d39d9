/*
 * Finds files of 10 MB or more across the storage roots in the background and feeds them to a
 * ScanListener. doInBackground first gathers the top-level entries of every root into one list,
 * then walks each of them recursively; each big file is added to CacheStats.totalSize and
 * published as a CacheInfo, and after each top-level entry a percentage is published.
 * onProgressUpdate tells the two kinds apart by type on the main thread. Setting cancelled stops
 * the walk at the next file visited.
 */
package app.sdcard;

import android.os.AsyncTask;

import app.cache.clean.ScanListener;
import app.cache.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Big-file scan: walks every storage root and reports each file of at least 10 MB, with the
 * share of top-level entries done, then onComplete.
 */
public final class CacheTask extends AsyncTask<Void, Object, Void> {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; the L keeps the product in long.
     */
    private static final long BIG_FILE_SIZE = 10L * 1024 * 1024;
    public volatile boolean cancelled;
    /**
     * Set when the task object is built, not when it starts running.
     */
    public long startTime = System.currentTimeMillis();
    private final ScanListener listener;

    public CacheTask(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<File> entries = new ArrayList<>();
        for (String root : FileUtils.getStorageDirs()) {
            File[] files = new File(root).listFiles();
            if (files != null) {
                for (File file : files) {
                    entries.add(file);
                }
            }
        }
        for (int i = 0; i < entries.size() && !cancelled; i++) {
            walk(entries.get(i));
            // Integer percent of top-level entries done, each weighted alike whatever its size:
            // with 3 entries the steps are 33, 66, 100. The loop only runs with a non-empty list,
            // so the division never meets zero.
            publishProgress((i + 1) * 100 / entries.size());
        }
        return null;
    }

    private void walk(File file) {
        if (cancelled) {
            return;
        }
        // Written from the background thread on every visited path, folders included.
        CacheStats.currentPath = file.getPath();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    walk(child);
                }
            }
        } else if (file.length() >= BIG_FILE_SIZE) {
            CacheStats.totalSize += file.length();
            publishProgress(new CacheInfo(file.getName(), file.getPath(), file.length(), typeOf(file.getName())));
        }
    }

    private static int typeOf(String name) {
        // Text after the last dot; with no dot lastIndexOf gives -1, so ext is the whole name and
        // only a name such as "pdf" itself gets a type.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic":
                return 1;
            case "mp3": case "wav": case "aac": case "flac": case "ogg": case "m4a": case "amr":
                return 2;
            case "mp4": case "mkv": case "avi": case "3gp": case "mov": case "webm": case "flv":
                return 3;
            case "doc": case "docx":
                return 4;
            case "psd":
                return 5;
            case "pdf":
                return 6;
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return 7;
            case "apk":
                return 8;
            default:
                return 0;
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // A value is either a CacheInfo from walk or an Integer percent from doInBackground.
        if (values[0] instanceof CacheInfo) {
            listener.onResult((CacheInfo) values[0]);
        } else {
            listener.onProgress((Integer) values[0]);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onComplete();
    }
}
