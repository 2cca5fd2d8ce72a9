/*
 * Bridges a payment web page to the app: JavaScript calls on the bridge object either close the
 * page or report a payment status. Status 20 starts a balance fetch that updates the user's gold
 * and shows a blocking loading dialog meanwhile. When the fetch ends, it tells the registered
 * listener and the page callback. Any other status goes to a failed-pay analytics event and to the
 * listener. Price, listener and dialog live in this singleton, so the last bound price is the one
 * reported.
 */
package com.galravex.mars.bis.frame.utils

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.bean.PayResultDataBean
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.lib.common.app.TaskStack
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch

object WebPayManager {

    private var priceAmount: Float = 0f

    /**
     * Exposes JsOperation to page scripts under the name WebViewJavascriptBridge and stores the
     * price for later failure events.
     */
    fun bindWebJavascriptInterface(webView: WebView, priceAmount: Float, callBack: (Boolean) -> Unit) {
        this.priceAmount = priceAmount
        webView.addJavascriptInterface(JsOperation(callBack), "WebViewJavascriptBridge")
    }

    /**
     * The loading dialog and callback are used only when a callback is given; without one the
     * balance is refreshed silently. The listener receives status, or 20 when null is passed
     * explicitly.
     */
    fun updateUserAccount(callback: ((Boolean) -> Unit)? = null, status: Int? = 0) {
        if (callback != null) {
            showLoadingDialog()
        }
        CoroutineUtils.getAppScope().launch {
            try {
                val accountResponse = KtHttpClient.post().param(UserAccountReq()).enqueueT(String::class.java)
                try {
                    // The response body must be a plain integer; anything else fails the parse and
                    // reports false to the callback.
                    UserModel.getInstance().updateGold(Integer.parseInt(accountResponse))
                    if (callback != null) {
                        hideLoadingDialog()
                        listener?.updatePayStatus(status ?: 20)
                        callback(true)
                    }
                } catch (ee: Throwable) {
                    ee.printStackTrace()
                    if (callback != null) {
                        hideLoadingDialog()
                        callback(false)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                if (callback != null) {
                    hideLoadingDialog()
                    callback(false)
                }
            }
        }

    }

    internal var listener: PayResultListener? = null
    private var mLoadingDialog: Dialog? = null


    private fun showLoadingDialog(message: String="", canCancel: Boolean = false) {
        Log.d(
            "WebPayManager",
            "当前栈顶Activity ${TaskStack.getCurrentActivity()}"
        )
        // Posted to the main thread because PayResult may be called from the WebView's bridge
        // thread. The dialog is built against whichever activity is on top when the post runs, and
        // nothing is shown if there is none.
        Handler(Looper.getMainLooper()).post { TaskStack.getCurrentActivity()?.let {
            mLoadingDialog = Dialog(it, R.style.Theme_Dialog_Dark).apply {
                this.setCancelable(canCancel)
                if (!this.isShowing) {
                    this.setContentView(R.layout.dialog_waiting)
                    this.show()
                    findViewById<TextView>(R.id.tv_message).text = message
                    // swallow the back key while waiting
                    this.setOnKeyListener { _, keyCode, _ ->
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                return@setOnKeyListener true
                            }
                            else -> {
                                return@setOnKeyListener false
                            }
                        }
                    }
                }
            }
        } }
    }

    internal fun hideLoadingDialog() {
        mLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun registerPayResultListener(listener: PayResultListener) {
        WebPayManager.listener = listener
    }

    private fun sendPayActionFailedEvent(price: Float?, errorResponse: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["user_id"] = UserModel.getInstance().currentUser!!.userId
        params["pay_time_failed"] = System.currentTimeMillis()
        params["pay_error_msg"] = errorResponse
        // The price is sent as text, so 9.99f becomes "9.99", while the page's status code goes in
        // pay_error_msg.
        params["pay_amount_failed"] = price.toString()
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_PAY_FAILED, params)
    }

    class JsOperation(var callback: (Boolean) -> Unit) {
        @JavascriptInterface
        fun CloseWebview(data: String) {
            callback(true)
        }

        @JavascriptInterface
        fun PayResult(data: String) {
            LogUtils.d("WebPayManager", "data $data")
            // For example, a payload with status 20 refreshes the balance and passes the page
            // callback on, while status 30 logs a failed event with pay_error_msg 30 and calls
            // updatePayStatus(30).
            val dataBean: PayResultDataBean = JsonUtils.gsonToBean(data, PayResultDataBean::class.java)
            if (dataBean.status == 20) {
                updateUserAccount(callback, dataBean.status)
            } else {
                sendPayActionFailedEvent(priceAmount, dataBean.status)
                listener?.updatePayStatus(dataBean.status)
            }

        }

    }

    interface PayResultListener {
        fun updatePayStatus(status: Int)
    }
}
