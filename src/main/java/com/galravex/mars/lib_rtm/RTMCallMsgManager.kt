/*
 * Wraps the RTM call manager for one call flow: it sends, cancels, accepts and refuses call
 * invitations and passes the SDK's call events on to a single listener. The SDK manager is fetched
 * and the event listener registered once in init, so every later SDK call is skipped if no RTM
 * client existed then. sendLocalInvitation records currentChannelId, which filters the caller-side
 * events. Callee-side events are passed on unfiltered, and each received invitation is stored so
 * that accept and refuse can find it by channel id. destroy unregisters the listener and clears
 * all state.
 */
package com.galravex.mars.lib_rtm

import com.galravex.mars.lib_rtc.utils.RTMLog
import com.galravex.mars.lib_rtm.interfaces.RTMCallMsgManagerFunctionI
import com.galravex.mars.lib_rtm.listener.RTMCallMsgEventListenerI
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmCallManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 呼叫消息
 */
class RTMCallMsgManager : RTMCallMsgManagerFunctionI {

    /** 呼叫回调消息管理器 */
    private var rtmCallManager: RtmCallManager? = null
    /**
     * Receives the forwarded events; while it is null, events are only logged and then dropped.
     */
    var rtmCallMsgEventListenerI: RTMCallMsgEventListenerI? = null


    /**
     * Channel of the last invitation sent. Only sendLocalInvitation sets it and only releaseLocal
     * clears it; caller-side events for any other channel are ignored.
     */
    var currentChannelId: String? = null
        private set

    /**
     * Latest invitation built by createLocalInvitation; each create replaces it, so
     * cancelLocalInvitation acts only on the most recent one.
     */
    private var localInvitation: LocalInvitation? = null
    /**
     * Every non-null received invitation is appended and none is removed before destroy. The
     * copy-on-write list lets accept and refuse iterate a snapshot while SDK callbacks add
     * entries, without a ConcurrentModificationException.
     */
    private val remoteInvitationList = CopyOnWriteArrayList<RemoteInvitation>()

    /**
     * RTM 呼叫事件监听，转发给 [rtmCallMsgEventListenerI]
     */
    private val rtmCallEventListener = object : RtmCallEventListener {
        override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
            RTMLog.showLogD("被叫已收到呼叫邀请。content==" + invitation?.content)
            // Forwarded only when the invitation's channel equals currentChannelId; the same check
            // guards each caller-side callback below.
            if (isSameChannel(invitation?.channelId)) {
                //被叫端已接收到呼叫邀请。
                rtmCallMsgEventListenerI?.onLocalInvitationReceivedByPeer(
                    invitation?.calleeId,
                    invitation?.content
                )
            }

        }

