/*
 * Callbacks for connection state changes, each given an integer reason, plus token expiry and
 * near-expiry notices.
 */
package com.galravex.mars.bis_im.interfaces

interface MarsIMConnectStateListenerI {
    fun onConnecting(reason: Int)

    fun onReConnecting(reason: Int)

    fun onConnected(reason: Int)

    fun onStopConnected(reason: Int)

    fun onDisConnected(reason: Int)

    fun onTokenExpired()

    /**
     * token即将过期时会回调该接口
     */
    fun onTokenPrivilegeWillExpire()
}
