/*
 * Chat message batch callbacks with defaults: handMessage returns false and onMessageRead does
 * nothing.
 */
package com.galravex.mars.bis_im.interfaces

import com.galravex.mars.bis_im.bus.ChatMessage

interface BaseMessageListener {

    /**
     * 处理消息
     */
    fun handMessage(list: List<ChatMessage>): Boolean = false

    fun onMessageRead(list: List<ChatMessage>) {

    }
}
