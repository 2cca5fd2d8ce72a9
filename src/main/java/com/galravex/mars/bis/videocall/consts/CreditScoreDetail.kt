/*
 * Holds the credit score, its punishment status and the current level, whose CreditScoreMeasure
 * gives the level's rewards and punishments.
 */
package com.galravex.mars.bis.videocall.consts

class CreditScoreDetail {
    val reputationImage: String = "" //信誉标识
    val exclusivePictureFrame: String = "" //专属头像框
    var current: CreditScoreMeasure? = null //当前级别
    var matchOfferPrice: Int = 0

    var score: Int = 0 //信用分
    var status: Int = 0 //信用分处罚状态
}
