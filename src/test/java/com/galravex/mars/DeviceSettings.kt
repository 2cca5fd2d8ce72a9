/*
 * Robolectric runs this hook while each test's environment is set up, and the nanoTime suffix
 * makes every test's Android id a different string.
 */
package com.galravex.mars

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Gives Robolectric's emulated device the Android id that every real device has, before the app
 * is created (MarsBase reads it at start-up).
 */
class DeviceSettings : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "robolectric-${System.nanoTime()}")
    }
}
