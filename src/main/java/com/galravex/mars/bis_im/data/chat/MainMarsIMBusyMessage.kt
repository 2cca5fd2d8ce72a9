package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * p2p 忙线 时收到
 */
open class MainMarsIMBusyMessage: BaseMarsIMData(
    type = MarsIMMessageType.MainType.P2P_CALL_USER_BUSY.type
)
