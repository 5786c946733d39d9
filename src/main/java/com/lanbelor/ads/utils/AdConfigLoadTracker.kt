/*
 * Times one ad config load and reports the result to analytics. The start time and network name
 * are captured when the tracker is built. The init block reads a preference flag and, when it is
 * set, calls disableStatisticalSend. reportFailure records the time and sends at once, while
 * reportSuccess only records the time and success so that a later reportParsed or reportReason
 * call carries them. Each send goes out as a map to StatisticalManager and EventReporter and as a
 * Bundle to AdEventTracker.
 */
package com.lanbelor.ads.utils

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.renrafen.lib.statistical.StatisticalManager
import com.lanbelor.ads.analytics.AnalyticsParams
import com.lanbelor.ads.event.EventReporter
import com.lanbelor.ads.data.AdRequestData
import com.lanbelor.ads.loader2.AdPreferences

class AdConfigLoadTracker(private val context: Context) {
    /**
     * elapsedRealtime is monotonic, so the measured times are not affected by changes to the wall
     * clock.
     */
    private val startTimeMs = SystemClock.elapsedRealtime()
    private val networkType: String? = NetworkTypeUtils.getNetworkName(context)

    private var success = false
    private var loadTimeMs = 0L

    private val firstSend = AdPreferences.isStatisticalNeedSend(context)

    init {
        if (firstSend) {
            AdPreferences.disableStatisticalSend(context)
        }
    }

    fun reportFailure(reason: String?) {
        loadTimeMs = SystemClock.elapsedRealtime() - startTimeMs
        success = false
        reportResult(false, null, reason)
    }

    /**
     * Call this before reportParsed; otherwise isSuccess is sent as false.
     */
    fun reportSuccess() {
        loadTimeMs = SystemClock.elapsedRealtime() - startTimeMs
        success = true

    }


    fun reportReason(reason: String?) {
        reportResult(false, null, reason)
    }

    fun reportParsed(requestData: AdRequestData) {
        reportResult(true, requestData, "")
    }

    /**
     * isSuccess comes from the last reportSuccess or reportFailure call, not from parsed; if
     * neither was called, it is false and load_time is 0.
     */
    private fun reportResult(parsed: Boolean, data: AdRequestData?, reason: String?) {
        val commonParams = AnalyticsParams.buildCommonParams(context)
        commonParams["isSuccess"] = success.toString()
        commonParams["firstSend"] = firstSend.toString()
        if (success) {
            commonParams["load_time"] = loadTimeMs.toString()
            // totalTime is measured when the event is sent; for example, a load_time of 300
            // reported 50 ms later gives a totalTime of 350.
            commonParams["totalTime"] = (SystemClock.elapsedRealtime() - startTimeMs).toString()
        } else {
            commonParams["load_time"] = loadTimeMs.toString()
            // A null reason is sent as an empty string.
            commonParams["reason"] = if (reason != null) reason else ""
        }

        StatisticalManager.getInstance().sendEvent(context, 16, "ad_config_load_time", commonParams)
        EventReporter.getInstance().sendEvent(context, 32, "ad_config_load_time", commonParams)
        val bundle = Bundle()
        bundle.putString("isSuccess", success.toString())
        bundle.putString("parseSuccess", parsed.toString())

        bundle.putString("firstSend", firstSend.toString())
        bundle.putLong("load_time", loadTimeMs)

        // cc is added only when both configure and a non-empty ipCountry are present.
        if (data != null) {
            val configure = data.configure
            if (configure != null) {
                val cc = configure.ipCountry
                if (cc != null && cc.isNotEmpty()) {
                    bundle.putString("cc", cc)
                }
            }
        }
        val netType = networkType
        if (netType != null) {
            bundle.putString("net", netType)
        }
        AdEventTracker.dispatchEvent("lib_ad_config_result", bundle, 4, false)
    }
}
