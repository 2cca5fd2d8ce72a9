/*
 * Gives every invitation callback an empty body, so a subclass overrides only the events it needs.
 * Events it does not override are dropped without effect.
 */
package com.galravex.mars.bis.videocall.phone.impl

import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.phone.interfaces.MarsVideoChannelReceiveMsgListenerI

open class MarsVideoChannelReceiveMsgListenerImpl : MarsVideoChannelReceiveMsgListenerI {


    override fun onLocalInvitationReceivedByPeer(videoCall: VideoCall?) {

    }
    override fun onLocalInvitationAccepted(videoCall: VideoCall?) {

    }
    override fun onLocalInvitationRefused(videoCall: VideoCall?) {

    }
    override fun onLocalInvitationCanceled(videoCall: VideoCall?) {

    }
    override fun onLocalInvitationFailure(videoCall: VideoCall?) {

    }
    override fun onRemoteInvitationReceived(videoCall: VideoCall?) {

    }
    /**
     * The four remote-side outcome callbacks also receive a non-null channel id, while the
     * local-side callbacks and onRemoteInvitationReceived get only the call, which may be null.
     */
    override fun onRemoteInvitationAccepted(channelId: String, videoCall: VideoCall?) {

    }
    override fun onRemoteInvitationRefused(channelId: String, videoCall: VideoCall?) {

    }
    override fun onRemoteInvitationCanceled(channelId: String, videoCall: VideoCall?) {

    }
    override fun onRemoteInvitationFailure(channelId: String, videoCall: VideoCall?) {

    }

}
