/*
 * Describes one credit level: its score range, the rewards and punishments it brings, and the text
 * for each.
 */
package com.galravex.mars.bis.videocall.consts

class CreditScoreMeasure {
    val punishment: MutableList<CreditPunishment> = mutableListOf() //处罚列表
    val reward: MutableList<CreditReward> = mutableListOf() //奖励列表

    /**
     * highScore and lowScore give the score range of this level.
     */
    val highScore: Int = 0
    val lowScore: Int = 0
    internal val rewardMeasures: String? = null //奖励具体文案
    internal val punishmentMeasures: String? = null //处罚具体文案
}
