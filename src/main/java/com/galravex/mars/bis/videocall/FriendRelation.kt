/*
 * Relation lookup request between two users.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * Because the defaulted userId comes first, callers must name comparedUserId to use that default.
 */
class FriendRelation(val userId: String = App.buildConfigProvider.userId, var comparedUserId: String?
) : HttpRequest(CallUrls.userRelations)
