package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:会员权益
 */
data class GetRightsConfig(var empty: String? = "") :
    HttpRequest(UserUrls.rightsConfig)
