/*
 * Wraps the RTM client from RTMCore in one process-wide entry point for login, sending and
 * receiving. init creates the client, installs one listener on each RTM manager and builds the
 * four sender objects, and destroy tears them down again. Incoming peer, channel and call events
 * go from those single RTM listeners out to app listeners, which are kept either in copy-on-write
 * lists or in single nullable slots. Send results are matched back to their pending records
 * through mChatMessage by message ID. Channel messages reach the app through a LiveData rather
 * than a listener.
 */
package com.galravex.mars.bis_im

import android.content.Context
import com.galravex.mars.bis_im.data.BaseMarsCallMsgData
import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.data.call.MarsIMCallSourceData
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.data.call.MarsIMPhoneCallMsgData
import com.galravex.mars.bis_im.data.chat.MainMarsIMJoinChannelErrorMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMReportMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMStopJoinChannelMessage
import com.galravex.mars.bis_im.data.chat.MainMarsIMVideoCallEndMessage
import com.galravex.mars.bis_im.data.chat.MarsIMFriendFunctionMessage
import com.galravex.mars.bis_im.data.channel.ChannelMessage
import com.galravex.mars.bis_im.enums.MarsCallMsgState
import com.galravex.mars.bis_im.enums.MarsIMCallMsgType
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.bis_im.impl.MarsIMConnectStateListenerImpl
import com.galravex.mars.bis_im.impl.receive.BaseMarsIMReceiveImpl
import com.galravex.mars.bis_im.impl.receive.MarsIMReceivePeerListenerImpl
import com.galravex.mars.bis_im.impl.send.MarsIMSendCallMsgImpl
import com.galravex.mars.bis_im.impl.send.MarsIMSendChannelMsgImpl
import com.galravex.mars.bis_im.impl.send.MarsIMSendPeerMatchMsgImpl
import com.galravex.mars.bis_im.impl.send.MarsIMSendPeerMsgImpl
import com.galravex.mars.bis_im.interfaces.receive.MarsIMChannelStateListenerI
import com.galravex.mars.bis_im.interfaces.receive.MarsIMReceiveCallMsgListenerI
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib_rtm.RTMCore
import com.galravex.mars.lib_rtm.data.RTMErrorInfoData
import com.galravex.mars.lib_rtm.listener.RTMCallMsgEventListenerI
import com.galravex.mars.lib_rtm.listener.RTMChannelStateListenerI
import com.galravex.mars.lib_rtm.listener.RTMConnectStateListenerI
import com.galravex.mars.lib_rtm.listener.RTMLoginListenerI
import com.galravex.mars.lib_rtm.listener.RTMMsgListenerI
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A Kotlin object, so all state here is one shared instance for the whole process. Every
 * registered listener stays until it is removed or its list is cleared.
 */
object MarsIMSDK {

    val TAG = "MarsIMSDK"

    /**
     * Pending outgoing records keyed by message ID. The send-result callbacks remove the entry for
     * the reported ID and hand it on. A result whose ID has no entry is dropped without any
     * callback.
     */
    val mChatMessage = HashMap<String, BaseMarsIMData>()

    val mChatReceiveMessage: MutableList<String> = ArrayList()

    /**
     * Single slot for channel member events, of which only onMemberLeft is forwarded. Setting a
     * new listener replaces the old one instead of adding to it.
     */
    var marsIMChannelStateListenerI: MarsIMChannelStateListenerI? = null

    /**
     * Single slot for call invitation events. handleCallMsgReceive reads it with a safe call, so
     * while no listener is set every parsed call event is discarded.
     */
    private var marsIMReceiveCallMsgListenerI: MarsIMReceiveCallMsgListenerI? = null

    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot and a listener may add or remove
     * itself while being called. The list does not deduplicate, so registering the same instance
     * twice delivers each event twice.
     */
    private val rtmConnectStateListenerImplList = CopyOnWriteArrayList<MarsIMConnectStateListenerImpl>()

    /**
     * Receivers of peer-to-peer traffic. This list is passed into MarsIMReceiveMessageController
     * for report, friend, chat and send-result handling, and it is iterated directly here for the
     * other message types.
     */
    private val marsIMReceivePeerListenerImplList = CopyOnWriteArrayList<MarsIMReceivePeerListenerImpl>()

