/*
 * Sends analytics events to the AppsFlyer SDK through one shared, lazily created instance, always
 * logging against App.getApplication(). The cart, checkout and purchase methods each build a fresh
 * map of AppsFlyer parameter keys from their arguments before logging it. Only the purchase event
 * registers a result listener. On error, that listener reschedules the same send on the main
 * thread after 3000 ms with an incremented retry count. setUserId attaches a customer id only
 * under the conditions it checks.
 */
package com.galravex.mars.lib.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.data.GooglePurchaseData;

import java.util.HashMap;
import java.util.Map;

/**
 * appsFlyer数据分析管理类
 */
public class AppsFlyerEventAnalyticsUtils {

    /**
     * Holds the single instance, which is assigned only inside getInstance.
     */
    private static AppsFlyerEventAnalyticsUtils sInstance;

    public static AppsFlyerEventAnalyticsUtils getInstance() {
        // The unlocked check skips synchronization once the instance exists. The check repeated
        // under the class lock keeps a thread that waited on the lock from building a second
        // instance.
        if (sInstance == null) {
            synchronized (AppsFlyerEventAnalyticsUtils.class) {
                if (sInstance == null) {
                    sInstance = new AppsFlyerEventAnalyticsUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 上传自定义事件
     *
     * @param eventName   如："reg_success"
     * @param eventValues 如：event_value("用户id")
     */
    public void sendSimpleEvent(String eventName, Map<String, Object> eventValues) {
        // The map is serialized with JsonUtils only for this verbose log line; the same map object
        // is then passed to the SDK.
        Log.v("AppsFlyerEvent", "上传自定义事件 eventName: " + eventName + " eventValues: " + JsonUtils.gsonString(eventValues));
        AppsFlyerLib.getInstance().logEvent(App.getApplication(), eventName, eventValues);
    }

    /**
     * 上传标准事件
     *
     * @param eventName   如："reg_success"
     * @param eventValues 如：event_value("用户id")
     */
    public void sendStandardEvent(String eventName, Map<String, Object> eventValues) {
        // Makes the same SDK call as sendSimpleEvent, but without the verbose log line.
        AppsFlyerLib.getInstance().logEvent(App.getApplication(), eventName, eventValues);
    }


    /**
     * 付款成功事件
     *
     * @param priceAmount       <p>价格</p>
     * @param commodityType     <p>商品类型</p>
     * @param commodityId       <p>商品id</p>
     * @param content           <p>商品描述（钻石数量/会员时长？）</p>
     * @param priceCurrencyCode <p>货币代码</p>
     * @param quantity          <p>商品数量</p>
     * @param purchaseData      <p>GooglePlay付款成功原始数据</p>
     * @param retryCount        <p>重试次数：默认传0即可，上报失败后每隔3000毫秒重试一次，直到重试次数超过3</p>
     */
    public void sendPurchaseEvent(float priceAmount, Integer commodityType, String commodityId, String content, String priceCurrencyCode, String quantity, GooglePurchaseData purchaseData, int retryCount) {
        // A new map is built on every call, so a retry rebuilds the parameters from the same
        // arguments instead of reusing an earlier map.
        Map<String, Object> eventValue = new HashMap<>();
        // 付款金额
        eventValue.put(AFInAppEventParameterName.REVENUE, priceAmount);
        // 商品类型
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, commodityType);
        // 商品Id
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, commodityId);
        // 商品描述
        eventValue.put(AFInAppEventParameterName.CONTENT, content);
        // 货币代码
        eventValue.put(AFInAppEventParameterName.CURRENCY, priceCurrencyCode);
        // 商品数量
        eventValue.put(AFInAppEventParameterName.QUANTITY, quantity);
        // 统一上报为 success
        eventValue.put(AFInAppEventParameterName.VALIDATED, "success");
        // 收据id
        eventValue.put(AFInAppEventParameterName.RECEIPT_ID, "" + purchaseData.obfuscatedAccountId);
        // 付款成功的订单id
        eventValue.put(AFInAppEventParameterName.ORDER_ID, "" + purchaseData.orderId);
        Log.v("AppsFlyerEvent", "付款成功: " + JsonUtils.gsonString(eventValue));
        // The amount goes under REVENUE here, whereas the cart and checkout events use PRICE. This
        // listener is what drives retries, because only its onError reacts to the result.
        AppsFlyerLib.getInstance().logEvent(App.getApplication(), "af_purchase", eventValue, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                // 上报成功
            }

            @Override
            public void onError(int i, String s) {
                // 上报失败，i为错误码，s为错误文本
                if (retryCount <= 3) {
                    // Trace with retryCount starting at 0: failures at 0, 1, 2 and 3 each schedule
                    // another attempt, and the attempt carrying 4 fails without retrying, so at
                    // most five sends happen. A success ends the chain.
                    retrySendEvent(priceAmount, commodityType, commodityId, content, priceCurrencyCode, quantity, purchaseData, retryCount + 1);
                }
            }
        });
    }

