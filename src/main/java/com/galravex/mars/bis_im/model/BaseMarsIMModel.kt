/*
 * Base for IM models. It keeps a list of init listeners and, when notifyModelInited is called,
 * delivers onModelInited to each registered listener on the main thread. Subclasses supply
 * onCreate and onDestroy and may override runOnUIThread to change where notification runs. The
 * companion holds shared constants: a log tag, a worker thread name, load and storage limits, and
 * reserved negative string ids for service and feature senders.
 */
package com.galravex.mars.bis_im.model

import com.galravex.mars.bis_im.interfaces.MarsModelInitListener
import com.galravex.mars.lib.common.utils.ThreadUtils

@Suppress("GuardedBy")
abstract class BaseMarsIMModel {

    /**
     * Registration order is kept, so listeners are notified in the order they were added. A
     * listener added twice is notified twice, and remove drops only its first occurrence.
     */
    private val mModelInitListeners = ArrayList<MarsModelInitListener>()

    protected open fun runOnUIThread(runnable: Runnable?) {
        // A null runnable is dropped without running anything.
        if (runnable != null) ThreadUtils.runOnMainThread(runnable)
    }

    fun notifyModelInited() {
        // The loop runs inside the posted runnable, so it sees the listener list as it stands when
        // the main thread executes it, not when notifyModelInited was called.
        runOnUIThread {
            for (l in mModelInitListeners) {
                l.onModelInited()
            }
        }
    }

    fun addModelInitListener(listener: MarsModelInitListener) {
        mModelInitListeners.add(listener)
    }

    fun removeModelInitListener(listener: MarsModelInitListener) {
        mModelInitListeners.remove(listener)
    }

    abstract fun onCreate()

    abstract fun onDestroy()

    companion object {
        /**
         * LOG Tag
         */
        const val TAG = "BaseMarsIMModel"

        /**
         * Message 线程
         */
        const val WORK_THREAD_NAME = "liveChatWork"

        /**
         * 首次进入Chat 加载信息数量
         */
        const val DEFAULT_FIRST_TIME_CHAT_MESSAGE_LOAD_COUNT = 20

        /**
         * 保存Match数据的最大数量
         */
        const val MAX_SAVE_MATCH_DATA = 40

        /**
         * Server (平台服务消息)
         */
        const val SERVER_SENDER_ID = "-1"

        /**
         * Helper(帮助服务消息)
         */
        const val HELPER_SERVICE_SENDER_ID = "-2"

        /**
         * 通知(通知服务消息)
         */
        const val SERVER_SENDER_ID_NOTIFICATION = "-3"

        /**
         * Income(收入服务消息)
         */
        const val SERVER_SENDER_ID_INCOME = "-4"

        /**
         * Hello
         */
        const val HELLO_USER_ID = "-5"

        /**
         * Like
         */
        const val LIKE_USER_ID = "-6"

        /**
         * AD
         */
        const val AD_USER_ID = "-7"

        /**
         * BestMe
         */
        const val BEST_ME_USER_ID = "-8"

        /**
         * HotVideo(热视频)
         */
        const val HOT_VIDEO_USER_ID = "-9"

    }



}
