package com.galravex.mars.bis.frame

import android.app.AlarmManager
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.business.user.UserModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(MarsTestRunner::class)
class SharedPartsTest {
    private val device = Device()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun serverUser() = device.server.user(UserModel.getInstance().currentUser!!.userId)

    /** J43: the state every 10 s, background flagged while the app is away; the alarm beats heart/report. */
    @Test
    fun onlineHeartbeat() {
        device.signIn("g-beat", "Beat")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        device.waitUntil { alarms.peekNextScheduledAlarm() != null }
        val first = alarms.peekNextScheduledAlarm()!!
        first.operation!!.send()
        // heart/report answered: the next beat is armed 10 s ahead
        device.waitUntil { alarms.peekNextScheduledAlarm().let { it != null && it !== first } }

        Thread.sleep(300)
        device.settle()
        val seen = serverUser()["lastSeen"].asLong
        device.advance(Duration.ofSeconds(10))
        device.waitUntil { serverUser()["lastSeen"].asLong > seen }
        assertEquals(1, serverUser()["online"].asInt)
        assertEquals(0, serverUser()["background"].asInt)

        device.background()
        try { device.waitUntil(3000) { serverUser()["background"].asInt == 1 } } finally {
        org.robolectric.shadows.ShadowLog.getLogs().filter { it.throwable != null || it.tag.contains("MarsBase") || it.tag.contains("update/status") || it.msg.contains("update/status") }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") } }
        device.foreground()
        device.waitUntil { serverUser()["background"].asInt == 0 }
    }
}
