package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 主叫用户接口
 */
class CallingUser(
    val areaCode: Int, val callMode: Int, val isFriend: Int, val model: Int, val remoteUserId: String, val videoMark: String, val minute: Int,
    val userId: String = App.buildConfigProvider.userId,
    val version: String = App.buildConfigProvider.versionName
) : HttpRequest(CallUrls.callinguser)
