/*
 * Channel-level operations: join or leave a channel by id, and post chat or gift messages into it.
 */
package com.galravex.mars.bis_im.interfaces.send

import com.galravex.mars.bis_im.data.channel.ChannelChatGiftMessage
import com.galravex.mars.bis_im.data.channel.ChannelChatMessage

/**
 * 给平台Channel发送消息访问
 */
interface MarsIMSendChannelMsgFunctionI {
    fun joinChannel(channelId: String)
    fun leaveChannel(channelId: String)
    fun sendChatMessage(channelId: String, chatChatMessage: ChannelChatMessage)
    fun sendGiftMsg(channelId: String, channelChatGiftMessage: ChannelChatGiftMessage)
}
