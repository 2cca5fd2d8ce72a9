/*
 * Request carrying a region ID and commodity type, sent to StoreUrls.channelList.
 */
package com.galravex.mars.bis.store.api

import com.galravex.mars.lib.common.http.HttpRequest

class ChannelDataRequest(
    val countryCode:String,//区域ID
    val commodityId:String//商品类型
) : HttpRequest(StoreUrls.channelList)
