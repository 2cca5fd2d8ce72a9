/*
 * Holds one gift's fields as parsed from the gift list response. When it is constructed in Kotlin
 * without giftImage, giftImage defaults to giftAnimation.
 */
package com.galravex.mars.bis.frame.gift.api

class Gift(
    var createTime: String,
    var dayFreeCount: Int,
    var discounts: Int,
    var expire: Boolean,
    var friendGiftSort: Int,
    var giftAnimation: String,
    var giftAnimationBig: String,
    var giftImage: String = giftAnimation,
    var giftLocation: Int,
    var giftLongTime: Int,
    var giftName: String,
    var giftStatus: Int,
    var gold: Int,
    var id: Int,
    var matchGiftSort: String,
    var star: Int,
    var updateTime: String
)
