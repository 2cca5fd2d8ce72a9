/*
 * Runs a one-to-one match video call. It sends or receives the match invitation over IM, joins the
 * video channel, and turns IM and channel callbacks into VideoMatchCallStateListener events or an
 * ending with a CallEndReason. One shared object holds the current match data, the caller role and
 * the joined flag: init sets them and destroy clears them. On the outgoing side,
 * sendVideoChannelCallMsg sends the invite, init registers three listeners, and a 5000 ms timeout
 * ends the call unless receipt, acceptance or a channel join stops it first. Failure, refusal,
 * cancel, leave and timeout paths all go through sendEnd, and reset cancels, leaves the channel
 * and tears everything down.
 */
package com.galravex.mars.bis.videocall.match

import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.layout.CallTipsTop3sDialog
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.MarsVideoChannelSDK
import com.galravex.mars.bis.videocall.data.MarsChannelData
import com.galravex.mars.bis.videocall.enums.CallEndReason
import com.galravex.mars.bis.videocall.match.impl.MarsVideoChannelReceiveMatchMsgListenerImpl
import com.galravex.mars.bis.videocall.match.interfaces.VideoMatchCallStateListener
import com.galravex.mars.bis.videocall.phone.impl.MarsVideoChannelListenerImpl
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.data.chat.MainMarsIMJoinChannelErrorMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMStopJoinChannelMessage
import com.galravex.mars.bis_im.impl.receive.MarsIMReceivePeerListenerImpl
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.app.TaskStack
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.status.UserStatusModel
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import java.util.concurrent.CopyOnWriteArrayList

object MatchCallController {

    val TAG = "MatchCallController"
    /**
     * Delay in milliseconds before mTimeOutTask runs once it is posted by startTimeOutTask.
     */
    const val MACTH_CALL_TIME_OUT = 5000L


    /**
     * Picks cancel (caller) or refuse (callee) in sendVideoChannelCancelMsg, and sets the user-id
     * order of the join-error message in sendEnd.
     */
    private var isCaller = false;
    /**
     * Set only by init and cleared by destroy. Peer messages and destroy compare their roomId with
     * it, so events for any other room are ignored.
     */
    var currentMatchData: MarsIMMatchCallMsgData? = null
        private set
    /**
     * Set to true on local channel join and back to false in destroy.
     */
    var isJoninChannel = false

    /**
     * Sends a cancel message whatever the role, then ends with INVITATION_FAILURE using the data
     * current when it fires. Because it is one Runnable instance, removeTask can find it and drop
     * the pending run.
     */
    private val mTimeOutTask = Runnable {
        MarsIMSDK.marsIMSendCallMsgImpl?.sendVideoChannelCancelCallMsg()
        sendEnd(currentMatchData, CallEndReason.INVITATION_FAILURE)
    }
    /**
     * Called on peer receipt, on acceptance, on a channel join and at the start of sendEnd, so a
     * late timeout cannot end a call that has moved on or already ended.
     */
    fun stopTimeOutTask() {
        ThreadUtils.removeTask(mTimeOutTask)
    }

    /**
     * Posts the task to the main thread, to run after MACTH_CALL_TIME_OUT (5000 ms).
     */
    fun startTimeOutTask() {
        ThreadUtils.runOnMainThread(mTimeOutTask, MACTH_CALL_TIME_OUT)

    }

