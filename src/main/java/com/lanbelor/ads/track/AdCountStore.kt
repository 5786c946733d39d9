/*
 * Keeps click and impression counters in a private SharedPreferences file, reached through the
 * single Store instance. Every getter increments its counter and saves it before returning, so
 * each call counts one event. Daily counters are saved as "timestampMillis,count" strings and
 * restart at 1 when SdkUtils.isSameDay reports a different day. Lifetime counters are plain longs.
 * Writes use apply(), which saves asynchronously.
 */
package com.lanbelor.ads.track

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.lanbelor.ads.utils.SdkUtils

class AdCountStore {

    companion object {
        val store = Store.INSTANCE
    }

    class Store private constructor() {

        companion object {
            val INSTANCE = Store()
        }

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("preference_lib_ad_track", Context.MODE_PRIVATE)
        }

        /**
         * Example: a stored "T,4" with T on the same day gives "now,5" and returns 5; on a later
         * day it writes "now,1" and returns 1.
         */
        fun getDailyClickCount(context: Context): Long {
            getPreferences(context).let { sp ->
                val currentDayCount = sp.getString("ad_click_count_current_day", "")
                // A missing or empty entry starts the day's count at 1 with the current time.
                if (TextUtils.isEmpty(currentDayCount)) {
                    sp.edit().putString("ad_click_count_current_day",
                            "${System.currentTimeMillis()},1").apply()
                    return 1L
                }

                // The stored string must have two numeric parts; a malformed entry throws from the
                // index access or from toLong.
                val values = currentDayCount!!.split(",")
                val dayTime = values[0].toLong() //存储的天时间s

                // The timestamp is overwritten on every call, so isSameDay always compares against
                // the most recent counted event.
                val currentTimeMillis = System.currentTimeMillis()
                if (SdkUtils.isSameDay(dayTime, currentTimeMillis)) {
                    val dayCount = values[1].toLong() + 1
                    sp.edit().putString("ad_click_count_current_day",
                            "$currentTimeMillis,$dayCount").apply()
                    return dayCount
                } else {
                    sp.edit().putString("ad_click_count_current_day",
                            "$currentTimeMillis,1").apply()
                    return 1L
                }
            }
        }

        fun getLifeClickCount(context: Context): Long {
            getPreferences(context).let {
                val nameAdClickCount4InLife = "ad_click_count_4_in_life"
                // A missing key reads as 0, so the first call returns 1.
                val lifeCount = it.getLong(nameAdClickCount4InLife, 0) + 1
                it.edit().putLong(nameAdClickCount4InLife, lifeCount).apply()
                return lifeCount
            }
        }

        /**
         * Uses the same day-string scheme as clicks under its own key, so clicks and impressions
         * are counted separately.
         */
        fun getDailyImpressionCount(context: Context): Long {
            getPreferences(context).let { sp ->
                val prefsName = "ad_impression_count_current_day"
                val currentDayCount = sp.getString(prefsName, "")
                if (TextUtils.isEmpty(currentDayCount)) {
                    sp.edit().putString(prefsName, "${System.currentTimeMillis()},1").apply()
                    return 1L
                }

                val values = currentDayCount!!.split(",")
                val dayTime = values[0].toLong() //存储的天时间s

                val currentTimeMillis = System.currentTimeMillis()
                if (SdkUtils.isSameDay(dayTime, currentTimeMillis)) {
                    val dayCount = values[1].toLong() + 1
                    sp.edit().putString(prefsName, "$currentTimeMillis,$dayCount").apply()
                    return dayCount
                } else {
                    sp.edit().putString(prefsName, "$currentTimeMillis,1").apply()
                    return 1L
                }
            }
        }

        fun getLifeImpressionCount(context: Context): Long {
            getPreferences(context).let {
                val nameAdImpressionCount4InLife = "ad_impression_count_4_in_life"
                val lifeCount = it.getLong(nameAdImpressionCount4InLife, 0) + 1
                it.edit().putLong(nameAdImpressionCount4InLife, lifeCount).apply()
                return lifeCount
            }
        }

    }

}
