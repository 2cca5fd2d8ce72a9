/*
 * Shared constants: local broadcast action strings, image and preview size limits, click intervals
 * and millisecond time units. Platform flags are computed from Build.VERSION.SDK_INT when the
 * companion object initializes. DEVICE_ID stays null until init(context) is called.
 */
package com.galravex.mars.lib.common.app

import android.content.Context
import android.os.Build
import android.provider.Settings

class Constants {
    companion object {
        // LocalBroadcast ======================================================================================

        const val ACTION_ALARM_NOTIFICATION = "com.mars.ALARM_NOTIFICATION"
        const val ACTION_STORAGE_PERMISSION_GRANTED = "com.mars.STORAGE_PERMISSION_GRANTED"
        const val ACTION_CAMERA_PERSMISSION_GRANTED = "com.mars.CAMERA_PERMISSION_GRANTED"
        const val ACTION_GODDESS_FORCE_OFFLINE = "com.mars.GODDESS_FORCE_OFFLINE"
        const val ACTION_GOOGLE_CREDENTIAL_UPDATE = "com.mars.GOOGLE_CREDENTIAL_UPDATE"
        const val ACTION_CAMERA_LOCKED = "com.mars.CAMERA_LOCKED"
        const val ACTION_CAMERA_RELEASED = "com.mars.CAMERA_RELEASED"
        const val ACTION_CUSTOM_SERVICE = "com.mars.CUSTOM_SERVICE"

        // Ads
        const val ACTION_REWARD_VIDEO_AD_LOADED = "com.mars.REWARD_VIDEO_AD_LOADED"
        const val ACTION_REWARD_VIDEO_AD_OPENED = "com.mars.REWARD_VIDEO_AD_OPENED"
        const val ACTION_REWARD_VIDEO_AD_LOAD_FAILED = "com.mars.REWARD_VIDEO_AD_LOAD_FAILED"

        // 系统 SDK 版本
        val SDK_VERSION = Build.VERSION.SDK_INT

        // 设备ID
        var DEVICE_ID: String? = null

        fun init(context: Context) {
            // Settings.Secure.getString returns null when the value is absent, so DEVICE_ID can
            // remain null even after init.
            DEVICE_ID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        // 屏幕分辨率宽高比（宽/高）
        const val EXCEPT_PREVIEW_RATIO = 4.0 / 3

        // 视频/图片的尺寸
        // 预览的最大边长
        const val PREVIEW_MAX_SIZE = 1080
        // 图片的最大边长
        const val MAX_IMAGE_SIZE = 1280

        // 定制化背景图片宽高比（宽/高）
        const val BACKGROUND_ASPECT_X = 4
        const val BACKGROUND_ASPECT_Y = 3
        // 背景图的宽高比
        const val BACKGROUND_RATIO = BACKGROUND_ASPECT_X.toFloat() / BACKGROUND_ASPECT_Y
        // 定制化背景图片尺寸
        const val BACKGROUND_WIDTH = 1080
        /**
         * 1080 / 1.3333334f rounds to 810.0f, and toInt gives 810.
         */
        const val BACKGROUND_HEIGHT = (BACKGROUND_WIDTH / BACKGROUND_RATIO).toInt()

        // 定制化Icon宽高比
        const val ICON_ASPECT_X = 1
        const val ICON_ASPECT_Y = 1

        // 定制化Icon尺寸
        const val ICON_SIZE = 1080

        // 双击时间间隔
        const val DOUBLE_CLICK_DELAY = 1000
        /**
         * From 1000 these give 500, 250, 2000 and 3000.
         */
        const val DOUBLE_CLICK_DELAY_HALF = DOUBLE_CLICK_DELAY / 2
        const val DOUBLE_CLICK_DELAY_QUARTER = DOUBLE_CLICK_DELAY / 4
        const val DOUBLE_CLICK_DELAY_DOUBLE = DOUBLE_CLICK_DELAY * 2
        const val DOUBLE_CLICK_DELAY_THREE = DOUBLE_CLICK_DELAY * 3

        // default A second（seconds）
        const val DEFAULT_A_SECOND = 2

        /**
         * The leading 1000L makes each product a Long, so ONE_YEAR (31,536,000,000 for 365 days)
         * does not overflow Int.
         */
        const val ONE_SECOND = 1000L
        const val ONE_MINUTE = 1000L * 60
        const val ONE_HOUR = 1000L * 60 * 60
        const val ONE_DAY = 1000L * 60 * 60 * 24
        const val ONE_YEAR = 1000L * 60 * 60 * 24 * 365

        // 判断系统版本
        val isAboveO = SDK_VERSION >= 26
        @JvmStatic
        val isAboveM = SDK_VERSION >= 23


        /**
         * These are val rather than const because SDK_INT is only known at runtime; each is
         * evaluated once.
         */
        val ABOVE_N: Boolean = SDK_VERSION >= Build.VERSION_CODES.N
        val ABOVE_M: Boolean = SDK_VERSION >= Build.VERSION_CODES.M
        val ABOVE_O: Boolean = SDK_VERSION >= Build.VERSION_CODES.O
        val ABOVE_L: Boolean = SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP
        val ABOVE_S: Boolean = SDK_VERSION >= Build.VERSION_CODES.S
        val ABOVE_P: Boolean = SDK_VERSION >= Build.VERSION_CODES.P
        val ABOVE_KITKAT: Boolean = SDK_VERSION >= Build.VERSION_CODES.KITKAT
        val ABOVE_KITKAT_WATCH: Boolean = SDK_VERSION >= Build.VERSION_CODES.KITKAT_WATCH


    }
}
