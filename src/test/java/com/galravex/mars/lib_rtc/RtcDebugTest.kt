/*
 * Drives the RTC debug screens and checks what they leave behind. It checks RTCCore.isInit()
 * across opening, destroy, create and finish. It checks that a SurfaceView appears in the
 * localView frame while previewing. For the channel screen, a second engine in the same channel
 * sees the screen's user arrive and go. Each test calls device.launch first and then opens its
 * screen through open.
 */
package com.galravex.mars.lib_rtc

import android.content.Intent
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.test.platform.app.InstrumentationRegistry
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.lib_rtc.debug.ChannelActivity
import com.galravex.mars.lib_rtc.debug.MainActivity
import com.galravex.mars.lib_rtc.debug.OnlyPreviewActivity
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.RtcEngineImpl
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The lib_rtc debug screens, started directly after the app's own start. */
@RunWith(MarsTestRunner::class)
class RtcDebugTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Device.
     */
    private val device = Device()

    /**
     * Uses the target app's context, not the test's, and settles before returning the screen so
     * its views can be read at once.
     */
    private fun open(screen: Class<*>) = device.start(
        Intent(InstrumentationRegistry.getInstrumentation().targetContext, screen), null
    ).also { device.settle() }

    /**
     * An empty frame makes getChildAt(0) return null, which fails the is check rather than
     * throwing.
     */
    private fun previewShown(screen: android.app.Activity) =
        screen.findViewById<FrameLayout>(R.id.localView).getChildAt(0) is SurfaceView

    @Test
    fun mainCreatesPreviewsAndDestroys() {
        device.launch()
        val main = open(MainActivity::class.java)
        // Opening the main screen alone must already have created the engine, before any click.
        assertTrue(RTCCore.isInit())
        main.findViewById<View>(R.id.startPreview).performClick()
        assertTrue(previewShown(main))
        main.findViewById<View>(R.id.destoryRTCEngine).performClick()
        assertFalse(RTCCore.isInit())
        main.findViewById<View>(R.id.createRTCEngine).performClick()
        assertTrue(RTCCore.isInit())
        // Activity.finish() only schedules teardown, so settle must run before the flag can be
        // expected to be cleared.
        main.finish()
        device.settle()
        assertFalse(RTCCore.isInit())
    }

    @Test
    fun channelJoinsItsChannel() {
        device.launch()
        val joined = CopyOnWriteArrayList<Int>()
        val left = CopyOnWriteArrayList<Int>()
        // A second engine in this process acts as another participant. Its handler may be called
        // off the test thread, hence the copy-on-write lists.
        val other = RtcEngineImpl(RtcEngineConfig().apply {
            mEventHandler = object : IRtcEngineEventHandler() {
                override fun onUserJoined(uid: Int, elapsed: Int) { joined.add(uid) }
                override fun onUserOffline(uid: Int, reason: Int) { left.add(uid) }
            }
        })
        // Joins as uid 2 before the screen opens, so the screen's later join reaches this engine
        // as onUserJoined.
        other.joinChannel("", "123456", 2, null)
        val channel = open(ChannelActivity::class.java)
        device.waitUntil { joined.isNotEmpty() }
        // The screen must join as uid 1 and be the only user seen.
        assertEquals(listOf(1), joined)
        channel.finish()
        // Finishing the screen must make it leave, which shows up as onUserOffline. The second
        // engine leaves afterwards.
        device.waitUntil { left.isNotEmpty() }
        other.leaveChannel()
    }

    @Test
    fun onlyPreviewShowsTheLocalVideo() {
        device.launch()
        // Unlike MainActivity, this screen must show the preview on opening, with no click.
        val preview = open(OnlyPreviewActivity::class.java)
        assertTrue(previewShown(preview))
        preview.finish()
        device.settle()
    }
}
