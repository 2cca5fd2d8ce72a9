/*
 * Request for UserUrls.userLock; only targetUserId must be given, consumeType defaults to 5 and
 * the consumer to the configured user id.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class UserPhotoLockReq(

    var consumeType: Int = 5,
    var consumerUserId: String = App.buildConfigProvider.userId,
    var targetUserId: String

) : HttpRequest(UserUrls.userLock)
