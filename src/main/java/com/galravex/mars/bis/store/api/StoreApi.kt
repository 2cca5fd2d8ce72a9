/*
 * Defines store page codes, billing result codes, gold-update reasons, route paths and extra keys,
 * and stores each user's purchased product ids as a string set in MMKV. The set lives under a key
 * built from a fixed prefix and the user id. addPurchasedOneTimeProduct reads that set, adds an
 * id, writes it back and logs the stored ids. getPurchasedOneTimeProducts reads the same key.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.mmkv

const val STORE = 1//商城商城页打点
const val MATCHING = 5//商城匹配页
const val MATCH_VIDEO_GIFT = 3//通话结束未来聊房间打点
const val FRIEND_VIDEO_GIFT = 2//冷启动推荐页打点
const val CHAT_GIFT = 6//聊天引导弹框
const val HOME_NEWBIE = 0//新人专享
const val HOME_FILTER = 4//首页筛选
const val PURCHATED_PRODUCT_ID = "commodityId"
const val PURCHATED_PAY_PAGE = "payPage"
const val PRODUCT_NOT_EXIST = 10030
const val BILLING_DATA_ERROR = 10035
const val GOLD_UPDATE_SIGNIN = 0
const val GOLD_UPDATE_STORE = 1
const val GOLD_UPDATE_TASK = 2
const val GOLD_UPDATE_COST = 3
const val GOLD_UPDATE_REWARD_AD = 4
const val GOLD_UPDATE_NORMAL = 5
const val GOLD_UPDATE_LUCKY_DRAW = 6
const val GOLD_UPDATE_FISHING = 7
const val PURCH_DATA_JSON = "signtureData"
const val PURCH_SIGNTURE = "signture"
const val USER_DEVICE_ID = "userDeviceId"
const val BILLING_RECHARGED = 10034
const val BILLING_VERIFY_FAILED = 10016
const val storeMin = "/store/min"
const val storeRouter = "/store/max"
const val payChannel = "/store/PayChannel"
private const val PREF_KEY_PURCHASED_PRODUCT_IDS = "purchased_products_"

/**
 * This is a read-modify-write on the whole set. Because it is a set, adding the same id twice
 * keeps one entry. The id is stored as its decimal string, so 42 becomes "42".
 */
fun addPurchasedOneTimeProduct(userId: String, productId: Int) {
    val key = getPurchasedProductIdKey(userId)
    val purchasedProductIds = mmkv().decodeStringSet(key, hashSetOf())
    purchasedProductIds?.add(productId.toString())
    mmkv().encode(key, purchasedProductIds)
    getPurchasedOneTimeProducts(userId).forEach {
        LogUtils.d("productId:", "id = $it")
    }
}

fun getPurchasedOneTimeProducts(userId: String?): Set<String> {
    // A null userId throws at the !! call. If the user has nothing stored, an empty set comes
    // back.
    return mmkv().decodeStringSet(getPurchasedProductIdKey(userId!!), hashSetOf()) ?: linkedSetOf()
}

fun setOnceLoadTime(time: Long) {
    mmkv().encode("home_special_load_time", time)
}

/**
 * The prefix plus the raw user id gives, for example, "purchased_products_u1". Different users
 * therefore never share a set.
 */
fun getPurchasedProductIdKey(userId: String): String {
    return "$PREF_KEY_PURCHASED_PRODUCT_IDS$userId"
}
