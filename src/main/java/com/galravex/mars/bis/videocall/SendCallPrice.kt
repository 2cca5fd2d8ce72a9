/*
 * Carries a call's price, call on/off switch, both sides' tokens and private room ID as one
 * GsonObj payload.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.http.lib.request.GsonObj

data class SendCallPrice(
    //价格
    var price:Int,
    //对方Token
    val remoteToken: String?,
    //呼叫开关
    val status: Boolean,
    //自己Token
    val utoken: String?,
    //私聊房间ID
    val roomId: String?

):GsonObj
