/*
 * Verifies in-app purchases with the server over HTTP and keeps a cached purchase history, stored
 * as JSON in MMKV under "purchase_history_info", in step with the results. verifyPurchaseHistory
 * sends every purchase in one batch request. On success, processVerifyResult updates the gold
 * balance and consumes verified purchases. The cache is then rewritten to keep only the failed
 * orders, with analytics sent for the successful ones. verifyPurchaseResult checks a single new
 * purchase that is recorded with UnCompletedBillingManager, and retryVerifyBilling checks one
 * recorded purchase again. Every cache helper reads the whole JSON list, filters it and writes the
 * whole list back.
 */
package com.galravex.mars.bis.store.billing.repository

import android.text.TextUtils
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.bis.store.api.PurchaseHistoryVerifyRequest
import com.galravex.mars.bis.store.api.PurchaseHistoryVerifyResult
import com.galravex.mars.bis.store.api.PurchaseVerifyData
import com.galravex.mars.bis.store.api.VerifyPayResult
import com.galravex.mars.bis.store.api.VerifyReq
import com.galravex.mars.bis.store.billing.ConsumeBillingGlobal
import com.galravex.mars.bis.store.billing.ProductItem
import com.galravex.mars.bis.store.billing.PurchaseData
import com.galravex.mars.bis.store.billing.PurchaseHistoryBean
import com.galravex.mars.bis.store.billing.UnCompletedBillingManager
import com.galravex.mars.bis.store.billing.VerifyPurchaseResultListener
import com.galravex.mars.lib.common.data.GooglePurchaseData
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.FirebaseAnalyticsUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.mmkv
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException

object RemoteRepository {

    private const val TAG = "InAppBilling"

    /**
     * Returns at once on null or empty input. The request runs later in a coroutine, so callers
     * get no result back from this call.
     */
    fun verifyPurchaseHistory(purchaseDatas: List<PurchaseData>?) {

        if (purchaseDatas == null || purchaseDatas.isEmpty()) {
            return
        }
        val verifyDatas: MutableList<PurchaseVerifyData> = ArrayList<PurchaseVerifyData>()
        // With no signed-in user the whole batch is skipped before any request is built.
        val currentUser: SignInUser = UserModel.getInstance().mCurrentUser ?: return

        for (purchaseData in purchaseDatas) {
            LogUtils.d(TAG, "verifyPurchaseHistory-->purchaseData : $purchaseData")
            verifyDatas.add(createPurchaseVerifyData(currentUser, purchaseData))
        }

        for (verifyData in verifyDatas) {
            LogUtils.d(TAG,
                "verifyPurchaseHistory-->signture: ${verifyData.signture} signtureData: ${verifyData.signtureData}")
        }

        if (verifyDatas.isEmpty()) {
            return
        }

        val requestData = PurchaseHistoryVerifyRequest(verifyDatas)
        // Runs on the app-wide scope, so the work is not tied to the caller's lifecycle. Only
        // KtException is caught below.
        CoroutineUtils.appScope.launch {
            try {
                val response =
                    KtHttpClient.post().param(requestData).enqueueT(PurchaseHistoryVerifyResult::class.java)
                LogUtils.d(TAG, "verifyPurchaseHistory-->requestData: ${JsonUtils.gsonString(response)} ")
                // The server result is applied to the balance and consumption before the cache is
                // touched. processVerifyResult itself drops the result if the signed-in user has
                // changed.
                processVerifyResult(purchaseDatas, response)

                // Parses the cached list again after the request, so the rewrite works on the
                // cache as it is now.
                val localPurchaseInfo = getLocalPurchaseInfo()
                localPurchaseInfo?.let {
                    val mutableList =
                        JsonUtils.GsonToList(it, PurchaseHistoryBean::class.java)
                    val newList: MutableList<PurchaseHistoryBean> = ArrayList()
                    val successOrderIdList: MutableList<String> = ArrayList()

                    // Each order the server returns is matched by orderId against every cached
                    // bean. Example: the response has A with code 200 and B with code 500, and the
                    // cache holds A, B and C. Then newList is [B] and successOrderIdList is [A]. C
                    // is not in the response, so it is left out of the rewritten cache, and so is
                    // any matched order with code 10525.
                    for (verifyResult in response.orderIds) {

                        LogUtils.d(TAG,
                            "verifyPurchaseHistory-->遍历服务端返回数据中的orderIds")

                        for (purchaseHistoryBean in mutableList) {
                            LogUtils.d(TAG,
                                "verifyPurchaseHistory-->遍历本地缓存的历史购买订单信息")
                            if (verifyResult.orderId == purchaseHistoryBean.purchaseData.orderId) {
                                LogUtils.d(TAG,
                                    "verifyPurchaseHistory-->如果返回数据中orderId和本地缓存数据的orderId一样")

                                // Only matched orders whose code is neither 200 nor 10525 are kept
                                // for a later check.
                                if (verifyResult.code != 200 && verifyResult.code != 10525) {

                                    LogUtils.d(TAG,
                                        "verifyPurchaseHistory-->根据code不为200或者不为10525将该条数据增加到新List中")
                                    // keep each failed order only once
                                    if (newList.none { bean -> bean.purchaseData.orderId == verifyResult.orderId }) {
                                        newList.add(purchaseHistoryBean)
                                    }
                                }

                                if (verifyResult.code == 200) {
                                    // Removing duplicates here stops repeated server entries for
                                    // one order from firing the success analytics more than once.
                                    if (!successOrderIdList.contains(verifyResult.orderId)) {
                                        successOrderIdList.add(verifyResult.orderId)
                                    }
                                }
                            }
                        }
                    }


                    // Fires analytics once for each cached bean whose orderId matches a successful
                    // order. If the same orderId is cached twice, the event is sent twice.
                    for (successOrderId in successOrderIdList) {
                        for (purchaseHistoryBean in mutableList) {
                            if (successOrderId == purchaseHistoryBean.purchaseData.orderId) {
                                sendPaySuccessEvent(purchaseHistoryBean)
                            }
                        }
                    }

                    LogUtils.d(TAG, "verifyPurchaseHistory-->newList  ${JsonUtils.gsonString(newList)}")
                    // Replaces the whole cached list with the failed orders found above.
                    mmkv().putString("purchase_history_info", JsonUtils.gsonString(newList))

                }

                LogUtils.d(TAG,
                    "verifyPurchaseHistory-->LocalPurchaseInfo: ${getLocalPurchaseInfo()}")
                // Expired entries are pruned after the rewrite. The catch branch prunes as well,
                // so expiry still applies when the request fails.
                removeLocalPurchaseOverdueItem()

            } catch (ktException: KtException) {
                LogUtils.d(TAG,
                    "verifyPurchaseHistory-->KtException: ${ktException.errorCode}  ${ktException.errorMsg} ")
                removeLocalPurchaseOverdueItem()
            }
        }

    }

