/*
 * Request object bound to UserUrls.haveBeenReport, carrying one nullable field, empty.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class HaveBeenReportReq(
    var empty: String? = ""
) : HttpRequest(UserUrls.haveBeenReport)
