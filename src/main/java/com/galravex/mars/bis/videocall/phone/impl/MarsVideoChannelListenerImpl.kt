/*
 * Implements every channel listener callback with an empty body, so a subclass overrides only the
 * events it cares about. Any event it leaves alone is silently ignored.
 */
package com.galravex.mars.bis.videocall.phone.impl

import com.galravex.mars.bis.videocall.data.MarsChannelData
import com.galravex.mars.bis.videocall.phone.interfaces.MarsVideoChannelListenerI

/**
 * Override members stay open in Kotlin, so subclasses can replace any of these methods without
 * further modifiers.
 */
open class MarsVideoChannelListenerImpl : MarsVideoChannelListenerI {
    override fun onConnectionStateChanged(marsChannelData: MarsChannelData?, state: Int, reason: Int) {

    }
    override fun onLeaveChannel() {

    }
    override fun onRemoteJoinedChannelSuccess(marsChannelData: MarsChannelData?, uid: Int, elapsed: Int) {

    }
    override fun onRemoteLeaveChannel(marsChannelData: MarsChannelData?, uid: Int) {

    }
    override fun onFaceChanged(faces: Int) {

    }

    override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {

    }

    override fun onLocalJoinedChannelSuccess(marsChannelData: MarsChannelData?, channel: String?, uid: Int, elapsed: Int) {

    }

    override fun onLocalJoinedChannelError(marsChannelData: MarsChannelData?, code: Int?, msg: String?) {

    }
}
