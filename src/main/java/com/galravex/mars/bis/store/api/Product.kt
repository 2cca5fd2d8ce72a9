/*
 * Holds one store product as a data class implementing GsonObj, so equality, hashCode and copy
 * cover all nineteen constructor fields.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.http.lib.request.GsonObj

/**
 * The last three fields have no defaults, so every constructor call must pass them. Most other
 * nullable fields default to 0 or an empty string. The price is kept twice, as the String price
 * and the Float priceAmount.
 */
data class Product(
    var appType: Int? = 0,            //应用标识
    var commodityId: String = "",     //商品ID
    var commodityType: Int? = 0,      // 商品类型，1-充值，2-其他（其他阶段支持）
    var countDown: Int? = 0,          // 活动时间
    var goldCount: Int? = 0,          //获得金币数
    var icon: String? = "",           //商品类型标签
    var id: Int = 0,                  //商品主键ID
    var specialMark: String? = "",    //摘要标签
    var money: String? = "",
    var status: Int = 0,               //  状态，0-不可用，1-正常
    var timeDif: Long = 0,            //  上次限制购买时间
    var buyCount: Int = 0,            //购买次数
    var limitCount: Int = 0,          //限制购买次数
    var purchasedCount: Int = 0,      //已购买次数
    var price: String? = "",            //商品价格,单位元
    var priceAmount: Float = 0.0f,     //商品原本的价格，单位元
    var priceCurrencyCode: String?,    //货币语言编码，例如CNY
    var remainingTime: String?,        //剩余时间
    var remainingCount: String?        //剩余购买次数

) : GsonObj
