/*
 * Mirrors the fields of a Google Play purchase record under the same JSON names, so raw purchase
 * data can be parsed straight into it.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;

public class GooglePurchaseData implements Serializable {
    /**
     * acknowledged : false
     * obfuscatedAccountId :
     * obfuscatedProfileId :
     * orderId :
     * packageName :
     * productId :
     * purchaseState : 0
     * purchaseTime : 0
     * purchaseToken :
     * quantity : 0
     */
    public boolean acknowledged;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public String orderId;
    public String packageName;
    public String productId;
    public int purchaseState;
    /**
     * A long, because Play reports purchase time in milliseconds since the epoch.
     */
    public long purchaseTime;
    public String purchaseToken;
    public int quantity;
}
