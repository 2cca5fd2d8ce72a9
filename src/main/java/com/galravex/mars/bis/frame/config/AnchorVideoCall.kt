/*
 * Data class holding an anchor grade with its gold coin and money values.
 */
package com.galravex.mars.bis.frame.config

data class AnchorVideoCall(var id: Int, var anchorGrade: Int, var goldCoin: Int, var money: Int, var status: Int)
