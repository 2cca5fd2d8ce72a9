/*
 * Builds the store endpoint URLs from the host and version name in App.buildConfigProvider. The
 * values are read once, when the object is first used.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.app.App

object StoreUrls{
    private var host:String = App.buildConfigProvider.host
    private var version = App.buildConfigProvider.versionName
    val storeList = "$host/config/$version/get/coinlist"
    val historyCheck = "$host/commodity/google/$version/compensate"
    val channelList = "$host/coin/$version/get/readchannel"
    val readCountryList = "$host/coin/$version/get/readcountrylist"
    val auditSwitch = "$host/config/$version/get/auditswitch"
    /**
     * Unlike most entries, this URL has no version segment and ends with a slash.
     */
    val pay = "$host/commodity/pay/google/"
    val specialProduct = "$host/config/get/special/commodity"
}
