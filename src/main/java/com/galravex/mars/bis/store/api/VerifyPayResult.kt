/*
 * A Gson data object holding gold count, user level, commodity id and user id, each with a
 * default.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.http.lib.request.GsonObj

data class VerifyPayResult(
    var goldNum: Int = 0,
    var userLevel: Int = 0,
    var commodityId: String = "",
    var userId: String? = null
) : GsonObj
