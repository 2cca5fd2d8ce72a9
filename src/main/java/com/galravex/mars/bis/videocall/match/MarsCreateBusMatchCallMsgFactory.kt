/*
 * Passes match-call message data to MarsIMCreateCallMsgFactory.createMatchCallMsgData and returns
 * that result. Being internal, it is visible only inside its own module.
 */
package com.galravex.mars.bis.videocall.match

import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.factory.MarsIMCreateCallMsgFactory

internal object MarsCreateBusMatchCallMsgFactory {
    fun createBusMatchCallByLocal(
        marsIMMatchCallMsgData: MarsIMMatchCallMsgData
    ): MarsIMMatchCallMsgData {
        return MarsIMCreateCallMsgFactory.createMatchCallMsgData(marsIMMatchCallMsgData)
    }
}
