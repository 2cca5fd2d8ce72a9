/*
 * Builds each endpoint URL once from the configured host and version name, and every request class
 * passes one of them to HttpRequest.
 */
package com.galravex.mars.bis.match.api

import com.galravex.mars.lib.common.app.App

object MatchUrls {
    /**
     * Host and version are read only when the object is first initialized, so reassigning them
     * afterwards does not change the already-built URLs.
     */
    private var host = App.buildConfigProvider.host
    private var version = App.buildConfigProvider.versionName
    val updateUser = "$host/user/$version/update"
    val matchUser = "$host/user/match/$version/match"
    val matchEnd = "$host/user/match/$version/match/quit"
    val matchCost = "$host/user/match/$version/cost"
    val getPayingUser = "$host/call/$version/is/payer"
    val firstCommodity = "$host/config/$version/get/newcomer/first/commodity"
    /**
     * Unlike the other paths, this one has no version segment.
     */
    val addBothCount = "$host/user/match/add/both/count"
}
