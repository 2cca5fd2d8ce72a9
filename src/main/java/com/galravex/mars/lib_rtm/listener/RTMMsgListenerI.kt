/*
 * Callbacks for incoming peer messages and for send results, with variants that also carry the
 * message text and an offline flag.
 */
package com.galravex.mars.lib_rtm.listener

//==========================================  消息 ====================================

interface RTMMsgListenerI {
    /**
     * Every parameter, including the server timestamp, is nullable.
     */
    fun onReceive(userId: String?, messageSource: String?, isOfflineMessage: Boolean?, serverTs: Long?)

    fun onSendSuccess(messageID:String?)
    fun onSendError(messageID:String?)

    fun onSendSuccessWithRemoteOffline(messageID: String?,messageSource: String?,isOffLine: Boolean)
    fun onSendErrorWithRemoteOffline(messageID: String?,messageSource: String?,isOffLine: Boolean)



}
