/*
 * Opens the web-view pages through the router, with an optional token check first. When
 * isCheckToken is false, each public entry point routes at once. Otherwise it posts a
 * CheckTokenReq, keeps the string response in a local variable from inside map, and routes in
 * onCompletion only if that response is non-empty. The flow is launched in
 * CoroutineUtils.appScope, so the call returns before the page opens. The private helpers build a
 * Postcard and add url and title extras only when they are non-empty.
 */
package com.galravex.mars.bis.frame.utils

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class WebH5Utils {
    companion object {
        private const val WEB_VIEW_ROUTER_PATH = "/frame/webView"
        /**
         * A getter, so the URL is rebuilt from the current host and versionName each time a
         * CheckTokenReq is constructed.
         */
        private val tokenUrl: String
            get() = App.buildConfigProvider.host + "/common/" + App.buildConfigProvider.versionName + "/check/token"

        /**
         * Navigates with the given Activity as context. Unlike the other WebData variant, it sends
         * no price or pay extras.
         */
        fun startWebH5Activity(activity: Activity, data: WebData) {
            try {
                if (!data.isCheckToken) {
                    startRouter(activity, data)
                    return
                }
                // The page is only opened once the token check has returned a response
                var tokenRespJson: String? = null
                // The try/catch only covers building and launching the flow. Errors raised later
                // inside the launched coroutine are not caught here.
                KtHttpClient.post()
                    .param(CheckTokenReq())
                    .launchFlow(String::class.java)
                    .map {
                        tokenRespJson = it
                        LogUtils.d("WebH5Utils", it)
                    }
                    .onCompletion {
                        // onCompletion runs whether the flow finishes normally, fails or is
                        // cancelled. On failure, or on an empty body, tokenRespJson stays null or
                        // empty, so no page opens and the caller is not told.
                        if (TextUtils.isEmpty(tokenRespJson))
                            return@onCompletion
                        startRouter(activity, data)
                    }
                    .launchIn(CoroutineUtils.appScope)
            } catch (ignore: Throwable) {
            }
        }

        /**
         * Same token-gated flow as the Activity variant, but navigation uses no Activity and
         * startRouter(data) also forwards the price and pay extras.
         */
        fun startWebH5Activity(data: WebData) {
            try {
                if (!data.isCheckToken) {
                    startRouter(data)
                    return
                }
                var tokenRespJson: String? = null
                KtHttpClient.post()
                    .param(CheckTokenReq())
                    .launchFlow(String::class.java)
                    .map {
                        tokenRespJson = it
                        LogUtils.d("WebH5Utils", it)
                    }
                    .onCompletion {
                        if (TextUtils.isEmpty(tokenRespJson))
                            return@onCompletion
                        startRouter(data)
                    }
                    .launchIn(CoroutineUtils.appScope)
            } catch (ignore: Throwable) {
            }
        }

        /**
         * Uses the same token gate, but routes to the page path carried in AiWebData instead of
         * the fixed web-view path.
         */
        fun startAIActivity(data: AiWebData) {
            try {
                if (!data.isCheckToken) {
                    startAiRouter(data)
                    return
                }
                var tokenRespJson: String? = null
                KtHttpClient.post()
                    .param(CheckTokenReq())
                    .launchFlow(String::class.java)
                    .map {
                        tokenRespJson = it
                        LogUtils.d("WebH5Utils", it)
                    }
                    .onCompletion {
                        if (TextUtils.isEmpty(tokenRespJson))
                            return@onCompletion
                        startAiRouter(data)
                    }
                    .launchIn(CoroutineUtils.appScope)
            } catch (ignore: Throwable) {
            }
        }

        private fun startRouter(activity: Activity, data: WebData) {
            LogUtils.d("WebH5Utils", "routerStart")
            val postcard: Postcard = router()
                .build(WEB_VIEW_ROUTER_PATH)

            if (!TextUtils.isEmpty(data.url)) {
                postcard.withString("url", data.url)
            }
            if (!TextUtils.isEmpty(data.title)) {
                postcard.withString("title", data.title)
            }
            postcard.navigation(activity)
        }

        private fun startRouter(data: WebData) {
            LogUtils.d("WebH5Utils", "routerStart ${JsonUtils.gsonString(data)}")
            val postcard: Postcard = router()
                .build(WEB_VIEW_ROUTER_PATH)

            if (!TextUtils.isEmpty(data.url)) {
                postcard.withString("url", data.url)
            }
            if (!TextUtils.isEmpty(data.title)) {
                postcard.withString("title", data.title)
            }
            // A null, zero or negative priceAmount leaves the extra out. For example, 0f is
            // skipped and 9.9f is sent.
            if (data.priceAmount != null) {
                if (data.priceAmount > 0f) {
                    postcard.withFloat("priceAmount", data.priceAmount)
                }
            }
            // Always set, unlike url, title and priceAmount, so the target page receives isPay
            // whether it is true or false.
            postcard.withBoolean("isPay", data.isPay)
            postcard.navigation()
        }

        /**
         * The route comes entirely from data.pagePath, so that path must be registered with the
         * router for navigation to find a page.
         */
        private fun startAiRouter(data: AiWebData) {
            LogUtils.d("WebH5Utils", "routerStart ${JsonUtils.gsonString(data)}")
            val postcard: Postcard = router()
                .build(data.pagePath)

            if (!TextUtils.isEmpty(data.url)) {
                postcard.withString("url", data.url)
            }
            if (!TextUtils.isEmpty(data.title)) {
                postcard.withString("title", data.title)
            }
            postcard.navigation()
        }
    }

    /**
     * Token-check request whose URL is taken from tokenUrl when the object is built. Its only body
     * field is empty.
     */
    data class CheckTokenReq(var empty: String = "") : HttpRequest(tokenUrl)
}
