/*
 * Estimates CPU load and a temperature-like figure, and lowers them by killing processes found by
 * the memory scan. scanItems wraps MemoryManager's scan and turns each found process into a
 * shrinking step of the figure via stepScore. estimateTemperature starts from the battery
 * temperature and adds one step per app, while getCpuUsage samples /proc/stat twice and feeds
 * computeScore and computeFraction. optimize kills each listed process on a background thread and
 * posts onCleared, per-item onProgress, onCleaned and onFinish to the main thread.
 */
package com.renrafen.lib.systemcleaner.module.cpu;

import android.app.ActivityManager;
import android.content.Context;

import com.renrafen.lib.systemcleaner.interf.AbsOptimizable;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.module.battery.BatteryUtil;
import com.renrafen.lib.systemcleaner.module.memory.MemoryManager;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.ContextCheckUtil;
import com.renrafen.lib.systemcleaner.util.ThreadUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 管理CPU优化，包括进程优化，结束进程等
 */
public class CpuManager extends AbsOptimizable<AppClearInfo, Double> {
    /**
     * Volatile so the double-checked locking in getInstance does not hand another thread a partly
     * constructed instance.
     */
    private static volatile CpuManager instance;

    /**
     * Step added for the first app; stepScore divides it by the app index for later ones.
     */
    private static final Double BASE_LOAD = 1.3;

    private CpuManager(Context mContext) {
    }

