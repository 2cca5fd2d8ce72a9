/*
 * Request that sends only a region ID to StoreUrls.readCountryList.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.http.HttpRequest

class ReadCountryDataRequest(
    val countryCode:String //区域ID
) : HttpRequest(StoreUrls.readCountryList)
