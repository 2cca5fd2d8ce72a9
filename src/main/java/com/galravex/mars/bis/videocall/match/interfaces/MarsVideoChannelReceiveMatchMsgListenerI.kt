/*
 * Declares ten callbacks for call-invitation messages, five for the side that sent the invitation
 * (Local) and five for the side that received it (Remote). Each callback is passed the message
 * data of its event.
 */
package com.galravex.mars.bis.videocall.match.interfaces

import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData

interface MarsVideoChannelReceiveMatchMsgListenerI {

    fun onLocalInvitationRefused(data: MarsIMMatchCallMsgData)

    fun onLocalInvitationAccepted(data: MarsIMMatchCallMsgData)

    fun onLocalInvitationCanceled(data: MarsIMMatchCallMsgData)

    fun onLocalInvitationFailure(data: MarsIMMatchCallMsgData)

    fun onLocalInvitationReceivedByPeer(data: MarsIMMatchCallMsgData)

    fun onRemoteInvitationReceived(data: MarsIMMatchCallMsgData)

    fun onRemoteInvitationCanceled(data: MarsIMMatchCallMsgData)

    fun onRemoteInvitationFailure(data: MarsIMMatchCallMsgData)

    fun onRemoteInvitationAccepted(data: MarsIMMatchCallMsgData)

    fun onRemoteInvitationRefused(data: MarsIMMatchCallMsgData)

}
