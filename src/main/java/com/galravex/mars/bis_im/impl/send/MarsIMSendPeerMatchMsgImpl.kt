/*
 * Sends one-to-one control notices for matching and video calls: hang-up, stop-joining-channel,
 * busy and join-channel-error. Each notice is built with MarsIMCreateMsgFactory, serialized as a
 * whole object with Gson and sent through the inherited sendPeerMsg under the factory's messageId.
 * Unlike chat messages in MarsIMSendPeerMsgImpl, none of these are stored in
 * MarsIMSDK.mChatMessage. Each sending method passes false as the last RTMPeerData flag.
 */
package com.galravex.mars.bis_im.impl.send

import com.galravex.mars.bis_im.data.RTMPeerData
import com.galravex.mars.bis_im.factory.MarsIMCreateMsgFactory
import com.galravex.mars.bis_im.interfaces.send.MarsIMSendPeerMatchMsgFunctionI
import com.galravex.mars.lib.common.data.Match
import com.galravex.mars.lib.common.utils.GsonUtils

/**
 * 对应匹配、主播点挂断类型的消息
 *
 */
open class MarsIMSendPeerMatchMsgImpl : BaseMarsIMSendImpl(), MarsIMSendPeerMatchMsgFunctionI {

    //发送挂断消息
    override fun sendHangUpCallMsg(channelId: String, targetUserId: String, sendId: String) {
        MarsIMCreateMsgFactory.createVideoCallEndMessage(
            targetUserId,
            sendId,
            channelId
        ).apply {
            // The send happens only when the factory has set a messageId. If it is null, the
            // notice is dropped without an error.
            messageId?.let {
                // Inside apply, this is the factory message, so the JSON covers the full message
                // object and goes to the same targetUserId it was built for.
                sendPeerMsg(
                    RTMPeerData(
                        targetUserId,
                        GsonUtils.toJson(this),
                        it,
                        false
                    )
                )
            }


        }
    }

    //发送匹配成功消息
    override fun sendStartMatchToAnchorMsg(matchUser: Match) {
    }


    //发送停止进入频道，挂断消息，不走离线消息
    override fun sendStopJoinChannelMsg(
        targetUserId: String,
        sendId: String,
        channelId: String
    ) {
        MarsIMCreateMsgFactory.createStopJoinChannelMessage(
            targetUserId,
            sendId,
            channelId
        ).apply {
            messageId?.let {
                sendPeerMsg(
                    RTMPeerData(
                        targetUserId,
                        GsonUtils.toJson(this),
                        it,
                        false
                    )
                )
            }

        }
    }

    //用户端忙线消息
    override fun sendBusyMsg(
        targetUserId: String,
        sendId: String
    ) {
        // Busy notices carry no channel id, unlike the other notices here.
        MarsIMCreateMsgFactory.createBusyMessage(
            targetUserId,
            sendId
        ).apply {
            messageId?.let {
                sendPeerMsg(
                    RTMPeerData(
                        targetUserId,
                        GsonUtils.toJson(this),
                        it,
                        false
                    )
                )
            }

        }
    }

    //发送主播主动进入频道错误的消息
    override fun sendJoinChannelErrorMsg(
        targetUserId: String,
        sendId: String,
        channelId: String
    ) {
        // Follows the same build-and-send path as hang-up. Only the factory method differs.
        MarsIMCreateMsgFactory.createJoinChannelErrorMessage(
            targetUserId,
            sendId,
            channelId
        ).apply {
            messageId?.let {
                sendPeerMsg(
                    RTMPeerData(
                        targetUserId,
                        GsonUtils.toJson(this),
                        it,
                        false
                    )
                )
            }

        }
    }


}
