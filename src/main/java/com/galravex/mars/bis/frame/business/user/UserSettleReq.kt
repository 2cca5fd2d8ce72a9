/*
 * Settlement request for UserUrls.userSettle; the caller must give consumeType, the consumer
 * defaults to the configured user id, and matchType and targetUserId stay null unless set.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

data class UserSettleReq(

    var consumeType: Int,
    var consumerUserId: String = App.buildConfigProvider.userId,
    var matchType: Int?= null,
    var targetUserId: String?= null,

) : HttpRequest(UserUrls.userSettle)
