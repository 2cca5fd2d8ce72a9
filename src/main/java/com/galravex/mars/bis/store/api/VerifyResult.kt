/*
 * A Gson data object pairing a result code with product, user and order ids.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.http.lib.request.GsonObj

data class VerifyResult(
    val code: Int,
    val productId: String,
    val userId: String,
    val orderId: String
):GsonObj
