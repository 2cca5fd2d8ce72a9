/*
 * Batch verification result holding a user ID, a gold count and a list of VerifyResult entries.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.http.lib.request.GsonObj

class PurchaseHistoryVerifyResult(val userId:String,
                                  val goldNum:Int,
                                  val orderIds:List<VerifyResult>) : GsonObj
