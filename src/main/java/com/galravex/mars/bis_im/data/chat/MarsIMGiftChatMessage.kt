package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * 用于发送礼物动作
 * @property giftId Int
 * @property giftStar Int
 * @property subType MarsIMMessageType.ChatType
 */
data class MarsIMGiftChatMessage(
    var giftId: Int = 0,
    var giftStar: Int = 0,
    var giftGold: String? = null,
    var giftAnimation: String? = null,
    var giftAnimationBig: String? = null
) : MainMarsIMChatMessage(subType = MarsIMMessageType.ChatType.GIFT)
