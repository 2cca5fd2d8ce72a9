/*
 * Fetches the system configuration from the server and caches each successful result as JSON in
 * MMKV, so a failed request falls back to the last cached copy. The endpoint URL is fixed once,
 * from the build config host and version name.
 */
package com.galravex.mars.bis.frame.config

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.mmkv
import com.galravex.mars.lib.http.kt.KtHttpClient

object ServeConfigApi {

    private const val SYSTEM_CONFIG = "system_config"

    private var host = App.buildConfigProvider.host
    private var version = App.buildConfigProvider.versionName
    private val config = "$host/config/$version/get/consumption"

    fun getConfig(): String {
        return config
    }

    suspend fun serverConfig(): SystemConfigData? {
        var systemConfigData: SystemConfigData? = null
        try {
            systemConfigData = KtHttpClient.post().param(HttpRequest(getConfig())).enqueueT(SystemConfigData::class.java)
            // Each successful fetch overwrites the cached copy stored under SYSTEM_CONFIG.
            mmkv().encode(SYSTEM_CONFIG, GsonUtils.toJson(systemConfigData))
        } catch (e: Throwable) {
            // Fall back to the last cached config
            try {
                val systemConfig = mmkv().decodeString(SYSTEM_CONFIG)
                if (systemConfig != null) {
                    systemConfigData = GsonUtils.toObject(systemConfig, SystemConfigData::class.java)
                }
            } catch (e: Exception) {
            }
        }
        // Null when the request fails and no cached copy can be read.
        return systemConfigData
    }

}
