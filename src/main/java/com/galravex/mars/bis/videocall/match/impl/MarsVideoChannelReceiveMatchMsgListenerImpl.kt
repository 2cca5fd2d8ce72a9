/*
 * Supplies a listener for call-invitation events on both the calling and the called side in which
 * every callback has an empty body. A subclass can therefore override only the events it cares
 * about.
 */
package com.galravex.mars.bis.videocall.match.impl

import com.galravex.mars.bis.videocall.match.interfaces.MarsVideoChannelReceiveMatchMsgListenerI
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData

/**
 * Declared open so it can be subclassed; any callback that is not overridden ignores the
 * MarsIMMatchCallMsgData it receives.
 */
open class MarsVideoChannelReceiveMatchMsgListenerImpl :
    MarsVideoChannelReceiveMatchMsgListenerI {


    /**
     * 当呼叫者收到对方拒绝邀请时
     */
    override fun onLocalInvitationRefused(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当呼叫者收到对方接受邀请时
     */
    override fun onLocalInvitationAccepted(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当对方收到呼叫邀请时
     */
    override fun onLocalInvitationReceivedByPeer(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当呼叫者取消邀请时
     */
    override fun onLocalInvitationCanceled(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当呼叫者发出的邀请失败时
     */
    override fun onLocalInvitationFailure(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当被呼叫者收到邀请信息时
     */
    override fun onRemoteInvitationReceived(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当被呼叫者收到取消邀请时
     */
    override fun onRemoteInvitationCanceled(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当被呼叫者收到的邀请失败时
     */
    override fun onRemoteInvitationFailure(data: MarsIMMatchCallMsgData) {
    }


    /**
     * 当被呼叫者同意通话时
     */
    override fun onRemoteInvitationAccepted(data: MarsIMMatchCallMsgData) {
    }

    /**
     * 当被呼叫者拒绝通话时
     */
    override fun onRemoteInvitationRefused(data: MarsIMMatchCallMsgData) {

    }

}
