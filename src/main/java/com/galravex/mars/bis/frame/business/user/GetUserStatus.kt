package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * Describe:获取用户在线状态
 *
 */
data class GetUserStatus(var userIdList: List<Int>) :
    HttpRequest(UserUrls.userListState)
