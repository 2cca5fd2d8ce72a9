// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not on the build's
// class path and the Play billing service is not here). It connects at once (onBillingSetupFinished
// OK), knows no Play products (queryProductDetailsAsync answers OK with an empty list), and answers
// every purchase flow unpaid: launchBillingFlow returns OK and then reports USER_CANCELED through
// onPurchasesUpdated. Only a test's own call gives it a purchase to report:
//   BillingClient.givePurchaseForTest(originalJson, signature)
// queues a Purchase (Play's purchase JSON: orderId, packageName, productId, purchaseTime,
// purchaseToken, developerPayload) that the next purchase flow reports as paid (OK). A reported
// purchase stays owned, and is listed by queryPurchasesAsync, until consumeAsync consumes its token;
// consuming an unknown token answers ITEM_NOT_OWNED. Callbacks run on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final Queue<Purchase> givenPurchases = new LinkedList<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    /** Test hook: the next purchase flow reports this purchase as paid. */
    public static synchronized void givePurchaseForTest(String originalJson, String signature) {
        try {
            givenPurchases.add(new Purchase(originalJson, signature));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK),
                new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(ProductType.INAPP.equals(params.getProductType()) ? ownedPurchases
                    : Collections.emptyList());
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.ERROR);
        }
        Purchase given;
        synchronized (BillingClient.class) {
            given = givenPurchases.poll();
            if (given != null) {
                ownedPurchases.add(given);
            }
        }
        if (given != null) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(given);
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
        } else {
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        boolean consumed = false;
        synchronized (BillingClient.class) {
            for (Iterator<Purchase> it = ownedPurchases.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(token)) {
                    it.remove();
                    consumed = true;
                    break;
                }
            }
        }
        int code = consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> responseListener.onConsumeResponse(result(code), token));
    }
}
