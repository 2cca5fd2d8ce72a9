/*
 * Recommended-user request; userId defaults to the configured user and gender to getRequestGender,
 * which returns 0.
 */
package com.galravex.mars.bis.main.api

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class UserFlowReq(
    var userId: String = App.buildConfigProvider.userId,
    var gender: Int? = getRequestGender()
) : HttpRequest(url = MainUrls.userFlowList)
