package com.galravex.mars.bis_im

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * The base request comes from rtmToken, and empty is the only field added.
 */
data class RtmTokenReq(var empty:String? = null) : HttpRequest(rtmToken)
