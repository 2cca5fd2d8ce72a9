/*
 * One page of blocked users; hasNext tells the caller whether another page can be requested.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.data.People

data class BlackListRes(
    var current: Int,
    var hasNext: Boolean,
    var hasPrevious: Boolean,
    var list: List<People>
)
