/*
 * Static helpers that send named events through StatisticalManager using the global context from
 * GlobalConfig, and log each event.
 */
package com.lanbelor.ads.utils

import android.os.Bundle
import android.text.TextUtils
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager

class AdEventTracker {
    companion object {
        private fun logEvent(eventName: String, bundle: Bundle?) {
            AdLog.logInfo("AdEventTools" + "==>eventName:" + eventName + ",bundle:" + bundle)
        }


        @JvmStatic
        @JvmOverloads
        fun dispatchEvent(
                eventName: String,
                bundle: Bundle? = null,
                sendType: Int = 4,
                countOnce: Boolean = true
        ) {
            // The event is first logged through AdEventReporter, then sent, then written to AdLog.
            AdEventReporter.logEvent(eventName)
            val globalConfig = GlobalConfig.getInstance()
            val context = globalConfig.globalContext
            StatisticalManager.getInstance().sendEvent(context, sendType, countOnce, eventName, bundle)

            logEvent(eventName, bundle)
        }

        @JvmStatic
        fun putEventParam(bundle: Bundle?, key: String?, value: String?) {
            // The key and value must both be non-empty and the bundle non-null; otherwise the call
            // does nothing.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && bundle != null) {
                bundle.putString(key, value)
            }
        }

        /**
         * Same as dispatchEvent but with countOnce fixed at false.
         */
        @JvmStatic
        @JvmOverloads
        fun sendEvent4(eventName: String, bundle: Bundle? = null, sendType: Int = 4) {
            this.dispatchEvent(eventName, bundle, sendType, false)
        }
    }
}
