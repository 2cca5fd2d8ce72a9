/*
 * Reports whether handling an UnCompletedBilling succeeded or failed; either call may receive
 * null.
 */
package com.galravex.mars.bis.store.billing.repository

import com.galravex.mars.bis.store.billing.UnCompletedBillingManager

interface IBillingCallback {
    fun success(billing: UnCompletedBillingManager.UnCompletedBilling?)

    fun fail(billing: UnCompletedBillingManager.UnCompletedBilling?)
}
