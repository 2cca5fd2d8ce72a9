/*
 * Holds string constants naming broadcast actions and an extra key for app visibility and logout.
 */
package com.galravex.mars.lib.common.broadcast

object AppBroadcast {

    const val ACTION_APP_VISIBILITY_CHANGED = "com.mars.APP_VISIBILITY_CHANGED"  //前后台event = true : 转至前台, false : 转至后台
    const val EXTRA_APP_VISIBILITY = "appVisibility"

    const val ACTION_LOGOUT = "com.galravex.mars.Logout"
}
