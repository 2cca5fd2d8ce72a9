package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * Describe:用户关注 取消关注
 *
 */
class FriendRelation(
    val userId: String = App.buildConfigProvider.userId,
    var comparedUserId: String?
) :
    HttpRequest(UserUrls.userRelations)
