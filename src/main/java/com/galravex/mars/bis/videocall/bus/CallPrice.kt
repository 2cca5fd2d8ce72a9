/*
 * Immutable price details for a call, with free chat time defaulting to zero.
 */
package com.galravex.mars.bis.videocall.bus

data class CallPrice(
    val roomId: String?,
    val callType: Int,
    val token: String?,
    val remoteUserToken: String?,
    val price: Int,
    val freeChatTime: Int = 0
)
