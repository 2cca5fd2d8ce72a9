/*
 * Loads store products from the server, prices them through Google Play billing, and runs
 * purchases either through Play or through a web payment page chosen in a channel dialog. start()
 * sets up InAppBilling, and onSetupCompleted then calls getProductList, which fetches the server
 * list, writes a "$"-prefixed server price on each item and hands the list to requestItemPrice.
 * That method races a Play price query against a 2000 ms timer through the shared flags
 * googleGetProducts and timeoutGetProducts, and whichever finishes first decides which prices
 * reach productLiveData. Purchase outcomes come back through PurchaseResultListener or
 * updatePayStatus; each posts the product to one of the SingleLiveData2 outcome streams and sends
 * analytics events.
 */
package com.galravex.mars.bis.store

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.WebData
import com.galravex.mars.bis.frame.utils.WebH5Utils
import com.galravex.mars.bis.frame.utils.WebPayManager
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.bis.store.api.ProductRequest
import com.galravex.mars.bis.store.api.SpecialProductRequest
import com.galravex.mars.bis.store.api.addPurchasedOneTimeProduct
import com.galravex.mars.bis.store.api.setOnceLoadTime
import com.galravex.mars.bis.store.bean.PayChannelDataBean
import com.galravex.mars.bis.store.billing.InAppBilling
import com.galravex.mars.bis.store.billing.ProductItem
import com.galravex.mars.bis.store.billing.UnCompletedBillingManager
import com.galravex.mars.bis.store.dialog.PayChannelDialog
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.GlobalConfigBean
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.FirebaseAnalyticsUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.mmkv
import com.galravex.mars.lib.common.utils.StorePurchaseProductStatusUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch

