/*
 * Runs a time-limited first-recharge offer during matching for users whose current user record has
 * isLiveUser set to false. init registers a pay delegate and, on its first successful call, gets a
 * StoreViewModel and observes its product and purchase LiveData, passing results on to the stored
 * Callback. checkRechargeOfferStatus only works after init: it posts FirstCommodityReq, shows the
 * returned Product, hands it to the view model and starts a one-second countdown from its timeDif.
 * pay buys firstProduct, and destroy clears the delegate, timer and callback, while firstProduct,
 * callbackResult and endTime are shared by all of these paths.
 */
package com.galravex.mars.bis.match

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.SPUtils
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.match.api.MatchUrls
import com.galravex.mars.bis.store.MarsPayManager
import com.galravex.mars.bis.store.PayChannelListModel
import com.galravex.mars.bis.store.R
import com.galravex.mars.bis.store.StoreViewModel
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.lib.common.http.HttpRequest
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class UserFirstRechargeOfferManager {
    private var firstRechargeTimer: Timer? = null
    /**
     * Seconds left on the offer, taken from timeDif and lowered by one on each timer tick.
     */
    private var endTime: Long = -1
    /**
     * Set once init gets past the live-user check and never cleared, so later calls to
     * checkRechargeOfferStatus keep working after destroy.
     */
    private var isInit = false

    private var storeViewModel: StoreViewModel? = null
    /**
     * Written both by the HTTP result and by the productLiveData observer, so the later of the two
     * wins.
     */
    internal var firstProduct: Product? = null
    private var callbackResult: Callback? = null

    companion object {
        private const val CURRENT_USER_MATCH_COUNT = "current_user_match_count"

        /**
         * Key is userId plus the constant; with no user, Kotlin string concatenation turns null
         * into "null". Reads the stored count and writes it back one higher, so 2 becomes 3.
         */
        fun setCurrentUserMatchCount() {
            SPUtils.getInstance().put(
                UserModel.instance.getCurrentUser()?.userId
                        + CURRENT_USER_MATCH_COUNT,
                getCurrentUserMatchCount() + 1
            )
        }

        fun getCurrentUserMatchCount(): Int {
            return SPUtils.getInstance().getInt(UserModel.instance.getCurrentUser()?.userId
                    + CURRENT_USER_MATCH_COUNT, 0)
        }

        fun resetCurrentUserMatchCount() {
            SPUtils.getInstance().put(UserModel.instance.getCurrentUser()?.userId
                    + CURRENT_USER_MATCH_COUNT, 0)
        }
    }

    fun init(owner: ViewModelStoreOwner, lifecycle: LifecycleOwner) {
        // no signed-in user or a live user: nothing to offer
        val alreadyLive: Boolean = UserModel.instance.getCurrentUser()?.isLiveUser != false
        // The safe call makes the expression null when there is no user, and null != false is
        // true, so only an explicit false goes on.
        if (alreadyLive) {
            return
        }

        isInit = true
        MarsPayManager.setupMarsFirstRechargeDelegate(firstRechargeDelegate)
        // The view model and its observers are set up once per manager, so calling init again adds
        // no duplicate observers, but the delegate is registered again each time.
        if (storeViewModel == null) {
            storeViewModel = ViewModelProvider(owner).get(StoreViewModel::class.java)
            storeViewModel?.productLiveData?.observe(lifecycle, Observer { data: ArrayList<Product> ->
                if (data.isEmpty() || data.size != 1) {
                } else {
                    // A list is used only when it holds exactly one product whose commodityType is
                    // 3; every other list is ignored.
                    if (data[0].commodityType == null || data[0].commodityType != 3) {
                    } else {
                        firstProduct = data[0]
                        callbackResult?.setProduct(firstProduct!!)
                        LogUtils.d(
                            "UserFirstRechargeOfferManager",
                            "$this-----展示的充值信息：$firstProduct"
                        )
                    }
                }
            })
            // The cancel, verify-failure and failure observers all hide loading and move on to the
            // next match; only their toast differs.
            storeViewModel?.purchaseCancel?.observe(lifecycle, Observer<Product> {
                ToastUtils.showToast(R.string.charge_cancel, 0)
                callbackResult?.hideLoading()
                callbackResult?.nextMatch()
            })
            storeViewModel?.purchaseProductSuccess?.observe(lifecycle, Observer<Product> {
                ToastUtils.showToast(R.string.charge_success, 0)
                callbackResult?.hideLoading()
                callbackResult?.nextMatch()

                LogUtils.d("UserFirstRechargeOfferManager", "purchaseProductSuccess, firstProduct：$firstProduct")
                firstProduct?.let {
                    LogUtils.d("UserFirstRechargeOfferManager", "purchaseProductSuccess-purchasedCount：${it.purchasedCount}, limitCount：${it.limitCount}")
                    // Counts the purchase locally. For example, purchasedCount 0 with limitCount 1
                    // becomes 1, and 1 >= 1 hides the offer.
                    it.purchasedCount = it.purchasedCount + 1
                    if (it.purchasedCount >= it.limitCount) {
                        callbackResult?.gone()
                    }
                    LogUtils.d("UserFirstRechargeOfferManager", "purchaseProductSuccess-add-result-purchasedCount：${it.purchasedCount}, limitCount：${it.limitCount}")
                }

            })
            storeViewModel?.purchaseVerifyFailed?.observe(lifecycle, Observer<Product> {
                ToastUtils.showToast(R.string.charge_signl, 0)
                callbackResult?.hideLoading()
                callbackResult?.nextMatch()
            })
            storeViewModel?.purchaseFail?.observe(lifecycle, Observer<Product> {
                ToastUtils.showToast(R.string.charge_fail, 0)
                callbackResult?.hideLoading()
                callbackResult?.nextMatch()
            })
            // Any showLoad value, true or false, hides loading.
            storeViewModel?.showLoad?.observe(lifecycle, Observer<Boolean> {
                callbackResult?.hideLoading()
            })
            storeViewModel?.start()
        }

    }

    fun checkRechargeOfferStatus(callBack: Callback) {
        if (!isInit) {
            return
        }
        // Cleared before the request so that a null value at completion means no product arrived.
        firstProduct = null
        callbackResult = callBack
        //go request
        try {
            // The try covers only building and launching the flow. The request runs later in
            // appScope, where onCompletion runs on success and on error alike, so a failed request
            // leaves firstProduct null and takes the gone branch.
            KtHttpClient.post()
                .param(FirstCommodityReq())
                .launchFlow(Product::class.java)
                .map { data ->
                    firstProduct = data
                }
                .onCompletion {
                    if (firstProduct == null) {
                        callbackResult?.gone()
                        LogUtils.d("UserFirstRechargeOfferManager", "gone：firstProduct == null")
                        destroy()
                    } else {
                        // set back 展示
                        val nowProduct = firstProduct!!
                        callbackResult?.show(nowProduct)
                        //go product
                        storeViewModel?.requestFirstRechargeOffer(nowProduct)
                        //go timer
                        LogUtils.d("UserFirstRechargeOfferManager", "HttpResult：$firstProduct")
                        firstProduct?.let {
                            //开启倒计时
                            endTime = it.timeDif
                            startTimer()
                        }

                    }
                }
                .launchIn(CoroutineUtils.appScope)
        } catch (e: Throwable) {
            callbackResult?.gone()
            LogUtils.d("UserFirstRechargeOfferManager", "gone：http-request-throwable")
            destroy()
            if (e is KtException) {
                LogUtils.d("UserFirstRechargeOfferManager", "error：" + e.errorMsg)
            }
        }
    }

    private fun startTimer() {
        // Cancels any earlier countdown so that only one timer lowers endTime.
        firstRechargeTimer?.cancel()
        firstRechargeTimer = Timer()
        // The first tick runs with no delay, so the first value shown is already one less than
        // timeDif. Ticks run on the Timer's own thread, so callbacks arrive off the main thread.
        firstRechargeTimer?.schedule(object : TimerTask() {
            override fun run() {
                endTime -= 1
                if (endTime <= 0) {
                    firstRechargeTimer?.cancel()
                    callbackResult?.gone()
                    callbackResult?.nextMatch()
                    LogUtils.d("UserFirstRechargeOfferManager", "gone：time == 0")
                    destroy()
                } else {
                    callbackResult?.time(completeEndTime(endTime))
                }
            }
        }, 0, 1000)
    }

    /**
     * Splits seconds into units. For example, 3725 gives hours 1, minutes 62 - 60 = 2 and seconds
     * 3725 - 120 - 3600 = 5, shown as "1h 2m 5s left".
     */
    private fun completeEndTime(time: Long): String {
        val hours = TimeUnit.SECONDS.toHours(time)
        val minutes = TimeUnit.SECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = (TimeUnit.SECONDS.toSeconds(time)
                - TimeUnit.MINUTES.toSeconds(minutes)
                - TimeUnit.HOURS.toSeconds(hours))
        return "${hours}h ${minutes}m ${seconds}s left"
    }

    fun pay(activity: Activity, fragmentManager: FragmentManager) {
        // Drops calls that DoubleClickUtil reports as repeated within 1000 ms.
        if (DoubleClickUtil.isDoubleClick(1000L)) {
            LogUtils.d("userFirstRechargeOfferManager", "pay is double click")
            return
        }
        // Does nothing until a product has been loaded.
        firstProduct?.let {
            // The third-party pay path also gets the fragmentManager, which the other path does
            // not.
            if (PayChannelListModel.isSupportThirdPay()) {
                storeViewModel?.purchaseProduct(fragmentManager, activity, it)
            } else {
                storeViewModel?.purchaseProduct(activity, it)
            }
        }
    }

    /**
     * Leaves firstProduct, isInit and the view model in place. The LiveData observers stay bound
     * to the lifecycle passed to init.
     */
    fun destroy() {
        MarsPayManager.destroyMarsFirstRechargeDelegate()
        firstRechargeTimer?.cancel()
        firstRechargeTimer = null
        callbackResult = null
    }

    /* for observer callback result */
    interface Callback {
        fun show(data: Product)
        fun time(content: String)
        fun gone()
        fun showLoading()
        fun hideLoading()
        /**
         * Default empty bodies make setProduct and nextMatch optional for implementers.
         */
        fun setProduct(data: Product){}

        fun nextMatch(){}
    }

    /**
     * Lets MarsPayManager hide the offer through whichever callback is stored at that moment.
     */
    private val firstRechargeDelegate: MarsPayManager.MarsFirstRechargeDelegate =
        object : MarsPayManager.MarsFirstRechargeDelegate {
            override fun hideFirstRecharge() {
                callbackResult?.gone()
            }
        }


    /**
     * Carries only the endpoint, and empty is null by default.
     */
    data class FirstCommodityReq(val empty: String? = null) : HttpRequest(MatchUrls.firstCommodity)
}
