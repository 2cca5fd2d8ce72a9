/*
 * Provides helpers for incoming messages: recognizing server senders from app config and decoding
 * message text, with one shared instance.
 */
package com.galravex.mars.bis_im.impl.receive

import com.galravex.mars.bis_im.utils.MessageUtils
import com.galravex.mars.lib.common.app.App

open class BaseMarsIMReceiveImpl {

    private val serverAccountPrefix: List<String>?
    get() = App.appAttrConfig.serMsgFlg

    fun isServerSender(account: String?): Boolean {
        // This is an exact list match, and the list is read fresh on each call; a null list yields
        // false.
        return serverAccountPrefix?.contains(account) == true

    }


    fun decodeMessage(msg: String?): String? {
        return MessageUtils.decodeMessage(msg)
    }

    companion object {

        @JvmStatic
        val instance: BaseMarsIMReceiveImpl = BaseMarsIMReceiveImpl()
    }

}
