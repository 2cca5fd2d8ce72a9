/*
 * Pairs an optional database holder string with a local database flag.
 */
package com.galravex.mars.bis.videocall.db

data class DBSetting(
    val dbHolder: String?,
    val isUseLocalDB: Boolean
)
