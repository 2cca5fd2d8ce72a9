/*
 * Fetches pay channels for a commodity and the third-party pay switch from the server on the
 * app-wide coroutine scope, and keeps the results in this singleton. checkThirdPaySwitch stores
 * the switch and country code, and loads the country list when the switch is off.
 * isSupportThirdPay reads that stored state. getPayChannelData sends the current country code, so
 * it uses the server's code only once the switch check has finished. Channel lists reach observers
 * through channelData, and failures are only logged.
 */
package com.galravex.mars.bis.store

import android.app.Dialog
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.store.api.AuditSwitchRequest
import com.galravex.mars.bis.store.api.ChannelDataRequest
import com.galravex.mars.bis.store.api.ReadCountryDataRequest
import com.galravex.mars.bis.store.bean.PayChannelDataBean
import com.galravex.mars.bis.store.bean.ReadCountryDataBean
import com.galravex.mars.lib.common.app.TaskStack
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.ThirdPaySwitchBean
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object PayChannelListModel {

    private var payChannelData: List<PayChannelDataBean>? = mutableListOf()
    private var countryDataList: List<ReadCountryDataBean>? = null
    /**
     * Starts true, so isSupportThirdPay returns false until the server reports thirdPay as false.
     */
    private var thirdPaySwitch = true
    /**
     * Device locale country until checkThirdPaySwitch replaces it with the server's code; sent
     * with both the channel and country requests.
     */
    private var countryCode = Locale.getDefault().country

    /**
     * Receives the channel list of the coin matching the requested commodity id; nothing is posted
     * when no coin matches or the request fails.
     */
    var channelData = SingleLiveData2<List<PayChannelDataBean.ChannelData>>()

    fun getPayChannelData(commodityId: String) {
        LogUtils.d(
            "PayChannelListModel",
            "getPayChannelData  " + payChannelData?.size + "  " + countryDataList?.size
        )
        CoroutineUtils.appScope.launch {
            try {
                LogUtils.d("PayChannelListModel", "start getChannelData")
                val data = KtHttpClient.post().param(ChannelDataRequest(countryCode, commodityId))
                    .enqueueT(PayChannelDataBean::class.java) as List<PayChannelDataBean>
                LogUtils.d("PayChannelListModel", "end getChannelData")
                data.forEach {
                    // Only entries whose coin code equals the requested id are posted, and several
                    // matches post several times.
                    if (it.coin.coinCode == commodityId) {
                        LogUtils.d(
                            "PayChannelListModel",
                            " " + JsonUtils.gsonString(it.channelList)
                        )
                        it.channelList.forEach {
                            // Each channel's price becomes its currency mark followed by its money
                            // value.
                            it.price = it.currencyMark + it.money
                        }
                        channelData.postValue(it.channelList)
                    }
                }
            } catch (t: Throwable) {
                // Every failure is swallowed; only a KtException adds its error code and message
                // to the log.
                t.printStackTrace()
                if (t is KtException) {
                    LogUtils.d(
                        "PayChannelListModel",
                        " PayChannelData KtException ${t.errorCode}  ${t.errorMsg}"
                    )
                }
            }
        }
    }

    private var mLoadingDialog: Dialog? = null

    /**
     * 展示加载弹窗
     */
    private fun showLoadingDialog(message: String = "", canCancel: Boolean = false) {
        Log.d("WebPayManager", "当前栈顶Activity ${TaskStack.getCurrentActivity()}")
        TaskStack.getCurrentActivity()?.let {
            // A new Dialog is built on each call, replacing the reference held here; with no
            // current activity nothing is shown.
            mLoadingDialog = Dialog(it, R.style.Theme_Dialog_Dark)
            if (mLoadingDialog != null) {
                mLoadingDialog?.setCancelable(canCancel)
                if (!mLoadingDialog!!.isShowing) {
                    mLoadingDialog?.setContentView(R.layout.dialog_waiting)
                    mLoadingDialog?.show()
                    mLoadingDialog!!.findViewById<TextView>(R.id.tv_message).text = message
                    // Returning true for the back key consumes it, so back never closes the dialog
                    // even when canCancel is true.
                    mLoadingDialog?.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
                }
            }
        }
    }

    /**
     * Dismisses only a dialog that is showing, and the reference stays set afterwards.
     */
    private fun hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    fun isSupportThirdPay(): Boolean {
        // True only when the server's thirdPay flag was false and the loaded list contains
        // countryCode; for example, thirdPay false with code "BR" and a list holding "BR" gives
        // true, while a null list gives false.
        return !thirdPaySwitch && countryDataList?.find { countryCode == it.countryCode } != null
    }

    fun checkThirdPaySwitch() {
        CoroutineUtils.appScope.launch {
            try {
                LogUtils.d("PayChannelListModel", "start auditSwitchStatus")
                val data = KtHttpClient.post().param(AuditSwitchRequest())
                    .enqueueT(ThirdPaySwitchBean::class.java)
                LogUtils.d("PayChannelListModel", "end auditSwitchStatus")
                LogUtils.d(
                    "PayChannelListModel",
                    "country  ${Locale.getDefault().country} countryCode:  ${data.countryCode}"
                )
                thirdPaySwitch = data.thirdPay

                // A null server country code falls back to the device locale's country.
                countryCode = data.countryCode ?: Locale.getDefault().country
                CommonDataLiveData.auditSwitch.postValue(data)
                // The country list is fetched only when third-party pay is switched off; otherwise
                // it keeps its earlier value.
                if (!data.thirdPay) {
                    coroutineScope {
                        launch {
                            LogUtils.d("PayChannelListModel", "start getReadCountryData")
                            val deferred = async {
                                KtHttpClient.post()
                                    .param(ReadCountryDataRequest(countryCode))
                                    .enqueueT(ReadCountryDataBean::class.java) as List<ReadCountryDataBean>
                            }
                            // A failed country request leaves countryDataList unchanged; the async
                            // failure also cancels the enclosing coroutineScope, so it can reach
                            // the outer catch as well.
                            try {
                                countryDataList = deferred.await()
                                LogUtils.d("PayChannelListModel", "end getReadCountryData")
                            } catch (t: Throwable) {
                                if (t is KtException) {
                                    LogUtils.d(
                                        "PayChannelListModel",
                                        "KtException  ${t.errorCode} ${t.errorMsg}"
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                // A failed switch request leaves thirdPaySwitch and countryCode at their previous
                // values.
                if (t is KtException) {
                    LogUtils.d(
                        "PayChannelListModel",
                        "KtException  ${t.errorCode} ${t.errorMsg}"
                    )
                }
            }
        }
    }
}
