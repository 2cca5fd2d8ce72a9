package com.galravex.mars

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.galravex.mars.server.MarsServer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.android.controller.ActivityController

/**
 * What the tests share: a small stand-in for the system's activity stack under Robolectric. It
 * starts what the app starts, hands results back to the activity that asked, and runs the main
 * looper while the app's background work (HTTP to the server replacement, IM) finishes.
 */
class Device {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val requests = HashMap<Activity, Pair<Activity, Intent>>()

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
                .resolveActivity(intent, 0)?.activityInfo?.name ?: error("No activity answers $intent ${intent.extras?.keySet()?.associateWith { intent.extras!!.get(it).let { v -> if (v is Array<*>) v.toList() else v } }}")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, Intent(intent))
        // As the system does: the one in front pauses, the new one comes up, then the old one stops
        // (the app stays in front all along).
        var previous = stack.lastOrNull()?.windowFocusChanged(false)?.pause()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            // A new task in place of the old one: what that held goes, without results.
            previous?.stop()
            previous = null
            stack.asReversed().forEach { it.get().finish(); it.destroy() }
            stack.clear()
            requests.clear()
        }
        stack.add(controller)
        if (requester != null) requests[controller.get()] = requester to intent
        controller.setup()
        previous?.stop()
        // The window in front has the input focus (BaseActivity.alert waits for it).
        if (!controller.get().isFinishing) controller.windowFocusChanged(true)
        return controller.get()
    }

    /** Runs what is due on the main looper, starts the activities asked for, finishes the finished. */
    fun settle(): Activity {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // Any activity's shadow reads the one queue of started activities. What was asked for
            // since the last pass came from the activity in front then; a result goes back to it.
            val requester = stack.lastOrNull()?.get()
            val asked = generateSequence { requester?.let { shadowOf(it).nextStartedActivityForResult } }.toList()
            // A start that clears the task drops those asked for before it: the system takes them
            // in order, before any of them runs.
            val started = asked.drop(maxOf(0, asked.indexOfLast { it.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }))
            started.forEach { start(it.intent, if (it.requestCode >= 0) requester else null) }
            var changed = started.isNotEmpty()
            val finished = stack.lastOrNull { it.get().isFinishing }
            if (finished != null) {
                val activity = finished.get()
                val wasTop = finished == stack.last()
                stack.remove(finished)
                // The finished one pauses, the one below comes back with the result, then the
                // finished one stops and goes.
                if (wasTop) finished.windowFocusChanged(false).pause()
                val below = if (wasTop) stack.lastOrNull()?.restart() else null
                requests.remove(activity)?.let { (requester, intent) ->
                    val shadow = shadowOf(activity)
                    // The intent as started (buildActivity gets a copy: it sets the resolved component).
                    shadowOf(requester).receiveResult(intent, shadow.resultCode, shadow.resultIntent)
                }
                below?.resume()?.windowFocusChanged(true)
                if (wasTop) finished.stop()
                finished.destroy()
                changed = true
            }
            // With the last activity gone (the user backed out of the app) that one is answered.
            if (!changed || stack.isEmpty()) return stack.lastOrNull()?.get() ?: requester!!
        }
        return top
    }

    /** The user leaves the app (home button): the activity in front stops. */
    fun background() {
        stack.last().windowFocusChanged(false).pause().stop()
        settle()
    }

    /** The user comes back to the app: the activity in front restarts. */
    fun foreground() {
        stack.last().restart().resume().windowFocusChanged(true)
        settle()
    }

    /**
     * The system makes the activity in front again from its saved state (as when the app comes
     * back after the system ended it in the background); answers the new activity.
     */
    fun recreate(): Activity {
        val controller = stack.last().recreate().windowFocusChanged(true)
        settle()
        return controller.get()
    }

    /** Lets time pass on the main looper (timers, delays) and settles. */
    fun advance(duration: Duration): Activity {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        return settle()
    }

    /** Settles until [done] holds, giving background threads real time in between. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            settle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out on ${top.javaClass.simpleName}: ${texts(top)} (stack ${stack.map { it.get().javaClass.simpleName }})" }
            Thread.sleep(20)
        }
    }

    /**
     * Signs a Google account with a complete profile up on the server replacement, as that user's
     * own phone would; answers the signed-in user (userId, token, ...).
     */
    fun serverUser(googleId: String, name: String, gender: Int = 1, matchGender: Int = 2, countryCode: String? = null): JsonObject {
        val body = JsonObject().apply {
            addProperty("thirdPartyId", googleId)
            addProperty("type", 3)
            addProperty("userName", name)
            addProperty("gender", gender)
            addProperty("matchGender", matchGender)
            addProperty("birthday", System.currentTimeMillis() - 30L * 365 * 24 * 3600 * 1000)
            addProperty("deviceId", googleId)
            addProperty("countryCode", countryCode)
            addProperty("countryName", countryCode?.let { java.util.Locale("", it).getDisplayCountry(java.util.Locale.US) })
        }
        val request = Request.Builder().url("${server.url()}/user/1.5.0/create/thirdparty")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
        }
    }

    /**
     * Starts the app and signs in with Google as an account that already has its profile on the
     * server (sign-in without the profile steps); ends on Home, signed in.
     */
    fun signIn(googleId: String, name: String, gender: Int = 1): Activity {
        serverUser(googleId, name, gender)
        launch()
        advance(Duration.ofSeconds(2))
        GoogleSignIn.setAccountForTest(googleId, name, "$googleId@example.com")
        (top.findViewById<ViewGroup>(com.galravex.mars.bis.login.R.id.login_btn_google)).getChildAt(0).performClick()
        // signed in once Home has built its tabs (after the session's login request answers)
        waitUntil { top.javaClass.simpleName == "HomeActivity" && stack.size == 1 &&
            top.findViewById<androidx.viewpager.widget.ViewPager>(com.galravex.mars.bis.main.R.id.vp_app_fragment_home_container)?.adapter != null }
        return top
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
