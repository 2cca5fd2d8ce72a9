package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * p2p 匹配结束 时收到
 * @property userId String
 * @property roomId String
 * @constructor
 */
open class MainMarsIMStopJoinChannelMessage(
    var userId: String,
    var roomId: String
): BaseMarsIMData(
    type = MarsIMMessageType.MainType.P2P_MATCH_END.type
)
