/*
 * Builds the gift endpoint URLs once, from the build config host and version name.
 */
package com.galravex.mars.bis.frame.gift.api

import com.galravex.mars.lib.common.app.App

object GiftUrls {
    private var host = App.getBuildConfigProvider().host
    private var version = App.getBuildConfigProvider().versionName
    /**
     * For example, host h and version v give h/gift/v/get/giftlist.
     */
    val giftList: String = "$host/gift/$version/get/giftlist"
    val sendGift: String = "$host/gift/$version/give/gift"
    val giftCount: String = "$host/gift/$version/get/giftcount"
    val getGift: String = "$host/gift/$version/get/gift"

}
