/*
 * Peer messaging operations: text chat, and friend requests with agree, refuse and delete replies.
 * It also covers gifts, and reports with their withdrawal. Every call takes a sender id and a
 * target or receiver id.
 */
package com.galravex.mars.bis_im.interfaces.send

import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.lib.common.data.People

/**
 * 给用户发送消息访问
 */
interface MarsIMSendPeerMsgFunctionI {
    fun sendChatMessage(chatId: String, messageId: String, content: MarsIMTextChatContent, receiverId: String, sendId: String)

    fun sendAddFriendMsg(sendId: String, targetUserId: String)

    fun sendAgreeFriendMsg(sendId: String, targetUserId: String)

    fun sendRefuseFriendMsg(sendId: String, targetUserId: String)

    fun sendDeleteFriendMsg(sendId: String, targetUserId: String)

    /**
     * A gift carries its id, a star value, a gold amount as a string and two animation references,
     * alongside the chat, target, sender and message ids.
     */
    fun sendGiftMsg(chatId: String, targetUserId: String, sendId: String, messageId: String, giftId: Int, giftStar: Int, gold: String, giftAnimation: String, giftAnimationBig: String)

    /**
     *  举报
     */
    fun sendReportMsg(targetUserId: String, sendId: String, people: People, busType: Int = 0)

    /**
     *  举报撤回
     */
    fun sendRemoveReportMsg(targetUserId: String, sendId: String, people: People)
}
