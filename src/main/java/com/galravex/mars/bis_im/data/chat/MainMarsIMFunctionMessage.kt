package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.enums.MarsIMMessageType

/**
 * 功能内容
 *
 * @property subType Int
 */
open class MainMarsIMFunctionMessage(

    var subType: Int
) : BaseMarsIMData(
    type = MarsIMMessageType.MainType.FRIEND.type,
    typeValue = subType
)
