/*
 * Sums up the credit score, punishment status and level, with Int flags for enabling the entrance
 * and automatic handling.
 */
package com.galravex.mars.bis.videocall.consts

class CreditScoreEntrance {
    var entranceEnable: Int = 0
    val score: Int = 0 //信用分
    val status: Int = 0 //信用分处罚状态
    val level: Int = 0 //当前级别
    val autoHandleEnable: Int = 0 //是否支持自动处理
}
