/*
 * Builds a VideoCall for a phone call on either side. On the calling side it first creates the IM
 * call message data from the arguments; on the receiving side it unpacks an incoming
 * MarsIMPhoneCallMsgData. Both builders catch any exception, print it and return null, so callers
 * must handle a null result.
 */
package com.galravex.mars.bis.videocall.phone

import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.enums.CallType
import com.galravex.mars.bis.videocall.provider.VideoCallProvider
import com.galravex.mars.bis_im.data.call.MarsIMPhoneCallMsgData
import com.galravex.mars.bis_im.factory.MarsIMCreateCallMsgFactory
import com.galravex.mars.lib.common.data.User

object MarsCreateBusPhoneCallMsgFactory {

    fun createBusVideoCallByLocal(
        channelId: String,
        sender: User,
        receiver: User,
        relationshipRemote: Int,
        pricePerMinute: Int,
        token: String,
        remoteUserToken: String,
        freeChatTime: Int,
        videoLocation: Int,
        trackLogId: String,
        callType: Int
    ): VideoCall? {
        try {
            // The message data gets the channel, sender, relation, tokens, free time and price.
            // The receiver, videoLocation, trackLogId and callType go only into the VideoCall.
            val data = MarsIMCreateCallMsgFactory.createPhoneCallMsgData(
                channelId,
                sender,
                relationshipRemote,
                token,
                remoteUserToken,
                freeChatTime,
                pricePerMinute
            )
            // The literal true marks this VideoCall as built on the caller's side.
            return VideoCall(
                channelId,
                sender,
                receiver,
                relationshipRemote,
                pricePerMinute,
                token,
                remoteUserToken,
                freeChatTime,
                videoLocation,
                true,
                trackLogId,
                data,
                callType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun createBusVideoCallByRemote(
        channelId: String,
        sendId: String,
        extra: MarsIMPhoneCallMsgData
    ): VideoCall? {
        try {
            // Without a current user there is no receiver to fill in, so no call is built.
            val user = VideoCallProvider.getCurrentUser()
            if (user == null) {
                return null
            }
            // The caller, relation and remoteToken come from the incoming data, and remoteToken
            // fills both token arguments. A null price or freeChatTime becomes 0, and the fixed
            // -1, false and empty trackLogId set up a received FRIEND_NORMAL call.
            return VideoCall(
                channelId,
                extra.callerUser,
                user,
                extra.relation,
                extra.price ?: 0,
                extra.remoteToken,
                extra.remoteToken,
                extra.freeChatTime ?: 0,
                -1,
                false, "", extra, CallType.FRIEND_NORMAL.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
