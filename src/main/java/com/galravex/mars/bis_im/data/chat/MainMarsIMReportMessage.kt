package com.galravex.mars.bis_im.data.chat

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.lib.common.data.People

/**
 * 举报等消息，主类型由 reportType 决定
 */
open class MainMarsIMReportMessage(
    var reportType: MarsIMMessageType.MainType,
    var people: People,
    var reportBusType: Int = 0,
) : BaseMarsIMData(
    type = reportType.type
)
