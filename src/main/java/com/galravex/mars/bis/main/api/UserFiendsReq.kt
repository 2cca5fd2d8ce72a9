/*
 * Friend-list request posted to the friend-list URL; pageNum and pageSize pick the page, and
 * userId defaults to the configured user.
 */
package com.galravex.mars.bis.main.api

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class UserFiendsReq(
    var userId: String? = App.buildConfigProvider.userId,
    var pageNum: Int,
    var pageSize: Int
) : HttpRequest(url = MainUrls.userFiendsList)
