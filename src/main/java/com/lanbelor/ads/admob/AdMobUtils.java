/*
 * Static helpers shared by the AdMob formats: sizing an adaptive banner to the device screen and
 * reporting paid-impression revenue. reportPaidEvent is called from the banner and interstitial
 * paid-event listeners. It passes each AdValue both to the AdValueTracker singleton and to an
 * analytics event tagged with the ad chain's identifiers.
 */
package com.lanbelor.ads.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.lanbelor.ads.admob.revenue.AdValueEvents;
import com.lanbelor.ads.admob.revenue.AdValueTracker;
import com.lanbelor.ads.analytics.AnalyticsParams;
import com.lanbelor.ads.core.chain.BaseAdChain;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdMobUtils {

    /**
     * @return an anchored adaptive banner size for the current orientation, as wide as the screen.
     */
    public static AdSize getAdaptiveBannerSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(outMetrics);
        } else {
            // Without a WindowManager the resource display metrics are used instead. Both give the
            // width in pixels.
            outMetrics = context.getResources().getDisplayMetrics();
        }

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels are converted to density-independent units, as the SDK size call expects. For
        // example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @SuppressLint("MissingPermission")
    public static void reportPaidEvent(@NonNull BaseAdChain adChain, AdValue adValue) {
        // A null value is ignored, so neither the tracker nor analytics receive an event.
        if (adValue == null) {
            return;
        }
        AdValueTracker.getInstance().onAdValue(adValue);

        HashMap<String, String> kv = AnalyticsParams.buildLightParams();

        kv.put("ad_style", adChain.getAdTypeName());
        kv.put("ad_platform", String.valueOf(adChain.getPlatformId()));
        kv.put("ad_amber_app_id", adChain.getAdTag());
        kv.put("ad_unit_id", adChain.getAdDescription());
        kv.put("ad_placement_id", adChain.getAdId());
        kv.put("ad_step", String.valueOf(adChain.getAdStep()));
        kv.put("ad_load_method", String.valueOf(adChain.getPriority()));

        // The amount is passed in micros as a double, not in currency units. For example, 1500
        // micros means 0.0015 of the given currency code.
        AdValueEvents.logAdValue("admob_value_pingback",
                (double) adValue.getValueMicros(),
                adValue.getCurrencyCode(),
                kv,
                adValue.getPrecisionType(),
                true);
    }
}
