/*
 * Sends ad-revenue events through StatisticalManager. The first time the companion is used, it
 * registers a fixed list of revenue event names with the FirebaseEvent singleton. logEvent and
 * logAdValue both pass through sendEvent2, which gets the global context, sends the event and then
 * writes a debug log line. logAdValue first converts the amount and currency through
 * AdValueReporter and copies the caller's tags into the bundle; when report is set, it also sends
 * the same values through EventReporter.
 */
package com.lanbelor.ads.admob.revenue

import android.annotation.SuppressLint
import android.os.Bundle
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.renrafen.lib.statistical.firebase.extra.EventControllerAlways
import com.lanbelor.ads.event.EventReporter
import com.lanbelor.ads.utils.AdLog
import com.lanbelor.ads.value.report.AdValueReporter

class AdValueEvents {

    @SuppressLint("MissingPermission")
    companion object Sender {

        /**
         * Runs once, when the companion is first initialized, so this controller is registered
         * before any event is sent from here.
         */
        init {
            // 初始化Firebase事件控制器
            FirebaseEvent.getInstance().addEventController(EventControllerAlways(listOf(
                "user_ad_value_ac25_01", "user_ad_value_ac25_02",
                "user_ad_value_ac25_05", "user_ad_value_ac25_1",
                "user_ad_value_ac25_15", "user_ad_value_ac25_2",
                "admob_value_pingback",
                "user_ad_value_new",
                "user_ad_value_ac30_05_new",
            )))
        }

        private fun logDebugEvent(eventName: String, bundle: Bundle?) {
            AdLog.logInfo("FAE==>eventName:$eventName,bundle:$bundle")

        }

        @JvmStatic
        fun logEvent(eventName: String) {
            sendEvent2(eventName, null)
        }

        @SuppressLint("MissingPermission")
        fun sendEvent2(eventName: String, bundle: Bundle?) {
            val context = GlobalConfig.getInstance().globalContext
            try {
                // Any Throwable from sending is swallowed, so callers never see a failure, and in
                // that case the debug log line is skipped as well.
                StatisticalManager.getInstance().sendEvent(context, 4, eventName, bundle)
                logDebugEvent(eventName, bundle)
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        @JvmOverloads
        @SuppressLint("MissingPermission")
        fun logAdValue(eventName: String, valueMicros: Double, currency: String,
                               outsideTags: HashMap<String, String>? = null, precisionType: Int = 0, report: Boolean = false) {
            val context = GlobalConfig.getInstance().globalContext
            val bundle = Bundle()
            // The first element of the pair is used as the value and the second as the currency,
            // in place of the raw arguments, for both the bundle and the report map.
            val converted = AdValueReporter.convertCurrency(eventName, valueMicros, currency)
            val newValue = converted.first
            val newCurrency = converted.second
            bundle.putDouble("value", newValue)
            bundle.putString("currency", newCurrency)
            outsideTags?.forEach { entry ->
                // Truncate parameter values longer than 99 characters
                var value = entry.value
                if (value != null && value.length > 99) {
                    // substring(0, 98) keeps the first 98 characters, so a 120-character tag is
                    // sent as 98 characters.
                    value = value.substring(0, 98)
                }
                bundle.putString(entry.key, value)
            }
            sendEvent2(eventName, bundle)
            if (report) {
                // When tags were passed, value, currency and precision_type are written into the
                // caller's own map and overwrite tags with those keys; otherwise a new map is
                // used.
                val data = outsideTags ?: LinkedHashMap()
                data["value"] = newValue.toString()
                data["currency"] = newCurrency
                data["precision_type"] = precisionType.toString()
                try {
                    EventReporter.getInstance().sendEvent(context, 32, eventName, data)
                } catch (e: Exception) {
                }
            }
        }
    }
}
