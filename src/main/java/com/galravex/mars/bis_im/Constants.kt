/*
 * Holds shared millisecond durations, preview size limits, message version numbers, and SDK level
 * checks computed once when the companion object loads.
 */
package com.galravex.mars.bis_im

import android.os.Build

class Constants {
    companion object {
        const val PREVIEW_MAX_SIZE = 1080
        const val EXCEPT_PREVIEW_RATIO = 4.0 / 3
        const val ONE_SECOND = 1000L
        const val ONE_MINUTE = 60 * ONE_SECOND
        const val ONE_HOUR = 60 * ONE_MINUTE
        const val ONE_DAY = 24 * ONE_HOUR
        /**
         * A year here is 365 days with no leap day, so ONE_YEAR is 31,536,000,000 ms.
         */
        const val ONE_YEAR = 365 * ONE_DAY

        /**
         * 用户判断当前SDK_INT是否≥26
         */
        private val isAboveO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        private val isAboveM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        /**
         * 当前SDK_INT是否大于或等于26
         *
         * @return 当前SDK_INT≥26返回true，否则返回false。
         */
        fun isAboveO(): Boolean = isAboveO

        @JvmStatic
        fun isAboveM(): Boolean = isAboveM

        const val MESSAGE_VERSION_SUPPORT_GIFT = 2100
        // im 相关
        const val MESSAGE_VERSION = 3000
        const val MESSAGE_VERSION_SUPPORT_IMAGE = 3000
    }
}
