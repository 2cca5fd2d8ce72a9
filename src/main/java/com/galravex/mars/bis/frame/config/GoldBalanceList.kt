/*
 * Data class holding one gold balance setting with its duration and unit.
 */
package com.galravex.mars.bis.frame.config

data class GoldBalanceList(var id: Int, var userType: Int, var duration: Int, var unit: String, var tipsType: Int, var status: Int)
