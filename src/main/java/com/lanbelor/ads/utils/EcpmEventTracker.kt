/*
 * Sends ad revenue events. The companion's init block registers a fixed list of event names with
 * an EventControllerAlways on FirebaseEvent, and it runs on the first use of any companion member.
 * trackEvent passes a name to the SDK's configured event listener and then to sendStatEvent.
 * sendEcpmEvent converts the value and currency through AdValueReporter and builds a Bundle from
 * them and the params. It then sends that Bundle to StatisticalManager, logs a Facebook purchase,
 * and can also send the params map to EventReporter.
 */
package com.lanbelor.ads.utils

import android.annotation.SuppressLint
import android.os.Bundle
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.facebook.FacebookEvent
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.renrafen.lib.statistical.firebase.extra.EventControllerAlways
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.event.EventReporter
import com.lanbelor.ads.value.report.AdValueReporter
import java.math.BigDecimal
import java.util.Currency

class EcpmEventTracker {

    companion object{
        init {
            //注册始终发送的ecpm事件
            val eventList = listOf("ecpm_user_ad_value_ac25_02",
                    "ecpm_user_ad_value_ac25_03",
                    "ecpm_user_ad_value_ac25_05",
                    "ecpm_user_ad_value_ac25_08",
                    "ecpm_user_ad_value_ac25_1",
                    "ecpm_user_ad_value_ac25_15",
                    "ecpm_user_ad_value_ac25_2",
                    "ecpm_user_ad_value_ac25_25",
                    "ecpm_user_ad_value_ac25_3",
                    "ecpm_user_ad_value_ac25_35",
                    "ecpm_user_ad_value_ac25_4",
                    "ecpm_user_ad_value_ac25_45",
                    "ecpm_user_ad_value_new",
                    "ecpm_user_ad_value_ac30_05_new")
            FirebaseEvent.getInstance().addEventController(EventControllerAlways(eventList))
        }

        private fun logEvent(eventName: String, bundle: Bundle?) {
            AdLog.logInfo("FAE_ECPM" + "==>eventName:" + eventName + ",bundle:" + bundle)
        }

        @JvmStatic
        fun trackEvent(eventName: String) {
            val adSdk = AmberAdSdk.getInstance()
            // Does nothing for the listener if initialConfig or its eventListener is null.
            adSdk.initialConfig?.eventListener?.onEvent(eventName,null)
            sendStatEvent(eventName, null)
        }


        @SuppressLint("MissingPermission")
        fun sendStatEvent(eventName: String, bundle: Bundle?) {
            val config = GlobalConfig.getInstance()
            val context = config.globalContext

            // Any Throwable from sending is caught, so a failing analytics call does not reach the
            // caller.
            try {
                // A null bundle is replaced by a new empty Bundle for each of the two sends.
                StatisticalManager.getInstance().sendEvent(context, 4, eventName, bundle ?: Bundle())
                StatisticalManager.getInstance().sendEvent(context, 16, eventName, bundle ?: Bundle())
                logEvent(eventName, bundle)
            } catch (ignored: Throwable) {
            }
        }


        @JvmStatic
        @JvmOverloads
        @SuppressLint("MissingPermission")
        fun sendEcpmEvent(eventName: String, value: Double, currency: String?, params:HashMap<String,String>? = null, precisionType: Int = 0, toEventReporter:Boolean = false) {
            val config = GlobalConfig.getInstance()
            val context = config.globalContext

            val bundle = Bundle()

            // Returns a pair of the converted value and the currency string, which go into the
            // bundle.
            val valueCurrencyPair = AdValueReporter.convertCurrency(eventName, value, currency)

            bundle.putDouble("value", valueCurrencyPair.first)
            bundle.putString("currency", valueCurrencyPair.second)
            // With null params a new map is used; otherwise the caller's own map is used, and it
            // also receives value, currency and precision_type when toEventReporter is true.
            val paramsData = params?: mutableMapOf()
            paramsData.forEach {
                val key = it.key
                // Values longer than 99 characters are cut to their first 98; for example, a value
                // of 120 characters is sent as 98.
                val value = if(it.value != null && it.value.length > 99) it.value.substring(0, 98) else it.value
                bundle.putString(key, value)
            }

            try {
                StatisticalManager.getInstance().sendEvent(context, 4, eventName, bundle)
                // The Facebook purchase uses the original value, not the converted one, and is
                // always logged in USD.
                FacebookEvent.getInstance().logPurchase(context, BigDecimal.valueOf(value), Currency.getInstance("USD"))
                logEvent(eventName, bundle)
            } catch (e: Exception) {
            }

            // The map sent to EventReporter carries the converted value and currency as strings,
            // plus precision_type, and any failure there is ignored.
            if(toEventReporter) {
                paramsData.apply {
                    put("value", valueCurrencyPair.first.toString())
                    put("currency", valueCurrencyPair.second)
                    put("precision_type", precisionType.toString())
                    try {
                        EventReporter.getInstance().sendEvent(context, 32, eventName, this)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

}
