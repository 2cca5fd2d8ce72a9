package com.galravex.mars

import org.junit.Test
import org.junit.runner.RunWith

/**
 * The README's start command: the app from its launcher under Robolectric, with the server
 * replacement from stubs/ running, printing the screen that shows and its visible texts.
 */
@RunWith(MarsTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val device = Device()
        var screen = device.launch()
        screen = device.advance(java.time.Duration.ofSeconds(2))
        device.waitUntil { device.top.javaClass == screen.javaClass }
        println("SCREEN: ${device.top.javaClass.name}")
        println("TEXTS: ${Device.texts(device.top)}")
    }
}
