package com.galravex.mars.bis.frame.gift.api

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * des   //送礼物的请求
 */
data class SendGiftReq(
    var giftName: String? = "",
    var userId: String? = App.buildConfigProvider.userId,
    var giftId: Int,
    val gold: Int,
    var receiveUserId: String?,
    var timeZone: Int,
    var roomId: String? = ""
) : HttpRequest(GiftUrls.sendGift)
