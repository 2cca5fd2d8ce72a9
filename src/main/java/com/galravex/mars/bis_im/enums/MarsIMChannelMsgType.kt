/*
 * Codes room chat messages as 1 and room gift messages as 2.
 */
package com.galravex.mars.bis_im.enums

enum class MarsIMChannelMsgType(var type:Int, var des:String){

    ChannelChat(1, "房间聊天消息"),
    ChannelGift(2, "房间礼物消息")

}
