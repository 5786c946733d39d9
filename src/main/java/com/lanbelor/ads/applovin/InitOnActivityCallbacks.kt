/*
 * Starts the AppLovin SDK with the first created Activity and then removes itself, so later
 * Activities do not start it again; readiness is reported through onSdkReady for the given
 * creator.
 */
package com.lanbelor.ads.applovin

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.lanbelor.ads.utils.ActivityLifecycleAdapter

internal class InitOnActivityCallbacks(
        private val application: Application,
        private val creator: AppLovinAdPlatformCreator
) : ActivityLifecycleAdapter() {

    @SuppressLint("MissingPermission")
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLovinSdk.initializeSdk(activity) { AppLovinAdPlatformCreator.onSdkReady(creator) }
        application.unregisterActivityLifecycleCallbacks(this)
    }
}
