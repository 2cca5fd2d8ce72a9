/*
 * Request for the fake video list of the given user id.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

data class GetFakeVideoList(val userId: String) : HttpRequest(CallUrls.fakeVideoList)
