/*
 * Receives the result of the tips dialog that PhoneCallController.openVideoCallPage shows for an
 * incoming call whose relationshipRemote is not 1. On success it opens routerPath with the page
 * flags and the callTag stored for this call's channel. On failure it cancels the call through the
 * controller instead.
 */
package com.galravex.mars.bis.videocall.phone

import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.utils.LogUtils

class OpenVideoCallResultCallback(
    private val routerPath: String,
    private val autoAnswer: Boolean,
    private val needResumeMatch: Boolean,
    private val needRing: Boolean,
    private val videoCall: VideoCall
): ResultCallback<Boolean?> {
    /**
     * The data value is ignored; reaching onSuccess alone sets online status 1 and navigates, and
     * callTag is null if videoCallMap has no entry for the channel.
     */
    override fun onSuccess(data: Boolean?) {
        LogUtils.d(PhoneCallController.TAG, "openVideoCallPage：非好友-start-router")
        UserOnlineStatusManager.setOnline(1)
        router().build(routerPath)
            .withBoolean("autoAnswer",autoAnswer)
            .withBoolean("needResumeMatch",needResumeMatch)
            .withBoolean("needRing",needRing)
            .withString("callTag",PhoneCallController.videoCallMap[videoCall.channelId])
            .navigation(App.getApplication())
    }

    /**
     * cancelCall only sends the refuse or cancel message and stops the ringtone; it does not clear
     * the controller's current call.
     */
    override fun onFail(message: String) {
        LogUtils.d(PhoneCallController.TAG, "openVideoCallPage：onFail$message")
        PhoneCallController.cancelCall()
        UserOnlineStatusManager.setUserOnlineStatus(1)
    }

}
