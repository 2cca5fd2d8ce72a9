/*
 * Request for the current user's info whose only field defaults to null.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class UserInfoReq(
    var emptry: String? = null
) : HttpRequest(UserUrls.userInfo)
