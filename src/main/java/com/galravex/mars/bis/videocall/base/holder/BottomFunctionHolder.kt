/*
 * Controls the bottom of a video room page: the gift button, the message input row, and one
 * container that holds either a gift fragment or a store fragment. init sets up the click
 * listeners and creates the gift fragment. showGift and showStore hide the other panel and then go
 * through showBottomMenu, which hides the input row and keyboard and shows the chosen fragment on
 * the main thread. keyboardOpt reacts to changes in the bottom inset by moving the gift button and
 * input row up and recording whether the keyboard is shown. back, isShow and getTop read that
 * keyboard flag and the fragments' visibility, so the page can handle back presses and layout.
 */
package com.galravex.mars.bis.videocall.base.holder

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.gift.GiftFragment
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.VideoCallUtils
import com.galravex.mars.bis.videocall.base.RoomPageBase
import com.galravex.mars.bis.videocall.databinding.RoomViewBinding
import com.galravex.mars.bis.videocall.utils.VideoChatInsufficientBalanceManager
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils

class BottomFunctionHolder(var binding: RoomViewBinding, var pageBase: RoomPageBase, var userId: String? = "") {
    private var giftFragment: GiftFragment? = null
    /**
     * Resolved through the router path on first access. Later reads return the same instance, so
     * showing the store again reuses the fragment already added.
     */
    private val storeFragment by lazy {
        router()
            .build("/store/min")
            .navigation() as Fragment
    }

    private var isShowStore = false
    private var isShowGift = false
    var mIsKeyboardShown = false
    /**
     * Last inset seen by keyboardOpt. It starts at 0, so a first call with an inset of 0 changes
     * nothing.
     */
    private var mLastInsetBottom = 0

    /**
     * Pixel offsets read once from dimension resources. keyboardOpt adds the current inset to each
     * of them.
     */
    val inputTextDefaultBottom by lazy {
        pageBase.resources.getDimensionPixelOffset(R.dimen.input_bottom)
    }

    val giftDefaultBottom by lazy {
        pageBase.resources.getDimensionPixelOffset(R.dimen.gift_bottom)
    }

    var mBottomMenuShown = true
    private var roomId: String? = ""

    /**
     * Must run before showGift, because the gift fragment is created only here. A later call
     * updates the ids and listeners but keeps the first fragment and its arguments.
     */
    fun init(remoteUserId: String?, roomId: String?) {
        LogUtils.d("查找送礼物问题", "BottomFun init 初始化, 参数是: remoteUserId: $remoteUserId, roomId: $roomId")
        userId = remoteUserId
        this.roomId = roomId
        binding.btnGift.setOnClickListener {
            LogUtils.d("myloggift", "点击礼物")
            showGift()
        }
        binding.tvSendMessage.setOnClickListener {
            // Empty input is ignored. Otherwise the text is sent to the room and the field is
            // cleared.
            if (binding.etMessage.text.isNotEmpty()) {
                pageBase.sendRoomMsg(binding.etMessage.text.toString())
                binding.etMessage.setText("")
            }
        }

        // This null guard keeps one GiftFragment per holder.
        if (giftFragment == null) {
            giftFragment = GiftFragment({ gift: Gift ->
                pageBase.sendGift(gift)
                // After each gift is sent, the current coin balance is checked, using 0 when there
                // is no current user.
                VideoChatInsufficientBalanceManager.checkUserAccountBalance(UserModel.getInstance().mCurrentUser?.coinBalance ?: 0)
                Log.d("VideoRoom", JsonUtils.gsonString(gift).toString())
            }, {
                showStore()
            }, userId, roomId)
            val bundle = Bundle()
            LogUtils.d("查找送礼物问题", "GiftFragment 初始化, 参数是: userId: $userId, roomId: $roomId")
            bundle.putString("send_gift_remote_userid", remoteUserId)
            bundle.putString("send_gift_video_roomid", roomId)
            giftFragment?.arguments = bundle
        }

    }

    fun showGift() {
        isShowGift = true
        // The gift and store panels share one container, so the store is hidden before the gift is
        // shown.
        if (storeFragment.isVisible)
            pageBase.supportFragmentManager
                .beginTransaction()
                .hide(storeFragment)
                .commitAllowingStateLoss()
        giftFragment?.let { showBottomMenu(it) }
    }

    fun showStore() {
        isShowStore = true
        if (giftFragment?.isVisible == true)
            pageBase.supportFragmentManager
                .beginTransaction()
                .hide(giftFragment!!)
                .commitAllowingStateLoss()
        showBottomMenu(storeFragment)
        // The balance is checked each time the store opens.
        VideoChatInsufficientBalanceManager.checkUserAccountBalance(UserModel.getInstance().mCurrentUser?.coinBalance ?: 0)
    }

