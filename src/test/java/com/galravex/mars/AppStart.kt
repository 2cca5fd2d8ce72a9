/*
 * Runs one app start as a JUnit test through Device. It lets two seconds pass and prints the front
 * activity and its texts. When a sign-in account property is set, it also taps that button and
 * prints the screen that follows.
 */
package com.galravex.mars

import android.view.View
import android.view.ViewGroup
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
        // Settles again and checks that the front activity is still the one advance returned.
        device.waitUntil { device.top.javaClass == screen.javaClass }
        println("SCREEN: ${device.top.javaClass.name}")
        println("TEXTS: ${Device.texts(device.top)}")
        // With an account named for a sign-in stand-in, the user taps its button on the account page.
        val button = when {
            System.getProperty("stub.google.account") != null ->
                device.top.findViewById<ViewGroup>(com.galravex.mars.bis.login.R.id.login_btn_google)?.getChildAt(0)
            System.getProperty("stub.facebook.account") != null ->
                device.top.findViewById<View>(com.galravex.mars.bis.login.R.id.lb_facebook)
            else -> null
        } ?: return
        val before = Device.texts(device.top)
        button.performClick()
        // Polls for up to 30 s, moving the clock 500 ms per try, until the visible texts are
        // non-empty and differ from those before the tap.
        device.waitUntil(30_000) { device.advance(java.time.Duration.ofMillis(500)); Device.texts(device.top).let { it.isNotEmpty() && it != before } }
        device.advance(java.time.Duration.ofSeconds(2))
        println("SCREEN: ${device.top.javaClass.name}")
        println("TEXTS: ${Device.texts(device.top)}")
    }
}
