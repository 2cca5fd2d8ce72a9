/*
 * Decides when to show a special discount-gift offer during a paid video call and connects it to
 * the store purchase flow. registerListener stores the show callback and hooks goods-data and
 * payment callbacks into StorePurchaseProductStatusUtils. The goods callback records the offered
 * commodityId. updateBillingStatus marks the user as charged and sets showTime as seconds after
 * the current call time. The setVideoChatTime overloads then fire the show callback once, when the
 * call timer reaches exactly showTime. A successful payment for the recorded commodity clears the
 * cached state through removeCache.
 */
package com.galravex.mars.bis.videocall.utils

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.StorePurchaseProductStatusUtils

object VideoChatDiscountGiftManager {

    private var callback: (() -> Unit)? = null
    private var billingStatus: Boolean = false
    private var isShow = false
    /**
     * Call time in seconds, where -1 means no call time is known yet.
     */
    private var callTime = -1
    private var commodityId = ""
    /**
     * The call second at which the offer appears, where -1 means it is not scheduled.
     */
    private var showTime = -1

    fun registerListener(
        callback: () -> Unit,
        payStatusCallback: () -> Unit,
        updateDataCallback: (String, Int, String) -> Unit,
        application: Application
    ) {
        VideoChatDiscountGiftManager.callback = callback
        // Registering resets the one-shot state, so each call can show the offer once.
        isShow = false
        showTime = -1
        StorePurchaseProductStatusUtils.registerGoodsDataCallback({ price: String, time: Int, commodityId: String ->
            VideoChatDiscountGiftManager.commodityId = commodityId
            LogUtils.d("DiscountGiftManager", " show  ")
            updateDataCallback.invoke(price, time, commodityId)
        }, { orderId: String? ->
            LogUtils.d(
                "DiscountGiftManager",
                "payStatusCallback 支付成功 $orderId ${VideoChatDiscountGiftManager.commodityId} "
            )
            // Only a payment whose id matches the recorded commodityId clears the cache and
            // notifies the caller. Other orders are only logged.
            if (orderId == VideoChatDiscountGiftManager.commodityId) {
                VideoChatDiscountGiftManager.removeCache()
                payStatusCallback.invoke()
            }
        }, application)
    }

    fun startFragmentPay(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        commodityId: String
    ) {
        LogUtils.d("DiscountGiftManager", "点击条目去支付 $commodityId")
        StorePurchaseProductStatusUtils.startFragmentPay(
            fragmentManager,
            fragment,
            commodityId
        )
    }

    /**
     * Takes milliseconds and drops the fraction. For example, 65,432 ms becomes 65 seconds before
     * it is compared with showTime.
     */
    fun setVideoChatTime(callTime: Long) {
        val callTimeS = (callTime / 1000).toInt()
        this.callTime = callTimeS
        LogUtils.d(
            "DiscountGiftManager",
            "setVideoChatTime billingStatus:$billingStatus callTime:$callTimeS showTime:$showTime commodityId:$commodityId"
        )
        // The test is equality, so the offer appears only if an update lands exactly on showTime.
        // isShow then stops it from repeating.
        if (billingStatus && callTimeS == showTime && commodityId.isNotEmpty() && !isShow) {
            callback?.invoke()
            isShow = true
        }
    }

    /**
     * Takes seconds directly and also applies the role and isPlayer rule from the condition below.
     */
    fun setVideoChatTime(callTime: Int, isPlayer: Boolean, role: Int?) {
        this.callTime = callTime
        LogUtils.d(
            "DiscountGiftManager",
            "setVideoChatTime billingStatus:$billingStatus callTime:$callTime showTime:$showTime commodityId:$commodityId"
        )
        // Role 2 shows regardless of isPlayer; other roles only when isPlayer is set
        if (role != null && role == 2 && billingStatus && callTime == showTime && commodityId.isNotEmpty() && !isShow || (role == null || role != 2) && isPlayer && billingStatus && callTime == showTime && commodityId.isNotEmpty() && !isShow) {
            // The callback runs before isShow is set, so a re-entrant time update inside it could
            // fire it again.
            callback?.invoke()
            isShow = true
        }
    }

    /**
     * Should be called after the charge succeeds. If callTime is 30 and specialCommodityShowTime
     * is 10, showTime becomes 40. With no config, the offer is due at the current second.
     */
    fun updateBillingStatus() {
        billingStatus = true
        showTime = callTime + (CommonDataLiveData.appGlobalConfig.value?.specialCommodityShowTime
            ?: 0)
        LogUtils.d("DiscountGiftManager", "用户已扣费成功，展示特殊支付包时间： $showTime")
    }

    /**
     * Resets callTime, commodityId and billingStatus, but not showTime or isShow. Without a new
     * charge and commodity, no offer can fire.
     */
    fun removeCache() {
        callTime = -1
        commodityId = ""
        billingStatus = false
    }

}
