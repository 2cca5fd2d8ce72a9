/*
 * Wraps the shared RTM client from RTMCore to log in, log out, renew tokens and send peer-to-peer
 * text messages, and turns the SDK's ResultCallback results into calls on the app's listener
 * interfaces. Login, logout and sending first call check(). If RTMCore is not initialised, they
 * report failure with code -100 straight away. Login, logout and renewal report to a listener
 * passed with each call, while send results go to the long-lived rtmMsgListenerI field.
 */
package com.galravex.mars.lib_rtm

import com.galravex.mars.lib_rtc.utils.RTMLog
import com.galravex.mars.lib_rtm.data.RTMErrorInfoData
import com.galravex.mars.lib_rtm.interfaces.RTMMsgManagerFunctionI
import com.galravex.mars.lib_rtm.listener.RTMLoginListenerI
import com.galravex.mars.lib_rtm.listener.RTMMsgListenerI
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.SendMessageOptions

class RTMMsgManager : RTMMsgManagerFunctionI {


    /**
     * The same options object is passed to every sendMessageToPeer call, and destroy() sets it to
     * null.
     */
    private var sendMsgOption: SendMessageOptions ?= SendMessageOptions()

    /**
     * Receives every send outcome, keyed by the caller's msgId; while null, results are only
     * logged.
     */
    var rtmMsgListenerI: RTMMsgListenerI ?= null


    override fun loginRTM(token: String, userId: String, rtmLoginI: RTMLoginListenerI?) {
        RTMLog.showLogD("loginRTM${userId} ")
        if (check()) {
            RTMCore.getSingleRTMClient()?.login(
                token,
                userId,
                object : ResultCallback<Void> {

                    override fun onSuccess(p0: Void?) {
                        RTMLog.showLogD("RTM login success${userId}")
                        rtmLoginI?.onLoginSuccess(userId)
                    }

                    override fun onFailure(p0: ErrorInfo?) {
                        RTMLog.showLogE("RTM login errorCode${p0?.errorCode}---errorMsg${p0?.errorDescription}")
                        // A null ErrorInfo still produces a failure callback, using the local code
                        // -100, so listeners always get an error object.
                        if (p0!= null)
                            rtmLoginI?.onLoginFailed(RTMErrorInfoData(p0.errorCode, p0.errorDescription))
                        else
                            rtmLoginI?.onLoginFailed(RTMErrorInfoData(-100, "声网未返回错误消息"))
                    }

                }
            )
        } else rtmLoginI?.onLoginFailed(RTMErrorInfoData(-100, "未初始化RTMCore"))
    }

    /**
     * Reuses the login listener: a completed logout is reported through onLoginSuccess with the
     * userId.
     */
    override fun logoutRTM(userId: String, rtmLoginI: RTMLoginListenerI?) {
        RTMLog.showLogD("logoutRTM${userId}")
        if (check()) {
            RTMCore.getSingleRTMClient()?.logout(
                object : ResultCallback<Void> {
                    override fun onSuccess(arg: Void?) {
                        RTMLog.showLogD("RTM loginout success${userId}")
                        rtmLoginI?.onLoginSuccess(userId)
                    }

                    override fun onFailure(p0: ErrorInfo?) {
                        RTMLog.showLogD("RTM loginout error${userId}")
                        if (p0 != null)
                            rtmLoginI?.onLoginFailed(RTMErrorInfoData(p0.errorCode, p0.errorDescription))
                        else
                            rtmLoginI?.onLoginFailed(RTMErrorInfoData(-100, "声网未返回错误消息"))

                    }
                }
            )
        } else rtmLoginI?.onLoginFailed(RTMErrorInfoData(-100, "未初始化RTMCore"))
    }

    /**
     * msgSource becomes the message body. msgId is only echoed to the listener so callers can
     * match results, and isOffline is only passed back on the offline branches.
     */
    override fun sendRTMMsg(targetUserId: String, msgSource: String, msgId: String, isOffline: Boolean) {
        if (check()) {
            val rtmClient = RTMCore.getSingleRTMClient()
            val message = rtmClient?.createMessage(msgSource)
            // If createMessage yields null, nothing is sent and no listener is called.
            if (message != null) {
                RTMCore.getSingleRTMClient()?.sendMessageToPeer(targetUserId, message, sendMsgOption, object : ResultCallback<Void> {

                    override fun onSuccess(arg: Void?) {
                        RTMLog.showLogD("sendRTMMsg success${msgSource}")
                        rtmMsgListenerI?.onSendSuccess(msgId)
                    }

                    override fun onFailure(p0: ErrorInfo?) {
                        RTMLog.showLogD("sendRTMMsg errorMsg${p0?.errorDescription} errorCode${p0?.errorCode}")
                        // Some delivery states arrive through onFailure, as the log texts show: 3
                        // means the peer was offline and got nothing, 4 means the server kept the
                        // message to resend when the peer comes online, and 0 counts as received.
                        // Any other code, or a null ErrorInfo, goes to onSendError.
                        when(p0?.errorCode){
                            3->{
                                RTMLog.showLogD("sendRTMMsg errorMsg 对方不在线，发出的点对点消息未被收到")
                                rtmMsgListenerI?.onSendErrorWithRemoteOffline(msgId, msgSource, isOffline)
                            }
                            4->{
                                RTMLog.showLogD("sendRTMMsg errorMsg 对方不在线，发出的离线点对点消息未被收到。" +
                                        "但是服务器已经保存这条消息并将在用户上线后重新发送")
                                rtmMsgListenerI?.onSendSuccessWithRemoteOffline(msgId, msgSource, isOffline)
                            }
                            0->{
                                RTMLog.showLogD("sendRTMMsg errorMsg 对端已接收到点对点消息（错误类型中的发送成功回调）")
                                rtmMsgListenerI?.onSendSuccess(msgId)
                            }
                            else -> rtmMsgListenerI?.onSendError(msgId)

                        }
                    }

                })
            }
        }else rtmMsgListenerI?.onSendError(msgId)
    }

    /**
     * Skips check(), so with no client nothing runs and callBack is never called; on success the
     * new token is passed to onLoginSuccess.
     */
    override fun refreshToken(token: String, callBack: RTMLoginListenerI?) {
        RTMCore.getSingleRTMClient()?.renewToken(
         token,
         object : ResultCallback<Void> {

             override fun onSuccess(arg: Void?) {
                 callBack?.onLoginSuccess(token)
             }

             override fun onFailure(p0: ErrorInfo?) {
                 if (p0 != null)
                     callBack?.onLoginFailed(RTMErrorInfoData(p0.errorCode, p0.errorDescription))
                 else
                     callBack?.onLoginFailed(RTMErrorInfoData(-100, "声网未返回错误信息"))
             }
         }
        )
    }

    /**
     * Until rtmMsgListenerI is assigned again, send results reach no listener.
     */
    fun destroy(){
        sendMsgOption = null
        rtmMsgListenerI = null
    }

    /**
     * A true result does not guarantee a non-null client, so callers still use safe calls on
     * getSingleRTMClient().
     */
    private fun check(): Boolean {
        if (!RTMCore.isInit()) {
            RTMLog.showLogE("check 未初始化RTMCore")
            return false
        }
        return true
    }
}
