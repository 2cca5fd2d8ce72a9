/*
 * Holds the state of one video call room and links it to the IM SDK's channel and peer messaging.
 * initRoomModel must run first: it stores the room id and remote user, starts observing channel
 * messages, joins the channel and registers the peer listener, and only then can the send methods
 * reach the room. Incoming chat, gifts, friend requests and the results of the add-friend HTTP
 * calls reach the UI through the SingleLiveData2 fields. A main-thread handler loop counts call
 * time in callTimer. The channel is left in onCleared, while the peer listener is detached only by
 * removeListener.
 */
package com.galravex.mars.bis.videocall.base.vm

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.TypeToken
import com.galravex.mars.bis.frame.business.ReportReasonData
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.gift.api.SendGifRes
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.videocall.AddFriendReq
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.data.channel.ChannelChatGiftMessage
import com.galravex.mars.bis_im.data.channel.ChannelChatMessage
import com.galravex.mars.bis_im.data.channel.getChannelChatMsg
import com.galravex.mars.bis_im.data.channel.getChannelGiftMsg
import com.galravex.mars.bis_im.data.chat.MarsIMFriendFunctionMessage
import com.galravex.mars.bis_im.enums.MarsIMChannelMsgType
import com.galravex.mars.bis_im.impl.receive.MarsIMReceivePeerListenerImpl
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.User
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.common.utils.WeakHandler
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class RoomViewModel(app: Application) : BaseViewModel(app) {

    //显示商城
    var showStoreLiveData: SingleLiveData2<Boolean> = SingleLiveData2()

    //礼物
    var giftLiveData: SingleLiveData2<Pair<SendGifRes, String>> = SingleLiveData2()

    //收到礼物消息
    var receiveGiftMsg: SingleLiveData2<ChannelChatGiftMessage> = SingleLiveData2()

    //房间消息
    var roomMsg: SingleLiveData2<ChannelChatMessage> = SingleLiveData2()

    //退出房间
    var mExitRoom: SingleLiveData2<Boolean> = SingleLiveData2()

    //是否进行了初始化
    var isInit: SingleLiveData2<Boolean> = SingleLiveData2()

    //视频流
    var mVideoStreamReady: SingleLiveData2<Boolean> = SingleLiveData2()

    //通话计时
    var callTimer = 0

    //好友功能消息
    var friendMessage: SingleLiveData2<MarsIMFriendFunctionMessage> = SingleLiveData2()

    //加好友请求成功提示
    var mRequestAddFriendSuccessTips: SingleLiveData2<Boolean> = SingleLiveData2()

    //房间id
    var roomId: String? = null

    //是否直播
    var isLive = false

    //对方信息
    var remoteUserInfo: User? = null

    var cancelJoinRoom: SingleLiveData2<Boolean> = SingleLiveData2()

    //截取的图片，ReportReasonData是用的框架的类
    var onSnapshotTakenLiveData = SingleLiveData2<ReportReasonData>()

    //开始时间
    var startTime: Long? = null

    //礼物收益
    var giftEarnings = 0//礼物收益金币
    var girlGiftEarnings = SingleLiveData2<String>()//显示的礼物收益

    /**
     * 接受消息
     */
    private val receiveMsgListener = object : MarsIMReceivePeerListenerImpl() {

        // Called by the SDK's peer listener for friend function messages; after the base handling
        // runs, the message is posted to friendMessage so the page can react.
        override fun onMsgFunctionRequest(msg: MarsIMFriendFunctionMessage) {
            super.onMsgFunctionRequest(msg)
            friendMessage.postValue(msg)
        }

    }

    /**
     * 初始化房间
     *
     * @param roomId
     * @param remoteUserInfo
     * @param page
     * @param isLive
     */
    fun initRoomModel(roomId: String, remoteUserInfo: User?, page: PageBase, isLive: Boolean) {
        this.roomId = roomId
        this.isLive = isLive
        this.remoteUserInfo = remoteUserInfo
        // Resets the exit flag so a page watching mExitRoom starts this room in the not-exited
        // state.
        mExitRoom.postValue(false)
        LogUtils.d("Room", " $roomId,$remoteUserInfo")
        //绑定并监听 channel 消息
        MarsIMSDK.getChannelMessage().observe(page.lifecycleOwner, Observer {
            val requestRoomId = it.first
            val requestType = it.second
            val requestMsg = it.third
            LogUtils.d("RoomMsg", "roomId=${requestRoomId}--type=${requestType}--msg=${requestMsg} $remoteUserInfo")

            if (requestType == MarsIMChannelMsgType.ChannelChat.type) {//聊天消息
                val msgChannel = getChannelChatMsg(requestMsg)
                roomMsg.postValue(msgChannel)
            } else if (requestType == MarsIMChannelMsgType.ChannelGift.type) {//礼物消息
                receiveGiftMsg.postValue(getChannelGiftMsg(requestMsg))
                //计算礼物收益
                var giftGold: Int = 0//单次礼物金币数

                val channelGiftMsg = getChannelGiftMsg(requestMsg)
                if (channelGiftMsg != null) {
                    //获取单次礼物金币数
                    giftGold = channelGiftMsg.giftGold!!
                    giftEarnings += giftGold
                }

                //设置收益数
                girlGiftEarnings.postValue(
                    if (RoomViewModel@ this.giftEarnings > 1000) (RoomViewModel@ this.giftEarnings / 1000.00).toString() + "k"
                    else RoomViewModel@ this.giftEarnings.toString()
                )
                LogUtils.d("RoomMsg", "礼物收益金币 = $giftEarnings" + " --giftGold = ${channelGiftMsg?.giftGold}")
            }
        })
        // The channel is joined after the observer is attached; if the SDK returns no channel
        // sender, the join is skipped without any error.
        MarsIMSDK.getMarsIMSendChannelMsgImpl()?.joinChannel(roomId)
        //监听 peer 消息
        MarsIMSDK.setMarsIMReceivePeerListener(receiveMsgListener)
        // Posting isInit last tells the page that observation, the channel join and the peer
        // listener are all in place.
        isInit.postValue(true)
    }

    /**
     * 发送房间消息
     *
     * @param messageContent
     */
    fun sendMsg(messageContent: String) {
        val bean = ChannelChatMessage()
        val currentUser = UserModel.instance.currentUser
        // Nothing is sent or shown when there is no current user.
        if (currentUser != null) {
            bean.content = messageContent
            bean.userId = currentUser.userId
            bean.gender = currentUser.gender
            bean.userName = currentUser.nickName
            // The timestamp is the sender's local clock in milliseconds, stored as a string.
            bean.timeStamp = System.currentTimeMillis().toString()
            roomId?.let {
                //发送房间消息
                MarsIMSDK.getMarsIMSendChannelMsgImpl()?.sendChatMessage(it, bean)
            }
            // The message is echoed to roomMsg even when roomId is null, so the sender sees their
            // own line whether or not it went to the channel.
            roomMsg.postValue(bean)
        }
    }

    //点击加好友
    fun sendAddFried(remoteUserId: String) {
        // The sender id comes from the build config provider, not from UserModel; if the SDK has
        // no peer sender, the call does nothing.
        MarsIMSDK.getMarsIMSendPeerMsgImpl()
            ?.sendAddFriendMsg(App.getBuildConfigProvider().userId, remoteUserId)

    }

    //同意加好友
    fun sendAgreeFriendMsg(remoteUserId: String) {
        MarsIMSDK.getMarsIMSendPeerMsgImpl()
            ?.sendAgreeFriendMsg(App.getBuildConfigProvider().userId, remoteUserId)
    }

    //拒绝好友申请
    fun sendRefuseFriendMsg(remoteUserId: String) {
        MarsIMSDK.getMarsIMSendPeerMsgImpl()
            ?.sendRefuseFriendMsg(App.getBuildConfigProvider().userId, remoteUserId)
    }

    //删除好友
    fun sendDelFriendMsg(remoteUserId: String) {
        MarsIMSDK.getMarsIMSendPeerMsgImpl()
            ?.sendDeleteFriendMsg(App.getBuildConfigProvider().userId, remoteUserId)
    }

    /**
     * 发送礼物消息
     *
     * @param gift
     */
    fun sendRoomGiftMsg(gift: Gift) {
        val channelGiftMsg = ChannelChatGiftMessage(
            giftId = gift.id,
            giftStar = gift.star,
            giftAnimation = gift.giftAnimation,
            giftAnimationBig = gift.giftAnimationBig,
            giftGold = gift.gold
        )
        // Unlike sendMsg, no local copy is posted here, and the sender's own gift is not added to
        // giftEarnings at this point.
        roomId?.let { MarsIMSDK.getMarsIMSendChannelMsgImpl()?.sendGiftMsg(it, channelGiftMsg) }
    }

    fun addFriend() {
        // The request uses add-friend type 0. The peer message and the success tip follow only
        // when the server returns true. The flow is collected in CoroutineUtils.appScope rather
        // than viewModelScope, so it is not tied to this ViewModel being cleared.
        remoteUserInfo?.let { user ->
            KtHttpClient.post().param(AddFriendReq(0, user.userId))
                .launchFlow(Boolean::class.java, object : TypeToken<Boolean>() {}.type)
                .map {
                    if (it) {
                        LogUtils.d("VideoRoom", "sendAddFriedMessage")
                        this@RoomViewModel.sendAddFried(user.userId)
                        mRequestAddFriendSuccessTips.postValue(true)
                    }
                }.launchIn(CoroutineUtils.appScope)
            // The analytics event is sent at once, before the HTTP result arrives and whatever
            // that result is.
            sendAddFriedEvent(user)
        }
    }

    /**
     * Builds the AppsFlyer event from both user ids and the current time in milliseconds.
     */
    private fun sendAddFriedEvent(it: User) {
        val eventValue: MutableMap<String, Any> = HashMap()
        eventValue.put("user_id", App.getBuildConfigProvider().userId)
        eventValue.put("target_user_id", it.userId)
        eventValue.put("user_anchor_add_buddy_time", System.currentTimeMillis())
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(
            EventConstants.USER_ANCHOR_ADD_FRIENDS_ACTION,
            eventValue
        )
    }

    //回传添加好友
    fun agreeFriendRequest(addFriendType: Int) {
        // Follows the same flow as addFriend but uses the caller's addFriendType and answers with
        // an agree message on success. It is collected in viewModelScope, so a response that
        // arrives after onCleared is dropped.
        remoteUserInfo?.let { user ->
            KtHttpClient.post().param(AddFriendReq(addFriendType, user.userId))
                .launchFlow(Boolean::class.java, object : TypeToken<Boolean>() {}.type)
                .map {
                    if (it) {
                        this@RoomViewModel.sendAgreeFriendMsg(user.userId)
                        mRequestAddFriendSuccessTips.postValue(true)
                    }
                }.launchIn(viewModelScope)
            sendAddFriedEvent(user)
        }
    }

    //拒绝好友请求
    fun refuseFriend() {
        // Refusing sends only a peer message; no HTTP request is made.
        remoteUserInfo?.let { this@RoomViewModel.sendRefuseFriendMsg(it.userId) }
    }

    /**
     * 释放资源
     */
    override fun onCleared() {
        super.onCleared()
        LogUtils.d(PhoneCallController.TAG, "onCleared")
        // Leaves the channel that initRoomModel joined; the peer listener stays registered until
        // removeListener is called.
        roomId?.let { MarsIMSDK.getMarsIMSendChannelMsgImpl()?.leaveChannel(it) }

    }

    fun exitRoom() {
        // Only signals the page; leaving the channel itself happens in onCleared.
        mExitRoom.postValue(true)
    }

    //开始计时
    fun startReportCallTimer() {
        // Schedules the first tick one second later; each tick then reschedules itself, so
        // callTimer counts elapsed seconds until destroyHandler is called.
        handler.postDelayed(runnable, 1000)
    }

    var handler: WeakHandler = ThreadUtils.getMMainHolder()

    // 定义任务
    var runnable = Runnable {
        // Pending posts of this runnable are cleared before it is posted again, which keeps a
        // single chain running. For example, if startReportCallTimer was called twice, the first
        // tick removes the second queued one.
        callTimer++
        destroyHandler()
        startReportCallTimer()
    }

    //停止计时
    fun destroyHandler() {
        // Cancels the next pending tick; callTimer keeps its value, so a later start continues
        // counting from there.
        handler.removeCallbacks(runnable)
    }

    //移除 peer 消息监听
    fun removeListener() {
        // Passes the same listener instance that initRoomModel registered, so the SDK can match
        // and remove it.
        MarsIMSDK.removeMarsIMReceivePeerListener(receiveMsgListener)
    }

}
