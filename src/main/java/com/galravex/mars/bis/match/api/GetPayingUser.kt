package com.galravex.mars.bis.match.api

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 通话中当前通话用户里谁是主动收费方
 * */
internal data class GetPayingUser(var userIdList:List<String>):HttpRequest(MatchUrls.getPayingUser)
