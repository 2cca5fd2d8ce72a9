/*
 * Starts a call to the given person from the chat screen through CallController, passing true.
 */
package com.galravex.mars.bis.message.chat

import com.galravex.mars.bis.videocall.CallController
import com.galravex.mars.lib.common.data.People

internal class ChatActivityCallDialogLambda(
    private val activity: ChatActivity, private val people: People
) : () -> Unit {
    override fun invoke() {
        CallController.call(activity, people, true)
    }
}
