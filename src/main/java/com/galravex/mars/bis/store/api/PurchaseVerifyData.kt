/*
 * Element type of PurchaseHistoryVerifyRequest.signatureList; only userId can be reassigned or
 * null.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.http.lib.request.GsonObj

class PurchaseVerifyData(

        val productId: String,
        val payPage: Int,
        val signture:String,
        val signtureData:String,
        var userId:String?
):GsonObj
