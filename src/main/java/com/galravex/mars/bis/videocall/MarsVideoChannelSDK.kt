/*
 * Connects IM call signalling with the RTC video engine through one process-wide singleton. init
 * registers the engine callbacks and, through initMarsCall, the IM channel and call-message
 * listeners. Those callbacks pass events on to VideoCallManager, PhoneCallController or
 * MatchCallController and to whichever listener objects are currently set. joinChannel stores the
 * channel data only when the engine accepts the join, and it arms a 30-second timeout that only a
 * remote join or an explicit stop cancels. The timeout, a failed connection and the engine's
 * onLeaveChannel all end in sendLeaveChannel, which clears the shared state. An event that arrives
 * while its listener is unset is dropped through the safe calls.
 */
package com.galravex.mars.bis.videocall

import android.content.Context
import android.view.ViewGroup
import com.galravex.mars.bis.videocall.data.MarsChannelData
import com.galravex.mars.bis.videocall.match.MatchCallController
import com.galravex.mars.bis.videocall.match.impl.MarsVideoChannelReceiveMatchMsgListenerImpl
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis.videocall.phone.impl.MarsVideoChannelListenerImpl
import com.galravex.mars.bis.videocall.phone.impl.MarsVideoChannelReceiveMsgListenerImpl
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.interfaces.receive.MarsIMChannelStateListenerI
import com.galravex.mars.bis_im.interfaces.receive.MarsIMReceiveCallMsgListenerI
import com.galravex.mars.lib.common.utils.GirlFaceManager
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib_rtc.RTCCore
import com.galravex.mars.lib_rtc.data.ChannelData
import com.galravex.mars.lib_rtc.data.RTCStates
import com.galravex.mars.lib_rtc.enums.RTCConnectionReason
import com.galravex.mars.lib_rtc.enums.RTCConnectionState
import com.galravex.mars.lib_rtc.enums.RTCUserOfflineReason
import com.galravex.mars.lib_rtc.impl.RTCEngineEventListenerImpl
import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.phone.MarsCreateBusPhoneCallMsgFactory
import com.galravex.mars.bis.videocall.utils.NotificationChannelManager
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.data.call.MarsIMPhoneCallMsgData
import com.galravex.mars.bis_im.enums.MarsCallMsgState
import com.galravex.mars.bis_im.enums.MarsIMCallMsgSource
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.ThirdPaySwitchBean
import com.galravex.mars.lib.common.utils.NotifyUtil
import java.io.File

object MarsVideoChannelSDK{

    /**
     * The delay is in milliseconds: 30 * 1000 gives 30000 ms, which startTimeOutTask passes to
     * ThreadUtils.runOnMainThread.
     */
    const val JOIN_CHANNEL_TIME_OUT = 30 * 1000L
    /**
     * Set to true only in onLocalJoinedChannelSuccess and reset to false only in sendLeaveChannel,
     * so it tracks the local side of the channel.
     */
    var isVideoChanneling = false
    private var marsVideoChannelListenerImpl: MarsVideoChannelListenerImpl? = null
    private var receiveCallImpl: MarsVideoChannelReceiveMsgListenerImpl? = null
    private var receiveMatchImpl: MarsVideoChannelReceiveMatchMsgListenerImpl? = null
    /**
     * Written by joinChannel only when the engine returns 0, and cleared by sendLeaveChannel. The
     * RTC callbacks forward it to the listener, and onMemberLeft uses it to match the channel and
     * the remote user.
     */
    var marsChannelData: MarsChannelData? = null
    /**
     * Remembers that a reconnect was caused by an interruption, so that a later DISCONNECTED state
     * is reported as a dropped call exactly once. A successful join or rejoin clears it, and so
     * does reporting the drop.
     */
    private var isConnectionInterrupted = false

