/*
 * Wraps the RTMCore call-invitation manager for video calls: sending, cancelling, accepting and
 * refusing invitations. Each method makes one null-safe call, so nothing happens when the manager
 * is unavailable, and the class keeps no state.
 */
package com.galravex.mars.bis_im.impl.send

import com.galravex.mars.bis_im.data.call.MarsIMCallSourceData
import com.galravex.mars.bis_im.enums.MarsIMCallMsgSource
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib_rtm.RTMCore

/**
 * 视频消息发送impl
 */
class MarsIMSendCallMsgImpl {

    //取消本地邀请消息
    fun sendVideoChannelCancelCallMsg() {
        RTMCore.getRTMCallMsgManager()?.cancelLocalInvitation()
    }

    //接受对方的邀请
    fun sendVideoChannelReceiveCallMsg(channelId: String) {
        // The accept reply carries a JSON body built from MarsIMCallSourceData, which holds the
        // ANDROID call source type.
        RTMCore.getRTMCallMsgManager()?.acceptRemoteInvitation(
            channelId,
            GsonUtils.toJson(MarsIMCallSourceData(MarsIMCallMsgSource.ANDROID.type))
        )
    }

    //拒绝对方的邀请
    fun sendVideoChannelRefuseCallMsg(channelId: String) {
        RTMCore.getRTMCallMsgManager()?.refuseRemoteInvitation(channelId)
    }

    //邀请好友视频通知
    fun sendMsg(
        channelId: String,
        remoteUserId: String,
        content: String
    ) {
        RTMCore.getRTMCallMsgManager()?.sendLocalInvitation(channelId, remoteUserId, content)
    }

}
