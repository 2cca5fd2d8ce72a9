/*
 * Immutable charging settings; since every field is val, use copy() to change any of them.
 */
package com.galravex.mars.bis.frame.config

data class MinuteChargeConfig(
        val minuteChargeRequestDelay: Int, //分钟计费请求时间间隔
        val minuteChargeRetryMaxTimeSecond: Int, //分钟计费请求重试最大时间
        val minuteChargeMethod: Int //分钟计费模式
)
