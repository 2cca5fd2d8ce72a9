/*
 * Carries a video call message naming the caller user and two tokens.
 */
package com.galravex.mars.bis_im.data.call

import com.galravex.mars.bis_im.data.BaseMarsCallMsgData
import com.galravex.mars.bis_im.enums.MarsIMCallMsgType
import com.galravex.mars.lib.common.data.User

/**
 * Reports CALL_VIDEO's type to the base class; the tokens are read-only, while freeChatTime and
 * price may be null.
 */
data class MarsIMPhoneCallMsgData(
    var relation: Int,
    val token: String,
    val remoteToken: String,
    var callerUser: User,
    var freeChatTime: Int?,
    var price: Int?
) : BaseMarsCallMsgData(MarsIMCallMsgType.CALL_VIDEO.type)
