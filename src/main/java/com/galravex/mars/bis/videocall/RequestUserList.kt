/*
 * Request to the user list endpoint carrying a mutable list of user ids.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

class RequestUserList(
    var userIds: MutableList<String>
) : HttpRequest(CallUrls.userList)
