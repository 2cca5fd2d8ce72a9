/*
 * Receives peer-to-peer IM events through one typed callback per kind. The kinds are chat
 * messages, friend function requests, raw server text, and the result of an outgoing send. They
 * also cover channel join errors, stop-join notices, ended calls, busy signals, and reports with
 * their removal. No callback has a default, so an implementor must provide all of them.
 */
package com.galravex.mars.bis_im.interfaces.receive

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.data.chat.MainMarsIMChatMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMJoinChannelErrorMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMReportMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMStopJoinChannelMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMVideoCallEndMessage
import com.galravex.mars.bis_im.data.chat.MarsIMFriendFunctionMessage

interface MarsIMReceivePeerListenerI {
    fun onReceiveChatMessage(rtmPeerMsg: MainMarsIMChatMessage)

    /**
     * 收到好友功能请求
     */
    fun onMsgFunctionRequest(rtmPeerMsg: MarsIMFriendFunctionMessage)

    /**
     * 服务器Msg
     */
    fun onMsgServer(rtmPeerMsg: String?)

    /**
     * 消息发送成功
     */
    fun onMsgSendSuccess(data: BaseMarsIMData)

    /**
     * 加入频道Error消息
     */
    fun onMsgJoinRoomError(rtmPeerMsg: MainMarsIMJoinChannelErrorMessage)

    /**
     * 加入频道StopJoinMsg消息
     */
    fun onMsgStopJoinRoom(rtmPeerMsg: MainMarsIMStopJoinChannelMessage)

    /**
     * 掐断视频/语音
     */
    fun onMsgEndCallVideo(rtmPeerMsg: MainMarsIMVideoCallEndMessage)

    /**
     * 消息发送失败
     */
    fun onMsgSendFailed(data: BaseMarsIMData)

    /**
     * 对方忙
     */
    fun onMsgBusy()

    /**
     * 举报
     */
    fun onMsgReported(reportMessage: MainMarsIMReportMessage)

    /**
     * 移除举报
     */
    fun onMsgRemoveReport(reportMessage: MainMarsIMReportMessage)
}
