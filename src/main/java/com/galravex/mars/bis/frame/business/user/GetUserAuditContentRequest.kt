package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明: 获取主播审核理由
 */
data class GetUserAuditContentRequest(var empty: String? = "") :
    HttpRequest(UserUrls.getUserAuditContent)
