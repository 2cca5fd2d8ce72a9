/*
 * Result callback for login and logout; the failure error may be null.
 */
package com.galravex.mars.lib_rtm.listener

import com.galravex.mars.lib_rtm.data.RTMErrorInfoData

//登录
interface RTMLoginListenerI {
    fun onLoginSuccess(id: String)
    fun onLoginFailed(errorInfo: RTMErrorInfoData?)
}
