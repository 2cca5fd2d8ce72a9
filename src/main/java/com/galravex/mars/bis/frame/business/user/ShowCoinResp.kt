/*
 * Plain data holder pairing an integer coin count with an integer show value.
 */
package com.galravex.mars.bis.frame.business.user

data class ShowCoinResp(
    var coinCount: Int,
    var show: Int
)
