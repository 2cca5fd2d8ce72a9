/*
 * Tracks a single current video call for both sides: outgoing calls start through startCall and
 * sendVideoChannelCallMsg, incoming ones through onIncomingCall, and both store the call in
 * currentVideoCall, register the controller's IM and channel listeners, and open the call page or
 * a notification. SDK and IM callbacks stop the 15-second timeout, forward progress to every
 * VideoPhoneCallStateListener, and turn each kind of ending into sendEnd with a CallEndReason.
 * sendEnd hands the ending to the registered listeners or, when there are none, calls destroy
 * itself. destroy clears the shared state only for the current call's channel, and reset and
 * resetTimeOut pair it with leaving the channel.
 */
package com.galravex.mars.bis.videocall.phone

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import android.view.View

import androidx.fragment.app.Fragment

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.layout.CallTipsTop3sDialog
import com.galravex.mars.bis.frame.permission.PermissionInfo
import com.galravex.mars.bis.frame.permission.PermissionRequestFlow
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.MarsVideoChannelSDK
import com.galravex.mars.bis.videocall.VideoCallManager
import com.galravex.mars.bis.videocall.VideoCallUtils
import com.galravex.mars.bis.videocall.VideoConstants
import com.galravex.mars.bis.videocall.base.exception.VideoCallInfoMissedException
import com.galravex.mars.bis.videocall.bus.CallParams
import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.data.MarsChannelData
import com.galravex.mars.bis.videocall.enums.CallEndReason
import com.galravex.mars.bis.videocall.phone.impl.MarsVideoChannelListenerImpl
import com.galravex.mars.bis.videocall.phone.impl.MarsVideoChannelReceiveMsgListenerImpl
import com.galravex.mars.bis.videocall.phone.interfaces.VideoPhoneCallStateListener
import com.galravex.mars.bis.videocall.provider.VideoCallProvider
import com.galravex.mars.bis.videocall.utils.MarsVideoChannelAppEventUtil
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.data.chat.MainMarsIMJoinChannelErrorMessage
import com.galravex.mars.bis_im.enums.MarsIMCallMsgSource
import com.galravex.mars.bis_im.impl.receive.MarsIMReceivePeerListenerImpl
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.app.Constants
import com.galravex.mars.lib.common.app.TaskStack
import com.galravex.mars.lib.common.data.CallUserBean
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.NotifyUtil
import com.galravex.mars.lib.common.utils.ThreadUtils

import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 *   desc   : 管理通话有关的所有逻辑
 */
object PhoneCallController {
    val TAG: String = "VideoPhoneCallController"
    /**
     * The broadcast action shared by the cancel PendingIntent built in createNotification and the
     * IntentFilter of the incoming-call receiver, so both must keep the same value.
     */
    private val SHUTDOWN  = "com.galravex.mars.video_chat"
    /**
     * Set by either initVideoCall and cleared only in destroy; while true, onIncomingCall answers
     * every new call with a busy message.
     */
    var isCalling = false
    /**
     * Set only when the local side joins the channel; endVideoChannel just logs it, and destroy
     * clears it.
     */
    var isJoninChannel = false
    var currentVideoCall: VideoCall? = null // 当前通话数据
        private set

    /**
     * 15 * 1000 = 15000 ms, the delay startTimeOutTask gives to the posted timeout runnable.
     */
    const val VIDEO_CALL_TIME_OUT: Long = (15 * 1000).toLong() // 超时时间 15秒

    /**
     * 收到IM消息
     */
    private val receivePeerMsg =
        object : MarsIMReceivePeerListenerImpl() {
            override fun onMsgBusy() {
                super.onMsgBusy()
                sendEnd(currentVideoCall, CallEndReason.BUSY_RECEIVE)
            }

            override fun onMsgJoinRoomError(msg: MainMarsIMJoinChannelErrorMessage) {
                super.onMsgJoinRoomError(msg)
                sendEnd(currentVideoCall, CallEndReason.JOIN_CHANNEL_FAILURE_REMOTE)
            }
        }

    /**
     * 发送通话信息和接收响应信息
     */
    private val videoChannelMsgListener =
        object : MarsVideoChannelReceiveMsgListenerImpl() {
            // 发送电话邀请失败
            override fun onLocalInvitationFailure(videoCall: VideoCall?) {
                super.onLocalInvitationFailure(videoCall)
                LogUtils.d(TAG, "发送电话邀请 onLocalInvitationFailure")
                sendEnd(videoCall, CallEndReason.INVITATION_FAILURE)
            }

