/*
 * Runs one video-match session screen, from searching for a partner to calling them and then
 * skipping to the next match or leaving. MatchSearchViewModel does the search and posts each
 * matched Match to matchPeopleLivedata. processMatchedPeople then pauses the search, shows the
 * connect view and picks a call path by role. Users whose role is not 2 are called through
 * MatchCallController and the channel is joined at once. Live hosts get a call message, and
 * joining waits for onLocalInvitationAccepted. mVideoChannelStateListener sends each call ending
 * to hangup, which either finishes the screen or goes back to searching. The first search starts
 * only after the first-recharge offer manager reports back through userFirstRechargeCallBack.
 */
package com.galravex.mars.bis.match

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.galravex.mars.bis.frame.bus.DataBus
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.business.EnumReportSource
import com.galravex.mars.bis.frame.business.ReportReasonData
import com.galravex.mars.bis.frame.business.user.Relation
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseDialog
import com.galravex.mars.bis.frame.layout.InsertableFrameLayout
import com.galravex.mars.bis.frame.permission.PermissionConstants
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.match.databinding.ActivityVideoMatchBinding
import com.galravex.mars.bis.match.vm.MatchSearchViewModel
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.bis.videocall.MarsVideoChannelSDK
import com.galravex.mars.bis.videocall.base.RoomPageBase
import com.galravex.mars.bis.videocall.base.vm.RoomViewModel
import com.galravex.mars.bis.videocall.base.vm.UserRelationViewModel
import com.galravex.mars.bis.videocall.data.MarsChannelData
import com.galravex.mars.bis.videocall.enums.CallEndReason
import com.galravex.mars.bis.videocall.match.MatchCallController
import com.galravex.mars.bis.videocall.match.interfaces.VideoMatchCallStateListener
import com.galravex.mars.bis.videocall.phone.viewmodel.AddCallRecordViewModel
import com.galravex.mars.bis.videocall.utils.VideoChatInsufficientBalanceManager
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.interfaces.MarsModelInitListener
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.Match
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.status.IVideoChatNotificationListener
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.UserMatchManger
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * 视频匹配Activity
 */