    /**
     * Handles peer notices that the other side stopped joining or failed to join. They act only
     * when the message roomId equals the current one, so a notice for room A is dropped while room
     * B is active.
     */
    private val receivePeerMsg = object : MarsIMReceivePeerListenerImpl() {
        override fun onMsgStopJoinRoom(msg: MainMarsIMStopJoinChannelMessage) {
            super.onMsgStopJoinRoom(msg)
            LogUtils.d(TAG, "it.roomId==" + currentMatchData?.roomId)
            LogUtils.d(TAG, "msg.roomId==" + msg.roomId)
            currentMatchData?.let {
                if (it.roomId == msg.roomId) {
                    sendEnd(it, CallEndReason.MATCH_NEXT)
                }
            }
        }

        // A remote join failure ends the call with JOIN_CHANNEL_FAILURE_REMOTE. Unlike the local
        // case, no message goes back to the peer.
        override fun onMsgJoinRoomError(msg: MainMarsIMJoinChannelErrorMessage) {
            super.onMsgJoinRoomError(msg)
            LogUtils.d(TAG, "it.roomId==" + currentMatchData?.roomId)
            LogUtils.d(TAG, "msg.roomId==" + msg.roomId)
            currentMatchData?.let {
                if (it.roomId == msg.roomId) {
                    sendEnd(it, CallEndReason.JOIN_CHANNEL_FAILURE_REMOTE)
                }
            }
        }
    }
    /**
     * Handles invitation lifecycle callbacks. Failure, refusal and cancel end the call with the
     * matchData passed by the callback, not with currentMatchData, while acceptance is forwarded
     * to every state listener.
     */
    private val videoChannelMsgListener =
        object : MarsVideoChannelReceiveMatchMsgListenerImpl() {
            override fun onLocalInvitationReceivedByPeer(matchData: MarsIMMatchCallMsgData) {
                super.onLocalInvitationReceivedByPeer(matchData)
                LogUtils.d(TAG, "对方已收到消息")
                // The peer has the invite, so the 5 s delivery window no longer applies. The call
                // itself continues.
                stopTimeOutTask()
            }

            override fun onLocalInvitationFailure(matchData: MarsIMMatchCallMsgData) {
                super.onLocalInvitationFailure(matchData)
                LogUtils.d(TAG, "发送匹配邀请 onLocalInvitationFailure")
                sendEnd(matchData, CallEndReason.INVITATION_FAILURE)
            }

            /**
             * 对方拒绝邀请
             */
            override fun onLocalInvitationRefused(matchData: MarsIMMatchCallMsgData) {
                super.onLocalInvitationRefused(matchData)
                LogUtils.d(TAG, "接收匹配邀请 onLocalInvitationRefused")
                sendEnd(matchData, CallEndReason.INVITATION_REFUSE_CALLEE)
            }

            override fun onLocalInvitationCanceled(matchData: MarsIMMatchCallMsgData) {
                super.onLocalInvitationCanceled(matchData)
                LogUtils.d(TAG, "接收匹配邀请 onLocalInvitationCanceled")
                sendEnd(matchData, CallEndReason.INVITATION_CANCEL_CALLER)
            }

            override fun onLocalInvitationAccepted(matchData: MarsIMMatchCallMsgData) {
                super.onLocalInvitationAccepted(matchData)
                stopTimeOutTask()
                if (matchData != null) {
                    LogUtils.d(TAG, "接收匹配邀请 onLocalInvitationAccepted")
                    videoCallStateListenerList.forEach {
                        it.onLocalInvitationAccepted(matchData)
                    }
                }
            }

            override fun onRemoteInvitationCanceled(matchData: MarsIMMatchCallMsgData) {
                super.onRemoteInvitationCanceled(matchData)
                LogUtils.d(TAG, "接收电话邀请 onRemoteInvitationCanceled")
                sendEnd(matchData, CallEndReason.INVITATION_CANCEL_CALLER)
            }

            override fun onRemoteInvitationRefused(matchData: MarsIMMatchCallMsgData) {
                super.onRemoteInvitationRefused(matchData)
                LogUtils.d(TAG, "接收电话邀请 onRemoteInvitationRefused")
                sendEnd(matchData, CallEndReason.INVITATION_REFUSE_CALLEE)
            }

            override fun onRemoteInvitationFailure(matchData: MarsIMMatchCallMsgData) {
                super.onRemoteInvitationFailure(matchData)
                LogUtils.d(TAG, "接收电话邀请 onRemoteInvitationFailure")
                sendEnd(matchData, CallEndReason.INVITATION_FAILURE)
            }

