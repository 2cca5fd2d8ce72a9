/*
 * Handles translation failure by marking the text message TRANSLAT_DEFEAT. notifyDataSetChanged
 * then rebinds the whole message list so the failed state shows.
 */
package com.galravex.mars.bis.message.chat

import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.enums.TranslateType

internal class ChatActivityMsgHolderBindData3Failure(
    private val chatTextMessage: ChatTextMessage, private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        chatTextMessage.isTranslation = TranslateType.TRANSLAT_DEFEAT
        activity.mMessageAdapter.notifyDataSetChanged()
    }
}
