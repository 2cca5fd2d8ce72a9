/*
 * Request sending call details to the setGoddessReduce4XMinute path.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * The URL is a bare path and is not host-prefixed like most entries.
 */
class DelayPayConfirmRequest(val areaCode: Int, val callMode: Int, val isFriend: Int, val model: Int, val remoteUserId: String
                             , val videoMark: String) : HttpRequest(CallUrls.setGoddessReduce4XMinute)
