/*
 * Common binding call for the holders of chat message rows.
 */
package com.galravex.mars.bis.message.chat

import com.galravex.mars.bis_im.bus.ChatMessage

/**
 * A chat row holder that fills its views from one message.
 */
interface IBindData {
    fun bindData(data: ChatMessage)
}
