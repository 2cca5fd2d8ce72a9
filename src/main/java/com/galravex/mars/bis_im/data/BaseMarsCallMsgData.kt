/*
 * Serializable base for call message data: a type, a source defaulting to unknown, and a room id.
 */
package com.galravex.mars.bis_im.data

import com.galravex.mars.bis_im.enums.MarsIMCallMsgSource
import java.io.Serializable

open class BaseMarsCallMsgData (var type: Int, var source: String = MarsIMCallMsgSource.UN_KNOW.type,
                           var roomId: String = ""): Serializable{
}
