/*
 * Applies the app's fixed WebView configuration and tests whether an origin belongs to the page
 * that was loaded.
 */
package com.galravex.mars.bis.frame.utils

import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewSettingsUtils {

    /**
     * The settings the app's web pages need: JavaScript, DOM storage, media without a tap, no zoom.
     */
    @JvmStatic
    fun setWebSetting(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        // File access stays on, but scripts in file pages may not read other file urls or any
        // other origin.
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.loadsImagesAutomatically = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Compatibility mode lets the platform decide which http subresources load inside https
        // pages.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * Whether origin is the page loaded from url: compares scheme and host without regard to
     * case, and ignores port and path. Returns false when there is no url, no origin, or the
     * loaded url has no host.
     */
    @JvmStatic
    fun isLoadedOrigin(url: String?, origin: Uri?): Boolean {
        // Any string parses to a Uri; a relative one has no host and returns false on the next
        // line. For example, a page on https host example matches an origin with scheme HTTPS,
        // host EXAMPLE and port 8443.
        val loaded = url?.let { Uri.parse(it) } ?: return false
        if (origin == null || loaded.host.isNullOrEmpty()) return false
        return origin.scheme.equals(loaded.scheme, ignoreCase = true) &&
            origin.host.equals(loaded.host, ignoreCase = true)
    }
}
