/*
 * Reads network state through system services: cell signal strength, Wi-Fi connectivity and RSSI,
 * and whether an active network is connected. Each method catches exceptions and returns a neutral
 * value of -1, 0 or false instead of throwing. getWifiRssi relies on isWifiConnected passing
 * first.
 */
package com.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * 网络工具类.
 */
public class NetworkUtils {
    /**
     * Returns -1 below API 17, without coarse location permission, or when no cell is reported.
     * With several cells the loop keeps overwriting cellDbm, so the last recognised GSM, CDMA, LTE
     * or WCDMA entry decides the result.
     */
    public static int getCellDbm(Context context) {
        int cellDbm = -1;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                // Any result other than 0, which is PERMISSION_GRANTED, means the permission is
                // denied.
                if (context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(),
                        android.os.Process.myUid()) != 0) {
                    return -1;
                }

                List<CellInfo> allCellInfos = manager.getAllCellInfo();
                if (allCellInfos != null) {
                    for (CellInfo cellInfo : allCellInfos) {
                        if (cellInfo instanceof CellInfoGsm) {
                            CellSignalStrengthGsm gsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            cellDbm = gsm.getDbm();
                        } else if (cellInfo instanceof CellInfoCdma) {
                            CellSignalStrengthCdma cdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            cellDbm = cdma.getDbm();
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellSignalStrengthLte lte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                            cellDbm = lte.getDbm();
                        } else if (Build.VERSION.SDK_INT >= 18 && cellInfo instanceof CellInfoWcdma) {
                            if (Build.VERSION.SDK_INT >= 18) {
                                CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                                cellDbm = wcdma.getDbm();
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
        return cellDbm;
    }

    /**
     * 判断wifi是否可用
     *
     * @param context 可用context
     */
    public static boolean isWifiConnected(Context context) {
        // Connected means Wi-Fi is enabled and the connection reports a non-zero IPv4 address.
        // Wi-Fi that is enabled but not associated gives false.
        boolean bisConnFlag = false;
        boolean bisGetIP = false;
        int nipAddress = 0;

        try {
            WifiManager conManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = conManager.getConnectionInfo();
            if (wifiinfo == null) {
                nipAddress = 0;
            } else {
                nipAddress = wifiinfo.getIpAddress();
            }

            bisConnFlag = conManager.isWifiEnabled();
            bisGetIP = nipAddress != 0;

            if (bisConnFlag && bisGetIP) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 返回当前连接的wifi信号强度
     *
     * @return int
     */
    public static int getWifiRssi(Context context) {
        // RSSI in dBm is read only after isWifiConnected passes. When it fails, or on any error,
        // the result is 0.
        if (isWifiConnected(context)) {
            try {
                WifiManager wifilManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wifilManager.getConnectionInfo();
                int mWifiRssi = wifiinfo.getRssi();
                return mWifiRssi;
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * 检查网络连接是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and is both available and connected. A null
        // ConnectivityManager or an exception gives false.
        ConnectivityManager cm;
        try {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    return ni.isAvailable() && ni.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
