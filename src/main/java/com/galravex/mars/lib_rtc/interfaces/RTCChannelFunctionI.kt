/*
 * Declares the channel operations an engine wrapper exposes: joining and leaving a channel,
 * attaching local and remote views, preview control and snapshots.
 */
package com.galravex.mars.lib_rtc.interfaces

import android.view.ViewGroup

import com.galravex.mars.lib_rtc.data.ChannelData

interface RTCChannelFunctionI {

    fun joinChannel(channelData:ChannelData):Int?;

    fun leaveChannel();

    fun switchPreviewView(containerLocal:ViewGroup,containerRemote: ViewGroup);

    fun setView(container: ViewGroup,userId:Int,isLocal:Boolean);

    fun snapshotTaken(uid:Int,filePath:String?);

    fun startPreview(localView:ViewGroup);

    fun stopPreview();


}
