/*
 * Tracks per-minute billing for one call, timed from when this object is built. It takes the
 * remote user and relationship from the VideoCall and the charge settings from the shared
 * ServerConfig. Duration, billed minutes and owed profit are worked out again on each read, so
 * they grow while the call lasts. Subclasses handle hangup, progress and profit updates.
 */
package com.galravex.mars.bis.videocall.phone.holder

import android.os.SystemClock
import com.galravex.mars.bis.frame.config.MinuteChargeConfig
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.enums.CallType
import com.galravex.mars.lib.common.data.User

abstract class MinuteCharge(val videoCall: VideoCall) {
    private val videoStartTimeMillis = SystemClock.uptimeMillis()
    val mRemoteUser: User
    val config: MinuteChargeConfig = ServerConfig.instance.minuteChargeConfig
    var relationship: Int
    var isFriend: Boolean

    init {
        // The remote party is the receiver when this side placed the call, otherwise the sender.
        mRemoteUser = if (videoCall.isCaller) videoCall.receiver else videoCall.sender
        relationship = videoCall.relationshipRemote
        isFriend = videoCall.relationshipRemote == 1
    }

    abstract fun setHangup()
    abstract fun onCallProcessChanged(duration: Int)
    abstract fun minuteProfitReceived(userId: Int, profit: Int, profitTotal: Int)
    val isPayChatting: Boolean
        get() = videoCall.callType != CallType.FRIEND_NORMAL.type

    /**
     * Mode is 3 unless the call type is GODDESS_WALL, so a null call or any other type also gives
     * 3.
     */
    fun getCallMode(videoCall: VideoCall?): Int {
        var mode = 3
        if (videoCall != null) {
            if (videoCall.callType == CallType.GODDESS_WALL.type) {
                mode = 1
            } else if (videoCall.callType == CallType.FRIEND_GODDESS.type) {
                mode = 3
            }
        }
        return mode
    }

    val durationMillis: Long
        get() = SystemClock.uptimeMillis() - videoStartTimeMillis

    val profitMinutes: Int
        get() = (durationMillis / (60 * 1000) + 1).toInt()

    val deserveProfit: Int
        get() = profitMinutes * videoCall.pricePerMinute

    val isNeedRequestAsync: Boolean
        get() = config.minuteChargeRequestDelay > 0 && config.minuteChargeMethod == 1
}
