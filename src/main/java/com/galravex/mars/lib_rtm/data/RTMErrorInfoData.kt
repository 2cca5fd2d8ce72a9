/*
 * Holds an RTM error as a numeric status code plus an optional description.
 */
package com.galravex.mars.lib_rtm.data

data class RTMErrorInfoData(
    var code: Int,//错误状态码
    var des: String?,//错误说明
)
