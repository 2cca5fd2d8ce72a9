/*
 * Routes peer messages to the given listeners and to the shared Model. Report messages and
 * friend-function requests go straight to the listener list. Friend-function requests are
 * deduplicated by messageId through the shared MarsIMSDK.mChatReceiveMessage set. Chat messages
 * arrive as a JSON string. The string is parsed once to read the id and type, parsed again as the
 * gift or text class, converted to a ChatMessage, and added to the Model on the main thread unless
 * the sender is blocked. For send results, report types are passed to listeners, and failed chat
 * sends update the stored message's state to -1.
 */
package com.galravex.mars.bis_im

import android.text.TextUtils
import com.galravex.mars.bis_im.bus.ChatGiftMessage
import com.galravex.mars.bis_im.bus.ChatMessage
import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.data.chat.MainMarsIMChatMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMReportMessage
import com.galravex.mars.bis_im.data.chat.MarsIMFriendFunctionMessage
import com.galravex.mars.bis_im.data.chat.MarsIMGiftChatMessage
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatMessage
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.bis_im.impl.receive.MarsIMReceivePeerListenerImpl
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.bis_im.utils.ChatUtils
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils

/**
 * 接受到消息
 */
object MarsIMReceiveMessageController {

    /**
     * 处理收到的举报消息
     * @param mainMarsIMReportMessage
     */
    fun handleReceiveReportMsg(
        mainMarsIMReportMessage: MainMarsIMReportMessage,
        marsIMReceivePeerListenerImplList: List<MarsIMReceivePeerListenerImpl>
    ) {
        // Only REPORT and REMOVE_REPORT are dispatched. Any other type is dropped without notice.
        if (mainMarsIMReportMessage.type == MarsIMMessageType.MainType.REPORT.type) {
            for (listenerImpl in marsIMReceivePeerListenerImplList) {
                listenerImpl.onMsgReported(mainMarsIMReportMessage)
            }
        } else if (mainMarsIMReportMessage.type == MarsIMMessageType.MainType.REMOVE_REPORT.type) {
            for (listenerImpl in marsIMReceivePeerListenerImplList) {
                listenerImpl.onMsgRemoveReport(mainMarsIMReportMessage)
            }
        }
    }

    /**
     * 处理收到的朋友功能消息
     * @param marsIMFriendFunctionMessage
     * @param marsIMReceivePeerListenerImplList
     */
    fun handleReceiveFunctionMsg(
        marsIMFriendFunctionMessage: MarsIMFriendFunctionMessage,
        marsIMReceivePeerListenerImplList: List<MarsIMReceivePeerListenerImpl>
    ) {
        // A message without an id cannot be deduplicated, so it is dropped.
        val messageId = marsIMFriendFunctionMessage.messageId ?: return;
        // A repeated messageId is skipped, so each request reaches the listeners once. That holds
        // until handleReceiveChatMsg removes the same id from the shared set.
        if (!MarsIMSDK.mChatReceiveMessage.contains(messageId)) {
            MarsIMSDK.mChatReceiveMessage.add(messageId)
            for (listenerImpl in marsIMReceivePeerListenerImplList) {
                listenerImpl.onMsgFunctionRequest(marsIMFriendFunctionMessage)
            }
        }
    }

    /**
     * 处理收到的聊天信息
     * @param decodeMessage
     * @param marsIMReceivePeerListenerImplList
     */
    fun handleReceiveChatMsg(
        decodeMessage: String,
        marsIMReceivePeerListenerImplList: List<MarsIMReceivePeerListenerImpl>
    ) {
        // This first parse only needs messageId and typeValue. The full typed parse of the same
        // string happens in handleChatMessage.
        val marsIMData = GsonUtils.toObject(
            decodeMessage, MainMarsIMChatMessage::class.java
        )
        if (marsIMData == null) {
            return
        }
        val messageId = marsIMData.messageId ?: return
        // The id is removed from the shared set. A later friend-function message with this id
        // would then reach the listeners again.
        MarsIMSDK.mChatReceiveMessage.remove(messageId)
        // 通知新的消息
        notifyNewChatMessage(handleChatMessage(marsIMData, decodeMessage))
    }

