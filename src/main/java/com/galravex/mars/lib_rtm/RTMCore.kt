/*
 * Holds the process-wide RtmClient and the three managers built on it. createRTMClient has to run
 * first: it creates the message manager and then the client, whose listener sends connection-state
 * changes to the connection listener and peer messages to the message manager's listener. After
 * that it sets the SDK log options, marks the core initialised, and creates the call and channel
 * managers. Other classes reach the client through getSingleRTMClient and check isInit before
 * using it. destroy tears the managers down before releasing the client and clears both flags, so
 * createRTMClient can be called again afterwards.
 */
package com.galravex.mars.lib_rtm

import android.content.Context

import com.galravex.mars.lib_rtc.utils.RTMLog
import com.galravex.mars.lib_rtm.listener.RTMConnectStateListenerI

import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

/**
 * 声网核心类
 */
object RTMCore {
    /**
     * 限制只需要使用一个，
     */
    private var singleRTMClient: RtmClient? = null
    /**
     * These three managers are null before createRTMClient and after destroy, so callers of the
     * getters must handle null.
     */
    private var rtmMsgManager: RTMMsgManager? = null
    private var rtmChannelManager: RTMChannelManager? = null
    private var rtmCallManager: RTMCallMsgManager? = null

    /**
     * It is read at each SDK callback, so it can be set before or after createRTMClient.
     */
    private var rtmConnectStateListenerI: RTMConnectStateListenerI? = null

    /**
     * APP注册认证id
     */
    private const val APP_ID = "YOUR_AGORA_APP_ID"

    /**
     * Set from the SDK connection state: true for states 2, 3 and 4, false for 1 and 5. The
     * private setter means only the client listener and destroy can change it.
     */
    var isOnLine = false
    private set

    /**
     * The flag alone does not count as initialised; isInit() also requires the client to be
     * non-null.
     */
    private var isInit: Boolean = false

