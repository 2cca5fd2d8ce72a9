package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * 聊天消息
 * @property channelID String?
 * @property subType MarsIMMessageType.ChatType
 * @constructor
 */
open class MainMarsIMChatMessage(
    var channelID: String? = null,
    var subType: MarsIMMessageType.ChatType
):
    BaseMarsIMData(
        type = MarsIMMessageType.MainType.CHAT.type,
        typeValue = subType.type
    )