    /**
     * 处理发送消息反馈
     * @param isSuccess
     * @param baseMarsIMData
     * @param marsIMReceivePeerListenerImplList
     */
    fun handleSendResultMsg(
        isSuccess: Boolean,
        baseMarsIMData: BaseMarsIMData,
        marsIMReceivePeerListenerImplList: List<MarsIMReceivePeerListenerImpl>
    ) {
        when (baseMarsIMData.type) {
            MarsIMMessageType.MainType.REPORT.type,
            MarsIMMessageType.MainType.REMOVE_REPORT.type -> {

                for (listenerImpl in marsIMReceivePeerListenerImplList) {
                    listenerImpl.onMsgSendSuccess(baseMarsIMData)
                }
            }
            // FRIEND results, and the call and match types listed below, are accepted but cause no
            // action here.
            MarsIMMessageType.MainType.FRIEND.type -> {

            }
            MarsIMMessageType.MainType.CHAT.type -> {

                // A CHAT result must carry a MainMarsIMChatMessage, and a gift or text result must
                // carry the matching subclass. Otherwise these casts throw ClassCastException.
                val chatMessage = baseMarsIMData as MainMarsIMChatMessage
                if (chatMessage.typeValue == MarsIMMessageType.ChatType.GIFT.type) {
                    // 礼物消息
                    if (!isSuccess) {
                        val giftMessage = handleGiftChatMessage(baseMarsIMData as MarsIMGiftChatMessage)
                        giftMessage.setRead(true)
                        // 更新消息状态
                        notifyChatMessageStateChange(
                            giftMessage,
                            -1
                        )
                    }
                } else {
                    // 文字消息
                    if (!isSuccess) {
                        // Passing true makes the derived channel id put the sender first.
                        val textMessage = handleTextChatMessage(
                            true,
                            baseMarsIMData as MarsIMTextChatMessage
                        )
                        textMessage.setRead(true)
                        // 更新消息状态
                        notifyChatMessageStateChange(
                            textMessage,
                            -1
                        )
                    }
                }
            }
            MarsIMMessageType.MainType.MISSED.type,
            MarsIMMessageType.MainType.VIDEO_CALL_END.type,
            MarsIMMessageType.MainType.P2P_MATCH_END.type,
            MarsIMMessageType.MainType.P2P_CALL_MATCH_VIDEO.type,
            MarsIMMessageType.MainType.P2P_CALL_USER_BUSY.type -> {
            }
        }

    }

    /**
     * 处理收到的聊天消息
     * @param marsIMData
     */
    private fun handleChatMessage(
        marsIMData: MainMarsIMChatMessage,
        decodeMessage: String
    ): ChatMessage? {
        val chatGiftMessage: ChatGiftMessage
        val chatTextMessage: ChatTextMessage

        // Any typeValue other than GIFT, including an unknown one, is treated as text.
        if (marsIMData.typeValue == MarsIMMessageType.ChatType.GIFT.type) {
            // 礼物消息
            val giftMessage = GsonUtils.toObject(
                decodeMessage, MarsIMGiftChatMessage::class.java
            )
            // If the typed parse fails, null is returned. notifyNewChatMessage treats null as
            // nothing to deliver.
            if (giftMessage == null) {
                return null
            }
            chatGiftMessage = handleGiftChatMessage(giftMessage)
            return chatGiftMessage
        } else {
            // 文字消息
            val textMessage = GsonUtils.toObject(
                decodeMessage, MarsIMTextChatMessage::class.java
            )
            if (textMessage == null) {
                return null
            }

            chatTextMessage = handleTextChatMessage(false, textMessage)
            return chatTextMessage
        }
    }