    /**
     * 失败后延迟3000毫秒进行重试
     */
    private void retrySendEvent(float priceAmount, Integer commodityType, String commodityId, String content, String priceCurrencyCode, String quantity, GooglePurchaseData purchaseData, int errorCount) {
        // Posting to the main looper runs the retried send on the main thread, whatever thread
        // delivered onError. Each retry creates its own Handler.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-enters sendPurchaseEvent, which rebuilds the map, logs again and attaches a
                // new listener, so the retry limit is checked again using errorCount.
                sendPurchaseEvent(priceAmount, commodityType, commodityId, content, priceCurrencyCode, quantity, purchaseData, errorCount);
            }
        }, 3000);
    }

    /**
     * 添加到购物车事件
     *
     * @param priceAmount       <p>价格</p>
     * @param commodityType     <p>商品类型</p>
     * @param commodityId       <p>商品id</p>
     * @param content           <p>商品描述（钻石数量/会员时长？）</p>
     * @param priceCurrencyCode <p>货币代码</p>
     * @param quantity          <p>商品数量</p>
     */
    public void sendAddToCartEvent(float priceAmount, Integer commodityType, String commodityId, String content, String priceCurrencyCode, String quantity) {
        // Carries the same six parameters under the same keys as the checkout event; only the
        // event name differs.
        Map<String, Object> eventValue = new HashMap<>();
        // 金额
        eventValue.put(AFInAppEventParameterName.PRICE, priceAmount);
        // 商品类型
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, commodityType);
        // 商品Id
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, commodityId);
        // 商品描述
        eventValue.put(AFInAppEventParameterName.CONTENT, content);
        // 货币代码
        eventValue.put(AFInAppEventParameterName.CURRENCY, priceCurrencyCode);
        // 商品数量
        eventValue.put(AFInAppEventParameterName.QUANTITY, quantity);
        Log.v("AppsFlyerEvent", "添加到购物车: " + JsonUtils.gsonString(eventValue));
        // No result listener is passed, so a failed upload is neither reported here nor retried.
        AppsFlyerLib.getInstance().logEvent(App.getApplication(), "af_add_to_cart", eventValue);
    }

    /**
     * 发起付款事件
     *
     * @param priceAmount       <p>价格</p>
     * @param commodityType     <p>商品类型</p>
     * @param commodityId       <p>商品id</p>
     * @param content           <p>商品描述（钻石数量/会员时长？）</p>
     * @param priceCurrencyCode <p>货币代码</p>
     * @param quantity          <p>商品数量</p>
     */
    public void sendInitiatePaymentEvent(float priceAmount, Integer commodityType, String commodityId, String content, String priceCurrencyCode, String quantity) {
        Map<String, Object> eventValue = new HashMap<>();
        // 付款金额
        eventValue.put(AFInAppEventParameterName.PRICE, priceAmount);
        // 商品类型
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, commodityType);
        // 商品Id
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, commodityId);
        // 商品描述
        eventValue.put(AFInAppEventParameterName.CONTENT, content);
        // 货币代码
        eventValue.put(AFInAppEventParameterName.CURRENCY, priceCurrencyCode);
        // 商品数量
        eventValue.put(AFInAppEventParameterName.QUANTITY, quantity);
        Log.v("AppsFlyerEvent", "发起付款事件: " + JsonUtils.gsonString(eventValue));
        // This is fire-and-forget like the cart event, and quantity is sent as the String given
        // rather than converted to a number.
        AppsFlyerLib.getInstance().logEvent(App.getApplication(), "af_initiated_checkout", eventValue);
    }


    /**
     * 设置用户id（仅在尚未设置时）
     */
    public void setUserId(String userId) {
        // Both checks must pass: a null userId is ignored, and while APP_USER_ID already holds a
        // value, no new id is pushed to the SDK.
        if (AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID) == null && userId != null)
            AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }
}
