/*
 * Handles the failure side of a Boolean result. When the failure message is 2 and the person's
 * role is "2" or "3", it asks the chat screen's anchor view model for another anchor by that user
 * id. Success does nothing.
 */
package com.galravex.mars.bis.message.chat

import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.status.ResultCallback

internal class ChatActivityAnchorCallback(
    private val people: People, private val activity: ChatActivity
) : ResultCallback<Boolean> {
    override fun onSuccess(data: Boolean?) {}

    override fun onFail(message: String?) {
        if (message != null && message.toInt() == 2) {
            if (people.role.equals("2") || people.role.equals("3")) {
                activity.searchAnchorViewModel.getOtherAnchor(people.userId)
            }
        }
    }
}
