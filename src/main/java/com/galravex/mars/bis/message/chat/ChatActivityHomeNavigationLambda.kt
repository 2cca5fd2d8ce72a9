/*
 * Navigates from the chat screen to the "/main/home" route with isFromCall set to true.
 * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing home instance.
 */
package com.galravex.mars.bis.message.chat

import android.content.Intent

import com.galravex.mars.bis.frame.utils.router

internal class ChatActivityHomeNavigationLambda(
    private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        router().build("/main/home").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withBoolean("isFromCall", true).navigation(activity)
    }
}
