/*
 * HTTP request to CallUrls.roomIdAndPrice that carries the remote user's id.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

class VideoPriceRequest(val remoteUserId: String) : HttpRequest(CallUrls.roomIdAndPrice)
