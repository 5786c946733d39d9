/*
 * Reports the active connection as a numeric code and derives from it a display name and a
 * connected flag. getConnectionType is the single source: it reads ConnectivityManager's active
 * network, resolves mobile networks through mapNetworkType's table of TelephonyManager types, and
 * turns a missing service or any exception into the unknown code 10. getNetworkName and
 * isNetworkConnected only interpret that code.
 */
package com.lanbelor.ads.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;
import androidx.annotation.RestrictTo;

/**
 * Utility class to report the current network type.
 * Connection codes: -1 none, 1 ethernet, 2 wifi, 3 2G, 4 3G, 5 4G, 6 5G, 10 unknown.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NetworkTypeUtils {

    private static int mapNetworkType(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Any exception here, such as one from a missing telephony service, reaches the catch in
        // getConnectionType and becomes 10.
        final int networkType = telephonyManager.getNetworkType();
        // Raw telephony types become the class's generation codes; for example raw 13 yields 5
        // (4G) and raw 1 yields 3 (2G).
        switch (networkType) {
            case 0:
                return 5;
            case 1:
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 3;
            case 5:
            case 6:
            case 7:
            case 8:
                return 4;
            case 9:
            case 10:
                return 4;
            case 11:
                return 3;
            case 12:
                return 4;
            case 13:
                return 5;
            case 14:
                return 4;
            case 15:
                return 5;
            default:
                // Values outside the table default to 3 (2G); only 20 on API 29 or newer maps to 6
                // (5G).
                if (Build.VERSION.SDK_INT >= 29 && networkType == 20) {
                    return 6;
                }
                return 3;
        }
    }

    /**
     * Get information about the active network.
     *
     * @param context Context to be used.
     * @return Type of the active network.
     */
    @RequiresPermission(allOf = Manifest.permission.ACCESS_NETWORK_STATE)
    private static int getConnectionType(Context context) {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return 10;
            }
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network means no connection (-1); a network of another type counts as
            // unknown (10) while connected or connecting, otherwise as none.
            if (networkInfo != null) {
                final int type = networkInfo.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_ETHERNET:
                        return 1;
                    case ConnectivityManager.TYPE_MOBILE:
                        return mapNetworkType(context);
                    case ConnectivityManager.TYPE_WIFI:
                        return 2;
                    default:
                        return networkInfo.isConnectedOrConnecting() ? 10 : -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            // Any failure, including one from mapNetworkType, reports unknown rather than none, so
            // callers using the default lean toward treating the device as online.
            return 10;
        }
    }

    @RequiresPermission(allOf = Manifest.permission.ACCESS_NETWORK_STATE)
    public static String getNetworkName(Context context) {
        final int dangerouslyConnectionType = NetworkTypeUtils.getConnectionType(context);
        // Ethernet (1) and Wi-Fi (2) share the name "WIFI"; any code without its own case falls to
        // default, and writing default first does not change that in Java.
        switch (dangerouslyConnectionType) {
            //None
            case -1:
                return "network-null";
            default:
                return "network-error";
            case 1:
            case 2:
                return "WIFI";
            case 3:
                return "2G";
            case 4:
                return "3G";
            case 5:
                return "4G";
            case 6:
                return "5G";
            //Unknown
            case 10:
                return "network-unknown";
        }
    }

    /**
     * Convenience method to check for network connectivity that defaults to assuming there is a
     * connection in the case where the network state is unknown.
     */
    @RequiresPermission(allOf = Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected(Context context) {
        return isNetworkConnected(context, true);
    }

    @RequiresPermission(allOf = Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected(Context context, boolean unknownMeansConnected) {
        final int connectionType = NetworkTypeUtils.getConnectionType(context);
        // Example: a connected network of an unknown type gives 10, so isNetworkConnected(context)
        // returns true and isNetworkConnected(context, false) returns false; -1 always gives
        // false.
        if (connectionType != -1) {
            if (connectionType != 10) {
                return true;
            }
            return unknownMeansConnected;
        }
        return false;
    }
}
