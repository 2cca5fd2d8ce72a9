/*
 * Fills in the shared fields of call-signalling message data: each public builder sets the room id
 * and marks the source as Android before returning the object. The match builder changes and
 * returns the object it was given. The phone builder constructs a new object from the call details
 * and stamps it with the channel id.
 */
package com.galravex.mars.bis_im.factory

import com.galravex.mars.bis_im.data.BaseMarsCallMsgData
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.data.call.MarsIMPhoneCallMsgData
import com.galravex.mars.bis_im.enums.MarsIMCallMsgSource
import com.galravex.mars.lib.common.data.User

object MarsIMCreateCallMsgFactory {

    fun createMatchCallMsgData(marsIMMatchCallMsgData: MarsIMMatchCallMsgData): MarsIMMatchCallMsgData {
        // The roomId is read from the object and written back unchanged, so in effect only the
        // source field changes here.
        handleBaseCallMsgData(marsIMMatchCallMsgData.roomId, marsIMMatchCallMsgData)
        return marsIMMatchCallMsgData
    }

    fun createPhoneCallMsgData(
        channelId: String,
        callerUser: User,
        relation: Int,
        token:String,
        remoteToken:String,
        freeChatTime: Int?,
        price: Int?
    ): MarsIMPhoneCallMsgData {
        return MarsIMPhoneCallMsgData(
            relation = relation,
            token = token,
            remoteToken = remoteToken,
            callerUser = callerUser,
            freeChatTime = freeChatTime,
            price = price
        ).apply {
            handleBaseCallMsgData(channelId,this)
        }
    }


    /**
     * Shared by both builders; it overwrites whatever roomId and source the object already held.
     */
    private fun handleBaseCallMsgData(channelId: String, baseMarsChannelData: BaseMarsCallMsgData) {
        baseMarsChannelData.roomId = channelId
        baseMarsChannelData.source = MarsIMCallMsgSource.ANDROID.type
    }
}
