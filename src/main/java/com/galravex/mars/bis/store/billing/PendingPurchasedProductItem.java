package com.galravex.mars.bis.store.billing;

/**
 * A simple result class represents a product that was purchased but is still pending.
 */
public class PendingPurchasedProductItem {

    public final String developerPayload;

    public final String productId;

    /**
     * Server-side product id, kept apart from the store productId string.
     */
    public final int serverProductId;

    public PendingPurchasedProductItem(String productId, String developerPayload, int serverProductId) {
        this.developerPayload = developerPayload;
        this.productId = productId;
        this.serverProductId = serverProductId;
    }

    @Override
    public String toString() {
        // Starts with Object's identity string, so two items with equal fields still print
        // differently.
        return super.toString() + "developer payload is " + developerPayload;
    }
}