            override fun onRemoteInvitationAccepted(matchData: MarsIMMatchCallMsgData) {
                super.onRemoteInvitationAccepted(matchData)
                stopTimeOutTask()
                matchData?.let {
                    LogUtils.d(TAG, "接收电话邀请 onRemoteInvitationAccepted")
                    videoCallStateListenerList.forEach { itListener ->
                        itListener.onRemoteInvitationAccepted(matchData)
                    }
                }
            }
        }

    /**
     * These callbacks carry MarsChannelData rather than match data, so every ending and forwarded
     * event here uses currentMatchData.
     */
    private val videoChannelListener = object : MarsVideoChannelListenerImpl() {


        override fun onLocalJoinedChannelError(channelData: MarsChannelData?, err: Int?, msg: String?) {
            super.onLocalJoinedChannelError(channelData, err, msg)
            LogUtils.d(TAG, "onLocalJoinedChannelError")
            // Ending with this reason also makes sendEnd tell the peer about the failed join.
            sendEnd(currentMatchData, CallEndReason.JOIN_CHANNEL_FAILURE_LOCAL)
        }

        /**
         *本地加入Channel成功
         */
        override fun onLocalJoinedChannelSuccess(
            channelData: MarsChannelData?,
            channel: String?,
            uid: Int,
            elapsed: Int
        ) {
            super.onLocalJoinedChannelSuccess(channelData, channel, uid, elapsed)
            LogUtils.d(TAG, "onLocalJoinedChannelSuccess uid==" + uid)
            stopTimeOutTask()
            // The timer is stopped before the flag is set and listeners are told, so a join can no
            // longer be undone by the invite timeout.
            isJoninChannel = true
            videoCallStateListenerList.forEach {
                it.onLocalJoinedChannelSuccess(currentMatchData)
            }
        }

        /**
         * 对方加入Channel
         */
        override fun onRemoteJoinedChannelSuccess(channelData: MarsChannelData?, uid: Int, elapsed: Int) {
            super.onRemoteJoinedChannelSuccess(channelData, uid, elapsed)
            LogUtils.d(TAG, "onRemoteJoinedChannelSuccess uid==" + uid)
            stopTimeOutTask()
            videoCallStateListenerList.forEach {
                it.onRemoteJoinedChannelSuccess(uid, currentMatchData)
            }
        }

        // Passes the face count through unchanged to every state listener.
        override fun onFaceChanged(count: Int) {
            super.onFaceChanged(count)
            videoCallStateListenerList.forEach {
                it.onFaceChanged(count)
            }
        }

        override fun onRemoteLeaveChannel(channelData: MarsChannelData?, uid: Int) {
            super.onRemoteLeaveChannel(channelData, uid)
            // The remote side leaving ends the call with LEAVE_CHANNEL_REMOTE, and the local leave
            // below uses LEAVE_CHANNEL_LOCAL.
            sendEnd(currentMatchData, CallEndReason.LEAVE_CHANNEL_REMOTE)
        }

        override fun onLeaveChannel() {
            super.onLeaveChannel()
            sendEnd(currentMatchData, CallEndReason.LEAVE_CHANNEL_LOCAL)
        }

        override fun onSnapshotTaken(
            uid: Int,
            filePath: String?,
            width: Int,
            height: Int,
            errCode: Int
        ) {
            super.onSnapshotTaken(uid, filePath, width, height, errCode)
            videoCallStateListenerList.forEach {
                it.onSnapshotTaken(uid, filePath, width, height, errCode)
            }
        }
    }


