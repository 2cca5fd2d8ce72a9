/*
 * Match and call signalling to a peer: start a match with an anchor, hang up, and send busy. It
 * also reports a channel join failure or a stop-join to the target user.
 */
package com.galravex.mars.bis_im.interfaces.send

import com.galravex.mars.lib.common.data.Match

/**
 * 发送Match消息访问
 */
interface MarsIMSendPeerMatchMsgFunctionI {
    fun sendStartMatchToAnchorMsg(matchUser: Match)

    fun sendHangUpCallMsg(channelId: String, targetUserId: String, sendId: String)

    /**
     * 发送通话忙音消息
     */
    fun sendBusyMsg(targetUserId: String, sendId: String)

    /**
     * 发送加入Channel失败消息
     */
    fun sendJoinChannelErrorMsg(targetUserId: String, sendId: String, channelId: String)

    /**
     * 发送StopJoin消息
     */
    fun sendStopJoinChannelMsg(targetUserId: String, sendId: String, channelId: String)
}
