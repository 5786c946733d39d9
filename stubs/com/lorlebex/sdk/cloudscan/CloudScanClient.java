// Stand-in for the Lorlebex cloud-scan SDK client (com.lorlebex.sdk.cloudscan) and its verdict
// server: lists the installed packages, scores each by the SHA-256 digest of its APK file against
// a small local verdict table (unknown or unreadable files are safe), and calls back on the main
// thread. Nothing goes over the network, so region and timeouts are accepted and ignored.
package com.lorlebex.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.lorlebex.sdk.Utility;
import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.Region;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudScanClient {

    private static final int ERROR_LIST_PACKAGES = 1;

    /** Safe score given to every file the table does not know. */
    private static final int SAFE_SCORE = 1;

    /** SHA-256 (upper-case hex) of a whole APK file -> {score, virus name}. */
    private static final Map<String, Object[]> VERDICTS = new HashMap<>();

    static {
        // The 68-byte EICAR anti-virus test file.
        VERDICTS.put("275A021BBFB6489E54D471899F7DB9D1663FC695EC2FE2A2C4538AABF651FD0F",
                new Object[]{8, "EICAR-Test-File"});
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Scan current;

    private CloudScanClient(Builder builder) {
        context = builder.context;
    }

    public void startQuickScan(CloudScanListener listener) {
        Scan scan = new Scan(listener);
        current = scan;
        new Thread(scan, "cloud-scan").start();
    }

    /** Stops the running scan's callbacks, then calls onScanCanceled on the main thread. */
    public void cancelScan() {
        Scan scan = current;
        if (scan == null || scan.cancelled) {
            return;
        }
        scan.cancelled = true;
        current = null;
        mainHandler.post(scan.listener::onScanCanceled);
    }

    private class Scan implements Runnable {
        final CloudScanListener listener;
        volatile boolean cancelled;

        Scan(CloudScanListener listener) {
            this.listener = listener;
        }

        private void ended() {
            if (current == this) {
                current = null;
            }
        }

        private void deliver(Runnable callback) {
            mainHandler.post(() -> {
                if (!cancelled) {
                    callback.run();
                }
            });
        }

        @Override
        public void run() {
            List<PackageInfo> packages;
            try {
                packages = context.getPackageManager().getInstalledPackages(0);
            } catch (RuntimeException e) {
                deliver(() -> {
                    ended();
                    listener.onScanError(ERROR_LIST_PACKAGES, String.valueOf(e.getMessage()));
                });
                return;
            }
            deliver(listener::onScanStarted);
            List<AppInfo> results = new ArrayList<>();
            int total = packages.size();
            for (int i = 0; i < total && !cancelled; i++) {
                AppInfo info = check(packages.get(i));
                results.add(info);
                int index = i + 1;
                deliver(() -> listener.onScanProgress(index, total, info));
            }
            deliver(() -> {
                ended();
                listener.onScanFinished(Collections.unmodifiableList(results));
            });
        }
    }

    private static AppInfo check(PackageInfo pkg) {
        ApplicationInfo app = pkg.applicationInfo;
        String apkPath = app != null ? app.sourceDir : null;
        int score = SAFE_SCORE;
        String virusName = "";
        String digest = sha256(apkPath);
        Object[] verdict = digest != null ? VERDICTS.get(digest) : null;
        if (verdict != null) {
            score = (Integer) verdict[0];
            virusName = (String) verdict[1];
        }
        return new AppInfo(pkg.packageName, apkPath, score, virusName);
    }

    private static String sha256(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return Utility.byteArrayToHexString(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public CloudScanClient build() {
            return new CloudScanClient(this);
        }
    }
}
