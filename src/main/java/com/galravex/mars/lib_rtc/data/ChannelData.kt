/*
 * Channel id, token and local uid passed together to joinChannel.
 */
package com.galravex.mars.lib_rtc.data

data class ChannelData(
    var channelId: String,
    var channelToken: String,
    var localUid: Int
)
