package com.galravex.mars.bis_im.data.channel

import com.galravex.mars.lib.common.utils.GsonUtils

/**
 * Base of the lobby messages; type is a MarsIMChannelMsgType code and decides how the rest is parsed.
 */
open class ChannelMessage(var type: Int)

/**
 * Parses msg into a lobby gift message.
 */
fun getChannelGiftMsg(msg: String): ChannelChatGiftMessage? {
    return GsonUtils.toObject(msg, ChannelChatGiftMessage::class.java)
}

/**
 * Parses msg into a lobby text message.
 */
fun getChannelChatMsg(msg: String): ChannelChatMessage? {
    return GsonUtils.toObject(msg, ChannelChatMessage::class.java)
}
