/*
 * Binds each Chat to a list row. The name and avatar come from the chat itself and fall back to
 * the profile of its first member, looked up in Model.
 */
package com.galravex.mars.bis.message.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.message.R
import com.galravex.mars.bis_im.bus.Chat
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.bis_im.utils.ChatUtils

/**
 * One row per chat: avatar, name, the newest message as the list shows it, its time and the
 * unread count (hidden at 0).
 */
class ChatListAdapter(layoutResId: Int, data: MutableList<Chat>) :
    BaseQuickAdapter<Chat, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Chat) {
        val context = holder.itemView.context
        // A chat with no members leaves people null, so the name and avatar fall back to null and
        // the gender to 0 for the default icon.
        val people = item.members.firstOrNull()?.let { Model.getInstance().queryPeople(it) }
        holder.setText(R.id.name, item.chatName ?: people?.nickName)
        MarsImageLoader.displayImage(
            holder.getView(R.id.head),
            item.iconUrl ?: people?.iconUrl,
            UserUtils.getGenderDefaultIcon(people?.gender ?: 0),
            context
        )
        // The first entry of chatMessages is the one shown; with no messages, the info and time
        // fields are blank.
        val lastMessage = item.chatMessages.firstOrNull()
        holder.setText(R.id.info, lastMessage?.let { ChatUtils.buildMessageAttentionInfo(context, it) } ?: "")
        holder.setText(R.id.time, lastMessage?.let { ChatUtils.formatDate(context, it.createTime) } ?: "")
        holder.setText(R.id.num, item.unReadMessageCount.toString())
        // Negative counts are hidden as well as 0.
        holder.setGone(R.id.num, item.unReadMessageCount <= 0)
    }
}
