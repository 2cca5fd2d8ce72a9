/*
 * Builds the endpoint addresses for the video call request classes from the app host and version
 * name, and keeps a few bare path constants.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.app.App

object CallUrls {
    /**
     * Host and version are read once, when the object is first used, and every URL below is built
     * from them then and stays fixed.
     */
    private var host = App.buildConfigProvider.host
    private var version = App.buildConfigProvider.versionName

    /**
     * For example, host "h" and version "v" give "h/call/v/add/record".
     */
    val callRecord: String = host + "/call/" + version + "/add/record"
    val roomIdAndPrice: String = host + "/call/" + version + "/create/room"
    val revenue: String = host + "/call/" + version + "/get/revenue"
    val cost: String = host + "/call/" + version + "/cost"
    val addFriend: String = host + "/user/relation/" + version + "/add/friend"
    val userRelations: String = host + "/user/relation/" + version + "/get/relation"
    val userList: String = host + "/user/" + version + "/get/userlist"
    val checkIncomeTimePoint: String = host + "/" + version + "/getVediomarkIncomeFor30s"
    val callinguser: String = host + "/call/" + version + "/settle/payinguser"
    val calleduser: String = host + "/call/" + version + "/settle/earninguser"
    val addRecord: String = host + "/call/" + version + "/add/record"
    val fakeVideoList: String = host + "/fakeAnchor/" + version + "/fake/videolist"
    /**
     * Unlike its neighbours, this address has no version segment.
     */
    val checkBothMatch: String = host + "/user/match/check/both/count"
    // 获取推荐主播
    val getOtherAnchor: String = host + "/recommend/anchor/busy"

    /**
     * Ignores host and builds a fresh absolute address from both arguments on each call.
     */
    fun getUserCount(appId: String, channelName: String): String {
        return "https://api.agora.io/dev/v1/channel/user/$appId/$channelName"
    }

    /**
     * These are bare paths with no host or version, which is why they can be compile-time
     * constants.
     */
    const val record = "/addHangupRecord"
    const val getGoddessReduceSeconds = "/config/getGoddessReduceSeconds"
    const val setGoddessReduce4XMinute = "/setGoddessReduce4XMinute"
}
