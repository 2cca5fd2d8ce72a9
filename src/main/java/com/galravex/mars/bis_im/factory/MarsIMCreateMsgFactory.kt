/*
 * Builds outgoing IM message objects of several kinds. Each builder constructs the typed message,
 * then passes it to dispatchMessage, which stamps the id, content text, sender, a one-element
 * receiver list and the current time. Text and gift messages take a message id from the caller and
 * also set the channel id; the other builders draw a fresh random UUID on each call. The content
 * text differs by kind: the translation for text, fixed labels for gift, report and busy, empty
 * for friend functions, and the channel id for the three channel messages.
 */
package com.galravex.mars.bis_im.factory

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.data.chat.MainMarsIMBusyMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMJoinChannelErrorMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMReportMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMStopJoinChannelMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMVideoCallEndMessage
import com.galravex.mars.bis_im.data.chat.MarsIMFriendFunctionMessage
import com.galravex.mars.bis_im.data.chat.MarsIMGiftChatMessage
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatMessage
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.GsonUtils
import java.util.UUID

object MarsIMCreateMsgFactory {

    /**
     * 获取文本聊天消息
     */
    fun createTextChatMessage(
        chatId: String,
        messageId: String,
        content: MarsIMTextChatContent,
        receiverId: String,
        sendId: String
    ): MarsIMTextChatMessage {
        // The whole content object is serialized to JSON for the constructor, while only its
        // translation field becomes the stamped content text.
        return MarsIMTextChatMessage(GsonUtils.toJson(content)).apply {
            dispatchMessage(
                messageId, content.translation, sendId, receiverId, currentTime, this
            )
            channelID = chatId
        }
    }

    /**
     * 获取礼物聊天消息
     */
    fun createGiftChatMessage(
        chatId: String,
        targetUserId: String,
        sendId: String,
        messageId: String,
        giftId: Int,
        giftStar: Int,
        gold: String,
        giftAnimation: String,
        giftAnimationBig: String
    ): MarsIMGiftChatMessage {
        return MarsIMGiftChatMessage(
            giftId, giftStar, gold, giftAnimation, giftAnimationBig
        ).apply {
            dispatchMessage(
                messageId,
                "old_version_gift_message",
                sendId,
                targetUserId,
                currentTime,
                this
            )
            channelID = chatId
        }
    }

    /**
     * 获取好友功能性消息
     */
    fun createFriendFunctionMessage(
        targetUserId: String,
        sendId: String,
        functionType: MarsIMMessageType.FunctionType
    ): MarsIMFriendFunctionMessage {
        return MarsIMFriendFunctionMessage(functionType.type).apply {
            // The qualifier is needed because inside apply a bare messageId resolves to the
            // message's own property, not to the factory's UUID getter.
            dispatchMessage(this@MarsIMCreateMsgFactory.messageId, "", sendId, targetUserId, currentTime, this)
        }
    }

    /**
     * 获取举报消息
     */
    fun createReportMessage(
        targetUserId: String,
        sendId: String,
        reportType: MarsIMMessageType.MainType,
        people:People,
        reportBusType:Int = 0
    ): MainMarsIMReportMessage {
        // The same fixed content label covers both reporting and removing a report; reportType
        // carries which one it is.
        return MainMarsIMReportMessage(reportType,people,reportBusType).apply {
            dispatchMessage(
                this@MarsIMCreateMsgFactory.messageId,
                "举报/移除举报",
                sendId,
                targetUserId,
                currentTime,
                this
            )
        }
    }

    /**
     * 获取忙线消息
     */
    fun createBusyMessage(targetUserId: String, sendId: String): MainMarsIMBusyMessage {
        return MainMarsIMBusyMessage().apply {
            dispatchMessage(this@MarsIMCreateMsgFactory.messageId, "isBusy", sendId, targetUserId, currentTime, this)
        }
    }

    /**
     * 获取停止加入频道消息
     */
    fun createStopJoinChannelMessage(
        targetUserId: String,
        sendId: String,
        channelId: String
    ): MainMarsIMStopJoinChannelMessage {
        // The sender id goes both into the constructor and into the stamped sender field, and the
        // channel id also serves as the content text.
        return MainMarsIMStopJoinChannelMessage(sendId, channelId).apply {
            dispatchMessage(
                this@MarsIMCreateMsgFactory.messageId,
                channelId,
                sendId,
                targetUserId,
                currentTime,
                this
            )
        }
    }

    /**
     * 获取加入房间失败消息
     */
    fun createJoinChannelErrorMessage(
        targetUserId: String,
        sendId: String,
        channelId: String
    ): MainMarsIMJoinChannelErrorMessage {
        return MainMarsIMJoinChannelErrorMessage(sendId, channelId).apply {
            dispatchMessage(
                this@MarsIMCreateMsgFactory.messageId,
                channelId,
                sendId,
                targetUserId,
                currentTime,
                this
            )
        }
    }

    /**
     * 获取结束视频聊天消息
     */
    fun createVideoCallEndMessage(
        targetUserId: String,
        sendId: String,
        channelId: String
    ): MainMarsIMVideoCallEndMessage {
        return MainMarsIMVideoCallEndMessage(channelId).apply {
            dispatchMessage(
                this@MarsIMCreateMsgFactory.messageId,
                channelId,
                sendId,
                targetUserId,
                currentTime,
                this
            )
        }
    }

    /**
     * Despite its name, receiverIDList is a single id; it is wrapped in a new mutable list, so
     * receiverIds always holds exactly one entry. Every call overwrites these five fields on the
     * given message.
     */
    private fun dispatchMessage(
        messageId: String, content: String?,
        senderID: String, receiverIDList: String,
        time: Long,
        baseMessage: BaseMarsIMData
    ) {
        val receiver: MutableList<String> = ArrayList()
        receiver.add(receiverIDList)
        baseMessage.apply {
            this.messageId = messageId
            this.content = content
            this.senderId = senderID
            this.receiverIds = receiver
            this.timeStamp = time
        }
    }

    /**
     * Read fresh on each access, so every message gets the wall-clock time in milliseconds at the
     * moment it is built.
     */
    private val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * A getter rather than a stored value: each access yields a new random UUID, so messages built
     * by the factory do not share an id.
     */
    private val messageId: String
        get() = UUID.randomUUID().toString()


}
