/*
 * Wraps report data as an HTTP request aimed at the report endpoint URL.
 */
package com.galravex.mars.bis.frame.business

import com.galravex.mars.lib.common.http.HttpRequest

data class ReportReasonRequest(
    var userReport: ReportReasonData
) : HttpRequest(
    ReportReasonUrls.reportUser
)
