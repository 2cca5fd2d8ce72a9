package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 心跳请求
 */
data class HeartbeatRequest(
    var empty: String? = null
) : HttpRequest(UserUrls.heart)
