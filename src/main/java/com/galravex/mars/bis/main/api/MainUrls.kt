/*
 * Endpoint URLs built from the configured host and version name when the object initialises; the
 * request classes pass them as their url.
 */
package com.galravex.mars.bis.main.api

import com.galravex.mars.lib.common.app.App

object MainUrls {
    /**
     * Declared above the URL properties so both are set before those strings are built.
     */
    private var host: String = App.buildConfigProvider.host
    private var version: String = App.buildConfigProvider.versionName

    /**
     * 退出登录
     */
    val logout: String = "$host/user/$version/logout"

    /**
     * 获取推荐用户列表
     */
    val userFlowList = "$host/user/$version/get/userflow"

    /**
     * 获取好友列表
     */
    val userFiendsList = "$host/user/relation/$version/get/friendlist"

    /**
     * 删除好友
     */
    val delFriendUser = "$host/user/relation/$version/delete/friend"
}
