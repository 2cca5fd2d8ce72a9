/*
 * Tracks the channels this app has joined, through the single client that RTMCore owns, and keeps
 * them in a map keyed by channel id. A join creates the channel with a listener that forwards SDK
 * member and message events as plain strings to one shared state listener. The channel is put into
 * the map only when the SDK confirms the join. Send and leave look the id up in that map, and
 * leave removes and releases the entry once the SDK confirms it. destroy releases every stored
 * channel and drops the map, after which sends and leaves do nothing.
 */
package com.galravex.mars.lib_rtm

import android.os.Handler
import android.os.Looper
import com.galravex.mars.lib_rtc.utils.RTMLog
import com.galravex.mars.lib_rtm.data.RTMErrorInfoData
import com.galravex.mars.lib_rtm.interfaces.RTMChannelMsgManagerFunctionI
import com.galravex.mars.lib_rtm.listener.RTMChannelStateListenerI
import com.galravex.mars.lib_rtm.listener.RTMLoginChannelListenerI

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

class RTMChannelManager : RTMChannelMsgManagerFunctionI {

    /**
     * Holds only channels whose join succeeded. It becomes null after destroy, and the `?.let`
     * blocks in send and leave then skip their whole body.
     */
    private var rtmChannelMap: MutableMap<String, RtmChannel>? = mutableMapOf()
    /**
     * One listener serves every channel created here. It is read each time an event arrives, so
     * setting it after a join still takes effect.
     */
    private var rtmChannelStateListenerI: RTMChannelStateListenerI? = null

    /**
     * The result reaches the caller only through rtmJoinChannelI. All three failure paths here
     * report code -100 with a message, and none of them passes an SDK error on.
     */
    override fun joinRTMChannel(channelId: String, rtmJoinChannelI: RTMLoginChannelListenerI?) {
        if (check()) {

            // The listener turns SDK member and message objects into nullable strings.
            // Member-count and attribute events carry no channel id, so a listener shared by
            // several channels cannot tell which channel they came from.
            val rtmChannel = RTMCore.getSingleRTMClient()?.createChannel(channelId,
                object : RtmChannelListener {
                    override fun onMemberCountUpdated(p0: Int) {
                        rtmChannelStateListenerI?.onMemberCountUpdated(p0)
                    }

                    override fun onAttributesUpdated(p0: MutableList<RtmChannelAttribute>?) {
                        // The changed attribute list is not passed on; the listener only learns
                        // that something changed.
                        rtmChannelStateListenerI?.onAttributesUpdated()
                    }

                    override fun onMessageReceived(p0: RtmMessage?, p1: RtmChannelMember?) {
                        // Only the text body of the message is forwarded, together with the
                        // sender's channel and user ids.
                        rtmChannelStateListenerI?.onMessageReceived(p0?.text, p1?.channelId, p1?.userId)
                    }

                    override fun onMemberJoined(p0: RtmChannelMember?) {
                        rtmChannelStateListenerI?.onMemberJoined(p0?.channelId, p0?.userId)
                    }

                    override fun onMemberLeft(p0: RtmChannelMember?) {
                        rtmChannelStateListenerI?.onMemberLeft(p0?.channelId, p0?.userId)
                    }
                })
            // getSingleRTMClient returns null when RTMCore is not initialised, so a null here also
            // covers that case.
            if (rtmChannel == null) {
                rtmJoinChannelI?.onFailed(RTMErrorInfoData(-100, "创建RTMChannel失败"))
                return
            }
            // The join is asynchronous, and the map is updated only inside onSuccess. A failed
            // join therefore leaves no entry, and later sends to that id are only logged.
            rtmChannel.join(object : ResultCallback<Void?> {
                override fun onSuccess(p0: Void?) {
                    // Both branches store the channel, so joining an id a second time replaces the
                    // object already stored under it.
                    rtmChannelMap?.let {
                        if (it.containsKey(channelId)) {
                            it[channelId] = rtmChannel
                        } else {
                            it[channelId] = rtmChannel
                        }
                    }
                    RTMLog.showLogD("RTM joinChannel success$channelId")
                    rtmJoinChannelI?.onSuccess(channelId)
                }

                // The SDK's ErrorInfo is dropped here, unlike in leaveRTMChannel, which forwards
                // its code and description.
                override fun onFailure(p0: ErrorInfo?) {
                    RTMLog.showLogD("RTM joinChannel error$channelId")
                    rtmJoinChannelI?.onFailed(RTMErrorInfoData(-100, "加入频道失败"))
                }
            })
        } else {
            rtmJoinChannelI?.onFailed(RTMErrorInfoData(-100, "未初始化RTMCore"))
        }
    }

