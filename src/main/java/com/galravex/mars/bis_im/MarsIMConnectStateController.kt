/*
 * Keeps one user's RTM login alive. init stores the main-thread handler and installs a
 * connection-state listener. startLoginMarsIM records the user id and logs in. Connection stops
 * other than reason 8, and login failures with codes 5, 6 or 7, schedule a delayed retry. The
 * retry fetches a new token and calls startLoginMarsIM again, so retries repeat until no retry
 * case comes up. init must run first, because a null mHandler turns every retry into a no-op.
 * destroy cancels the pending retry and clears the handler and user id.
 */
package com.galravex.mars.bis_im

import com.galravex.mars.bis_im.impl.MarsIMConnectStateListenerImpl
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.common.utils.WeakHandler
import com.galravex.mars.lib_rtm.RTMCore
import com.galravex.mars.lib_rtm.listener.RTMLoginListenerI
import com.galravex.mars.lib_rtm.data.RTMErrorInfoData

object MarsIMConnectStateController {

    /**
     * Set by startLoginMarsIM and cleared by destroy. The stop listener and the retry task both
     * read it, and both stop when it is null.
     */
    private var mUserId:String? = null

    private var mHandler: WeakHandler? = null
    /**
     * Delay in milliseconds before a reconnect attempt, which is 5 seconds.
     */
    private val IM_SERVER_RETRY_INIT_DELAY: Long = 5000

    /**
     * 初始化 im
     */
    fun init() {
        mHandler = ThreadUtils.getMMainHolder()
        MarsIMSDK.setIMConnectStateListener(object : MarsIMConnectStateListenerImpl() {

            override fun onStopConnected(reason: Int) {
                super.onStopConnected(reason)

                // If no user is recorded, stop events are ignored. This covers events that arrive
                // before startLoginMarsIM or after destroy.
                val userId = mUserId ?: return
                // 8: 被服务器拒绝，直接退出登录，不再重连
                if (reason == 8) {
                    RTMCore.getRTMMsgManager()?.logoutRTM(userId, null)
                } else {
                    reconnectSigDelay()
                }
            }
        })
    }

    /**
     * 开启登录
     * @param userId
     */
    fun startLoginMarsIM(userId:String,token:String) {
        mUserId = userId
        RTMCore.getRTMMsgManager()?.loginRTM(token,userId, object : RTMLoginListenerI {
            override fun onLoginSuccess(id: String) {

            }

            override fun onLoginFailed(error: RTMErrorInfoData?) {
                error?.let {
                    // 错误码 5、6、7 时延迟重连
                    if (error.code == 5 || error.code == 6 || error.code == 7) {
                        reconnectSigDelay()
                    }
                }
            }
        })
    }

    /**
     * 销毁
     */
    fun destroy() {
        loginOutRTM("",null)
        mHandler?.removeCallbacks(mReconnectTask)
        mHandler = null
        mUserId = null
    }

    /**
     * 退出 RTM 登录
     * @param userId
     */
    fun loginOutRTM(userId:String,rtmLoginI: RTMLoginListenerI?) {
        RTMCore.getRTMMsgManager()?.logoutRTM(userId, rtmLoginI)
    }

    /**
     * 延迟登录
     */
    private fun reconnectSigDelay() {
        // Removing the task before posting it keeps at most one retry pending. A burst of failures
        // therefore gives one attempt, 5000 ms after the last failure.
        mHandler?.removeCallbacks(mReconnectTask)
        mHandler?.postDelayed(mReconnectTask, IM_SERVER_RETRY_INIT_DELAY)
    }

    private val mReconnectTask: Runnable = object : Runnable {

        override fun run() {
            mHandler?.removeCallbacks(this)
            getAgoraRTMToken(object : ITokenCallback {

                override fun callbackToken(token: String?) {
                    // A null user id means destroy ran while the token was being fetched. A null
                    // token means the fetch returned nothing. In either case no login is attempted
                    // and the retry chain ends.
                    if(mUserId != null && token != null) {
                        startLoginMarsIM(mUserId!!,token)
                    }
                }
            })
        }
    }
}
