// Stand-in for the Lorlebex cloud-scan SDK's scan callbacks (see CloudScanClient).
package com.lorlebex.sdk.cloudscan;

import com.lorlebex.sdk.data.AppInfo;

import java.util.List;

public interface CloudScanListener {

    void onScanStarted();

    /** current is the 1-based index of app among total apps. */
    void onScanProgress(int current, int total, AppInfo app);

    void onScanFinished(List<AppInfo> results);

    void onScanError(int code, String message);

    void onScanCanceled();

    void onScanInterrupt();
}