    /**
     * The caller gets no result. Success and failure are only logged, and a missing core, a
     * missing map or a null message returns silently.
     */
    override fun sendRTMChannelMsg(channelId: String, msg: String) {
        if (check()) {
            rtmChannelMap?.let {
                if (it.containsKey(channelId)) {
                    val message = RTMCore.getSingleRTMClient()?.createMessage(msg)
                    if (message != null) {
                        // The message is built by the shared client and sent on the channel object
                        // stored in the map for that id.
                        it[channelId]?.sendMessage(message, object : ResultCallback<Void?> {
                            override fun onSuccess(p0: Void?) {
                                RTMLog.showLogD("RTM sendChannelMsg success$channelId")
                            }

                            override fun onFailure(p0: ErrorInfo?) {
                                RTMLog.showLogW("RTM sendChannelMsg error$channelId")
                            }
                        })
                    }
                } else {

                    RTMLog.showLogW("RTM sendChannelMsg map不包含此频道 error$channelId")
                }
            }

        }
    }

    override fun leaveRTMChannel(
        channelId: String,
        rtmJoinChannelI: RTMLoginChannelListenerI?
    ) {
        if (check()) {
            rtmChannelMap?.let {
                // Only ids added by a successful join are present, so a channel that never joined
                // is reported as a failure, not sent to the SDK.
                if (it.containsKey(channelId)) {
                    it[channelId]?.leave(object : ResultCallback<Void?> {
                        override fun onSuccess(p0: Void?) {
                            // The entry is removed only after the SDK confirms the leave. On
                            // failure it stays, so a later send or leave can still reach the
                            // channel. The SDK takes no release from inside its callbacks.
                            rtmChannelMap?.remove(channelId)?.let { channel -> Handler(Looper.getMainLooper()).post { channel.release() } }
                            RTMLog.showLogD("RTM leaveRTMChannel success$channelId")
                            rtmJoinChannelI?.onSuccess(channelId)
                        }

                        override fun onFailure(p0: ErrorInfo?) {
                            RTMLog.showLogD("RTM leaveRTMChannel error$channelId")
                            // When the SDK supplies an ErrorInfo, its own code and description are
                            // passed through. Otherwise code -100 is used.
                            if (p0 != null) {
                                rtmJoinChannelI?.onFailed(RTMErrorInfoData(p0.errorCode, p0.errorDescription))
                            } else {
                                rtmJoinChannelI?.onFailed(RTMErrorInfoData(-100, "声网返回消息为空"))
                            }
                        }
                    })
                } else {
                    RTMLog.showLogW("RTM leaveRTMChannel map不包含此频道 error$channelId")
                    rtmJoinChannelI?.onFailed(
                        RTMErrorInfoData(
                            -100,
                            "map不包含此频道id$channelId"
                        )
                    )
                }
            }
        } else {
            // 未初始化RTM
            RTMLog.showLogD("RTM leaveRTMChannel error$channelId")
            rtmJoinChannelI?.onFailed(RTMErrorInfoData(-100, "未初始化RTMCore"))

        }
    }

    /**
     * Pass null to stop forwarding events. The channel listeners stay registered but find no
     * listener to call.
     */
    fun setRTMChannelStateListenerI(rtmChannelStateListenerI: RTMChannelStateListenerI?) {
        this.rtmChannelStateListenerI = rtmChannelStateListenerI
    }

    /**
     * Each stored channel is released without being left first. Because the map becomes null, this
     * manager cannot be reused; RTMCore builds a new one on the next createRTMClient.
     */
    fun destroy() {
        rtmChannelMap?.let {
            for (channelMap in it) {
                channelMap.value?.release()
            }
        }
        rtmChannelMap = null
    }

    /**
     * Delegates to RTMCore.isInit and logs an error when it is false. Every public operation
     * except destroy and the listener setter runs this first.
     */
    private fun check(): Boolean {
        if (!RTMCore.isInit()) {
            return run {
                RTMLog.showLogE("channelManager check 未初始化RTMCore")
                false
            }
        }
        return true
    }
}
