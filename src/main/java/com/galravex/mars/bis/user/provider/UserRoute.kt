/*
 * Route path strings that address user-module destinations.
 */
package com.galravex.mars.bis.user.provider

object UserRoute {


    const val meUser: String = "/user/meActivity"

    const val model: String = "/user/updateBlackUserList"


}
