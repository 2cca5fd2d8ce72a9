/*
 * Builds the login module's endpoint URLs from the configured host and version name. The URLs are
 * set once, when the object is first accessed.
 */
package com.galravex.mars.bis.login.api

import com.galravex.mars.lib.common.app.App

object LoginUrls {
    private var host = App.buildConfigProvider.host
    private var version = App.buildConfigProvider.versionName


    val register = "${host}/user/${version}/create/thirdparty"
    val login = "${host}/user/${version}/login/thirdparty"
    val updateFile = "${host}/common/${version}/upload"
}
