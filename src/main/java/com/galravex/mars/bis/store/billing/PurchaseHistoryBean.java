/*
 * Groups a pending product, its store item, its purchase data and a long validTime in public
 * fields.
 */
package com.galravex.mars.bis.store.billing;

import com.galravex.mars.bis.store.api.Product;

public class PurchaseHistoryBean {

    public Product pendingProduct;
    public ProductItem pendingProductItem;
    public PurchaseData purchaseData;
    public long validTime;
}
