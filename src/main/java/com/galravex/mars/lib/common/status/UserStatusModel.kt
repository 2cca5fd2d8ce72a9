package com.galravex.mars.lib.common.status

/**
 * Values live only in memory and start at 1 again with each process.
 */
object UserStatusModel {

    /**
     * 用户在线状态  默认 1
     */
    var userOnlineStatus = 1

    /**
     * app状态 默认 1
     */
    var appStatus = 1

}
