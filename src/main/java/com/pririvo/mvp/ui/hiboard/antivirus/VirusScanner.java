/*
 * Wraps a CloudScanClient in one lazily created, process-wide instance and forwards quick-scan
 * requests to it. getInstance builds the client on its first call. startScan then starts a quick
 * scan, reports the stored status as an error, or queues a retry in pendingTasks when the scanner
 * is not ready. clearPending drops those queued retries, and a broadcast receiver field filters
 * real-time scan broadcasts addressed to this app.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorlebex.sdk.cloudscan.CloudScanClient;
import com.lorlebex.sdk.cloudscan.CloudScanListener;
import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that wraps the Lorlebex cloud scan client.
 */
public class VirusScanner {

    private Context appContext;

    private static VirusScanner instance;

    private CloudScanClient scanClient;

    private Handler handler = new Handler(Looper.getMainLooper());

    private int status = 0;

    private boolean ready = false;

    /**
     * Acts only on the REAL_TIME_SCAN action whose AppId extra equals this app's own package name;
     * any exception while reading the extras is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String packageName = context.getPackageName();
                String pkg = intent.getStringExtra("AppId");
                if ("com.lorlebex.cloudscan.REAL_TIME_SCAN".equals(intent.getAction()) && packageName.equals(pkg)) {
                    AppInfo result = (AppInfo) intent.getSerializableExtra("RealScanResult");
                    if (pkg != null) {
                        String mess = result.getPackageName() + " score is: " + result.getScore() + " virus family name: " + result.getVirusName();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };


    /**
     * The client is built for the international region with a 7 second connection timeout and a 10
     * second socket timeout; status is then set to 200 and ready to true.
     */
    private VirusScanner(Context context) {
        appContext = context;
        scanClient = new CloudScanClient.Builder(context)
                .setRegion(Region.INTL)
                .setConnectionTimeout(7 * 1000)
                .setSocketTimeout(10 * 1000)
                .build();
        ready = false;
        status = 200;
        ready = true;
    }

    /**
     * Double-checked lazy creation: only the first caller's context is kept, and later calls
     * return the same instance whatever context they pass.
     */
    public static VirusScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (VirusScanner.class) {
                if (instance == null) {
                    instance = new VirusScanner(context);
                }
            }
        }
        return instance;
    }

    private boolean scanning;

    /**
     * Retries queued by startScan while ready is false; every access synchronizes on the list
     * itself.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();

    public void clearPending() {
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
    }

    public void cancelScan() {
        if (this.scanning) {
            this.scanning = true;
        } else {
            scanClient.cancelScan();
        }
    }

    /**
     * With ready true and status 200 this starts a quick scan; any other status is reported
     * through onScanError with an empty message; while not ready, a lambda calling startScan again
     * is queued.
     */
    public void startScan(CloudScanListener listener) {
        if (ready) {
            if (status != 200) {
                listener.onScanError(this.status, "");
            } else {
                scanClient.startQuickScan(listener);
            }
        } else {
            synchronized (pendingTasks) {
                pendingTasks.add(() -> {
                    startScan(listener);
                });
            }
        }
    }

}
