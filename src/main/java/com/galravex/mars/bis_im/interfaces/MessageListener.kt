package com.galravex.mars.bis_im.interfaces

import com.galravex.mars.bis_im.bus.ChatMessage

/**
 * All four callbacks default to no-ops and accept null lists or messages.
 */
public interface MessageListener: BaseMessageListener {

    fun onNewMessage(list: MutableList<ChatMessage>?) {

    }

    fun onMessageStateChanged(message: ChatMessage?) {

    }

    fun onHistoryMessageLoaded(list: MutableList<ChatMessage>?) {

    }

    fun onMessageRemoved(list: MutableList<ChatMessage>?) {

    }
}
