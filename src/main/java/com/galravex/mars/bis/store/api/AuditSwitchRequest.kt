package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.http.HttpRequest

/***
 * 获取商店审核开关
 */
class AuditSwitchRequest(
        val empty: String? = null
)  : HttpRequest(StoreUrls.auditSwitch)
