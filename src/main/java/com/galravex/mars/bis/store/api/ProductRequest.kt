/*
 * Store-list request whose single optional string field defaults to null.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.http.HttpRequest

data class ProductRequest(
        var string: String? = null
) : HttpRequest(StoreUrls.storeList)
