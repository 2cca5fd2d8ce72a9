/*
 * Cost request for a match: type, matched user id and room id are required, while consumeId and
 * remark default to null.
 */
package com.galravex.mars.bis.match.api

import com.galravex.mars.lib.common.http.HttpRequest

internal data class MatchCost(var matchType: Int, var matchUserId: Int, var roomId: String,var consumeId:Int? = null,var remark:String? = null):HttpRequest(MatchUrls.matchCost)
