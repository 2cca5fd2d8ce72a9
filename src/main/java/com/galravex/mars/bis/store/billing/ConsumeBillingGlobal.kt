/*
 * Consumes Play Billing purchases and retries each one until it finishes. Each purchase being
 * consumed is recorded twice: in the in-memory token-to-product map, and on disk through
 * ConsumingCache. The disk copy lets setupFinish resume consumptions left pending by an earlier
 * run. init must run first, because it stores the BillingClient and opens the cache. A failed
 * consumption is rescheduled on the main thread, and its Runnable is kept per token so
 * removeConsuming can cancel that pending retry.
 */
package com.galravex.mars.bis.store.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils

object ConsumeBillingGlobal {
    private const val CONSUME_RETRY_DELAY = 20000L
    private const val TAG = "InAppBilling"

    /**
     * Maps purchase token to product id, so lookups by product have to search the values.
     */
    private val consume = mutableMapOf<String, String>()
    private var billingClient: BillingClient? = null

    /**
     * Pending retry Runnables, keyed by purchase token.
     */
    private val consumeTasks = mutableMapOf<String, Runnable>()

    fun init(context: Context, billingClient: BillingClient) {
        ConsumeBillingGlobal.billingClient = billingClient
        ConsumingCache.init(context)
    }

    /**
     * Call this once the client is ready. It re-issues consumption for every persisted product and
     * token pair, and returns at once when nothing is persisted.
     */
    fun setupFinish() {
        val consuming = ConsumingCache.getConsuming()
        if (consuming.isEmpty()) {
            return
        }

        consuming.keys.forEach { productId ->
            val token = consuming[productId] ?: return@forEach
            ConsumeBillingGlobal.consumePurchaseAsync(token, productId, false)
        }
    }

    private val isBillingClientUsable: Boolean
        get() = billingClient?.isReady ?: false

    fun consumePurchaseAsync(token: String, productId: String, isRetryConsuming: Boolean) {
        // Returns silently when the client is missing or not ready. It also returns when the
        // product is already being consumed and this call is not a retry; retries pass true to get
        // past that guard.
        if (!(isBillingClientUsable && (!isConsuming(productId) || isRetryConsuming))) return
        LogUtils.d(TAG, "consumePurchaseAsync-->开始核销 productId: $productId ")
        addConsuming(productId, token)

        // Drops the stored reference to the retry that is now running, if there is one.
        consumeTasks.remove(token)
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        val listener = ConsumeResponseListener { billingResult, purchaseToken ->
            if (!isBillingClientOperationOK(billingResult.responseCode) && billingResult.responseCode != 8) {
                LogUtils.d(TAG, "consumePurchaseAsync-->核销失败 " + productId + " ,retry after " + CONSUME_RETRY_DELAY)
                val task = Runnable {
                    consumePurchaseAsync(token, productId, true)
                    LogUtils.d(TAG, "consumePurchaseAsync-->pendingTask")
                }
                consumeTasks[token] = task
                ThreadUtils.runOnMainThread(task, CONSUME_RETRY_DELAY)
            } else {
                if (billingResult.responseCode == 8) {
                    LogUtils.d(TAG, "consumePurchaseAsync-->not own this item ")
                }
                LogUtils.d(TAG, "consumePurchaseAsync-->核销完成 " + productId + " ")
                removeConsuming(purchaseToken)
            }
        }
        billingClient?.consumeAsync(params, listener)
    }

    private fun addConsuming(productId: String, token: String) {
        LogUtils.d(TAG, "addConsuming--> productId: $productId token: $token ")
        if (!consume.containsValue(productId)) {
            consume[token] = productId
            ConsumingCache.addConsuming(productId, token)
        }
    }

    fun removeConsuming(token: String) {
        LogUtils.d(TAG, "removeConsuming-->token $token")
        consumeTasks.remove(token)?.let { ThreadUtils.removeTask(it) }
        consume.remove(token)?.let {
            ConsumingCache.removeConsuming(it)
        }
    }

    fun isConsuming(productId: String): Boolean {
        return consume.containsValue(productId)
    }

    private fun isBillingClientOperationOK(responseCode: Int): Boolean {
        return responseCode == BillingClient.BillingResponseCode.OK
    }
}
