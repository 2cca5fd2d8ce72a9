/*
 * Gives each of its peer-message callbacks an empty body: send results, raw server text, chat,
 * report and removed report, busy, stop-join and join-error, friend function requests and video
 * call end. A subclass overrides only the events it handles, and anything it does not override is
 * silently dropped.
 */
package com.galravex.mars.bis_im.impl.receive

import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.data.chat.MainMarsIMChatMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMJoinChannelErrorMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMReportMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMStopJoinChannelMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMVideoCallEndMessage
import com.galravex.mars.bis_im.data.chat.MarsIMFriendFunctionMessage
import com.galravex.mars.bis_im.interfaces.receive.MarsIMReceivePeerListenerI

open class MarsIMReceivePeerListenerImpl : MarsIMReceivePeerListenerI {
    override fun onMsgSendSuccess(baseMarsIMData: BaseMarsIMData) {
    }

    override fun onMsgSendFailed(baseMarsIMData: BaseMarsIMData) {
    }

    /**
     * Unlike the typed callbacks around it, this one receives the raw string, which may be null.
     */
    override fun onMsgServer(msg: String?) {
    }

    override fun onReceiveChatMessage(baseMarsIMChatMessage: MainMarsIMChatMessage) {
    }

    override fun onMsgReported(reportMessage: MainMarsIMReportMessage) {
    }

    override fun onMsgRemoveReport(reportMessage: MainMarsIMReportMessage) {
    }

    /**
     * This callback carries no payload, so a handler cannot tell from it which message or sender
     * reported busy.
     */
    override fun onMsgBusy() {
    }

    override fun onMsgStopJoinRoom(msg: MainMarsIMStopJoinChannelMessage) {
    }

    override fun onMsgJoinRoomError(msg: MainMarsIMJoinChannelErrorMessage) {
    }

    override fun onMsgFunctionRequest(marsIMFriendFunctionMessage: MarsIMFriendFunctionMessage) {
    }

    override fun onMsgEndCallVideo(mainMarsIMVideoCallEndMessage: MainMarsIMVideoCallEndMessage) {
    }


}
