/*
 * Request sending call type, user, online status and room id to callRecord.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

class RecordWallCallRequest(val type: Int, val videoUserId: String, val onlineStatus: Int, val roomId: String) : HttpRequest(CallUrls.callRecord)