    /**
     * 创建RTM核心 监听RTM状态
     */
    fun createRTMClient(context: Context) {
        // An exception from client creation is caught and logged. rtmMsgManager has already been
        // assigned by then, so it stays set even when that happens.
        try {
            // Repeated calls do nothing while a client exists and the flag is set.
            if (isInit()) {
                return
            }
            // It is created before the client so that peer messages delivered through the client
            // listener already find it.
            rtmMsgManager = RTMMsgManager()
            singleRTMClient = RtmClient.createInstance(
                context.applicationContext,
                APP_ID,
                object : RtmClientListener {

                    // State values other than 1 to 5 are only logged and change neither isOnLine
                    // nor the connection listener.
                    override fun onConnectionStateChanged(state: Int, reason: Int) {
                        RTMLog.showLogD("  state $state " + " reason" + reason)
                        when (state) {
                            //  1, 初始状态。SDK 没有连接到 Agora RTM 系统
                            1 -> {
                                RTMLog.showLogD("  state = 1 ,初始状态。SDK 未连接到 Agora RTM 系统")
                                isOnLine = false
                                rtmConnectStateListenerI?.onDisConnected(reason)
                            }
                            //2, App 调用方法 login 时，SDK 开始登录 Agora RTM 系统
                            2 -> {
                                RTMLog.showLogD("state = 2, App 调用方法 login 时，SDK 开始登录 Agora RTM 系统")
                                isOnLine = true
                                rtmConnectStateListenerI?.onConnecting(reason)
                            }
                            // 3, SDK 已登录 Agora RTM 系统
                            3 -> {
                                RTMLog.showLogD("state = 3, SDK 已登录 Agora RTM 系统")
                                isOnLine = true
                                rtmConnectStateListenerI?.onConnected(reason)
                            }
                            //4, 由于网络原因，SDK 与 Agora RTM 系统连接出现中断且 SDK 正在尝试重新连接系统
                            4 -> {
                                RTMLog.showLogD("state = 4, SDK 与 Agora RTM 系统连接由于网络原因出现中断")
                                isOnLine = true
                                rtmConnectStateListenerI?.onReConnecting(reason)
                            }
                            //5, SDK 停止登录 Agora RTM 系统
                            5 -> {
                                RTMLog.showLogD("state = 5, SDK 停止登录 Agora RTM 系统")
                                isOnLine = false
                                rtmConnectStateListenerI?.onStopConnected(reason)
                            }
                        }
                    }

                    // The sender id comes first, followed by the text, the offline flag and the
                    // server timestamp. If the message manager or its listener is null, the
                    // message is only logged.
                    override fun onMessageReceived(p0: RtmMessage?, p1: String?) {
                        RTMLog.showLogD(p0?.text)
                        RTMLog.showLogD(p1)
                        rtmMsgManager?.rtmMsgListenerI?.onReceive(
                            p1,
                            p0?.text,
                            p0?.isOfflineMessage,
                            p0?.serverReceivedTs
                        )
                    }

                    override fun onTokenExpired() {
                        // Token 过期
                        rtmConnectStateListenerI?.onTokenExpired()

                    }

                    override fun onTokenPrivilegeWillExpire() {
                        // Token 快要过期，即将过期
                        rtmConnectStateListenerI?.onTokenPrivilegeWillExpire()
                    }

                    // Peer status changes are only logged and are not forwarded to any listener.
                    override fun onPeersOnlineStatusChanged(p0: MutableMap<String, Int>?) {
                        RTMLog.showLogD("onPeersOnlineStatusChanged$p0")
                        p0?.let {
                            for (item in it) {
                                RTMLog.showLogD("onPeersOnlineStatusChanged${item.key}${item.value}")
                            }
                        }
                    }
                })
            // 日志过滤级别
            singleRTMClient?.setLogFilter(15)
            singleRTMClient?.setLogFileSize(15360)
            // The flag is set only after client creation and the log setup have succeeded. The
            // call and channel managers are created after it, so their own check() calls pass from
            // the start.
            isInit = true
            // 生产RTM相关的信息接口管理
            rtmCallManager = RTMCallMsgManager()
            rtmChannelManager = RTMChannelManager()

        } catch (e: Exception) {
            // This keeps isInit() false after a failure, so the next createRTMClient call retries
            // the whole setup.
            isInit = false
            e.printStackTrace()
            RTMLog.showLogE("createRTMClient失败" + e.message)
        }

    }


    /**
     * 获取单例RTMClient
     */
    fun getSingleRTMClient(): RtmClient? {
        // Logs an error and returns null, rather than a stale client, whenever initialisation has
        // not completed.
        if (!isInit()) {
            RTMLog.showLogE("getSingleRTMClient 未初始化RTMCore")
            return null
        }
        return singleRTMClient
    }

    /**
     * 获取单个消息管理
     */
    fun getRTMMsgManager(): RTMMsgManager? {
        return rtmMsgManager
    }

    /**
     * 获取频道管理
     */
    fun getRTMChannelManager(): RTMChannelManager? {
        return rtmChannelManager
    }

    /**
     * 获取点对点呼叫管理
     */
    fun getRTMCallMsgManager(): RTMCallMsgManager? {
        return rtmCallManager
    }


    fun setRtmConnectStateListenerI(rtmConnectStateListenerI: RTMConnectStateListenerI?) {
        this.rtmConnectStateListenerI = rtmConnectStateListenerI
    }

    /**
     * 回收资源
     */
    fun destroy() {
        // The managers are torn down before the client is released, so the channel manager
        // releases its channels while their client still exists.
        rtmMsgManager?.destroy()
        rtmMsgManager = null
        rtmCallManager?.destroy()
        rtmCallManager = null
        rtmChannelManager?.destroy()
        rtmChannelManager = null
        singleRTMClient?.release()
        singleRTMClient = null
        isOnLine = false
        isInit = false
        RTMLog.showLogD("RTM destroy finish")
    }


    /**
     * 是否初始完成
     */
    fun isInit(): Boolean {
        // Both conditions are needed. After a failed createInstance the client stays null, and
        // after destroy the flag is false.
        return singleRTMClient != null && isInit
    }
}
