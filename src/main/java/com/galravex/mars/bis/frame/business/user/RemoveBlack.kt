/*
 * Request bound to UserUrls.remoBlack: userFriendId must be given, while userId defaults to
 * App.buildConfigProvider.userId, read each time one is constructed.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class RemoveBlack(
    var userFriendId: String,
    var userId: String = App.buildConfigProvider.userId
) : HttpRequest(UserUrls.remoBlack)