    /**
     * The JvmName on the getter renames the property accessor on the JVM so it does not clash with
     * the explicit getMarsIMSendPeerMsgImpl function, which would otherwise compile to the same
     * signature. The same pattern covers the other three senders and channelMessage. Each sender
     * is null until init and again after destroy, so callers must handle null.
     */
    @get:JvmName("peerMsgImpl")
    var marsIMSendPeerMsgImpl: MarsIMSendPeerMsgImpl? = null
    fun getMarsIMSendPeerMsgImpl() = marsIMSendPeerMsgImpl

    @get:JvmName("callMsgImpl")
    var marsIMSendCallMsgImpl: MarsIMSendCallMsgImpl? = null
    fun getMarsIMSendCallMsgImpl() = marsIMSendCallMsgImpl

    @get:JvmName("peerMatchMsgImpl")
    var marsIMSendPeerMatchMsgImpl: MarsIMSendPeerMatchMsgImpl? = null
    fun getMarsIMSendPeerMatchMsgImpl() = marsIMSendPeerMatchMsgImpl

    @get:JvmName("channelMsgImpl")
    var marsIMSendChannelMsgImpl: MarsIMSendChannelMsgImpl? = null
    fun getMarsIMSendChannelMsgImpl() = marsIMSendChannelMsgImpl

    /**
     * Carries each decoded channel message as (channel ID, message type, decoded JSON text). It is
     * fed with postValue from the channel listener registered in handleConnectStateListener.
     */
    @get:JvmName("channelMessageLiveData")
    var channelMessage = SingleLiveData2<Triple<String, Int, String>>()
    fun getChannelMessage() = channelMessage

    /**
     * 初始化通道
     */
    fun init(context: Context) {

        //如果初始化过 不再初始化
        if (RTMCore.isInit()) {
            // A second init returns here, before another client is created or listeners are
            // registered twice. The registration below uses safe calls on RTMCore's managers, so
            // it has to follow createRTMClient; a manager that is still null at that point gets no
            // listener and nothing reports it.
            return
        }

        //初始化rtm
        RTMCore.createRTMClient(context)

        //注册监听
        handleConnectStateListener()
        //初始化登录
        MarsIMConnectStateController.init()

        //初始化发点对点的工具类
        marsIMSendPeerMsgImpl = MarsIMSendPeerMsgImpl()
        //初始化匹配发点对点的工具类
        marsIMSendPeerMatchMsgImpl = MarsIMSendPeerMatchMsgImpl()
        //初始化通道消息发送类
        marsIMSendChannelMsgImpl = MarsIMSendChannelMsgImpl()
        //初始化发呼叫消息
        marsIMSendCallMsgImpl = MarsIMSendCallMsgImpl()
    }

    /**
     * 登录im
     * userId: 用户id
     * token： 服务端返回的用户token
     */
    fun login(userId: String, token: String) {
        // Login is delegated to MarsIMConnectStateController. The connection changes that follow
        // arrive through the RTM connect listener installed in init, which passes them on to the
        // registered connect-state listeners.
        MarsIMConnectStateController.startLoginMarsIM(userId, token)
    }

    /**
     * 注销im登录
     */
    fun loginOut() {
        MarsIMConnectStateController.loginOutRTM("", null)
    }

    /**
     * 销毁
     */
    fun destroy() {

        // The senders are released first, so callers reading them through the getters see null for
        // the rest of teardown and afterwards.
        marsIMSendChannelMsgImpl = null

        marsIMSendPeerMatchMsgImpl = null

        marsIMSendPeerMsgImpl = null

        marsIMSendCallMsgImpl = null

        // Connect-state listeners are cleared before the controller and the client are torn down,
        // so connection events raised during teardown reach no one.
        rtmConnectStateListenerImplList.clear()

        //注销rtm监听
        MarsIMConnectStateController.destroy()

        //销毁rtm
        RTMCore.destroy()
    }

