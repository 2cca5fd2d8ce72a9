/*
 * Callback contract for channel events: connection state, local join success or error, remote join
 * and leave, local leave, face count and snapshot results. Channel events carry MarsChannelData,
 * which may be null.
 */
package com.galravex.mars.bis.videocall.phone.interfaces

import com.galravex.mars.bis.videocall.data.MarsChannelData

interface MarsVideoChannelListenerI {

    fun onConnectionStateChanged(marsChannelData: MarsChannelData?, state: Int, reason: Int)

    fun onLocalJoinedChannelSuccess(marsChannelData: MarsChannelData?, channel: String?, uid: Int, elapsed: Int)

    /**
     * Unlike the other numeric parameters here, the error code is nullable.
     */
    fun onLocalJoinedChannelError(marsChannelData: MarsChannelData?, code: Int?, msg: String?)

    /**
     * 脸部检测回调
     */
    fun onFaceChanged(faces: Int)

    fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int)


    fun onLeaveChannel()

    fun onRemoteJoinedChannelSuccess(marsChannelData: MarsChannelData?, uid: Int, elapsed: Int)

    fun onRemoteLeaveChannel(marsChannelData: MarsChannelData?, uid: Int)
}
