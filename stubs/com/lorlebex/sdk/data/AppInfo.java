// Stand-in for the Lorlebex cloud-scan SDK's per-app verdict (see cloudscan/CloudScanClient).
package com.lorlebex.sdk.data;

import java.io.Serializable;

public class AppInfo implements Serializable {

    private final String packageName;
    private final String apkPath;
    private final int score;
    private final String virusName;

    public AppInfo(String packageName, String apkPath, int score, String virusName) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.score = score;
        this.virusName = virusName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    /** 0-5 safe, 6-7 potentially unwanted, 8-10 malware. */
    public int getScore() {
        return score;
    }

    /** Empty when the app is clean. */
    public String getVirusName() {
        return virusName;
    }
}
