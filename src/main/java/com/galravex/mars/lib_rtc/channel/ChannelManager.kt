/*
 * Wraps the shared Agora engine held by RTCCore for one live-broadcast channel. It joins and
 * leaves the channel, starts local preview, binds SurfaceViews to local or remote uids, swaps two
 * rendered feeds and takes snapshots. Engine and extension callbacks arrive through
 * rtcEventHandler and rtcExtensionHandle, which translate them and pass them to the listener set
 * by registerChannelCallBack. Every engine call goes through the nullable singleRTCEngine.
 * mPreviewContainers remembers which canvas each container shows, so setView must run before
 * switchPreviewView, and releaseChannel clears that map together with the stored ChannelData.
 */
package com.galravex.mars.lib_rtc.channel

import android.os.Build
import android.view.SurfaceView
import android.view.ViewGroup

import com.galravex.mars.lib_rtc.RTCCore
import com.galravex.mars.lib_rtc.RTCCore.isInit
import com.galravex.mars.lib_rtc.data.ChannelData
import com.galravex.mars.lib_rtc.data.RTCStates
import com.galravex.mars.lib_rtc.enums.RTCUserOfflineReason
import com.galravex.mars.lib_rtc.impl.RTCEngineEventListenerImpl
import com.galravex.mars.lib_rtc.interfaces.RTCChannelFunctionI
import com.galravex.mars.lib_rtc.interfaces.RTCEngineDestroyListenerI
import com.galravex.mars.lib_rtc.utils.RTCLogUtils.showLogD
import com.galravex.mars.lib_rtc.utils.RTCLogUtils.showLogE
import com.galravex.mars.lib_rtc.utils.RTCLogUtils.showLogW

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IMediaExtensionObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

import org.json.JSONObject

/**
 * 频道登陆、关闭、渲染相关
 */
class ChannelManager(private var rtcEngineDestroyI: RTCEngineDestroyListenerI?) : RTCChannelFunctionI {
    /**
     * Set only when the engine's joinChannel returns ERR_OK, and cleared by every releaseChannel
     * call, including the one run from onLeaveChannel.
     */
    private var channelData: ChannelData? = null
    /**
     * Receives all translated events; while it is null, events from both handlers are dropped
     * silently through the safe calls.
     */
    private var channelCallBack: RTCEngineEventListenerImpl? = null

    //同频道渲染布局
    private var mPreviewContainers: MutableMap<ViewGroup, VideoCanvas>? = mutableMapOf()

    /**
     * Set when the main camera reports the capture-failure case in onLocalVideoStateChanged and
     * reset when capture resumes; destroy also resets it.
     */
    private var needReload = false

