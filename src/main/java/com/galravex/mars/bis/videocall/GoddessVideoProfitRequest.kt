/*
 * Request sending a videoMark to the checkIncomeTimePoint endpoint.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

class GoddessVideoProfitRequest(val videoMark: String): HttpRequest(CallUrls.checkIncomeTimePoint)
