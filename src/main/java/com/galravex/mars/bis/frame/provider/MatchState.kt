/*
 * Only PENDING has matchFlag 0; only CHATTING_CHARGE has feeType 1.
 */
package com.galravex.mars.bis.frame.provider

enum class MatchState(val matchFlag:Int,val feeType:Int) {
    PENDING(0,0),
    SEARCHING(1,0),
    CHATTING_CHARGE(1,1),
    CHATTING_FREE(1,0),
    GODDESS_RECOMMEND(1,0);
}
