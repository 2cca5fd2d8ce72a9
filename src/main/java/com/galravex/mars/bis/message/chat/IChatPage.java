/*
 * Gives the chat bottom panel the three things it needs from its page without tying it to the page
 * class.
 */
package com.galravex.mars.bis.message.chat;

import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.galravex.mars.bis.frame.gift.api.Gift;

/**
 * The chat page as the bottom panel sees it: the activity's fragment manager and resources (both
 * inherited from the activity) and the gift send.
 */
public interface IChatPage {

    FragmentManager getSupportFragmentManager();

    Resources getResources();

    void sendGift(Gift gift);
}
