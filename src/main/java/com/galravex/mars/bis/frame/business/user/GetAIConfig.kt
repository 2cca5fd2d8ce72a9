package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:AI模块配置信息
 */
data class GetAIConfig(var empty: String? = "") :HttpRequest(UserUrls.aiConfig)
