/*
 * Holds one global slot per role and relays store events between a payment module and UI callers.
 * The payment module registers itself through registerProductsDataManager. Callers then hand over
 * their price and purchase callbacks with registerGoodsDataCallback, which asks that module to set
 * up its store view model. The module later pushes product data through notifyProductData and
 * purchase results through notifyPurchaseProductStatus. Each slot holds a single value, so every
 * register call replaces the previous holder, and calls made while a slot is empty do nothing.
 */
package com.galravex.mars.lib.common.utils

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 *购买结果判断通知
 *
 */
object StorePurchaseProductStatusUtils {
    // 支付通知结果回调
    private var listener: PurchaseProductStatusListener? = null

    // 商品信息回调
    private var callback: ((String,Int, String) -> Unit)? = null

    //商品受到回调
    private var payStatusCallback: ((String?) -> Unit)? =null

    //用来区分在哪设置商品信息
    private var productsDataListener: ProductsDataListener? = null

    fun registerListener(listener: PurchaseProductStatusListener){
        this.listener = listener
    }

    fun notifyPurchaseProductStatus(coinBalance:Int? , commodityId: String?){
        listener?.purchaseProductSuccess(coinBalance)
        payStatusCallback?.invoke(commodityId)
        Log.d("DiscountGiftManager","notifyPurchaseProductStatus 支付成功 ${payStatusCallback ==null}" )
    }



    /***
     * callback 商店打折内购回调
     * payStatusCallback 商店购买成功回调
     */
    fun registerGoodsDataCallback(callback: (price:String,goldCount:Int, commodityId:String) -> Unit,
                                  payStatusCallback: (commodityId: String?) -> Unit ,application: Application) {
        this.callback = callback
        this.payStatusCallback = payStatusCallback
        // Does nothing unless registerProductsDataManager ran earlier, so that call must come
        // first for the store view model to be set up.
        productsDataListener?.initStoreViewModel(application = application)
    }

    fun notifyProductData(price:String?,goldCount:Int?, commodityId:String){
        // Throws NullPointerException when price or goldCount is null while a callback is set;
        // with no callback the safe call skips argument evaluation, so nulls are never touched.
        callback?.invoke(price!!,goldCount!!, commodityId)
    }

    fun registerProductsDataManager(productsDataListener: ProductsDataListener){
        this.productsDataListener = productsDataListener
    }

    interface PurchaseProductStatusListener {
        fun purchaseProductSuccess(coinBalance: Int?)
    }

    interface ProductsDataListener{
        fun initStoreViewModel(application: Application)

        //commodityId 传进来的是什么 回掉后就是什么
        fun startFragmentPay(fragmentManager: FragmentManager, context: Fragment, commodityId:String)

        fun startActivityPay(fragmentManager: FragmentManager, context: Activity, commodityId: String)
    }

    fun startFragmentPay(fragmentManager: FragmentManager, context: Fragment, commodityId:String){
        productsDataListener?.startFragmentPay(fragmentManager, context, commodityId)
    }

}
