/*
 * Provides the shared send path for IM messages: peer and channel payloads are logged in their
 * source form, passed through MessageUtils.encodeMessage and handed to the matching RTMCore
 * manager, while call invitations go out unencoded. Subclasses build and serialize the message
 * objects and then call these methods.
 */
package com.galravex.mars.bis_im.impl.send

import com.galravex.mars.bis_im.data.RTMChannelData
import com.galravex.mars.bis_im.data.RTMPeerData
import com.galravex.mars.bis_im.interfaces.send.BaseMarsIMSendFunctionI
import com.galravex.mars.bis_im.utils.MessageUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib_rtm.RTMCore

import java.util.UUID

/**
 * 特定消息发送impl
 *
 */
open class BaseMarsIMSendImpl : BaseMarsIMSendFunctionI {

    override fun sendPeerMsg(rtmPeerData: RTMPeerData) {
        LogUtils.d("BaseMarsIMSendImpl", "未加密消息===${rtmPeerData.msgSource}")
        // When RTMCore returns a null manager, the safe call skips the send, so the message is
        // dropped without an error.
        RTMCore.getRTMMsgManager()?.sendRTMMsg(
            rtmPeerData.targetUserId,
            //先加密
            MessageUtils.encodeMessage(rtmPeerData.msgSource),
            rtmPeerData.msgId, rtmPeerData.isOffline
        )
    }

    override fun sendChannelMsg(rtmChannelData: RTMChannelData) {
        LogUtils.d("BaseMarsIMSendImpl", "未加密消息===${rtmChannelData.msgSource}")
        // Channel sends pass only the channel id and the encoded text. No message id or offline
        // flag goes with them.
        RTMCore.getRTMChannelManager()?.sendRTMChannelMsg(
            rtmChannelData.channelId,
            //先加密
            MessageUtils.encodeMessage(rtmChannelData.msgSource)
        )
    }

    override fun sendCallMsg(channelId: String, remoteUserId: String, content: String) {
        RTMCore.getRTMCallMsgManager()?.sendLocalInvitation(channelId, remoteUserId, content)
    }

    //生成消息id
    override fun createMessageId(): String {
        return UUID.randomUUID().toString()
    }

    //生成发送时间
    override fun createCurrentTime(): Long {
        return System.currentTimeMillis()
    }
}
