/*
 * Deletes a batch of file paths in the background. setPaths stores the batch in a static set, and
 * clean takes it, hands the work to the App executor and reports each path and the end through a
 * callback. Both static methods lock on the class, so the stored set is only read or changed under
 * that lock.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import com.pririvo.App;
import com.pririvo.app.utils.DeviceUtils;

import app.cache.util.FileUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class TrashCleaner {
    private static final Set<String> pendingPaths = new HashSet<>();

    public interface CleanCallback {
        void onComplete();

        void onPathCleaned(String path);
    }

    public static synchronized void clean(CleanCallback callback) {
        // With nothing stored, onComplete runs at once on the caller's thread and no task is
        // queued.
        if (pendingPaths.isEmpty()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // The task runs after the lock is released, so it works on its own copy, and a setPaths
        // call made meanwhile cannot change what this run deletes.
        Set<String> paths = new HashSet<>();
        paths.addAll(pendingPaths);
        // Each set is cleaned once: a later clean without setPaths deletes nothing again.
        pendingPaths.clear();

        App.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (String path : paths) {
                    if (path == null) {
                        continue;
                    }
                    // Reported before the existence check, so paths that no longer exist are
                    // announced too.
                    if (callback != null) {
                        callback.onPathCleaned(path);
                    }
                    File file = new File(path);
                    if (file.exists()) {
                        if (DeviceUtils.isOnSdCard(path)) {
                            FileUtils.deleteFromMediaStore(path, App.getContext());
                        } else {
                            FileUtils.deleteQuietly(file);
                        }
                    }
                }

                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public static synchronized void setPaths(Set<String> paths) {
        pendingPaths.clear();
        if (paths != null) {
            pendingPaths.addAll(paths);
        }
    }
}
