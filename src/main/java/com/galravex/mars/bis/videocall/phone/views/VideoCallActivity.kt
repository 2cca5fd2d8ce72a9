/*
 * Runs the screen for the one video call held in PhoneCallController.currentVideoCall. onCreate
 * wires the call page, the room fragment and the view models. The caller sends the call message
 * once permissions are granted, while the callee waits for an accept from the page button or the
 * notification action. Accept callbacks from the controller lead to joinVideoChannel. When the
 * remote side joins, the screen swaps to video, creates a MaleMinuteCharge and starts a repeating
 * TimeLimit that feeds elapsed time into that charge. Every end path, whether a controller end, a
 * disconnect, a low balance or exit, funnels into hangupVideo or hangupTimeOutVideo. Those tear
 * down the timer, the listener and the charge and then finish, and onDestroy reports the call
 * record and unregisters the delegates.
 */
package com.galravex.mars.bis.videocall.phone.views

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galravex.mars.bis.frame.business.EnumReportSource
import com.galravex.mars.bis.frame.business.ReportReasonData
import com.galravex.mars.bis.frame.business.user.Relation
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.layout.InsertableFrameLayout
import com.galravex.mars.bis.frame.permission.PermissionConstants
import com.galravex.mars.bis.frame.permission.PermissionUtils
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.ui.SystemDialog
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.MarsVideoChannelSDK
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.VideoCallManager
import com.galravex.mars.bis.videocall.VideoConstants
import com.galravex.mars.bis.videocall.base.RoomPageBase
import com.galravex.mars.bis.videocall.base.vm.RoomViewModel
import com.galravex.mars.bis.videocall.base.vm.UserRelationViewModel
import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.data.MarsChannelData
import com.galravex.mars.bis.videocall.databinding.ActivityVideoCallBinding
import com.galravex.mars.bis.videocall.enums.CallEndReason
import com.galravex.mars.bis.videocall.enums.CallType
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis.videocall.phone.holder.CallPageLayoutHolder
import com.galravex.mars.bis.videocall.phone.holder.MaleMinuteCharge
import com.galravex.mars.bis.videocall.phone.holder.MinuteCharge
import com.galravex.mars.bis.videocall.phone.interfaces.VideoPhoneCallStateListener
import com.galravex.mars.bis.videocall.phone.viewmodel.AddCallRecordViewModel
import com.galravex.mars.bis.videocall.utils.MarsVideoChannelAppEventUtil
import com.galravex.mars.bis.videocall.utils.OnTimeUpListener
import com.galravex.mars.bis.videocall.utils.TimeLimit
import com.galravex.mars.bis.videocall.utils.VideoChatInsufficientBalanceManager
import com.galravex.mars.bis.videocall.utils.VideoChattingUtils
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.NotifyUtil
import com.galravex.mars.lib.common.utils.ThreadUtils

/**
 * 视频通话页面
 */
class VideoCallActivity : BaseActivity<ActivityVideoCallBinding>(ActivityVideoCallBinding::inflate), PageBase {

    /**
     * Room fragment looked up at R.id.roomFragment; it owns the preview containers, inset handling
     * and friend layout, and stays null when there is no current call.
     */
    private var mRoomPageBase: RoomPageBase? = null
    /**
     * Built on first use from the binding, so it must not be touched before super.onCreate has
     * inflated the layout.
     */
    private val mCallLayout by lazy {
        CallPageLayoutHolder(binding.layoutVideoCall)
    }


    private var noEarningWaringDialog: AlertDialog? = null
    private var mVideoCall: VideoCall? = null

    /**
     * Guards acceptVideo so the receive-call message goes out at most once, even when both the
     * page button and the notification action accept.
     */
    private var mAccepted: Boolean = false
    /**
     * Actually set only when the remote user joins the channel; onDestroy reports a call record
     * only when this is true.
     */
    private var isVideoConnected = false//对方是否接听
    /**
     * Set by both hangup paths; acceptIncomingCall checks it so an accept arriving after hang-up
     * does nothing.
     */
    private var isHangupVideo = false
    /**
     * Last totalTime from the repeating timer; tooEarly2GetProfit compares it with delayPayTime *
     * 1000.
     */
    private var videoChattingTime: Long = 0
    /**
     * Created once per call in startChattingTimeLimit and set back to null by
     * stopChattingTimeLimit.
     */
    private var chatTimeLimit: TimeLimit? = null
    private val mVideoCallViewModel: RoomViewModel by viewModels()
    private val callRecordVewModel: AddCallRecordViewModel by viewModels()
    private val userRelationVM: UserRelationViewModel by viewModels()