        override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
            RTMLog.showLogD("被叫已接受呼叫邀请。content==" + invitation?.content)
            if (isSameChannel(invitation?.channelId)) {
                //主叫方收到响应消息。
                rtmCallMsgEventListenerI?.onLocalInvitationAccepted(
                    invitation?.calleeId,
                    invitation?.content,
                    response
                )
            }
        }

        override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {
            RTMLog.showLogD("被叫已拒绝呼叫邀请。content==" + invitation?.content)
            if (isSameChannel(invitation?.channelId)) {

                //被叫拒绝主叫的呼叫邀请。
                rtmCallMsgEventListenerI?.onLocalInvitationRefused(
                    invitation?.calleeId,
                    invitation?.content,
                    response
                )
            }
        }

        override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
            RTMLog.showLogD("呼叫邀请已被取消。content==" + invitation?.content)
            if (isSameChannel(invitation?.channelId)) {
                //呼叫邀请已被取消。
                rtmCallMsgEventListenerI?.onLocalInvitationCanceled(
                    invitation?.calleeId,
                    invitation?.content
                )
            }
        }

        // Reports failures that the SDK raises after sending. A send the SDK rejects at once
        // reaches the same listener method through sendLocalInvitation's callback, without the
        // channel check.
        override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {
            RTMLog.showLogD("呼叫邀请进程失败。" + errorCode + " content==" + invitation?.content)
            if (isSameChannel(invitation?.channelId)) {
                //呼叫邀请进程失败。
                rtmCallMsgEventListenerI?.onLocalInvitationFailure(
                    invitation?.calleeId,
                    errorCode,
                    invitation?.content
                )
            }
        }

        override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
            RTMLog.showLogD("收到一个呼叫邀请。content==" + invitation?.content)
            // Stored before forwarding, so a listener that accepts from inside this callback finds
            // it in the list. A null invitation is not stored, but the listener is still called
            // with null ids.
            invitation?.let { remoteInvitationList.add(it) }
            rtmCallMsgEventListenerI?.onRemoteInvitationReceived(
                invitation?.callerId,
                invitation?.content
            )
            //收到一个呼叫邀请。
        }

        // Callee-side events are forwarded for any channel, without the currentChannelId check,
        // and the invitation stays in the stored list.
        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
            RTMLog.showLogD("接受呼叫邀请成功。content==" + invitation?.content)
            //接受呼叫邀请成功。
            rtmCallMsgEventListenerI?.onRemoteInvitationAccepted(
                invitation?.callerId,
                invitation?.content
            )
        }

        override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
            RTMLog.showLogD("拒绝呼叫邀请成功。content==" + invitation?.content)
            //拒绝呼叫邀请成功。
            rtmCallMsgEventListenerI?.onRemoteInvitationRefused(
                invitation?.callerId,
                invitation?.content
            )
        }

        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
            RTMLog.showLogD("主叫已取消呼叫邀请。content==" + invitation?.content)
            //主叫已取消呼叫邀请。
            rtmCallMsgEventListenerI?.onRemoteInvitationCanceled(
                invitation?.callerId,
                invitation?.content
            )

        }

        override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
            RTMLog.showLogD("来自主叫的呼叫邀请进程失败。" + errorCode + " content==" + invitation?.content)
            //来自主叫的呼叫邀请进程失败。
            rtmCallMsgEventListenerI?.onRemoteInvitationFailure(
                invitation?.callerId,
                errorCode,
                invitation?.content
            )

        }
    }

    /**
     * Runs once per instance; if getSingleRTMClient returns null here, rtmCallManager stays null
     * and no call events are ever received.
     */
    init {
        rtmCallManager = RTMCore.getSingleRTMClient()?.rtmCallManager
        rtmCallManager?.setEventListener(rtmCallEventListener)
    }

    /**
     * 创建 LocalInvitation
     *
     * @param channelId 频道id
     * @param remoteUserId 被呼叫者的 ID
     * @param content 显性短信
     * @return LocalInvitation
     */
    override fun createLocalInvitation(
        channelId: String,
        remoteUserId: String,
        content: String
    ): LocalInvitation? {
        // Yields null when rtmCallManager is null, which leaves localInvitation null and makes the
        // two setters below do nothing.
        localInvitation = rtmCallManager?.createLocalInvitation(remoteUserId)
        localInvitation?.channelId = channelId
        localInvitation?.content = content
        return localInvitation
    }

    /**
     * 发送 LocalInvitation
     *
     * @param channelId 频道id
     * @param remoteUserId 被呼叫者的 ID
     * @param content 显性短信
     */
    override fun sendLocalInvitation(channelId: String, remoteUserId: String, content: String) {
        createLocalInvitation(channelId, remoteUserId, content)
        // Set before sending so that caller-side events for this invitation pass isSameChannel; it
        // is set even when no invitation could be created.
        currentChannelId = channelId
        localInvitation?.let {
            rtmCallManager?.sendLocalInvitation(it, object : ResultCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    //呼叫邀请发送成功。
                }

                // This path skips the channel check. It reads it, the invitation captured at send
                // time, rather than the field, which a later create may have replaced.
                override fun onFailure(errorInfo: ErrorInfo) {
                    //呼叫邀请发送失败。
                    RTMLog.showLogD("呼叫邀请发送失败。" + errorInfo.errorCode + " content==" + it.content)
                    rtmCallMsgEventListenerI?.onLocalInvitationFailure(
                        it.calleeId,
                        errorInfo.errorCode,
                        it.content
                    )
                }
            })
        }
    }

    /**
     * 取消发送已发送出去的 [LocalInvitation]。
     */
    override fun cancelLocalInvitation() {
        // The field is not cleared after cancelling, and neither outcome of the cancel is reported
        // to the listener.
        localInvitation?.let {
            rtmCallManager?.cancelLocalInvitation(it, object : ResultCallback<Void?> {
                override fun onSuccess(responseInfo: Void?) {
                    //取消 LocalInvitation 成功
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    //取消 LocalInvitation 失败
                }
            })
        }
    }

    /**
     * 接受呼叫，频道确认时调用
     *
     * @param channelId 频道id
     * @param source 响应
     */
    override fun acceptRemoteInvitation(channelId: String, source: String) {
        RTMLog.showLogD("acceptRemoteInvitation")
        // Every stored invitation whose channelId equals the argument is accepted. For example,
        // two invitations received for "c1" are both accepted with the same response.
        for (remoteInvitation in remoteInvitationList) {
            if (channelId == remoteInvitation.channelId) {
                // Set before the accept call so that it goes out with the acceptance and reaches
                // the caller as the response argument of onLocalInvitationAccepted.
                remoteInvitation?.response = source
                rtmCallManager?.acceptRemoteInvitation(
                    remoteInvitation,
                    object : ResultCallback<Void> {
                        override fun onSuccess(aVoid: Void?) {
                            RTMLog.showLogD("onSuccess")
                            //接受来自主叫的呼叫邀请。
                        }

                        override fun onFailure(errorInfo: ErrorInfo) {
                            //接受来自主叫的呼叫邀请失败。
                            RTMLog.showLogD("onFailure")
                        }
                    })
            }
        }

    }


    /**
     * Refuses every stored invitation for the channel with no response text, reports neither
     * outcome, and leaves the entries in the list.
     */
    override fun refuseRemoteInvitation(channelId: String) {
        for (remoteInvitation in remoteInvitationList) {
            if (channelId == remoteInvitation.channelId) {
                rtmCallManager?.refuseRemoteInvitation(
                    remoteInvitation,
                    object : ResultCallback<Void> {
                        override fun onSuccess(aVoid: Void?) {}
                        override fun onFailure(errorInfo: ErrorInfo) {}
                    })
            }
        }
    }


    /**
     * 判断是否同一个频道
     * @param otherChannelId String?
     * @return Boolean
     */
    private fun isSameChannel(otherChannelId: String?): Boolean {
        // With currentChannelId "room1", an invitation on "room1" passes and one on "room2" fails;
        // with currentChannelId null, every invitation fails.
        return currentChannelId?.let {
            RTMLog.showLogD("同一个频道，操作继续")
            otherChannelId == it
        } ?: run {
            RTMLog.showLogD("不是同一个频道，操作停止")
            false
        }
    }

    /**
     * 重置变量值
     */
    private fun releaseLocal() {
        // Clearing currentChannelId makes isSameChannel reject every later caller-side event.
        localInvitation = null
        remoteInvitationList.clear()
        currentChannelId = null
    }


    /**
     * The listener is cleared and unregistered before the state is reset; afterwards every SDK
     * call is skipped because rtmCallManager is null.
     */
    fun destroy() {
        rtmCallMsgEventListenerI = null
        rtmCallManager?.setEventListener(null)
        rtmCallManager = null
        releaseLocal()
    }
}
