/*
 * Lists the punishments a credit score can bring, from a risk warning through freezes and limits
 * on single features to blocking the account.
 */
package com.galravex.mars.bis.videocall.consts

/**
 * Each constant takes a lower-case snake_case string that spells its own name.
 */
enum class CreditPunishment(functionName: String) {

    // 学习中（风险预警）
    RISK_WARNING("risk_warning"),
    // 上墙冻结
    FROZEN_GODDESS_WALL("frozen_goddess_wall"),
    // 热视频冻结
    FROZEN_HOT_VIDEO("frozen_hot_video"),
    // 直播冻结
    FROZEN_LIVE_CAM("frozen_live_cam"),
    // 通话冻结
    FROZEN_FRIEND_VIDEO("frozen_friend_video"),
    // 社交匹配冻结
    FROZEN_MATCH("frozen_match"),
    // 匹配降权
    MATCH_WEIGHT_REDUCTION("match_weight_reduction"),
    // 限制聊天
    LIMIT_CHAT("limit_chat"),
    // 限制加好友
    LIMIT_ADD_FRIEND("limit_add_friend"),
    // 账号封号处理
    BLOCK_ACCOUNT("block_account"),
}
