package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * 视频通话结束 时收到
 * @property channelId String
 * @constructor
 */
open class MainMarsIMVideoCallEndMessage(
    var channelId: String,
) : BaseMarsIMData(
    type = MarsIMMessageType.MainType.VIDEO_CALL_END.type
)
