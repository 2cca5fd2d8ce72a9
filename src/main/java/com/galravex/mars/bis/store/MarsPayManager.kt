/*
 * Keeps at most one first-recharge delegate in a process-wide singleton and forwards
 * hideFirstRecharge to it; setting a delegate replaces the previous one.
 */
package com.galravex.mars.bis.store

/**
 * 支付管理类
 */
object MarsPayManager {
    interface MarsFirstRechargeDelegate {
        fun hideFirstRecharge()
    }

    private var marsFirstRechargeDelegate: MarsFirstRechargeDelegate? = null

    @JvmStatic
    fun setupMarsFirstRechargeDelegate(delegate: MarsFirstRechargeDelegate) {
        marsFirstRechargeDelegate = delegate
    }

    @JvmStatic
    fun destroyMarsFirstRechargeDelegate() {
        marsFirstRechargeDelegate = null
    }

    @JvmStatic
    fun hideFirstRecharge() {
        // Does nothing when no delegate is set or after destroy.
        marsFirstRechargeDelegate?.hideFirstRecharge()
    }
}
