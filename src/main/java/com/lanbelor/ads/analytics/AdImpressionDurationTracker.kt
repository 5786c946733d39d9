/*
 * Measures how long ads stayed on screen and sends an _ad_impression_duration event. Events that
 * are not reported right away are kept as JSON in private SharedPreferences until the tracker is
 * next constructed. All storage work runs as messages on one background HandlerThread, so saves,
 * removals and the flush happen one at a time, in the order they were posted. Building the
 * singleton queues a flush that sends the stored events and then clears them all. trackImpression
 * either reports at once and removes any stored copy by id, or stores the event under its id.
 */
package com.lanbelor.ads.analytics

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.google.gson.Gson
import com.lanbelor.ads.ad.AdInfo
import com.lanbelor.ads.event.EventReporter

class AdImpressionDurationTracker private constructor() {

    private val context: Context = GlobalConfig.getInstance().globalContext
    private val thread: HandlerThread
    private val handler: Handler

    private var preferences = context.getSharedPreferences("_lib_ad_impression_duration_tracker", Context.MODE_PRIVATE)

    init {
        thread = HandlerThread("AdImpressionDurationTracker").also {
            it.start()
        }

        handler = object : Handler(thread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_FLUSH -> {
                        val map = preferences.all
                        if (map != null) {
                            for (entry in map.entries) {
                                if (entry != null) {
                                    val value = entry.value
                                    parseAndSend(context, value as? String)
                                }
                            }
                            // Storage is cleared only after every entry has been handed to
                            // parseAndSend, so entries that are not strings or fail to parse are
                            // dropped along with the rest.
                            if (map.isNotEmpty()) {
                                preferences.edit().clear().commit()
                            }
                        }
                    }
                    MSG_COMPLETE -> {
                        preferences.edit().remove(msg.obj.toString()).commit()
                    }
                    MSG_SAVE -> {
                        val eventInfo = msg.obj as ImpressionEventInfo
                        preferences.edit().putString(eventInfo.id, eventInfo.toJson()).commit()
                    }
                }
            }
        }

        // This is posted inside init, before getInstance can return the instance, so the flush is
        // handled before any save or removal coming from trackImpression.
        handler.sendEmptyMessage(MSG_FLUSH)
    }

    fun trackImpression(adInfo: AdInfo, impressionDuration: Long, report: Boolean) {
        // Zero or negative durations are ignored: nothing is stored, removed or sent.
        if (impressionDuration <= 0) {
            return
        }
        val eventInfo = ImpressionEventInfo.create(adInfo, impressionDuration)
        if (report) {
            val message1 = Message.obtain()
            message1.what = MSG_COMPLETE
            message1.obj = eventInfo.id
            handler.sendMessage(message1)
            // This is sent on the caller's thread, while the removal above runs later on the
            // handler thread.
            sendImpressionEvent(context, eventInfo.toMap())
        } else {
            val message1 = Message.obtain()
            message1.what = MSG_SAVE
            message1.obj = eventInfo
            handler.sendMessage(message1)
        }

    }

    fun flush() {
    }

    companion object {
        private const val MSG_FLUSH = 0
        private const val MSG_COMPLETE = 1
        private const val MSG_SAVE = 2

        @Volatile
        private var instance: AdImpressionDurationTracker? = null

        @JvmStatic
        fun getInstance(): AdImpressionDurationTracker {
            // Double-checked locking: the @Volatile field lets the unlocked read see a fully built
            // instance, and the second check inside the lock stops two threads calling at the same
            // time from each building a tracker.
            return instance ?: synchronized(this) {
                instance ?: AdImpressionDurationTracker().also {
                    instance = it
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun parseAndSend(context: Context, json: String?) {
            if (json != null) {
                try {
                    // Reads the JSON that MSG_SAVE stored from ImpressionEventInfo.toJson;
                    // malformed JSON throws, the exception is ignored, and that entry is skipped.
                    val params = Gson()
                        .fromJson(json, Map::class.java) as? MutableMap<String, String?>
                    if (params != null) {
                        sendImpressionEvent(context, params)
                    }
                } catch (ignore: Exception) {
                }
            }
        }

        fun sendImpressionEvent(context: Context, params: Map<String, String?>?) {
            val commonParams = AnalyticsParams.buildCommonParams(context)
            if (params != null) {
                // Entries from params overwrite common parameters that have the same key.
                for ((key, value) in params) {
                    commonParams[key] = value
                }
            }
            // The same merged map is sent to both StatisticalManager and EventReporter under one
            // event name.
            StatisticalManager.getInstance().sendEvent(context, 16, "_ad_impression_duration", commonParams)
            EventReporter.getInstance().sendEvent(context, 32, "_ad_impression_duration", commonParams)
        }
    }
}
