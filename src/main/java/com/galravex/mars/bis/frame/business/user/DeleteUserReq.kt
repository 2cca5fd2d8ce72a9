package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:注销账号
 */
data class DeleteUserReq(
    var userId: String = App.buildConfigProvider.userId,
    var reason: String?=""
) :
    HttpRequest(UserUrls.deleteAccount)
