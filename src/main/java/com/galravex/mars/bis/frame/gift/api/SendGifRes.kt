package com.galravex.mars.bis.frame.gift.api

import com.galravex.mars.lib.http.lib.request.GsonObj

/**
 * description : //送礼物
 */
data class SendGifRes(
        var addStar: Int,
        var cost: Long,
        var freeCount: Int,
        var giftId: Int,
        var gold: Int,
        var prizeId: Int,
        var receiveGender: Int,
        var receiveUserId: String,
        var sendGender: Int,
        var star: Int,
        var userId: String
) : GsonObj
