/*
 * Exposes ActivityChatBinding.inflate as a function object by delegating to its method reference.
 */
package com.galravex.mars.bis.message.chat

import android.view.LayoutInflater

import com.galravex.mars.bis.message.databinding.ActivityChatBinding

object ChatActivityInflater : (LayoutInflater) -> ActivityChatBinding by ActivityChatBinding::inflate
