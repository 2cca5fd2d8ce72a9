/*
 * Callbacks for channel membership, channel messages, member count and attribute changes; every id
 * and message arrives nullable.
 */
package com.galravex.mars.lib_rtm.listener

interface RTMChannelStateListenerI{
    //频道被加入
    fun onMemberJoined(channelId:String?,userId:String?)

    //频道被离开
    fun onMemberLeft(channelId:String?,userId:String?)

    //收到频道消息
    fun onMessageReceived(message:String?,channelId:String?,userId:String?)

    //访客数量变化
    fun onMemberCountUpdated(count: Int)

    //频道内键值对变换
    fun onAttributesUpdated()
}
