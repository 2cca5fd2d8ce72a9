package com.galravex.mars.bis_im

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * The base request comes from rtcToken, and roomId is the only field added.
 */
data class RtcTokenReq(var roomId:String? = null) : HttpRequest(rtcToken)
