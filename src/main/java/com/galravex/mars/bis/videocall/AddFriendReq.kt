package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 添加好友请求
 * @param friendAddWay 添加方式
 * @param userFriendId 添加的好友ID
 * @param userId 用户ID
 */
class AddFriendReq(var friendAddWay: Int, var userFriendId: String, var userId: String = App.buildConfigProvider.userId)
    : HttpRequest(CallUrls.addFriend)
