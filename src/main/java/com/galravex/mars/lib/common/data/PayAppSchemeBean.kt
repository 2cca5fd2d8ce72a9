package com.galravex.mars.lib.common.data

/**
 * 支付引导App配置
 */
data class PayAppSchemeBean(
    var evokingAppConfig : String?
)
