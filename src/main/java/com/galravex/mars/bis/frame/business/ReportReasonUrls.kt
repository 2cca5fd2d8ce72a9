/*
 * Builds the report and upload URLs from the app's host and version name, read once when the
 * object first initialises.
 */
package com.galravex.mars.bis.frame.business

import com.galravex.mars.lib.common.app.App

object ReportReasonUrls {
    private var host: String = App.buildConfigProvider.host
    private var version: String = App.buildConfigProvider.versionName
    val reportUser = "${host}/report/${version}/create/report"
    val updateFile = "${host}/common/${version}/upload"

}
