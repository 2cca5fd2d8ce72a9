package com.galravex.mars.bis.message.data

/**
 * Answer of the consume-rights request; chatMsg.restTime is the chat right left, in milliseconds.
 */
data class ConsumeRightsData(var chatMsg: ChatMsg? = null) {
    data class ChatMsg(var restTime: Long = 0)
}
