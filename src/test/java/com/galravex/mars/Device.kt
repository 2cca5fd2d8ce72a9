package com.galravex.mars

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.galravex.mars.server.MarsServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the tests share: a small stand-in for the system's activity stack under Robolectric. It
 * starts what the app starts, hands results back to the activity that asked, and runs the main
 * looper while the app's background work (HTTP to the server replacement, IM) finishes.
 */
class Device {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val requests = HashMap<Activity, Activity>()

    val server: MarsServer get() = ServerListener.server

    val top: Activity get() = stack.last().get()

    /** Starts the app from its launcher entry, as a tap on its icon does. */
    fun launch(): Activity {
        val app = InstrumentationRegistry.getInstrumentation().targetContext
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
        return settle()
    }

    fun start(intent: Intent, requester: Activity?): Activity {
        val name = intent.component?.className
            ?: InstrumentationRegistry.getInstrumentation().targetContext.packageManager
                .resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        stack.add(controller)
        if (requester != null) requests[controller.get()] = requester
        controller.setup()
        return controller.get()
    }

    /** Runs what is due on the main looper, starts the activities asked for, finishes the finished. */
    fun settle(): Activity {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = false
            for (activity in stack.map { it.get() }) {
                val shadow = shadowOf(activity)
                shadow.nextStartedActivityForResult?.let { start(it.intent, activity); changed = true }
            }
            shadowOf(InstrumentationRegistry.getInstrumentation().targetContext as android.app.Application)
                .nextStartedActivity?.let { start(it, null); changed = true }
            val finished = stack.lastOrNull { it.get().isFinishing }
            if (finished != null) {
                val activity = finished.get()
                stack.remove(finished)
                finished.pause().stop().destroy()
                requests.remove(activity)?.let { requester ->
                    val shadow = shadowOf(activity)
                    shadowOf(requester).receiveResult(activity.intent, shadow.resultCode, shadow.resultIntent)
                }
                stack.lastOrNull()?.resume()
                changed = true
            }
            if (!changed) return top
        }
        return top
    }

    /** Lets time pass on the main looper (timers, delays) and settles. */
    fun advance(duration: Duration): Activity {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        return settle()
    }

    /** Settles until [done] holds, giving background threads real time in between. */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            settle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out on ${top.javaClass.simpleName}: ${texts(top)}" }
            Thread.sleep(20)
        }
    }

    companion object {
        /** The texts the user sees on the activity's window, in layout order. */
        fun texts(activity: Activity): List<String> {
            val out = ArrayList<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            return out
        }
    }
}
