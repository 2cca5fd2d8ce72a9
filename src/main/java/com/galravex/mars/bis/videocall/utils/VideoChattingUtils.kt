/*
 * Decides whether this side pays: a caller pays on any call type except FLASH_CHAT, a callee pays
 * only on FLASH_CHAT, and a null call never pays.
 */
package com.galravex.mars.bis.videocall.utils

import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.enums.CallType

object VideoChattingUtils {

    /**
     * 当前通话是否由本方付费
     */
    fun isVideoCallPayer(mVideoCall: VideoCall?): Boolean {
        if (mVideoCall == null) {
            return false
        } else {
            return if (mVideoCall.isCaller && mVideoCall.callType != CallType.FLASH_CHAT.type)
                true
            else (!mVideoCall.isCaller && mVideoCall.callType == CallType.FLASH_CHAT.type)
        }
    }
}
