/*
 * Connects `VideoCallManager` call records to `VideoCallMessage`. `onCreate` registers a delegate
 * that passes each record's user id, status, call time and sender flag on unchanged. `onDestroy`
 * unregisters that same delegate, so the two calls should be made as a pair.
 */
package com.galravex.mars.bis.main

import com.galravex.mars.bis.main.message.ChatVideoCallMessageReceiver
import com.galravex.mars.bis.videocall.VideoCallManager
import com.galravex.mars.bis_im.bus.VideoCallMessage

import kotlin.jvm.JvmStatic

object AppDelegateManager {

    private val TAG = "AppDelegateManager"

    // VideoCallMessage相关
    private val chatVideoCallMessageReceiver = ChatVideoCallMessageReceiver()

    /**
     * Kept as a single stored instance so that registering and unregistering use the same object.
     */
    private val videoRecordDelegate = object : VideoCallManager.VideoRecordDelegate {
        override fun addVideoCallMessage(
            remoteUserId: String?,
            videoCallStatus: Int,
            callTime: Int,
            isSender: Boolean
        ) {
            VideoCallMessage.addVideoCallMessage(
                remoteUserId,
                videoCallStatus,
                callTime,
                isSender
            )
        }
    }

    @JvmStatic
    fun onCreate() {
        // VideoCallMessage相关
        VideoCallManager.registerVideoRecordDelegate(videoRecordDelegate)
    }

    @JvmStatic
    fun onDestroy() {

        // VideoCallMessage相关
        VideoCallManager.unRegisterVideoRecordDelegate(videoRecordDelegate)
    }

}