    /**
     * Returns true on every path. When the user is free, it sets up callee state and shows a
     * prompt dialog; otherwise it only refuses.
     */
    fun onIncomingCall(callMatchMessage: MarsIMMatchCallMsgData): Boolean {
        LogUtils.d(TAG, "onIncomingCall() ->" + "当前用户状态:" + UserOnlineStatusManager.getCurrentState())
        // init runs only when the user is free, so the refuse branch below leaves the current
        // match state as it is.
        // Any status other than 1 takes the refuse branch.
        if (UserStatusModel.userOnlineStatus == 1) {
            // Registering the listeners as callee before the dialog appears means a cancel or
            // refusal from the caller while the prompt is up already reaches sendEnd.
            init(false, callMatchMessage)
            val activity = TaskStack.getCurrentActivity()
            // With no current activity, nothing beyond init happens here: no dialog is shown and
            // no reset runs.
            if (activity != null) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (activity is PageBase) {

                        // Status becomes 2 while the prompt is shown. onFail puts it back to 1.
                        UserOnlineStatusManager.setOnline(2)
                        CallTipsTop3sDialog(
                            callMatchMessage.headImg,
                            callMatchMessage.userName + "\n" + "Match Call is coming…", callMatchMessage.gender ?: 0,
                            object : ResultCallback<Boolean> {
                                // On accept, opens the match video page with the incoming message
                                // as the "matchUserData" extra. The state from init stays in place
                                // for that page.
                                override fun onSuccess(data: Boolean?) {
                                    //启动匹配视频界面
                                    router().build("/match/girl_video")
                                        .withSerializable("matchUserData", callMatchMessage)
                                        .navigation(App.getApplication())
                                }

                                // On decline or dialog failure, the status returns to 1 and reset
                                // runs. As callee, reset sends a refusal for the roomId, leaves
                                // the channel and clears state.
                                override fun onFail(message: String?) {
                                    LogUtils.d("CallTipsTop3sDialog", "end()")
                                    UserOnlineStatusManager.setUserOnlineStatus(1)
                                    reset()
                                }


                            }).show(activity.supportFragmentManager, "callTips")

                    } else {
                        // A non-PageBase activity, or one that is finishing or destroyed, cannot
                        // host the dialog, so the init above is rolled back with reset.
                        reset()
                    }
                } else {
                    reset()
                }
            }


        } else {
            //当前为忙碌状态，向该用户发送拒绝信息
            LogUtils.d(TAG, "sendVideoChannelRefuseCallMsg")
            // As callee this sends a refuse message with the incoming call's roomId, leaving the
            // current match data, role and listeners untouched.
            MarsIMSDK.marsIMSendCallMsgImpl?.sendVideoChannelRefuseCallMsg(callMatchMessage.roomId)
        }

        return true
    }


    /**
     * Copy-on-write list, so a listener may add or remove listeners during a forEach without a
     * ConcurrentModificationException. Each loop walks the snapshot taken when it started.
     */
    val videoCallStateListenerList = CopyOnWriteArrayList<VideoMatchCallStateListener>()


    /**
     * A caller cancels its invitation, and a callee refuses using the current roomId. A callee
     * with no current data sends nothing.
     */
    fun sendVideoChannelCancelMsg() {
        if (isCaller) {
            MarsIMSDK.marsIMSendCallMsgImpl?.sendVideoChannelCancelCallMsg()
        } else {
            currentMatchData?.let {
                MarsIMSDK.marsIMSendCallMsgImpl?.sendVideoChannelRefuseCallMsg(it.roomId)
            }
        }
    }

    /**
     * The factory builds the outgoing message, and its id is used as the remote user. The invite
     * is sent before init marks this side as caller.
     */
    fun sendVideoChannelCallMsg(callData: MarsIMMatchCallMsgData) {
        val marsBusMatchCallMsg = MarsCreateBusMatchCallMsgFactory.createBusMatchCallByLocal(callData)
        val remoteUserId = marsBusMatchCallMsg.id
        if (remoteUserId != null) {
            sendMsg(marsBusMatchCallMsg.roomId, remoteUserId, GsonUtils.toJson(marsBusMatchCallMsg))
            init(true, marsBusMatchCallMsg)
        }
        // This runs even when remoteUserId is null and nothing was sent. The timeout then fires
        // with whatever currentMatchData already holds.
        startTimeOutTask()
    }

    /**
     * Overwrites match data and role, then points the IM and channel SDKs at this object's three
     * listeners. It must run before call events arrive, or they will not reach these handlers.
     */
    fun init(isCall: Boolean, data: MarsIMMatchCallMsgData) {
        LogUtils.d(TAG, "start init matchController")
        currentMatchData = data
        isCaller = isCall
        MarsIMSDK.setMarsIMReceivePeerListener(receivePeerMsg)
        MarsVideoChannelSDK.setVideoChannelListener(videoChannelListener)
        MarsVideoChannelSDK.setReceiveMatchListener(videoChannelMsgListener)
    }

    fun remoterUserClickNext(){

    }
    fun endVideoChannel() {
        MarsVideoChannelSDK.leaveChannel()
    }

    /**
     * Stops the timer first, then notifies every state listener. Only a local join failure also
     * sends a join-error message to the peer.
     */
    private fun sendEnd(data: MarsIMMatchCallMsgData?, reason: CallEndReason) {
        LogUtils.d(TAG, "匹配结束-->" + reason.des)
        stopTimeOutTask()
        when (reason) {
            CallEndReason.JOIN_CHANNEL_FAILURE_LOCAL -> {
                if (data == null) {
                    videoCallStateListenerList.forEach {
                        it.onEnded(data, reason)
                    }
                    return
                }
                // If the data, its userId or its id is null, listeners are still notified, but the
                // peer message is skipped.
                val localUserId = data.userId ?: run {
                    videoCallStateListenerList.forEach {
                        it.onEnded(data, reason)
                    }
                    return
                }
                val remoteUserId = data.id ?: run {
                    videoCallStateListenerList.forEach {
                        it.onEnded(data, reason)
                    }
                    return
                }
                // The two ids swap places by role. With userId "u1" and id "u2", a caller sends
                // ("u2", "u1") and a callee sends ("u1", "u2").
                if (isCaller) {
                    MarsIMSDK.marsIMSendPeerMatchMsgImpl?.sendJoinChannelErrorMsg(remoteUserId, localUserId, data.roomId);
                } else {
                    MarsIMSDK.marsIMSendPeerMatchMsgImpl?.sendJoinChannelErrorMsg(localUserId, remoteUserId, data.roomId);
                }
                videoCallStateListenerList.forEach {
                    it.onEnded(data, reason)
                }
            }
            else -> {
                videoCallStateListenerList.forEach {
                    it.onEnded(data, reason)
                }
            }
        }

    }


    /**
     * Tears down only when the roomId matches the current one, so destroying room A while room B
     * is active does nothing. Two nulls also count as a match.
     */
    fun destroy(data: MarsIMMatchCallMsgData?) {
        if (data?.roomId != currentMatchData?.roomId) {
            return
        }
        LogUtils.d(TAG, "destroy $TAG")
        MarsIMSDK.removeMarsIMReceivePeerListener(receivePeerMsg)
        MarsVideoChannelSDK.removeVideoChannelListener()
        MarsVideoChannelSDK.removeReceiveMatchListener()
        currentMatchData = null
        isCaller = false
        isJoninChannel = false
    }

    /**
     * The cancel or refuse must go first, because destroy clears isCaller and currentMatchData,
     * which decide what is sent. Passing currentMatchData makes the roomId check in destroy pass.
     */
    fun reset() {
        sendVideoChannelCancelMsg()
        endVideoChannel()
        destroy(currentMatchData)
    }

    /**
     * Logs the target and payload, then sends through the call-message implementation. Nothing is
     * sent when that implementation is null.
     */
    private fun sendMsg(channelId: String, remoteUserId: String, content: String) {
        LogUtils.d(TAG, "发送匹配邀请" + remoteUserId+content)
        MarsIMSDK.marsIMSendCallMsgImpl?.sendMsg(channelId, remoteUserId, content)
    }


}
