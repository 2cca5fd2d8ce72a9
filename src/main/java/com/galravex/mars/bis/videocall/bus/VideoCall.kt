/*
 * Groups the data of one video call: both users, channel, tokens, price, free time and the invite
 * message. Only trackLogId has a default, so every other field must be passed in.
 */
package com.galravex.mars.bis.videocall.bus

import com.galravex.mars.bis_im.data.call.MarsIMPhoneCallMsgData
import com.galravex.mars.lib.common.data.User

data class VideoCall(
        var channelId: String, var sender: User, var receiver: User,
        var relationshipRemote: Int,
        var pricePerMinute: Int,
        var token: String, var remoteUserToken: String,
        var freeChatTime: Int, var videoLocation: Int, var isCaller: Boolean,
        var trackLogId: String = "", var mInviteExtra: MarsIMPhoneCallMsgData, var callType: Int)
