/*
 * The request is posted to StoreUrls.pay. It carries the signed purchase data and signature, plus
 * commodity, product, user and pay page values.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.http.HttpRequest

data class VerifyReq(
    var signtureData: String,
    var signture: String,
    val commodityId:Int,
    var productId: String,
    var userId: String,
    var payPage :Int
):HttpRequest(StoreUrls.pay)
