/*
 * Receives incoming call messages of two kinds, match and phone. Each delivery carries a message
 * uid, a call state and payload data that may be null.
 */
package com.galravex.mars.bis_im.interfaces.receive

import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.data.call.MarsIMPhoneCallMsgData
import com.galravex.mars.bis_im.enums.MarsCallMsgState

interface MarsIMReceiveCallMsgListenerI {
    fun onMsgMatchReceive(
        msgUid: String,
        callMsgState: MarsCallMsgState,
        data: MarsIMMatchCallMsgData?
    )

    fun onMsgPhoneReceive(
        msgUid: String,
        callMsgState: MarsCallMsgState,
        data: MarsIMPhoneCallMsgData?
    )
}
