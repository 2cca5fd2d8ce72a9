/*
 * Manages one shared Google Play BillingClient for buying in-app products, from connecting through
 * server verification to consumption. init builds the client and connects, and the setup result is
 * handed to queued setup listeners and to one deferred task that replays a purchase or history
 * check. A purchase launches the billing flow and records the product, item and result listener as
 * pending state; Play then calls onPurchasesUpdated, which sends the first returned purchase for
 * server verification and afterwards either consumes it or caches it locally for 15 days. When a
 * consumable is already owned and repeat purchases are allowed, the owned purchase is looked up,
 * consumed and reported as owned. verifyPurchaseHistory merges Play's purchases with the cached
 * ones and sends them to the server.
 */
package com.galravex.mars.bis.store.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.galravex.mars.bis.frame.business.user.UserModel;
import com.galravex.mars.bis.store.api.Product;
import com.galravex.mars.bis.store.billing.repository.RemoteRepository;
import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.data.GooglePurchaseData;
import com.galravex.mars.lib.common.data.SignInUser;
import com.galravex.mars.lib.common.livedata.SingleLiveData2;
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils;
import com.galravex.mars.lib.common.utils.FirebaseAnalyticsUtils;
import com.galravex.mars.lib.common.utils.GsonUtils;
import com.galravex.mars.lib.common.utils.JsonUtils;
import com.galravex.mars.lib.common.utils.LogUtils;
import com.galravex.mars.lib.common.utils.MMKVUtilsKt;
import com.galravex.mars.lib.common.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Process-wide singleton that is both the client's connection listener (onBillingSetupFinished,
 * onBillingServiceDisconnected) and its purchase listener (onPurchasesUpdated), so all billing
 * callbacks meet here and share the pending fields below.
 */
