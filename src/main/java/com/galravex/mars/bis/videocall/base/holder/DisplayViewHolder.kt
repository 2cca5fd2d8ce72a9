/*
 * Drives the on-screen widgets of a video-call room through a view binding: the two video preview
 * containers, the exit button with its minimum-stay countdown, the add-friend controls, the match
 * timer and the low-balance banner. The host page must call init() before anything else, because
 * it loads the animations and attaches the click listeners. The countdown state lives in
 * matchQuitButTime. setMinQuitTime sets it and starts mExitTask, which lowers it once per second
 * on the main thread. While it is above zero, the exit button, allowQuit() and backwards() all
 * refuse to leave and show the countdown tips instead. The remaining methods only change text,
 * colour and visibility when the host calls them.
 */
package com.galravex.mars.bis.videocall.base.holder

import android.graphics.Color
import android.graphics.Outline
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.VideoCallUtils
import com.galravex.mars.bis.videocall.base.RoomPageBase
import com.galravex.mars.bis.videocall.data.UserAccountBalanceInsufficientBean
import com.galravex.mars.bis.videocall.databinding.RoomViewBinding
import com.galravex.mars.bis.videocall.utils.VideoChatInsufficientBalanceManager
import com.galravex.mars.lib.common.app.Constants
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.common.utils.ThreadUtils

import java.util.Locale

