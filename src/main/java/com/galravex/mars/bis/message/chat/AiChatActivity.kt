/*
 * Shows an AI chat web page in a WebView under a header that fills the AI's name, age, country and
 * avatar from CommonDataLiveData.aiConfig. Routing injection supplies mTitle and mUrl, and the
 * screen closes at once when no url arrives. The WebChromeClient moves the progress bar, confirms
 * JavaScript alerts without showing them, and grants permission requests only when
 * WebViewSettingsUtils.isLoadedOrigin accepts the origin against mUrl. Resume, pause and destroy
 * are passed on to the WebView, and the back key walks web history before leaving.
 */
package com.galravex.mars.bis.message.chat

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.ui.CookieManagerUtil
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.WebViewSettingsUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.message.databinding.ActivityAiChatBinding
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.LogUtils

class AiChatActivity : BaseActivity<ActivityAiChatBinding>(ActivityAiChatBinding::inflate) {

    @JvmField
    var mTitle: String? = null

    @JvmField
    var mUrl: String? = null

    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills mTitle and mUrl from the "title" and "url" extras, keeping the current value when
        // an extra is absent; this must run before either field is read below.
        router().inject(this)

        StatusBarUtil.setTranslucentStatus(this, true)
        // Cookies and settings are applied before any page loads, so the first request already
        // carries them.
        CookieManagerUtil.setCookie(binding.webH5)
        WebViewSettingsUtils.setWebSetting(binding.webH5)

        binding.name.text = CommonDataLiveData.aiConfig.value?.aiInfo?.aiName
        binding.tvInfo.text =
            CommonDataLiveData.aiConfig.value?.aiInfo?.aiAge + "," + CommonDataLiveData.aiConfig.value?.aiInfo?.aiCountry
        MarsImageLoader.displayImage(
            binding.userSmallHead,
            CommonDataLiveData.aiConfig.value?.aiInfo?.aiHead,
            UserUtils.getGenderDefaultIcon(1)
        )

        binding.webH5.webViewClient = object : WebViewClient() {}

        binding.webH5.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                // grant and deny run on the UI thread; a null request is ignored and so gets no
                // answer.
                runOnUiThread {
                    if (request == null) return@runOnUiThread
                    if (WebViewSettingsUtils.isLoadedOrigin(mUrl, request.origin)) {
                        // Grants every resource the page asked for, with no filtering per
                        // resource.
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress = newProgress
                if (newProgress == 100) {
                    // Hides the bar 200 ms after the load reaches 100, so the full bar is seen
                    // briefly; any lower value shows it again.
                    progressBar?.postDelayed({ progressBar?.visibility = View.GONE }, 200)
                } else {
                    progressBar?.visibility = View.VISIBLE
                }
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?,
            ): Boolean {
                // Confirms the alert right away and returns true, so the page's alert() returns at
                // once and no dialog appears.
                result?.confirm()
                return true
            }
        }

        binding.ivReturn.setOnClickListener {
            finish()
        }
        // mTitle replaces the AI name written earlier into the same label.
        binding.name.text = mTitle
        if (mUrl != null) {
            binding.webH5.loadUrl(mUrl!!)
        } else {
            finish()
        }

        // The listener makes viewContent take taps, so they do not pass through to views beneath
        // it.
        binding.viewContent.setOnClickListener {
            LogUtils.d("","点击穿透")
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webH5.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webH5.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webH5.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes to the previous web page while the WebView has history; only then does the
        // activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webH5.canGoBack()) {
            binding.webH5.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
