/*
 * Sends one-to-one messages that are kept locally: text chat, gifts, friend requests and reports.
 * Each path builds a message with MarsIMCreateMsgFactory, stores it in the shared
 * MarsIMSDK.mChatMessage map under its message id, serializes it with Gson and sends it through
 * the inherited sendPeerMsg with the last RTMPeerData flag set to true. Text and gift messages use
 * the caller's messageId. Friend and report messages use the id the factory assigns and are
 * skipped if that id is null. The four friend methods differ only in the FunctionType they pass to
 * sendFriendRequest.
 */
package com.galravex.mars.bis_im.impl.send

import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.data.RTMPeerData
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.bis_im.factory.MarsIMCreateMsgFactory
import com.galravex.mars.bis_im.interfaces.send.MarsIMSendPeerMsgFunctionI
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.GsonUtils

/**
 * 发送互相之间深入联系的消息impl，比如友好等
 *
 */
open class MarsIMSendPeerMsgImpl : BaseMarsIMSendImpl(), MarsIMSendPeerMsgFunctionI {

    //发送文字消息
    override fun sendChatMessage(
        chatId: String,
        messageId: String,
        content: MarsIMTextChatContent,
        receiverId: String,
        sendId: String
    ) {
        // The caller's messageId is passed to the factory and reused as both the map key and the
        // RTMPeerData id, so one value ties the stored entry to the send.
        MarsIMCreateMsgFactory.createTextChatMessage(
            chatId,
            messageId,
            content,
            receiverId,
            sendId
        ).apply {
            // The entry is recorded before sending, so a send result arriving at once finds it.
            // Reusing a messageId replaces the earlier entry.
            MarsIMSDK.mChatMessage[messageId] = this
            // The JSON string is produced at this moment, so later changes to the object stored in
            // the map do not alter what was sent.
            sendPeerMsg(
                RTMPeerData(
                    receiverId,
                    GsonUtils.toJson(this),
                    messageId,
                    true
                )
            )
        }
    }

    //发送礼物消息
    override fun sendGiftMsg(
        chatId: String,
        targetUserId: String,
        sendId: String,
        messageId: String,
        giftId: Int,
        giftStar: Int,
        gold: String,
        giftAnimation: String,
        giftAnimationBig: String
    ) {
        // The gift fields go into the factory message, and the same record-then-send order as text
        // chat applies.
        MarsIMCreateMsgFactory.createGiftChatMessage(
            chatId,
            targetUserId,
            sendId,
            messageId,
            giftId,
            giftStar,
            gold,
            giftAnimation,
            giftAnimationBig
        ).apply {
            MarsIMSDK.mChatMessage[messageId] = this
            sendPeerMsg(
                RTMPeerData(
                    targetUserId,
                    GsonUtils.toJson(this),
                    messageId,
                    true
                )
            )
        }

    }

    // ========================================================== 好友相关的

    //发送添加好友消息
    override fun sendAddFriendMsg(sendId: String, targetUserId: String) {
        // Example: sendAddFriendMsg(a, b) calls sendFriendRequest(ADD_FRIEND, a, b), which builds
        // a friend function message from a, addressed to b.
        sendFriendRequest(MarsIMMessageType.FunctionType.ADD_FRIEND, sendId, targetUserId)
    }

    //发送删除好友消息
    override fun sendDeleteFriendMsg(sendId: String, targetUserId: String) {
        sendFriendRequest(MarsIMMessageType.FunctionType.DEL_FRIEND, sendId, targetUserId)
    }

    //发送同意添加好友
    override fun sendAgreeFriendMsg(sendId: String, targetUserId: String) {
        sendFriendRequest(MarsIMMessageType.FunctionType.AGREE_FRIEND, sendId, targetUserId)
    }

    //发送拒绝添加好友
    override fun sendRefuseFriendMsg(sendId: String, targetUserId: String) {
        sendFriendRequest(MarsIMMessageType.FunctionType.REFUSE_FRIEND, sendId, targetUserId)
    }

    //发送举报消息
    override fun sendReportMsg(
        targetUserId: String,
        sendId: String,
        people: People,
        busType: Int
    ) {
        // busType is passed only for reports. The remove-report call below omits it and relies on
        // the factory accepting a call without it.
        MarsIMCreateMsgFactory.createReportMessage(
            targetUserId,
            sendId,
            MarsIMMessageType.MainType.REPORT,
            people,
            busType
        ).apply {
            messageId?.let {
                // The entry is stored before sendPeerMsg, in the same order as text chat, but
                // under the id the factory assigned rather than one from the caller.
                MarsIMSDK.mChatMessage[it] = this
                sendPeerMsg(
                    RTMPeerData(
                        targetUserId,
                        GsonUtils.toJson(this),
                        it,
                        true
                    )
                )
            }

        }
    }

    //发送取消举报消息
    override fun sendRemoveReportMsg(
        targetUserId: String,
        sendId: String,
        people: People
    ) {
        // Both report kinds come from the same factory method. Passing MainType.REMOVE_REPORT
        // instead of REPORT is what marks this message as a withdrawal.
        MarsIMCreateMsgFactory.createReportMessage(
            targetUserId,
            sendId,
            MarsIMMessageType.MainType.REMOVE_REPORT,
            people
        ).apply {
            messageId?.let {
                MarsIMSDK.mChatMessage[it] = this
                sendPeerMsg(
                    RTMPeerData(
                        targetUserId,
                        GsonUtils.toJson(this),
                        it,
                        true
                    )
                )
            }

        }
    }

    //friend消息发送
    private fun sendFriendRequest(
        type: MarsIMMessageType.FunctionType,
        sendId: String,
        targetUserId: String
    ) {

        // Shared by the four friend methods. If the factory leaves messageId null, nothing is
        // stored or sent.
        MarsIMCreateMsgFactory.createFriendFunctionMessage(targetUserId, sendId, type).apply {
            messageId?.let {
                MarsIMSDK.mChatMessage[it] = this
                sendPeerMsg(
                    RTMPeerData(
                        targetUserId,
                        GsonUtils.toJson(this),
                        it,
                        true
                    )
                )
            }

        }

    }


}
