/*
 * Computes, once per process, a flag saying whether hardware acceleration may be used, by checking
 * the device model against a fixed list of device models.
 */
package com.galravex.mars.bis.frame.ui

import android.os.Build
import java.util.Locale

class HACLUtils private constructor() {

    companion object {
        // Lower-cased Build.MODEL values on which hardware acceleration is disabled
        private val hardwareAcceleratedCrashDevices: List<String> = listOf(
            "redmi 6a",
            "vivo 1816",
            "vivo 1814",
            "vivo 1803",
            "vivo 1812",
            "vivo 1802",
            "vivo 1726",
            "flare_s7_prime",
            "cubot_j3",
            "star_plus",
            "hisense f17",
            "s13",
            "p32",
            "a32f",
            "s32 mini",
            "itel-s33",
            "f1",
            "a30s",
            "a30",
            "a7y18lte",
            "m20lte",
            "a10",
            "a40",
            "m30lte",
            "infinix-x604_sprout",
            "a20",
            "a51",
            "a50",
            "vivo 1812_19",
            "vivo 1820_19"
        )

        /**
         * Exact whole-string match after Locale.US lower-casing, so the device language cannot
         * change the result; e.g. "Vivo 1816" becomes "vivo 1816" and gives false.
         */
        @JvmStatic
        val IS_SUPPORT_HARDWARE_ACCELERATED: Boolean =
            !hardwareAcceleratedCrashDevices.contains(Build.MODEL.lowercase(
                Locale.US))
    }

}
