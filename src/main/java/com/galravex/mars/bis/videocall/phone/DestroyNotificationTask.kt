/*
 * Removes notification 9500 and the video-chat message notification; destroy posts it to the main
 * thread after clearing call state.
 */
package com.galravex.mars.bis.videocall.phone

import com.galravex.mars.lib.common.utils.NotifyUtil

/**
 * 清除来电相关的消息通知
 */
class DestroyNotificationTask : Runnable {
    override fun run() {
        NotifyUtil.getInstance().removeNotification(9500)
        NotifyUtil.getInstance().removeVideoChatMessageNotification()
    }
}
