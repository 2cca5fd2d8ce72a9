/*
 * Result callback for joining or leaving a channel; unlike RTMLoginListenerI, its failure error is
 * non-null.
 */
package com.galravex.mars.lib_rtm.listener

import com.galravex.mars.lib_rtm.data.RTMErrorInfoData

interface RTMLoginChannelListenerI {
    fun onSuccess(id: String)
    fun onFailed(errorInfo: RTMErrorInfoData)
}
