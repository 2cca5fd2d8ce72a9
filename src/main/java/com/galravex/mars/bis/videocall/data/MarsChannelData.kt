/*
 * Holds one call channel's token plus mutable duration, channel and user IDs.
 */
package com.galravex.mars.bis.videocall.data

data class MarsChannelData(
    val token: String,
    var duration: Long = 0L,
    var channelId: String = "",
    var localUserId: Int = 0,
    var remoteUserId: Int = 0
)
