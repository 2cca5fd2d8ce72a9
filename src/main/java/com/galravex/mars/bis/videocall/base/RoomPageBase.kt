/*
 * Contract a video-call room page fulfils, on top of PageBase. Call logic uses it to drive the
 * page's friend, free-chat hint, messaging, gift, timer and profit UI and to reach its remote and
 * local video preview containers, without knowing the concrete page class.
 */
package com.galravex.mars.bis.videocall.base

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.ui.PageBase

/**
 * 一些页面之间的通用交互
 */

interface RoomPageBase : PageBase {

    /* -----------------------添加好友------------------------------*/
    fun clickAddFriendBtn()
    /**
     * 设置 FriendLayout 是否可见
     */
    fun setFriendLayoutInvisible(isVisibility: Int)

    /* -----------------------显示免费聊天的提示------------------------------*/
    fun showFreeChatTimeHint(chattingLeftTime: Int)
    fun hideFreeChatHint()

    /* -----------------------主要用于点击事件拦截------------------------------*/
    fun dispatchTouchEventMars(ev: MotionEvent?)

    /*-------------------返回键------------------*/
    fun onMarsBackPressed(): Boolean

    /*-------------------内边距改变，键盘显示------------------*/
    fun onInsetChanged(bottom: Int)

    /*------------------发送弹幕-----------------------------*/
    fun sendRoomMsg(msg: String)

    fun timeCount(durationSecond: Int)

    fun hindPlaceImage()
    /**
     * The remote and local video previews are placed in these containers; the local one must be a
     * FrameLayout.
     */
    val remotePreviewContainer: ViewGroup
    val localPreviewContainer: FrameLayout

    /**
     * 点击返回按钮用来处理业务逻辑
     */
    fun onExitButtonClick()

    /**
     * 刷新该分钟的各项收益
     */
    fun refreshProfit(minuteProfit:Int)

    /**
     * 发送礼物
     */
    fun sendGift(gift: Gift?)

    /**
     * Gives callers of the contract a Context for resources and views.
     */
    fun requireContext(): Context
}