    /**
     * Starts as the stranger code, then follows the userRelation observer; it is sent with the
     * call record in onDestroy.
     */
    private var currentRelation: Int = Relation.STRANGER.code

    //是否已扣费 0 否，1 是
    private var isPay: String = "0"

    private fun changeMinQuitTime(videoCall: VideoCall) {
    }

    //主播用户自己的收益比例
    private var minuteProfit = 0

    private var acceptCallTimeStamp = 0L

    //是否需要响铃
    @JvmField
    var isNeedRing = false

    /**
     * Filled from the "needResumeMatch" extra by the router injector.
     */
    @JvmField
    var isNeedResumeMatch = false

    /**
     * Filled from the "callTag" string extra by the router injector.
     */
    @JvmField
    var callTag: String? = null

    var isStarted = false

    /**
     * Clears isStarted after the normal finish.
     */
    override fun finish() {
        super.finish()
        isStarted = false
    }

    /**
     * Handles the notification answer action when the page receives a new intent; onCreate repeats
     * the same check for the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val bundle = intent?.getBundleExtra("ACTION")
        if (bundle != null) {
            // Only the answer tag acts, and any other tag or a missing bundle is ignored.
            when (bundle.getString("INTENT_BUTTON_ID_TAG")) {
                "BUTTON_ANSWER_ID" -> {
                    runOnUiThread {
                        //点击通知接受视频等
                        acceptIncomingCall()
                        VideoConstants.stopRingtone()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Order matters here: the injection has to come before isNeedRing is read, and the call layout
     * must be set up before handleCallPageAction observes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies needRing, needResumeMatch and callTag from the intent extras into the fields.
        router().inject(this)
        StatusBarUtil.setTranslucentStatus(this, true)
        // Lets the call show over the lock screen, turn the screen on and keep it on; FLAG_SECURE
        // blocks screenshots of the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Only the bottom inset is passed on to the room fragment.
        binding.root.setInsetChangedListener(object : InsertableFrameLayout.OnInsetChangedListener {
            override fun onInsetChanged(left: Int, top: Int, right: Int, bottom: Int) {
                mRoomPageBase?.onInsetChanged(bottom)
            }

        })

        try {
            // With no current call there is nothing to show, so the else branch goes to the exit
            // path.
            mVideoCall = PhoneCallController.currentVideoCall
            if (mVideoCall != null) {
                mRoomPageBase = supportFragmentManager.findFragmentById(R.id.roomFragment) as RoomPageBase
                // Removed again in both hangup paths, so the controller stops calling back once
                // the call ends.
                PhoneCallController.videoCallStateListenerList.add(videoCallStateListener)
                LogUtils.i(PhoneCallController.TAG, "是主叫：" + mVideoCall!!.isCaller)
                LogUtils.i(PhoneCallController.TAG, "好友关系：" + mVideoCall!!.relationshipRemote)
                LogUtils.d(PhoneCallController.TAG, " 账户余额 ${UserModel.instance.mCurrentUser?.coinBalance} 房间价格 ${mVideoCall?.pricePerMinute}")
                // Initial friend-layout state comes from the call, and the relation observer below
                // updates it later.
                mRoomPageBase!!.setFriendLayoutInvisible(mVideoCall!!.relationshipRemote)
                // For the caller the remote user is the receiver; for the callee it is the sender.
                if (mVideoCall!!.isCaller) {//主叫
                    mVideoCallViewModel.initRoomModel(mVideoCall!!.channelId, mVideoCall!!.receiver, this, false)
                    val remoteUserId = mVideoCall!!.receiver.userId

                    mCallLayout.getRoomPrice(remoteUserId)
                    userRelationVM.getUserRelation(mVideoCall!!.receiver.userId)
                    // Captured as a non-null local so the permission callback does not depend on
                    // mVideoCall, which onDestroy sets to null.
                    val call = mVideoCall!!
                    // The call message is only sent from the permission callback.
                    requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "VideoCallActivity -> onCreate Call()") {
                        PhoneCallController.sendVideoChannelCallMsg(call)
                    }
                } else {
                    mVideoCallViewModel.initRoomModel(mVideoCall!!.channelId, mVideoCall!!.sender, this, false)
                    val remoteUserId = mVideoCall!!.sender.userId
                    mCallLayout.getRoomPrice(remoteUserId)
                    userRelationVM.getUserRelation(mVideoCall!!.sender.userId)
                    acceptCallTimeStamp = System.currentTimeMillis()
                    // The callee also asks for phone-state permissions, using request code 10008.
                    PermissionUtils.requestPermission(
                        this,
                        PermissionConstants.PHONE_STATE_PERMISSIONS,
                        10008,
                    )
                }
                // The layout needs the call before its actions are observed and before it is made
                // visible.
                mCallLayout.setVideoCall(mVideoCall!!)
                handleCallPageAction()
                mCallLayout.setVisibility(View.VISIBLE)
            } else {
                // With mVideoCall null, onExitButtonClick goes straight to hangupVideo, which
                // finishes the page.
                onExitButtonClick()
            }

            // Rings only when the launch intent set needRing.
            if (isNeedRing) {
                VideoConstants.playRingtone()
            }

            // A true exit signal from the room model takes the same path as the exit button,
            // including the early-earning warning.
            mVideoCallViewModel.mExitRoom.observe(this) {
                LogUtils.d("mylog", "VideoCall onExitButtonClick")
                if (it) {
                    onExitButtonClick()
                }
            }

            userRelationVM.userRelation.observe(this) {
                currentRelation = it
                mRoomPageBase?.setFriendLayoutInvisible(it)
                // minuteCharge is still null until the remote user joins, so
                // onRemoteJoinedChannelSuccess also pushes the latest relation into the new
                // charge.
                if (minuteCharge is MaleMinuteCharge) {
                    (minuteCharge as MaleMinuteCharge).setFriendRelation(it)
                }
            }

        } catch (e: Exception) {

        }
        // Same answer-action check as onNewIntent, here applied to the launch intent.
        val bundle = intent?.getBundleExtra("ACTION")
        if (bundle != null) {
            when (bundle.getString("INTENT_BUTTON_ID_TAG")) {
                "BUTTON_ANSWER_ID" -> {
                    runOnUiThread {
                        //点击通知接受视频等
                        acceptIncomingCall()
                        VideoConstants.stopRingtone()
                    }
                }
                else -> {
                }
            }
        }
        // A low-balance exit goes through onExitButtonClick, so it may show the earning warning
        // first.
        VideoChatInsufficientBalanceManager.registerExitListener {
            onExitButtonClick()
        }
        // Both delegates are unregistered in onDestroy.
        VideoCallManager.registerVideoCallChannelDelegate(channelDelegate)
        VideoCallManager.registerVideoCallConnectionStateDelegate(connectionDelegate)
    }

    private val channelDelegate = object : VideoCallManager.VideoCallChannelDelegate {
        override fun onJoinChannelSuccess() {
            // Joining the channel ends any ringing.
            VideoConstants.stopRingtone()
        }
    }

    // A dropped connection ends the call like the hang-up button.
    private val connectionDelegate = object : VideoCallManager.VideoCallConnectionState {
        override fun connectionStateDisconnected() {
            // Calls hangupVideo directly, so a disconnect never shows the early-earning dialog.
            hangupVideo()
        }
    }

    /**
     * 加入频道
     *
     * @param token
     * @param channelId
     * @param remoteUserId 对方用户id
     * @param localId      自己的用户id
     */
    private fun joinVideoChannel(token: String, channelId: String, remoteUserId: String, localId: String) {
        LogUtils.d(PhoneCallController.TAG, "业务开始 joinVideoChannel")
        LogUtils.d(PhoneCallController.TAG, "业务开始 joinVideoChannel channelId=$channelId")
        LogUtils.d(PhoneCallController.TAG, "业务开始 joinVideoChannel localId=$localId")
        VideoConstants.stopRingtone()
        runOnUiThread {
            // Skips the join if the fragment is missing or the page is already finishing or
            // destroyed, because the local preview container comes from the fragment.
            mRoomPageBase?.takeIf { !isDestroyed && !isFinishing }?.also {
                // Both user ids are parsed with toInt, so a non-numeric id throws
                // NumberFormatException here.
                MarsVideoChannelSDK.joinChannel(MarsChannelData(token, 0L, channelId, localId.toInt(), remoteUserId.toInt()), it.localPreviewContainer)
            }
        }
    }

