package com.galravex.mars.lib_rtc.data

/**
 * totalDuration: 通话时长
 * users: 用户数量
 * connectTimeMs: 加入channel连接耗时
 */
data class RTCStates(
    val totalDuration: Int?,
    val users: Int?,
    val connectTimeMs: Int?
)
