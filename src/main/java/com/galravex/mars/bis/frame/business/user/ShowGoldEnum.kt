/*
 * Enum mapping two display states to integer codes: NeedShow 1, NotNeedShow 0.
 */
package com.galravex.mars.bis.frame.business.user

enum class ShowGoldEnum(val code: Int) {
    NeedShow(1),
    NotNeedShow(0)
}
