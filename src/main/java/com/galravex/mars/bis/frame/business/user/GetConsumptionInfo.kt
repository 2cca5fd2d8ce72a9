package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * Describe:获取消费信息
 *
 */
data class GetConsumptionInfo(var userId: String = App.buildConfigProvider.userId) :
    HttpRequest(UserUrls.getConsumptionInfo)
