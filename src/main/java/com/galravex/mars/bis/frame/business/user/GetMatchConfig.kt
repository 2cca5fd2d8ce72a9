package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:配对页面所需配置
 */
data class GetMatchConfig(var empty: String? = "") :
    HttpRequest(UserUrls.matchConfig)