    double round1(double d) {
        // HALF_UP rounding to one decimal of the exact binary value of d, e.g. 36.25 becomes 36.3.
        return new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Adds stepScore(0) through stepScore(apps - 1) to the battery temperature, or to 23.4 when
     * BatteryUtil gives no info. With 30.0 and 4 apps: 30 + 1.3 + 1.3 + 0.65 + 0.433 = 33.683,
     * returned as 33.7; 0 apps returns the base value rounded.
     */
    double estimateTemperature(Context context, int apps) {
        BatteryUtil.BatteryInfo battInfo = BatteryUtil.getBatteryInfo(context);
        double temperature;
        if (null == battInfo) {
            temperature = 23.4; // default temperature
        } else {
            temperature = battInfo.getTemperature();
        }
        double score = temperature;
        for (int i = 0; i < apps; i++) {
            score += stepScore(i);
        }
        return round1(score);
    }

    /**
     * Steps 0 and 1 are both 1.3, then 0.65, 0.433, 0.325, so each extra app adds less.
     */
    double stepScore(int i) {
        double score;
        if (i == 0) {
            score = BASE_LOAD;
        } else {
            score = BASE_LOAD / i;
        }
        return score;
    }

    /**
     * 获取CpuManager单例
     *
     * @param context 上下文
     */
    public static CpuManager getInstance(Context context) {
        // The unlocked check skips synchronization once the instance exists; the locked check
        // stops racing threads from creating two instances.
        if (instance == null) {
            synchronized (CpuManager.class) {
                if (instance == null) {
                    instance = new CpuManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected int computeScore(final Context context) {
        if (context == null) {
            return 0;
        }
        List<AppClearInfo> scanItems = scanItems(context, null, null);
        int score;
        // A null scan and 9 or more items both score 40; otherwise 90 minus 5 per item, e.g. 3
        // items give 75.
        if (null == scanItems) {
            score = 40;
        } else {
            int size = scanItems.size();
            if (size > 8) {
                score = 40;
            } else {
                score = 90 - scanItems.size() * 5;
            }
        }
        // Integer division takes 7 points per whole 20% of usage: 3 items at 45% give 75 - 2 * 7 =
        // 61. When getCpuUsage returns -100 the term is -35, which adds 35.
        return score - (getCpuUsage() / 20) * 7;
    }

    @Override
    protected Float computeFraction(Context context) {

        // E.g. usage 50 gives 0.5; the -100 result gives -1.0.
        return getCpuUsage() / 100f;
    }

    @Override
    public void optimize(final Context context, final List<AppClearInfo> items, final IExecListener<AppClearInfo, Double> listener, final TimeController timeController) {
        // Without a context or a list nothing is killed, but a listener still gets onCleared,
        // onCleaned and onFinish with zero savings and the current base figure.
        if (context == null || items == null) {
            if (listener != null) {
                final double beforeScore = estimateTemperature(context, 0);

                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        //判断context是否有效
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }

                        listener.onCleared(context, round1(beforeScore), 0.0);
                    }
                });
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        //判断context是否有效
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }

                        listener.onCleaned(context, beforeScore, 0.0, 0.0);
                    }
                });
                ThreadUtil.runOnMainThread(context, new Runnable() {
                    @Override
                    public void run() {
                        //判断context是否有效
                        if (!ContextCheckUtil.isContextValid(context)) {
                            return;
                        }

                        listener.onFinish(context);
                    }
                });
            }
            return;
        }
        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // The expected saving is the figure with all listed apps minus the figure with
                // none, i.e. stepScore(0) through stepScore(n - 1) summed; about 3.7 for 4 items.
                final double totalSavedScore = estimateTemperature(context, items.size());
                final double beforeOptScore = estimateTemperature(context, 0);
                final double finalTotalSavedScore = round1(totalSavedScore - beforeOptScore);

                // getEstimatedScore calls getScore and, unless that returns 100, runs scanItems
                // again before any process is killed.
                final double afterOptScore = round1(getEstimatedScore(context));

                if (listener != null) {
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            listener.onCleared(context, afterOptScore, finalTotalSavedScore);
                        }
                    });
                }

                // One ActivityManager is fetched and shared by every killProcess call.
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                int count = 0;
                double score = 0.0d;
                // clean junk
                Iterator<AppClearInfo> iterator = items.iterator();

                // size and i count every position, nulls included, so the percentage follows list
                // positions, while count only counts non-null items.
                int size = items.size();
                int i = 0;
                while (iterator != null && iterator.hasNext()) {
                    final AppClearInfo info = iterator.next();
                    if (info != null) {
                        //开始运行时间
                        long startTime = System.currentTimeMillis();
                        info.killProcess(context, activityManager);
                        //运行结束时间
                        long endTime = System.currentTimeMillis();
                        if (timeController != null) {
                            timeController.throttle(i, size, endTime - startTime);
                        }
                        count++;

                        // count is already 1 here, so the running saving sums stepScore(1) through
                        // stepScore(count): 1.3 after one kill and about 2.7 after four.
                        score += stepScore(count);
                        final double cleaned = round1(score);

                        if (listener != null) {
                            //判断context是否有效
                            if (!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }

                            final int finalI = i;
                            final int finalSize = size;
                            ThreadUtil.runOnMainThread(context, new Runnable() {
                                @Override
                                public void run() {
                                    //判断context是否有效
                                    if (!ContextCheckUtil.isContextValid(context)) {
                                        return;
                                    }

                                    // Integer percent (i + 1) * 100 / size; remaining is the
                                    // expected saving minus the running saving.
                                    listener.onProgress(context, finalI, finalSize, (finalI + 1) * 100 / finalSize, round1(cleaned), round1(finalTotalSavedScore - cleaned), finalTotalSavedScore, info);
                                }
                            });
                        }
                    }
                    i++;
                }
                if (items.size() != 0) {
                    markScanned();
                }
                if (listener != null) {
                    // After the kills the figure comes from the battery temperature alone.
                    final double afterScore = round1(estimateTemperature(context, 0));

                    final double cleaned = round1(score);
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            //判断context是否有效
                            if (!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }

                            listener.onCleaned(context, afterScore, finalTotalSavedScore, round1(cleaned));
                        }
                    });
                    ThreadUtil.runOnMainThread(context, new Runnable() {
                        @Override
                        public void run() {
                            //判断context是否有效
                            if (!ContextCheckUtil.isContextValid(context)) {
                                return;
                            }

                            listener.onFinish(context);
                        }
                    });
                }
            }
        });
    }

    @Override
    public List<AppClearInfo> scanItems(final Context context, final IScanListener<AppClearInfo, Double> listener, TimeController timeController) {
        final ScanInfo scanInfo = new ScanInfo();
        // MemoryManager's list is returned unchanged; the adapter listener only rewrites the
        // reported amounts into the running step score kept in scanInfo.
        return MemoryManager.getInstance(context).scanItems(context, new IScanListener<AppClearInfo, Long>() {
            @Override
            public void onScanned(Context context, int level, Long result, List<AppClearInfo> items) {
                //判断context是否有效
                if (!ContextCheckUtil.isContextValid(context)) {
                    return;
                }

                if (listener != null) {
                    // The accumulated score replaces MemoryManager's Long result.
                    listener.onScanned(context, level, scanInfo.total, items);
                }
            }

            @Override
            public void onScanItem(final Context context, final int level, final int total, final int current, Long result, AppClearInfo item) {
                //判断context是否有效
                if (!ContextCheckUtil.isContextValid(context)) {
                    return;
                }

                // Each reported item raises count and adds the rounded stepScore(count) to the
                // running total; the first item gives step 1.3 and total 1.3.
                scanInfo.count++;
                scanInfo.step = round1(stepScore(scanInfo.count));
                scanInfo.total = round1(scanInfo.total + scanInfo.step);
                if (listener != null) {
                    listener.onScanItem(context, level, total, current, scanInfo.total, item);
                }
            }

            @Override
            public void onScanProgress(final Context context, final int level, final int total, final int progress, Long cache, Long app, AppClearInfo item) {
                //判断context是否有效
                if (!ContextCheckUtil.isContextValid(context)) {
                    return;
                }

                if (listener != null) {
                    // The last step and the running total stand in for MemoryManager's cache and
                    // app amounts.
                    listener.onScanProgress(context, level, total, progress, scanInfo.step, scanInfo.total, item);
                }
            }

            @Override
            public void onScanStart(final Context context) {
                //判断context是否有效
                if (!ContextCheckUtil.isContextValid(context)) {
                    return;
                }

                if (listener != null) {
                    listener.onScanStart(context);
                }
            }
        }, timeController);
    }

    /**
     * Mutable holder the anonymous listener updates; scanItems creates a fresh one per call, so
     * totals do not carry over between scans.
     */
    public static class ScanInfo {
        public double step;
        public double total;
        public int count;
    }

    /**
     * 获取CPU使用率
     *
     * @return int 使用率
     */
    public int getCpuUsage() {
        // Index 0 holds the first pass and index 1 the second; totals sum every number on all cpu
        // lines, idles only the fourth number of each.
        long[] totals = new long[2];
        long[] idles = new long[2];

        // Only numbers preceded by a space match, so the digits in labels such as cpu0 are not
        // counted.
        Pattern p = Pattern.compile(" [0-9]+");
        BufferedReader fileInput = null;

        int usage = -1, cpuNum = 0;
        for (int i = 0; i < 2; i++) {
            totals[i] = 0;
            idles[i] = 0;
            try {
                // If the file cannot be opened, the IOException is caught, that pass sums stay 0
                // and the method returns -100.
                FileReader input = new FileReader("/proc/stat");
                fileInput = new BufferedReader(input, 8 * 1024);

                // 第二次读取只读到第一次统计的cpu行数为止
                int passCpuNum = 0;
                String load = fileInput.readLine();
                // The first pass reads the whole file and counts cpu lines; the second stops once
                // it has read that many cpu lines.
                while (load != null && (i == 0 || passCpuNum < cpuNum)) {
                    if (load.toLowerCase().startsWith("cpu")) {
                        passCpuNum++;
                        Matcher matcher = p.matcher(load);
                        int m = 0;
                        while (matcher.find()) {
                            try {
                                long curVal = Long.parseLong(matcher.group(0).trim());
                                totals[i] += curVal;
                                // The fourth number on a cpu line is added as idle time.
                                if (m == 3) {
                                    idles[i] += curVal;
                                }
                                m++;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Sleeps 50 ms after every line of the first pass, cpu or not, so the gap
                    // between the two samples grows with the file's length, e.g. 40 lines take
                    // about 2 seconds; cpuNum ends as the count of cpu lines.
                    if (i == 0) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        cpuNum = passCpuNum;
                    }
                    load = fileInput.readLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInput != null) {
                    try {
                        fileInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        double user1 = totals[0];
        double user2 = totals[1];
        double idle1 = idles[0];
        double idle2 = idles[1];
        double rate = -1;

        // Busy share of the time between samples: totals 1000 to 1200 and idles 600 to 700 give
        // (500 - 400) / 200 = 0.5, returned as 50. If either pass summed 0 or both sums are equal,
        // rate stays -1 and -100 is returned.
        if (user1 > 0 && user2 > 0 && user1 != user2) {
            rate = (user2 - idle2 - (user1 - idle1)) * 1.0 / (user2 - user1);
        }

        usage = (int) (rate * 100);
        return usage;
    }

    public double getEstimatedScore(Context context){
        // A score of 100 gives the base figure with no apps; otherwise the scanned app count is
        // used, and 4 apps are assumed when the scan returns null.
        if (getScore(context) == 100) {
            return estimateTemperature(context, 0);
        }
        List<AppClearInfo> appClearInfos = scanItems(context, null, null);
        if (appClearInfos != null) {
            return estimateTemperature(context, appClearInfos.size());
        } else {
            return estimateTemperature(context, 4);
        }
    }
}
