/*
 * Request for a room's revenue, identified by roomId, sent to CallUrls.revenue.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

data class CallIncomeRequest(val roomId: String) : HttpRequest(CallUrls.revenue)
