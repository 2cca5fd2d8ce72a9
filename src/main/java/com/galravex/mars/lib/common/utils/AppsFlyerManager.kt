/*
 * Registers a conversion listener with the AppsFlyer SDK and then starts the SDK. Only the success
 * callback does work: it copies a non-empty media_source into storage through mmkv(). A null or
 * empty source leaves any stored value untouched. Failure is only logged, and the attribution
 * callbacks are empty.
 */
package com.galravex.mars.lib.common.utils

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.galravex.mars.bis.main.Constants

/**
 * Starts AppsFlyer and keeps the install's media source as "source_channel", which sign-up and the
 * purchase events report ("nature" while none is known).
 */
class AppsFlyerManager private constructor() {

    companion object {
        private const val TAG = "AppsFlyerManager"
        private val sInstance by lazy { AppsFlyerManager() }

        @JvmStatic
        fun getInstance(): AppsFlyerManager = sInstance
    }

    fun init(application: Application) {
        // init registers the key and the listener, and start follows it, so the listener is
        // already in place when conversion data arrives.
        AppsFlyerLib.getInstance().init(Constants.APP_FLYER_KEY, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                val mediaSource = data?.get("media_source")?.toString()
                LogUtils.d(TAG, "conversion data, media_source: $mediaSource")
                if (!mediaSource.isNullOrEmpty()) {
                    mmkv().putString("source_channel", mediaSource)
                }
            }

            override fun onConversionDataFail(error: String?) {
                LogUtils.d(TAG, "conversion data failed: $error")
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

            override fun onAttributionFailure(error: String?) {}
        }, application)
        AppsFlyerLib.getInstance().start(application)
    }
}
