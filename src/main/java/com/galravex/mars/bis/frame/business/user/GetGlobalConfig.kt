package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:全局配置信息
 */
data class GetGlobalConfig(var empty: String? = "") :
    HttpRequest(UserUrls.globalConfig)