            // 接收电话邀请 拒绝
            override fun onLocalInvitationRefused(videoCall: VideoCall?) {
                super.onLocalInvitationRefused(videoCall)
                LogUtils.d(TAG, "接收电话邀请 onLocalInvitationRefused")
                sendEnd(videoCall, CallEndReason.INVITATION_REFUSE_CALLEE)
            }

            // 接收电话邀请 取消
            override fun onLocalInvitationCanceled(videoCall: VideoCall?) {
                super.onLocalInvitationCanceled(videoCall)
                LogUtils.d(TAG, "接收电话邀请 onLocalInvitationCanceled")
                sendEnd(videoCall, CallEndReason.INVITATION_CANCEL_CALLER)
            }

            // 发起电话邀请 接受
            override fun onLocalInvitationAccepted(videoCall: VideoCall?) {
                super.onLocalInvitationAccepted(videoCall)
                // The timeout is stopped before the null check, so an accepted invitation cancels
                // the timer even if no call data comes with it.
                stopTimeOutTask()

                if (videoCall == null) {
                    return
                }

                LogUtils.d(TAG, "接收电话邀请 onLocalInvitationAccepted")
                for (listener in videoCallStateListenerList) {
                    listener.onLocalInvitationAccepted(videoCall)
                }

                // Reports the success event with the receiver's id, so it runs only after the null
                // check above.
                MarsVideoChannelAppEventUtil.sendCallVideoSuccessEvent(
                    videoCall.receiver.userId,
                    videoCall.channelId,
                    videoCall.callType,
                    videoCall.trackLogId
                )
            }

            // 接收电话邀请 取消
            override fun onRemoteInvitationCanceled(channelId: String, videoCall: VideoCall?) {
                super.onRemoteInvitationCanceled(channelId, videoCall)
                LogUtils.d(TAG, "接收电话邀请 videoCall?.channelId==$channelId")
                LogUtils.d(TAG, "接收电话邀请 currentPhoneData?.channelId" + currentVideoCall?.channelId)
                // A cancel for a channel other than the current one is only logged, so a stale
                // invitation cannot end the call in progress.
                if (channelId == currentVideoCall?.channelId) {
                    sendEnd(videoCall, CallEndReason.INVITATION_CANCEL_CALLER)
                }
            }

            // 接收电话邀请 拒绝
            override fun onRemoteInvitationRefused(channelId: String, videoCall: VideoCall?) {
                super.onRemoteInvitationRefused(channelId, videoCall)
                LogUtils.d(TAG, "接收电话邀请 onRemoteInvitationRefused")
                if (channelId == currentVideoCall?.channelId) {
                    sendEnd(videoCall, CallEndReason.INVITATION_REFUSE_CALLEE)
                }
            }

            // 接收电话邀请信息失败
            override fun onRemoteInvitationFailure(channelId: String, videoCall: VideoCall?) {
                super.onRemoteInvitationFailure(channelId, videoCall)
                LogUtils.d(TAG, "接收电话邀请 onRemoteInvitationFailure")
                if (channelId == currentVideoCall?.channelId) {
                    sendEnd(videoCall, CallEndReason.INVITATION_FAILURE)
                }
            }

            // 接收电话邀请 接受
            override fun onRemoteInvitationAccepted(channelId: String, videoCall: VideoCall?) {
                super.onRemoteInvitationAccepted(channelId, videoCall)
                // As in onLocalInvitationAccepted, the timer stops before the null and channel
                // checks, even for an accept from another channel.
                stopTimeOutTask()

                if (videoCall == null) {
                    return
                }
                LogUtils.d(TAG, "接收电话邀请 onRemoteInvitationAccepted")

                if (channelId == currentVideoCall?.channelId) {
                    for (listener in videoCallStateListenerList) {
                        listener.onRemoteInvitationAccepted(videoCall)
                    }
                }
            }
        }

    /**
     * Channel state events: join success clears the timeout, and leave or join failure on either
     * side ends the current call through sendEnd.
     */
    private val videoChannelListener =
        object : MarsVideoChannelListenerImpl() {
            override fun onLocalJoinedChannelError(
                marsChannelData: MarsChannelData?,
                code: Int?,
                msg: String?
            ) {
                super.onLocalJoinedChannelError(marsChannelData, code, msg)
                LogUtils.d(TAG, "onLocalJoinedChannelError")
                // Uses currentVideoCall rather than marsChannelData, so sendEnd returns early if
                // the call has already been destroyed.
                sendEnd(currentVideoCall, CallEndReason.JOIN_CHANNEL_FAILURE_LOCAL)
            }