public class InAppBilling implements BillingClientStateListener, PurchasesUpdatedListener {
    private static final String TAG = "InAppBilling";
    /**
     * Stays null until init runs; every query, launch and consume goes through this one client.
     */
    private BillingClient billingClient;
    /**
     * Written by the private purchaseProduct just before the flow launches and read by
     * onPurchasesUpdated; each new purchase overwrites it, so only the most recent flow is
     * tracked.
     */
    private Product pendingProduct;
    private ProductItem pendingProductItem;
    /**
     * Holds at most one deferred action; a later deferral replaces an earlier one. It runs once
     * after a successful setup and is dropped when setup fails.
     */
    private Runnable setupPendingTask;
    /**
     * Set on each purchase launch; release clears it only when the caller passes this same
     * instance.
     */
    private OnPurchaseResultListener mPurchResultListener;
    /**
     * Posted after every purchase update that gets past the early return, and on setup failure, so
     * a screen can dismiss its loading state whatever the outcome.
     */
    public SingleLiveData2<BillingResult> hideLoading = new SingleLiveData2<>();
    /**
     * True only between a launch that returned OK and the next purchase update, which lets
     * onPurchasesUpdated tell an ITEM_ALREADY_OWNED from a live flow apart from one that arrives
     * with no flow running.
     */
    private boolean isFlowStarted = false;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        LogUtils.d(TAG, "purchase updated response code is " + billingResult.getResponseCode() + "::::::::::" + GsonUtils.toJson(purchases));
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && !isFlowStarted) {
            hideLoading.postValue(billingResult);
            return;
        }
        isFlowStarted = false;
        // A null list and an empty list both count as failure, even when the response code is OK.
        boolean isPurchaseCompleted = purchases != null && !purchases.isEmpty();
        if (pendingProductItem != null && pendingProduct != null) {
            LogUtils.d("store", "isPurchaseCompleted:" + isPurchaseCompleted);
            LogUtils.d(TAG, "onPurchasesUpdated method call, isPurchaseCompleted：" + isPurchaseCompleted);
            if (isPurchaseCompleted) {
                // Only the first purchase in the list is verified here; the pending fields are
                // passed in explicitly so the verification callbacks keep these values even if a
                // new purchase later replaces the fields.
                verifyPurchaseResultDirectly(purchases.get(0), pendingProductItem, pendingProduct);
                LogUtils.d(TAG, "onPurchasesUpdated method call, verifyPurchaseResultDirectly");
            } else {
                notifyPurchaseFailed(billingResult.getResponseCode());
                LogUtils.d(TAG, "onPurchasesUpdated method call, notifyPurchaseFailed");
            }
        }
        hideLoading.postValue(billingResult);
    }

    /**
     * Created eagerly; the private constructor means getInstance is the only way in.
     */
    private static InAppBilling sInstance = new InAppBilling();

    private boolean isInited = false;
    /**
     * Starts DISCONNECTED so the first startSetup or purchase triggers a connection.
     */
    private int clientState = ClientState.DISCONNECTED;
    /**
     * Setup listeners waiting while the client connects; the notify methods drain it with poll, so
     * each listener is called once.
     */
    private Queue<OnInAppBillingSetupListener> pendingSetupListeners;

    private InAppBilling() {
        pendingSetupListeners = new LinkedList<>();
    }

    public static InAppBilling getInstance() {
        return sInstance;
    }

    /**
     * Only the first call has any effect. The client is shared with ConsumeBillingGlobal and
     * UnCompletedBillingManager is initialised before connectClient, so both are ready by the time
     * onBillingSetupFinished runs.
     */
    public void init(Context context) {
        if (!isInited) {
            isInited = true;
            billingClient = BillingClient.newBuilder(context).
                    enablePendingPurchases().setListener(this).build();
            ConsumeBillingGlobal.INSTANCE.init(context, billingClient);
            UnCompletedBillingManager.getInstance().init(context);
            connectClient();
        }
    }

    /**
     * The state is set to CONNECTING before startConnection, so startSetup calls made before the
     * result arrives are queued instead of opening a second connection. With no client and no init
     * yet, it initialises with the application context, and init then connects on its own.
     */
    private void connectClient() {
        if (billingClient != null) {
            clientState = ClientState.CONNECTING;
            billingClient.startConnection(this);
        } else {
            if (!isInited) {
                init(App.application);
            } else {
                notifySetupFailed(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build());
            }
        }
    }

    /**
     * The task is cleared after it runs, so one successful setup replays it at most once.
     */
    private void runSetupPendingTask() {
        if (setupPendingTask != null) {
            setupPendingTask.run();
            setupPendingTask = null;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        clientState = ClientState.DISCONNECTED;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.v(TAG, "onBillingSetupFinished");
        int responseCode = billingResult.getResponseCode();
        if (isBillingClientOperationOK(responseCode)) {
            clientState = ClientState.CONNECTED;
            ConsumeBillingGlobal.INSTANCE.setupFinish();
            runSetupPendingTask();
            notifySetupCompleted();
        } else {
            clientState = ClientState.DISCONNECTED;
            notifySetupFailed(billingResult);
            hideLoading.postValue(billingResult);
            setupPendingTask = null;
        }
    }

    private void reconnectBillingService() {
        connectClient();
    }

    /**
     * USER_CANCELED maps to onPurchasedCanceled and every other code to onPurchasedFailed with
     * that code. Reading pendingProductItem here depends on onPurchasesUpdated calling this only
     * when a purchase is pending.
     */
    private void notifyPurchaseFailed(int responseCode) {
        LogUtils.d(TAG, "notifyPurchaseFailed method call, responseCode：" + responseCode);
        if (responseCode == BillingResponseCode.USER_CANCELED) {
            if (mPurchResultListener != null) {
                mPurchResultListener.onPurchasedCanceled(pendingProductItem.productId);
            }
        } else {
            if (mPurchResultListener != null) {
                mPurchResultListener.onPurchasedFailed(responseCode, pendingProductItem.productId);
            }
        }
    }

    /**
     * Runs only for a signed-in user; otherwise it does nothing. The purchase JSON and signature
     * go to RemoteRepository. On success the listener is told, analytics are sent and the token is
     * consumed. On a verify failure or an illegal result the purchase is cached first, so a later
     * verifyPurchaseHistory can resend it, and then the listener is told.
     */
    private void verifyPurchaseResultDirectly(Purchase purchase, ProductItem pendingProductItem, Product pendingProduct) {
        UserModel userModel = UserModel.Companion.getInstance();
        LogUtils.d(TAG, "verifyPurchaseResultDirectly: isLogin-" + userModel.isLoggedIn());
        if (userModel.isLoggedIn()) {
            RemoteRepository.verifyPurchaseResult(pendingProductItem, purchase.getOriginalJson(), purchase.getSignature(), pendingProduct, new VerifyPurchaseResultListener() {
                @Override
                public void onPurchaseCompleted(int goldNumNew, int goldNumOld, int userLevel, UnCompletedBillingManager.UnCompletedBilling billing) {
                    LogUtils.d(TAG, "verifyPurchaseResultDirectly--> 购买完成: ");
                    notifyPurchaseCompleted(goldNumNew, goldNumOld, userLevel, billing);
                    sendPaySuccessEvent(pendingProduct, billing.purchaseData);
                    ConsumeBillingGlobal.INSTANCE.consumePurchaseAsync(purchase.getPurchaseToken(), pendingProductItem.productId, false);
                }

                @Override
                public void onVerifyFailed(int errorCode) {
                    LogUtils.d(TAG, "verifyPurchaseResultDirectly--> onVerifyFailed: errorCode: " + errorCode);
                    localCachePurchaseInfo(purchase, pendingProductItem, pendingProduct);
                    notifyPurchaseVerifyFailed(errorCode);
                }

                @Override
                public void onPurchaseIllegal(int errorCode) {
                    LogUtils.d(TAG, "verifyPurchaseResultDirectly--> onPurchaseIllegal: errorCode: " + errorCode);
                    localCachePurchaseInfo(purchase, pendingProductItem, pendingProduct);
                    notifyPurchaseIllegal(errorCode);
                }
            });
        }
    }

    /**
     * Parses the verified purchase JSON once and sends the same product fields to both analytics
     * services. For a product with 100 gold the label becomes "100 Coins" and the count "100";
     * only Firebase also receives the order id.
     */
    private void sendPaySuccessEvent(Product mProduct, String purchaseData) {
        GooglePurchaseData googlePurchaseData = JsonUtils.gsonToBean(purchaseData, GooglePurchaseData.class);
        AppsFlyerEventAnalyticsUtils.getInstance().sendPurchaseEvent(
                mProduct.getPriceAmount(),
                mProduct.getCommodityType(),
                mProduct.getCommodityId(),
                mProduct.getGoldCount() + " Coins",
                mProduct.getPriceCurrencyCode(),
                mProduct.getGoldCount() + "",
                googlePurchaseData, 0);

        // 发送FirebaseAnalytics购买成功埋点
        FirebaseAnalyticsUtils.getInstance().sendPurchaseEvent(
                mProduct.getPriceAmount(),
                mProduct.getCommodityType(),
                mProduct.getCommodityId(),
                mProduct.getGoldCount() + " Coins",
                mProduct.getPriceCurrencyCode(),
                mProduct.getGoldCount() + "", googlePurchaseData.orderId);
    }

    /**
     * Read-modify-write of the whole JSON list stored under "purchase_history_info": the stored
     * list is parsed, the new entry appended and the whole list written back, with no
     * de-duplication.
     */
    private void localCachePurchaseInfo(Purchase purchase, ProductItem pendingProductItem, Product pendingProduct) {
        PurchaseHistoryBean purchaseHistoryBean = new PurchaseHistoryBean();
        purchaseHistoryBean.purchaseData = new PurchaseData(purchase);
        purchaseHistoryBean.pendingProductItem = pendingProductItem;
        purchaseHistoryBean.pendingProduct = pendingProduct;
        // Expiry stamp 15 days ahead: 15 * 24 * 60 * 60 * 1000 = 1,296,000,000 ms; the long
        // literal keeps the product in long arithmetic.
        purchaseHistoryBean.validTime = System.currentTimeMillis() + 15 * 24 * 60 * 60 * 1000L;
        List<PurchaseHistoryBean> historyList;
        if (!getLocalPurchaseInfo().isEmpty()) {
            historyList = JsonUtils.GsonToList(getLocalPurchaseInfo(), PurchaseHistoryBean.class);
            historyList.add(purchaseHistoryBean);
            MMKVUtilsKt.mmkv().putString("purchase_history_info", JsonUtils.gsonString(historyList));
        } else {
            historyList = new ArrayList<>();
            historyList.add(purchaseHistoryBean);
            MMKVUtilsKt.mmkv().putString("purchase_history_info", JsonUtils.gsonString(historyList));
        }
    }

    /**
     * Returns the raw JSON array text, or "" when nothing has been cached; callers test isEmpty
     * before parsing.
     */
    public String getLocalPurchaseInfo() {
        return MMKVUtilsKt.mmkv().getString("purchase_history_info", "");
    }

    /**
     * Like the other notify helpers, the event is dropped when no listener is attached, for
     * example after release.
     */
    private void notifyPurchaseVerifyFailed(int errorCode) {
        if (mPurchResultListener != null) {
            LogUtils.d(TAG, "notifyPurchaseVerifyFailed--> onPurchaseVerifyFailed: errorCode: " + errorCode);
            mPurchResultListener.onPurchaseVerifyFailed(errorCode);
        }
    }

    private void notifyPurchaseIllegal(int errorCode) {
        if (mPurchResultListener != null) {
            LogUtils.d(TAG, "notifyPurchaseIllegal--> onPurchaseIllegal: errorCode: " + errorCode);
            mPurchResultListener.onPurchaseIllegal(errorCode);
        }
    }

    /**
     * Forwards the new and previous gold counts and user level from the server's verification
     * result unchanged.
     */
    private void notifyPurchaseCompleted(int goldNumNew, int goldNumOld, int userLevel, UnCompletedBillingManager.UnCompletedBilling billing) {
        if (mPurchResultListener != null) {
            LogUtils.d(TAG, "notifyPurchaseCompleted--> onPurchasedComplete: goldNumNew: " + goldNumNew + " goldNumOld: " + goldNumOld);
            mPurchResultListener.onPurchasedComplete(goldNumNew, goldNumOld, userLevel, billing);
        }
    }

    /**
     * When already connected, the listener is called at once on the caller's thread. Otherwise it
     * is queued, and a connection starts only from DISCONNECTED; while CONNECTING the listener
     * simply waits for onBillingSetupFinished.
     */
    public void startSetup(OnInAppBillingSetupListener listener) {
        if (isConnected()) {
            notifySetupCompleted(listener);
        } else {
            pendingSetupListeners.add(listener);
            if (isDisconnected()) {
                connectClient();
            } // else connecting just wait
        }
    }

    private void notifySetupCompleted(OnInAppBillingSetupListener listener) {
        if (listener != null) {
            listener.onSetupCompleted();
        }
    }

    private boolean isConnecting() {
        return clientState == ClientState.CONNECTING;
    }

    private boolean isConnected() {
        return clientState == ClientState.CONNECTED;
    }

    private boolean isDisconnected() {
        return clientState == ClientState.DISCONNECTED;
    }

    private void notifySetupFailed(BillingResult billingResult) {
        // poll removes each listener as it is called, so a later setup cannot call it again.
        while (!pendingSetupListeners.isEmpty()) {
            OnInAppBillingSetupListener listener = pendingSetupListeners.poll();
            if (listener != null) {
                listener.onSetupFailed(billingResult.getResponseCode());
            }
        }
    }

    private void notifySetupCompleted() {
        while (!pendingSetupListeners.isEmpty()) {
            LogUtils.d(TAG, "notifySetupCompleted method call, current thread is：" + Thread.currentThread().getName());
            notifySetupCompleted(pendingSetupListeners.poll());
        }
    }

    /**
     * The identity check stops one screen from detaching a listener that a newer purchase has
     * already installed.
     */
    public void release(OnPurchaseResultListener listener) {
        if (listener != null && listener == mPurchResultListener) {
            mPurchResultListener = null;
        }
    }

    private void releaseBillingClient(final BillingClient billingClient) {
        try {
            final Field field = billingClient.getClass().getDeclaredField("mServiceConnection");
            field.setAccessible(true);
            field.set(billingClient, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each Play Purchase is wrapped in a PurchaseData. The list handed to onPurchasesQueryFinished
     * is a fresh ArrayList, so callers such as verifyPurchaseHistory can append to it.
     */
    public void queryPurchasesAsync(String productType, final OnPurchasesQueryResultListener listener) {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType).build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, (purchasesResult, list) -> {
            List<PurchaseData> purchaseDatas = new ArrayList<>();
            if (!isBillingClientUsable()) {
                listener.onQueryFailed();
            } else {
                if (purchasesResult != null && list != null && !list.isEmpty()) {
                    for (Purchase item : list) {
                        purchaseDatas.add(new PurchaseData(item));
                    }
                }
            }
            listener.onPurchasesQueryFinished(purchaseDatas);
        });
    }

    /**
     * Ready means the client exists and its connection is currently established.
     */
    private boolean isBillingClientUsable() {
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Builds one query entry per id, all of the same product type, and runs only while the client
     * is ready.
     */
    public void queryProductsAsync(final OnProductQueryResultListener listener, final ArrayList<String> itemIds, final String productType) {
        if (isBillingClientUsable()) {
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (int i = 0; i < itemIds.size(); i++) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(itemIds.get(i)).setProductType(productType).build();
                productList.add(product);
            }

            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                            // A non-OK code or an empty details list means failure; for example,
                            // querying ids none of which exist in the store returns an empty list
                            // and reaches onQueryFailed.
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) {
                                listener.onQueryFailed();
                                return;
                            }

                            ArrayList<ProductItem> items = new ArrayList<>(productDetailsList.size());
                            for (ProductDetails details : productDetailsList) {
                                items.add(new ProductItem(details));
                            }
                            listener.onProductQueryFinished(items);
                        }
                    }
            );
        }
    }

    /**
     * A finishing activity is treated as unavailable, since the billing flow needs a live activity
     * to show on.
     */
    private boolean isActivityAvailable(Activity context) {
        return context != null && !context.isFinishing();
    }

    /**
     * A gone activity returns silently. When disconnected, the whole call, including its
     * arguments, is stored as the setup task and replayed after reconnecting. Otherwise the flow
     * is launched: OK waits for onPurchasesUpdated; ITEM_ALREADY_OWNED for a repeatable INAPP
     * product consumes the owned copy and reports onProductOwned; any other code reports
     * onPurchasedFailed on the main thread.
     */
    public void purchaseProduct(final Activity context, final ProductItem productItem, final Product product, final String productType, final boolean couldPurchaseRepeat, final OnPurchaseResultListener listener) {
        if (!isActivityAvailable(context)) {
            LogUtils.d(TAG, "purchaseProduct-!isActivityAvailable");
            return;
        }
        if (isDisconnected()) {
            LogUtils.d(TAG, "purchaseProduct-isDisconnected");
            setupPendingTask = new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "purchaseProduct");
                    purchaseProduct(context, productItem, product, productType, couldPurchaseRepeat, listener);
                }
            };
            reconnectBillingService();
        } else {
            final String productId = productItem.productId;
            final int responsePurchase = purchaseProduct(context, productItem, product, productType, listener);
            LogUtils.d(TAG, "purchaseProduct-responsePurchase-result：" + responsePurchase);
            if (responsePurchase != BillingResponseCode.OK) {
                // item already owned
                if (couldPurchaseRepeat && responsePurchase == BillingResponseCode.ITEM_ALREADY_OWNED && BillingClient.ProductType.INAPP.equals(productType)) {
                    // Owned INAPP purchases are fetched again so the purchase token of the owned
                    // product can be found and consumed, which frees the product to be bought
                    // again.
                    queryPurchasesAsync(BillingClient.ProductType.INAPP, new OnPurchasesQueryResultListener() {
                        @Override
                        public void onPurchasesQueryFinished(List<PurchaseData> purchasesList) {
                            if (!purchasesList.isEmpty()) {
                                PurchaseData targetData = null;
                                for (PurchaseData data : purchasesList) {
                                    // The first owned purchase whose product id matches is used.
                                    if (data.productId.equals(productId)) {
                                        targetData = data;
                                        break;
                                    }
                                }
                                LogUtils.d(TAG, "consumePurchaseAsync method call after， onPurchasesQueryFinished-1-targetData：" + targetData);
                                if (targetData != null) {
                                    consumePurchaseAsync(targetData, new OnConsumePurchaseListener() {
                                        @Override
                                        public void onConsumeCompleted(PurchaseData purchaseData) {
                                            runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) {
                                                        listener.onProductOwned(productId);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onConsumeFailed(int response, PurchaseData purchaseData) {
                                            runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) {
                                                        // A failed consume is reported with
                                                        // ITEM_ALREADY_OWNED rather than the consume code,
                                                        // since the product is still held.
                                                        listener.onPurchasedFailed(BillingResponseCode.ITEM_ALREADY_OWNED, productId);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onQueryFailed() {
                            runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // When the owned-purchase query fails, the original launch
                                        // code is reported.
                                        listener.onPurchasedFailed(responsePurchase, productId);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPurchasedFailed(responsePurchase, productId);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Mirrors the Activity overload but keeps the fragment itself, so a replay after reconnecting
     * resolves the activity again at that time. A null fragment or a finishing host activity
     * returns silently.
     */
    public void purchaseProduct(final Fragment context, final ProductItem productItems, final Product product, final String productType, final boolean couldPurchaseRepeat, final OnPurchaseResultListener listener) {
        if (context == null || !isActivityAvailable(context.getActivity())) {
            return;
        }
        if (isDisconnected()) {
            setupPendingTask = new Runnable() {
                @Override
                public void run() {
                    purchaseProduct(context, productItems, product, productType, couldPurchaseRepeat, listener);
                }
            };
            reconnectBillingService();
        } else {
            final String productId = productItems.productId;
            final int responsePurchase = purchaseProduct(context, productItems, product, productType, listener);
            LogUtils.d(TAG, "request purchase response = " + responsePurchase);
            // Same test as comparing against OK directly.
            if (!isBillingClientOperationOK(responsePurchase)) {
                if (couldPurchaseRepeat && responsePurchase == BillingResponseCode.ITEM_ALREADY_OWNED && BillingClient.ProductType.INAPP.equals(productType)) {
                    LogUtils.d(TAG, "query pruchased item");
                    queryPurchasesAsync(BillingClient.ProductType.INAPP, new OnPurchasesQueryResultListener() {
                        @Override
                        public void onPurchasesQueryFinished(List<PurchaseData> purchasesList) {
                            if (!purchasesList.isEmpty()) {
                                PurchaseData targetData = null;
                                for (PurchaseData data : purchasesList) {
                                    if (data.productId.equals(productId)) {
                                        targetData = data;
                                        break;
                                    }
                                }
                                LogUtils.d(TAG, "query pruchased item completed");
                                LogUtils.d(TAG, "consumePurchaseAsync method call after， onPurchasesQueryFinished-2-targetData：" + targetData);
                                if (targetData != null) {
                                    LogUtils.d(TAG, "consume pruchased item");
                                    consumePurchaseAsync(targetData, new OnConsumePurchaseListener() {
                                        @Override
                                        public void onConsumeCompleted(PurchaseData purchaseData) {
                                            LogUtils.d(TAG, "consume pruchased item completed");
                                            runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) {
                                                        listener.onProductOwned(productId);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onConsumeFailed(int response, PurchaseData purchaseData) {
                                            LogUtils.d(TAG, "consume pruchased item failed");
                                            runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) {
                                                        listener.onPurchasedFailed(BillingResponseCode.ITEM_ALREADY_OWNED, productId);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onQueryFailed() {
                            runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPurchasedFailed(responsePurchase, productId);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Listener callbacks in the owned and failure paths are posted here, so they reach the caller
     * on the main thread whatever thread delivered the billing result.
     */
    private void runOnUIThread(Runnable runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    /**
     * Returns ERROR without touching the pending state when no user is signed in or the client is
     * not ready. Otherwise the listener, item and product are stored before the launch so
     * onPurchasesUpdated can find them; the account id is the user id and the profile id is a
     * fresh payload for every launch.
     */
    private int purchaseProduct(Activity context, ProductItem productItem, Product product, String productType, OnPurchaseResultListener listener) {

        int responsePurchase;
        if (UserModel.getInstance().getMCurrentUser() == null || !isBillingClientUsable()) {
            return BillingResponseCode.ERROR;
        }
        this.mPurchResultListener = listener;
        this.pendingProductItem = productItem;
        this.pendingProduct = product;

        ImmutableList productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productItem.getDetails())
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(UserModel.getInstance().getCurrentUser().getUserId())
                .setObfuscatedProfileId(getDeveloperPayload(UserModel.getInstance().getMCurrentUser()))
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(context, billingFlowParams);
        if (isBillingClientOperationOK(billingResult.getResponseCode())) {
            // Only a successful launch marks a flow as started; failed launches leave the
            // ITEM_ALREADY_OWNED filter in onPurchasesUpdated active.
            isFlowStarted = true;
        }
        responsePurchase = billingResult.getResponseCode();
        return responsePurchase;
    }

    /**
     * Example: user id 42 gives "42_" followed by a random 36-character UUID, 39 characters in
     * all, so two launches by the same user never share a payload.
     */
    private String getDeveloperPayload(SignInUser signInUser) {
        String userId = String.valueOf(signInUser.getUserId());
        String uuid = UUID.randomUUID().toString();
        return userId + "_" + uuid;
    }

    /**
     * The caller has already checked the fragment and its activity before this delegates to the
     * Activity version.
     */
    private int purchaseProduct(Fragment context, ProductItem productItem, Product product, String productType, OnPurchaseResultListener listener) {
        int responsePurchase;
        responsePurchase = purchaseProduct(context.getActivity(), productItem, product, productType, listener);
        return responsePurchase;
    }

    /**
     * When the client is not ready the listener fails at once with ERROR and nothing is sent.
     * After a consume, the token is removed from ConsumeBillingGlobal's consuming set, so the two
     * consumption paths do not both work on the same purchase.
     */
    private void consumePurchaseAsync(final PurchaseData purchaseData, final OnConsumePurchaseListener listener) {
        LogUtils.d(TAG, "consumePurchaseAsync method call， isBillingClientUsable：" + isBillingClientUsable());
        if (!isBillingClientUsable()) {
            listener.onConsumeFailed(BillingResponseCode.ERROR, purchaseData);
            return;
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseData.purchaseToken).build();
        Log.v(TAG, "consumePurchaseAsync 核销");
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (!isBillingClientOperationOK(billingResult.getResponseCode()) && billingResult.getResponseCode() != BillingResponseCode.ITEM_NOT_OWNED) {
                    listener.onConsumeFailed(billingResult.getResponseCode(), purchaseData);
                } else {
                    // ITEM_NOT_OWNED is treated as already consumed
                    ConsumeBillingGlobal.INSTANCE.removeConsuming(purchaseToken);
                    listener.onConsumeCompleted(purchaseData);
                }

            }
        });
    }

    /**
     * With a ready client, Play's purchases of the given type are merged with every locally cached
     * purchase and reported to the server; a query failure is ignored. Otherwise the check is
     * stored as the setup task, replacing any pending purchase replay, and a reconnect starts only
     * from DISCONNECTED, while CONNECTING it waits for the setup result.
     */
    public void verifyPurchaseHistory(String productType) {
        if (isBillingClientUsable()) {
            queryPurchasesAsync(productType, new OnPurchasesQueryResultListener() {
                @Override
                public void onPurchasesQueryFinished(List<PurchaseData> purchasesList) {
                    LogUtils.d(TAG, "verifyPurchaseHistory-->" + "onPurchasesQueryFinished :" + JsonUtils.gsonString(purchasesList));
                    LogUtils.d(TAG, "verifyPurchaseHistory-->" + "LocalPurchaseInfo: " + getLocalPurchaseInfo());
                    List<PurchaseHistoryBean> historyList;
                    if (!getLocalPurchaseInfo().isEmpty()) {
                        historyList = JsonUtils.GsonToList(getLocalPurchaseInfo(), PurchaseHistoryBean.class);
                        if (historyList.size() > 0) {
                            for (PurchaseHistoryBean bean : historyList) {
                                // Whether the cached purchase is already in Play's list is only
                                // logged; the entry is appended either way, so the server may
                                // receive the same purchase twice.
                                LogUtils.d(TAG, "verifyPurchaseHistory-->" + "是否包含: " + purchasesList.contains(bean.purchaseData));
                                // Appends to the list built by queryPurchasesAsync, which is a
                                // mutable ArrayList.
                                purchasesList.add(bean.purchaseData);
                            }
                        }
                        LogUtils.d(TAG, "verifyPurchaseHistory-->" + "addLocalPurchase :" + JsonUtils.gsonString(purchasesList));
                        reportPurchaseHistory(purchasesList);
                    } else {
                        reportPurchaseHistory(purchasesList);
                    }
                }

                @Override
                public void onQueryFailed() {

                }
            });
        } else {
            setupPendingTask = new Runnable() {
                @Override
                public void run() {
                    LogUtils.d(TAG, "verifyPurchaseHistory-->" + "isBillingClientUsable = false setupPendingTask run");
                    verifyPurchaseHistory(productType);
                }
            };
            if (isDisconnected()) {
                reconnectBillingService();
            }
        }
    }

    /**
     * The merged list, Play purchases first and cached ones after them, goes to the server in one
     * call.
     */
    private void reportPurchaseHistory(List<PurchaseData> purchasesList) {
        LogUtils.d(TAG, "开始验证历史购买订单");
        RemoteRepository.INSTANCE.verifyPurchaseHistory(purchasesList);
    }

    /**
     * Only OK counts as success; other codes, ITEM_ALREADY_OWNED included, are failures here.
     */
    private boolean isBillingClientOperationOK(int responseCode) {
        return responseCode == BillingResponseCode.OK;
    }

    @Deprecated
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }


    /**
     * Callbacks for one purchase. onProductOwned and the failures from the launch path come on the
     * main thread; the completed, cancelled, verify-failed and illegal results come from
     * onPurchasesUpdated and the verification callbacks.
     */
    public interface OnPurchaseResultListener {
        void onProductOwned(String validProductId);

        void onPurchasedComplete(int goldNumNew, int goldNumOld, int userLevel, UnCompletedBillingManager.UnCompletedBilling billing);

        void onPurchasedFailed(int responseCode, String validProductId);

        void onPurchasedCanceled(String validProductId);

        void onPurchaseVerifyFailed(int errorCode);

        void onPurchaseIllegal(int errorCode);
    }

    /**
     * Completion for consumePurchaseAsync; an ITEM_NOT_OWNED response also arrives as
     * onConsumeCompleted.
     */
    public interface OnConsumePurchaseListener {
        void onConsumeCompleted(PurchaseData pendingPurchaseData);

        void onConsumeFailed(int responseCode, PurchaseData pendingPurchaseData);
    }

    /**
     * Delivers one ProductItem per ProductDetails returned, or failure when the response is not OK
     * or the list is empty.
     */
    public interface OnProductQueryResultListener {
        void onProductQueryFinished(ArrayList<ProductItem> validProducts);

        void onQueryFailed();
    }

    /**
     * Delivers the wrapped owned purchases; the list may be empty.
     */
    public interface OnPurchasesQueryResultListener {
        void onPurchasesQueryFinished(List<PurchaseData> validPurchases);

        void onQueryFailed();
    }


    /**
     * Called once per queued listener, or at once from startSetup when already connected.
     */
    public interface OnInAppBillingSetupListener {
        void onSetupCompleted();

        void onSetupFailed(int errorCode);
    }

    /**
     * Int values held in clientState; DISCONNECTED is 0, the initial value, and
     * onBillingSetupFinished moves the state from CONNECTING (1) to CONNECTED (2) or back to
     * DISCONNECTED.
     */
    private @interface ClientState {
        int CONNECTED = 2;
        int CONNECTING = 1;
        int DISCONNECTED = 0;
    }
}
