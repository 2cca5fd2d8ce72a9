/*
 * Lists why a call ended and pairs each reason with a Chinese description. The codes run 0 to 11
 * in declaration order, so each value equals its ordinal.
 */
package com.galravex.mars.bis.videocall.enums

/**
 * 通话结束原因
 */
enum class CallEndReason(val value: Int, val des: String) {
    INVITATION_FAILURE(0, "主叫 呼叫失败 被叫 30s未在线/60s未应答"),
    INVITATION_CANCEL_CALLER(1, "主叫 主动取消呼叫"),
    INVITATION_REFUSE_CALLEE(2, "被叫 拒绝主叫的呼叫"),
    JOIN_CHANNEL_FAILURE_LOCAL(3, "当前人 进入频道失败"),
    JOIN_CHANNEL_FAILURE_REMOTE(4, "对方 进入频道失败"),
    LEAVE_CHANNEL_LOCAL(5, "当前人 离开频道"),
    LEAVE_CHANNEL_REMOTE(6, "对方 离开频道"),
    BUSY(7, "被叫 繁忙"),
    BUSY_RECEIVE(8, "主叫 收到繁忙"),
    MATCH_NEXT(9, "对方 匹配点击next"),
    CALLER_TIME_OUT(10, "主叫超时挂断"),
    CALLEE_TIME_OUT(11, "被叫超时挂断")
}
