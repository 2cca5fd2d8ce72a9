/*
 * Low-level sending contract for peer and channel payloads and for raw call content to a remote
 * user in a channel. It also generates message ids and timestamps.
 */
package com.galravex.mars.bis_im.interfaces.send

import com.galravex.mars.bis_im.data.RTMChannelData
import com.galravex.mars.bis_im.data.RTMPeerData

interface BaseMarsIMSendFunctionI {

    fun sendPeerMsg(rtmPeerData: RTMPeerData)

    fun sendChannelMsg(rtmChannelData: RTMChannelData)

    fun sendCallMsg(channelId: String, remoteUserId: String, content: String)

    fun createMessageId(): String

    fun createCurrentTime(): Long
}