    /**
     * 注册rtm监听
     */
    private fun handleConnectStateListener() {

        // Installs one connection-state listener on RTMCore. Each callback passes the same reason
        // code unchanged to every registered MarsIMConnectStateListenerImpl, in registration
        // order.
        RTMCore.setRtmConnectStateListenerI(object : RTMConnectStateListenerI {
            override fun onConnected(reason: Int) {
                for (item in rtmConnectStateListenerImplList) {
                    item.onConnected(reason)
                }
            }

            override fun onConnecting(reason: Int) {
                for (item in rtmConnectStateListenerImplList) {
                    item.onConnecting(reason)
                }
            }

            override fun onReConnecting(reason: Int) {
                for (item in rtmConnectStateListenerImplList) {
                    item.onReConnecting(reason)
                }
            }

            override fun onDisConnected(reason: Int) {
                for (item in rtmConnectStateListenerImplList) {
                    item.onDisConnected(reason)
                }
            }

            override fun onStopConnected(reason: Int) {
                for (item in rtmConnectStateListenerImplList) {
                    item.onStopConnected(reason)
                }
            }

            // On expiry a fresh token is fetched first. Listeners hear onTokenExpired only when
            // that fetch yields nothing or the refresh reports failure, so a successful refresh
            // stays invisible to them.
            override fun onTokenExpired() {

                getAgoraRTMToken(object : ITokenCallback {
                    override fun callbackToken(token: String?) {
                        // A null token and an empty token are both treated as a failed fetch.
                        if (token.isNullOrEmpty()) {
                            for (item in rtmConnectStateListenerImplList) {
                                item.onTokenExpired()
                            }
                            return
                        }
                        //然后刷新
                        RTMCore.getRTMMsgManager()?.refreshToken(token, object : RTMLoginListenerI {
                            override fun onLoginSuccess(token: String) {
                            }

                            // A failed refresh is reported to listeners the same way as an empty
                            // token.
                            override fun onLoginFailed(errorInfo: RTMErrorInfoData?) {
                                for (item in rtmConnectStateListenerImplList) {
                                    item.onTokenExpired()
                                }
                            }
                        })
                    }
                })
            }

            override fun onTokenPrivilegeWillExpire() {

                // Near expiry the refresh is attempted only for a non-empty token, with no
                // callback, so listeners are never told whether it worked.
                getAgoraRTMToken(object : ITokenCallback {
                    override fun callbackToken(token: String?) {
                        if (!token.isNullOrEmpty()) {
                            //然后刷新
                            RTMCore.getRTMMsgManager()?.refreshToken(token, null)
                        }
                    }
                })
            }
        })

        // Peer-message listener. The three send-result callbacks resolve a message ID to its
        // pending record, and onReceive routes incoming peer messages by their type field.
        RTMCore.getRTMMsgManager()?.rtmMsgListenerI = object : RTMMsgListenerI {
            /**
             * 发送消息成功 然后回调消息列表
             */
            override fun onSendSuccess(messageID: String?) {
                // remove both fetches the record and drops it, so a repeated result for the same
                // ID finds nothing and is ignored.
                val recordBean = mChatMessage.remove(messageID)
                if (recordBean != null) {
                    MarsIMReceiveMessageController.handleSendResultMsg(
                        true, recordBean,
                        marsIMReceivePeerListenerImplList
                    )
                }
            }


            /*
            * 消息发送失败 回调列表
            */
            override fun onSendError(messageID: String?) {
                val recordBean = mChatMessage.remove(messageID)
                if (recordBean != null) {
                    MarsIMReceiveMessageController.handleSendResultMsg(
                        false, recordBean,
                        marsIMReceivePeerListenerImplList
                    )
                }
            }

            // A send to an offline recipient counts as failed whatever isOffLine says. The record
            // is reported with false, exactly as in onSendError.
            override fun onSendErrorWithRemoteOffline(
                messageID: String?, messageSource: String?, isOffLine: Boolean
            ) {
                val recordBean = mChatMessage.remove(messageID)
                if (recordBean != null) {
                    MarsIMReceiveMessageController.handleSendResultMsg(
                        false, recordBean,
                        marsIMReceivePeerListenerImplList
                    )
                }
            }

            override fun onSendSuccessWithRemoteOffline(
                messageID: String?,
                messageSource: String?,
                isOffLine: Boolean
            ) {

            }

            /**
             * 消息收到
             */
            override fun onReceive(
                userId: String?, messageSource: String?, isOfflineMessage: Boolean?,
                serverTs: Long?
            ) {
                // Any exception thrown while routing, including one from a listener callback, is
                // caught and printed so it does not escape into the RTM callback. Listeners later
                // in that loop are skipped for that message.
                try {
                    // Messages from the server sender skip the audit switch, decoding and type
                    // routing. The raw source text goes to onMsgServer on every listener.
                    if (BaseMarsIMReceiveImpl.instance.isServerSender(userId)) {
                        for (item in marsIMReceivePeerListenerImplList) {
                            item.onMsgServer(messageSource)
                        }
                        return
                    }
                    // When the audit switch's anchorMessages flag is true, every other peer
                    // message is dropped before decoding. A null switch value counts as false.
                    if (CommonDataLiveData.auditSwitch.value?.anchorMessages == true) {
                        return
                    }
                    // The source is decoded and then parsed once as BaseMarsIMData only to read
                    // its type; the matching branch parses the same text again into its concrete
                    // class. A decode or parse that returns null ends handling without any
                    // callback.
                    val message = BaseMarsIMReceiveImpl.instance.decodeMessage(messageSource)
                        ?: return
                    val marsIMData = GsonUtils.toObject(message, BaseMarsIMData::class.java)
                        ?: return
                    LogUtils.d(TAG, "收到点对点消息--》$message")
                    val type = marsIMData.type
                    // A type that matches no branch produces no callback.
                    when (type) {

                        // Report and report removal share one message class and one controller
                        // handler.
                        MarsIMMessageType.MainType.REPORT.type,
                        MarsIMMessageType.MainType.REMOVE_REPORT.type -> {
                            val marsIMReportMessage = GsonUtils.toObject(
                                message,
                                MainMarsIMReportMessage::class.java
                            ) ?: return
                            MarsIMReceiveMessageController.handleReceiveReportMsg(
                                marsIMReportMessage,
                                marsIMReceivePeerListenerImplList
                            )
                        }

                        MarsIMMessageType.MainType.FRIEND.type -> {
                            val marsIMFriendMessage = GsonUtils.toObject(
                                message,
                                MarsIMFriendFunctionMessage::class.java
                            ) ?: return
                            MarsIMReceiveMessageController.handleReceiveFunctionMsg(
                                marsIMFriendMessage,
                                marsIMReceivePeerListenerImplList
                            )
                        }

                        // Chat messages are passed on as the decoded text, without being parsed
                        // here.
                        MarsIMMessageType.MainType.CHAT.type -> {
                            MarsIMReceiveMessageController.handleReceiveChatMsg(
                                message,
                                marsIMReceivePeerListenerImplList
                            )
                        }

                        MarsIMMessageType.MainType.MISSED.type -> {
                        }

                        MarsIMMessageType.MainType.VIDEO_CALL_END.type -> {
                            val mainMarsIMVideoCallEndMessage = GsonUtils.toObject(
                                message,
                                MainMarsIMVideoCallEndMessage::class.java
                            ) ?: return
                            for (item in marsIMReceivePeerListenerImplList) {
                                item.onMsgEndCallVideo(mainMarsIMVideoCallEndMessage)
                            }
                        }

                        MarsIMMessageType.MainType.P2P_MATCH_END.type -> {
                            LogUtils.d(TAG, "收到停止加入房间消息")
                            val mainMarsIMStopJoinChannelMessage = GsonUtils.toObject(
                                message,
                                MainMarsIMStopJoinChannelMessage::class.java
                            ) ?: return
                            for (item in marsIMReceivePeerListenerImplList) {
                                item.onMsgStopJoinRoom(mainMarsIMStopJoinChannelMessage)
                            }
                        }

                        MarsIMMessageType.MainType.JOIN_CHANNEL_ERROR.type -> {
                            LogUtils.d(TAG, "收到加入房间失败")
                            val mainMarsIMJoinChannelErrorMessage = GsonUtils.toObject(
                                message,
                                MainMarsIMJoinChannelErrorMessage::class.java
                            ) ?: return
                            for (item in marsIMReceivePeerListenerImplList) {
                                item.onMsgJoinRoomError(mainMarsIMJoinChannelErrorMessage)
                            }
                        }

                        // The busy notice carries no payload, so nothing is parsed and every
                        // listener gets a bare onMsgBusy.
                        MarsIMMessageType.MainType.P2P_CALL_USER_BUSY.type -> {
                            for (item in marsIMReceivePeerListenerImplList) {
                                item.onMsgBusy()
                            }
                        }

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Channel events: only member-left goes to the single channel listener, messages go to the
        // channelMessage LiveData, and the remaining callbacks have empty bodies.
        RTMCore.getRTMChannelManager()?.setRTMChannelStateListenerI(object : RTMChannelStateListenerI {
            override fun onMemberLeft(channelID: String?, memberID: String?) {
                marsIMChannelStateListenerI?.onMemberLeft(channelID, memberID)
            }

            override fun onMessageReceived(
                message: String?,
                channelID: String?,
                memberID: String?
            ) {
                if (message == null) {
                    return
                }
                val decodeMessage = BaseMarsIMReceiveImpl.instance.decodeMessage(message)
                    ?: return
                val channelMessage = GsonUtils.toObject(
                    decodeMessage,
                    ChannelMessage::class.java
                ) ?: return

                // The type is read from the parsed ChannelMessage, but what gets posted is the
                // decoded text, not the parsed object. Observers therefore parse it again for the
                // type-specific body.
                val channelMsgBody = channelMessage.type

                // The channel ID is checked only after decoding and parsing, so a message without
                // one is still decoded before it is dropped.
                if (channelID == null) {
                    return
                }

                // this@MarsIMSDK is needed because the local val channelMessage shadows the
                // object's property of the same name. Example: a type-3 message on channel "c1"
                // posts Triple("c1", 3, decodedJson).
                this@MarsIMSDK.channelMessage.postValue(
                    Triple(
                        channelID,
                        channelMsgBody,
                        decodeMessage
                    )
                )
            }

            override fun onAttributesUpdated() {
            }

            override fun onMemberCountUpdated(memberCount: Int) {
            }

            override fun onMemberJoined(channelID: String?, memberID: String?) {
            }
        })

        // Each call callback below requires a non-empty peer ID and content, then tags the event
        // with its own MarsCallMsgState and calls handleCallMsgReceive. Only
        // onLocalInvitationAccepted passes the response through and every other callback passes
        // null, so a source override can happen only when a callee accepts.
        RTMCore.getRTMCallMsgManager()?.rtmCallMsgEventListenerI = object : RTMCallMsgEventListenerI {


            // For local invitations the ID is the callee's and for remote ones it is the caller's;
            // both reach handleCallMsgReceive as uid.
            override fun onLocalInvitationReceivedByPeer(calleeId: String?, content: String?) {
                if (calleeId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    calleeId, content, null,
                    MarsCallMsgState.onLocalInvitationReceivedByPeer
                )
            }

            override fun onLocalInvitationAccepted(
                calleeId: String?,
                content: String?,
                response: String?
            ) {
                if (calleeId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    calleeId, content, response,
                    MarsCallMsgState.onLocalInvitationAccepted
                )
            }

            override fun onLocalInvitationRefused(
                calleeId: String?,
                content: String?,
                response: String?
            ) {
                if (calleeId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    calleeId, content, null,
                    MarsCallMsgState.onLocalInvitationRefused
                )
            }

            override fun onLocalInvitationCanceled(calleeId: String?, content: String?) {
                if (calleeId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    calleeId, content, null,
                    MarsCallMsgState.onLocalInvitationCanceled
                )
            }

            override fun onLocalInvitationFailure(
                calleeId: String?,
                errorCode: Int,
                content: String?
            ) {
                if (calleeId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    calleeId, content, null,
                    MarsCallMsgState.onLocalInvitationFailure
                )
            }

            override fun onRemoteInvitationReceived(callerId: String?, content: String?) {
                if (callerId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    callerId, content, null,
                    MarsCallMsgState.onRemoteInvitationReceived
                )
            }

            override fun onRemoteInvitationAccepted(callerId: String?, content: String?) {
                if (callerId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    callerId, content, null,
                    MarsCallMsgState.onRemoteInvitationAccepted
                )
            }

            override fun onRemoteInvitationRefused(callerId: String?, content: String?) {
                if (callerId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    callerId, content, null,
                    MarsCallMsgState.onRemoteInvitationRefused
                )
            }

            override fun onRemoteInvitationCanceled(callerId: String?, content: String?) {
                if (callerId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    callerId, content, null,
                    MarsCallMsgState.onRemoteInvitationCanceled
                )
            }

            override fun onRemoteInvitationFailure(
                callerId: String?,
                errorCode: Int,
                content: String?
            ) {
                if (callerId.isNullOrEmpty()
                    || content.isNullOrEmpty()
                ) return
                handleCallMsgReceive(
                    callerId, content, null,
                    MarsCallMsgState.onRemoteInvitationFailure
                )
            }

        }
    }


    /**
     * Parses the call content twice: first as BaseMarsCallMsgData to read its type, then as the
     * concrete class for that type. The result goes with the peer ID and state to the single call
     * listener. If the first parse fails, handling ends; if the second fails, the listener still
     * gets the call with null data.
     */
    internal fun handleCallMsgReceive(
        uid: String, content: String?,
        response: String?, state: MarsCallMsgState
    ) {
        LogUtils.d(TAG, state.des)
        LogUtils.d(TAG, content)
        LogUtils.d(TAG, "response1==$response")
        val baseMarsCallMsgData =
            GsonUtils.toObject(content, BaseMarsCallMsgData::class.java) ?: return
        var source = ""
        // The response is parsed only for its source field. A response that fails to parse or has
        // no source leaves source empty.
        if (response != null) {
            val marsIMCallSourceData =
                GsonUtils.toObject(response, MarsIMCallSourceData::class.java)
            source = marsIMCallSourceData?.source ?: ""
            LogUtils.d(TAG, "呼叫来源-->${baseMarsCallMsgData.source}")
        }
        LogUtils.d(TAG, "呼叫类型-->${baseMarsCallMsgData.type}")
        val type = baseMarsCallMsgData.type
        when (type) {
            MarsIMCallMsgType.CALL_VIDEO.type -> {
                val marsIMPhoneCallMsgData = GsonUtils.toObject(
                    content, MarsIMPhoneCallMsgData::class.java
                )
                // An empty source never overrides the one carried in the content. Example: an
                // accepted CALL_VIDEO call whose response parses to source "x" gets source "x",
                // while for every other state the response is null and the content's own source
                // stays.
                if (source.isNotEmpty()) {
                    marsIMPhoneCallMsgData?.source = source
                }
                LogUtils.d(TAG, "marsIMPhoneCallMsgData-->${marsIMPhoneCallMsgData?.roomId}")
                marsIMReceiveCallMsgListenerI?.onMsgPhoneReceive(
                    uid, state, marsIMPhoneCallMsgData
                )
            }
            // Match calls ignore any response source and are parsed as MarsIMMatchCallMsgData. A
            // call type matching neither branch reaches no listener.
            MarsIMCallMsgType.MATCH_VIDEO.type -> {
                val marsIMPhoneCallMsgData = GsonUtils.toObject(
                    content, MarsIMMatchCallMsgData::class.java
                )
                marsIMReceiveCallMsgListenerI?.onMsgMatchReceive(
                    uid, state, marsIMPhoneCallMsgData
                )
            }
        }
    }

    /**
     * 设置点对点监听
     */
    fun setMarsIMReceivePeerListener(
        marsIMReceivePeerListenerImpl: MarsIMReceivePeerListenerImpl
    ) {
        // Appends without checking for duplicates. destroy does not clear this list, so each
        // listener stays registered until removeMarsIMReceivePeerListener is called with it.
        marsIMReceivePeerListenerImplList.add(marsIMReceivePeerListenerImpl)
    }

    /**
     * 移除点对点监听
     */
    fun removeMarsIMReceivePeerListener(
        marsIMReceivePeerListenerImpl: MarsIMReceivePeerListenerImpl
    ) {
        // Removes one occurrence matched by equality. Removing a listener that was never added
        // does nothing.
        marsIMReceivePeerListenerImplList.remove(marsIMReceivePeerListenerImpl)
    }

    /**
     * 设置im登录状态监听
     */
    fun setIMConnectStateListener(
        rtmConnectStateListener: MarsIMConnectStateListenerImpl
    ) {
        // Duplicates are allowed here too. destroy clears this list, so listeners have to be
        // registered again after a new init.
        rtmConnectStateListenerImplList.add(rtmConnectStateListener)
    }

    /**
     * 移除im登录状态监听
     */
    fun removeIMConnectStateListener(
        rtmConnectStateListener: MarsIMConnectStateListenerImpl
    ) {
        rtmConnectStateListenerImplList.remove(rtmConnectStateListener)
    }

    /**
     * 设置电话呼叫监听
     */
    fun setCallMsgReceiveListener(
        marsIMReceiveImpl: MarsIMReceiveCallMsgListenerI
    ) {
        // Replaces any previous call listener, so only one listener receives call events at a
        // time.
        marsIMReceiveCallMsgListenerI = marsIMReceiveImpl
    }

    /**
     * 移除电话呼叫监听
     */
    fun removeCallMsgReceiveListener() {
        marsIMReceiveCallMsgListenerI = null
    }

    /**
     * 设置通道监听
     */
    fun setChannelRTMListener(
        marsIMChannelStateListenerI: MarsIMChannelStateListenerI?
    ) {
        // Accepts null, which has the same effect as removeChannelRTMListener.
        this.marsIMChannelStateListenerI = marsIMChannelStateListenerI
    }

    /**
     * 移除通道监听
     */
    fun removeChannelRTMListener() {
        marsIMChannelStateListenerI = null
    }

}
