/*
 * Rejects a request while another request with the same URL string is still running through this
 * interceptor instance. A map shared by all calls, locked on itself, holds each running URL with
 * its start time; the entry is added before proceeding and checked for removal in finally, whether
 * the call returns or throws.
 */
package com.galravex.mars.lib.http.lib.interceptor

import java.io.IOException
import java.util.LinkedHashMap

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 描述:
 *   处理相同请求拦截
 */
class HttpInterceptor : Interceptor {

    // 记录进行中请求的 URL 及其开始时间
    private val requestMap: LinkedHashMap<String, Long> = LinkedHashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        val timeMillis = System.currentTimeMillis()

        try {
            synchronized(requestMap) {
                if (requestMap.size > 0 && requestMap.containsKey(url)) {
                    // A repeat URL cancels this call and fails it with an IOException.
                    chain.call().cancel()
                    throw IOException("cancel")
                }
                requestMap[url] = timeMillis
            }
            return chain.proceed(
                chain.request().newBuilder()
                    .build()
            )
        } catch (e: IOException) {
            throw e
        } finally {
            synchronized(requestMap) {
                if (requestMap.containsKey(url) && requestMap.containsValue(timeMillis))
                    requestMap.remove(url)
            }
        }
    }

}
