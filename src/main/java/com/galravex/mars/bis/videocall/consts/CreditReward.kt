/*
 * Lists the rewards a credit score can grant, such as match boosts, daily free coins, top
 * discovery placement and an exclusive frame.
 */
package com.galravex.mars.bis.videocall.consts

enum class CreditReward(functionName: String) {
    // 社交匹配加权
    MATCH_OFFER("match_offer"),
    // 每日免费金币
    PER_DAY_FREE_COIN("per_day_free_coin"),
    // 匹配优先
    MATCH_QUEUE_FIRST("match_queue_first"),
    // 发现中 Top 位置
    TOP_OF_DISCOVERY_LIST("top_of_discovery_list"),
    // 专属头像框
    EXCLUSIVE_PICTURE_FRAME("exclusive_picture_frame"),
    // 信誉标识
    REPUTATION_MARK("reputation_mark"),
}
