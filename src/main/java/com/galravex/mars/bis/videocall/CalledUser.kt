package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 被叫用户接口
 */
class CalledUser(
    val remoteUserId: String, val videoMark: String, val minute: Int, val second: Int,
    val callMode: String = "2",
    val userId: String = App.buildConfigProvider.userId,
    val version: String = App.buildConfigProvider.versionName
) : HttpRequest(CallUrls.calleduser)
