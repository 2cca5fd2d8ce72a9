/*
 * Keeps the state of one current video call in a shared VideoCallStatus and passes call events on
 * to registered listeners. Signaling callbacks either set flags on activeCall or passiveCall to
 * track progress, or set a numeric outcome code, and each change is logged. When the call ends or
 * the peer is busy, the outcome is handed to every VideoRecordDelegate and the state is cleared
 * for the next call. So setupRemoteUserId and setupIsSender must run before onVideoCallEnd.
 * Listeners stay in three hash sets until they are unregistered or clearAll runs.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.bis_im.bus.VideoCallStatus
import com.galravex.mars.lib.common.utils.LogUtils
import java.util.HashSet
import kotlin.jvm.JvmStatic

object VideoCallManager {

    const val TAG = "VideoCallManager"

    /**
     * Hash sets store a delegate that is registered twice only once, and they call delegates in no
     * fixed order.
     */
    private val videoRecordDelegateSet = HashSet<VideoRecordDelegate>()
    private val videoCallChannelDelegateSet = HashSet<VideoCallChannelDelegate>()
    private val videoCallConnectionStateSet = HashSet<VideoCallConnectionState>()

    /**
     * A single object is reused across calls: clear resets it in place rather than replacing it.
     */
    private val videoCallStatus = VideoCallStatus()

    @JvmStatic
    fun addVideoCallMessage(remoteUserId: String, videoCallStatus: Int, callTime: Int, isSender: Boolean) {
        // If no record delegate is registered, the outcome is dropped without notice.
        for (videoRecordDelegate in videoRecordDelegateSet) {
            videoRecordDelegate.addVideoCallMessage(remoteUserId, videoCallStatus, callTime, isSender)
        }
    }

    @JvmStatic
    fun onJoinChannelSuccess() {
        for (videoCallChannelDelegate in videoCallChannelDelegateSet) {
            videoCallChannelDelegate.onJoinChannelSuccess()
        }
    }

    @JvmStatic
    fun connectionStateDisconnected() {
        for (videoCallConnectionState in videoCallConnectionStateSet) {
            videoCallConnectionState.connectionStateDisconnected()
        }
    }

    /**
     * Removes the listeners as well as the call data, so screens must register again after this.
     */
    @JvmStatic
    fun clearAll() {
        videoRecordDelegateSet.clear()
        videoCallChannelDelegateSet.clear()
        videoCallConnectionStateSet.clear()
        clearVideoCallStatus()
    }

    @JvmStatic
    fun onRemoteNoResponse() {
        videoCallStatus.setCallStatus(32)
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onLocalInvitationReceivedByPeer() {
        videoCallStatus.activeCall.receivedByPeer = true
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onLocalInvitationAccepted() {
        videoCallStatus.activeCall.acceptByPeer = true
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onLocalInvitationRefused() {
        videoCallStatus.setCallStatus(56)
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onLocalInvitationCanceled() {
        videoCallStatus.setCallStatus(48)
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onLocalInvitationFailure() {
        videoCallStatus.setCallStatus(40)
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onRemoteBusy(remoteUserId: String) {
        videoCallStatus.setCallStatus(64)
        printVideoCallStatusLog()
        // Uses the given remoteUserId rather than the stored one, and records call time 0 with
        // isSender true, before the state is cleared.
        addVideoCallMessage(remoteUserId, 64, 0, true)
        clearVideoCallStatus()
    }

    @JvmStatic
    fun onVideoCallEnd(time: Int) {
        LogUtils.d(TAG, "on video call end method, time：$time")
        // A positive time replaces any earlier outcome code with 72. With time 0 the code set
        // earlier is kept; for example, onLocalInvitationRefused sets 56, then onVideoCallEnd(0)
        // records 56 with time 0.
        if (time > 0) {
            // 非零表示正常接通后才主动挂断
            videoCallStatus.setCallStatus(72)
            printVideoCallStatusLog()
        }
        val callStatus = videoCallStatus.getCallStatus()
        // The remote user and sender flag come from the stored state, so they must be set before
        // this runs or empty defaults are recorded.
        addVideoCallMessage(videoCallStatus.remoteUserId,
            callStatus,
            time, videoCallStatus.isSender)
        // Clearing after the record means the next call starts without the previous call's flags
        // or outcome.
        clearVideoCallStatus()
    }

    @JvmStatic
    fun setupCurrentVideoCallType(type: Int) {
        videoCallStatus.callType = type
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun setupRemoteUserId(userId: String) {
        videoCallStatus.remoteUserId = userId
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun setupIsSender(isSenderValue: Boolean) {
        videoCallStatus.isSender = isSenderValue
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onRemoteInvitationReceived() {
        videoCallStatus.passiveCall.onRemoteInvitationReceived = true
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onRemoteInvitationAccepted() {
        videoCallStatus.passiveCall.onRemoteInvitationAccepted = true
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onRemoteInvitationCanceled() {
        videoCallStatus.setCallStatus(80)
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onRemoteInvitationRefused() {
        videoCallStatus.setCallStatus(88)
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun onRemoteInvitationFailure() {
        videoCallStatus.setCallStatus(96)
        printVideoCallStatusLog()
    }

    @JvmStatic
    fun getCurrentVideoCallStatus(): Int {
        return videoCallStatus.getCallStatus()
    }

    @JvmStatic
    fun getCurrentVideoCallType(): Int {
        return videoCallStatus.callType
    }

    @JvmStatic
    fun clearVideoCallStatus() {
        videoCallStatus.clear()
    }

    interface VideoCallConnectionState {
        fun connectionStateDisconnected()
    }

    interface VideoCallChannelDelegate {
        fun onJoinChannelSuccess()
    }

    /**
     * remoteUserId is nullable here, so implementations must handle a call with no stored remote
     * user.
     */
    interface VideoRecordDelegate {
        fun addVideoCallMessage(
            remoteUserId: String?,
            videoCallStatus: Int,
            callTime: Int,
            isSender: Boolean,
        )
    }

    /**
     * Builds a multi-line debug entry of call type, status code, caller or receiver role and
     * remote user, using VideoCallStatus converters for the readable text.
     */
    private fun printVideoCallStatusLog() {
        val videoCallStatus = videoCallStatus
        LogUtils.d(
            TAG,
            "current video call status data ==\n"
                    + "callType："
                    + VideoCallStatus
                .convertVideoCallTypeToString(videoCallStatus.callType)
                    + ", \n"
                    + "callStatus："
                    + VideoCallStatus
                .convertVideoCallStatusToString(videoCallStatus.getCallStatus())
                    + ", \n"
                    + "呼叫状态："
                    + videoCallStatus.convertVideoCallReceiverToString()
                    + ", \n"
                    + "对方的UserId："
                    + videoCallStatus.remoteUserId
                    + ", \n"

        )
    }

    @JvmStatic
    fun registerVideoRecordDelegate(delegate: VideoRecordDelegate) {
        // Delegates stay referenced until they are unregistered or clearAll runs; removing one
        // that is absent does nothing.
        videoRecordDelegateSet.add(delegate)
    }

    @JvmStatic
    fun unRegisterVideoRecordDelegate(delegate: VideoRecordDelegate) {
        videoRecordDelegateSet.remove(delegate)
    }

    @JvmStatic
    fun registerVideoCallChannelDelegate(delegate: VideoCallChannelDelegate) {
        videoCallChannelDelegateSet.add(delegate)
    }

    @JvmStatic
    fun unRegisterVideoCallChannelDelegate(delegate: VideoCallChannelDelegate) {
        videoCallChannelDelegateSet.remove(delegate)
    }

    @JvmStatic
    fun registerVideoCallConnectionStateDelegate(delegate: VideoCallConnectionState) {
        videoCallConnectionStateSet.add(delegate)
    }

    @JvmStatic
    fun unRegisterVideoCallConnectionStateDelegate(delegate: VideoCallConnectionState) {
        videoCallConnectionStateSet.remove(delegate)
    }
}
