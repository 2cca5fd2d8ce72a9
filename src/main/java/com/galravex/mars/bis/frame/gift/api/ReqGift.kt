/*
 * Holds the fields of a gift-giving request, and receiveUserId is its only nullable field.
 */
package com.galravex.mars.bis.frame.gift.api

class ReqGift(
    var giftGetId: Int,
    var giftId: Int,
    var giftPage: Int,
    var gold: Int,
    var receiveUserId: String?,
    var roomId: String,
    var source: Int,
    var timeZone: Int,
    var userId: String
)