    /**
     * Returns true only when nothing is open, which lets the page handle back itself. Otherwise
     * each press closes one layer, in this order: keyboard, then store, then gift.
     */
    fun back(): Boolean {
        return if (mIsKeyboardShown) {
            hideKeyBody()
            false
        } else if (storeFragment.isVisible) {
            pageBase.supportFragmentManager
                    .beginTransaction()
                    .hide(storeFragment)
                    .commitAllowingStateLoss()
            isShowStore = false
            showViews()
            return false
        } else if (giftFragment?.isVisible == true) {
            pageBase.supportFragmentManager
                    .beginTransaction()
                    .hide(giftFragment!!)
                    .commitAllowingStateLoss()
            isShowGift = false
            showViews()
            return false
        } else {
            return true
        }
    }

    private fun showBottomMenu(menu: Fragment) {
        LogUtils.d("myloggift", "showBottomMenu展示")
        // hideKeyBody also clears the typed text, so opening a panel throws away any draft
        // message.
        hideViews()
        hideKeyBody()
        // The fragment transaction and container changes are posted to the main thread. The hides
        // above run on the caller's thread.
        ThreadUtils.runOnMainThread {
            LogUtils.d("myloggift", "showBottomMenu展示==" + Thread.currentThread().name)
            showFragment(binding.bottomMenuContainer.id, menu)
            binding.bottomMenuContainer.visibility = View.VISIBLE
            mBottomMenuShown = true
            binding.rvVideoMsgs.scrollToPosition(0)
        }
    }

    private fun hideKeyBody() {
        binding.etMessage.setText("")
        binding.etMessage.clearFocus()
        if (mIsKeyboardShown) {
            VideoCallUtils.hideSoftKeyboard(binding.etMessage)
            mIsKeyboardShown = false
        }
    }

    private fun hideViews() {
        LogUtils.d("myloggift", "hideViews")
        binding.btnGift.visibility = View.INVISIBLE
        binding.containerInput.visibility = View.INVISIBLE
        binding.tvSendMessage.visibility = View.INVISIBLE
    }

    private fun showViews() {
        binding.btnGift.visibility = View.VISIBLE
        binding.tvSendMessage.visibility = View.INVISIBLE
        binding.containerInput.visibility = View.VISIBLE
    }


    /**
     * Both panels slide in with the custom animations.
     */
    private fun showFragment(id: Int, fragment: Fragment) {
        LogUtils.d("myloggift", "showFragment")
        val transaction = pageBase.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.anim_bottom_menu_up,
                        R.anim.anim_bottom_menu_down
                )
        // A fragment is added only the first time, so it is never added to the container twice.
        // State-loss commits keep a transaction made after the state is saved from throwing.
        if (fragment.isAdded) {
            transaction.show(fragment).commitAllowingStateLoss()
            LogUtils.d("RoomFragment", "show==")
        } else {
            transaction.add(id, fragment).show(fragment).commitAllowingStateLoss()
            LogUtils.d("RoomFragment", "add== " + fragment.isVisible)
        }
    }


    /**
     * bottom is the bottom inset in pixels. For example, with input_bottom at 40 and an inset of
     * 800, the input margin becomes 840. Any inset above 0 counts as the keyboard being shown.
     */
    fun keyboardOpt(bottom: Int) {
        val input = inputTextDefaultBottom + bottom
        val giftB = giftDefaultBottom + bottom
        // A repeated inset returns early, so duplicate callbacks do not lay the views out again.
        if (bottom != mLastInsetBottom) {
            mIsKeyboardShown = bottom > 0
            mLastInsetBottom = bottom

            var layoutParams = (binding.btnGift.layoutParams as ConstraintLayout.LayoutParams)
            layoutParams.bottomMargin = giftB
            binding.btnGift.layoutParams = layoutParams

            layoutParams = (binding.containerInput.layoutParams as ConstraintLayout.LayoutParams)
            layoutParams.bottomMargin = input
            binding.containerInput.layoutParams = layoutParams

            if (mIsKeyboardShown) {
                binding.rvVideoMsgs.scrollToPosition(0)
                binding.tvSendMessage.visibility = View.VISIBLE
            } else {
                binding.tvSendMessage.visibility = View.GONE
            }
        }
    }

    fun isShow(): Boolean {
        // True while a panel is visible or the keyboard is up.
        return if (giftFragment?.isVisible == true || storeFragment.isVisible || mIsKeyboardShown) {
            true
        } else false
    }

    /**
     * Gives the top y of whatever covers the bottom area. For the keyboard, this is the input
     * row's top minus input_bottom. For an open panel, it is the container's top. When nothing is
     * open, it is 0.
     */
    fun getTop(): Int {
        return if (mIsKeyboardShown) {
            binding.containerInput.top - pageBase.resources.getDimensionPixelOffset(R.dimen.input_bottom)
        } else if (giftFragment?.isVisible == true || storeFragment.isVisible) {
            binding.bottomMenuContainer.top
        } else {
            0
        }
    }
}
