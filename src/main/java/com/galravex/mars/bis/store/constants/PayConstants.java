/*
 * Holds the purchase-history storage key and how long that data stays valid.
 */
package com.galravex.mars.bis.store.constants;

/**
 * 充值相关常量
 */
public class PayConstants {

    public static final String PURCHASE_HISTORY_INFO = "purchase_history_info";
    // 充值信息有效期15天（秒）
    public static final long VALID_TIME = 3600 * 24 * 15L;

}
