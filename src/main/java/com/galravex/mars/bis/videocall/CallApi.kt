/*
 * Fetches the video chat price for a remote user by posting a VideoPriceRequest and decoding the
 * reply as SendCallPrice, suspending until the call completes.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.http.kt.KtHttpClient

object CallApi  {
    /**
     * 获取视频聊天价格
     */
    suspend fun getCallPrice(remoteUserId: String): SendCallPrice {
        val request = VideoPriceRequest(remoteUserId)

        return KtHttpClient.post()
                .param(request)
                .enqueueT(SendCallPrice::class.java)
    }
}
