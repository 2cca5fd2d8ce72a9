/*
 * Persists the product-to-token pairs of consumptions still in progress, so they survive a
 * restart. Each token is stored with its product id as the key. The product ids themselves are
 * kept as one string under consuming_products, and getConsuming walks that list to rebuild the
 * map. Until init runs, prefs is null, so every method writes nothing and reads empty.
 */
package com.galravex.mars.bis.store.billing

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.galravex.mars.lib.common.utils.MMKVUtils

object ConsumingCache {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = MMKVUtils.importFromSharedPreferencesAndGetMMKV(context, "consuming")
    }

    fun addConsuming(productId: String, token: String) {
        prefs?.let {
            it.edit()?.putString(productId, token)?.apply()
        }
        // A product id already in the list is not added again, so a repeat call only overwrites
        // the token.
        val products = getConsumingProducts()
        if (!products.contains(productId)) {
            products.add(productId)
            cacheProducts(products)
        }
    }

    fun getConsuming(): MutableMap<String, String> {
        val res = mutableMapOf<String, String>()
        val consumingProducts = getConsumingProducts()
        consumingProducts.forEach {
            // Listed ids that have no stored token are skipped.
            val productToken = prefs?.getString(it, null) ?: return@forEach
            res[it] = productToken
        }
        return res
    }

    fun removeConsuming(productId: String) {
        prefs?.let {
            it.edit()?.remove(productId)?.apply()
        }
        val products = getConsumingProducts()
        products.remove(productId)
        cacheProducts(products)
    }

    private const val PREF_KEY_CONSUMING_PRODUCTS = "consuming_products"

    // Stores the product ids joined with "|"
    private fun cacheProducts(cached: MutableList<String>) {
        // For example, [a, b] is written as a|b. An empty list returns without writing anything.
        if (cached.isEmpty()) return
        var productDetailsToken = ""
        for (i in 0 until cached.size) {
            productDetailsToken += cached[i].toString()
            if (i < cached.size - 1) {
                productDetailsToken += "|"
            }
        }
        prefs?.let {
            it.edit()?.putString(PREF_KEY_CONSUMING_PRODUCTS, productDetailsToken)?.apply()
        }
    }

    private fun getConsumingProducts(): MutableList<String> {
        val cachedJson = prefs?.getString(PREF_KEY_CONSUMING_PRODUCTS, null)
        val products = mutableListOf<String>()
        // TextUtils.isEmpty is true for both null and empty, so a missing key yields an empty list
        // rather than a list holding one empty id.
        if (!TextUtils.isEmpty(cachedJson)) {
            cachedJson?.split("|")?.let {
                products.addAll(it)
            }
        }
        return products
    }
}
