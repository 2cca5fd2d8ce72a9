/*
 * Sends chat and gift messages to an RTM channel, and joins or leaves channels. Each message is
 * serialized to JSON with Gson, wrapped in RTMChannelData and sent through the inherited
 * sendChannelMsg, which encodes it before handing it to the channel manager.
 */
package com.galravex.mars.bis_im.impl.send

import com.galravex.mars.bis_im.data.RTMChannelData
import com.galravex.mars.bis_im.data.channel.ChannelChatGiftMessage
import com.galravex.mars.bis_im.data.channel.ChannelChatMessage
import com.galravex.mars.bis_im.interfaces.send.MarsIMSendChannelMsgFunctionI
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib_rtm.RTMCore

/**
 * channel消息发送impl
 */
open class MarsIMSendChannelMsgImpl : BaseMarsIMSendImpl(), MarsIMSendChannelMsgFunctionI {

    //发送普通channel消息
    override fun sendChatMessage(channelId: String, chatChatMessage: ChannelChatMessage) {
        // Only the channel id and the JSON text are passed to RTMChannelData. No message id is
        // attached here.
        val channelData = RTMChannelData(channelId, GsonUtils.toJson(chatChatMessage))
        sendChannelMsg(channelData)
    }

    //发送礼物消息
    override fun sendGiftMsg(
        channelId: String,
        channelChatGiftMessage: ChannelChatGiftMessage
    ) {
        val channelData = RTMChannelData(channelId, GsonUtils.toJson(channelChatGiftMessage))
        sendChannelMsg(channelData)
    }

    //加入频道
    override fun joinChannel(channelId: String) {
        // Join and leave both pass null as the second argument. Either call is skipped if the
        // channel manager is null.
        RTMCore.getRTMChannelManager()?.joinRTMChannel(channelId, null)
    }

    //退出频道
    override fun leaveChannel(channelId: String) {
        RTMCore.getRTMChannelManager()?.leaveRTMChannel(channelId, null)
    }
}
