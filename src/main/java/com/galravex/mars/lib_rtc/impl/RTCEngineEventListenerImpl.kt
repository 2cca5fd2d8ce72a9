/*
 * Default implementation of the engine event callbacks that writes each event's name and then its
 * arguments as debug logs through RTCLogUtils, except onFaceChanged, which does nothing. The class
 * is open so callers can subclass it and override only the events they need. It keeps no state,
 * and all of its output vanishes when RTCLogUtils.isDebug is false.
 */
package com.galravex.mars.lib_rtc.impl

import com.galravex.mars.lib_rtc.data.RTCStates
import com.galravex.mars.lib_rtc.enums.RTCUserOfflineReason
import com.galravex.mars.lib_rtc.interfaces.RTCEngineEventListenerI
import com.galravex.mars.lib_rtc.utils.RTCLogUtils

open class RTCEngineEventListenerImpl :RTCEngineEventListenerI{

    //网络连接状态发生变化回调
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        RTCLogUtils.showLogD("onConnectionStateChanged");
        // State and reason are logged as raw integers and are not mapped to RTCConnectionState or
        // RTCConnectionReason here.
        RTCLogUtils.showLogD("state=$state===reason=$reason");
    }
    //自己加入频道
    override fun onLocalJoinedChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        RTCLogUtils.showLogD("localUseJoinedChannelSuccess");
        RTCLogUtils.showLogD("channel=$channel,uid=$uid,elapsed=$elapsed");
    }
    //自己加入频道失败
    override fun onLocalJoinedChannelError(code: Int?, msg: String?) {
        RTCLogUtils.showLogD("localUseJoinedChannelError");
        RTCLogUtils.showLogD("code=$code,msg=$msg");

    }
    //远端用户加入频道
    override fun onRemoteJoinedChannelSuccess(uid: Int, elapsed: Int) {
        RTCLogUtils.showLogD("remoteUseJoinedChannelSuccess");
        RTCLogUtils.showLogD("uid=$uid,elapsed=$elapsed");
    }

    //远端用户离开频道
    override fun onRemoteLeaveChannel(uid: Int, reason: RTCUserOfflineReason) {
        RTCLogUtils.showLogD("remoteUseLeaveChannel");
        // Logs the description rather than the enum name, so USER_OFFLINE_QUIT prints its des
        // text.
        RTCLogUtils.showLogD("uid=$uid,reason=${reason.des}");
    }

    //快照回调
    override fun onSnapshotTaken(
        uid: Int,
        filePath: String?,
        width: Int,
        height: Int,
        errCode: Int
    ) {
        RTCLogUtils.showLogD("onSnapshotTaken");
        RTCLogUtils.showLogD("uid=$uid,filePath=$filePath,width=$width,height=$height,errCode=$errCode");

    }

    override fun onLeaveChannel(stats: RTCStates?) {
        RTCLogUtils.showLogD("onLeaveChannel");
        // With a null stats, each interpolated field prints as null instead of throwing.
        RTCLogUtils.showLogD("本地用户通话时长（秒），累计值=${stats?.totalDuration},当前频道内的用户人数=${stats?.users},开始建立连接到成功连接的时间（毫秒）=${stats?.connectTimeMs}");
    }

    //人脸数据更新
    override fun onFaceChanged(faces: Int) {

    }

}