            override fun onLocalJoinedChannelSuccess(
                marsChannelData: MarsChannelData?,
                channel: String?,
                uid: Int,
                elapsed: Int
            ) {
                super.onLocalJoinedChannelSuccess(marsChannelData, channel, uid, elapsed)
                LogUtils.d(TAG, "onLocalJoinedChannelSuccess uid==$uid")
                stopTimeOutTask()
                // Marks the join before notifying listeners, so a listener that reads
                // isJoninChannel during the callback already sees true.
                isJoninChannel = true
                for (listener in videoCallStateListenerList) {
                    listener.onLocalJoinedChannelSuccess(currentVideoCall)
                }
            }

            override fun onRemoteJoinedChannelSuccess(
                marsChannelData: MarsChannelData?,
                uid: Int,
                elapsed: Int
            ) {
                super.onRemoteJoinedChannelSuccess(marsChannelData, uid, elapsed)
                LogUtils.d(TAG, "onRemoteJoinedChannelSuccess uid==$uid")
                stopTimeOutTask()
                for (listener in videoCallStateListenerList) {
                    listener.onRemoteJoinedChannelSuccess(uid, currentVideoCall)
                }
            }

            // Only forwards the face count; the controller keeps no state from it.
            override fun onFaceChanged(faces: Int) {
                super.onFaceChanged(faces)
                for (listener in videoCallStateListenerList) {
                    listener.onFaceChanged(faces)
                }
            }

            override fun onRemoteLeaveChannel(marsChannelData: MarsChannelData?, uid: Int) {
                super.onRemoteLeaveChannel(marsChannelData, uid)
                sendEnd(currentVideoCall, CallEndReason.LEAVE_CHANNEL_REMOTE)
            }

            // Fired after a local leave, such as endVideoChannel; with no listeners registered,
            // sendEnd then destroys the call.
            override fun onLeaveChannel() {
                super.onLeaveChannel()
                sendEnd(currentVideoCall, CallEndReason.LEAVE_CHANNEL_LOCAL)
            }

            override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {
                super.onSnapshotTaken(uid, filePath, width, height, errCode)
                for (listener in videoCallStateListenerList) {
                    listener.onSnapshotTaken(uid, filePath, width, height, errCode);
                }
            }
        }

    /**
     * Copy-on-write list: each loop iterates a snapshot, so a listener may add or remove itself
     * inside a callback without breaking the dispatch.
     */
    val videoCallStateListenerList: CopyOnWriteArrayList<VideoPhoneCallStateListener> =
        CopyOnWriteArrayList<VideoPhoneCallStateListener>()

    /**
     * Maps channelId to the callTag sent with every page route; the caller's tag comes from
     * CallParams, the callee's is a random UUID, and destroy does not remove entries.
     */
    internal val videoCallMap: MutableMap<String, String> = LinkedHashMap<String, String>()

    /**
     * Reset to UN_KNOW in destroy, so any code that later sets it must do so after each new call
     * starts.
     */
    var remotePlatform: String = MarsIMCallMsgSource.ANDROID.type

    /**
     * 根据通话信息，构建电话数据，开始拨打电话
     */
    @Throws(VideoCallInfoMissedException::class)
    fun startCall(params: CallParams): PermissionRequestFlow? {
        // Incomplete params are rejected with an exception before any permission check or call
        // state change.
        if (!params.isAvailable()) {
            throw VideoCallInfoMissedException()
        }
        val permissionRequestFlow: PermissionRequestFlow? = createPermissionRequestFlow(params)
        // 检查权限
        if (permissionRequestFlow != null) {
            if (permissionRequestFlow.isPermissionGranted) {
                sendFreeVideoCallRequest(params);
            } else {
                permissionRequestFlow.requestPermission();
            }
        }
        return permissionRequestFlow
    }

    private fun sendFreeVideoCallRequest(params: CallParams) {
        // Any missing user or token silently drops the request, leaving isCalling and
        // currentVideoCall unchanged.
        val sender = VideoCallProvider.getCurrentUser() ?: return
        val receiver = params.remoteUser ?: return
        val token = params.token ?: return
        val remoteUserToken = params.remoteUserToken ?: return
        val videoCall = MarsCreateBusPhoneCallMsgFactory.createBusVideoCallByLocal(
            params.channelName, sender, receiver,receiver.relationship,params.pricePerMinute, token,remoteUserToken, params.freeChatTime ,params.videoLocation,receiver.trackLogId ,params.callType
        )
        // Call state and listeners are set up before the page opens, so the page and SDK callbacks
        // already see currentVideoCall.
        if (videoCall != null) {
            initVideoCall(videoCall, params.callTag)
            startVideoCallPage(videoCall)
        }
    }


