/*
 * Holds a snapshot of app and device attributes built through a nested Builder. The Builder reads
 * the Android ID and the default display size from the Context when it is created, and its chained
 * setters override the other values. build() copies the Builder's current values into read-only
 * properties. Storage paths all derive from appDir, except the lazy videoRecordDir, which depends
 * on environment. serverTimeStamp adds timeOffset to the local clock each time it is read.
 */
package com.galravex.mars.lib.common.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

import java.io.File

class AppAttrConfig private constructor(builder: Builder) {

    companion object {
        class Builder(context: Context, val appId: Int) {
            /**
             * externalCacheDir can be null; the built config then falls back to
             * App.application.filesDir.
             */
            internal var appDir: File? = context.externalCacheDir

            internal var serMsgFlg: MutableList<String> = arrayListOf()

            /**
             * Replaces the list rather than appending to it. Unlike the other setters, it returns
             * Unit, so it cannot sit in the middle of a call chain.
             */
            fun setServiceMsgFlag(list: List<String>) {
                serMsgFlg.clear()
                serMsgFlg.addAll(list)
            }

            internal var logEnable: Boolean = false

            /**
             * Read from ANDROID_ID when the Builder is constructed; setDeviceId overrides it.
             */
            internal var deviceId =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            internal val screenWidth: Int
            internal val screenHeight: Int

            internal val screenResolution: String

            /**
             * The display is measured once here, so later rotation is not reflected. For example,
             * 1080 by 2340 pixels gives the resolution string "1080*2340".
             */
            init {

                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                screenWidth = dm.widthPixels
                screenHeight = dm.heightPixels

                screenResolution = "${screenWidth}*${screenHeight}"
            }

            internal var environment: Int = 0

            internal var versionCode: Int = 1

            internal var timeOffset: Long = 0

            internal var mApplication: Application? = null

            fun setApplication(context: Application) =
                this.apply { mApplication = context }

            fun setLogEnable(enable: Boolean) = apply {
                this.logEnable = enable
            }

            fun setDeviceId(deviceId: String) = apply {
                this.deviceId = deviceId
            }

            fun setAppDir(appDir: File) = apply {
                this.appDir = appDir
            }

            fun setEnvironment(environment: Int) = apply {
                this.environment = environment
            }

            fun setVersionCode(versionCode: Int) = apply {
                this.versionCode = versionCode
            }

            fun setTimeOffset(timeOffset: Long) = apply {
                this.timeOffset = timeOffset
            }

            /**
             * Each call creates a new config from the Builder's values at that moment. Later
             * setter calls do not affect configs already built.
             */
            fun build(): AppAttrConfig {
                return AppAttrConfig(this)
            }
        }
    }

    val deviceType: Int = 1//设备类型

    val platformType:String = "2"//平台类型

    val screenW: Int = builder.screenWidth

    val screenH: Int = builder.screenHeight

    val sdkVersion = Build.VERSION.SDK_INT

    val versionCode: Int = builder.versionCode

    val deviceName = Build.DEVICE

    val isLogEnable: Boolean = builder.logEnable

    val deviceId: String = builder.deviceId

    /**
     * Resolved once at construction; a null Builder appDir uses App.application.filesDir.
     */
    val appDir: File = builder.appDir ?: App.application.filesDir

    val appId: Int = builder.appId

    val application: Application? = builder.mApplication

    val timeOffset: Long = builder.timeOffset

    /**
     * Recomputed on each read. For example, a local time of 1,000,000 with an offset of 5,000
     * returns 1,005,000.
     */
    val serverTimeStamp: Long
        get() = System.currentTimeMillis() + timeOffset

    val screenResolution: String = builder.screenResolution

    val environment = builder.environment

    /**
     * These are only path objects; nothing here creates the directories on disk.
     */
    val tempDir: File = File(appDir, "temp")

    /**
     * A copy of the Builder's list, so later setServiceMsgFlag calls on the Builder do not change
     * this config.
     */
    val serMsgFlg: MutableList<String> = builder.serMsgFlg.toMutableList()

    //本地缓存路径
    val logDir: File = File(appDir, "logs")

    val agoraLogDir: File = File(logDir, "agora_log")

    val agoraSigLogDir: File = File(logDir, "agora_log_sig")

    val appLogDir: File = File(logDir, "logcat_log")

    val giftDir: File = File(appDir, "gift_resource")

    val stickerDir: File = File(appDir, "sticker_resource")

    val imageCacheDir: File = File(appDir, "imageCache")

    /**
     * Resolved on first access and then cached. Environment 0 uses filesDir/temp of
     * App.application, not appDir/temp. Any other value uses MarsVideos at the root of external
     * storage.
     */
    val videoRecordDir: File by lazy {
        if (environment == 0) {
            File(App.application.filesDir,"temp")
        } else {
            File(Environment.getExternalStorageDirectory(), "MarsVideos")
        }
    }
}
