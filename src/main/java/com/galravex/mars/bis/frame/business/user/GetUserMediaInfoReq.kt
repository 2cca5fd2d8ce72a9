package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:获取用户主播信息
 */
data class GetUserMediaInfoReq(var userId: String) :
    HttpRequest(UserUrls.userMediaInfo)
