package com.galravex.mars.bis.main

import android.view.View
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(MarsTestRunner::class)
class HomeTest {
    private val device = Device()

    @Test
    fun explore() {
        device.serverUser("g-w-1", "Wally", 2)
        device.serverUser("g-w-2", "Wendy", 2)
        device.signIn("g-home-1", "Hank")
        device.advance(Duration.ofSeconds(3))
        Thread.sleep(1000)
        device.advance(Duration.ofSeconds(1))
        println("TOP: ${device.top.javaClass.simpleName} ${Device.texts(device.top)}")
        ShadowDialog.getShownDialogs().forEach { println("DIALOG ${it} showing=${it.isShowing} ${Device.texts(device.top)}") }
        ShadowLog.getLogs().filter { it.throwable != null || it.type >= 5 }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") }
    }
}
