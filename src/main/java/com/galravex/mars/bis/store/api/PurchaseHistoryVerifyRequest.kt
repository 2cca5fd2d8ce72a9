package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 所有未处理的付费交易记录，统一在这里暴露
 */
class PurchaseHistoryVerifyRequest(
        val signatureList: List<PurchaseVerifyData>
) : HttpRequest(StoreUrls.historyCheck)
