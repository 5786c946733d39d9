/*
 * Keeps track of the app's activities from lifecycle callbacks: a list of live activities, the one
 * most recently created, started or resumed, and the one currently resumed. These callbacks arrive
 * only after the object is registered with an Application. It also observes the process lifecycle
 * through ProcessLifecycleOwner and passes each ON_START or ON_STOP to setAppInForeground. The
 * getters expose the tracked state, and the activity list is returned as a copy.
 */
package com.lanbelor.ads.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

object ActivityLifeAware : Application.ActivityLifecycleCallbacks{
    private var lastActivity: Activity? = null //最后一个Activity
    private var resumedActivity:Activity?=null
    private var activityCount: Int = 0
    private val activities = mutableListOf<Activity>()


    /**
     * Runs on the first access to the object; the observer's annotated methods are called on
     * process ON_START and ON_STOP.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object :LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
                setAppInForeground(ActivityLifeAware, false)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onAppForeground() {
                setAppInForeground(ActivityLifeAware, true)
            }
        })
    }


    private fun setAppInForeground(aware: ActivityLifeAware, inForeground: Boolean) {
    }

    /**
     * The JvmName gives Java callers getActivities(); toList returns a snapshot, so callers cannot
     * change the tracked list.
     */
    @get:JvmName("getActivities")
    val activities_list:List<Activity>
        get() = activities.toList()
    @get:JvmName("getLastActivity")
    val getLastActivity:Activity?
        get() = lastActivity


    @get:JvmName("getResumedActivity")
    val getResumedActivity:Activity?
        get() = resumedActivity

    /**
     * resumedActivity is cleared on create and start and set only on resume, so it is non-null
     * only while an activity is resumed.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        lastActivity = activity
        activityCount++
        resumedActivity=null
    }

    override fun onActivityStarted(activity: Activity) {
        lastActivity = activity
        resumedActivity=null
    }

    override fun onActivityResumed(activity: Activity) {
        lastActivity = activity
        resumedActivity=activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the pausing activity is still lastActivity; if A pauses after B has
        // already become last, resumedActivity is left as it is.
        resumedActivity?.run { if(lastActivity == activity) resumedActivity=null}
    }

    override fun onActivityStopped(activity: Activity) {
        resumedActivity?.run { if(lastActivity == activity) resumedActivity=null}
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        activityCount--
        resumedActivity?.run { if(lastActivity == activity) resumedActivity=null}
    }
}