    /**
     * Does nothing once RTCCore reports itself initialised, which stops a second call from
     * registering the listeners again. The IM listeners and notification channels are set up
     * before the engine is created and its callbacks are registered.
     */
    fun init(context: Context) {

        if (RTCCore.isInit()) return

        initMarsCall()
        NotificationChannelManager.init(context)

        RTCCore.createRTCEngine(context)
        // If getChannelManager returns null, no engine callbacks are registered, and none of the
        // channel events below will arrive.
        RTCCore.getChannelManager()?.registerChannelCallBack(object : RTCEngineEventListenerImpl() {
            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)

                when {

                    state == RTCConnectionState.CONNECTION_STATE_CONNECTED.state -> {
                        // A first join and a rejoin both clear the interruption flag. This way a
                        // later ordinary DISCONNECTED state is not mistaken for a dropped call.
                        if (reason == RTCConnectionReason.CONNECTION_CHANGED_REJOIN_SUCCESS.state) isConnectionInterrupted =
                            false
                        if (reason == RTCConnectionReason.CONNECTION_CHANGED_JOIN_SUCCESS.state) isConnectionInterrupted =
                            false
                    }

                    state == RTCConnectionState.CONNECTION_STATE_RECONNECTING.state -> {
                        // A lost connection is reported to VideoCallManager straight away, while
                        // an interruption only sets the flag and waits for the DISCONNECTED state.
                        if (reason == RTCConnectionReason.CONNECTION_CHANGED_LOST.state) {
                            VideoCallManager.connectionStateDisconnected()
                            LogUtils.d(
                                "videoCallConnectionState",
                                "onConnectionStateChanged-connectionStateDisconnected-CONNECTION_CHANGED_LOST"
                            )
                        }

                        if (reason == RTCConnectionReason.CONNECTION_CHANGED_INTERRUPTED.state) {
                            isConnectionInterrupted = true
                        }
                    }

                    state == RTCConnectionState.CONNECTION_STATE_FAILED.state -> {
                        // A failed connection gets the same local cleanup as a timeout: the state
                        // is cleared and the listener is told. leaveChannel is not called on the
                        // engine here.
                        sendLeaveChannel()
                    }

                    state == RTCConnectionState.CONNECTION_STATE_DISCONNECTED.state -> {
                        // This return leaves onConnectionStateChanged. For example, RECONNECTING
                        // with INTERRUPTED sets the flag, and the next DISCONNECTED reports the
                        // drop and resets it. A second DISCONNECTED, or one without a prior
                        // interruption, such as a normal leave, is ignored.
                        if (!isConnectionInterrupted) {
                            return
                        }
                        isConnectionInterrupted = false
                        VideoCallManager.connectionStateDisconnected()
                        LogUtils.d(
                            "videoCallConnectionState",
                            "onConnectionStateChanged-connectionStateDisconnected-CONNECTION_STATE_DISCONNECTED-isConnectionInterrupted"
                        )
                    }

                }
            }

            override fun onRemoteJoinedChannelSuccess(uid: Int, elapsed: Int) {
                super.onRemoteJoinedChannelSuccess(uid, elapsed)
                // The remote user's join is what cancels the 30-second timer from joinChannel. The
                // local join success does not cancel it, so the peer has to arrive within the
                // timeout.
                stopTimeOutTask()
                LogUtils.d(PhoneCallController.TAG, "MarsVideoChannelSDK onRemoteJoinedChannelSuccess")
                marsVideoChannelListenerImpl?.onRemoteJoinedChannelSuccess(
                    marsChannelData,
                    uid,
                    elapsed
                )
            }

            override fun onRemoteLeaveChannel(uid: Int, reason: RTCUserOfflineReason) {
                // Only the base behaviour runs here. The remote user leaving is reported through
                // the IM onMemberLeft callback instead.
                super.onRemoteLeaveChannel(uid, reason)
            }

            override fun onFaceChanged(faces: Int) {
                super.onFaceChanged(faces)

                // The face count reported by the engine is passed straight to GirlFaceManager.
                GirlFaceManager.updateGirlFaceChanger(faces)
            }

            override fun onLocalJoinedChannelError(code: Int?, msg: String?) {
                super.onLocalJoinedChannelError(code, msg)
                LogUtils.d(
                    PhoneCallController.TAG,
                    "MarsVideoChannelSDK onLocalJoinedChannelError"
                )

                marsVideoChannelListenerImpl?.onLocalJoinedChannelError(
                    marsChannelData,
                    code,
                    msg
                )
            }

            override fun onLocalJoinedChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                super.onLocalJoinedChannelSuccess(channel, uid, elapsed)
                LogUtils.d(
                    PhoneCallController.TAG,
                    "MarsVideoChannelSDK onLocalJoinedChannelSuccess"
                )
                // VideoCallManager is told first, then the channeling flag is set, and only then
                // is the listener notified with the stored channel data.
                VideoCallManager.onJoinChannelSuccess()
                isVideoChanneling = true
                marsVideoChannelListenerImpl?.onLocalJoinedChannelSuccess(
                    marsChannelData,
                    channel,
                    uid,
                    elapsed
                )
            }

