/*
 * Contract for sending peer messages and for login, logout and token refresh; the session calls
 * report through an optional RTMLoginListenerI.
 */
package com.galravex.mars.lib_rtm.interfaces

import com.galravex.mars.lib_rtm.listener.RTMLoginListenerI

interface RTMMsgManagerFunctionI {
    fun sendRTMMsg(targetUserId: String,msgSource: String,msgId: String,isOffline: Boolean)

    fun loginRTM(token: String, userId: String, rtmLoginI: RTMLoginListenerI?)
    fun logoutRTM(userId: String,rtmLoginI: RTMLoginListenerI?)
    fun refreshToken(token: String,callBack:RTMLoginListenerI?)
}
