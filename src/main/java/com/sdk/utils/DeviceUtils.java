/*
 * Static helpers for an ad SDK that read device facts and launch URLs. Hardware and locale facts
 * come from Build, system services, /proc and /sys. CPU ABIs, CPU hardware, CPU count, total
 * memory, total storage and the MCC/MNC codes are cached in static fields after their first
 * non-empty read. Every launch goes through startActivitySafely. When the keyguard is up and AdSdk
 * asks for delayed landing pages, the intent is wrapped in a one-shot PendingIntent and queued in
 * pendingIntents, and UserPresentReceiver replays the queue on USER_PRESENT, then clears it and
 * unregisters itself. The time-window checks parse a small JSON object with "st" and "et" keys and
 * hand the comparison to TimeRange.
 */
package com.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.api.AdSdk;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.utils.internal.InstalledPackageCache;
import com.sdk.utils.internal.PicksTransparentActivity;
import com.sdk.utils.internal.TimeRange;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class DeviceUtils {

    /**
     * Cached SIM operator parts filled by loadSimOperator. Null or empty means not loaded yet, so
     * getMcc and getMnc reload on every call until a value appears.
     */
    private static String mcc;
    private static String mnc;
    /**
     * Queue of launches deferred while the device is locked. It also serves as the lock shared by
     * deferIntentUntilUnlock and UserPresentReceiver.onReceive.
     */
    private static final ArrayList<PendingIntent> pendingIntents = new ArrayList<>();
    /**
     * Source of request codes for deferred PendingIntents. Because addAndGet runs first, the first
     * code is 666667. Distinct codes keep each queued PendingIntent separate instead of matching
     * an earlier one for an equal intent.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(666666);
    /**
     * Non-null only while deferred launches are waiting. It is guarded by the class lock in
     * registerUnlockReceiver and unregisterUnlockReceiver.
     */
    private static UserPresentReceiver userPresentReceiver = null;
    /**
     * An empty string means not computed yet. getTotalMemory and getTotalStorage fill these once
     * and return the cached text afterwards.
     */
    private static String totalMemory = "";
    private static String totalStorage = "";
    /**
     * Opaque integer stored by setConfigValue and returned by getConfigValue; nothing else in this
     * class reads it.
     */
    private static int configValue;
    /**
     * Matches by case-sensitive prefix only. Both http and https Play web links count, as does any
     * market: URI, while null or empty input gives false.
     */
    public static boolean isGooglePlayUrl(String url) {
        if(TextUtils.isEmpty(url))
            return false;

        return url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com") ||
                url.startsWith("market:");
    }

    /**
     * A non-empty list from InstalledPackageCache decides alone, so a package missing from it is
     * reported absent without asking PackageManager. Only a null or empty cache falls through to a
     * direct PackageManager lookup, where NameNotFoundException or any other error means not
     * installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName, boolean isPackageName) {
        if (context != null && packageName != null) {
            List<String> installedList = InstalledPackageCache.getInstance().getPackageNames(isPackageName);

            if (installedList != null && installedList.size() > 0) {
                // 命中缓存直接返回
                return installedList.contains(packageName);
            }
            try {
                PackageManager pm = context.getPackageManager();
                // GET_GIDS is only used so the lookup succeeds or throws; the returned info itself
                // is never read.
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);

                return true;
            } catch (Exception e) {
            }

        }

        return false;
    }

    /**
     * True for apps shipped on the system image, including system apps that have since been
     * updated.
     */
    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * When an ad item is given and the URL has no referrer parameter, a fixed referrer query is
     * appended with '&' before the view intent is launched.
     */
    public static void openUrlWithReferrer(final String url, Context context, AdItem adItem) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String targetUrl = url;
        if (adItem != null && !url.contains("referrer=")) {
            targetUrl += "&referrer=utm_source%3Dads";
        }
        Uri uri = Uri.parse(targetUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivitySafely(context, intent);
    }

    /**
     * Returns false for an empty URL or when no activity resolves the view intent. It returns true
     * once the intent has been handed to startActivitySafely.
     */
    public static boolean openUrlPreferChrome(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // 查询所有可以打开该 URL 的浏览器
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // With several handlers, the intent is pinned to one package: Chrome if it is listed,
        // otherwise the last system app in list order, otherwise the first entry. Example: [system
        // vendor browser, third-party browser] picks the vendor browser, and [third-party browser,
        // Chrome] picks Chrome.
        if(null!=resolveInfoList && resolveInfoList.size()>1){
            //  优先指定 Chrome 浏览器打开，如果没有安装Chrome则使用系统浏览器，再没有则使用列表中的第一个
            String chromeName=null;
            String name=null;
            String google = "com.android.chrome";
            for(ResolveInfo s:resolveInfoList){
                if(google.equals(s.activityInfo.packageName)){
                    chromeName=s.activityInfo.packageName;
                    break;
                }
                // A later system app overwrites an earlier one, so the last system app in the list
                // wins.
                if(isSystemApp(s.activityInfo.applicationInfo)) {
                    name=s.activityInfo.packageName;
                }
            }
            if(TextUtils.isEmpty(chromeName)){
                if(TextUtils.isEmpty(name)){
                    name  =resolveInfoList.get(0).activityInfo.packageName;
                }
            }else{
                name = chromeName;
            }

            intent.setPackage(name);
            startActivitySafely(context, intent);
            return true;
        }else if(resolveInfoList != null && resolveInfoList.size() == 1){
            // 只有一个浏览器，直接调起
            startActivitySafely(context, intent);
            return true;
        }else{
            // 调起失败
            return false;
        }
    }

    /**
     * Registers the USER_PRESENT receiver at most once. The static field acts as the flag, and the
     * class lock keeps two concurrent deferrals from registering twice.
     */
    private static synchronized void registerUnlockReceiver(Context context) {
        if (userPresentReceiver == null) {
            userPresentReceiver = new UserPresentReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.USER_PRESENT");
            context.registerReceiver(userPresentReceiver, intentFilter);
        }
    }

    public static void setConfigValue(int configValue) {
        DeviceUtils.configValue = configValue;
    }

    /**
     * Returns true when the intent was started or queued for after unlock, and false if anything
     * threw. Non-Activity contexts get NEW_TASK and CLEAR_TASK added, and addFlags changes the
     * caller's intent object itself.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean result = false;

        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // Launches at once unless all three hold: a keyguard service exists, input is
            // restricted by the lock screen, and AdSdk requests delayed landing pages.
            if (keyguardManager == null || !keyguardManager.inKeyguardRestrictedInputMode()
                    || !AdSdk.getDelayOpenLandingPage()) {
                context.startActivity(intent);
            } else {
                // 锁屏时先缓存 Intent，待解锁后再发送
                deferIntentUntilUnlock(context, intent);
                PicksTransparentActivity.launch(AdSdk.getContext());
            }

            result = true;
        } catch (Throwable throwable) {
        }

        return result;
    }

    /**
     * Undoes registerUnlockReceiver and resets the field, so a later deferral registers a fresh
     * receiver.
     */
    private static synchronized void unregisterUnlockReceiver(Context context) {
        if (userPresentReceiver != null) {
            context.unregisterReceiver(userPresentReceiver);
            userPresentReceiver = null;
        }
    }

    /**
     * Prefers the system property named by modelType, then Build.MODEL, and returns the caller's
     * model only when both are empty. Example: an empty property with Build.MODEL "X1" returns
     * "X1", whatever model was passed.
     */
    public static String getDeviceModel(String modelType, String model) {
        String newModel = getSystemProperty(modelType);
        if (TextUtils.isEmpty(newModel)) {
            newModel = Build.MODEL;
        }

        if (!TextUtils.isEmpty(newModel)) {
            model = newModel;
        }

        return model;
    }

    /**
     * The add and the receiver registration happen under the pendingIntents lock, so onReceive
     * sees both together. The lock order is pendingIntents, then the class lock, which matches the
     * order in onReceive.
     */
    private static void deferIntentUntilUnlock(Context context, Intent intent) {
        synchronized (pendingIntents) {
            int requestCode = requestCounter.addAndGet(1);
            // FLAG_ONE_SHOT lets each queued PendingIntent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
            pendingIntents.add(pendingIntent);
            registerUnlockReceiver(context);
        }
    }

    /**
     * Divides by 2^30 and keeps one decimal, so 3221225472 bytes gives "3.0". String.format uses
     * the default locale here, so the decimal separator follows that locale.
     */
    private static String formatGigabytes(long bytes) {
        float gb = (float) bytes / 1073741824.0f;
        String gbStr = String.format("%.1f", (gb));
        return gbStr;
    }

    /**
     * Replays every queued launch after the user unlocks, then empties the queue and unregisters
     * itself, so the next deferral starts fresh.
     */
    private static class UserPresentReceiver extends BroadcastReceiver {
        private UserPresentReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                // Holding the same lock as deferIntentUntilUnlock means no intent can be added
                // between sending and clearing.
                synchronized (pendingIntents) {
                    try {
                        for (PendingIntent pendingIntent : pendingIntents) {
                            if (pendingIntent != null) {
                                pendingIntent.send();
                            }
                        }

                        pendingIntents.clear();
                        unregisterUnlockReceiver(context);
                    } catch (Exception e) {
                    }
                }
            }

        }

    }

    /**
     * 时间区间判断
     */
    public static boolean isWithinTimeRange(String jsonStr, boolean defResult, boolean isCorrectDevTime) {
        // Returns defResult for empty input, a missing "st" or "et", or a start after the end. Any
        // parse failure returns false instead.
        boolean bRet;
        if (TextUtils.isEmpty(jsonStr)) {
            return defResult;
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            String strStartTime = json.optString("st", "");
            String strEndTime = json.optString("et", "");

            LogUtils.logVerboseWithTag("TimeHelper", "before:st:" + strStartTime + ";et:" + strEndTime);

            // "localtime" defaults to 1, and only the value 2 makes TimeRange's third argument
            // true.
            int localTime = json.optInt("localtime", 1);

            if (TextUtils.isEmpty(strStartTime) || TextUtils.isEmpty(strEndTime)) {
                return defResult;
            }

            long timeStart, timeExp;
            // A string longer than 10 characters that begins with "20" is read as calendar text.
            // Exactly 14 characters parse with seconds, and any other such length parses with
            // minutes. The end value uses the same pattern as the start. Anything else is epoch
            // seconds, so "120" becomes 120000 ms.
            if (strStartTime.length() > 10 && strStartTime.startsWith("20")) {
                SimpleDateFormat sdf;
                if (strStartTime.length() == 14) {
                    // yyyyMMddHHmmss
                    sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                } else {
                    // yyyyMMddHHmm
                    sdf = new SimpleDateFormat("yyyyMMddHHmm");
                }
                timeStart = sdf.parse(strStartTime).getTime();
                timeExp = sdf.parse(strEndTime).getTime();
            } else {
                // UTC时间秒数转为毫秒数
                timeStart = Long.parseLong(strStartTime) * 1000;
                timeExp = Long.parseLong(strEndTime) * 1000;
            }

            if (timeStart > timeExp) {
                return defResult;
            }

            TimeRange timeRange = new TimeRange(timeStart, timeExp, localTime == 2);
            // isCorrectDevTime chooses TimeRange.isNotExpired over isInRange.
            bRet = isCorrectDevTime ? timeRange.isNotExpired() : timeRange.isInRange();

        } catch (Exception e) {
            LogUtils.logErrorWithTag("extension parse", e.toString());
            bRet = false;
        }

        return bRet;
    }

    /**
     * True when the JSON is empty or unparsable, or lacks a non-empty "st" or "et". It does not
     * check that the values parse as times.
     */
    public static boolean isMissingTimeRange(String jsonStr) {

        if (TextUtils.isEmpty(jsonStr)) {
            return true;
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            String strStartTime = json.optString("st", "");
            String strEndTime = json.optString("et", "");

            if (TextUtils.isEmpty(strStartTime) || TextUtils.isEmpty(strEndTime)) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.logErrorWithTag("extension parse", e.toString());
            return true;
        }

        return false;
    }

    /**
     * Empty means not computed; getCpuAbis fills it once.
     */
    private static String cpuAbis = "";

    /**
     * Joins the ABIs with a comma after each one, including the last. For example,
     * {"arm64-v8a","armeabi-v7a"} gives "arm64-v8a,armeabi-v7a,". Before Lollipop, the two legacy
     * Build fields are used instead.
     */
    public static String getCpuAbis() {
        if (TextUtils.isEmpty(cpuAbis)) {
            String[] abis;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                abis = Build.SUPPORTED_ABIS;
            } else {
                abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }

            StringBuilder result = new StringBuilder();
            for (String str : abis) {
                result.append(str).append(',');
            }

            cpuAbis = result.toString();
        }

        return cpuAbis;
    }

    /**
     * Resolves the app's label resource. A label given as literal text has labelRes 0, so
     * getString throws and the method returns an empty string.
     */
    public static String getAppName(Context context) {
        String appName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * Get APP version
     */
    public static int getVersionCode(Context appContext) {
        // 0 doubles as the failure value when the package lookup throws.
        try {
            PackageInfo manager = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return manager.versionCode;
        } catch (Exception e) {
            Log.e("stacktrace_tag", "stackerror:", e);
        }

        return 0;
    }

    /**
     * 获取可用运行内存
     */
    public static String getAvailableMemory(Context context) {
        // Not cached: the available figure is read fresh on every call and formatted in GB, or
        // left empty on failure.
        String memory = "";

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            memory = formatGigabytes(memoryInfo.availMem);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memory;
    }

    public static String getAvailableStorage() {
        String storage = "";

        try {
            // Below API 18 the long StatFs getters are not used, and the result stays empty.
            if (Build.VERSION.SDK_INT >= 18) {
                // Measures the data partition, not external storage.
                StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
                long size = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
                storage = formatGigabytes(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return storage;
    }

    public static int getConfigValue() {
        return configValue;
    }

    /**
     * Country of the resources' locale, or of the default locale when none is configured. It can
     * be empty when the locale has no country.
     */
    public static String getCountryCode(Context context) {
        Locale locale = getLocale(context);
        if (locale != null) {
            String result = locale.getCountry();
            return result;
        } else {
            return null;
        }
    }

    /**
     * Stays empty until the first /proc/cpuinfo line splits into two parts.
     */
    private static String hardware = "";

    /**
     * Reads only the first line of /proc/cpuinfo and keeps the text after the first colon and its
     * whitespace. For example, "Processor\t: ARMv7 rev 3" gives "ARMv7 rev 3". Read errors are
     * printed and leave the cache empty, so the next call retries.
     */
    public static String getCpuHardware() {
        if (TextUtils.isEmpty(hardware)) {
            BufferedReader br = null;

            FileReader fileReader;
            try {
                fileReader = new FileReader("/proc/cpuinfo");
                br = new BufferedReader(fileReader);
                String line = br.readLine();
                String[] array = line.split(":\\s+", 2);
                if (array.length >= 2) {
                    hardware = array[1];
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The broad catch also absorbs a close attempt when the reader was never opened.
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }

        return hardware;
    }

    public static String getLanguageCode(Context context) {
        Locale locale = getLocale(context);
        if (locale != null) {
            String result = locale.getLanguage();
            return result;
        } else {
            return null;
        }
    }

    /**
     * Falls back to Locale.getDefault at each step: no context, no resources, or no configured
     * locale.
     */
    private static Locale getLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        } else {
            Resources resources = context.getResources();
            if (resources == null) {
                return Locale.getDefault();
            } else {
                Locale result = null;
                Configuration config = resources.getConfiguration();
                if (config != null) {
                    result = config.locale;
                }

                if (result == null) {
                    result = Locale.getDefault();
                }

                return result;
            }
        }
    }

    /**
     * Loads both codes lazily. With no operator string both stay empty, and every call queries
     * TelephonyManager again.
     */
    public static String getMcc(Context context) {
        if (TextUtils.isEmpty(mcc)) {
            loadSimOperator(context);
        }

        return mcc;
    }

    public static String getMnc(Context context) {
        if (TextUtils.isEmpty(mnc)) {
            loadSimOperator(context);
        }

        return mnc;
    }

    /**
     * Zero means unknown, and only a positive count is reused.
     */
    private static int cpuCount = 0;

    public static int getCpuCount() {
        int cpuCores = cpuCount;
        if (cpuCores > 0) {
            return cpuCores;
        } else {
            // API 10 and below are assumed to have one core.
            if (Build.VERSION.SDK_INT <= 10) {
                cpuCount = 1;
            } else {
                try {
                    File cpuDir = new File("/sys/devices/system/cpu/");// CPU 设备目录
                    // listFiles returns null when the directory can't be read. The resulting
                    // NullPointerException sets the count to 0, which is not cached, so later
                    // calls retry.
                    File[] files = cpuDir.listFiles(cpuDirFilter); // 列出 cpu0、cpu1 等目录
                    cpuCount = files.length;// 总结出有多少CPU核心的数量
                } catch (SecurityException | NullPointerException e) {
                    cpuCount = 0;
                }
            }

            return cpuCount;
        }
    }

    /**
     * Accepts "cpu" followed only by ASCII digits (48 to 57 are '0' to '9'), so "cpu0" and "cpu12"
     * pass while "cpufreq" fails. A bare "cpu" also passes, because the loop runs zero times.
     */
    private static FileFilter cpuDirFilter = new FileFilter() {

        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName();
            if (name.startsWith("cpu")) {
                for (int i = 3; i < name.length(); ++i) {
                    if (name.charAt(i) < 48 || name.charAt(i) > 57) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Returns the context's own package name as reported by PackageManager, or an empty string on
     * failure.
     */
    public static String getPackageName(Context context) {
        String packageName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageName;
    }

    /**
     * Reads a platform property by reflection; passing null as the receiver works because get is
     * static. Any failure, including a missing class or method, gives an empty string.
     */
    private static String getSystemProperty(String name) {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class);
            return (String) getter.invoke((Object) null, name);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Computed once from ActivityManager's total memory and cached. A failure leaves the cache
     * empty, so the next call tries again.
     */
    public static String getTotalMemory(Context context) {
        if (TextUtils.isEmpty(totalMemory)) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                totalMemory = formatGigabytes(memoryInfo.totalMem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return totalMemory;
    }

    /**
     * Total size of the data partition in GB, cached after the first success. It stays empty below
     * API 18.
     */
    public static String getTotalStorage() {
        if (TextUtils.isEmpty(totalStorage)) {
            try {
                if (Build.VERSION.SDK_INT >= 18) {
                    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
                    long size = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
                    totalStorage = formatGigabytes(size);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return totalStorage;
    }

    /**
     * Takes the first three characters of the SIM operator as MCC and the next two as MNC, so
     * "23415" gives "234" and "15". A shorter string fills only what fits, and an empty operator
     * leaves both fields unchanged. An exception clears both, and a null context does nothing.
     */
    public static void loadSimOperator(Context context) {
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator;
            try {
                operator = telephonyManager.getSimOperator();
                if (!TextUtils.isEmpty(operator)) {
                    if (operator.length() >= 3) {
                        mcc = operator.substring(0, 3);
                    }

                    if (operator.length() >= 5) {
                        mnc = operator.substring(3, 5);
                    }
                }
            } catch (Exception e) {
                mcc = "";
                mnc = "";
            }
        }
    }

    /**
     * Null, empty and whitespace-only strings are false. Otherwise every character must be a
     * digit, so " 12" and "-3" are false.
     */
    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim()))
            return false;
        return TextUtils.isDigitsOnly(str);
    }
}