    /**
     * 主动拨打时，数据初始化
     */
    private fun initVideoCall(call: VideoCall,callTag:String) {
        isCalling = true
        currentVideoCall = call
        LogUtils.d(TAG, "主叫构建videoCall channelId==" + call.channelId)
        LogUtils.d(TAG, "主叫构建videoCall sender==" + call.sender.userId)
        LogUtils.d(TAG, "主叫构建videoCall receiver==" + call.receiver.userId)
        // Registering these listeners routes the SDK and IM callbacks above into this controller
        // for the new call; destroy removes them again.
        MarsIMSDK.setMarsIMReceivePeerListener(receivePeerMsg)
        MarsVideoChannelSDK.setVideoChannelListener(videoChannelListener)
        MarsVideoChannelSDK.setReceiveListener(videoChannelMsgListener)
        videoCallMap[call.channelId] = callTag
    }

    /**
     * 处理对方发来的电话 如果返回false 代表自己在通话中 对方会收到busy
     */
    fun onIncomingCall(videoCall: VideoCall): Boolean {
        // Returns false only for the isCalling case; when the online, review or version checks
        // fail, the call is still initialized and then ended as BUSY, and true is returned.
        LogUtils.d(TAG, "onIncomingCall() ->当前用户状态:" + UserOnlineStatusManager.getCurrentState())
        LogUtils.d(TAG, "onIncomingCall() ->当前用户是否在通话中:$isCalling")

        // The busy message is sent without touching currentVideoCall, so the call in progress
        // keeps its state.
        if (isCalling) {
            MarsIMSDK.getMarsIMSendPeerMatchMsgImpl()
                ?.sendBusyMsg(videoCall.sender.userId, videoCall.receiver.userId)
            return false
        }

        // Init runs before the status checks so that sendEnd(BUSY) below finds this call as
        // current and destroy clears it.
        initVideoCall(videoCall)
        // Example: state 1, review status -1 and an upgrade status other than "FORCE_UPGRADE" open
        // the page; a review status of 0 would send busy and destroy the call instead.
        if (UserOnlineStatusManager.getCurrentState() == 1
            && UserOnlineStatusManager.getReviewStatus() == -1
            && UserOnlineStatusManager.getCheckAppVersionStatus() != "FORCE_UPGRADE"
        ) {
            startVideoCallPage(videoCall)
            // The callee's timer starts after the page or notification is shown; if nothing
            // accepts within 15000 ms, onTimeOut ends the call with CALLEE_TIME_OUT.
            startTimeOutTask()
            LogUtils.d(TAG, "handle incoming call from " + videoCall.sender.displayName)
        } else {
            sendEnd(videoCall, CallEndReason.BUSY)
        }
        return true
    }

    /**
     * 被动拨打时，数据初始化
     */
    private fun initVideoCall(call: VideoCall) {
        isCalling = true
        currentVideoCall = call
        LogUtils.d(TAG, "被叫构建videoCall channelId==" + call.channelId)
        LogUtils.d(TAG, "被叫构建videoCall sender==" + call.sender.userId)
        LogUtils.d(TAG, "被叫构建videoCall receiver==" + call.receiver.userId)
        MarsIMSDK.setMarsIMReceivePeerListener(receivePeerMsg)
        MarsVideoChannelSDK.setVideoChannelListener(videoChannelListener)
        MarsVideoChannelSDK.setReceiveListener(videoChannelMsgListener)
        // An incoming call has no caller-supplied tag, so a fresh random UUID is stored as its
        // callTag.
        videoCallMap[call.channelId] = UUID.randomUUID().toString()
    }


    /**
     * Created once in init and reused; mIncomingNotificationReceiverRegisted records whether it is
     * currently registered so destroy unregisters it only once.
     */
    private lateinit var mIncomingCallNotificationReceiver: IncomingCallNotificationReceiver
    private var mIncomingNotificationReceiverRegisted = false

    init {
        mIncomingCallNotificationReceiver = IncomingCallNotificationReceiver()
    }

