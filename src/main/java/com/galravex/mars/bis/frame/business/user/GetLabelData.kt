package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

/**
 * 说明:获取标签管理列表
 */
data class GetLabelData(var empty: String? = null) : HttpRequest(UserUrls.labelList)
