/*
 * One page of People parsed from the friend-list response, with its page position, counts and
 * next/previous flags.
 */
package com.galravex.mars.bis.main.api

import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.http.lib.request.GsonObj

class PageData(
    var current: Int,
    var hasNext: Boolean,
    var hasPrevious: Boolean,
    var list: List<People>,
    var pages: Int,
    var size: Int,
    var total: Int
) : GsonObj