    /**
     * 处理文字消息
     * @param isSend
     * @param marsIMTextChatMessage
     */
    private fun handleTextChatMessage(
        isSend: Boolean,
        marsIMTextChatMessage: MarsIMTextChatMessage
    ): ChatTextMessage {
        // textContent is first tried as JSON for MarsIMTextChatContent. If that parse fails, both
        // fields of a fallback content are filled with the plain content string.
        val marsIMTextChatContent = GsonUtils.toObject(
            marsIMTextChatMessage.textContent,
            MarsIMTextChatContent::class.java
        )
        var textChatContent = marsIMTextChatContent
        if (marsIMTextChatContent == null) {
            textChatContent = MarsIMTextChatContent(
                marsIMTextChatMessage.content,
                marsIMTextChatMessage.content
            )
        }
        // The channel id is derived only when it is missing, and it is written back into the
        // message object. Either way the local user's id comes first. For example, A sending to B
        // gives create1V1ChatId(A, B), and B receiving from A gives create1V1ChatId(B, A).
        // senderId and receiverIds must be non-null and non-empty, or the !! operators and the
        // index throw.
        if (TextUtils.isEmpty(marsIMTextChatMessage.channelID)) {
            if (isSend) {
                marsIMTextChatMessage.channelID = ChatUtils.create1V1ChatId(
                    marsIMTextChatMessage.senderId!!,
                    marsIMTextChatMessage.receiverIds!![0]
                )
            } else {
                marsIMTextChatMessage.channelID = ChatUtils.create1V1ChatId(
                    marsIMTextChatMessage.receiverIds!![0], marsIMTextChatMessage.senderId!!
                )
            }
        }

        // Only the first receiver is kept, a missing timestamp becomes 0, and the message type is
        // always TEXT.
        val chatTextMessage = ChatTextMessage(
            marsIMTextChatMessage.channelID,
            marsIMTextChatMessage.senderId,
            marsIMTextChatMessage.receiverIds?.get(0),
            textChatContent,
            marsIMTextChatMessage.messageId,
            marsIMTextChatMessage.timeStamp ?: 0,
            MarsIMMessageType.ChatType.TEXT.type
        )
        return chatTextMessage
    }

    /**
     * 处理礼物消息
     * @param giftMessage
     */
    private fun handleGiftChatMessage(giftMessage: MarsIMGiftChatMessage): ChatGiftMessage {
        val channelID = giftMessage.channelID
        val senderId = giftMessage.senderId
        // A missing receiver list becomes "0" and a missing timestamp becomes 0L. The gift fields
        // are copied as they are.
        val receiverId = giftMessage.receiverIds?.get(0) ?: "0"
        val messageId = giftMessage.messageId
        val timestamp = giftMessage.timeStamp ?: 0L
        val giftId = giftMessage.giftId
        val giftStar = giftMessage.giftStar
        val giftGold = giftMessage.giftGold
        val giftAnimation = giftMessage.giftAnimation
        val giftAnimationBig = giftMessage.giftAnimationBig
        val chatGiftMessage = ChatGiftMessage(
            channelID,
            senderId,
            receiverId,
            messageId,
            timestamp,
            giftId,
            giftStar,
            giftGold,
            giftAnimation,
            giftAnimationBig
        )
        return chatGiftMessage
    }

    /**
     * 通知新的消息
     * @param message
     */
    private fun notifyNewChatMessage(message: ChatMessage?) {
        // A null message comes from a failed parse in handleChatMessage and is ignored.
        if (message == null) {
            return
        }
        // All Model reads and writes here run on the main thread.
        runOnUIThread {
            val model = Model.getInstance()
            val people = model.queryPeople(message.sender)
            val signInUser = model.currentUser
            if (people != null && signInUser != null && signInUser.isUserWorkLoadSwitch) {
                val isTextMessage = message is ChatTextMessage
            }
            // A message from a blocked sender is never added to the Model.
            if (!model.isBlock(message.sender)) {

                Model.getInstance().addChatMessage(message)
            }


        }
    }

    /**
     * 更新聊天状态
     * @param message
     * @param messageState
     */
    private fun notifyChatMessageStateChange(message: ChatMessage, messageState: Int) {
        // The state change is applied on the main thread, and only when the sender is not blocked.
        // This mirrors the check made for new messages.
        runOnUIThread {
            LogUtils.d(MarsIMSDK.TAG, "notifyChatMessageStateChange")
            if (!Model.getInstance().isBlock(message.sender)) {
                LogUtils.d(MarsIMSDK.TAG, "不是拉黑的关系")

                Model.getInstance().updateMessageState(message, messageState)
            }
        }
    }

    /**
     * 在主线程执行
     * @param runnable
     */
    private fun runOnUIThread(runnable: Runnable) {
        ThreadUtils.runOnMainThread(runnable)
    }


}
