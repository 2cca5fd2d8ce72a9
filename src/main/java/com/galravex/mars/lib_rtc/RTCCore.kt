/*
 * Holds one process-wide RTC engine and its ChannelManager as a lazily created singleton.
 * createRTCEngine builds the ChannelManager first so that its event and extension handlers can go
 * into the engine config. It then stores the engine and sets the init flag. The accessors return
 * either object only while both the flag and the engine reference are set, and log an error
 * otherwise. destroyRTCEngine and the failure path of creation both clear all three fields through
 * releaseLocalAll, so a later createRTCEngine can build everything again.
 */
package com.galravex.mars.lib_rtc

import android.content.Context

import com.galravex.mars.lib_rtc.channel.ChannelManager
import com.galravex.mars.lib_rtc.interfaces.RTCEngineDestroyListenerI
import com.galravex.mars.lib_rtc.utils.RTCLogUtils

import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.RtcEngineImpl

/**
 * RTC 引擎对外核心类
 */
object RTCCore {

    private const val APP_ID = "YOUR_AGORA_APP_ID"

    //rtcEngine
    private var rtcEngineSingle: RtcEngineImpl? = null

    /**
     * The JVM getter is renamed so it does not clash with the explicit getChannelManager() below;
     * reading the property directly from Kotlin skips the isInit check.
     */
    @get:JvmName("channelManager")
    var channelManager: ChannelManager? = null
        private set

    private var isInitRtcEngineSingle = false
    // 是否已经初始化了RTCEngine


    /**
     * 创建RTC的Engine
     */
    fun createRTCEngine(context: Context) {
        try {
            // Repeated calls only log a warning, so the existing engine and handlers stay in
            // place.
            if (isInit()) {
                RTCLogUtils.showLogW("RTCEngine已经存在,无须创建和调用此方法")
                return
            }
            RTCLogUtils.showLogD("开始创建RTCEngine")
            // The engine below takes its event handler and extension observer from this instance,
            // so it must exist before RtcEngine.create runs.
            channelManager = ChannelManager(object : RTCEngineDestroyListenerI {
                override fun over() {
                }
            })
            rtcEngineSingle = RtcEngine.create(RtcEngineConfig().apply {
                this.mContext = context.applicationContext
                this.mAppId = APP_ID
                this.mChannelProfile =
                    1
                this.mEventHandler =
                    channelManager?.rtcEventHandler
                this.mExtensionObserver =
                    channelManager?.rtcExtensionHandle
                this.mAudioScenario =
                    Constants.AudioScenario.getValue(
                        Constants.AudioScenario.DEFAULT
                    )
            }) as RtcEngineImpl
            // The flag is only set once an engine reference is actually held, which is what isInit
            // checks.
            isInitRtcEngineSingle = rtcEngineSingle != null
            RTCLogUtils.showLogD("创建RTCEngine结束$isInitRtcEngineSingle$rtcEngineSingle")
        } catch (e: Throwable) {
            // Because isInit is still false at this point, releaseLocalAll skips removeHandler and
            // only nulls the fields.
            releaseLocalAll()
            RTCLogUtils.showLogE("创建RTCEngine 异常========${e.message}")
            e.printStackTrace()
        }
    }


    /**
     * 释放所有资源
     */
    private fun releaseLocalAll() {
        // This goes through getSingleRTCEngine, so the handler is only removed while the engine is
        // still initialised; otherwise that call logs an error and returns null.
        getSingleRTCEngine()?.removeHandler(channelManager?.rtcEventHandler)
        isInitRtcEngineSingle = false
        rtcEngineSingle = null
        channelManager = null
    }

    /**
     * 销毁Engine
     */
    fun destroyRTCEngine() {
        RTCLogUtils.showLogD("RTCEngine开始销毁")
        // The ChannelManager is torn down while it is still referenced; releaseLocalAll then nulls
        // it and detaches its handler before the SDK-wide RtcEngine.destroy().
        channelManager?.destroy()
        releaseLocalAll()
        RtcEngine.destroy()
        RTCLogUtils.showLogD("RTCEngine销毁完成")
    }

    /**
     * Unlike channelManager, this property delegates to the checked getter, so it yields null
     * before init or after destroy.
     */
    @get:JvmName("singleRTCEngine")
    val singleRTCEngine: RtcEngine? get() = getSingleRTCEngine()

    /**
     * 获取rtcEngineSingle
     * @return RtcEngine?
     */
    fun getSingleRTCEngine(): RtcEngine? {
        return if (isInit()) {
            rtcEngineSingle
        } else {
            RTCLogUtils.showLogE("获取RTCEngine失败，检查是否调用createRTCEngine 或者是RTCEngine创建失败")
            null
        }
    }

    /**
     * 获取channelManager
     * @return ChannelManager?
     */
    fun getChannelManager(): ChannelManager? {
        return if (isInit()) {
            channelManager
        } else {
            RTCLogUtils.showLogE("获取channelManager失败，检查是否调用createRTCEngine 或者是RTCEngine创建失败")
            null
        }
    }


    /**
     * Both must hold: after a failed or destroyed engine the flag is false, and the reference is
     * null.
     */
    fun isInit(): Boolean {
        return isInitRtcEngineSingle && rtcEngineSingle != null
    }


}
