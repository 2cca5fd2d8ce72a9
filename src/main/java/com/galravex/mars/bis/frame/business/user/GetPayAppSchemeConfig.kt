package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:支付应用Scheme配置
 */
data class GetPayAppSchemeConfig(
    var empty: String? = ""
) :
    HttpRequest(UserUrls.payAppSchemeConfig)
