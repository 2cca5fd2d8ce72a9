/*
 * Broadcasts a video chat notification flag to every listener in a shared list. Adding the same
 * listener twice stores it twice, so it is then called twice per update, and a remove drops only
 * one copy.
 */
package com.galravex.mars.lib.common.utils

import com.galravex.mars.lib.common.status.IVideoChatNotificationListener

/**
 * 用户匹配的管理
 */
object UserMatchManger {
    var listener: IVideoChatNotificationListener? = null
    var listenerList: MutableList<IVideoChatNotificationListener> = mutableListOf()

    fun setVideoChatNotificationListener(listener: IVideoChatNotificationListener) {
        listenerList.add(listener)
    }

    fun removeVideoChatNotificationListener(listener: IVideoChatNotificationListener) {
        listenerList.remove(listener)
    }

    fun updateVideoChatNotificationChange(change: Boolean) {
        if (listenerList.size > 0) {
            listenerList.forEach {
                it.onVideoChatNotificationChange(change)
            }
        }
    }
}
