/*
 * Supplies location, advertising id and privacy flags for ad requests. Latitude, longitude and a
 * reverse-geocoded address are cached in static fields. The location and advertising id getters
 * return an empty string when the personalization preference is off; that preference defaults to
 * on. On a cache miss they call refreshLocation, which reads the last GPS fix and geocodes it into
 * the address used by getCity and getProvince. Nothing here clears the cache, so values are reused
 * until refreshLocation or setLocation overwrites them.
 */
package com.sdk.imp.internal.loader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.sdk.utils.internal.advertising.AdvertisingIdManager;

import java.util.List;
import java.util.Locale;

/**
 * 地址信息管理类
 */
public class LocationInfo {

    /**
     * Decimal strings built from Location doubles; null until a fix is read or setLocation runs.
     */
    private static String latitude;
    private static String longitude;
    private static Address address;

    /**
     * Returns "" when the refresh yields no address. getLocality itself may still return null for
     * an address that has no locality.
     */
    public static String getCity(Context context) {
        if (SdkPrefs.isPersonalizationEnabled(true)) {
            if (address == null) {
                refreshLocation(context);
                return address != null ? address.getLocality() : "";
            } else {
                return address.getLocality();
            }
        } else {
            return "";
        }
    }

    /**
     * Reports non-EU ("0") when the flag was never stored.
     */
    public static String getEuFlag() {
        return SdkPrefs.isEuUser(false) ? "1" : "0";
    }

    public static String getAdvertisingId() {
        if (SdkPrefs.isPersonalizationEnabled(true)) {
            return AdvertisingIdManager.getInstance().getAdvertisingId();
        } else {
            return "";
        }
    }

    public static String getLatitude(Context context) {
        if (SdkPrefs.isPersonalizationEnabled(true)) {
            // If the refresh finds no fix, latitude stays null and null is returned; addParam then
            // sends it as "".
            if (TextUtils.isEmpty(latitude)) {
                refreshLocation(context);
            }
            return latitude;
        } else {
            return "";
        }
    }

    public static String getLongitude(Context context) {
        if (SdkPrefs.isPersonalizationEnabled(true)) {
            if (TextUtils.isEmpty(longitude)) {
                refreshLocation(context);
            }
            return longitude;
        } else {
            return "";
        }
    }

    public static String getPersonalizationFlag() {
        return SdkPrefs.isPersonalizationEnabled(true) ? "1" : "0";
    }

    public static String getProvince(Context context) {
        if (SdkPrefs.isPersonalizationEnabled(true)) {
            if (address == null) {
                refreshLocation(context);
                return address != null ? address.getAdminArea() : "";
            } else {
                return address.getAdminArea();
            }
        } else {
            return "";
        }
    }

    /**
     * Asks for at most one result and keeps the first. On an empty list or a geocoder exception,
     * the previously cached address stays.
     */
    private static void reverseGeocode(Location location, Context context) {
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (!addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public static void refreshLocation(Context context) {
        try {
            // Both fine and coarse permissions must be granted. Only the GPS provider's last known
            // fix is read, so a device with only a network fix yields nothing.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) context .getSystemService(Context.LOCATION_SERVICE);
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    // Appending "" turns the double into its decimal text, e.g. 37.42 becomes
                    // "37.42".
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                    reverseGeocode(location, context);
                }
            }
        } catch (Exception e) {
            
        }

    }

    /**
     * y is stored as latitude and x as longitude.
     */
    public static void setLocation(String x, String y) {
        latitude = y;
        longitude = x;
    }
}
