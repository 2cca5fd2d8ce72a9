/*
 * Request to UserUrls.checkAppVersion whose only field, empty, defaults to an empty string.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class CheckAppVersion(
    var empty:String? = ""
) : HttpRequest(UserUrls.checkAppVersion)
