/*
 * Request for user info by ids; getOtherUserInfo sends it with a single id.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class UserInfoList(
    var userIds: List<String>
) : HttpRequest(UserUrls.userInfoList)
