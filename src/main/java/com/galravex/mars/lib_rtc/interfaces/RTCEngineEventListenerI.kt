/*
 * Declares the engine events a listener receives: connection changes, local and remote joins and
 * leaves, snapshots, leaving the channel, and face updates. Connection state and reason arrive as
 * raw integers, while a remote departure carries a typed RTCUserOfflineReason.
 * RTCEngineEventListenerImpl provides a logging default for each method.
 */
package com.galravex.mars.lib_rtc.interfaces

import com.galravex.mars.lib_rtc.data.RTCStates
import com.galravex.mars.lib_rtc.enums.RTCUserOfflineReason

interface RTCEngineEventListenerI {
     //网络连接状态发生变化回调
     fun onConnectionStateChanged(state: Int, reason: Int)
     //自己加入频道
     fun onLocalJoinedChannelSuccess(channel: String?, uid: Int, elapsed: Int)
     //自己加入频道失败
     fun onLocalJoinedChannelError(code: Int?, msg: String?)
     //远端用户加入频道
     fun onRemoteJoinedChannelSuccess(uid: Int, elapsed: Int)
     //远端用户离开频道
     fun onRemoteLeaveChannel(uid: Int, reason: RTCUserOfflineReason)
     //快照回调
     fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int)
     //离开频道
     fun onLeaveChannel(stats:RTCStates?)
     //人脸数据更新
	 fun onFaceChanged(faces:Int)
}
