/*
 * Static file helpers for the cache scanner: recursive deletion, recursive size measurement,
 * existence checks, and free or total space of external storage. Failures are caught and logged
 * rather than thrown, so callers see 0 or -1 instead of an exception.
 */
package com.renrafen.lib.systemcleaner.module.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {

    /**
     * Children are deleted before their parent because File.delete only removes empty directories.
     * If listFiles returns null, the directory is left in place, and delete results are ignored
     * throughout.
     */
    private static void deleteRecursively(File f)
    {
        if(f == null) return;
        if(f.isDirectory())
        {
            File[] files = f.listFiles();
            if(files == null) return;
            for(int i = 0; i < files.length; i ++)
            {
                deleteRecursively(files[i]);
            }
            f.delete();
        }else if(f.exists())
        {
            f.delete();
        }
    }

    protected static void deletePath(String path)
    {
        if(TextUtils.isEmpty(path))
        {
            return;
        }
        File f = new File(path);
        deleteRecursively(f);
    }

    /**
     * 获取文件大小
     */
    protected static long getSize(String path)
    {
        // Directories are summed recursively, and anything else is measured as a file. A missing
        // path falls through to getFileSize and gives 0. An exception also yields 0, because size
        // is assigned only after a call succeeds.
        long size = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                size = getDirSize(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return size;
    }

    private static long getFileSize(File file)
    {
        long size = 0;
        FileInputStream fis = null;
        FileChannel channel = null;
        try
        {
            if (file.exists())
            {
                fis = new FileInputStream(file);
                channel = fis.getChannel();
                // The channel size is the file length; available() is used only when no channel
                // was obtained.
                size = channel != null? channel.size(): fis.available();
            }else
            {
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            // Closed in finally, so a failure while reading the size does not leave the stream
            // open.
            if(channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }

    //递归获取文件夹总大小
    private static long getDirSize(File dir)
    {
        // An unreadable directory gives null here and counts as 0, and so does any unreadable
        // subtree.
        File[] files = dir.listFiles();
        long size = 0;
        if (files == null) {
            return 0;
        }
        for (int i = 0; i < files.length; i++)
        {
            size += files[i].isDirectory()? getDirSize(files[i]) : getFileSize(files[i]);
        }
        return size;
    }

    protected static long getAvailableStorage(Context mContext) {
        try {
            File mDataDir = Environment.getExternalStorageDirectory();
            StatFs mStatFs = new StatFs(mDataDir.getPath());
            long blockSize = mStatFs.getBlockSize();
            int availableBlocks = mStatFs.getAvailableBlocks();
            // blockSize is a long, so the product is computed in long: 4096-byte blocks times
            // 1,000,000 gives 4,096,000,000, which is beyond int range. Any exception returns -1.
            return blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected static long getTotalStorage(Context mContext) {
        try {
            File mDataDir = Environment.getExternalStorageDirectory();
            StatFs mStatFs = new StatFs(mDataDir.getPath());
            long blockSize = mStatFs.getBlockSize();
            // Here availableBlocks holds the total block count, not the free count.
            int availableBlocks = mStatFs.getBlockCount();
            return blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean pathExists(String path)
    {
        // Null or empty paths count as absent.
        if(TextUtils.isEmpty(path))
        {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }
}
