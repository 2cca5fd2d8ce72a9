/*
 * Sends analytics events through Firebase Analytics from one lazily created shared instance. init
 * obtains the Firebase instance and turns collection on; until it has run, every send method still
 * builds its Bundle but then skips logging. The three commerce methods build the same single-item
 * payload of currency, value and items array, and differ only in the event they log. The purchase
 * event also adds an order id and a fixed affiliation.
 */
package com.galravex.mars.lib.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase的事件分析API
 */

public class FirebaseAnalyticsUtils {

    private static FirebaseAnalyticsUtils sInstance = null;

    public static FirebaseAnalyticsUtils getInstance() {
        if (null == sInstance){
            synchronized(FirebaseAnalyticsUtils.class) {
                if (null == sInstance) {
                    sInstance = new FirebaseAnalyticsUtils();
                }
            }
        }

        return sInstance;
    }

    /**
     * Null until init runs; each send method checks it and drops the event while it is null.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    public void sendSimpleEvent(String eventName) {
        Bundle bundle = new Bundle();
        // The given name is not the event name: every call logs the same click_test event and
        // passes eventName as its button_name parameter.
        bundle.putString("button_name", eventName);
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent("click_test", bundle);
        }
    }

    public void sendBundleEvent(String eventName, Bundle param) {
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(eventName, param);
        }
    }

    public void sendJsonEvent(String eventName, String jsonStr) {
        Bundle bundle = new Bundle();
        // Uses the same fb_content key as the Facebook helper, so the JSON string stays one opaque
        // parameter.
        bundle.putString("fb_content", jsonStr);
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    /**
     * 添加到购物车事件
     */
    public void sendAddToCartEvent(float price, Integer commodityType, String commodityId, String commodityContentId, String priceCurrencyCode, String commodityQuantity) {

        Bundle bundle9 = new Bundle();
        bundle9.putString( FirebaseAnalytics.Param.ITEM_ID,        commodityId );
        bundle9.putString( FirebaseAnalytics.Param.ITEM_NAME,      commodityContentId );
        // commodityType is boxed, so String.valueOf takes the Object overload, and a null type
        // becomes the text null instead of throwing.
        bundle9.putString( FirebaseAnalytics.Param.ITEM_CATEGORY,  String.valueOf( commodityType ) );
        bundle9.putString( FirebaseAnalytics.Param.QUANTITY,       String.valueOf( commodityQuantity ) );

        Bundle bundle = new Bundle();
        bundle.putParcelableArray( FirebaseAnalytics.Param.ITEMS, new Bundle[]{bundle9} );

        // The item actually sent is bundle2: a copy of bundle9,
        // with QUANTITY replaced by 1 as a long.
        Bundle bundle2 = new Bundle(bundle9);
        bundle2.putLong( FirebaseAnalytics.Param.QUANTITY, 1 );

        Bundle bundle4 = new Bundle();
        bundle4.putString( FirebaseAnalytics.Param.CURRENCY,    priceCurrencyCode );
        // The float price widens to double, so a price of 0.99f is sent as about 0.9900000095.
        bundle4.putDouble( FirebaseAnalytics.Param.VALUE,       price );
        // Passing commodityQuantity "3" therefore still logs an item with QUANTITY 1.
        bundle4.putParcelableArray( FirebaseAnalytics.Param.ITEMS, new Parcelable[]{bundle2} );

        Log.v("FirebaseAnalyticsEvent", "添加到购物车");
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle4);
        }
    }

    /**
     * 启动付款事件
     */
    public void sendInitiatePaymentEvent(float price, Integer commodityType, String commodityId, String commodityContentId, String priceCurrencyCode, String commodityQuantity) {

        Bundle bundle9 = new Bundle();
        bundle9.putString( FirebaseAnalytics.Param.ITEM_ID,        commodityId );
        bundle9.putString( FirebaseAnalytics.Param.ITEM_NAME,      commodityContentId );
        bundle9.putString( FirebaseAnalytics.Param.ITEM_CATEGORY,  String.valueOf( commodityType ) );
        bundle9.putString( FirebaseAnalytics.Param.QUANTITY,       String.valueOf( commodityQuantity ) );

        Bundle bundle = new Bundle();
        bundle.putParcelableArray( FirebaseAnalytics.Param.ITEMS, new Bundle[]{bundle9} );

        // As in sendAddToCartEvent, the sent item is this copy with QUANTITY forced to the long 1,
        // so commodityQuantity is not reported.
        Bundle bundle2 = new Bundle(bundle9);
        bundle2.putLong( FirebaseAnalytics.Param.QUANTITY, 1 );

        Bundle bundle4 = new Bundle();
        bundle4.putString( FirebaseAnalytics.Param.CURRENCY,    priceCurrencyCode );
        bundle4.putDouble( FirebaseAnalytics.Param.VALUE,       price );
        bundle4.putParcelableArray( FirebaseAnalytics.Param.ITEMS, new Parcelable[]{bundle2} );

        Log.v("FirebaseAnalyticsEvent", "启动付款事件");
        if (mFirebaseAnalytics != null) {
            // Logged as the standard begin checkout event, with the same payload shape as the
            // add-to-cart event.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle4);
        }
    }

    /**
     * 交易调用发送事件
     * @param price 价格
     * @param commodityType 商品种类
     */
    public void sendPurchaseEvent(float price, Integer commodityType, String commodityId, String commodityContentId, String priceCurrencyCode, String commodityQuantity, String orderId) {

        // 每一条记录代表一个购买的商品(ITEM)
        // (例: 3双袜子), 对每一个记录要填充一下参数
        // ITEM_ID         商品编号
        // ITEM_NAME       商品名字
        // ITEM_CATEGORY   商品分类
        // QUANTITY        数量
        Bundle bundle9 = new Bundle();
        bundle9.putString( FirebaseAnalytics.Param.ITEM_ID,        commodityId );
        bundle9.putString( FirebaseAnalytics.Param.ITEM_NAME,      commodityContentId );
        bundle9.putString( FirebaseAnalytics.Param.ITEM_CATEGORY,  String.valueOf( commodityType ) );
        bundle9.putString( FirebaseAnalytics.Param.QUANTITY,       String.valueOf( commodityQuantity ) );

        Bundle bundle = new Bundle();
        bundle.putParcelableArray( FirebaseAnalytics.Param.ITEMS, new Bundle[]{bundle9} );

        // This is the same single-item copy as in the other commerce methods, so a purchase always
        // reports QUANTITY 1 whatever commodityQuantity holds.
        Bundle bundle2 = new Bundle(bundle9);
        bundle2.putLong( FirebaseAnalytics.Param.QUANTITY, 1 );

        Bundle bundle4 = new Bundle();
        // orderId becomes the transaction id, while the affiliation is a fixed string and not a
        // parameter.
        bundle4.putString( FirebaseAnalytics.Param.TRANSACTION_ID, orderId );
        bundle4.putString( FirebaseAnalytics.Param.AFFILIATION,  "Google Store" );
        bundle4.putString( FirebaseAnalytics.Param.CURRENCY,    priceCurrencyCode );
        bundle4.putDouble( FirebaseAnalytics.Param.VALUE,       price );
        bundle4.putParcelableArray( FirebaseAnalytics.Param.ITEMS, new Parcelable[]{bundle2} );

        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle4);
        }
    }

}
