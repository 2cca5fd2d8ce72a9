/*
 * Keeps a private list of chats merged from ChatModel's three event streams and republishes it
 * after every event. Each observer changes mChats, then sortChatAndNotifyRefresh sorts it, posts a
 * copy to chatData and posts the unread total. Call init before requestChatList, because the
 * answer arrives as an onNewChat event. Call disconnect when done, since observeForever keeps the
 * observers attached until they are removed.
 */
package com.galravex.mars.bis.message.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis_im.bus.Chat
import com.galravex.mars.bis_im.model.ChatModel
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.lib.common.data.CommonDataLiveData

/**
 * The message tab's chat list, kept from ChatModel's new / changed / removed chat events and
 * handed on newest first through chatData. init attaches the observers and disconnect detaches
 * them.
 */
class ChatListViewModel(app: Application) : BaseViewModel(app) {

    val chatData = MutableLiveData<List<Chat>>()

    private val mChats = ArrayList<Chat>()

    private val onNewChat = Observer<ArrayList<Chat>> { list ->
        for (chat in list) {
            // Duplicates are found with Chat's equals, so a chat that is already listed stays as
            // it is and is not replaced.
            if (!mChats.contains(chat)) mChats.add(chat)
        }
        sortChatAndNotifyRefresh()
    }

    private val onChatInfoChanged = Observer<ArrayList<Chat>> { list ->
        for (chat in list) {
            val index = mChats.indexOf(chat)
            // A changed chat replaces its equal entry in place, and an unknown chat is appended,
            // so a change event can also add a chat.
            if (index >= 0) mChats[index] = chat else mChats.add(chat)
        }
        sortChatAndNotifyRefresh()
    }

    private val onChatRemoved = Observer<ArrayList<Chat>> { list ->
        mChats.removeAll(list)
        sortChatAndNotifyRefresh()
    }

    fun init() {
        ChatModel.getInstance().onNewChat.observeForever(onNewChat)
        ChatModel.getInstance().onChatInfoChanged.observeForever(onChatInfoChanged)
        ChatModel.getInstance().onChatRemoved.observeForever(onChatRemoved)
    }

    /**
     * ChatModel answers through onNewChat, at once or once the model has loaded.
     */
    fun requestChatList() {
        Model.getInstance().requestChatList()
    }

    /**
     * Newest message first; posts a copy so the page can refill its own list, and the unread total
     * for the home tab's badge.
     */
    fun sortChatAndNotifyRefresh() {
        mChats.sortByDescending { it.getLastMessageSendTime() }
        // setValue needs the main thread, where LiveData delivers these events; the unread total
        // uses postValue and can arrive a little later.
        chatData.value = ArrayList(mChats)
        // Sums the counts of all chats: unread counts of 2, 0 and 5 give 7.
        CommonDataLiveData.unreadCount.postValue(mChats.sumOf { it.unReadMessageCount })
    }

    fun disconnect() {
        ChatModel.getInstance().onNewChat.removeObserver(onNewChat)
        ChatModel.getInstance().onChatInfoChanged.removeObserver(onChatInfoChanged)
        ChatModel.getInstance().onChatRemoved.removeObserver(onChatRemoved)
    }
}
