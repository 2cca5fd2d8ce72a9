// Part of the Play Billing stand-in (com.android.billingclient:billing is not on the build's class path);
// see BillingClient for what the stand-in does.
package com.android.billingclient.api;

public final class ConsumeParams {

    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            ConsumeParams params = new ConsumeParams();
            // There is no token check here, unlike Play Billing, whose build() throws
            // IllegalArgumentException without one.
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