    /**
     * Reports one successful purchase to AppsFlyer and Firebase using the fields of the cached
     * pending product. The product name is built from the coin count, for example a goldCount of
     * 500 gives "500 Coins". AppsFlyer receives the parsed Google purchase JSON, while Firebase
     * receives only the orderId.
     */
    private fun sendPaySuccessEvent(purchaseHistoryBean: PurchaseHistoryBean) {

        val pendingProduct = purchaseHistoryBean.pendingProduct

        val googlePurchaseData = JsonUtils.gsonToBean(
            purchaseHistoryBean.purchaseData.purchaseData,GooglePurchaseData::class.java
        )

        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendPurchaseEvent(
                pendingProduct.priceAmount,/*purchase amount*/
                pendingProduct.commodityType,/*Product type*/
                pendingProduct.commodityId,/*Product id*/
                "${pendingProduct.goldCount} Coins", /*Product name*/
                pendingProduct.priceCurrencyCode,/*Purchase currency*/
                pendingProduct.goldCount.toString(),/*Quantity*/
                googlePurchaseData,/*Purchase parameter data*/
                0
            )

        FirebaseAnalyticsUtils.getInstance()
            .sendPurchaseEvent(
                pendingProduct.priceAmount,
                pendingProduct.commodityType,
                pendingProduct.commodityId,
                "${pendingProduct.goldCount} Coins",
                pendingProduct.priceCurrencyCode,
                pendingProduct.goldCount.toString(),
                purchaseHistoryBean.purchaseData.orderId
            )

    }

    /**
     * Applies a batch verification result: it sets the gold balance and starts consumption for
     * each order the server marked 200.
     */
    private fun processVerifyResult(
        purchaseData: List<PurchaseData>,
        result: PurchaseHistoryVerifyResult
    ) {
        LogUtils.d(TAG, "processVerifyResult-->result: $result ")
        val currentUser: SignInUser? = UserModel.getInstance().mCurrentUser
        // A result for a different user than the one signed in now is ignored entirely, so no
        // balance change or consumption happens.
        if (currentUser == null || currentUser.userId != result.userId) {
            return
        }

        // Keyed by productId, so when two purchases share a product the later one replaces the
        // earlier. In that case only the later purchase's token is consumed for that product.
        val purchaseDataMap: MutableMap<String, PurchaseData> = HashMap<String, PurchaseData>()
        for (data in purchaseData) {
            purchaseDataMap[data.productId] = data
        }

        val newBalance = result.goldNum
        // The balance is set to the server's total, not increased by it.
        UserModel.getInstance().updateGold(newBalance)

        val verifyResults = result.orderIds
        if (!verifyResults.isEmpty()) {
            for (verifyResult in verifyResults) {
                if (verifyResult.code == 200) {
                    //如果校验成功

                    val data = purchaseDataMap[verifyResult.productId] ?: continue
                    val token = data.purchaseToken
                    val productId = data.productId
                    ConsumeBillingGlobal.consumePurchaseAsync(token, productId, false)

                }
            }
        }
    }

