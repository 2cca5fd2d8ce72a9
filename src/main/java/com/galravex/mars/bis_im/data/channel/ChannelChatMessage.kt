package com.galravex.mars.bis_im.data.channel

import com.galravex.mars.bis_im.enums.MarsIMChannelMsgType
import com.galravex.mars.bis_im.enums.TranslateType

/**
 * 大厅文字
 * @property content String?
 * @property userId String?
 * @property userName String?
 * @constructor
 */
class ChannelChatMessage(
    type: Int = MarsIMChannelMsgType.ChannelChat.type,
    var content: String? = "",
    var userId: String? = "0",
    var userName: String? = "",
    var gender: Int? = 0,
    var timeStamp: String? = "",
    var translate: String? = "",
    var isTranslateType: Int? = TranslateType.NO_TRANSLAT.code
): ChannelMessage(type)