class DisplayViewHolder(
    roomContext: RoomPageBase,
    roomView: RoomViewBinding
) {

    var roomView: RoomViewBinding

    var roomContext: RoomPageBase

    private var animationHide: Animation? = null

    private var animationShow: Animation? = null

    private var mShowStickerAnimation: Animation? = null

    private var mHideStickerAnimation: Animation? = null

    private var mGoddessProfitAnimation: Animation? = null

    var userId: String? = ""

    private val isFrontCamera = true

    private var addFriendCompletedToast: Toast? = null

    private var matchQuitButTime = 0

    private var mFromVideoCall = false

    init {
        this.roomContext = roomContext
        this.roomView = roomView
    }

    /**
     * Each run lowers matchQuitButTime by one, writes the new value into the tip text and the "Ns"
     * label, and reposts itself after 1000 ms. Once the value is already 0 or below, it hides the
     * tips and stops reposting. Example: setMinQuitTime(3) shows 2s, 1s and 0s on the first three
     * runs, one second apart; the fourth run finds 0 and restores the exit button.
     */
    private val mExitTask: Runnable = object : Runnable {
        override fun run() {
            if (matchQuitButTime <= 0) {
                showCountDownTips(false)
                return
            }
            matchQuitButTime--
            this@DisplayViewHolder.roomView.viewQuitTips.text = String.format(
                Locale.US,
                this@DisplayViewHolder.roomContext.requireContext().getString(R.string.text_quit_video),
                matchQuitButTime.toString()
            )
            this@DisplayViewHolder.roomView.textQuit.text = "${matchQuitButTime}s"
            ThreadUtils.runOnMainThread(this, 1000)
        }
    }


    /**
     * Exact equality: the result turns true on the run of mExitTask that brings the counter down
     * to 0, one tick before the tips are hidden.
     */
    fun allowQuit(): Boolean {
        return matchQuitButTime == 0
    }

    /**
     * The animation fields stay null until this runs, so showFriendRequestView depends on this
     * being called first.
     */
    fun init() {
        //初始化animation
        animationHide =
            AnimationUtils.loadAnimation(roomContext.requireContext(), R.anim.anim_container_view_hide)
        animationShow =
            AnimationUtils.loadAnimation(roomContext.requireContext(), R.anim.anim_container_view_show)
        mShowStickerAnimation = AnimationUtils.loadAnimation(roomContext.requireContext(), R.anim.anim_main_tab_show);
        mHideStickerAnimation = AnimationUtils.loadAnimation(roomContext.requireContext(), R.anim.anim_main_tab_hide);
        mGoddessProfitAnimation = AnimationUtils.loadAnimation(roomContext.requireContext(), R.anim.anim_scale_goddess_profit);

        // 初始化挂断按钮
        roomView.exit.setOnClickListener {
            //显示倒计时提示
            if (matchQuitButTime != 0) {
                // While the countdown is still running, a tap only reveals the tips;
                // onExitButtonClick is reached only when the counter is 0.
                showCountDownTips(true)
                return@setOnClickListener
            }
            roomContext.onExitButtonClick()
        }

        // 添加好友按钮
        roomView.ibAddFriendView.setOnClickListener {
            //防快速点击
            if (!DoubleClickUtil.isDoubleClick(3000)) {
                // clickAddFriendBtn is called only when DoubleClickUtil.isDoubleClick(3000)
                // returns false.
                roomContext.clickAddFriendBtn()
            }
        }

        // 同意加好友按钮
        roomView.butAgree.setOnClickListener {
        }

    }

    /**
     * 获取远程视频预览的容器
     */
    fun getRemotePreviewContainer(): ViewGroup {
        return roomView.largetPreviewContainer
    }

    /**
     * 获取本地视频预览的容器
     */
    fun getLocalPreviewContainer(): ViewGroup {
        // Gives the small preview a rounded-rectangle outline with a 30f corner radius, sized from
        // the view's width and height each time the outline is queried. The provider is replaced
        // on every call.
        roomView.smallPreviewConatiner.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(
                    0,
                    0,
                    view!!.width,
                    view.height,
                    30f
                )
            }
        }
        return roomView.smallPreviewConatiner
    }

    fun setMinQuitTime(minQuitTime: Int) {
        matchQuitButTime = minQuitTime
        // Removing the pending task before posting keeps a single chain of mExitTask alive.
        // Without it, a second call would add another chain and the counter would drop faster than
        // once per second.
        ThreadUtils.removeTask(mExitTask)
        ThreadUtils.runOnMainThread(mExitTask)
    }

    /**
     * 返回按钮响应逻辑
     */
    fun backwards(): Boolean {
        return backwardQuitCountdown()
    }

    private fun backwardQuitCountdown(): Boolean {
        // The back press is consumed (true) only when mFromVideoCall is set and the countdown is
        // nonzero. In that case the tips are shown; otherwise the caller handles the back press
        // itself.
        if (mFromVideoCall && matchQuitButTime != 0) {
            showCountDownTips(true)
            return true
        }
        return false
    }

    /**
     * 显示倒计时时间提示
     */
    fun showCountDownTips(show: Boolean) {
        if (show) {
            roomView.exit.visibility = View.INVISIBLE
            // The larger quit-tip view appears only while the VideoCallUtils flag is unset, and
            // the first showing sets that flag. Later calls reveal only the seconds label.
            if (!VideoCallUtils.getVideoExitPopuTips()){
                roomView.viewQuitTips.visibility = View.VISIBLE
                VideoCallUtils.setVideoExitPopuTips(true)
            }
            roomView.textQuit.visibility = View.VISIBLE
        } else {
            roomView.exit.visibility = View.VISIBLE
            roomView.viewQuitTips.visibility = View.GONE
            roomView.textQuit.visibility = View.GONE
        }
    }


    /**
     * 显示加好友完成时的Toast
     */
    fun setAddFriendCompleted() {
        roomView.ibAddFriendView.visibility = View.INVISIBLE
        // The returned toast is kept so hideAddFriendCompletedToast can cancel it and clear the
        // field.
        addFriendCompletedToast =
            ToastUtils.showToast(roomContext.requireContext(), R.layout.view_toast_firend_add)
    }

    fun setAddFriendRequestReceived(nickName: String?) {
        roomView.textFriendReq.text =
            roomContext.requireContext().getString(R.string.friend_request_received)
        showFriendRequestView(true)
    }

    fun setFriendLayoutInvisible(status: Int) {
        // Status 1 hides both the request panel and the add button. Any other value only makes the
        // button visible again and leaves the panel as it is.
        if (status == 1) {
            roomView.layoutFriendView.visibility = View.GONE
            roomView.ibAddFriendView.visibility = View.GONE
        } else {
            roomView.ibAddFriendView.visibility = View.VISIBLE
        }
    }

    /**
     * 显示好友请求View
     */
    private fun showFriendRequestView(show: Boolean) {
        if (show) {
            roomView.layoutFriendView.visibility = View.VISIBLE
            roomView.ibAddFriendView.visibility = View.INVISIBLE
            roomView.layoutFriendView.startAnimation(animationShow)
        } else {
            // The listener is attached right after the hide animation starts. Its onAnimationEnd
            // makes the panel invisible once the animation finishes; the show branch does no such
            // follow-up.
            roomView.layoutFriendView.startAnimation(animationHide)
            animationHide?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    roomView.layoutFriendView.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
        }
    }

    /**
     * 隐藏已经显示的用户已经添加成功View
     */
    private fun hideAddFriendCompletedToast() {
        val toast = addFriendCompletedToast
        if (toast != null) {
            ToastUtils.cancelToastView(toast)
            addFriendCompletedToast = null
        }
    }

    /**
     * 显示【已发送】按钮
     */
    fun setAddFriendRequestSent() {
        roomView.ibAddFriend.visibility = View.VISIBLE
        roomView.ibAddFriend.setText(R.string.random_request_add_friend)
        // The label and icon are dimmed to about half opacity (alpha 122 and 127 out of 255). The
        // label is then hidden again after 3000 ms through a post on the root view.
        roomView.ibAddFriend.setTextColor(Color.argb(122, 255, 255, 255))
        roomView.ibAddFriend.visibility = View.VISIBLE
        roomView.ibAddFriend.visibility = View.VISIBLE
        roomView.imgFirendAdd.background.alpha = 127
        roomView.root.postDelayed({ roomView.ibAddFriend.visibility = View.GONE }, 3000)
    }

    fun setMatchTimeCount(totalTime: Int) {
        // totalTime is in seconds and is converted to milliseconds for the formatter, e.g. 75
        // becomes 75000L.
        roomView.tvMatchTimeCount.text = VideoCallUtils.formatTimeNumber(totalTime * 1000L)
    }

    fun showMatchTimeCount(show: Boolean) {
        roomView.tvMatchTimeCount.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    fun hideAddFriendBtn() {
        roomView.ibAddFriendView.visibility = View.GONE
        roomView.layoutFriendView.visibility = View.GONE
    }

    /**
     * Posted with a delay by setFunctionBtnShow to bring the add-friend button back.
     */
    private val mFriendRunnable = Runnable {
        this@DisplayViewHolder.roomView.ibAddFriendView.visibility = View.VISIBLE
    }

    /**
     * 视频对调逻辑  已废弃
     */
    private fun switchPreview() {
        if (roomView.smallPreviewConatiner.childCount > 0 && roomView.largetPreviewContainer.childCount > 0) {
            val smallView = roomView.smallPreviewConatiner.getChildAt(0) //这个View是小view，本地显示原图像
            val largeView =
                roomView.largetPreviewContainer.getChildAt(0) //这个View是大view，远程显示原图像
            if (Constants.ABOVE_O) {
                traverseViewGroup(roomView.smallPreviewConatiner)?.setZOrderMediaOverlay(false)
                traverseViewGroup(roomView.largetPreviewContainer)?.setZOrderMediaOverlay(true)
            }
            roomView.smallPreviewConatiner.removeView(smallView)
            roomView.largetPreviewContainer.removeView(largeView)

            roomView.smallPreviewConatiner.addView(largeView)
            roomView.largetPreviewContainer.addView(smallView)

            roomView.smallPreviewConatiner.requestLayout()
            roomView.largetPreviewContainer.requestLayout()

            roomView.smallPreviewConatiner.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(
                        0,
                        0,
                        view!!.width,
                        view.height,
                        30f
                    )
                }
            }
        }
    }

    /**
     * 遍历函数找到SurfaceView
     */
    private fun traverseViewGroup(root: ViewGroup): SurfaceView? {
        var surfaceView: SurfaceView? = null
        val childCount = root.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = root.getChildAt(i)
                if (childView is SurfaceView) {
                    return childView
                }
                if (childView is ViewGroup) {
                    surfaceView = traverseViewGroup(childView)
                }
            }
        }
        return surfaceView
    }

    /**
     * 显示功能按钮
     */
    fun setFunctionBtnShow(isBothFriend: Boolean) {
        if (!isBothFriend) {
            // The delay is the server-configured matchFriendButtonTime in seconds times 1000, e.g.
            // 10 gives 10000 ms. When both users are already friends, nothing is scheduled and the
            // button stays as it is.
            ThreadUtils.runOnMainThread(
                mFriendRunnable,
                (ServerConfig.getInstance().matchFriendButtonTime) * 1000L
            )
        }
    }


    fun updateAccountBalanceStatus(data: UserAccountBalanceInsufficientBean) {
        roomView.run {
            tvGoldInsufficient.text = data.countdownPrompt
            tvGoldNumber.text = data.goldNum.toString()
            // The click listener is reset on every update; a tap opens the store dialog through
            // VideoChatInsufficientBalanceManager.
            tvPurchaseGoldButton.setOnClickListener {
                VideoChatInsufficientBalanceManager.showStoreDialog()
            }
        }
    }

    fun updateGoldInsufficientInsufficientView(isShow: Boolean) {
        roomView.run {
            rlGoldInsufficientLayout.visibility = if (isShow) View.VISIBLE else View.GONE
            // The preview frame's background switches between two colour resources in step with
            // the banner, so the frame is highlighted only while the low-balance banner is
            // visible.
            rlPreviewRectangle.setBackgroundColor(
                roomContext.requireContext()
                    .getColor(if (isShow) R.color.color_ff4d4f else R.color.color_990000000)
            )
        }
    }


    private fun changeCamera(isFront: Boolean) {
    }

}
