/*
 * Data class holding a match price, its unit and the match object.
 */
package com.galravex.mars.bis.frame.config

data class MatchPriceConfig(var id: Int, var userType: Int, var matchObject: Int, var price: Double, var unit: String, var status: Int)
