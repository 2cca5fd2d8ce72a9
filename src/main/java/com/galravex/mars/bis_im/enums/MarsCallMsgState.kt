/*
 * Numbers the ten call-invitation events from 0 to 9, each with a Chinese description of whether
 * it is reported to the caller (onLocal entries) or the callee (onRemote entries).
 */
package com.galravex.mars.bis_im.enums

enum class MarsCallMsgState(var state:Int, var des:String){

    onLocalInvitationReceivedByPeer(0,"返回给主叫：被叫已收到呼叫邀请"),
    onLocalInvitationAccepted(1,"返回给主叫：被叫已接受呼叫邀请"),
    onLocalInvitationRefused(2,"返回给主叫：被叫已拒绝呼叫邀请"),
    onLocalInvitationCanceled(3,"返回给主叫：呼叫邀请已被取消"),
    onRemoteInvitationReceived(4,"返回给被叫：收到一个呼叫邀请"),
    onRemoteInvitationAccepted(5,"返回给被叫：接受呼叫邀请成功"),
    onRemoteInvitationRefused(6,"返回给被叫：拒绝呼叫邀请成功"),
    onRemoteInvitationCanceled(7,"返回给被叫：主叫已取消呼叫邀请"),
    /**
     * The two failure codes, 8 and 9, come after both groups rather than inside them.
     */
    onLocalInvitationFailure(8,"返回给主叫：呼叫邀请进程失败"),
    onRemoteInvitationFailure(9,"返回给被叫：来自主叫的呼叫邀请进程失败")


}