class VideoMatchActivity : BaseActivity<ActivityVideoMatchBinding>(ActivityVideoMatchBinding::inflate), PageBase,
    IVideoChatNotificationListener, MarsModelInitListener, Utils.OnAppStatusChangedListener {
    /**
     * Set in finish(). Observers and call callbacks check it together with isDestroyed and
     * isFinishing, so no call work starts between finish() and destruction.
     */
    internal var isFinish = false
    /**
     * Becomes true once the offer manager delivers a product through setProduct, and false on
     * gone. It gates showFirstRechargeDialog.
     */
    private var matchFirstRechargeShow = false


    internal val viewModel: MatchSearchViewModel by viewModels()
    private val callRecordVewModel: AddCallRecordViewModel by viewModels()
    private val userRelationVM: UserRelationViewModel by viewModels()
    /**
     * Starts as the stranger code and is updated from userRelationVM. onDestroy writes it into the
     * call record.
     */
    private var currentRelation = Relation.STRANGER.code

    /**
     * Rebuilt by callUser for each match from viewModel.initRemoteUser. It is null when callUser
     * receives a null match.
     */
    var mRemoteUser: People? = null
    /**
     * The room fragment that owns the local and remote preview containers. It is looked up once in
     * onCreate.
     */
    internal var mRoomPageBase: RoomPageBase? = null
    internal val mRoomViewModel: RoomViewModel by viewModels()
    /**
     * Lets checkMatchStart call viewModel.start only once. After that, handleNextMatch goes
     * through next instead.
     */
    private var viewModelStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window flags keep the screen on, block screenshots and recording, and let the screen
        // show over the lock screen.
        StatusBarUtil.setTranslucentStatus(this, true)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SECURE
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        setViewSearching()
        payAnimation()
        // Each matched person is handled only while the screen is live. Fetching the relation
        // afterwards lets the friend layout and the call record use it.
        viewModel.matchPeopleLivedata.observe(this) {
            if (!isDestroyed&&!isFinish&& !isFinishing) {
                processMatchedPeople(it)
                userRelationVM.getUserRelation(it.userId)
            }
        }

        // Closing asks for confirmation first. On confirm, the view model ends the match, and
        // onExitButtonClick runs endCall(true), which finishes the screen.
        binding.close.setOnClickListener {
            BaseDialog(this)
                .setContent(com.galravex.mars.bis.user.R.string.mp_stop_dscrpt)
                .setCancelListener {
                    it.dismiss()
                }.setConfirm {
                    it.dismiss()
                    LogUtils.e("EndMath", "dialog end Match")
                    viewModel.endMatch()
                    onExitButtonClick()
                }.show()
        }
        // A false value leaves the match. A missing balance counts as 0, so a null balance against
        // a price of 60 still posts goldInsufficient. A true value marks the store hint as in-call
        // and opens the mini store dialog instead.
        viewModel.showStoreLiveData.observeForever { bolean ->
            LogUtils.e("mylog", "it==" + bolean)
            if (!isFinish&&!isDestroyed && !isFinishing) {
                if (!bolean) {
                    onExitButtonClick()
                    if ((UserModel.instance.mCurrentUser?.coinBalance ?: 0) < viewModel.getVideoMatchGold()) {
                        CommonDataLiveData.goldInsufficient.postValue(true)
                    }
                } else {
                    DataBus.storeHintType.postValue(Pair(EnumStoreHint.IN_CALL, null))
                    (router().build("/store/min")
                        .navigation(this) as DialogFragment).show(
                        supportFragmentManager,
                        "match store"
                    )
                }
                LogUtils.i("Match", "showStoreLiveData :$bolean  ")
            }
        }

        // The `as` cast needs the layout to contain a fragment of type RoomPageBase with this id.
        mRoomPageBase = supportFragmentManager.findFragmentById(com.galravex.mars.bis.videocall.R.id.roomFragment) as RoomPageBase

        // The relation is kept in three places: the friend layout visibility, this activity's
        // field and the view model's copy.
        userRelationVM.userRelation.observe(this) {
            mRoomPageBase?.setFriendLayoutInvisible(it)
            currentRelation = it
            viewModel.currentRelation = it
        }
        // An exit request from the room view model ends the call and finishes the screen.
        mRoomViewModel.mExitRoom.observe(this) {
            if (it) {
                LogUtils.d("mylog", "mRoomViewModel.mExitRoom")
                onExitButtonClick()
            }
        }
        // Only the bottom inset is forwarded, so the room page can move its controls above the
        // navigation area.
        binding.root.setInsetChangedListener(object : InsertableFrameLayout.OnInsetChangedListener {
            override fun onInsetChanged(left: Int, top: Int, right: Int, bottom: Int) {
                mRoomPageBase?.onInsetChanged(bottom)
            }

        })

        registerAppStatus()
        checkUserFirstRecharge()

        // Registered here and removed in onDestroy. A change notification ends the match through
        // onVideoChatNotificationChange.
        UserMatchManger.setVideoChatNotificationListener(this)

        // When the low-balance manager asks to exit, the call ends and the screen finishes.
        VideoChatInsufficientBalanceManager.registerExitListener {
            onExitButtonClick()
        }

        // Opened as /match/girl_video: the anchor answers the match call it accepted, once the
        // room page has its views.
        (intent.getSerializableExtra("matchUserData") as? MarsIMMatchCallMsgData)?.let {
            binding.root.post { answerMatchCall(it) }
        }
    }

    /**
     * Anchor side: a live user never searches here. The accepted invitation is answered, so the
     * caller joins on onLocalInvitationAccepted, and the room is joined like any other match.
     */
    private fun answerMatchCall(data: MarsIMMatchCallMsgData) {
        // Converting to JSON and back turns the IM message into a Match by matching field names.
        // If the result is null, the answer is dropped.
        val match = GsonUtils.toObject(GsonUtils.toJson(data), Match::class.java) ?: return
        match.initPeople()
        viewModel.matchUser = match
        userRelationVM.getUserRelation(match.userId)
        // The safe call sends nothing when marsIMSendCallMsgImpl is null.
        MarsIMSDK.marsIMSendCallMsgImpl?.sendVideoChannelReceiveCallMsg(data.roomId)
        processMatchedPeople(match)
    }

    /**
     * A null gender falls back to 0 for both the default icon and the stroke colour. The info line
     * joins country and age with a comma, for example "Brazil,24".
     */
    private fun setConnectUserInfo(it: Match) {
        val me = viewModel.user
        MarsImageLoader.displayImage(
            binding.meHead,
            me?.iconUrl,
            UserUtils.getGenderDefaultIcon(me?.gender ?: 0)
        )
        MarsImageLoader.displayImage(
            binding.remoteHead,
            it.headImg,
            UserUtils.getGenderDefaultIcon(it.gender ?: 0)
        )
        MarsImageLoader.displayImage(
            binding.avatar,
            it.avatarImg,
            UserUtils.getGenderDefaultIcon(it.gender ?: 0)
        )
        binding.meHead.setStrokeColor(UserUtils.getGenderColor(me?.gender ?: 0))
        binding.remoteHead.setStrokeColor(UserUtils.getGenderColor(it.gender ?: 0))
        binding.userName.text = it.userName
        binding.info.text = it.countryName + "," + it.age
        // The click listener is set again for every match, so it always acts on the current call.
        binding.next.setOnClickListener {
            LogUtils.d("MatchSearch", "viewModel.isMatchRequestSuccess==" + viewModel.isMatchRequestSuccess)
            // Skipping works only after the match request succeeded. It cancels the pending call
            // job, tells the peer to stop joining and leaves this call before searching again.
            if (viewModel.isMatchRequestSuccess) {
                waitNextJob?.cancel()
                viewModel.sendStopJoinRoomMsg()
                endCall(false)
                next()
            }
        }
    }

    /**
     * The match count feeds the every-third-match recharge offer. Both the animation and the view
     * model's search are paused. The next button stays hidden until the remote side joins the
     * channel.
     */
    private fun processMatchedPeople(it: Match) {
        UserFirstRechargeOfferManager.setCurrentUserMatchCount()
        binding.viewLottie.pauseAnimation()
        viewModel.pause()
        binding.matching.visibility = View.GONE
        binding.matchConnect.visibility = View.VISIBLE
        binding.next.visibility = View.GONE
        setConnectUserInfo(it)
        Model.getInstance().insertMatch(it)
        LogUtils.d("MatchSearch", "processMatchedPeople()")
        // role 2 is a live host
        if (it.role != 2) {
            callRemoterUser(it)
        } else {
            callLiveUser(it)
        }
    }

    /**
     * The inner launch is kept in waitNextJob, so the next button and setupNextCancel can cancel a
     * call that is still waiting for permissions.
     */
    private fun callLiveUser(it: Match) {
        LogUtils.d("查找送礼物问题", "匹配到主播, 参数是: $it")
        lifecycleScope.launch {
            supervisorScope {
                waitNextJob = launch {
                    LogUtils.d("MatchSearch", "----------------------------------------")
                    // The listener is added and the call message sent only after permissions are
                    // granted. No channel is joined here; that happens in
                    // onLocalInvitationAccepted.
                    requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "processMatchedPeople") {
                        if (!isDestroyed && !isFinish&& !isFinishing) {
                            MatchCallController.videoCallStateListenerList.add(mVideoChannelStateListener)
                            viewModel.getCallMatchMessage()?.let {
                                MatchCallController.sendVideoChannelCallMsg(it)
                            }
                            callUser(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Here the listener is added and the controller is initialised before permissions are asked.
     * After they are granted, the channel is joined directly with the match's token, room and user
     * id plus the local user's id.
     */
    private fun callRemoterUser(it: Match) {
        lifecycleScope.launch {
            supervisorScope {
                waitNextJob = launch {
                    MatchCallController.videoCallStateListenerList.add(mVideoChannelStateListener)
                    viewModel.getCallMatchMessage()?.let {
                        MatchCallController.init(true, it)
                    }
                    LogUtils.d("MatchSearch", "----------------------------------------")
                    requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "processMatchedPeople") {
                        if (!isDestroyed && !isFinish&& !isFinishing) {
                            callUser(it)
                            joinVideoChannel(
                                it.roomToken,
                                it.roomId,
                                it.userId,
                                UserModel.instance.currentUser?.userId
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume builds a new match id from the user id and a random UUID, for example user
        // "42" gives "42_" followed by the UUID.
        val matchId = UserModel.instance.currentUser?.userId + "_" + UUID.randomUUID()
        viewModel.sendStartMatchEvent(matchId)
        resumeAnimation()
    }

    /**
     * Shows the search view, hides the video and connect views, and resumes the globe animation.
     */
    private fun setViewSearching() {
        binding.matching.visibility = View.VISIBLE
        binding.layoutVideoDisplay.visibility = View.GONE
        binding.viewLottie.resumeAnimation()
        binding.matchConnect.visibility = View.GONE
    }

    /**
     * If the recharge dialog is shown instead, the search stays paused until the dialog's
     * nextMatch callback reaches handleNextMatch.
     */
    private fun next() {
        setupNextCancel()
        if (!showFirstRechargeDialog()) {
            viewModel.resume()
        }
    }

    /**
     * Only a job that is still active is cancelled. A finished or missing job is left alone.
     */
    private fun setupNextCancel() {
        waitNextJob?.let {
            if (it.isActive) {
                LogUtils.d("MatchSearch", "cancel======")
                it.cancel()
            }
        }
        LogUtils.d("MatchSearch", "next======")
        setViewSearching()
    }

    override fun onPause() {
        super.onPause()
        pauseAnimation()
    }

    /**
     * The leave-match event goes out before super.onDestroy. Online status goes back to 1, undoing
     * the 2 set in callUser. A call record is saved only when the duration is above 0, using the
     * matched user's id, gender and room plus the current relation.
     */
    override fun onDestroy() {
        userFirstRechargeOfferManager.destroy()
        unregisterAppStatus()
        viewModel.sendLeaveMatch()
        super.onDestroy()
        viewModel.stop()
        stopAnimation()
        viewModel.destroyHandler()
        viewModel.destroyCallHandler()
        UserOnlineStatusManager.setOnline(1)
        // The low-balance countdown of this match ends with it.
        VideoChatInsufficientBalanceManager.removeHandler()
        UserMatchManger.removeVideoChatNotificationListener(this)
        LogUtils.d("VideoMatchActivity", "通话时长 ${viewModel.callDuration}")
        if (viewModel.callDuration > 0) {
            callRecordVewModel.addCallRecord(
                viewModel.matchUser?.userId,
                currentRelation,
                viewModel.callDuration,
                viewModel.matchUser?.gender,
                null,
                null,
                null,
                viewModel.matchUser?.roomId,
                null,
                "0",
                viewModel.isPay,
                viewModel.startTime
            )
        }
    }


    internal fun onExitButtonClick() {
        endCall(true)
    }

    private val passedMatches = mutableSetOf<String>()
    /**
     * Set by callLiveUser and callRemoterUser, and cancelled by the next button and
     * setupNextCancel.
     */
    internal var waitNextJob: Job? = null
    /**
     * The room model gets the room id, or "0" when there is no match, as its first argument. The
     * built remote user is also linked into viewModel.matchUser. The online status update runs in
     * the app scope, outside this activity's lifecycle.
     */
    internal fun callUser(match: Match?) {
        LogUtils.d("查找送礼物问题", "VideoMatchActivity 调用callUser方法，Match, 参数是: $match")
        if (mRemoteUser != null) {
            LogUtils.d("查找送礼物问题", "VideoMatchActivity 调用callUser方法，mRemoteUser不为空情况, 参数是: $mRemoteUser")
        }
        mRemoteUser = match?.let { viewModel.initRemoteUser(it) }
        LogUtils.d("查找送礼物问题", "VideoMatchActivity 调用callUser方法，mRemoteUser最终生成的参数是: $mRemoteUser")
        val viewCount = match?.roomId ?: "0"
        mRoomViewModel.initRoomModel(viewCount, mRemoteUser, this, false)
        mRemoteUser?.let {
            viewModel.matchUser?.people = it
        }
        CoroutineUtils.appScope.launch {
            UserOnlineStatusManager.setOnline(2)
        }
    }

    /**
     * If any argument is null, it returns without joining. Both ids are parsed with toInt, so they
     * must be numeric strings within Int range, or a NumberFormatException is thrown. The join is
     * rechecked on the UI thread against the room page and the finish state.
     */
    internal fun joinVideoChannel(token: String?, channelId: String?, remoteUserId: String?, localId: String?) {
        LogUtils.d(MatchCallController.TAG, "业务开始 joinVideoChannel token=$token")
        LogUtils.d(MatchCallController.TAG, "业务开始 joinVideoChannel channelId=$channelId")
        LogUtils.d(MatchCallController.TAG, "业务开始 joinVideoChannel localId=$localId")
        token ?: return
        channelId ?: return
        remoteUserId ?: return
        localId ?: return
        runOnUiThread {
            val roomPage = mRoomPageBase
            if (roomPage != null&&!isDestroyed&&!isFinish && !isFinishing) {
                MarsVideoChannelSDK.joinChannel(
                    MarsChannelData(
                        token,
                        0L,
                        channelId,
                        localId.toInt(),
                        remoteUserId.toInt()
                    ),
                    roomPage.localPreviewContainer
                )
            }
        }
    }

    /**
     * The flag is set after super.finish(), so every later guard in this screen sees it.
     */
    override fun finish() {
        super.finish()
        LogUtils.d("mylog", "finish")
        isFinish = true
    }

    /**
     * Leaving the channel locally, a join failure on either side and the remote side leaving all
     * finish the screen. A callee refusal, and any other reason, only end the call and go back to
     * searching on the UI thread.
     */
    internal fun hangup(
        data: MarsIMMatchCallMsgData?,
        reason: CallEndReason
    ) {
        when (reason) {
            CallEndReason.LEAVE_CHANNEL_LOCAL -> {
                endCall(true)
            }

            CallEndReason.INVITATION_REFUSE_CALLEE -> {
                endCall(false)
                runOnUiThread {
                    startRequest()
                }
            }

            CallEndReason.JOIN_CHANNEL_FAILURE_REMOTE,
            CallEndReason.JOIN_CHANNEL_FAILURE_LOCAL,
            CallEndReason.LEAVE_CHANNEL_REMOTE -> {
                endCall(true)
            }

            else -> {
                endCall(false)
                runOnUiThread {
                    startRequest()
                }
            }
        }
    }

    /**
     * The listener is always unregistered, the per-minute billing and the duration count stopped
     * and the controller reset on the UI thread, so listeners added in callLiveUser and
     * callRemoterUser do not pile up across matches.
     */
    private fun endCall(finishAfter: Boolean) {
        // Everything runs on the UI thread, because call-state events can arrive from other
        // threads.
        runOnUiThread {
            MatchCallController.videoCallStateListenerList.remove(mVideoChannelStateListener)
            viewModel.handler.removeCallbacks(viewModel.runnable)
            viewModel.destroyCallHandler()
            MatchCallController.reset()
            if (finishAfter) {
                finish()
            }
        }
    }

    /**
     * Restores the search view and resumes the view model's search without recreating the screen.
     */
    private fun startRequest() {
        LogUtils.d(MatchCallController.TAG, "set searching start request")
        setViewSearching()
        viewModel.resume()
    }

    /**
     * Registered for each call in callLiveUser or callRemoterUser, and removed in endCall.
     */
    internal val mVideoChannelStateListener = object : VideoMatchCallStateListener {
        // The remote join is the start of the real call. Start time, paying user and duration
        // counting begin here, and the next button appears, so skipping is only offered after this
        // point.
        override fun onRemoteJoinedChannelSuccess(remoteId: Int, data: MarsIMMatchCallMsgData?) {
            runOnUiThread {
                binding.matching.visibility = View.GONE
                binding.layoutVideoDisplay.visibility = View.VISIBLE
                binding.next.visibility = View.VISIBLE
                viewModel.setStartTime()
                viewModel.getPayingUser()
                viewModel.startCallDuration()
                mRoomPageBase?.let {
                    it.hindPlaceImage()
                    MarsVideoChannelSDK.setView(it.remotePreviewContainer, remoteId, false)
                }
                viewModel.updateBothCount()
            }
        }

        override fun onLocalJoinedChannelSuccess(data: MarsIMMatchCallMsgData?) {
        }

        override fun onEnded(data: MarsIMMatchCallMsgData?, reason: CallEndReason) {
            hangup(data, reason)
        }

        override fun onFaceChanged(faceSize: Int) {
            LogUtils.d(MatchCallController.TAG, "onFaceChanged $faceSize")
        }

        override fun onRemoteInvitationAccepted(data: MarsIMMatchCallMsgData) {
        }

        // data.id is used as the remote user and data.userId as the local user for the channel
        // join.
        override fun onLocalInvitationAccepted(data: MarsIMMatchCallMsgData) {
            joinVideoChannel(data.roomToken, data.roomId, data.id, data.userId)
        }

        // The snapshot is posted as a video report reason, with the uid turned into a string and
        // the file path passed through even when it is null.
        override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {
            runOnUiThread {
                mRoomViewModel.onSnapshotTakenLiveData.postValue(
                    ReportReasonData(
                        uid.toString(),
                        EnumReportSource.VIDEO.code,
                        "",
                        "",
                        filePath
                    )
                )
            }
        }
    }

    /**
     * super is not called, so Back only does what the room page decides.
     */
    override fun onBackPressed() {
        mRoomPageBase?.onMarsBackPressed()
    }

    /**
     * The room page sees every touch first, then normal dispatch continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        mRoomPageBase?.dispatchTouchEventMars(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Loads and plays both Lottie assets. Later, viewLottie is paused on a match and resumed by
     * setViewSearching.
     */
    private fun payAnimation() {
        binding.matching.visibility = View.VISIBLE
        binding.viewLottie.setAnimation("rolling_earth.json")
        binding.viewSearch.setAnimation("calling-wave.json")
        binding.viewLottie.playAnimation()
        binding.viewSearch.playAnimation()
    }


    private fun stopAnimation() {
        binding.viewLottie.cancelAnimation()
        binding.viewSearch.cancelAnimation()
    }

    private fun pauseAnimation() {
        binding.viewLottie.pauseAnimation()
        binding.viewSearch.pauseAnimation()
    }

    private fun resumeAnimation() {
        binding.viewLottie.resumeAnimation()
        binding.viewSearch.resumeAnimation()
    }

    override fun onModelInited() {

    }

    private fun registerAppStatus() {
        AppUtils.registerAppStatusChangedListener(this)
    }

    private fun unregisterAppStatus() {
        AppUtils.unregisterAppStatusChangedListener(this)
    }

    override fun onForeground(activity: Activity?) {

    }

    /**
     * Going to the background finishes the screen only while the search view is visible. A
     * connected call keeps running.
     */
    override fun onBackground(activity: Activity?) {
        if (binding.matching.visibility == View.VISIBLE) {
            finish()
        }
    }

    fun checkMatchStart() {
        if (!viewModelStart) {
            viewModel.start()
            viewModelStart = true
        }
    }

    /**
     * With the offer flag set, counts of 3 or 6 show the dialog and reset the count to 0, while
     * counts of 0 or 4 return false. The count rises by one in processMatchedPeople.
     */
    private fun showFirstRechargeDialog(): Boolean {
        val currentUserMatchCount = UserFirstRechargeOfferManager.getCurrentUserMatchCount()
        LogUtils.d("VideoMatchActivity", "Count：$currentUserMatchCount, matchShow：$matchFirstRechargeShow")
        if (matchFirstRechargeShow && currentUserMatchCount != 0 && currentUserMatchCount % 3 == 0) {
            UserFirstRechargeOfferManager.resetCurrentUserMatchCount()
            matchFirstRechargeDialog.show(supportFragmentManager, "MatchFirstRecharge")
            LogUtils.d("VideoMatchActivity", "showFirstRechargeDialog-show")
            return true
        }
        return false
    }

    /**
     * Connects the dialog's pay and next buttons to the manager and this screen. The status check
     * then reports through userFirstRechargeCallBack, which decides when the first search starts.
     */
    private fun checkUserFirstRecharge() {
        userFirstRechargeOfferManager.init(this, this)
        matchFirstRechargeDialog.apply {
            setCallBack(object : MatchFirstRechargeDialog.CallBack {
                override fun startPay() {
                    userFirstRechargeOfferManager.pay(this@VideoMatchActivity, this@VideoMatchActivity.supportFragmentManager)
                }

                override fun nextMatch() {
                    LogUtils.d("NextMatch", "userFirstRechargeDialog")
                    handleNextMatch()
                }
            })
        }
        userFirstRechargeOfferManager.checkRechargeOfferStatus(userFirstRechargeCallBack)
    }

    /**
     * Before the first start, this starts the search. After that, it runs next, which may show the
     * dialog again.
     */
    private fun handleNextMatch() {
        if (!viewModelStart) {
            checkMatchStart()
        } else {
            next()
        }
    }

    /**
     * The manager's answers choose between showing the offer and starting or resuming the search.
     * Several callbacks switch to the UI thread before touching the dialog.
     */
    private val userFirstRechargeCallBack =
        object : UserFirstRechargeOfferManager.Callback {
            override fun setProduct(data: Product) {
                LogUtils.d("VideoMatchActivity", "${"userFirstRechargeCallBack-setProduct"}")
                matchFirstRechargeShow = true
                matchFirstRechargeDialog.setDataProduct(data)
                matchFirstRechargeDialog.setPriceContent()
            }

            // When the dialog is not due, for example because the count is not a multiple of 3,
            // the search starts.
            override fun show(data: Product) {
                matchFirstRechargeDialog.setDataProduct(data)
                if (!showFirstRechargeDialog()) {
                    checkMatchStart()
                }
            }

            // With no offer, any open dialog is closed, the search starts and the offer flag is
            // cleared.
            override fun gone() {
                runOnUiThread {
                    hideMatchRechargeDialog()
                    checkMatchStart()
                    matchFirstRechargeShow = false
                }
            }

            // 支付倒数显示处理回调
            override fun time(test: String) {
                // The countdown text is only updated while the dialog is showing.
                if (matchFirstRechargeDialog.dialog?.isShowing == true) {
                    runOnUiThread {
                        matchFirstRechargeDialog.setTime(test)
                    }
                }
            }

            override fun showLoading() {
                showLoadingDialog()
            }

            override fun hideLoading() {
                runOnUiThread {
                    hideLoadingDialog()
                }
            }

            override fun nextMatch() {
                LogUtils.d("NextMatch", "userFirstRechargeCallBack")
                runOnUiThread {
                    hideMatchRechargeDialog()
                    handleNextMatch()
                }
            }

            // Dismisses only an open dialog, and only while the screen is not destroyed or
            // finishing.
            private fun hideMatchRechargeDialog() {
                if (!isDestroyed &&!isFinish) {
                    if (matchFirstRechargeDialog.dialog?.isShowing == true) {
                        matchFirstRechargeDialog.dismiss()
                    }
                }
            }
        }

    /**
     * Both are created during construction, before onCreate, so checkUserFirstRecharge and the
     * callback object can use them.
     */
    private val matchFirstRechargeDialog = MatchFirstRechargeDialog()
    private val userFirstRechargeOfferManager = UserFirstRechargeOfferManager()
    /**
     * A true change ends the match in the view model and finishes the screen.
     */
    override fun onVideoChatNotificationChange(change: Boolean) {
        if (change) {
            viewModel.endMatch()
            finish()
        }
    }
}
