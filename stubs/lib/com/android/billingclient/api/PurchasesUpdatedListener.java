// Part of the Play Billing stand-in (com.android.billingclient:billing is not on the build's class path);
// see BillingClient for what the stand-in does.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
