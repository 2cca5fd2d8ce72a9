/*
 * Request body for the gift list call, bound to GiftUrls.giftList, with emp null by default.
 */
package com.galravex.mars.bis.frame.gift.api

import com.galravex.mars.lib.common.http.HttpRequest

data class GiftListRequest(
    var emp: String?= null
) : HttpRequest(GiftUrls.giftList)
