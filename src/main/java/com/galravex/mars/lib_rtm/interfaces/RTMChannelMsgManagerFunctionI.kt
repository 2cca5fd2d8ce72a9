/*
 * Contract for joining, messaging and leaving an RTM channel by id, with an optional listener for
 * join and leave results.
 */
package com.galravex.mars.lib_rtm.interfaces

import com.galravex.mars.lib_rtm.listener.RTMLoginChannelListenerI

interface RTMChannelMsgManagerFunctionI {
    fun joinRTMChannel(channelId:String,rtmJoinChannelI: RTMLoginChannelListenerI?)
    fun sendRTMChannelMsg(channelId:String,msg:String)
    fun leaveRTMChannel(channelId:String,rtmJoinChannelI: RTMLoginChannelListenerI?)
}
