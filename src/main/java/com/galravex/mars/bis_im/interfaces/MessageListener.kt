package com.galravex.mars.bis_im.interfaces

import com.galravex.mars.bis_im.bus.ChatMessage

/**
 * All four callbacks default to no-ops; a removed list or a changed message may be null.
 */
public interface MessageListener: BaseMessageListener {

    fun onNewMessage(list: List<ChatMessage>) {

    }

    fun onMessageStateChanged(message: ChatMessage?) {

    }

    fun onHistoryMessageLoaded(list: List<ChatMessage>) {

    }

    fun onMessageRemoved(list: List<ChatMessage>?) {

    }
}
