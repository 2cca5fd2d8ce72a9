package com.galravex.mars.bis.store.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * a simple data class of in-app purchase data.
 *
 */
public class PurchaseData {
    /**
     * record the order id
     */
    public final String orderId;

    /**
     * the purchased product package name
     */
    public final String packageName;

    /**
     * the purchased product id
     */
    public final String productId;

    /**
     * the purchase state
     */
    public final int purchaseState;

    /**
     * the purchase time at millis
     */
    public final long purchaseTime;

    /**
     * this developer payload set by client when define the purchase.
     */
    public final String developerPayload;

    /**
     * the purchase token
     */
    public final String purchaseToken;


    public final String purchaseData;

    /**
     * the signature of the purchase data
     */
    public final String signture;

    /**
     * Keeps the raw json and its signature beside the parsed fields, so the exact signed text
     * stays available.
     */
    private PurchaseData(String orderId, String developerPayload, int purchaseState,
                         long purchaseTime, String productId, String packageName,
                         String purchaseToken, String purchaseData, String signature) {
        this.orderId = orderId;
        this.developerPayload = developerPayload;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.productId = productId;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
        this.purchaseData = purchaseData;
        this.signture = signature;
    }

    /**
     * purchaseState is set to -1 rather than read from the purchase. Only the first product id is
     * kept, and get(0) throws if getProducts() is empty.
     */
    public PurchaseData(Purchase purchase){

        this.orderId = purchase.getOrderId();
        this.developerPayload = purchase.getDeveloperPayload();
        this.purchaseState = -1;
        this.purchaseTime = purchase.getPurchaseTime();
        this.productId =  purchase.getProducts().get(0);
        this.packageName = purchase.getPackageName();
        this.purchaseToken = purchase.getPurchaseToken();
        this.purchaseData = purchase.getOriginalJson();
        this.signture = purchase.getSignature();
    }

    /**
     *
     *
     * @param json      the purchase json
     * @param signature the signature of the purchase json
     * @return PurchaseData, or null if the json is empty
     * @throws JSONException
     */
    public static PurchaseData createPurchaseData(String json, String signature) throws JSONException {
        // Null or empty json returns null instead of throwing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject root = new JSONObject(json);
        // Missing keys fall back to defaults: "sandbox order" for orderId, "" for strings, 0 for
        // time and state. Malformed json still throws.
        String orderId = root.optString("orderId", "sandbox order");
        String packageName = root.optString("packageName");
        String productId = root.optString("productId");
        String developerPayload = root.optString("developerPayload");
        String purchaseToken = root.optString("purchaseToken");
        long purchaseTime = root.optLong("purchaseTime");
        int purchaseState = root.optInt("purchaseState");
        return new PurchaseData(orderId, developerPayload, purchaseState, purchaseTime, productId,
                packageName, purchaseToken, json, signature);
    }

    @Override
    public String toString() {
        // The signature and the raw json are left out of this string.
        return "order id is " + orderId
                + "\r\nproduct id is " + productId
                + "\r\npurchase token is " + purchaseToken
                + "\r\ndeveloper payload is " + developerPayload;
    }

}
