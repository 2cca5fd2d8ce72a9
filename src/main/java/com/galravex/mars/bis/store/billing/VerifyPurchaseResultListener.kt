/*
 * Receives the outcome of a gold purchase check: completed with old and new gold, illegal, or
 * failed.
 */
package com.galravex.mars.bis.store.billing

interface VerifyPurchaseResultListener {
    /**
     * 金币支付校验成功
     */
    fun onPurchaseCompleted(goldNumNew: Int, goldNumOld: Int, userLevel: Int, billing: UnCompletedBillingManager.UnCompletedBilling?)

    fun onPurchaseIllegal(errorCode: Int)

    /**
     * 金币支付校验失败
     */
    fun onVerifyFailed(errorCode: Int)
}
