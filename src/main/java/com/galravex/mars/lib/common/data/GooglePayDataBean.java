/*
 * Bundles a purchase's product id, coin count and user id with the raw purchase data and its
 * signature.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;

public class GooglePayDataBean implements Serializable {

    public int id;
    public String productId;
    public int coins_number;
    public String userId;
    public String purchaseData;
    public String dataSignature;
}
