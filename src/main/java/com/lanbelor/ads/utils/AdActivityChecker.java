/*
 * Classifies an Activity by its runtime class name against two fixed lists of ad SDK names: a
 * package-prefix test and an exact-class test. Both return false for null and share no state, and
 * AdResumeTracker combines them to tell ad screens apart from the app's own.
 */
package com.lanbelor.ads.utils;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

class AdActivityChecker {

    /**
     * Every entry in adActivityClasses begins with one of these prefixes, so any activity that
     * passes isKnownAdActivity also passes isSdkActivity.
     */
    private static final List<String> sdkPackagePrefixes = Arrays.asList(
            "com.google.android.gms",
            "com.facebook.ads",
            "com.mopub");

    private static final List<String> adActivityClasses = Arrays.asList(
            "com.google.android.gms.ads.AdActivity",
            "com.facebook.ads.AudienceNetworkActivity",
            "com.mopub.mobileads.MoPubActivity",
            "com.mopub.mobileads.MraidActivity");


    /**
     * 判断Activity是否时SDK自定义的Activity
     * @param activity 当前Activity
     * @return 是否属于SDK自定义Activity
     */
    public static boolean isSdkActivity(Activity activity) {
        if(activity == null) {
            return false;
        }

        String activityName = activity.getClass().getName();
        for (String packagePrefix : sdkPackagePrefixes) {
            // com.google.android.gms
            // com.facebook.ads
            // com.mopub
            if(activityName.startsWith(packagePrefix)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isKnownAdActivity(Activity activity) {
        if(activity == null) {
            return false;
        }

        // getName() gives the runtime class, so a subclass of a listed activity declared under
        // another name does not match this exact comparison.
        String activityName = activity.getClass().getName();
        for (String adActivityClass : adActivityClasses) {
            if(adActivityClass.equals(activityName)) {
                return true;
            }
        }

        return false;
    }
}
