package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * 加入 频道 失败时 收到
 * @property userId String
 * @property roomId String
 * @constructor
 */
open class MainMarsIMJoinChannelErrorMessage(
    var userId: String,
    var roomId: String,
): BaseMarsIMData(
    type = MarsIMMessageType.MainType.JOIN_CHANNEL_ERROR.type
)