class StoreViewModel(app: Application) : AndroidViewModel(app), InAppBilling.OnInAppBillingSetupListener,
    WebPayManager.PayResultListener {
    /**
     * Runs on CoroutineUtils.appScope, so the request is not tied to this ViewModel's lifetime.
     * The listener posts the server-priced list only when requestItemPrice reports the timeout or
     * a failed Play query. When Play answers in time, the list is posted from queryProductsAsync
     * instead. Example: money 4.99 shows as "$4.99" until Play overwrites price.
     */
    fun getProductList() {
        CoroutineUtils.appScope.launch {
            // enqueueT gets both the element class and a list TypeToken so the result can be cast
            // to ArrayList<Product>; the cast throws if the result has any other type.
            val data = KtHttpClient.post().param(ProductRequest()).enqueueT(
                Product::class.java,
                object : TypeToken<ArrayList<Product>>() {}.type
            ) as ArrayList<Product>
            LogUtils.d("StoreViewModel","request product current thread is："+Thread.currentThread().name)
            LogUtils.d("StoreViewModel","getProductList："+JsonUtils.gsonString(data))

            mProducts.clear()
            // Both flags are reset so this round's timer and Play answer race afresh. A
            // googleGetProducts left true from an earlier round would make this round's timeout do
            // nothing.
            timeoutGetProducts = false
            googleGetProducts = false
            data.forEach {
                it.price = "$"+it.money
            }
            requestItemPrice(data){
                if (it){
                    productLiveData.postValue(data)
                }
            }
        }
    }

    /**
     * The commodityId is passed to callback before pricing starts. ProductsDataManager gets this
     * server-priced product only on the timeout or query-failure path. On Play success,
     * queryProductsAsync stores its requested list, which for the single-product overload is
     * mProducts.
     */
    fun getSpecialProduct(callback: (String) -> Unit) {
        CoroutineUtils.appScope.launch {
            val product = KtHttpClient.post().param(SpecialProductRequest())
                .enqueueT(Product::class.java)
            callback(product.commodityId)
            LogUtils.d("StoreViewModel","getSpecialProductRequest："+Thread.currentThread().name)
            LogUtils.d("StoreViewModel","getSpecialProductRequest："+JsonUtils.gsonString(product))
            timeoutGetProducts = false
            googleGetProducts = false
            product.price = "$"+product.money
            requestItemPrice(product) {
                if (it) {
                    ProductsDataManager.setProducts(product)
                }
            }
        }
    }

    /**
     * There is no listener, so only a successful Play answer posts this offer. On timeout nothing
     * is posted, and on query failure only the toast appears.
     */
    fun requestFirstRechargeOffer(product: Product){
        val data = ArrayList<Product>()
        data.add(product)
        requestItemPrice(data)
    }

    /**
     * Sets mProducts to this list, starts the Play price query, then arms a 2000 ms timeout. If
     * Play answers first, its callback cancels the timeout and posts this list itself (a request
     * made meanwhile does not replace it), and
     * listener is not called. If the timeout fires first, it sets timeoutGetProducts and calls
     * listener(true), so the caller posts the server-priced list, and a later Play answer is not
     * posted.
     */
    private fun requestItemPrice(product: List<Product>, listener: ((Boolean) -> Unit)? = null) {
        val itemIds = ArrayList<String>(product.size)
        // mProducts holds the products shown last. The Play callback prices and posts the
        // requested list, whose entries mProducts shares.
        mProducts.clear()
        mProducts.addAll(product)
        val requested = ArrayList(product)
        product.forEach { itemIds.add(it.commodityId) }
        LogUtils.d("StoreViewModel","mInAppBilling is："+(mInAppBilling == null))
        // If setup has not yet produced mInAppBilling, the retry path sleeps and polls before
        // querying. Thread.sleep blocks the calling thread, here the coroutine thread from
        // getProductList. The timer below is armed only after these sleeps return, so the waiting
        // does not count against its 2000 ms.
        if (mInAppBilling == null) {
            retryQueryProductsAsync(itemIds,listener,requested)
            Thread.sleep(1000)
        } else {
            queryProductsAsync(itemIds,listener,requested)
        }

        // The flag is read when the timer fires. If Play has already answered, the timer does not
        // call listener a second time.
        val runnable = Runnable {
            if (!googleGetProducts) {
                timeoutGetProducts = true
                listener?.invoke(true)
            }
        }
        // Only the newest runnable is kept. Play's callback can therefore cancel only the latest
        // request's timer, and an earlier request's timer still fires.
        queryProductsRunnable = runnable
        // The runnable is posted to the handler in queryProductsTime, so listener runs on that
        // handler's thread, not on the caller's.
        queryProductsTime.postDelayed(runnable, 2000)
    }

    /**
     * The race works as in the list overload, but mProducts is left unchanged. The Play callback
     * therefore prices and posts mProducts, and this product gets a price only if its commodityId
     * is already listed there; otherwise only mStoreItems is updated.
     */
    private fun requestItemPrice(product: Product, listener: ((Boolean) -> Unit)? = null) {
        val itemIds = ArrayList<String>()
        itemIds.add(product.commodityId)
        LogUtils.d("StoreViewModel","mInAppBilling is："+(mInAppBilling == null))
        if (mInAppBilling == null) {
            retryQueryProductsAsync(itemIds,listener)
            Thread.sleep(1000)
        } else {
            queryProductsAsync(itemIds,listener)
        }

        val runnable = Runnable {
            if (!googleGetProducts) {
                timeoutGetProducts = true
                listener?.invoke(true)
            }
        }
        queryProductsRunnable = runnable
        queryProductsTime.postDelayed(runnable, 2000)
    }

    /**
     * Counts retries for the whole ViewModel and is not reset in this class. Once it passes the
     * limit, later calls made while mInAppBilling is null return without querying.
     */
    private var failRetryCount = 0

    private fun retryQueryProductsAsync(itemIds: ArrayList<String>, listener: ((Boolean) -> Unit)?, requested: ArrayList<Product> = mProducts) {
        // The limit defaults to 2, and with <= the counter passes at 0, 1 and 2. With default
        // config that is three waits of 1000 ms, about 3 s, before giving up, after which the
        // listener hears only from the timer.
        if (failRetryCount <= ( CommonDataLiveData.appGlobalConfig.value?.failRetryCount?:2)) {
            LogUtils.d("StoreViewModel","开始重试获取价格")
            val time = CommonDataLiveData.appGlobalConfig.value?.failRetryTimeInterval?:1000
            Thread.sleep(time)
            failRetryCount += 1
            // Recurses while mInAppBilling stays null. Each level increments the counter first, so
            // the recursion depth is bounded by the limit.
            if (mInAppBilling == null) {
                retryQueryProductsAsync(itemIds,listener,requested)
            }else {
                queryProductsAsync(itemIds,listener,requested)
            }
        }
    }

    /**
     * Every returned item is stored in mStoreItems, so later purchases can find its details.
     * Price, amount and currency are then copied onto matching requested entries. Example:
     * priceAmountMicros 4990000 gives priceAmount 4.99f. A zero amount or an empty currency leaves
     * the server values in place.
     */
    private fun queryProductsAsync(itemIds: ArrayList<String>, listener: ((Boolean) -> Unit)?, requested: ArrayList<Product> = mProducts) {
        LogUtils.d("StoreViewModel","开始获取价格 ${JsonUtils.gsonString(itemIds)}")
        mInAppBilling?.queryProductsAsync(object : InAppBilling.OnProductQueryResultListener {
            override fun onProductQueryFinished(products: ArrayList<ProductItem>) {
                products.forEach { item ->
                    val id = item.productId
                    mStoreItems[id] = item
                    requested.forEach {
                        if (it.commodityId == item.productId) {
                            it.price = item.price
                            val priceAmountMicros: Long = item.priceAmountMicros
                            val priceCurrencyCode: String = item.priceCurrencyCode
                            if (priceAmountMicros > 0L) {
                                it.priceAmount = priceAmountMicros / 1000000.0f
                            }
                            if(!TextUtils.isEmpty(priceCurrencyCode)){
                                it.priceCurrencyCode = priceCurrencyCode
                            }
                        }
                    }
                }
                // The pending timeout is cancelled before googleGetProducts is set. If the timeout
                // already fired, timeoutGetProducts is true and nothing is posted. The prices
                // written above still stay on the shared Product objects.
                queryProductsRunnable?.let { queryProductsTime.removeCallbacks(it) }
                LogUtils.d("StoreViewModel","获取到谷歌返回的价格开始post")
                googleGetProducts = true
                if (!timeoutGetProducts) {
                    productLiveData.postValue(requested)
                    // ProductsDataManager receives the same list object that was just posted.
                    ProductsDataManager.setProducts(requested)
                }
            }

            // On failure the listener is told true, so the caller posts server-priced data at
            // once. The timer is not removed and googleGetProducts stays false, so the timer can
            // call listener again when it fires.
            override fun onQueryFailed() {
                listener?.invoke(true)
                ToastUtils.showToast(R.string.cannot_query_price_from_play_store, 0)
            }
        }, itemIds, "inapp")
    }

    /**
     * Must run before any price query or purchase can work. The setup result arrives through
     * onSetupCompleted or onSetupFailed on this object. mInAppBilling is assigned before
     * startSetup, so the retry loop can see it.
     */
    fun start() {
        InAppBilling.getInstance().init(App.application)
        mInAppBilling = InAppBilling.getInstance()
        mInAppBilling?.startSetup(this)
        LogUtils.d("StoreViewModel","start ${(mInAppBilling == null)}")
    }

    private val queryProductsTime = ThreadUtils.getMMainHolder()
    private var queryProductsRunnable: Runnable? = null
    /**
     * Play product details keyed by productId. This map is filled only from successful query
     * results and is read by getProductItem.
     */
    private val mStoreItems = mutableMapOf<String, ProductItem>()
    var mInAppBilling: InAppBilling? = null

    var userData: MutableLiveData<SignInUser> = UserModel.getUserData()
    /**
     * Read once when the ViewModel is created.
     */
    var user = UserModel.getInstance().mCurrentUser
    /**
     * Holds the listener for the latest purchase attempt. onCleared hands it to release.
     */
    var purchaseResultListener: PurchaseResultListener? = null
    var mOneTimeProduct: Product? = null//优惠礼包
    var payChannelProduct: Product? = null //H5充值商品

    var productLiveData = SingleLiveData2<ArrayList<Product>>()
    /**
     * Each outcome stream carries the Product the purchase was for. For web payments this is
     * payChannelProduct, which can be null.
     */
    var purchaseProductSuccess = SingleLiveData2<Product>()
    var purchaseCancel = SingleLiveData2<Product>()
    var purchaseFail = SingleLiveData2<Product>()
    var purchaseIllegal = SingleLiveData2<Product>()
    var purchaseVerifyFailed = SingleLiveData2<Product>()
    var onProductOwned = SingleLiveData2<Product>()
    var showLoad = SingleLiveData2<Boolean>()

    private val mProducts = ArrayList<Product>()
    var googleGetProducts = false //当超时后如果成功获取到商品，则不进行回调
    var timeoutGetProducts = false //当超时后不进行价格回调

    /**
     * Every successful setup reloads the product list.
     */
    override fun onSetupCompleted() {
        LogUtils.d("StoreViewModel","onSetupCompleted????")
        getProductList()
    }

    /**
     * Only hides the loading state; no product list is requested.
     */
    override fun onSetupFailed(response: Int) {
        showLoad.postValue(false)
        LogUtils.d("StoreViewModel","onSetupFailed????")
    }

    /**
     * purchaseResultListener is replaced even when billing is missing. Click and initiate events
     * are sent whether or not the Play flow starts, so they record attempts rather than launched
     * purchases.
     */
    fun purchaseProduct(context: Activity?, product: Product) {
        val currentTime = System.currentTimeMillis()
        purchaseResultListener = PurchaseResultListener(product)
        mInAppBilling?.apply {
            val productItem = getProductItem(product)
            if (productItem?.details != null) {
                this.purchaseProduct(
                    context,
                    productItem,
                    product,
                    "inapp",
                    true,
                    purchaseResultListener
                )
            }else{
                ToastUtils.showToast(R.string.cannot_query_price_from_play_store, 0)
                showLoad.postValue(false)
            }
        }
        sendClickGoodsEvent(product)
        sendInitiatedEvent(product)
    }

    /**
     * Unlike the Activity overload, here the listener is replaced only when mInAppBilling exists.
     */
    fun purchaseProduct(context: Fragment?, product: Product) {
        val currentTime = System.currentTimeMillis()
        mInAppBilling?.apply {
            purchaseResultListener = PurchaseResultListener(product)
            val productItem = getProductItem(product)
            if (productItem?.details != null) {
                this.purchaseProduct(
                    context,
                    productItem,
                    product,
                    "inapp",
                    true,
                    purchaseResultListener
                )
            } else {
                showLoad.postValue(false)
                ToastUtils.showToast(R.string.cannot_query_price_from_play_store, 0)
            }
        }
        sendClickGoodsEvent(product)
        sendInitiatedEvent(product)
    }

    /**
     * Runs after every completed Play purchase. If a one-time offer is held, it is removed from
     * mProducts and recorded as purchased for the current user, using an empty id and 0 when
     * either is missing. The offer is then cleared and setOnceLoadTime(0) is called.
     */
    private fun removeOneTimeProductIfNeed(product: Product) {
        if (mOneTimeProduct != null) {
            LogUtils.d(this, "super bonus product store item id = ${mOneTimeProduct?.id}")
            mProducts.remove(mOneTimeProduct)
            addPurchasedOneTimeProduct(UserModel.getInstance().mCurrentUser?.userId ?: "", mOneTimeProduct?.id ?: 0)
            mOneTimeProduct = null
            setOnceLoadTime(0)
        }
    }

    /**
     * Never returns null. An id that Play has not returned gets a new ProductItem built from the
     * commodityId, and that item is not stored in the map.
     */
    private fun getProductItem(product: Product): ProductItem {
        return mStoreItems[product.commodityId] ?: ProductItem(product.commodityId)
    }

    /**
     * Releases billing with the last purchase listener. Coroutines started on appScope above are
     * not cancelled by this.
     */
    override fun onCleared() {
        super.onCleared()
        mInAppBilling?.release(purchaseResultListener)
    }

    /**
     * currentUser!! throws when no user is signed in. pay_amount is the price as a string, for
     * example "4.99", or "null" when price is null.
     */
    private fun sendPayActionSuccessEvent(price:Float?, goldNumNew: Int) {
        val eventMap = HashMap<String, Any?>()
        eventMap.put("user_id", UserModel.getInstance().currentUser!!.userId)
        eventMap.put("pay_time",System.currentTimeMillis())
        eventMap.put("pay_amount","$price")
        eventMap.put("account_balance",goldNumNew)
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_PAY_ACTION,eventMap)
    }

    /**
     * Same user requirement as the success event. The Play or web response code is sent unchanged
     * as pay_error_msg.
     */
    private fun sendPayActionFailedEvent(price:Float?, errorResponse: Int) {
        val eventMap = HashMap<String, Any?>()
        eventMap.put("user_id", UserModel.getInstance().currentUser!!.userId)
        eventMap.put("pay_time_failed",System.currentTimeMillis())
        eventMap.put("pay_error_msg",errorResponse)
        eventMap.put("pay_amount_failed","$price")
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_PAY_FAILED,eventMap)
    }



    // 归因统计 商品点击事件
    fun sendClickGoodsEvent(product: Product) {
        Log.v("AppsFlyerEvent", "商品点击事件")
        // AppsFlyer and Firebase get the same six values. goldCount 100 gives "100 Coins" as the
        // name and "100" as the last argument.
        AppsFlyerEventAnalyticsUtils.getInstance().sendAddToCartEvent(
            product.priceAmount,
            product.commodityType,
            product.commodityId,
            product.goldCount.toString() + " Coins",
            product.priceCurrencyCode,
            product.goldCount.toString()
        )
        FirebaseAnalyticsUtils.getInstance().sendAddToCartEvent(
            product.priceAmount,
            product.commodityType,
            product.commodityId,
            product.goldCount.toString() + " Coins",
            product.priceCurrencyCode,
            product.goldCount.toString()
        )
        // A separate event records user and commodity; currentUser!! requires a signed-in user.
        val eventMap = HashMap<String, Any?>()
        eventMap.put("user_id", UserModel.getInstance().currentUser!!.userId)
        eventMap.put("user_click_time", System.currentTimeMillis())
        eventMap.put("user_click_goods_id", product.commodityId)
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.GOLDEN_COMMODITY_CLICK_ACTION, eventMap)
    }
    // 归因统计 发起付款事件
    fun sendInitiatedEvent(product: Product) {
        Log.v("AppsFlyerEvent", "发送发起付款事件")
        // Uses the same argument set as the click event but sends no extra simple event.
        AppsFlyerEventAnalyticsUtils.getInstance().sendInitiatePaymentEvent(
            product.priceAmount,
            product.commodityType,
            product.commodityId,
            product.goldCount.toString() + " Coins",
            product.priceCurrencyCode,
            product.goldCount.toString()
        )
        FirebaseAnalyticsUtils.getInstance().sendInitiatePaymentEvent(
            product.priceAmount,
            product.commodityType,
            product.commodityId,
            product.goldCount.toString() + " Coins",
            product.priceCurrencyCode,
            product.goldCount.toString()
        )
    }

    // 归因统计 商品曝光事件
    fun sendShowGoodsEvent() {
        val eventMap = HashMap<String, Any?>()
        // Requires a signed-in user, like the other event maps.
        eventMap.put("user_id", UserModel.getInstance().currentUser!!.userId)
        eventMap.put("goods_exposure_time", System.currentTimeMillis())
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.GOLDEN_COMMODITY_EXPOSURE_ACTION, eventMap)
    }
    // 弹出支付渠道选择
    fun purchaseProduct(supportFragmentManager: FragmentManager,context: Activity, product: Product){
        // Any channel id other than 9999 opens the web payment page. The stored source_channel is
        // appended as adFrom, defaulting to "nature"; a webUrl ending in "?a=1" with nothing
        // stored becomes "...?a=1&adFrom=nature".
        PayChannelDialog(
            { channels: PayChannelDataBean.ChannelData ->
                if (channels.paymentChannelId != 9999){
                    val webData = WebData()
                    webData.isPay = true
                    webData.url = channels.webUrl + "&adFrom=" + mmkv().getString(
                        "source_channel",
                        "nature"
                    )
                    webData.priceAmount = product.priceAmount
                    WebH5Utils.startWebH5Activity(webData)

                    // Set after the web page starts. updatePayStatus and the dismiss callback
                    // report this product.
                    payChannelProduct = product
                }else{ // google
                    startGoogleInAppBilling(product,context)
                }
            },
            { isWebFinish ->
                if (!isWebFinish) {
                    purchaseCancel.postValue(payChannelProduct)
                }
            },product).show(supportFragmentManager, "match store")
        // The loading state is hidden as soon as the dialog shows. Registering here routes web
        // payment results into updatePayStatus.
        showLoad.postValue(false)
        WebPayManager.registerPayResultListener(this)
        sendClickGoodsEvent(product)
        sendInitiatedEvent(product)
    }
    /**
     * Same flow as the Activity overload, with a Fragment as the billing host.
     */
    fun purchaseProduct(supportFragmentManager: FragmentManager,context: Fragment, product: Product){
        PayChannelDialog(
            { channels: PayChannelDataBean.ChannelData ->
                if (channels.paymentChannelId != 9999){
                    val webData = WebData()
                    webData.isPay = true
                    webData.url = channels.webUrl + "&adFrom=" + mmkv().getString(
                        "source_channel",
                        "nature"
                    )
                    webData.priceAmount = product.priceAmount
                    WebH5Utils.startWebH5Activity(webData)
                    payChannelProduct = product
                }else{ // google
                    startGoogleInAppBilling(product,context)
                }
            },{ isWebFinish ->
                if (!isWebFinish) {
                    purchaseCancel.postValue(payChannelProduct)
                }
            },product).show(supportFragmentManager, "match store")
        showLoad.postValue(false)
        WebPayManager.registerPayResultListener(this)
        sendClickGoodsEvent(product)
        sendInitiatedEvent(product)
    }
    // 发起google内购
    private fun startGoogleInAppBilling(product: Product,context: Activity){
        purchaseResultListener = PurchaseResultListener(product)
        mInAppBilling?.apply {
            val productItem = getProductItem(product)
            if (productItem?.details != null) {
                this.purchaseProduct(
                    context,
                    productItem,
                    product,
                    "inapp",
                    true,
                    purchaseResultListener
                )
            }else{
                ToastUtils.showToast(R.string.cannot_query_price_from_play_store, 0)
                showLoad.postValue(false)
            }
        }
    }
    /**
     * Fragment counterpart of the method above.
     */
    private fun startGoogleInAppBilling(product: Product,context: Fragment){
        purchaseResultListener = PurchaseResultListener(product)
        mInAppBilling?.apply {
            val productItem = getProductItem(product)
            if (productItem?.details != null) {
                this.purchaseProduct(
                    context,
                    productItem,
                    product,
                    "inapp",
                    true,
                    purchaseResultListener
                )
            }else{
                ToastUtils.showToast(R.string.cannot_query_price_from_play_store, 0)
                showLoad.postValue(false)
            }
        }
    }

    // 更新支付状态
    override fun updatePayStatus(status: Int) {
        // 10 and 40 both go to purchaseFail, and -1 and 30 both go to purchaseCancel; any other
        // status does nothing. Only success sends an analytics event.
        when(status){
            20 -> { //成功
                purchaseProductSuccess.postValue(payChannelProduct)
                StorePurchaseProductStatusUtils.notifyPurchaseProductStatus(
                    UserModel.getInstance().mCurrentUser?.coinBalance,
                    payChannelProduct?.commodityId
                )
                // The balance comes from the current user and is 0 when there is none.
                sendPayActionSuccessEvent(payChannelProduct?.priceAmount,UserModel.getInstance().mCurrentUser?.coinBalance ?: 0)
            }
            10 -> { //失败
                purchaseFail.postValue(payChannelProduct)
            }
            -1, 30 -> { //取消
                purchaseCancel.postValue(payChannelProduct)
            }
            40 -> { //异常
                purchaseFail.postValue(payChannelProduct)
            }
        }
    }


    /**
     * Bound to a single product, so each callback reports the product the purchase was started
     * for, not the productId that Play passes back.
     */
    inner class PurchaseResultListener(private val mProduct: Product) : InAppBilling.OnPurchaseResultListener {
        override fun onPurchasedCanceled(productId: String?) {
            purchaseCancel.postValue(mProduct)
        }

        override fun onPurchasedComplete(goldNumNew: Int, goldNumOld: Int, userLevel: Int, billing: UnCompletedBillingManager.UnCompletedBilling) {
            // The one-time offer is removed and gold is updated before success is posted.
            // notifyPurchaseProductStatus then reads coinBalance after updateGold(goldNumNew).
            removeOneTimeProductIfNeed(mProduct)
            val user = UserModel.getInstance()
            user.updateGold(goldNumNew)
            purchaseProductSuccess.postValue(mProduct)
            StorePurchaseProductStatusUtils.notifyPurchaseProductStatus(
                UserModel.getInstance().mCurrentUser?.coinBalance,
                mProduct.commodityId
            )
            sendPayActionSuccessEvent(mProduct.priceAmount,goldNumNew)
        }

        /**
         * Failure, illegal and verify-failed callbacks all pass Play's response code to the
         * failure event.
         */
        override fun onPurchasedFailed(response: Int, productId: String?) {
            purchaseFail.postValue(mProduct)
            sendPayActionFailedEvent(mProduct.priceAmount,response)
        }

        override fun onPurchaseIllegal(response: Int) {
            purchaseIllegal.postValue(mProduct)
            sendPayActionFailedEvent(mProduct.priceAmount,response)
        }

        override fun onPurchaseVerifyFailed(response: Int) {
            purchaseVerifyFailed.postValue(mProduct)
            sendPayActionFailedEvent(mProduct.priceAmount,response)
        }

        override fun onProductOwned(productId: String?) {
            // Only posts the product; no analytics event is sent.
            onProductOwned.postValue(mProduct)
        }
    }

}
