/*
 * Request body for deleting a friend, posted to the delete-friend URL; userId defaults to the
 * configured user.
 */
package com.galravex.mars.bis.main.api

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class DelFiendsReq(
    var userId: String? = App.buildConfigProvider.userId,
    var userFriendId: String,
    var reason: String
) : HttpRequest(url = MainUrls.delFriendUser)
