/*
 * Request that sends a list of integer user ids to the updateUserState url.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class UserListState(
    var userIdList: List<Int>
) : HttpRequest(UserUrls.updateUserState)
