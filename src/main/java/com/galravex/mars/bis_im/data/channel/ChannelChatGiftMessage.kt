package com.galravex.mars.bis_im.data.channel

import com.galravex.mars.bis_im.enums.MarsIMChannelMsgType

/**
 * 大厅礼物
 * @property giftId Int?
 * @property giftStar Int?
 * @property giftAnimation String?
 * @constructor
 */
class ChannelChatGiftMessage(
    type: Int = MarsIMChannelMsgType.ChannelGift.type,
    var giftId: Int?,
    var giftStar:Int?,
    var giftAnimation: String? = "",
    var giftAnimationBig: String? = "",
    var giftGold: Int? = 0): ChannelMessage(type)