    /**
     * Builds the server payload for one purchase. The user id comes from the developer payload
     * when it holds one, and otherwise from the signed-in user.
     */
    private fun createPurchaseVerifyData(
        signInUser: SignInUser,
        purchaseData: PurchaseData
    ): PurchaseVerifyData {

        var userId: String? = null

        val developerPayload: String? = purchaseData.developerPayload
        if (!TextUtils.isEmpty(developerPayload)) {
            userId = getPurchasedUserId(developerPayload)
        }

        if (TextUtils.isEmpty(userId)) {
            userId = signInUser.userId
        }

        val productId = purchaseData.productId
        val signture = purchaseData.signture
        val signtureData = purchaseData.purchaseData

        return PurchaseVerifyData(productId, 1, signture, signtureData, userId)

    }

    /**
     * Accepts a payload only when splitting on "_" gives exactly two parts and the first part
     * parses as an Int. "12345_abc" gives "12345". "abc_1" and "1_2_3" give null. "12345_" gives
     * null too, because dropping the trailing empty part leaves one part. A number beyond the Int
     * range also fails to parse and gives null.
     */
    private fun getPurchasedUserId(developerPayload: String?): String? {
        // The non-null assertion depends on the only caller passing a non-empty payload.
        val split: Array<String> =
            developerPayload!!.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.size == 2) {
            val s = split[0]
            try {
                Integer.parseInt(s)
                return s

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Checks a stored uncompleted purchase again. The result is reported through callback.success
     * or callback.fail.
     */
    @JvmStatic
    fun retryVerifyBilling(
        mStarted: Boolean,
        billing: UnCompletedBillingManager.UnCompletedBilling,
        callback: IBillingCallback
    ) {

        // Nothing is sent unless UserModel reports that this billing's user needs an update and
        // the caller has started.
        if (!UserModel.getInstance().needUpdate(billing.userId)) {
            return
        }

        if (!mStarted) {
            return
        }

        CoroutineUtils.appScope.launch {
            try {
                // Because of coroutineScope, a failure in the inner launch cancels the scope and
                // is rethrown here, so the outer catch sees the KtException.
                coroutineScope {
                    launch {
                        // Sends billing.id in the slot where verifyPurchaseResult sends
                        // product.id.
                        val req = VerifyReq(
                            billing.purchaseData, billing.dataSignature, billing.id,
                            billing.productId, billing.userId, billing.payPage
                        )
                        val result: VerifyPayResult =
                            KtHttpClient.post().param(req).enqueueT(VerifyPayResult::class.java)
                        LogUtils.d(this, "retry verify completed")

                        // A purchase JSON that cannot be parsed is only logged. The callback below
                        // still reports success.
                        try {
                            val purchaseData = PurchaseData.createPurchaseData(
                                billing.purchaseData, billing.dataSignature
                            )
                            if (purchaseData != null) {
                                val token = purchaseData.purchaseToken
                                val productId = purchaseData.productId
                                ConsumeBillingGlobal.consumePurchaseAsync(token, productId, true)

                                val orderId = purchaseData.orderId
                                removeLocalPurchaseItem(orderId)
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // needUpdate is checked again after the request, before the server's gold
                        // total is applied.
                        if (UserModel.getInstance().needUpdate(billing.userId)) {
                            UserModel.purchaseCompleted(result.goldNum, true)
                        }
                        callback.success(billing)

                    }
                }
            } catch (e: KtException) {
                // When the error code counts as a completed verification, the billing is reported
                // as successful. Any other code goes to callback.fail, so the caller can try
                // again.
                if (UnCompletedBillingManager.isVerifyCompleted(e.errorCode)) {
                    LogUtils.d(
                        this,
                        "retry verify completed but verify failed"
                    )
                    callback.success(billing)

                } else {
                    LogUtils.d(this, "retry verify failed will retry")
                    if (mStarted) {
                        callback.fail(billing)
                    }
                }
            }
        }


    }

    /**
     * Verifies a purchase that has just been made. The purchase is recorded as uncompleted before
     * the request and stays recorded until the server returns a result or a completed-verdict
     * error.
     */
    @JvmStatic
    fun verifyPurchaseResult(
        storeItem: ProductItem, purchaseDataJson: String,
        dataSignature: String, product: Product, listener: VerifyPurchaseResultListener
    ) {
        val billing =
            UnCompletedBillingManager.getInstance().addUnCompletedBilling(
                purchaseDataJson,
                dataSignature,
                UserModel.getInstance().mCurrentUser?.userId,
                product.id,
                product.commodityId,/*product id*/
                product.goldCount!!,
                false
            )

        LogUtils.d("store", "verifyPurchaseResult:")
        CoroutineUtils.appScope.launch {
            try {
                coroutineScope {
                    launch {
                        val req = VerifyReq(
                            billing.purchaseData, billing.dataSignature, product.id,
                            billing.productId,/*product id*/
                            billing.userId,
                            billing.payPage
                        )

                        val result: VerifyPayResult =
                            KtHttpClient.post().param(req).enqueueT(VerifyPayResult::class.java)
                        // The balance is read before purchaseCompleted, so the listener's second
                        // argument is the balance from before this purchase.
                        val currentGoldBalance =
                            UserModel.getInstance().mCurrentUser?.coinBalance ?: 0
                        LogUtils.d(TAG, "VerifyReq: $result")

                        UserModel.getInstance()
                            .purchaseCompleted(result.goldNum, result.userLevel)

                        // The record is removed before the listener is notified and before the
                        // cache entry is removed.
                        UnCompletedBillingManager.getInstance()
                            .removeUnCompletedBilling(billing)

                        listener.onPurchaseCompleted(
                            result.goldNum,
                            currentGoldBalance,
                            result.userLevel,
                            billing
                        )

                        try {
                            val purchaseData = PurchaseData.createPurchaseData(
                                billing.purchaseData,
                                billing.dataSignature
                            )
                            val orderId = purchaseData!!.orderId
                            removeLocalPurchaseItem(orderId)

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }
            } catch (e: Throwable) {
                if (e is KtException) {
                    LogUtils.d(TAG, "KtException : ${e.errorCode} ${e.errorMsg}")
                    if (!UnCompletedBillingManager.isVerifyCompleted(e.errorCode)) {
                        LogUtils.d(TAG, "verify failed")
                        UnCompletedBillingManager.getInstance()
                            .retryVerify(billing)
                        listener.onVerifyFailed(e.errorCode)
                    } else {
                        LogUtils.d(
                            TAG,
                            "verify completed purchase illegal"
                        )
                        listener.onPurchaseIllegal(e.errorCode)
                        UnCompletedBillingManager.getInstance()
                            .removeUnCompletedBilling(billing)
                    }
                } else {
                    listener.onVerifyFailed(-1)
                }
            }
        }
    }

    /**
     * Removes every cached entry with the given orderId, writes the list back, and then prunes
     * expired entries.
     */
    fun removeLocalPurchaseItem(orderId: String) {
        val localPurchaseInfo = getLocalPurchaseInfo()
        localPurchaseInfo?.let {
            val mutableList =
                JsonUtils.GsonToList(it, PurchaseHistoryBean::class.java)
            val newList: MutableList<PurchaseHistoryBean> = ArrayList()

            for (purchaseHistoryBean in mutableList) {
                LogUtils.d(TAG,
                    "verifyPurchaseHistory-->遍历本地缓存的历史购买订单信息")
                if (orderId != purchaseHistoryBean.purchaseData.orderId) {
                    LogUtils.d(TAG,
                        "verifyPurchaseHistory-->如果返回数据中orderId和本地缓存数据的orderId一样")

                    newList.add(purchaseHistoryBean)

                }
            }

            mmkv().putString("purchase_history_info", JsonUtils.gsonString(newList))
            removeLocalPurchaseOverdueItem()

        }
    }

    /**
     * Keeps only entries whose validTime is later than the current time in milliseconds. An entry
     * whose validTime equals the current time is dropped.
     */
    fun removeLocalPurchaseOverdueItem() {
        val localPurchaseInfo = getLocalPurchaseInfo()
        localPurchaseInfo?.let {
            val mutableList =
                JsonUtils.GsonToList(it, PurchaseHistoryBean::class.java)
            val newList: MutableList<PurchaseHistoryBean> = ArrayList()

            if (mutableList.size > 0) {
                for (purchaseHistoryBean in mutableList) {

                    if (purchaseHistoryBean.validTime > System.currentTimeMillis()) {
                        newList.add(purchaseHistoryBean)
                    }
                }
            }

            // The list is written back even when it is empty, which replaces the stored value.
            mmkv().putString("purchase_history_info", JsonUtils.gsonString(newList))

        }
    }

    /**
     * Returns the raw cached JSON. Callers parse it into PurchaseHistoryBean lists.
     */
    fun getLocalPurchaseInfo(): String? {
        return mmkv().getString("purchase_history_info", "")
    }

}