    /**
     * 监听Agora引擎给到的信息，获取到的结果处理成业务数据
     */
    val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            channelCallBack?.onConnectionStateChanged(state, reason)
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            channelCallBack?.onLocalJoinedChannelSuccess(channel, uid, elapsed)
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            channelCallBack?.onRemoteJoinedChannelSuccess(uid, elapsed)

        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            // Example: reason 1 maps to USER_OFFLINE_DROPPED, while any value other than 0 or 1,
            // such as 2 or a negative number, falls to USER_OFFLINE_BECOME_AUDIENCE.
            val userOfflineReason = when (reason) {
                0 -> RTCUserOfflineReason.USER_OFFLINE_QUIT
                1 -> RTCUserOfflineReason.USER_OFFLINE_DROPPED
                else -> RTCUserOfflineReason.USER_OFFLINE_BECOME_AUDIENCE
            }
            channelCallBack?.onRemoteLeaveChannel(uid, userOfflineReason)
        }

        override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {
            super.onSnapshotTaken(uid, filePath, width, height, errCode)
            channelCallBack?.onSnapshotTaken(uid, filePath, width, height, errCode)
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
            // Views and stored channel data are reset before the listener hears about the leave,
            // so a listener that calls setView again starts from an empty container map. Null
            // stats yield an RTCStates filled with nulls.
            releaseChannel("3")
            channelCallBack?.onLeaveChannel(
                RTCStates(
                    stats?.totalDuration,
                    stats?.users,
                    stats?.connectTimeMs,
                )
            )
        }

        /**
         * 本地视频重新接入
         */
        override fun onLocalVideoStateChanged(source: Constants.VideoSourceType?, state: Int, error: Int) {
            super.onLocalVideoStateChanged(source, state, error)
            //视频源 0：主摄像头
            if (source?.value == 0) {
                when (state) {
                    //采集失败
                    3 -> {
                        when (error) {
                            4 -> {
                                showLogW("\u672c\u5730\u89c6\u9891\u91c7\u96c6\u5931\u8d25\u3002\u8bf7\u63d0\u793a\u7528\u6237\u68c0\u67e5\u89c6\u9891\u91c7\u96c6\u8bbe\u5907\u662f\u5426\u6b63\u5e38\u5de5\u4f5c\uff0c\u68c0\u67e5\u6444\u50cf\u5934\u662f\u5426\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\uff0c\u6216\u8005\u5c1d\u8bd5\u91cd\u65b0\u52a0\u5165\u9891\u9053\u3002")
                                needReload = true
                            }
                        }
                    }
                    //采集中
                    1 -> {
                        when (error) {
                            0 -> {
                                showLogW("\u89c6\u9891\u91cd\u65b0\u63a5\u5165")
                                if (needReload) {
                                    needReload = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 扩展回调监听，处理特效反馈
     */
    val rtcExtensionHandle = object : IMediaExtensionObserver {
        override fun onEvent(provider: String?, extension: String?, key: String?, value: String?) {
            try {
                // Only the fuIsTracking key with a non-empty value is parsed as JSON; other keys
                // go straight to the destroy check below.
                if (!key.isNullOrEmpty() && "fuIsTracking" == key && !value.isNullOrEmpty()) {
                    val jsonObject = JSONObject(value)
                    // -1 means no count. Example: a faces field of "2" reports 2, a missing field
                    // reports -1, and a field of "x" makes toInt throw, so the catch reports -1.
                    var faces = "-1"
                    //包含人脸
                    if (jsonObject.has("faces")) {
                        faces = jsonObject.optString("faces")
                    }
                    channelCallBack?.onFaceChanged(faces.toInt())
                }
            } catch (e: Exception) {
                // Malformed JSON or a non-numeric faces field ends here, so the listener gets a
                // value instead of an exception.
                channelCallBack?.onFaceChanged(-1)
            }
            // Checked separately from the tracking branch; it tells the destroy listener that
            // extension teardown finished, and it is the only place this class calls that
            // listener.
            if (!key.isNullOrEmpty() && "fuDestroyLibData" == key) {
                showLogD("destroyExtension\u9500\u6bc1\u63d2\u4ef6\u6210\u529f")
                rtcEngineDestroyI?.over()
            }
        }

        // Error, start and stop notifications from extensions are ignored.
        override fun onError(provider: String?, extension: String?, error: Int, message: String?) {}

        override fun onStarted(provider: String?, extension: String?) {}

        override fun onStopped(provider: String?, extension: String?) {}

    }

    override fun joinChannel(channelData: ChannelData): Int? {
        showLogD("\u5f00\u59cb\u52a0\u5165\u9891\u9053${channelData.channelId}localUid==${channelData.localUid}")
        // Stays -1 when check fails; on the other path it becomes the engine's return value, or
        // null if singleRTCEngine is null.
        var result: Int? = -1
        if (check()) {
            //加入前设置
            joinChannelSetting()
            ChannelMediaOptions().apply {
                channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
            }.also { option ->
                result = RTCCore.singleRTCEngine?.joinChannel(
                    channelData.channelToken,
                    channelData.channelId,
                    channelData.localUid,
                    option
                )
                showLogD("\u52a0\u5165\u9891\u9053${channelData.channelId}\u7ed3\u675f\uff0cresult=$result")
                // A null result, meaning there is no engine, also takes the else branch, so the
                // listener receives null as the error code and the views are released.
                when (result) {
                    Constants.ERR_OK -> {
                        //加入频道成功记录数据
                        this.channelData = channelData
                    }
                    else -> {
                        channelCallBack?.onLocalJoinedChannelError(result, "\u67e5\u770b\u58f0\u7f51joinChannel\u9519\u8bef\u7801")
                        releaseChannel("1")
                    }
                }
            }
        } else {
            showLogD("5")
            // -100 is this class's own code for an engine that was never initialised, kept apart
            // from codes returned by the engine.
            channelCallBack?.onLocalJoinedChannelError(-100, "\u672a\u521d\u59cb\u5316RTCEngine")
            releaseChannel("2")
        }
        return result
    }

    override fun leaveChannel() {
        if (check()) {
            // Only requests the leave; local cleanup happens later, when the engine calls
            // onLeaveChannel.
            RTCCore.singleRTCEngine?.leaveChannel()
        }
    }

    override fun startPreview(localView: ViewGroup) {
        showLogD("\u5f00\u59cb\u9884\u89c8")
        if (check()) {
            //加入前设置
            joinChannelSetting()
            val result = RTCCore.singleRTCEngine?.startPreview()
            //取出自己的渲染器
            setView(localView, 0, true)
            // When the start fails or there is no engine, the SurfaceView just added is removed
            // and local rendering is unbound, which leaves localView empty.
            if (result == null || result != 0) {
                localView.removeAllViews()
                RTCCore.singleRTCEngine?.setupLocalVideo(null)
            }
        } else {
            //如果是RTCEngine未初始化，那么就直接移除
            localView.removeAllViews()
        }
    }

    override fun stopPreview() {
        if (check()) {
            RTCCore.singleRTCEngine?.stopPreview()
        }
    }

    /**
     * @param container ViewGroup 渲染层
     * @param userId Int uid
     * @param isLocal Boolean 是否需要本地
     */
    override fun setView(container: ViewGroup, userId: Int, isLocal: Boolean) {
        showLogD("setView ${Thread.currentThread().name}")
        if (isInit()) {
            // Existing children are dropped, so each container holds exactly one SurfaceView after
            // this call.
            container.removeAllViews()
            val surfaceView = SurfaceView(container.context).also { view ->
                container.addView(view)
            }
            showLogD("setView isLocal==$isLocal")
            // Hidden render mode fills the view and crops whatever does not fit.
            val localCanvas = VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, userId)
            if (isLocal) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Lets the local surface draw above other SurfaceViews in the same window,
                    // such as a remote one; it is applied only on Android O and above.
                    surfaceView.setZOrderMediaOverlay(true)
                }
                //本地渲染
                RTCCore.singleRTCEngine?.setupLocalVideo(localCanvas)
            } else {
                //远端渲染
                RTCCore.singleRTCEngine?.setupRemoteVideo(localCanvas)
            }
            //触发属性改变的事件，更新布局。
            container.requestLayout()
            //记录渲染视图数据
            mPreviewContainers?.put(container, localCanvas)
        } else {
            showLogD("RTCCore.isInit()${RTCCore.isInit()}")
        }
    }


    /**
     * 同频道镜头互换，互换画面
     * @param containerLocal ViewGroup
     * @param containerRemote ViewGroup
     * 注意changedLocalCanvas.container 指的是界面上的渲染层
     * changedRemoteCanvas.container 也是指的是界面上的渲染层
     */
    override fun switchPreviewView(containerLocal: ViewGroup, containerRemote: ViewGroup) {
        //这两个是渲染param
        var changedLocalCanvas = mPreviewContainers?.get(containerLocal)
        // Both containers must already be registered through setView; if either is missing,
        // nothing changes.
        var changedRemoteCanvas = mPreviewContainers?.get(containerRemote)
        if (changedLocalCanvas == null || changedRemoteCanvas == null) return
        // Example: a local canvas with uid 0 and a remote canvas with uid 1234 end up holding 1234
        // and 0. Each canvas is then passed to the opposite setup call, while the map keeps the
        // same container keys.
        val uid = changedLocalCanvas.uid
        changedLocalCanvas.uid = changedRemoteCanvas.uid
        changedRemoteCanvas.uid = uid
        RTCCore.singleRTCEngine?.setupLocalVideo(changedRemoteCanvas)
        RTCCore.singleRTCEngine?.setupRemoteVideo(changedLocalCanvas)
    }

    /**
     * 截图
     * @param uid Int 对象ID 0：本地视图
     * @param filePath String? 图片绝对路径
     */
    override fun snapshotTaken(uid: Int, filePath: String?) {
        // Per the doc above, uid 0 targets the local view; the result comes back through
        // onSnapshotTaken, which the event handler forwards to the listener.
        RTCCore.singleRTCEngine?.takeSnapshot(
            uid,
            filePath,
        )
    }

    /**
     * Shared by joinChannel and startPreview. The encoder is set to 960x540 at 24 fps with a fixed
     * portrait orientation.
     */
    private fun joinChannelSetting() {
        //停止预览
        RTCCore.singleRTCEngine?.stopPreview()
        //重置远端画面
        RTCCore.singleRTCEngine?.setupRemoteVideo(null)
        //启用视频
        RTCCore.singleRTCEngine?.enableVideo()
        //取消本地音频静音
        RTCCore.singleRTCEngine?.muteLocalAudioStream(false)
        //设置视频编码配置
        RTCCore.singleRTCEngine?.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_960x540,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            ))
    }

    /**
     * Logs an error when the engine is not initialised; callers use the false result to skip all
     * engine calls.
     */
    private fun check(): Boolean {
        return if (!isInit()) {
            showLogE("\u672a\u521d\u59cb\u5316RTCEngine")
            false
        } else {
            true
        }
    }

    fun registerChannelCallBack(rtcEngineEvent: RTCEngineEventListenerImpl) {
        channelCallBack = rtcEngineEvent
    }

    private fun unRegisterChannelCallBack() {
        channelCallBack = null
    }

    /**
     * The type argument only labels the log line. Callers pass 1 and 2 from joinChannel failures,
     * 3 from onLeaveChannel and 4 from destroy.
     */
    fun releaseChannel(type: String) {
        showLogD("releaseChannel$type")
        releaseAgoraView()
        channelData = null
        mPreviewContainers?.clear()
    }

    /**
     * Unbinds the views on the engine side only; the SurfaceViews stay inside their containers.
     */
    fun releaseAgoraView() {
        //停止预览
        RTCCore.singleRTCEngine?.stopPreview()
        //重置本地画面
        RTCCore.singleRTCEngine?.setupLocalVideo(null)
        //重置远端画面
        RTCCore.singleRTCEngine?.setupRemoteVideo(null)
    }

    /**
     * The listener is cleared after the release, so a later onLeaveChannel from the engine still
     * releases the views but reaches no listener.
     */
    fun destroy() {
        releaseChannel("4")
        unRegisterChannelCallBack()
        needReload = false
    }
}
