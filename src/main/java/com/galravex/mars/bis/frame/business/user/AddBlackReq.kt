/*
 * Request to UserUrls.addBlack; userId defaults to the current user, and reason may be null.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class AddBlackReq (
    var userFriendId: String,
    var userId: String = App.buildConfigProvider.userId,
    var reason:String?,
) : HttpRequest(UserUrls.addBlack)
