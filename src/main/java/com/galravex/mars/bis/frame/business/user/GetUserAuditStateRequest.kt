package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:获取主播认证状态
 */
data class GetUserAuditStateRequest(var empty: String? = "") :
    HttpRequest(UserUrls.getAduitState)
