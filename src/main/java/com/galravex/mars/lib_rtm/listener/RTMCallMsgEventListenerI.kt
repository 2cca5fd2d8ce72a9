package com.galravex.mars.lib_rtm.listener

//=========================================  消息 ====================================

interface RTMCallMsgEventListenerI {

    //本地邀请请别人被对方接受
    fun onLocalInvitationAccepted(remoteId: String?, content: String?, response: String?)

    //本地邀请被别人拒绝
    fun onLocalInvitationRefused(remoteId: String?, content: String?, response: String?)

    //对方收到我方发起的呼叫
    fun onLocalInvitationReceivedByPeer(remoteId: String?, content: String?)

    //本地邀请失败
    fun onLocalInvitationFailure(invitee: String?, error: Int, content: String?)

    //本地邀请被取消
    fun onLocalInvitationCanceled(remoteId: String?, content: String?)

    //别人向我发起呼叫成功
    fun onRemoteInvitationReceived(remoteId: String?, content: String?)

    //我接受呼叫
    fun onRemoteInvitationAccepted(remoteId: String?, content: String?)

    //我拒绝呼叫
    fun onRemoteInvitationRefused(remoteId: String?, content: String?)

    //别人取消对我的呼叫
    fun onRemoteInvitationCanceled(remoteId: String?, content: String?)

    //呼叫失败
    fun onRemoteInvitationFailure(remoteId: String?, error: Int, content: String?)
}
