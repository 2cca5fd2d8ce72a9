/*
 * Handles translation success by storing the translated text p1 on the message and marking it
 * TRANSLATE_Finish. notifyDataSetChanged then rebinds the full message list so the result appears.
 */
package com.galravex.mars.bis.message.chat

import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.enums.TranslateType

internal class ChatActivityMsgHolderBindData2Success(
    private val chatTextMessage: ChatTextMessage, private val activity: ChatActivity
) : (String) -> Unit {
    override fun invoke(p1: String) {
        chatTextMessage.isTranslation = TranslateType.TRANSLATE_Finish
        chatTextMessage.translation = p1
        activity.mMessageAdapter.notifyDataSetChanged()
    }
}
