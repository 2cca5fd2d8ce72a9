/*
 * Lifecycle callback singleton that tracks activities once it is registered with an Application.
 * It counts activities created but not destroyed and mirrors them into ActivityStack. It records
 * the resumed activity. It also counts activities started but not stopped, sending a local
 * APP_VISIBILITY_CHANGED broadcast when that count goes from 0 to 1 (true) or from 1 to 0 (false).
 */
package com.galravex.mars.lib.common.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import com.galravex.mars.lib.common.utils.localBroadcastManager

object TaskStack : Application.ActivityLifecycleCallbacks {

    /**
     * Created minus destroyed activities.
     */
    var taskSize = 0
        private set

    private fun addTaskStackSize() {
        taskSize++
    }

    private fun deleteTaskStackSize() {
        taskSize--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addTaskStackSize()
        ActivityStack.getInstance()?.pushActivity(activity)
    }

    /**
     * Started minus stopped activities. For example, A starts (1, foreground broadcast), B starts
     * (2), A stops (1, nothing) and B stops (0, background broadcast).
     */
    var finalCount = 0
        private set

    override fun onActivityStarted(activity: Activity) {
        finalCount++
        if (finalCount == 1) {
            // 应用推到了前台
            runAppForeground()
        }
    }

    private fun runAppForeground() {
        broadcastAppVisibilityChanged(true)
    }

    private fun broadcastAppVisibilityChanged(visibility: Boolean) {
        localBroadcastManager().sendBroadcast(Intent("com.mars.APP_VISIBILITY_CHANGED").apply {
            putExtra("appVisibility", visibility)
        })
    }

    /**
     * Renames the Java getter to currentActivity() so it does not clash in JVM signature with the
     * explicit getCurrentActivity() below.
     */
    @get:JvmName("currentActivity")
    var currentActivity: Activity? = null
        private set

    fun getCurrentActivity(): Activity? = currentActivity

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the paused activity is the recorded one, so a different activity
        // already recorded is not wiped.
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        finalCount--
        if (finalCount == 0) {
            runAppBackground()
        }
    }

    private fun runAppBackground() {
        broadcastAppVisibilityChanged(false)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        deleteTaskStackSize()
        ActivityStack.getInstance()?.popActivity(activity)
    }
}