    /**
     * 创建消息通知 和来电提示
     */
    private fun createNotification(videoCall: VideoCall) {
        // Only the caller's avatar and nickname are copied into the bean the notification and
        // in-app message display.
        val data = CallUserBean()
        val callerUserBean = CallUserBean.CallerUserBean()
        callerUserBean.headImg = videoCall.sender.iconUrl
        callerUserBean.userName = videoCall.sender.nickName
        data.callerUser = callerUserBean

        val goToAnswerPageIntent = Intent()
        goToAnswerPageIntent.action = Intent.ACTION_VIEW
        goToAnswerPageIntent.data = android.net.Uri.parse("content://video.user.call")
        val bundle = Bundle()
        bundle.putString("INTENT_BUTTON_ID_TAG", "BUTTON_ANSWER_ID")
        goToAnswerPageIntent.putExtra("ACTION", bundle)
        // Distinct request codes (1472, 1473, 1474) keep the three PendingIntents from replacing
        // one another.
        val goToAnswerPagePendingIntent = PendingIntent.getActivity(
            App.getApplication(), 1472,
            goToAnswerPageIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        LogUtils.d(TAG, "videoCall.channelId==" + videoCall.channelId)
        // Broadcast carrying this channelId as call_id; IncomingCallNotificationReceiver resets
        // the call only if the id still matches the current call.
        val cancelCallPendingIntent = getNotificationIntent(SHUTDOWN, videoCall.channelId, 1473)

        val goToMainPageIntent = Intent()
        goToMainPageIntent.action = Intent.ACTION_VIEW
        goToMainPageIntent.data = android.net.Uri.parse("content://video.user.call")
        val goToMainPagePendingIntent = PendingIntent.getActivity(
            App.getApplication(), 1474,
            goToMainPageIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification: Notification = NotifyUtil.getInstance().createVideoCallNotification(
            goToAnswerPagePendingIntent,
            cancelCallPendingIntent,
            data,
            goToMainPagePendingIntent
        )
        // The receiver must be registered before the notification can be tapped, otherwise the
        // cancel broadcast would go unheard.
        registerIncomingCallNotificationReceiver()
        VideoConstants.playRingtone()
        // Three click handlers in order: answer (opens the call URI with the BUTTON_ANSWER_ID
        // bundle), decline (online status 1 and reset), and open (same URI without the answer
        // bundle). Answer and open also remove the message notification.
        NotifyUtil.getInstance()
            .showVideoChatMessageNotification(
                data,
                View.OnClickListener {
                    // Started from the Application context, so FLAG_ACTIVITY_NEW_TASK is added to
                    // launch the activity outside an activity context.
                    val goToAnswerPageIntent1 = Intent()
                    goToAnswerPageIntent1.action = Intent.ACTION_VIEW
                    goToAnswerPageIntent1.data =
                        android.net.Uri.parse("content://video.user.call")
                    val bundle1 = Bundle()
                    bundle1.putString("INTENT_BUTTON_ID_TAG", "BUTTON_ANSWER_ID")
                    goToAnswerPageIntent1.putExtra("ACTION", bundle1)
                    goToAnswerPageIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    App.getApplication().startActivity(goToAnswerPageIntent1)
                    NotifyUtil.getInstance().removeVideoChatMessageNotification()
                },
                View.OnClickListener {
                    UserOnlineStatusManager.setOnline(1)
                    reset()
                },
                View.OnClickListener {
                    val goToAnswerPageIntent1 = Intent()
                    goToAnswerPageIntent1.action = Intent.ACTION_VIEW
                    goToAnswerPageIntent1.data =
                        android.net.Uri.parse("content://video.user.call")
                    goToAnswerPageIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    App.getApplication().startActivity(goToAnswerPageIntent1)
                    NotifyUtil.getInstance().removeVideoChatMessageNotification()
                })
        synchronized(notification) { (notification as java.lang.Object).notify() }
    }

    /**
     * Return intent wrapped notification PendingIntent
     */
    private fun getNotificationIntent(
        action: String?,
        callId: String?,
        requestCode: Int
    ): PendingIntent {
        // The call_id extra lets the receiver tell which call a cancel broadcast belongs to.
        val i = Intent(action)
        i.putExtra("call_id", callId)
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same action and request
        // code, so the extra always carries the latest call_id; FLAG_IMMUTABLE is added only when
        // Constants.ABOVE_S is true.
        return if (Constants.ABOVE_S) PendingIntent.getBroadcast(
            App.getApplication(),
            requestCode,
            i,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ) else PendingIntent.getBroadcast(
            App.getApplication(),
            requestCode,
            i,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    /**
     * Register incoming notification receiver
     */
    private fun registerIncomingCallNotificationReceiver() {
        // Registered each time createNotification runs; the flag set below is what lets destroy
        // unregister it.
        val intentFilter = IntentFilter(SHUTDOWN)
        App.getApplication().registerReceiver(mIncomingCallNotificationReceiver, intentFilter)
        mIncomingNotificationReceiverRegisted = true
    }


    /**
     * Receive call cancellation broadcast
     */
    class IncomingCallNotificationReceiver : BroadcastReceiver() {
        /**
         * Declared as a nested class, it reaches currentVideoCall and reset through the enclosing
         * object; a broadcast with a null or old call_id is ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val callId = intent.getStringExtra("call_id")
            if (currentVideoCall != null && currentVideoCall!!.channelId == callId) {
                LogUtils.d(TAG, "onReceive cancelCall")
                UserOnlineStatusManager.setOnline(1)
                reset()
            }
        }
    }


    /**
     * 主叫拨打电话 通知对方。同时开始加入频道准备工作
     */
    fun sendVideoChannelCallMsg(videoCall: VideoCall) {
        // mInviteExtra is sent to the receiver as JSON together with the channel id.
        val inviteExtraStr = GsonUtils.toJson(videoCall.mInviteExtra)
        LogUtils.d(TAG, "发送电话邀请$inviteExtraStr")
        MarsIMSDK.getMarsIMSendCallMsgImpl()
            ?.sendMsg(videoCall.channelId, videoCall.receiver.userId, inviteExtraStr)
        // VideoCallManager is told the remote user and that this side is the sender before the
        // timer starts.
        VideoCallManager.setupRemoteUserId(videoCall.receiver.userId)
        VideoCallManager.setupIsSender(true)
        // The caller's timer starts after the invite is sent; accept, join success or any sendEnd
        // stops it, otherwise onTimeOut cancels the call after 15000 ms.
        startTimeOutTask()
    }

    fun sendVideoChannelReceiveCallMsg(videoCall: VideoCall) {
        val channelId = videoCall.channelId
        // The receive message is sent only for the current call's channel; a call from another
        // channel is dropped.
        if (channelId == currentVideoCall?.channelId) {
            MarsIMSDK.getMarsIMSendCallMsgImpl()
                ?.sendVideoChannelReceiveCallMsg(videoCall.channelId)
        }
    }

    /**
     * 取消或拒绝
     */
    fun cancelCall() {
        // The ringtone stops even when there is no current call; no state is cleared here, which
        // reset leaves to destroy.
        VideoConstants.stopRingtone()
        if (currentVideoCall != null) {
            // The caller sends a cancel, the callee a refuse that carries the channel id.
            if (currentVideoCall!!.isCaller) {
                LogUtils.d(TAG, "sendVideoChannelCancelCallMsg")
                MarsIMSDK.getMarsIMSendCallMsgImpl()?.sendVideoChannelCancelCallMsg()
            } else {
                LogUtils.d(TAG, "sendVideoChannelRefuseCallMsg")
                MarsIMSDK.getMarsIMSendCallMsgImpl()
                    ?.sendVideoChannelRefuseCallMsg(currentVideoCall!!.channelId)
            }
        }
    }

    fun endVideoChannel() {
        LogUtils.d(TAG, "是否在频道中==$isJoninChannel")
        LogUtils.d(TAG, "离开频道")
        // Leaving the channel can lead to onLeaveChannel, which videoChannelListener turns into
        // sendEnd with LEAVE_CHANNEL_LOCAL.
        MarsVideoChannelSDK.leaveChannel()
    }


    private fun startVideoCallPage(videoCall: VideoCall) {
        LogUtils.d(TAG, 1.toString() + isIncomingCall(videoCall))
        // Incoming in the background shows a notification, incoming in the foreground opens the
        // page, and outgoing wakes the screen first; each page opens with autoAnswer false,
        // needResumeMatch false and needRing true.
        if (isIncomingCall(videoCall)) {
            if (App.isAppBackground) {
                LogUtils.d(TAG, 2.toString() + App.isAppBackground)
                createNotification(videoCall)
            } else {
                openVideoCallPage(videoCall, false, false, true)
            }
        } else {
            turnScreenOn()
            openVideoCallPage(videoCall, false, false, true)
        }
    }


    /**
     * Permission info is built for both a Fragment and an Activity owner; null is returned only
     * when attach is not a Fragment and no activity is available.
     */
    private fun createPermissionRequestFlow(params: CallParams): PermissionRequestFlow? {
        return if (params.attach is Fragment) {
            PermissionRequestFlow(
                params.attach,
                PermissionInfo.getPermissionInfo(App.getApplication(), 3)
            )
        } else {
            val activity = params.getActivity() ?: return null
            PermissionRequestFlow(
                activity,
                PermissionInfo.getPermissionInfo(App.getApplication(), 3)
            )
        }
    }


    private fun openVideoCallPage(
        videoCall: VideoCall,
        autoAnswer: Boolean,
        needResumeMatch: Boolean,
        needRing: Boolean
    ) {
        // Online status 2 is set before the user check, so it stays at 2 even when no current user
        // is found and nothing opens.
        UserOnlineStatusManager.setOnline(2)
        val user = UserModel.getInstance().currentUser?:return
        if(user.role == "2"){
            try {
                val receiver = videoCall.receiver
                val page = TaskStack.getCurrentActivity()
                // A caller, or a callee with relationshipRemote 1, goes straight to
                // /call/girl_video; any other incoming call first shows the tips dialog.
                if(1 == videoCall.relationshipRemote || !isIncomingCall(videoCall)) {
                    LogUtils.d(TAG, "openVideoCallPage：好友-router-start")
                    router().build("/call/girl_video")
                        .withBoolean("autoAnswer", autoAnswer)
                        .withBoolean("needResumeMatch", needResumeMatch)
                        .withBoolean("needRing", needRing)
                        .withString("callTag",videoCallMap[videoCall.channelId])
                        .navigation(App.getApplication())
                }else{
                    LogUtils.d(TAG, "openVideoCallPage：非好友")
                    // With no live PageBase on top, the dialog is not shown and no page opens,
                    // while the call state and any running timeout remain in place.
                    if(page!=null && !page.isDestroyed && !page.isFinishing && page is PageBase){
                        UserOnlineStatusManager.setOnline(2)
                        // The dialog's result reaches OpenVideoCallResultCallback, which routes to
                        // the same path on success or cancels the call on failure.
                        CallTipsTop3sDialog(
                            receiver.iconUrl,
                            receiver.nickName + " Private Call",
                            user.gender,
                            OpenVideoCallResultCallback(
                                "/call/girl_video",
                                autoAnswer,
                                needResumeMatch,
                                needRing,
                                videoCall
                            )).show(page.supportFragmentManager, "")
                    }
                }
            }catch (e:Exception){
                // Any exception from routing or showing the dialog is printed and swallowed,
                // leaving the call state as it was.
                e.printStackTrace()
            }
        }else{
            // Users whose role is not "2" always open /call/main directly, with no relationship
            // check.
            router().build("/call/main")
                .withBoolean("autoAnswer", autoAnswer)
                .withBoolean("needResumeMatch", needResumeMatch)
                .withBoolean("needRing", needRing)
                .withString("callTag",videoCallMap[videoCall.channelId])
                .navigation(App.getApplication())
        }
    }

    private val TAG_WAKE_SCREEN = "MarsVideoCall"

    @SuppressLint("InvalidWakeLockTag")
    private fun turnScreenOn() {
        val mPowerManager =
            App.getApplication().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The screen is woken only if it is off, using TAG_WAKE_SCREEN as the wake tag.
        if (!VideoCallUtils.isScreenOn(mPowerManager)) {
            VideoCallUtils.turnOnScreen(mPowerManager, TAG_WAKE_SCREEN)
        }
    }


    /**
     * 是否是被叫
     */
    private fun isIncomingCall(videoCall: VideoCall): Boolean {
        return !videoCall.isCaller
    }

    /**
     * One shared Runnable instance lets stopTimeOutTask remove exactly the task that
     * startTimeOutTask posted.
     */
    private val mTimeOutTask = Runnable { onTimeOut() }
    private fun onTimeOut() {
        VideoConstants.stopRingtone()
        // The caller notifies VideoCallManager and sends a cancel before ending with
        // CALLER_TIME_OUT; the callee only ends with CALLEE_TIME_OUT.
        currentVideoCall?.also {
            if (it.isCaller) {
                VideoCallManager.onRemoteNoResponse()
                LogUtils.d(TAG, "sendVideoChannelCancelCallMsg")
                MarsIMSDK.getMarsIMSendCallMsgImpl()?.sendVideoChannelCancelCallMsg()
                sendEnd(it, CallEndReason.CALLER_TIME_OUT)
            } else {
                sendEnd(it, CallEndReason.CALLEE_TIME_OUT)
            }
        }?:sendEnd(currentVideoCall, CallEndReason.CALLER_TIME_OUT)
    }

    fun stopTimeOutTask() {
        ThreadUtils.removeTask(mTimeOutTask)
    }

    fun startTimeOutTask() {
        ThreadUtils.runOnMainThread(mTimeOutTask, VIDEO_CALL_TIME_OUT)
    }

    /**
     * 最外层统一处理结束通话
     */
    private fun sendEnd(videoCall: VideoCall?, reason: CallEndReason) {
        LogUtils.d(TAG, "呼叫结束----》" + reason.des)
        // Stopping the timer first keeps a pending timeout from producing a second ending after
        // this one.
        stopTimeOutTask()
        when (reason) {
            CallEndReason.BUSY -> {
                // BUSY sends the busy message and destroys the call directly, without notifying
                // the state listeners; a null call does nothing.
                videoCall ?: return
                MarsIMSDK.getMarsIMSendPeerMatchMsgImpl()
                    ?.sendBusyMsg(videoCall.sender.userId, videoCall.receiver.userId)
                destroy(videoCall)
            }
            CallEndReason.JOIN_CHANNEL_FAILURE_LOCAL -> {
                videoCall ?: return
                // The first argument is always the remote user: the caller passes (receiver,
                // sender), the callee (sender, receiver).
                if (videoCall.isCaller) {
                    MarsIMSDK.getMarsIMSendPeerMatchMsgImpl()
                        ?.sendJoinChannelErrorMsg(
                            videoCall.receiver.userId,
                            videoCall.sender.userId,
                            videoCall.channelId
                        )
                } else {
                    MarsIMSDK.getMarsIMSendPeerMatchMsgImpl()
                        ?.sendJoinChannelErrorMsg(
                            videoCall.sender.userId,
                            videoCall.receiver.userId,
                            videoCall.channelId
                        )
                }
                // With no listeners registered, the controller resets the status and destroys the
                // call itself; otherwise only onEnded is sent, and sendEnd makes no destroy call.
                if (videoCallStateListenerList == null || videoCallStateListenerList.size == 0) {
                    UserOnlineStatusManager.setOnline(1)
                    destroy(currentVideoCall)
                } else {
                    for (listener in videoCallStateListenerList) {
                        listener.onEnded(videoCall, reason)
                    }
                }
            }
            else -> {
                // Every other reason skips the IM messages and follows the same rule: destroy when
                // no listeners exist, otherwise notify each listener with the given call and
                // reason.
                if (videoCallStateListenerList == null || videoCallStateListenerList.size == 0) {
                    UserOnlineStatusManager.setOnline(1)
                    destroy(currentVideoCall)
                } else {
                    for (listener in videoCallStateListenerList) {
                        listener.onEnded(videoCall, reason)
                    }
                }
            }
        }
    }

    /**
     * 要结束通话之前，需要清除相关数据；
     */
    fun destroy(videoCall: VideoCall?) {
        // Cleanup runs only for the current call's channel; an old call is ignored, and null
        // matches only when there is no current call.
        if (videoCall?.channelId == PhoneCallController.currentVideoCall?.channelId) {
            stopTimeOutTask()
            LogUtils.d(TAG, "destroy $TAG")
            isCalling = false
            isJoninChannel = false
            remotePlatform = MarsIMCallMsgSource.UN_KNOW.type
            // Listeners are removed before currentVideoCall is cleared, so later SDK events are no
            // longer routed into this controller.
            MarsIMSDK.removeMarsIMReceivePeerListener(receivePeerMsg)
            MarsVideoChannelSDK.removeVideoChannelListener()
            MarsVideoChannelSDK.removeReceiveListener()
            VideoConstants.stopRingtone()
            currentVideoCall = null
            // The flag keeps unregisterReceiver from being called for a receiver that is not
            // registered, which Android rejects with an exception.
            if (mIncomingNotificationReceiverRegisted) {
                App.getApplication().unregisterReceiver(mIncomingCallNotificationReceiver)
                mIncomingNotificationReceiverRegisted = false
            }
            // Notification removal is posted to the main thread and runs after the state above has
            // been cleared.
            ThreadUtils.runOnMainThread(DestroyNotificationTask())
        }
    }


    /**
     * 在通话时，取消通话；
     */
    fun reset() {
        // The order is cancel or refuse message, then leave the channel, then clear state, so the
        // peer is told before local teardown.
        cancelCall()
        endVideoChannel()
        destroy(currentVideoCall)
    }

    /**
     * Same as reset but sends no cancel or refuse message, for cases where the peer needs no
     * notice.
     */
    fun resetTimeOut() {
        endVideoChannel()
        destroy(currentVideoCall)
    }
}
