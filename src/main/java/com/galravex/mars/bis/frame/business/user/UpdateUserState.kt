package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 更新用户状态
 */
data class UpdateUserState(
    var gender: Int,
    var role: String,
    var status: Int,//更新状态
    var userId: String = App.buildConfigProvider.userId,
    var workStatus: Int? = null,
    var backgroundStatus: Int? = null
) : HttpRequest(UserUrls.updateUserState)
