/*
 * Request whose URL embeds appId and channelName through CallUrls.getUserCount.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

class GetRoomUserCount(val appId: String, val channelName: String) : HttpRequest(CallUrls.getUserCount(appId, channelName))
