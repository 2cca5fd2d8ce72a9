/*
 * Same shape as ProductRequest, but it targets StoreUrls.specialProduct instead.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.http.HttpRequest

data class SpecialProductRequest(
        var string: String? = null
) : HttpRequest(StoreUrls.specialProduct)