    /**
     * Subscribes to the call page's accept, cancel and hang-up actions, running each through
     * requestPermissionCall, and routes the store request to showStoreDialog.
     */
    private fun handleCallPageAction() {
        mCallLayout.acceptAction.observe(this) {
            //接收权限
            requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "VideoCallActivity -> handleCallPageAction acceptIncomingCall()") {
                acceptIncomingCall()
            }

        }
        mCallLayout.cancelAction.observe(this) {
            requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "VideoCallActivity -> handleCallPageAction hangupVideo()") {
                //取消权限
                LogUtils.d("VideoCallActivity", "hangupVideo()-1")
                hangupVideo()
            }
        }
        mCallLayout.hangupAction.observe(this) {
            //挂断权限
            requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "VideoCallActivity -> handleCallPageAction hangupVideo()") {
                LogUtils.d("VideoCallActivity", "hangupVideo()-2")
                hangupVideo()
            }
        }

        mCallLayout.setEventListener(object : CallPageLayoutHolder.CallPageListener {
            override fun showStore() {
                showStoreDialog()
            }
        })
    }

    private fun showStoreDialog() {
        // The route result is cast to DialogFragment; if the route returns null, nothing is shown.
        val storeDialog = router().build("/store/min").navigation()
        storeDialog?.let {
            (it as DialogFragment).show(supportFragmentManager, "show charge")
        }
    }

    private var mHangupOnStop = true

    /**
     * 接受来电
     */
    private fun acceptIncomingCall() {
        // An accept that comes after any hangup path has run is dropped.
        if (isHangupVideo) return
        requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "VideoCallActivity -> handleCallPageAction acceptIncomingCall()") {
            acceptVideo()
            // Clears the video chat notification (id 9500) and the video chat message notification
            // once the call is accepted.
            NotifyUtil.getInstance().removeNotification(9500)//视频聊天通知移除
            NotifyUtil.getInstance().removeVideoChatMessageNotification()
        }
    }

    /**
     * Sends the receive-call message for the current call and marks it accepted; later calls are
     * ignored.
     */
    private fun acceptVideo() {
        if (!mAccepted) {
            mVideoCall?.let { PhoneCallController.sendVideoChannelReceiveCallMsg(it) }
            mAccepted = true
        }
    }

    private var isTryingPayFroGoddess: Boolean = false

    /**
     * 正常话单
     */
    internal fun hangupVideo() {
        //业务账单

        runOnUiThread {
            // Stopping the timer first keeps further ticks from reaching the charge, and the
            // listener is removed so later controller callbacks do not re-enter. Because the work
            // runs on the UI thread, callers from controller or SDK callbacks may be on any
            // thread.
            stopChattingTimeLimit()
            PhoneCallController.videoCallStateListenerList.remove(videoCallStateListener)
            isTryingPayFroGoddess = false
            minuteCharge?.setHangup()
            minuteCharge = null
            isHangupVideo = true
            ThreadUtils.removeTask(payGoddessVideoTimeoutTask)
            VideoConstants.stopRingtone()
            finish()
            // Controller state is reset only after the page has started finishing.
            PhoneCallController.reset()
            NotifyUtil.getInstance().removeNotification(9500)//视频聊天通知移除
            NotifyUtil.getInstance().removeVideoChatMessageNotification()
        }

    }

    /**
     * 超时话单
     */
    private fun hangupTimeOutVideo() {
        // Same teardown as hangupVideo, but it ends with resetTimeOut; onEnded picks it for
        // CALLEE_TIME_OUT.
        runOnUiThread {
            stopChattingTimeLimit()
            PhoneCallController.videoCallStateListenerList.remove(videoCallStateListener)
            isTryingPayFroGoddess = false
            minuteCharge?.setHangup()
            minuteCharge = null
            isHangupVideo = true
            ThreadUtils.removeTask(payGoddessVideoTimeoutTask)
            VideoConstants.stopRingtone()
            finish()
            PhoneCallController.resetTimeOut()
            NotifyUtil.getInstance().removeNotification(9500)//视频聊天通知移除
            NotifyUtil.getInstance().removeVideoChatMessageNotification()
        }

    }

    /**
     * Hangs up when run; both hangup paths remove it from ThreadUtils so a pending run cannot fire
     * after the call has ended.
     */
    private val payGoddessVideoTimeoutTask = Runnable {
        LogUtils.d("VideoCallActivity", "hangupVideo()-3")
        hangupVideo()
    }

    /**
     * 按分钟计费
     */
    private var minuteCharge: MinuteCharge? = null

    /**
     * Callbacks from the per-minute charge: hang-up requests, billing success, free-time hints and
     * quit-time changes.
     */
    private val maleMinuteChargeListener: MaleMinuteCharge.MaleMinuteChargeListener = object : MaleMinuteCharge.MaleMinuteChargeListener {
        override fun onNeedHangup() {
            LogUtils.d("VideoCallActivity", "hangupVideo()-4")
            hangupVideo()
            // After hanging up, a missing user counts as balance 0. For example, balance 0 with
            // videoPrice 60 posts goldInsufficient.
            if ((UserModel.instance.mCurrentUser?.coinBalance ?: 0) < ServerConfig.instance.videoPrice) {
                CommonDataLiveData.goldInsufficient.postValue(true)
            }
        }

        override fun billingSuccess() {
            // Marks the call as charged; onDestroy sends "1" as isPay in the call record.
            isPay = "1"
        }

        override fun onTimeCount(durationSecond: Int) {
        }

        override fun onHideFreeChatHint() {
            mRoomPageBase?.hideFreeChatHint()
        }

        override fun onShowGoddessVideoLeftTime(chattingLeftTime: Int) {
            mRoomPageBase?.showFreeChatTimeHint(chattingLeftTime)
        }

        override fun onChangeMinQuitTime() {
            mVideoCall?.let { changeMinQuitTime(it) }
        }
    }

    private var timeUpListener: OnTimeUpListener? = OnTimeUpListener {
        //超时不做处理
    }

    /**
     * Each timer tick stores totalTime and passes it to the charge; ticks after onDestroy has
     * cleared mVideoCall are ignored.
     */
    private val timeRepeat = object : TimeLimit.OnRepeatTimeListener {
        override fun onRepeatTime(totalTime: Int) {
            if (mVideoCall == null) {
                return
            }
            videoChattingTime = totalTime.toLong()
            minuteCharge?.onCallProcessChanged(totalTime)
        }
    }

    private val videoCallStateListener: VideoPhoneCallStateListener = object : VideoPhoneCallStateListener {
        override fun onFaceChanged(faceSize: Int) {

        }

        // Maps the end reason to a hangup path. A busy callee gets a toast first, a callee timeout
        // uses the timeout path, and everything else, including a null reason, uses the normal
        // path.
        override fun onEnded(call: VideoCall?, reason: CallEndReason?) {
            when (reason) {
                CallEndReason.BUSY_RECEIVE -> {
                    runOnUiThread {
                        ToastUtils.showToast(R.string.user_status_busy, 0)
                    }
                    hangupVideo()
                }
                CallEndReason.CALLEE_TIME_OUT -> {
                    hangupTimeOutVideo()
                }
                else -> {
                    hangupVideo()
                }
            }
        }

        override fun onLocalJoinedChannelSuccess(call: VideoCall?) {
        }

        // The remote user is in the channel, so the call counts as connected: video is shown, the
        // calling layout is hidden, and billing and timing start.
        override fun onRemoteJoinedChannelSuccess(remoteId: Int, call: VideoCall?) {
            isVideoConnected = true
            runOnUiThread {
                binding.layoutVideoDisplay.visibility = View.VISIBLE
                mCallLayout.setVisibility(View.GONE)
                mRoomPageBase?.hindPlaceImage()

                if (mVideoCall != null) {
                    // The charge and the timer are only created once the remote user is present,
                    // so unanswered calls are never billed.
                    minuteCharge = getMinuteCharge()
                    // The relation may have loaded before the charge existed, so its current value
                    // is pushed in now.
                    userRelationVM.userRelation.value?.let { (minuteCharge as? MaleMinuteCharge)?.setFriendRelation(it) }
                    startTimeCount()//计时话单
                }
                // startTime is sent with the call record in onDestroy.
                mVideoCallViewModel.startTime = System.currentTimeMillis()
                mVideoCallViewModel.startReportCallTimer()//调用上报接口
                mRoomPageBase?.also {
                    MarsVideoChannelSDK.setView(it.remotePreviewContainer, remoteId, false)
                }
            }
        }

        // Local side is the caller: uses the call token, the receiver as remote and the sender as
        // local.
        override fun onLocalInvitationAccepted(videoCall: VideoCall) {
            val token = videoCall.token
            val channelName = videoCall.channelId
            val remoteId = videoCall.receiver.userId
            val localId = videoCall.sender.userId
            joinVideoChannel(token, channelName, remoteId, localId)
        }

        // Local side is the callee: uses remoteUserToken, the sender as remote and the receiver as
        // local.
        override fun onRemoteInvitationAccepted(videoCall: VideoCall) {
            val token = videoCall.remoteUserToken
            val channelName = videoCall.channelId
            val remoteId = videoCall.sender.userId
            val localId = videoCall.receiver.userId
            joinVideoChannel(token, channelName, remoteId, localId)
        }

        override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {
            runOnUiThread {
                // Wraps the snapshot as video report data carrying the uid string and file path.
                mVideoCallViewModel.onSnapshotTakenLiveData.postValue(ReportReasonData(uid.toString(), EnumReportSource.VIDEO.code, "", "", filePath))
            }
        }

    }

    /**
     * Returns null without a call; otherwise always a MaleMinuteCharge, and the payer check is
     * only logged.
     */
    private fun getMinuteCharge(): MinuteCharge? {
        if (mVideoCall == null) {
            return null
        }
        LogUtils.d("获取计费者", "是否付费" + mVideoCall?.let { VideoChattingUtils.isVideoCallPayer(it) })
        return MaleMinuteCharge(mVideoCall!!, maleMinuteChargeListener)
    }

    /**
     * 过早挂断时提示没有收益
     */
    private fun showEarningWarningDialog() {
        // The message is formatted with delayPayTime; confirm hangs up and cancel only dismisses,
        // so the call goes on.
        noEarningWaringDialog = SystemDialog.Builder(this)
            .setTitle(R.string.no_earning_warning_dialog_title)
            .setMessage(getString(R.string.no_earning_warning_dialog_message, getVideoIncomDelayTime()))
            .setPositive(R.string.no_earning_warning_dialog_confirm) { _, _ ->
                LogUtils.d("VideoCallActivity", "hangupVideo()-5")
                hangupVideo()
            }
            .setNegative(R.string.no_earning_warning_dialog_cancle) { dialog, _ ->
                dialog.dismiss()
            }.build()
        noEarningWaringDialog?.show()
    }

    private fun getVideoIncomDelayTime(): Int {
        return ServerConfig.instance.delayPayTime
    }

    /**
     * With a call where the local user earns and the chat is still short, the warning dialog asks
     * first; every other case hangs up at once.
     */
    private fun onExitButtonClick() {
        if (mVideoCall != null) {
            if (tooEarly2GetProfit()) {
                showEarningWarningDialog()
            } else {
                hangupVideo()
            }
        } else {
            hangupVideo()
        }
    }

    /**
     * 收益不足
     */
    private fun tooEarly2GetProfit(): Boolean {
        // Without a call, or when the local user is the payer, there is never a warning.
        if (mVideoCall == null) {
            return false
        }
        if (mVideoCall?.let { VideoChattingUtils.isVideoCallPayer(it) }!!) {
            return false
        }
        // Example: delayPayTime 30 gives a threshold of 30000, so videoChattingTime 12000 returns
        // true. A delay of 0 always returns false.
        return !noNeedDelayEarning() && videoChattingTime < getVideoIncomDelayTime() * 1000L
    }

    /**
     * 开始计算时长
     */
    private fun startChattingTimeLimit(repeatListener: TimeLimit.OnRepeatTimeListener, timeUpListener: OnTimeUpListener?) {
        // Creates a timer only when none exists, so a second remote join cannot start a second
        // one.
        if (chatTimeLimit == null) {
            chatTimeLimit = TimeLimit()
            chatTimeLimit?.apply {
                // A maximum of Long.MAX_VALUE means the time-up listener is not reached in
                // practice; only the repeat ticks matter.
                setMaxTime(Long.MAX_VALUE)
                setRepeatSpaceTime(1000)
                setRepeatTimeListener(repeatListener)
                setOnTimeUpListener(timeUpListener)
                start()
            }
        }
    }

    private fun startTimeCount() {
        LogUtils.d("获取计费者", "callType " + mVideoCall!!.callType)
        LogUtils.d("获取计费者", "callType " + (mVideoCall!!.callType != CallType.FRIEND_NORMAL.type))
        startChattingTimeLimit(timeRepeat, timeUpListener)
    }

    /**
     * Clearing the field lets a later start create a fresh timer.
     */
    private fun stopChattingTimeLimit() {
        chatTimeLimit?.end()
        if (chatTimeLimit != null) {
            chatTimeLimit = null
        }
    }

    /**
     * Earning needs no delay only when a call exists and delayPayTime is 0.
     */
    private fun noNeedDelayEarning(): Boolean {
        if (mVideoCall == null) {
            return false
        }
        return getVideoIncomDelayTime() == 0;
    }

    /**
     * The call record and hang-up event are sent before super.onDestroy, and only for calls where
     * the remote user joined.
     */
    override fun onDestroy() {
        VideoCallManager.onVideoCallEnd(mVideoCallViewModel.callTimer)
        if (mVideoCall != null && isVideoConnected) {
            //开始上报
            callRecordVewModel.addCallRecord(mVideoCallViewModel.remoteUserInfo?.userId, currentRelation, mVideoCallViewModel.callTimer, mVideoCallViewModel.remoteUserInfo?.gender, roomId = mVideoCall?.channelId, requestType = if (mVideoCall!!.isCaller) "1" else "2", isPay = isPay, startTime = mVideoCallViewModel.startTime)
            mVideoCallViewModel.remoteUserInfo?.userId?.let {
                // getMinuteCharge returns a MaleMinuteCharge here because mVideoCall was checked
                // non-null, so the cast holds; it is a fresh object, not the one used during the
                // call.
                MarsVideoChannelAppEventUtil.sendHangupVideoEvent(it, mVideoCall!!.channelId, (getMinuteCharge() as MaleMinuteCharge), mVideoCallViewModel.callTimer, mVideoCall!!.trackLogId)
            }
        }
        super.onDestroy()
        VideoCallManager.unRegisterVideoCallChannelDelegate(channelDelegate)
        VideoCallManager.unRegisterVideoCallConnectionStateDelegate(connectionDelegate)
        // Stopped again in case the page is destroyed without going through a hangup path.
        stopChattingTimeLimit()
        // the low-balance countdown belongs to this call
        VideoChatInsufficientBalanceManager.removeHandler()
        // onResume sets status 2 and onDestroy sets it back to 1.
        UserOnlineStatusManager.setOnline(1)
        // Once this is null, late timer ticks and getMinuteCharge see no call.
        mVideoCall = null
        mVideoCallViewModel.destroyHandler()
        mVideoCallViewModel.removeListener()
    }

    override fun onResume() {
        super.onResume()
        UserOnlineStatusManager.setOnline(2)
    }

    /**
     * Back is handed to the room fragment and super is not called, so back does not close the page
     * by itself.
     */
    override fun onBackPressed() {
        mRoomPageBase?.onMarsBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The room fragment sees every touch before normal dispatch continues.
        mRoomPageBase?.dispatchTouchEventMars(ev)
        return super.dispatchTouchEvent(ev)
    }
}
