/*
 * Callback contract for the invitation lifecycle, with five callbacks for invitations sent from
 * this side and five for invitations from the remote side. Each set covers arrival, acceptance,
 * refusal, cancellation and failure.
 */
package com.galravex.mars.bis.videocall.phone.interfaces

import com.galravex.mars.bis.videocall.bus.VideoCall

interface MarsVideoChannelReceiveMsgListenerI {

    fun onLocalInvitationReceivedByPeer(videoCall: VideoCall?)//邀请已到达

    fun onLocalInvitationAccepted(videoCall: VideoCall?)//呼叫对方成功

    fun onLocalInvitationRefused(videoCall: VideoCall?)//对方拒绝本地用户通话邀

    fun onLocalInvitationCanceled(videoCall: VideoCall?)//收到本地用户取消通话邀请的回调

    fun onLocalInvitationFailure(videoCall: VideoCall?)//通话失败

    /**
     * 呼叫方收到远端呼叫过程中的回调
     */
    fun onRemoteInvitationReceived(videoCall: VideoCall?) //本地用户收到呼叫邀请

    /**
     * These remote-side results also receive the channel id, which is never null.
     */
    fun onRemoteInvitationAccepted(channelId: String, videoCall: VideoCall?) //本地邀请被接受

    fun onRemoteInvitationRefused(channelId: String, videoCall: VideoCall?) //对方拒绝通话邀请

    fun onRemoteInvitationCanceled(channelId: String, videoCall: VideoCall?) //本地收到取消通话邀请

    fun onRemoteInvitationFailure(channelId: String, videoCall: VideoCall?) //通话邀请失败



}
