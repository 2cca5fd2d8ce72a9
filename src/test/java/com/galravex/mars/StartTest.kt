/*
 * Checks a cold start: it launches the app, lets two seconds of device time pass, then asserts on
 * the landing activity and on the country, language and speech lists held by ServerConfig.
 */
package com.galravex.mars

import com.galravex.mars.bis.frame.config.ServerConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(MarsTestRunner::class)
class StartTest {
    /** Launcher -> splash -> (route /account/AccountActivity) account page, start-up config parsed. */
    @Test
    fun startEndsOnTheAccountPage() {
        val device = Device()
        device.launch()
        assertEquals("AccountActivity", device.advance(Duration.ofSeconds(2)).javaClass.simpleName)

        val config = ServerConfig.instance
        assertEquals("US", config.countrys.get(1).shortName)
        assertEquals("United States", config.countrys.get(1).nameEN)
        // nameResId is a string resource id, so it is resolved through the top activity.
        assertEquals("English", device.top.getString(config.languages.get(1).nameResId))
        assertEquals("en-US", config.mCurrentSpeechLanguage!!.short_name)
        assertTrue(config.speechLanguages.size > 10)
    }
}
