/*
 * Builds the balance endpoint URL once, from the host and version name read when the object first
 * loads.
 */
package com.galravex.mars.bis.frame.utils

import com.galravex.mars.lib.common.app.App

object UserAccountApi {
    private var host: String = App.buildConfigProvider.host
    private var version: String = App.buildConfigProvider.versionName

    val getBalance: String = "$host/coin/$version/get/balance"

}
