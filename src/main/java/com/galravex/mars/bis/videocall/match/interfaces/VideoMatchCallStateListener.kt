/*
 * Declares the callbacks through which a match video call reports its progress: acceptance on
 * either side, joining the channel, the end of the call with a CallEndReason, a finished snapshot
 * and changes in face count.
 */
package com.galravex.mars.bis.videocall.match.interfaces

import com.galravex.mars.bis.videocall.enums.CallEndReason
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData

/**
 * Unlike the invitation callbacks, the channel-join and end callbacks take nullable data.
 */
interface VideoMatchCallStateListener {
    /**
     * 本地发出的邀请被对方接受
     */
    fun onLocalInvitationAccepted(data: MarsIMMatchCallMsgData)

    /**
     * 接受了对方用户的邀请
     */
    fun onRemoteInvitationAccepted(data: MarsIMMatchCallMsgData)

    /**
     * 呼叫进入房间成功
     */
    fun onLocalJoinedChannelSuccess(data: MarsIMMatchCallMsgData?)

    /**
     * 被呼叫进入房间成功
     */
    fun onRemoteJoinedChannelSuccess(remoteId: Int, data: MarsIMMatchCallMsgData?)

    /**
     * 通话结束
     */
    fun onEnded(data: MarsIMMatchCallMsgData?, reason: CallEndReason)

    /**
     * 截图完成
     */
    fun onSnapshotTaken(
        uid: Int,
        filePath: String?,
        width: Int,
        height: Int,
        errCode: Int
    )

    /**
     * 人脸数量变化回调
     */
    fun onFaceChanged(faceSize: Int)
}
