/*
 * Contract for build and user values supplied by an implementer; the val members are read-only and
 * the var members can be reassigned.
 */
package com.galravex.mars.lib.common.app

interface BuildProvider {
    val userId: String
    val token: String
    var versionName: String
    var showVersionName:String
    var versionCode: Int
    var host: String
    var isDebug: Boolean
    var isLog: Boolean
    var env: Int
    var providerFileStr: String
    val isLiveUser:Boolean
    val appLanguage:String
    val userRole:String
}
