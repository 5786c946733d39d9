/*
 * File-system helpers: a free-space lookup, a regular-file existence check, and age-based deletion
 * of a directory's direct entries.
 */
package com.sdk.utils;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class FileUtils {

    /**
     * Returns the free bytes on the volume that holds root, or 0 if StatFs fails. From API 18 the
     * long getters are used. The fallback paths multiply in long, so 1,000,000 blocks of 4096
     * bytes does not overflow int.
     */
    public static long getAvailableBytes(File root) {
        long aviableBytes = 0;
        try {
            StatFs stat = new StatFs(root.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 18) {
                try {
                    aviableBytes = stat.getAvailableBlocksLong()
                            * stat.getBlockSizeLong();
                } catch (NoSuchMethodError e) {
                    aviableBytes = stat.getAvailableBlocks()
                            * (long) stat.getBlockSize();
                }
            } else {
                aviableBytes = (long) stat.getAvailableBlocks()
                        * (long) stat.getBlockSize();
            }

        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        }
        return aviableBytes;
    }


    /**
     * Directories and empty paths give false.
     */
    public static boolean isExistingFile(String pathToFile) {
        if (TextUtils.isEmpty(pathToFile)) {
            return false;
        } else {
            File file = new File(pathToFile);
            return file.exists() && !file.isDirectory();
        }
    }

    /**
     * Deletes direct children last modified more than timeToIdleMillis ago. The clock is read
     * again for each file, subdirectories are not descended into, and failed deletes are ignored.
     */
    public static void cleanOldFiles(File downloadDirectory, long timeToIdleMillis) {
        if (downloadDirectory != null && downloadDirectory.exists() && !downloadDirectory.isFile()) {
            File[] files = downloadDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    long timeSinceLastModified = System.currentTimeMillis() - file.lastModified();
                    if (timeSinceLastModified > timeToIdleMillis) {
                        file.delete();
                    }
                }
            }
        }
    }
}
