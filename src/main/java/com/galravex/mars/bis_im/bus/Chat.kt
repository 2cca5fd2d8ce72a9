package com.galravex.mars.bis_im.bus

import com.galravex.mars.bis_im.utils.ChatUtils

/**
 * 在最近会话列表中
 * 一条Chat是一个显示view，内部包含最新的一条消息信息，未读数量
 *
 */
open class Chat(open val chatId: String) : ChatMessage.OnMessageReadListener {


    //置顶时间
    open var topTime: Long = 0

    open val chatMessages = arrayListOf<ChatMessage>()

    open var unReadMessageCount: Int = 0

    open var isAtTop: Boolean = false

    //创建时间
    open var createTime :Long= 0

    open var isAllMessageLoaded: Boolean = false

    //聊天名称，头像url，是否是广告，聊天成员id
    open var chatName: String? = null
    open var iconUrl: String? = null
    open var isAd = false
    open val members: MutableSet<String> = mutableSetOf()

    //是否有未读礼物消息
    open var isHasUnReadGifts: Boolean = false


    open fun addMember(userIds: Collection<String>?) {
        members.addAll(userIds!!)
    }

    open fun addMember(userId: String) {
        members.add(userId)
    }


    override fun equals(other: Any?): Boolean {
        return if (other is Chat) {
            chatId == other.chatId
        } else {
            false

        }
    }


    fun getLastMessageSendTime(): Long {
        if (chatMessages.isNotEmpty()) {
            return chatMessages[0].createTime
        }
        return 0
    }

    open fun addNewMessage(message: ChatMessage) {
        chatMessages.add(0, message)
        if (!message.isRead()) {
            unReadMessageCount++
            if (message.type == ChatMessage.CONTENT_TYPE_GIFT) {
                isHasUnReadGifts = true
            }
        }
    }

    /**
     * 新增未读消息
     */
    open fun addNewMessages(messages: ArrayList<ChatMessage>) {
        chatMessages.addAll(0, messages)
        for (message in messages) {
            if (!message.isRead()) {
                unReadMessageCount++
            }
        }
    }

    /**
     * 新增历史消息
     */
    open fun addHistoryMessages(messages: ArrayList<ChatMessage>?) {
        chatMessages.addAll(messages!!)
    }

    open fun removeMessage(message: ChatMessage) {
        chatMessages.remove(message)
    }


    /**
     * 将所有未读消息标记为已读，并返回被标记的消息
     */
    open fun setAllMessageRead(): ArrayList<ChatMessage> {
        val messages = arrayListOf<ChatMessage>()
        for (message in chatMessages) {
            message.removeOnMessageReadListener(this)
            if (!message.isRead()) {
                message.setRead(true)
                messages.add(message)
            }
        }
        isHasUnReadGifts = false
        unReadMessageCount = 0
        return messages
    }

    /**
     * 消息已读监听器的回调，数据转发
     */
    override fun onMessageRead(message: ChatMessage) {
        if (chatId == message.chatId) {
            if (unReadMessageCount > 0) {
                unReadMessageCount--
            }
            isHasUnReadGifts = false
            message.removeOnMessageReadListener(this)
        }
    }

    /**
     * 是否是通知消息
     */
    fun isServerChat(): Boolean {
        return ChatUtils.isServerMessage(chatId)
    }

    fun isServerNotificationChat(): Boolean {
        return ChatUtils.isNotifiedServerMessage(chatId)
    }

    fun isServerIncomeChat(): Boolean {
        return ChatUtils.isIncomeMsg(chatId)
    }

}
