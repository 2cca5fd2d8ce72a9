/*
 * Builds token endpoint URLs from the app's configured host and version name, and fetches an RTM
 * token on the app-wide coroutine scope. The callback receives the token on success, or an empty
 * string on any failure.
 */
package com.galravex.mars.bis_im

import com.google.gson.reflect.TypeToken
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch

private var host = App.buildConfigProvider.host
private var version = App.buildConfigProvider.versionName

val rtmToken: String = "$host/common/$version/get/token/rtm"

val rtcToken: String = "$host/common/$version/get/token/rtc"

fun getAgoraRTMToken(callback: ITokenCallback?) {
    val req = RtmTokenReq()

    CoroutineUtils.appScope.launch {
        try {
            var token = KtHttpClient.post().param(req).enqueueT<String>(String::class.java, object : TypeToken<String>() {}.type)
            callback?.callbackToken(token)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Every Throwable ends here, so callers must treat an empty token as a failure.
            callback?.callbackToken("")
        }
    }
}
