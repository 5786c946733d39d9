/*
 * Deletes files and directory trees, removes images from the media store, and maps storage paths
 * two levels deep. clearDirectory, deletePath and deleteDirectory recurse into each other to
 * remove a tree. deleteQuietly wraps the same work and swallows failures, and findCacheFiles takes
 * its roots from getStorageDirs.
 */
package app.cache.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.residual.PackageNameCipher;
import app.scan.StorageFinder;
import app.scan.SymlinkChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import lombok.SneakyThrows;

/**
 * 文件操作工具类
 */
public class FileUtils {


    /**
     * 清空目录内所有文件
     *
     * @param dir 要清空的目录
     */
    @SneakyThrows
    public static void clearDirectory(File dir) {
        // A missing path or a plain file is left alone without error.
        if (!dir.exists()) {
            return;
        }

        if (!dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        // listFiles gives null on an I/O error, which becomes an IOException.
        if (files == null) {
            throw new IOException("Failed to list contents of " + dir);
        }

        IOException exception = null;
        for (File file : files) {
            try {
                // 删除文件或子目录
                deletePath(file);
            } catch (IOException e) {
                // Keeps going after a failure so every entry is tried; only the last IOException
                // is rethrown after the loop, via SneakyThrows since the method declares none.
                exception = e;
            }
        }

        if (exception != null) {
            throw exception;
        }
    }

    /**
     * 删除目录（包括其中的所有文件）
     *
     * @param directory 要删除的目录
     */
    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }

        // A symbolic link is not followed, so only the link itself is removed and its target's
        // contents stay.
        if (!SymlinkChecker.isSymlink(directory)) {
            clearDirectory(directory);
        }

        if (!directory.delete()) {
            throw new IOException("Unable to delete directory " + directory + ".");
        }
    }

    /**
     * 从系统媒体库中删除文件
     *
     * @param path    文件路径
     * @param context 上下文
     */
    public static void deleteFromMediaStore(String path, Context context) {
        // 查询媒体库，查找该文件
        Uri picUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Looks up the image row whose DATA column equals the exact path string.
        Cursor cursor = MediaStore.Images.Media.query(
                context.getContentResolver(),
                picUri,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=?",
                new String[]{path},
                null
        );

        if (cursor != null && cursor.moveToFirst()) {
            // 从媒体库中删除
            long id = cursor.getLong(0);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(uri, null, null);
        } else {
            // 如果在媒体库中找不到，直接删除文件
            File file = new File(path);
            if (file.exists()) {
                deleteQuietly(file);
            }
        }
        // The cursor is closed on both branches once the lookup result is used.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 静默删除文件或目录（不抛出异常）
     *
     * @param file 要删除的文件或目录
     * @return 删除成功返回 true，否则返回 false
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }

        try {
            // Contents are cleared first, with errors only printed; the directory itself is then
            // deleted only if it was emptied, otherwise false is returned.
            if (file.isDirectory()) {
                clearDirectory(file);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            return file.delete();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * 删除指定路径（文件或目录）
     */
    public static void deletePath(File path) throws IOException {
        if (path.isDirectory()) {
            deleteDirectory(path);
        } else {
            // Existence is checked before deleting, so a failed delete reports
            // FileNotFoundException for a missing path and IOException otherwise.
            boolean filePresent = path.exists();
            if (!path.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + path);
                }
                throw new IOException("Unable to delete file: " + path);
            }
        }
    }

    /**
     * 列出各存储根目录下两级的路径
     *
     * @return 返回一个"经 PackageNameCipher 处理的相对路径 -> 完整路径"的映射
     */
    public static HashMap<String, String> findCacheFiles() {
        // Keys are encryptPackageName of the path below the root, starting with a slash, and
        // values are full paths: for root R with entry A holding B, keys come from /A and /A/B,
        // values are R/A and R/A/B.
        HashMap<String, String> cacheMap = new HashMap<>();
        ArrayList<String> roots = getStorageDirs();

        for (String root : roots) {
            try {
                File dir = new File(root);
                if (dir.exists()) {
                    String[] paths = dir.list();
                    if ((paths != null) && (paths.length > 0)) {
                        for (String path : paths) {
                            String encryptedName = PackageNameCipher.encryptPackageName("/" + path);
                            // A relative path present under several roots keeps the full path of
                            // the last root listed.
                            cacheMap.put(encryptedName, root + "/" + path);

                            // 检查子目录
                            File subDir = new File(root + "/" + path);
                            String[] subPaths = subDir.list();
                            if ((subPaths != null) && (subPaths.length > 0)) {
                                for (String subPath : subPaths) {
                                    String subEncryptedName = PackageNameCipher.encryptPackageName("/" + path + "/" + subPath);
                                    cacheMap.put(subEncryptedName, root + "/" + path + "/" + subPath);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure under one root skips the rest of that root and the loop moves on to
                // the next.
                e.printStackTrace();
            }
        }
        return cacheMap;
    }

    /**
     * 获取存储目录列表
     */
    public static ArrayList<String> getStorageDirs() {
        ArrayList<String> result = new StorageFinder().findStorageDirs();
        // With no storage directories found, the primary external storage path becomes the sole
        // root.
        if ((result == null) || result.isEmpty()) {
            // 回退到默认外部存储路径
            result = new ArrayList<>();
            result.add(Environment.getExternalStorageDirectory().getPath());
        }
        return result;
    }
}
