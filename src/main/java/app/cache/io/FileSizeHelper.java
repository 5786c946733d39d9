package app.cache.io;

import java.io.File;

public final class FileSizeHelper {

    /**
     * Bytes of a file, or of everything under a directory.
     */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
