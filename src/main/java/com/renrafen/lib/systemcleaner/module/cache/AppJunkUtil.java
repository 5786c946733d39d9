/*
 * Scans installed packages for cache folders under the external storage Android/data directory and
 * builds a list of AppJunk results. The list ends with one extra "other junk" entry for data
 * folders that match no scanned package. For each package, scanJunk calls createJunk, keeps
 * entries whose cache folder exists, fills icon and label with fillJunkInfo, then sizes them with
 * computeSize. Progress reaches the listener through Runnables posted with
 * ThreadUtil.runOnMainThread, and an optional TimeController gets the elapsed time of each step.
 * The static path templates are built once on class load and shared by all calls.
 */
package com.renrafen.lib.systemcleaner.module.cache;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.renrafen.lib.systemcleaner.R;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppJunkUtil
{
    /**
     * Built in the static block. For an external root of /sdcard they become
     * /sdcard/Android/data/, /sdcard/Android/data/%s and /sdcard/Android/data/%s/cache. All three
     * are null when the root or its path is unavailable.
     */
    private static String cacheDirTemplate;
    private static String androidDataDir, dataDirTemplate;

    static
    {
        File external = Environment.getExternalStorageDirectory();
        if (external != null)
        {
            String extPath = external.getAbsolutePath();
            if (!TextUtils.isEmpty(extPath))
            {
                StringBuffer sb = new StringBuffer();
                sb.append(extPath);
                sb.append(File.separator);
                sb.append("Android");
                sb.append(File.separator);
                sb.append("data");
                sb.append(File.separator);
                androidDataDir = sb.toString();
                // The same buffer keeps growing, so each template is a prefix of the next one.
                sb.append("%s");
                dataDirTemplate = sb.toString();
                sb.append(File.separator);
                sb.append("cache");
                cacheDirTemplate = sb.toString();
            } else
            {
                dataDirTemplate = null;
                cacheDirTemplate = null;
                androidDataDir = null;
            }
        } else
        {
            dataDirTemplate = null;
            cacheDirTemplate = null;
            androidDataDir = null;
        }
    }

    /**
     * Returns null without a context, or for an app entry with no package name. An app entry gets
     * its cache and data paths formatted from the templates with its package name. The other-junk
     * entry collects every child of androidDataDir whose name is not in notScanDirs. notScanDirs
     * is ignored for app entries, and a null list excludes every folder, leaving the other-junk
     * entry with no paths.
     */
    private static AppJunk createJunk(Context c, String packageName, boolean isOtherJunk, List<String> notScanDirs)
    {
        if (c == null) return null;
        if (isOtherJunk == false && TextUtils.isEmpty(packageName)) return null;

        AppJunk junk = new AppJunk();
        junk.setOtherJunk(isOtherJunk);
        junk.setPackageName(packageName);
        if (!isOtherJunk)
        {
            String cache = String.format(cacheDirTemplate, junk.getPackageName());
            junk.setCachePath(cache);
            junk.setDataPath(String.format(dataDirTemplate, junk.getPackageName()));
        } else
        {
            File d = new File(androidDataDir);
            if (d.isDirectory() && d.exists())
            {
                final File[] files = d.listFiles();
                // listFiles returns null on an I/O error or denied access; the entry is then
                // returned with no paths.
                if (files == null) return junk;
                int size = files.length;
                for (int i = 0; i < size; i++)
                {
                    File file = files[i];
                    if (file == null) continue;
                    if (!file.exists()) continue;
                    String path = file.getPath();
                    if (TextUtils.isEmpty(path)) continue;
                    String name = file.getName();
                    if (TextUtils.isEmpty(name)) continue;
                    if (notScanDirs == null || notScanDirs.contains(name)) continue;
                    junk.addPath(file.getAbsolutePath());
                }
            }
        }
        return junk;
    }

    /**
     * For other junk, the size is the sum over each listed path. An app entry measures dataPath
     * when customPath is set, else cachePath. cacheSize and totalSize get the same value; for
     * example, folders of 3 and 5 bytes give 8 for both.
     */
    private static void computeSize(@NonNull final AppJunk junk)
    {
        if (junk == null) return;
        long size = 0;
        if (junk.isOtherJunk())
        {
            List<String> paths = junk.getPaths();
            if (paths != null && paths.size() > 0)
            {
                for (String path : paths)
                {
                    if (TextUtils.isEmpty(path)) continue;
                    size += FileUtil.getSize(path);
                }
            }
        } else
        {
            if(junk.isCustomPath())
            {
                size = FileUtil.getSize(junk.getDataPath());
            }else
            {
                size = FileUtil.getSize(junk.getCachePath());
            }

        }
        junk.setCacheSize(size);
        junk.setTotalSize(size);
    }

    /**
     * Other junk gets a fixed icon and label from resources, plus version 1 / "1.0.0". For an app
     * with a null info, the package is looked up by name through pm, or through the context's
     * PackageManager if pm is null. If the package is not found, the method returns and leaves
     * icon, label and version unset.
     */
    private static void fillJunkInfo(@NonNull Context context, @NonNull AppJunk junk, @Nullable PackageManager pm, @Nullable PackageInfo info)
    {
        if (junk == null) return;
        if (junk.isOtherJunk())
        {
            junk.setIcon(context.getResources().getDrawable(R.drawable.__ic_other_junk));
            junk.setLabel(context.getResources().getString(R.string.__system_clear_other_junk));
            junk.setVersionCode(1);
            junk.setVersionName("1.0.0");
        } else
        {
            if (info == null)
            {
                if (pm == null && context != null)
                {
                    pm = context.getPackageManager();
                }
                if (pm == null) return;
                try
                {
                    info = pm.getPackageInfo(junk.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                    return;
                }
            }
            if (info == null) return;

            junk.setIcon(info.applicationInfo.loadIcon(pm));
            junk.setLabel(String.valueOf(info.applicationInfo.loadLabel(pm)));
            junk.setVersionCode(info.versionCode);
            junk.setVersionName(info.versionName);
        }
    }

    /**
     * Runs on the calling thread and returns the list it built. Every callback but onScanStart is
     * posted to the main thread, so onScanned may arrive after this method returns. With a
     * listener and a context that is no longer valid, it returns null instead of a list at several
     * points.
     */
    @RequiresPermission(allOf = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public static List<AppJunk> scanJunk(final Context c, IScanListener<AppJunk, Long> listener, @Nullable TimeController proxy)
    {
        if (listener != null)
        {
            listener.onScanStart(c);
        }
        final List<AppJunk> list = new ArrayList<>();
        // Without a context or PackageManager the scan ends at once with an empty list, and
        // onScanned is called synchronously.
        if (c == null || c.getPackageManager() == null)
        {
            if (listener != null)
            {
                if (!ContextCheckUtil.isContextValid(c)) return null;
                listener.onScanned(c, 0, 0L, list);
            }
            return list;
        }
        // Collects every package name seen, system apps included, so the final other-junk pass
        // skips Android/data folders named after those packages.
        List<String> dirs = new ArrayList<>();
        PackageManager pm = c.getApplicationContext().getPackageManager();
        final List<PackageInfo> packages;
        try
        {
            packages = pm.getInstalledPackages(0);
        } catch (Exception e)
        {
            e.printStackTrace();
            if (listener != null && ContextCheckUtil.isContextValid(c))
            {
                listener.onScanned(c, 0, 0L, list);
            }
            return list;
        }
        int total = packages == null ? 0 : packages.size();
        // A boxed Long: each += rebinds it to a new object, so the copies captured by posted
        // Runnables keep the total as it was when captured.
        Long maxTotalCacheSize = 0L; //缓存总大小
        // Counts entries actually added and is what throttle receives; i counts every package,
        // skipped ones included.
        int index = 0;
        long compCost = System.currentTimeMillis();
        for (int i = 0; i < total; i++)
        {
            PackageInfo info = packages.get(i);
            if (info == null) continue;
            // System apps are not scanned, but their names still go into dirs so their folders
            // stay out of other junk.
            if ((ApplicationInfo.FLAG_SYSTEM & info.applicationInfo.flags) != 0)
            {
                dirs.add(info.packageName);
                continue; //系统应用不扫描
            }
            if (!TextUtils.isEmpty(info.packageName))
            {
                dirs.add(info.packageName);
            }

            final AppJunk junk = createJunk(c, info.packageName, false, dirs);
            if (junk == null) continue;
            // A package whose cache folder does not exist produces no entry.
            if (!FileUtil.pathExists(junk.getCachePath())) continue;

            // Time elapsed since compCost was last reset, i.e. the time spent reaching this
            // package.
            long cost = System.currentTimeMillis() - compCost;
            if (proxy != null)
            {
                proxy.throttle(index, -1, cost);
            }
            list.add(junk);
            fillJunkInfo(c, junk, pm, info);
            if (listener != null)
            {
                final IScanListener l = listener;
                final int position = i;
                final int fTotal = total;
                final Long fMaxTotalCacheSize = maxTotalCacheSize;
                ThreadUtil.runOnMainThread(c, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!ContextCheckUtil.isContextValid(c)) return;
                        // Percent is position * 100 / fTotal + 1 in integer math, so position 5 of
                        // 50 gives 11. fTotal + 1 counts the other-junk entry. fMaxTotalCacheSize
                        // was captured before this entry's size was added.
                        l.onScanItem(c, position, fTotal + 1, (position * 100 / fTotal) + 1, fMaxTotalCacheSize, junk);
                    }
                });
            }
            // Reset so the next throttle call measures only computeSize.
            compCost = System.currentTimeMillis();
            computeSize(junk);
            final Long cacheSize = junk.getCacheSize();
            maxTotalCacheSize += cacheSize;
            cost = System.currentTimeMillis() - compCost;
            if (proxy != null)
            {
                proxy.throttle(index, -1, cost);
            }
            if (listener != null)
            {
                final IScanListener l = listener;
                final int position = i;
                final int fTotal = total;
                final Long fMaxTotalCacheSize = maxTotalCacheSize;
                Runnable r = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!ContextCheckUtil.isContextValid(c)) return;
                        l.onScanProgress(c, position, fTotal + 1, (position * 100 / fTotal) + 1,
                                cacheSize, fMaxTotalCacheSize, junk);
                    }
                };
                ThreadUtil.runOnMainThread(c, r);
            }
            index += 1;
            compCost = System.currentTimeMillis();
        } //END:for

        {
            // After all packages, the other-junk entry is built from dirs and kept only if some
            // Android/data folder matched no collected name. Its callbacks report 100 percent,
            // with index as the position and index + 1 as the total.
            final AppJunk junk = createJunk(c, null, true, dirs);
            index += 1;
            if (junk.getPaths().size() > 0)
            {
                long cost = System.currentTimeMillis() - compCost;
                if (proxy != null)
                {
                    proxy.throttle(index, -1, cost);
                }
                fillJunkInfo(c, junk, null, null);
                list.add(junk);
                if (listener != null)
                {
                    if (!ContextCheckUtil.isContextValid(c)) return null;
                    final IScanListener l = listener;
                    final Long fMaxTotalCacheSize = maxTotalCacheSize;
                    final int finalIndex = index;
                    ThreadUtil.runOnMainThread(c, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (!ContextCheckUtil.isContextValid(c)) return;
                            l.onScanItem(c, finalIndex, finalIndex + 1, 100, fMaxTotalCacheSize, junk);
                        }
                    });
                }
                computeSize(junk);
                final Long cacheSize = junk.getCacheSize();
                maxTotalCacheSize += cacheSize;
                cost = System.currentTimeMillis() - compCost;
                if (proxy != null)
                {
                    proxy.throttle(index, -1, cost);
                }
                if (listener != null)
                {
                    if (!ContextCheckUtil.isContextValid(c)) return null;
                    final IScanListener l = listener;
                    final Long totalCache = maxTotalCacheSize;
                    final int finalIndex = index;
                    Runnable r = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (!ContextCheckUtil.isContextValid(c)) return;
                            l.onScanProgress(c, finalIndex, finalIndex + 1, 100,
                                    cacheSize, totalCache, junk);
                        }
                    };
                    ThreadUtil.runOnMainThread(c, r);
                }
            }
        }
        // onScanned gets total, the count of installed packages rather than entries added, along
        // with the summed size and the same list instance this method returns.
        if (listener != null)
        {
            final IScanListener l = listener;
            final Long f = maxTotalCacheSize;
            final int totalFinal = total;
            ThreadUtil.runOnMainThread(c, new Runnable()
            {
                @Override
                public void run()
                {
                    if (!ContextCheckUtil.isContextValid(c)) return;
                    l.onScanned(c, totalFinal, f, list);
                }
            });
        }
        return list;
    }
}