            override fun onLeaveChannel(stats: RTCStates?) {
                super.onLeaveChannel(stats)
                LogUtils.d(PhoneCallController.TAG, "MarsVideoChannelSDK onLeaveChannel")
                // A leave reported by the engine goes through the same cleanup as a timeout or a
                // connection failure.
                sendLeaveChannel()
            }

            override fun onSnapshotTaken(
                uid: Int,
                filePath: String?,
                width: Int,
                height: Int,
                errCode: Int
            ) {
                super.onSnapshotTaken(uid, filePath, width, height, errCode)
                marsVideoChannelListenerImpl?.onSnapshotTaken(uid, filePath, width, height, errCode)
            }


        })
    }

    /**
     * Each setter replaces the previous listener, so at most one receiver of each kind gets
     * events. The matching remove method sets it back to null.
     */
    fun setReceiveMatchListener(marsIMReceiveImpl: MarsVideoChannelReceiveMatchMsgListenerImpl) {
        this.receiveMatchImpl = marsIMReceiveImpl
    }

    fun removeReceiveMatchListener() {
        this.receiveMatchImpl = null
    }

    fun setReceiveListener(marsIMReceiveImpl: MarsVideoChannelReceiveMsgListenerImpl) {
        this.receiveCallImpl = marsIMReceiveImpl
    }

    fun removeReceiveListener() {
        this.receiveCallImpl = null
    }

    private fun initMarsCall() {

        MarsIMSDK.setChannelRTMListener(object : MarsIMChannelStateListenerI {
            override fun onMemberCountUpdated(memberCount: Int) {

            }

            override fun onMemberLeft(channelId: String?, userId: String?) {
                LogUtils.d(PhoneCallController.TAG, "MarsVideoChannelSDK onMemberLeft==$userId")
                // Only the remote user of the current channel counts. The IM userId string is
                // compared with remoteUserId's string form and then parsed back to Int, with 0
                // used when it is null.
                if (marsChannelData?.channelId == channelId && userId == marsChannelData?.remoteUserId.toString()) {
                    marsVideoChannelListenerImpl?.onRemoteLeaveChannel(
                        marsChannelData,
                        userId?.toInt() ?: 0
                    )
                }
            }
        })

        MarsIMSDK.setCallMsgReceiveListener(object : MarsIMReceiveCallMsgListenerI {
            override fun onMsgPhoneReceive(
                uid: String,
                state: MarsCallMsgState,
                marsIMPhoneCallMsgData: MarsIMPhoneCallMsgData?
            ) {
                // A null payload is dropped before any shared state changes.
                if (marsIMPhoneCallMsgData == null) return
                LogUtils.d(PhoneCallController.TAG, "来源-->${marsIMPhoneCallMsgData.source}")
                // A missing or empty source is stored as the UN_KNOW type, so remotePlatform never
                // ends up holding an empty string.
                if (marsIMPhoneCallMsgData.source.isNullOrEmpty()) {
                    PhoneCallController.remotePlatform = MarsIMCallMsgSource.UN_KNOW.type
                } else {
                    PhoneCallController.remotePlatform = marsIMPhoneCallMsgData.source!!
                }
                // 16: phone call
                VideoCallManager.setupCurrentVideoCallType(16)

                // In each branch VideoCallManager is updated first. The receive listener is then
                // called with PhoneCallController.currentVideoCall or, for remote states, with the
                // room id as well.
                when (state) {
                    MarsCallMsgState.onLocalInvitationReceivedByPeer -> {
                        VideoCallManager.onLocalInvitationReceivedByPeer()
                    }
                    MarsCallMsgState.onLocalInvitationAccepted -> {
                        VideoCallManager.onLocalInvitationAccepted()
                        receiveCallImpl?.onLocalInvitationAccepted(PhoneCallController.currentVideoCall)
                    }
                    MarsCallMsgState.onLocalInvitationRefused -> {
                        VideoCallManager.onLocalInvitationRefused()
                        receiveCallImpl?.onLocalInvitationRefused(PhoneCallController.currentVideoCall)
                    }
                    MarsCallMsgState.onLocalInvitationCanceled -> {
                        VideoCallManager.onLocalInvitationCanceled()
                        receiveCallImpl?.onLocalInvitationCanceled(PhoneCallController.currentVideoCall)
                    }
                    MarsCallMsgState.onLocalInvitationFailure -> {
                        VideoCallManager.onLocalInvitationFailure()
                        receiveCallImpl?.onLocalInvitationFailure(PhoneCallController.currentVideoCall)
                    }
                    MarsCallMsgState.onRemoteInvitationReceived -> {
                        VideoCallManager.onRemoteInvitationReceived()
                        // If the factory returns null, the incoming call is dropped, even though
                        // VideoCallManager has already been told about it.
                        val call: VideoCall? =
                            MarsCreateBusPhoneCallMsgFactory.createBusVideoCallByRemote(
                                marsIMPhoneCallMsgData.roomId,
                                uid,
                                marsIMPhoneCallMsgData
                            )
                        if (call == null) {
                            return
                        }
                        val audit: ThirdPaySwitchBean? =
                            CommonDataLiveData.auditSwitch.value
                        // A null switch value lets the call through, and only anchorCall being
                        // true rejects it. The busy reply is sent only when the IM sender object
                        // exists, but the call is destroyed in either case.
                        if (audit != null) {
                            if (audit.anchorCall) {
                                // Reply busy and drop the incoming call
                                val marsIMSendPeerImpl = MarsIMSDK.getMarsIMSendPeerMatchMsgImpl()
                                if (marsIMSendPeerImpl != null) {
                                    marsIMSendPeerImpl.sendBusyMsg(
                                        call.sender.getUserId(),
                                        call.receiver.getUserId()
                                    )
                                }
                                PhoneCallController.destroy(call)
                                return
                            }
                        }
                        // The caller id and the receiver role are recorded before
                        // PhoneCallController.onIncomingCall, so the manager already knows that
                        // this side did not start the call.
                        val callerUid: String = marsIMPhoneCallMsgData.callerUser.getUserId()
                        VideoCallManager.setupRemoteUserId(callerUid)
                        VideoCallManager.setupIsSender(false)
                        PhoneCallController.onIncomingCall(call)
                        receiveCallImpl?.onRemoteInvitationReceived(call)
                    }
                    MarsCallMsgState.onRemoteInvitationAccepted -> {
                        VideoCallManager.onRemoteInvitationAccepted()
                        receiveCallImpl?.onRemoteInvitationAccepted(
                            marsIMPhoneCallMsgData.roomId,
                            PhoneCallController.currentVideoCall
                        )
                    }
                    MarsCallMsgState.onRemoteInvitationRefused -> {
                        VideoCallManager.onRemoteInvitationRefused()
                        receiveCallImpl?.onRemoteInvitationRefused(
                            marsIMPhoneCallMsgData.roomId,
                            PhoneCallController.currentVideoCall
                        )
                        // A refused remote invitation also stops the ringtone and clears the video
                        // chat notification.
                        VideoConstants.stopRingtone()
                        NotifyUtil.getInstance().removeVideoChatMessageNotification()

                    }
                    MarsCallMsgState.onRemoteInvitationCanceled -> {
                        VideoCallManager.onRemoteInvitationCanceled()
                        receiveCallImpl?.onRemoteInvitationCanceled(
                            marsIMPhoneCallMsgData.roomId,
                            PhoneCallController.currentVideoCall
                        )
                        VideoConstants.stopRingtone()
                        // A cancellation also removes the notification with id 9500, in addition
                        // to the video chat message notification.
                        NotifyUtil.getInstance().removeNotification(9500)
                        NotifyUtil.getInstance().removeVideoChatMessageNotification()
                    }
                    MarsCallMsgState.onRemoteInvitationFailure -> {
                        VideoCallManager.onRemoteInvitationFailure()
                        receiveCallImpl?.onRemoteInvitationFailure(
                            marsIMPhoneCallMsgData.roomId,
                            PhoneCallController.currentVideoCall
                        )
                    }
                }

            }

            // Match calls skip the VideoCallManager state updates that phone calls get. Only the
            // call type is set on the manager.
            override fun onMsgMatchReceive(
                uid: String,
                state: MarsCallMsgState,
                marsIMMatchCallMsgData: MarsIMMatchCallMsgData?) {
                if (marsIMMatchCallMsgData == null) return
                LogUtils.d(MatchCallController.TAG, state.des)
                // 24: match call
                VideoCallManager.setupCurrentVideoCallType(24)

                // Every state is passed straight to the match listener. Only
                // onRemoteInvitationReceived first hands the data to MatchCallController, so the
                // controller knows about the call before the listener runs.
                when (state) {
                    MarsCallMsgState.onLocalInvitationReceivedByPeer -> {
                        receiveMatchImpl?.onLocalInvitationReceivedByPeer(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onLocalInvitationAccepted -> {
                        receiveMatchImpl?.onLocalInvitationAccepted(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onLocalInvitationRefused -> {
                        receiveMatchImpl?.onLocalInvitationRefused(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onLocalInvitationCanceled -> {
                        receiveMatchImpl?.onLocalInvitationCanceled(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onLocalInvitationFailure -> {
                        receiveMatchImpl?.onLocalInvitationFailure(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onRemoteInvitationReceived -> {
                        MatchCallController.onIncomingCall(marsIMMatchCallMsgData)
                        receiveMatchImpl?.onRemoteInvitationReceived(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onRemoteInvitationAccepted -> {
                        receiveMatchImpl?.onRemoteInvitationAccepted(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onRemoteInvitationRefused -> {
                        receiveMatchImpl?.onRemoteInvitationRefused(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onRemoteInvitationCanceled -> {
                        receiveMatchImpl?.onRemoteInvitationCanceled(marsIMMatchCallMsgData)
                    }
                    MarsCallMsgState.onRemoteInvitationFailure -> {
                        receiveMatchImpl?.onRemoteInvitationFailure(marsIMMatchCallMsgData)
                    }
                }

            }
        })


    }

    /**
     * This is the shared local cleanup. It stops the timer first so that a pending timeout cannot
     * run the cleanup a second time, then clears the channel data and flag, then notifies the
     * listener. It does not ask the engine to leave.
     */
    internal fun sendLeaveChannel() {
        stopTimeOutTask()
        LogUtils.d(MatchCallController.TAG, "MarsVideoChannelSDK sendLeaveChannel")
        marsChannelData = null
        isVideoChanneling = false
        marsVideoChannelListenerImpl?.onLeaveChannel()
    }

    /**
     * A single Runnable instance is kept so that removeTask can find the same object that
     * runOnMainThread posted.
     */
    private val mTimeOutTask = Runnable {
        sendLeaveChannel()
    }

    fun stopTimeOutTask() {
        ThreadUtils.removeTask(mTimeOutTask)
    }

    fun startTimeOutTask() {
        // joinChannel always calls stopTimeOutTask before this, so a join never leaves an older
        // timeout pending.
        ThreadUtils.runOnMainThread(mTimeOutTask, JOIN_CHANNEL_TIME_OUT)

    }

    /**
     * Binds the local view, asks the engine to join, stores the channel data only when the engine
     * returns 0, and then arms the timeout.
     */
    fun joinChannel(marsChannelData: MarsChannelData, localView: ViewGroup) {
        stopTimeOutTask()
        var isCompleted = false
        // If the channel manager is null, the let block is skipped, isCompleted stays false and
        // the data is not stored. The timeout is still armed afterwards.
        var res: Int? = 0
        RTCCore.getChannelManager()?.let {

            // The local preview is bound with user id 0 before the join request.
            setView(localView, 0, true)

            res = it.joinChannel(
                ChannelData(
                    marsChannelData.channelId,
                    marsChannelData.token,
                    marsChannelData.localUserId
                )
            )
            if (res == 0) {
                isCompleted = true
            }
        }
        if (isCompleted) MarsVideoChannelSDK.marsChannelData = marsChannelData
        // The timeout is armed whatever the join result is. A rejected join therefore still ends
        // in sendLeaveChannel after 30000 ms unless a remote join or a leave stops it first.
        startTimeOutTask()
        LogUtils.d(PhoneCallController.TAG, "joinChannel isCompleted$isCompleted")
    }

    fun setView(container: ViewGroup, userId: Int, isLocal: Boolean) {
        // This only delegates to the engine, and nothing happens if there is no channel manager.
        RTCCore.getChannelManager()?.setView(container, userId, isLocal)
    }

    fun startPreview(localView: ViewGroup) {
        RTCCore.getChannelManager()?.startPreview(localView)
    }

    fun stopPreview() {
        RTCCore.getChannelManager()?.stopPreview()
    }

    fun takeSnapshot(uid: String, context: Context) {
        // The file name is the current time in milliseconds with a .jpg extension, placed in a
        // "shot" folder under the external cache directory. The uid string is parsed to Int, and
        // the result comes back through onSnapshotTaken.
        RTCCore.getChannelManager()?.snapshotTaken(
            uid.toInt(),
            context.getExternalCacheDir()?.absolutePath + File.separator + "shot" + File.separator + System.currentTimeMillis() + ".jpg"
        )
    }

    /**
     * Stops the timeout and asks the engine to release and then leave the channel. The local state
     * is not cleared here; that happens when the engine reports onLeaveChannel, which calls
     * sendLeaveChannel.
     */
    fun leaveChannel() {
        stopTimeOutTask()

        RTCCore.getChannelManager()?.releaseChannel("5")

        RTCCore.getChannelManager()?.leaveChannel()
    }

    /**
     * Clears VideoCallManager, stops the timer and destroys the engine. The listeners and
     * marsChannelData are left as they are.
     */
    fun destroy() {
        VideoCallManager.clearAll()
        stopTimeOutTask()
        RTCCore.destroyRTCEngine()
    }

    /**
     * Replaces any earlier channel listener, so only the most recently set one receives the RTC
     * events that are forwarded.
     */
    fun setVideoChannelListener(marsVideoChannelListenerImpl: MarsVideoChannelListenerImpl) {
        this.marsVideoChannelListenerImpl = marsVideoChannelListenerImpl
    }

    fun removeVideoChannelListener() {
        this.marsVideoChannelListenerImpl = null
    }

}
