/*
 * Mutable holder for three face beauty values passed as floats.
 */
package com.galravex.mars.lib_rtc.data

data class BeautyData(
    var faceWhite: Float,
    var faceBlur: Float,
    var faceSlimming: Float
)
