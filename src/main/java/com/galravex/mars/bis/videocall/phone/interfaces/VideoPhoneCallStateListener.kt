/*
 * Listener for call progress: ending with an optional reason, local and remote channel joins,
 * accepted invitations, face count and snapshots. Both accepted-invitation callbacks take a
 * non-null VideoCall.
 */
package com.galravex.mars.bis.videocall.phone.interfaces

import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.enums.CallEndReason

interface VideoPhoneCallStateListener {
    fun onEnded(call: VideoCall?, reason: CallEndReason?)

    fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int)

    fun onFaceChanged(faceSize: Int)

    fun onLocalJoinedChannelSuccess(call: VideoCall?)

    fun onLocalInvitationAccepted(videoCall: VideoCall)

    fun onRemoteJoinedChannelSuccess(remoteId: Int, call: VideoCall?)

    fun onRemoteInvitationAccepted(videoCall: VideoCall)
}
