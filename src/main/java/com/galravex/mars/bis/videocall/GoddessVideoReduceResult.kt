/*
 * Plain data holder of three integers: goldNum, pricelevel and callTicketNum.
 */
package com.galravex.mars.bis.videocall

data class GoddessVideoReduceResult(val goldNum: Int, val pricelevel: Int, val callTicketNum: Int)
