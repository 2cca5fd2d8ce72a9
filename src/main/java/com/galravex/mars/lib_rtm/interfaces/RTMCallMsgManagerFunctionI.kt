/*
 * Contract for one-to-one call invitations built on the Agora RTM LocalInvitation type, covering
 * sending, cancelling and answering them.
 */
package com.galravex.mars.lib_rtm.interfaces

import io.agora.rtm.LocalInvitation

/**
 * cancelLocalInvitation takes no argument, so an implementation keeps the pending invitation
 * itself.
 */
interface RTMCallMsgManagerFunctionI {
    //语音通讯 发送本地邀请
    fun sendLocalInvitation(channelId: String,remoteUserId: String, content: String)

    //创建本地邀请
    fun createLocalInvitation(channelId: String,remoteUserId: String, content: String):LocalInvitation?

    //取消本地邀请
    fun cancelLocalInvitation()

    //接受远程邀请
    fun acceptRemoteInvitation(channelId: String,source:String)

    //拒绝远程邀请
    fun refuseRemoteInvitation(channelId: String)
}
