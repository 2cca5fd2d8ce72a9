/*
 * Writes the app's token, device id, user id and app id plus fixed isApp and platform flags as
 * cookies for one host into the shared WebView CookieManager, enabling third-party cookies for the
 * given WebView. removeCookie clears session cookies and then all cookies, and both paths call
 * flush so the changes are persisted.
 */
package com.galravex.mars.bis.frame.ui

import android.webkit.CookieManager
import android.webkit.WebView
import com.galravex.mars.lib.common.app.App

object CookieManagerUtil {
    private final const val COOKIE_HOST_URL = ".webapp.example"//有个点

    fun setCookie(webView: WebView) {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.run {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
            setCookie(COOKIE_HOST_URL, "token=${App.buildConfigProvider.token}")
            setCookie(COOKIE_HOST_URL, "deviceId=${App.appAttrConfig.deviceId}")
            setCookie(COOKIE_HOST_URL, "userId=${App.buildConfigProvider.userId}")
            setCookie(COOKIE_HOST_URL, "isApp=1")
            setCookie(COOKIE_HOST_URL, "platform=android")
            setCookie(COOKIE_HOST_URL, "appId=${App.appAttrConfig.appId}")

            flush()
        }
    }

    fun removeCookie() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.run {
            // No callback is passed, so session cookie removal completes asynchronously.
            removeSessionCookies(null)
            removeAllCookie()

            flush()
        }
    }
}
