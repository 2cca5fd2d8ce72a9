/*
 * Runs a video call in which a clip from videoUrl plays as the remote side. On creation the routed
 * extras fill the public fields and the ringing call page is shown. Behind it the clip starts
 * muted while a main-thread handler checks its buffer every second; once more than 30 percent is
 * buffered, startCall hides the call page, unmutes and starts per-minute charging through
 * RobotVideoViewModel. The view model feeds room messages, room-close and snapshot events back
 * through LiveData observers, and three lazy holders drive the bottom panel, chat and timer views.
 * Playback end, hang-up, exit confirmation or a filed report finish the activity, and onDestroy
 * saves a call record and stops timers, charging, preview and ringtone.
 */
package com.galravex.mars.bis.videocall.robot

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.galravex.mars.bis.frame.business.ReportReasonDialog
import com.galravex.mars.bis.frame.business.user.RelationEnum
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.file.FileUtils
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseBottomConfirmDialog
import com.galravex.mars.bis.frame.layout.BaseBottomMenuDialog
import com.galravex.mars.bis.frame.layout.InsertableFrameLayout
import com.galravex.mars.bis.frame.permission.PermissionConstants
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.MarsVideoChannelSDK
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.VideoConstants
import com.galravex.mars.bis.videocall.base.RoomPageBase
import com.galravex.mars.bis.videocall.base.holder.BottomFunctionHolder
import com.galravex.mars.bis.videocall.base.holder.DisplayViewHolder
import com.galravex.mars.bis.videocall.base.holder.MessageHolder
import com.galravex.mars.bis.videocall.databinding.ActivityRobotVideoBinding
import com.galravex.mars.bis.videocall.phone.viewmodel.AddCallRecordViewModel
import com.galravex.mars.bis_im.model.TranslateViewModel
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class RobotVideoActivity : BaseActivity<ActivityRobotVideoBinding>(ActivityRobotVideoBinding::inflate), RoomPageBase {

    @JvmField
    var remoteUser = People()

    @JvmField
    var videoUrl: String = ""

    @JvmField
    var videoPrice: Int = 0

    @JvmField
    var relation = 0

    @JvmField
    var roomId = ""

    /**
     * Created in initRoomLayout and null before that, so every use goes through a safe call.
     */
    private var mVideoView: VideoView? = null

    private val robotVideoVideoModel by viewModels<RobotVideoViewModel>()
    val translateViewModel by viewModels<TranslateViewModel>()

    private val callRecordVewModel by viewModels<AddCallRecordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initView and initData, because both read remoteUser, videoUrl,
        // relation and roomId.
        router().inject(this)
        StatusBarUtil.setTranslucentStatus(this, true)
        // Lets the call show over the lock screen, turns the screen on and keeps it on, and
        // FLAG_SECURE marks the window content as secure against screenshots and non-secure
        // displays.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SECURE or
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        // The callback here is empty, so this call only issues the request; hang-up uses the same
        // permission gate.
        requestPermissionCall(PermissionConstants.AGORA_NEED_PERMISSIONS, "RobotVideoActivity -> onCreate") {}
        initView()
        initData()
    }

    private fun initData() {
        robotVideoVideoModel.initRemoteUser(remoteUser, relation, roomId)
        // The calling timer runs until startCall or onDestroy stops it.
        robotVideoVideoModel.startCallingTimer()


        robotVideoVideoModel.roomMsg.observe(this) { chatHXMsg ->
            mMessageHolder.insertCurrentVideoMsg(chatHXMsg)
        }

        // Any emission of editRoom closes the activity, whatever its value.
        robotVideoVideoModel.editRoom.observe(this) {
            finish()
        }


        // Report flow: the frame captured from the report menu goes to updateReportImage, and each
        // emission with a non-null screenshotUrl opens a reason dialog; a null value or a missing
        // URL is ignored.
        with(robotVideoVideoModel.onSnapshotTakenLiveData) {
            this.observe(this@RobotVideoActivity) {
                it ?: return@observe
                val url = it.screenshotUrl ?: return@observe
                val reportReasonDialog =
                    ReportReasonDialog(
                        filePath = url,
                        reportedPersonId = it.reportPersonId,
                        reportSource = it.reportSource
                    ) {
                        // Runs from the dialog's callback: sends a report message through the IM
                        // SDK, skipped when no sender is returned, and then ends the call.
                        MarsIMSDK.getMarsIMSendPeerMsgImpl()?.sendReportMsg(
                            remoteUser.userId,
                            App.buildConfigProvider.userId,
                            remoteUser
                        )

                        Log.d("VideoView", "发送举报消息 finish ")
                        finish()
                    }
                reportReasonDialog.show(supportFragmentManager, "SnapshotTakenReportReasonDialog")
            }
        }

    }

    private fun initView() {
        // The call page is built first, then the room starts the muted clip, and the buffer check
        // is scheduled last, after mVideoView exists.
        initCallLayout()
        initRoomLayout()
        getBufferedPercentage()
    }

    private val mBottomFunctionHolder by lazy {
        // Lazy, so the holder reads roomView only after binding has been inflated.
        BottomFunctionHolder(binding.roomView, this)
    }

    /**
     * 聊天
     */
    private val mMessageHolder by lazy {
        MessageHolder(this, binding.roomView)
    }

    /**
     * 显示
     */
    private val mDisplayViewHolder by lazy {
        DisplayViewHolder(this, binding.roomView)
    }

    /**
     * Builds the room under the call page; the clip is created and started muted here so it can
     * buffer while the ringtone plays.
     */
    private fun initRoomLayout() {
        mBottomFunctionHolder.init(remoteUser.userId, roomId)
        mMessageHolder.init(translateViewModel)
        mVideoView = VideoView(this)
        binding.roomView.largetPreviewContainer.addView(mVideoView)

        //设置视频地址
        mVideoView?.setUrl(videoUrl)
        //设置不循环播放
        mVideoView?.setLooping(false)

        //5：无黑边
        mVideoView?.setScreenScaleType(5)

        // Per the inline comments, state 3 is the start of playback and state 5 is completion;
        // other states only log.
        mVideoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                Log.d("VideoView", "onPlayStateChanged $playState 缓存进度 ${mVideoView?.bufferedPercentage.toString()}")
                when (playState) {
                    3 -> {//开始播放

                         // Sound is enabled only once the video page is showing; until then the
                         // clip runs muted.
                         if (binding.layoutVideoCall.pageLayout.visibility == View.GONE) {
                             mVideoView?.isMute = false
                         }
                        Log.d("VideoView", "onPlayStateChanged $playState 当前进度 ${mVideoView?.currentPosition}")
                        // Hides the placeholder image once frames are playing.
                        runOnUiThread {
                            binding.roomView.previewPlace.visibility =View.GONE //隐藏占位图
                        }

                    }

                    5 -> {//播放完成
                        // Looping is off, so the end of the clip ends the call.
                        finish()
                    }
                }
            }
        })

        // Muted before start so nothing is heard behind the ringing page; startCall unmutes it.
        mVideoView?.isMute = true //设置为静音
        mVideoView?.start()


        // The local camera preview starts only when every requested permission is granted;
        // otherwise the small preview stays empty.
        XXPermissions.with(this).permission("android.permission.CAMERA").request { _, all ->
            if (all) {
                runOnUiThread {
                    MarsVideoChannelSDK.startPreview(binding.roomView.smallPreviewConatiner)
                }
            }
        }

        // 头像和昵称
        MarsImageLoader.displayImage(
            binding.roomView.info.userSmallHead,
            remoteUser.iconUrl ?: "",
            UserUtils.getGenderDefaultIcon(remoteUser.gender)
        )
        binding.roomView.info.userSmallHead.setStrokeColor(
            UserUtils.getGenderColor(remoteUser.gender)
        )


        if (!TextUtils.isEmpty(remoteUser.nickName)) {
            binding.roomView.info.name.text = remoteUser.nickName
        }
        binding.roomView.info.userSmallHead.setOnClickListener {
            router()
                .build("/user/userInfo")
                .withString("userId", remoteUser.userId)
                .navigation(this)
        }

        // Bottom inset changes, such as the soft keyboard opening, are passed to onInsetChanged so
        // the bottom panel can adjust.
        binding.root.setInsetChangedListener(object : InsertableFrameLayout.OnInsetChangedListener {
            override fun onInsetChanged(left: Int, top: Int, right: Int, bottom: Int) {
                this@RobotVideoActivity.onInsetChanged(bottom)
            }
        })
        //年龄 国家
        binding.roomView.info.tvInfo.text = "${remoteUser.age},${remoteUser.countryName}"
        binding.roomView.exit.setOnClickListener {
            onExitButtonClick()
        }

        binding.roomView.ibReport.setOnClickListener {
            // The menu action captures the current video frame, which may be null, and hands it to
            // the view model; that later fires the snapshot observer in initData.
            val bottomReportSelectDialog = BaseBottomMenuDialog({
                val data = mVideoView?.doScreenShot()
                robotVideoVideoModel.updateReportImage(data, this)
            })

            bottomReportSelectDialog.show(supportFragmentManager, "menu")
        }


        // WAIT_ACCEPT shows the waiting icon and keeps the view visible, STRANGER shows the plain
        // add icon, and any other relation hides the add-friend view.
        if (relation == RelationEnum.WAIT_ACCEPT.code) {
            binding.roomView.imgFirendAdd.setImageResource(R.mipmap.btn_add_as_friend_waiting)
        } else {
            binding.roomView.imgFirendAdd.setImageResource(R.mipmap.btn_add_as_friend)
        }

        if (relation == RelationEnum.STRANGER.code || relation == RelationEnum.WAIT_ACCEPT.code) {
            binding.roomView.ibAddFriendView.visibility = View.VISIBLE
        } else {
            binding.roomView.ibAddFriendView.visibility = View.GONE
        }

        // Only shows a toast; no friend request is sent from here.
        binding.roomView.imgFirendAdd.setOnClickListener {
            ToastUtils.showToast(
                getString(R.string.comm_add_friend),
                0
            )
        }
    }

    /**
     * 拨号页面
     */
    private fun initCallLayout() {

        // The ringtone plays with the call page and is stopped by startCall, hangupVideo or
        // onDestroy.
        VideoConstants.playRingtone()
        binding.layoutVideoCall.pageLayout.visibility = View.VISIBLE
        // Accept and hang-up are hidden, so the cancel button is the only action on the call page.
        binding.layoutVideoCall.btCallAccept.visibility = View.GONE
        binding.layoutVideoCall.btCallHangup.visibility = View.GONE
        binding.layoutVideoCall.btCallCancel.setOnClickListener {
            requestPermissionCall(
                PermissionConstants.AGORA_NEED_PERMISSIONS,
                "RobotVideoActivity -> handleCallPageAction hangupVideo()"
            ) {
                hangupVideo()
            }
        }

        // 默认头像 原图
        MarsImageLoader.displayImageNoPlaceHolder(binding.layoutVideoCall.ivIcon, remoteUser.iconUrl)
        // A cached avatar file for avatarId takes priority; otherwise avatarImg is loaded, or
        // iconUrl when avatarImg is null, and both paths fall back to default_screen_bg.
        val originalAvatar = remoteUser.avatarImg
        if (originalAvatar != null && FileUtils.getAvatarFile(remoteUser.avatarId, originalAvatar).exists()) {
            Glide.with(this)
                .load(FileUtils.getAvatarFile(remoteUser.avatarId, originalAvatar))
                .apply(
                    RequestOptions()
                        .placeholder(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
                        .error(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
                )
                .transition(DrawableTransitionOptions().dontTransition())
                .into(binding.layoutVideoCall.callBg)
        } else {
            Glide.with(this)
                .load(originalAvatar ?: remoteUser.iconUrl)
                .apply(
                    RequestOptions()
                        .placeholder(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
                        .error(com.galravex.mars.bis.frame.R.mipmap.default_screen_bg)
                )
                .transition(DrawableTransitionOptions().dontTransition())
                .into(binding.layoutVideoCall.callBg)
        }

        if (!TextUtils.isEmpty(remoteUser.displayName)) {
            binding.layoutVideoCall.tvName.text = remoteUser.displayName
        }
        binding.layoutVideoCall.info.text = "${remoteUser.age},${remoteUser.countryName ?: ""}"
        // With no current user the coin text is empty and the earning and coin views keep their
        // layout visibility.
        binding.layoutVideoCall.coinsValue.text = "${UserModel.getInstance().mCurrentUser?.coinBalance ?: ""}"
        if (UserModel.getInstance().mCurrentUser != null) {
            binding.layoutVideoCall.earningView.visibility = View.VISIBLE
            // For example, a videoPrice of 60 fills the coins-per-minute string with "60".
            binding.layoutVideoCall.earningView.text = StringResourceUtils.stringFormat(resources.getString(R.string.coins_per_min), "${videoPrice}")
            binding.layoutVideoCall.coinsValue.visibility = View.VISIBLE
        }
    }

    internal fun hangupVideo() {
        VideoConstants.stopRingtone()
        finish()
    }

    /**
     * Exposes the polling handler and runnable; removing the runnable from this handler stops the
     * wait for buffering.
     */
    fun getHandler(): Handler {
        return handler
    }

    fun getRunnable(): Runnable {
        return runnable;
    }

    /**
     * Switches from ringing to the live call: rewinds the clip, which has been playing muted, back
     * to 0, shows the display layout, unmutes, stops the ringtone and calling timer, and starts
     * per-minute charging.
     */
    private fun startCall() {
        mVideoView?.seekTo(0)
        binding.layoutVideoCall.pageLayout.visibility = View.GONE
        binding.layoutVideoDisplay.visibility = View.VISIBLE
        mVideoView?.isMute = false

        VideoConstants.stopRingtone()
        robotVideoVideoModel.stopCallingTimer()
        robotVideoVideoModel.startMinuteCharge()
        robotVideoVideoModel.updateVideoPlayStatus(videoUrl)
    }


        /**
         * Bound to the main looper, so each check and startCall run on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        private val runnable = Runnable {
            Log.d("VideoView", "getBufferedPercentage ${mVideoView?.bufferedPercentage.toString()}")


            // The threshold is strict: at 30 it checks again a second later, and at 31 the call
            // starts. A null view counts as 0, so checking continues, and after startCall nothing
            // reschedules.
            if ((mVideoView?.bufferedPercentage ?: 0) > 30) {

                startCall()
            } else {
                getBufferedPercentage()
            }

        }

    private fun getBufferedPercentage() {

        // Schedules a single check after 1000 ms; the runnable reschedules itself until the
        // threshold is passed.
        handler.postDelayed(runnable, 1000)

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Sets online status 2 while the activity is resumed; onDestroy sets it back to 1.
        UserOnlineStatusManager.setOnline(2)
    }

    override fun onDestroy() {
        // A record is saved only when the call timer is above zero, and it is read before the
        // timers are stopped below. Duration, pay flag and start time come from the view model,
        // and requestType is fixed to "1".
        if (robotVideoVideoModel.getCallTimer() > 0) {
            callRecordVewModel.addCallRecord(
                matchedId = remoteUser.userId,
                isFriend = relation,
                videoTime = robotVideoVideoModel.getCallTimer(),
                matchedGender = remoteUser.gender,
                roomId = roomId,
                requestType = "1",
                isPay = robotVideoVideoModel.isPay(),
                startTime = robotVideoVideoModel.getStartTime()
            )
        }
        super.onDestroy()

        if (mVideoView != null) {
            mVideoView!!.release()
        }
        // Drops any pending buffer check, so startCall cannot run after destruction.
        handler.removeCallbacks(runnable);


        UserOnlineStatusManager.setOnline(1)
        robotVideoVideoModel.stopCallingTimer()
        robotVideoVideoModel.removeMinuteCharge()
        MarsVideoChannelSDK.stopPreview()
        VideoConstants.stopRingtone()
    }

    //礼物动画
    private fun playGift(giftUrl: String?) {
        // Each gift gets its own SVGA view in the overlay container, plays once and is removed on
        // finish. The removal is posted rather than done inside the callback, and errors are only
        // printed.
        try {
            val animationView = SVGAImageView(requireContext())

            binding.roomView.sVGAImageView.addView(animationView)
            animationView.loops = 1
            animationView.callback = object : SVGACallback {
                override fun onPause() {

                }

                override fun onRepeat() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }

                override fun onFinished() {

                    try {
                        binding.roomView.sVGAImageView.post {
                            binding.roomView.sVGAImageView.removeView(animationView)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            MarsImageLoader.displayImageNoPlaceHolder(animationView, giftUrl)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sendGift(gift: Gift?) {
        // A null gift does nothing; otherwise the gift message goes through the view model and the
        // large animation plays locally.
        gift ?: return

        robotVideoVideoModel.sendRoomGiftMsg(gift)

        playGift(gift.giftAnimationBig)

    }

    override fun sendRoomMsg(msg: String) {
        robotVideoVideoModel.sendMsg(msg)
    }

    override fun requireContext(): Context {
        return this
    }

    override fun onExitButtonClick() {
        // Only the confirm button finishes the activity; cancel leaves the call running.
        BaseBottomConfirmDialog.Builder()
            .setConfirmBtnText(getString(R.string.vc_paid_exit_btn_yes))
            .setContent(getString(R.string.vc_paid_exit_text))
            .setCancelBtnText(getString(R.string.vc_paid_exit_btn_no))
            .setTitleText(getString(R.string.vc_paid_exit_title))
            .setConfirm {
                LogUtils.d("mylog", "room onExitButtonClick")
                finish()
            }.build().show(supportFragmentManager, "exit room")
    }

    override fun clickAddFriendBtn() {
        ToastUtils.showToast(
            getString(R.string.comm_add_friend),
            0
        )
    }

    override fun timeCount(durationSecond: Int) {
        // Shows the match timer and sets it to the given number of seconds.
        mDisplayViewHolder.showMatchTimeCount(true)
        mDisplayViewHolder.setMatchTimeCount(durationSecond)
    }

    override fun hideFreeChatHint() {
    }

    override fun showFreeChatTimeHint(chattingLeftTime: Int) {
    }

    override val localPreviewContainer: FrameLayout get() {
        return binding.roomView.smallPreviewConatiner
    }

    override val remotePreviewContainer: ViewGroup get() {
        return binding.roomView.largetPreviewContainer
    }

    override fun onBackPressed() {
        // super is never called, so back does not finish the activity by default; handling is left
        // to the holders, and the returned Boolean is discarded.
        onMarsBackPressed()
    }

    override fun onMarsBackPressed(): Boolean {
        // && short-circuits: the display holder's backwards() runs only when the bottom panel's
        // back() returns true.
        return mBottomFunctionHolder.back() && mDisplayViewHolder.backwards()
    }
    override fun refreshProfit(minuteProfit: Int) {}

    override fun hindPlaceImage() {
    }

    override fun setFriendLayoutInvisible(isVisibility: Int) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch is checked before normal dispatch, so a tap that closes the panel still
        // reaches the views beneath it.
        dispatchTouchEventMars(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchTouchEventMars(ev: MotionEvent?) {
        if (ev != null && shouldCloseOnTouch(requireContext(), ev)) {
            mBottomFunctionHolder.back()
        }
    }

    private fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        // && binds tighter than ||: the panel closes when it is showing and either an ACTION_UP
        // lands out of bounds or an ACTION_OUTSIDE arrives.
        return mBottomFunctionHolder.isShow() &&
            (event.action == MotionEvent.ACTION_UP && isOutOfBounds(context, event) || event.action == MotionEvent.ACTION_OUTSIDE)

    }

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop

        // A touch is out of bounds when it lies above the panel top plus the window touch slop:
        // with a top of 1200 and a slop of 16, y 1210 counts as outside and y 1220 does not.
        return y < mBottomFunctionHolder.getTop() + slop
    }

    override fun onInsetChanged(bottom: Int) {
        mBottomFunctionHolder.keyboardOpt(bottom)
    }


}
