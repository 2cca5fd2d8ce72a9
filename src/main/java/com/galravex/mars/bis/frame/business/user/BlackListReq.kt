/*
 * Paged request to UserUrls.blackUserList; because the defaulted userId comes first, pageNum and
 * pageSize need named arguments.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class BlackListReq(
    var userId: String = App.buildConfigProvider.userId ,
    var pageNum:Int,
    var pageSize:Int
) : HttpRequest(UserUrls.blackUserList)
