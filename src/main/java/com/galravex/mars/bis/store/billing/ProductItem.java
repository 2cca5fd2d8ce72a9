/*
 * Holds one store product's id, type, title, description and price values as immutable public
 * fields, built from a Play Billing ProductDetails, from a bare id, by copying another item, or by
 * parsing JSON. toJSON writes the same seven keys that createProductItem reads, so a string from
 * toJSON parses back into the same values. Only the ProductDetails constructor keeps the details
 * object, and only the id constructor sets the onlyId flag.
 */
package com.galravex.mars.bis.store.billing;

import android.content.Context;

import com.android.billingclient.api.ProductDetails;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple data class of In-app product and subscription metadata.
 */
public class ProductItem {

    /**
     *  the json key of product id.
     */
    public final static String JSON_KEY_PRODUCT_ID = "productId";

    /**
     *  the json key of product type.
     */
    public final static String JSON_KEY_TYPE = "type";
    /**
     *  the json key of product description.
     */
    public final static String JSON_KEY_DES = "description";

    /**
     *  the json key of product title.
     */
    public final static String JSON_KEY_TITLE = "title";

    /**
     *  the json key of price.
     */
    public final static String JSON_KEY_PRICE = "price";

    /**
     *  the json key of price currency code.
     */
    public final static String JSON_KEY_PRICE_CURRENCY_CODE = "price_currency_code";

    /**
     *  the json key of the price raw value.
     */
    public final static String JSON_KEY_PRICE_AMOUNT_MICROS = "price_amount_micros";

    /**
     *  INAPP type, an in-app product.
     */
    public static final String TYPE_INAPP = "inapp";

    /**
     *  SUBS type, a subscription product.
     */
    public static final String TYPE_SUBSCRIPTIONS = "subs";

    private static final Map<String, ProductItem> sSellingItems = new LinkedHashMap<String, ProductItem>();

    /**
     * Set true only by the id-only constructor, so an item with no fetched price or text can be
     * told apart through isOnlyId.
     */
    private boolean onlyId = false;

    public final String price;

    public final long priceAmountMicros;

    public final String priceCurrencyCode;

    public final String title;

    public final String description;

    public final String type;

    public final String productId;

    /**
     * Kept only when built from ProductDetails; every other constructor leaves it null, so
     * getDetails returns null for those items.
     */
    private ProductDetails details;

    public ProductItem(ProductDetails details) {
        this.details = details;

        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = details.getOneTimePurchaseOfferDetails();

        // Price values are read only for in-app products that carry a one-time offer; a
        // subscription, an unknown type or an in-app product without an offer gets price "0", zero
        // micros and currency "0". Comparing the constant against the type also sends a null type
        // to the last branch instead of throwing.
        if (TYPE_INAPP.equals(details.getProductType())) {

            if (oneTimePurchaseOfferDetails != null) {
                this.price = oneTimePurchaseOfferDetails.getFormattedPrice();
                // Micros are millionths of the currency unit, so a formatted price of 1.99 comes
                // with 1990000 here.
                this.priceAmountMicros = oneTimePurchaseOfferDetails.getPriceAmountMicros();
                this.priceCurrencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
            } else {
                this.price = "0";
                this.priceAmountMicros = 0;
                this.priceCurrencyCode = "0";
            }

        } else if (TYPE_SUBSCRIPTIONS.equals(details.getProductType())) {
            this.price = "0";
            this.priceAmountMicros = 0;
            this.priceCurrencyCode = "0";
        } else {
            this.price = "0";
            this.priceAmountMicros = 0;
            this.priceCurrencyCode = "0";
        }

        this.title = details.getTitle();
        this.description = details.getDescription();
        this.type = details.getProductType();
        this.productId = details.getProductId();
    }

    /**
     * Builds an item known only by id, typed as in-app, with zero micros and empty price,
     * currency, title and description strings.
     */
    public ProductItem(String productId) {
        this.productId = productId;
        this.type = ProductItem.TYPE_INAPP;
        this.priceAmountMicros = 0;
        this.price = "";
        this.priceCurrencyCode = "";
        this.title = "";
        this.description = "";
        onlyId = true;
    }

    /**
     * Copies the seven public values only; details stays null and onlyId false on the copy,
     * whatever the source held.
     */
    public ProductItem(ProductItem other) {
        this.price = other.price;
        this.priceAmountMicros = other.priceAmountMicros;
        this.priceCurrencyCode = other.priceCurrencyCode;
        this.title = other.title;
        this.description = other.description;
        this.type = other.type;
        this.productId = other.productId;
    }

    /**
     * Used only by createProductItem; it leaves details null and onlyId false.
     */
    private ProductItem(String productId, String itemType, String price,
                        long priceMicros, String priceCurrencyCode, String title,
                        String description) {
        this.productId = productId;
        this.type = itemType;
        this.price = price;
        this.priceAmountMicros = priceMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.title = title;
        this.description = description;
    }

    @Override
    public String toString() {
        return "product id is " + productId
                + "\r\ntitle is " + title
                + "\r\nprice is " + price
                + "\r\n";
    }

    /**
     *
     * @param json the JSON string of the product
     * @return the ProductItem
     * @throws JSONException if the json has parse error.
     */
    public static ProductItem createProductItem(String json) throws JSONException {
        // Every key is read with getString or getLong, so an absent key or a non-numeric micros
        // value throws JSONException instead of yielding a default.
        JSONObject jsonProduct = new JSONObject(json);
        String productId = jsonProduct.getString(JSON_KEY_PRODUCT_ID);
        String type = jsonProduct.getString(JSON_KEY_TYPE);
        String price = jsonProduct.getString(JSON_KEY_PRICE);
        String title = jsonProduct.getString(JSON_KEY_TITLE);
        String description = jsonProduct.getString(JSON_KEY_DES);
        String currencyCode = jsonProduct.getString(JSON_KEY_PRICE_CURRENCY_CODE);
        long priceVal = jsonProduct.getLong(JSON_KEY_PRICE_AMOUNT_MICROS);
        return new ProductItem(productId, type, price, priceVal, currencyCode, title, description);
    }

    public static Map<String, ProductItem> getSellingItems(Context context) {
        sSellingItems.isEmpty();
        return null;
    }

    /**
     *  the JSON Object format of the product.
     * @return the JSONObject format of the product.
     */
    public String toJSON() {
        JSONObject product = new JSONObject();
        // A failing put is printed and skipped, so the returned string holds whatever keys were
        // added before it.
        try {
            product.put(JSON_KEY_PRODUCT_ID, productId);
            product.put(JSON_KEY_TYPE, type);
            product.put(JSON_KEY_PRICE, price);
            product.put(JSON_KEY_TITLE, title);
            product.put(JSON_KEY_DES, description);
            product.put(JSON_KEY_PRICE_CURRENCY_CODE, priceCurrencyCode);
            product.put(JSON_KEY_PRICE_AMOUNT_MICROS, priceAmountMicros);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return product.toString();
    }

    public boolean isOnlyId() {
        return onlyId;
    }

    public ProductDetails getDetails() {
        return details;
    }
}
