/*
 * Request object bound to UserUrls.logout, carrying one nullable field, empty.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class LogoutReq(
    var empty: String? = ""
) : HttpRequest(UserUrls.logout)
