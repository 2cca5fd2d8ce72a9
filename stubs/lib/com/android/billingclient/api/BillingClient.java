// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not on the build's
// class path and the Play billing service is not here). It connects at once (onBillingSetupFinished
// OK) and answers every purchase flow unpaid: launchBillingFlow returns OK and then reports
// USER_CANCELED through onPurchasesUpdated. So nothing is ever bought through it as it stands.
// The app launches a purchase flow only for a product whose Play details it has, so the stand-in
// answers queryProductDetailsAsync from CATALOGUE: the in-app products (id, price) that the Play
// console holds for this app, the same ids and USD prices the backend sells (stubs/server Config).
// Queried ids not in it are left out, as Play leaves out unknown products; with none known, the
// answer is OK with an empty list. Only a test's own call gives it a purchase to report:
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
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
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

    /** The Play console's in-app products for this app: id and price in micros (USD). */
    private static final Map<String, Long> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("mars_coin_60", 990_000L);
        CATALOGUE.put("mars_coin_300", 4_990_000L);
        CATALOGUE.put("mars_coin_650", 9_990_000L);
        CATALOGUE.put("mars_coin_1400", 19_990_000L);
        CATALOGUE.put("mars_first_recharge", 990_000L);
        CATALOGUE.put("mars_special_pack", 1_990_000L);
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
        // The context is ignored here, whereas Play Billing's client uses it to bind to the Play
        // Store's billing service.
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
        // Setup always succeeds and the client never disconnects, unlike Play Billing, where setup
        // can fail and onBillingServiceDisconnected can follow.
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This answers whether or not startConnection has finished, since ready is never checked here;
     * Play Billing reports a disconnected service instead.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            Long micros = CATALOGUE.get(product.getProductId());
            if (micros != null && ProductType.INAPP.equals(product.getProductType())) {
                // Prices are always in USD here, whereas Play gives them in the buyer's local
                // currency.
                details.add(new ProductDetails(product.getProductId(), ProductType.INAPP, micros, "USD"));
            }
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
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
            // Play Billing answers a client that is not ready with SERVICE_DISCONNECTED; this stub
            // answers ERROR.
            return result(BillingResponseCode.ERROR);
        }
        // No purchase screen is shown and activity and params are ignored. The outcome comes only
        // from the queue of given purchases, in the order they were given.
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
