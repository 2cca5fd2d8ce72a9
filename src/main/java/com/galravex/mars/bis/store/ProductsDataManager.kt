/*
 * Keeps one process-wide product list and its own StoreViewModel, and connects them to
 * StorePurchaseProductStatusUtils through the listener that init registers. When the listener's
 * initStoreViewModel runs, it builds and starts the view model and asks it for the special
 * commodity id. setProducts later checks incoming products against that id and reports the price,
 * gold count and id back through notifyProductData. The two pay callbacks look a product up by id
 * in mProducts and start a purchase, using the fragment-manager overload when PayChannelListModel
 * allows third-party pay. Nothing is bought until a product list has been set and the model
 * exists.
 */
package com.galravex.mars.bis.store

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.StorePurchaseProductStatusUtils

object ProductsDataManager {

    var mProducts = arrayListOf<Product>()
    var model: StoreViewModel? = null

    fun init() {
        // Must run before StorePurchaseProductStatusUtils can call back into this object, because
        // the listener is only handed over here.
        StorePurchaseProductStatusUtils.registerProductsDataManager(object :
            StorePurchaseProductStatusUtils.ProductsDataListener {
            override fun initStoreViewModel(application: Application) {
                model = StoreViewModel(application)
                model?.start()
                Log.d(
                    "DiscountGiftManager",
                    "init  " + (model == null) + " "
                )
                getGoodsData()
            }

            override fun startActivityPay(
                fragmentManager: FragmentManager,
                context: Activity,
                id: String
            ) {

                var product: Product?=null
                // The loop does not stop at a match, so with duplicate ids the last one wins; with
                // no match product stays null and the call does nothing.
                mProducts.forEach {
                    if (it.commodityId == id){
                        product = it
                    }
                }

                if (product!=null) {
                    //判断是否支持三方支付
                    if (PayChannelListModel.isSupportThirdPay()) {
                        model?.purchaseProduct(fragmentManager, context, product!!)
                    } else {
                        model?.purchaseProduct(context, product!!)
                    }
                }
            }

            override fun startFragmentPay(fragmentManager: FragmentManager, context: Fragment, commodityId: String) {
                var product: Product?=null
                mProducts.forEach {
                    if (it.commodityId == commodityId){
                        product = it
                    }
                }

                if (product!=null) {
                    Log.d(
                        "DiscountGiftManager",
                        "startFragmentPay " + JsonUtils.gsonString(product)
                    )
                    //判断是否支持三方支付
                    if (PayChannelListModel.isSupportThirdPay()) {
                        model?.purchaseProduct(fragmentManager, context, product!!)
                    } else {
                        model?.purchaseProduct(context, product!!)
                    }
                }
            }

        })
    }


    //获取储值礼包商品id
    fun getGoodsData() {
        Log.d(
            "DiscountGiftManager",
            "getGoodsData "
        )
        // Reset before the asynchronous lookup so that an id from an earlier call is not matched;
        // an empty result leaves it reset.
        commodityId = ""
        model?.getSpecialProduct {
            if (it.isNotEmpty()) {
                commodityId = it
            }

        }
    }

    fun setProducts(product:ArrayList<Product>) {
        // The caller's list object itself becomes mProducts, so later changes by either side are
        // shared.
        mProducts = product
        // Every product whose id matches triggers its own notifyProductData, so duplicates notify
        // more than once.
        mProducts.forEach {
            if (commodityId == it.commodityId){
                Log.d(
                    "DiscountGiftManager",
                    "setProducts " + commodityId+" "+ JsonUtils.gsonString(it) + " "
                )
                StorePurchaseProductStatusUtils.notifyProductData(
                    it.price,
                    it.goldCount,
                    it.commodityId
                )
            }
        }
    }

    /**
     * Replaces the contents with this one product and notifies without checking commodityId;
     * clear() empties the same list object that the other overload may have stored from its
     * caller.
     */
    fun setProducts(product:Product) {
        Log.d(
            "DiscountGiftManager",
            "setProducts " + JsonUtils.gsonString(mProducts) + " "
        )
        mProducts.clear()
        mProducts.add(product)
        StorePurchaseProductStatusUtils.notifyProductData(product.price, product.goldCount,product.commodityId)

    }

    /**
     * Written by getGoodsData, read by setProducts and returned by setCommodityId.
     */
    private var commodityId = ""

    /**
     * Only returns the stored id; it changes nothing.
     */
    fun setCommodityId(): String {
        return commodityId
    }


}
