/*
 * Request for the user flow list that defaults to the build-config user id and to
 * getRequestGender, which returns 0.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class UserFlowReq(
    var userId: String = App.buildConfigProvider.userId,
    var gender: Int? = getRequestGender()
) : HttpRequest(UserUrls.userFlowList)
