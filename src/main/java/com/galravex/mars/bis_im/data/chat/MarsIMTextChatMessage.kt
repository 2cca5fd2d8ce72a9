package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * 用于发送文字消息动作
 * @property textContent String
 * @property subType MarsIMMessageType.ChatType
 */
data class MarsIMTextChatMessage(var textContent: String) : MainMarsIMChatMessage(subType = MarsIMMessageType.ChatType.TEXT)
